package com.example.asus.gbzhitong.qhs.bean;

import java.util.List;

/**
 * Wraps a list of coupons that are read through getters only; id and with_special are ints and
 * every other field is text.
 */
public class Coupon {

    private List<CouponListBean> couponList;

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    /**
     * Has more fields than the CouponListBean nested in ZgDetail; the two are distinct types and
     * cannot be used in place of each other.
     */
    public static class CouponListBean {

        private int id;
        private String used_amount;
        private String title;
        private String type_name;
        private int with_special;
        private String valid_time;
        private String claim_type;

        public int getId() {
            return id;
        }

        public String getUsed_amount() {
            return used_amount;
        }

        public String getTitle() {
            return title;
        }

        public String getType_name() {
            return type_name;
        }

        public int getWith_special() {
            return with_special;
        }

        public String getValid_time() {
            return valid_time;
        }

        public String getClaim_type() {
            return claim_type;
        }
    }
}
