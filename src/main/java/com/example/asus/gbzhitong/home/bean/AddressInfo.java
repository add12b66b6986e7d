/*
 * Holds a response made of an address block and a list of goods. No class here has a setter or
 * constructor, so the fields are filled only by reflective JSON deserialization. Any key missing
 * from the input leaves its field null.
 */
package com.example.asus.gbzhitong.home.bean;

import java.io.Serializable;
import java.util.List;

public class AddressInfo {

    private List<GoodsListBean> goodsList;
    private InfoBean info;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Only the address block is Serializable, so only it can go into an Intent extra or Bundle;
     * GoodsListBean cannot.
     */
    public static class InfoBean implements Serializable {

        private String address;
        private String detai_address;
        private String name;
        private String mobile;

        public String getAddress() {
            return address;
        }

        public String getDetai_address() {
            return detai_address;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }

    public static class GoodsListBean {

        private String goods_pic;
        private String goods_num;
        private String goods_name;
        private String goods_desc;
        private String id;

        public String getGoods_pic() {
            return goods_pic;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public String getId() {
            return id;
        }
    }
}
