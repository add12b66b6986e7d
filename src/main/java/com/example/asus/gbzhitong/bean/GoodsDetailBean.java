/*
 * Holds one product's detail: review counts (all, with pictures, good and bad) and a haoping
 * value. It also holds an InfoBean with the product's name, prices, sell value, pictures, detail,
 * shop name and logo.
 */
package com.example.asus.gbzhitong.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean implements Serializable {

    /**
     * The counts are text, so they need parsing before they are compared or summed.
     */
    private String all_count;
    private String pic_count;
    private String good_count;
    private String bad_count;
    private InfoBean info;
    /**
     * haoping appears both here and inside InfoBean, and the two values are read separately.
     */
    private String haoping;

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

    public InfoBean getInfo() {
        return info;
    }

    public String getHaoping() {
        return haoping;
    }

    /**
     * InfoBean must be Serializable too, or serializing the outer bean would fail on this field.
     * The runtime class of the picture list must also be serializable.
     */
    public static class InfoBean implements Serializable {

        private String goods_name;
        private String price;
        private String sell;
        private String haoping;
        private List<String> goods_pic;
        private String detail;
        private String shop_name;
        private String logo;
        private String original_price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getSell() {
            return sell;
        }

        public String getHaoping() {
            return haoping;
        }

        public List<String> getGoods_pic() {
            return goods_pic;
        }

        public String getDetail() {
            return detail;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getOriginal_price() {
            return original_price;
        }
    }
}
