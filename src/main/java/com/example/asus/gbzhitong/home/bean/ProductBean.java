/*
 * Holds goods grouped by category. Each group has a category name and its goods, and each good has
 * an id, a name, a price and a quantity.
 */
package com.example.asus.gbzhitong.home.bean;

import java.util.List;

public class ProductBean {

    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean {

        private List<GoodsBean> goods;
        private String category_name;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getCategory_name() {
            return category_name;
        }

        public static class GoodsBean {

            private String goods_name;
            private String goods_num;
            private String id;
            private String goods_price;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            /**
             * goods_num is the only field with a setter, so the quantity can be changed in place
             * after parsing while everything else stays as received.
             */
            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getId() {
                return id;
            }

            public String getGoods_price() {
                return goods_price;
            }
        }
    }
}
