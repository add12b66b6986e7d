/*
 * Holds a list of coupons under couponList. Each has a title, type name, validity time, claim
 * type, used amount, and the ids of the coupon and of its shop.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class CouponBean {

    private List<CouponListBean> couponList;

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public static class CouponListBean {
        private String title;
        private String type_name;
        private String valid_time;
        private String claim_type;

        /**
         * Every value, including the amount and both ids, is text, so any numeric use needs
         * parsing.
         */
        private String used_amount;
        private String coupon_id;
        private String shop_id;

        public String getUsed_amount() {
            return used_amount;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public String getType_name() {
            return type_name;
        }

        public String getValid_time() {
            return valid_time;
        }

        public String getClaim_type() {
            return claim_type;
        }
    }
}
