/*
 * Holds a list of goods, each only a name and a quantity, both kept as the strings they arrive as.
 */
package com.example.asus.gbzhitong.home.bean;

import java.util.List;

public class GhGoods {

    private List<GoodsInfoBean> goodsInfo;

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    public static class GoodsInfoBean {
        private String goods_name;

        private String goods_num;

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_name() {
            return goods_name;
        }
    }
}
