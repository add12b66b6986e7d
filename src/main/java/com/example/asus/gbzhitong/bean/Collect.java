/*
 * Holds a list of collected shops, each with an id, a shop name and a logo, all kept as text.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class Collect {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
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
