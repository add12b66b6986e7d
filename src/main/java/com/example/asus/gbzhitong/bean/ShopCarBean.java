/*
 * Holds a list of cart entries with goods_id, goods_name, price and number, all kept as Strings.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class ShopCarBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String goods_id;

        private String price;
        private String number;
        private String goods_name;

        public String getPrice() {
            return price;
        }

        public String getNumber() {
            return number;
        }

        /**
         * The only setter in the file. It stores the quantity as given, with no parsing or range
         * check, so "0", "-1" or null are all accepted.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }
}
