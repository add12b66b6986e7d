/*
 * Holds a list of goods, each with its id, its shop's id, a name, a list of picture addresses, a
 * price and a sell value, all kept as text.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class GoodsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String shop_id;
        private List<String> goods_pic;
        private String goods_name;
        private String price;
        /**
         * Price and sell are text, so any arithmetic on them must parse them first.
         */
        private String sell;

        public String getId() {
            return id;
        }

        public String getShop_id() {
            return shop_id;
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

        public String getSell() {
            return sell;
        }
    }
}
