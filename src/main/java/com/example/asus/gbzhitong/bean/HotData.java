/*
 * Holds a list of shops, each with only an id and a shop name, both kept as text.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class HotData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String shop_name;
        private String id;

        public String getShop_name() {
            return shop_name;
        }

        public String getId() {
            return id;
        }
    }
}
