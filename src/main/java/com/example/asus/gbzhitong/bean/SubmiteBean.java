/*
 * Settlement data for an order: a list of shops, each with its contact details and its goods
 * lines, where price and quantity arrive as strings. getTotal walks every shop and every goods
 * line to sum price × number, so every price and number must parse as a float.
 */
package com.example.asus.gbzhitong.bean;

import java.io.Serializable;
import java.util.List;

public class SubmiteBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** The settled goods' total: unit price × number over every line of every shop. */
    public float getTotal() {
        // Starting at 0 means an empty shop list, or shops whose goods lists are empty, give a
        // total of 0.
        float total = 0;
        for (ListBean shop : list) {
            for (ListBean.GoodsBean goods : shop.getGoods()) {
                // Both strings are parsed on each line. A non-numeric price or number throws
                // NumberFormatException, and a null list or goods list throws
                // NullPointerException. For example, price "2.5" and number "3" add 7.5.
                total += Float.valueOf(goods.getPrice()) * Float.valueOf(goods.getNumber());
            }
        }
        return total;
    }

    /**
     * One shop's block: its id, name, contact name, mobile and address, plus the goods bought
     * there. It is Serializable, so instances can be put into a Bundle or Intent extra.
     */
    public static class ListBean implements Serializable {

        private List<GoodsBean> goods;
        private String shop_name;
        private String name;
        private String mobile;
        private String address;
        private String shop_id;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getShop_id() {
            return shop_id;
        }

        /**
         * One goods line: picture list, name, quantity, current price and original price, all kept
         * as strings.
         */
        public static class GoodsBean implements Serializable {

            private List<String> goods_pic;
            private String goods_name;
            private String number;
            private String price;
            private String original_price;

            public List<String> getGoods_pic() {
                return goods_pic;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            public String getOriginal_price() {
                return original_price;
            }
        }
    }
}
