/*
 * Holds a list of shops, each with id, logo, shop_name, slogan and a tag list of Strings, read
 * through getters only.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class ShopClassifyBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;

        private String logo;
        private String shop_name;
        private String slogan;
        private List<String> tag;

        public String getLogo() {
            return logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getSlogan() {
            return slogan;
        }

        /**
         * Returns the stored list itself, so modifying it changes this object; it is null when
         * never assigned.
         */
        public List<String> getTag() {
            return tag;
        }

        public String getId() {
            return id;
        }
    }
}
