/*
 * Holds a price breakdown: a list of goods, each with a name and price, one vehicle with its own
 * name and price, and a total.
 */
package com.example.asus.gbzhitong.home.bean;

import java.util.List;

public class FreeDetail {

    private List<GoodsBean> goods;
    private CarInfoBean carInfo;
    /**
     * Every price here, the total included, is a String, so the caller must parse it before any
     * sum or comparison.
     */
    private String total_price;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public String getTotal_price() {
        return total_price;
    }

    public static class GoodsBean {
        private String goods_name;
        private String goods_price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }
    }

    public static class CarInfoBean {

        private String car_name;
        private String car_price;

        public String getCar_name() {
            return car_name;
        }

        public String getCar_price() {
            return car_price;
        }
    }
}
