/*
 * Gathers one shop's page data: summary count Strings and haoping, and an InfoBean with name,
 * address, hours, distance, tags, pictures, gonggao, a collect flag and contact fields. It also
 * holds lists of goods, evaluations and coupons. Unlike most holders in this package, ShopDetail
 * itself and every nested class implement Serializable, so the whole object graph can be
 * serialized together. The only mutable value is GoodsListBean.num, which has a setter; everything
 * else is read through getters.
 */
package com.example.asus.gbzhitong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization covers every list and nested object here, so it succeeds only when the List
 * implementations stored in these fields are serializable. No serialVersionUID is declared, so the
 * runtime derives one from the class shape, and any field change breaks reading older serialized
 * copies.
 */
public class ShopDetail implements Serializable {

    /**
     * The count fields are text. A ratio such as good_count "45" over all_count "50" gives 0.9
     * only after parsing both, and a zero or null all_count must be handled before dividing.
     */
    private String all_count;
    private String pic_count;
    private String good_count;
    private String bad_count;
    /**
     * haoping is stored as received; nothing here derives it from the counts above or keeps it in
     * step with them.
     */
    private String haoping;
    private InfoBean info;
    private List<GoodsListBean> goodsList;
    private List<EvaluateListBean> evaluateList;
    private List<CouponListBean> couponList;

    public String getAll_count() {
        return all_count;
    }

    public String getPic_count() {
        return pic_count;
    }

    public String getGood_count() {
        return good_count;
    }

    public String getBad_count() {
        return bad_count;
    }

    public String getHaoping() {
        return haoping;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public List<EvaluateListBean> getEvaluateList() {
        return evaluateList;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public static class CouponListBean implements Serializable {

        private String shop_id;
        private String id;
        /**
         * used_amount and valid_time are plain Strings with no parsing or validation in this
         * class.
         */
        private String used_amount;
        private String type_name;
        private String title;
        private String valid_time;
        /**
         * claim_type is text, so comparisons against it must use equals rather than ==, which
         * compares references.
         */
        private String claim_type;

        public String getShop_id() {
            return shop_id;
        }

        public String getId() {
            return id;
        }

        public String getUsed_amount() {
            return used_amount;
        }

        public String getType_name() {
            return type_name;
        }

        public String getTitle() {
            return title;
        }

        public String getValid_time() {
            return valid_time;
        }

        public String getClaim_type() {
            return claim_type;
        }
    }

    public static class EvaluateListBean implements Serializable {

        private String headimgurl;
        private String name;
        private String add_time;
        private String evaluate;
        /**
         * stars is a String here but an int in ServiceDetail's EvaluateListBean, so shared rating
         * code must convert one of them.
         */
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

    public static class GoodsListBean implements Serializable {

        private String id;
        private List<String> goods_pic;
        private String goods_name;
        private String price;
        private String shop_id;
        /**
         * num is the one field in this file with a setter. setNum stores any int, including
         * negatives, without checks, and num reads 0 until set.
         */
        private int num;
        /**
         * sell is text and separate from num; changing num through setNum does not touch it.
         */
        private String sell;

        public String getId() {
            return id;
        }

        public List<String> getGoods_pic() {
            return goods_pic;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getShop_id() {
            return shop_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getSell() {
            return sell;
        }
    }

    public static class InfoBean implements Serializable {

        private String shop_name;
        private String count;
        private String per_capita;
        private String stars;
        private String slogan;
        private String working_day;
        private String weekend;
        private String detail_address;
        private String distance;
        /**
         * walk_time and distance are separate Strings; this class does not compute one from the
         * other.
         */
        private String walk_time;
        private List<String> tag;
        private List<String> pic;
        private String gonggao;
        /**
         * A primitive boolean, so it reads false when unset, and absence cannot be told apart from
         * an explicit false.
         */
        private boolean collect;
        private String logo;
        private String mobile;
        private String keywords;

        public String getShop_name() {
            return shop_name;
        }

        public String getCount() {
            return count;
        }

        public String getPer_capita() {
            return per_capita;
        }

        public String getStars() {
            return stars;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getWorking_day() {
            return working_day;
        }

        public String getWeekend() {
            return weekend;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public String getDistance() {
            return distance;
        }

        public String getWalk_time() {
            return walk_time;
        }

        public List<String> getTag() {
            return tag;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getGonggao() {
            return gonggao;
        }

        public boolean isCollect() {
            return collect;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getKeywords() {
            return keywords;
        }
    }
}
