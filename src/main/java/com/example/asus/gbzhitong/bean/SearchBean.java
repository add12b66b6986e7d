/*
 * Holds a list of search result items, each with id, goods_name, price and two separate String
 * lists, goods_pic and pic.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class SearchBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;

        private String goods_name;
        /**
         * goods_pic and pic are independent fields, and either may be null or empty, so a caller
         * choosing one to display should check both.
         */
        private List<String> goods_pic;
        private List<String> pic;
        private String price;

        public String getGoods_name() {
            return goods_name;
        }

        public List<String> getGoods_pic() {
            return goods_pic;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }
    }
}
