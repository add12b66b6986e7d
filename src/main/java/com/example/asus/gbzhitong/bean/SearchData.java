/*
 * Holds the like_shop list, each entry giving an id, logo and shop_name as Strings; there are
 * getters only, so unset entries read null.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class SearchData {

    private List<LikeShopBean> like_shop;

    public List<LikeShopBean> getLike_shop() {
        return like_shop;
    }

    public static class LikeShopBean {
        private String logo;
        private String shop_name;

        private String id;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getShop_name() {
            return shop_name;
        }
    }
}
