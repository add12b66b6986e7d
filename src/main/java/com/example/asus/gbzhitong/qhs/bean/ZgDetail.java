/*
 * Holds one goods detail: the product, its spec options, the coupons offered on it and the
 * reviews, all read through getters only. Its ProductBean and CouponListBean are separate types
 * from the same-named ones in Dbdetail and Coupon, and they hold different fields. Stock, prices,
 * postage and stars are kept as text, so numeric use needs parsing.
 */
package com.example.asus.gbzhitong.qhs.bean;

import java.util.List;

public class ZgDetail {

    private ProductBean product;
    /**
     * Nested list: each inner list is one group of SpecBean values, each value with its spec_name,
     * spec_value and v_id, so reading every value takes two loops.
     */
    private List<List<SpecBean>> spec;
    private List<CouponListBean> couponList;
    private List<EvaluateListBean> evaluateList;

    public ProductBean getProduct() {
        return product;
    }

    public List<List<SpecBean>> getSpec() {
        return spec;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public List<EvaluateListBean> getEvaluateList() {
        return evaluateList;
    }

    public static class SpecBean {

        private String spec_name;
        private String spec_value;
        private String v_id;

        public String getSpec_name() {
            return spec_name;
        }

        public String getSpec_value() {
            return spec_value;
        }

        public String getV_id() {
            return v_id;
        }
    }

    /**
     * Carries only id, title and claim_type, fewer fields than Coupon.CouponListBean; the two
     * types cannot be used in place of each other.
     */
    public static class CouponListBean {

        private int id;
        private String title;
        private String claim_type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getClaim_type() {
            return claim_type;
        }
    }

    /**
     * One review: the author's picture and name, the time, the text, the stars as text, and a list
     * of picture strings.
     */
    public static class EvaluateListBean {

        private String headimgurl;
        private String name;
        private String add_time;
        private String evaluate;
        private String stars;
        private List<String> pic;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getName() {
            return name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getStars() {
            return stars;
        }

        public List<String> getPic() {
            return pic;
        }
    }

    /**
     * Unlike Dbdetail.ProductBean, this type carries goods_id, stock, postage and detail, but no
     * draw numbers or times.
     */
    public static class ProductBean {

        private String name;
        private String discount_price;
        private String stock;
        private List<String> pic;
        private String goods_id;
        private String activity;
        private String postage;
        private boolean collect;
        private String detail;

        public String getName() {
            return name;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getStock() {
            return stock;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getActivity() {
            return activity;
        }

        public String getPostage() {
            return postage;
        }

        public boolean isCollect() {
            return collect;
        }

        public String getDetail() {
            return detail;
        }
    }
}
