/*
 * Holds a list of orders, each with an order number, total price, time, item count, a numeric and
 * a text status, and the picture of every item in it.
 */
package com.example.asus.gbzhitong.home.bean;

import java.io.Serializable;
import java.util.List;

public class HKOrderBean {

    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }

    /**
     * OrderBean and its nested GoodsInfoBean both implement Serializable; if the nested one did
     * not, serializing an order that has goods would throw NotSerializableException.
     */
    public static class OrderBean implements Serializable {

        private String order_no;
        private String total_price;
        private String id;
        private String add_time;
        private String status_name;
        private String total_num;
        private List<GoodsInfoBean> goodsInfo;
        /**
         * status is an int while status_name is text, so code can branch on the number and display
         * the name; a missing status reads 0.
         */
        private int status;

        public String getOrder_no() {
            return order_no;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getId() {
            return id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getTotal_num() {
            return total_num;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public int getStatus() {
            return status;
        }

        public static class GoodsInfoBean implements Serializable {

            private String goods_pic;

            public String getGoods_pic() {
                return goods_pic;
            }
        }
    }
}
