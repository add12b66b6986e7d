/*
 * Holds one move order in full. info carries the addresses, time, vehicle, contact, prices,
 * status, payment flag and order number; goodsList lists extra items with their prices. Neither
 * class has setters, so every value comes from deserialization and a missing key leaves null.
 */
package com.example.asus.gbzhitong.home.bean;

import java.util.List;

public class MoveOrderDetail {

    private InfoBean info;
    private List<GoodsListBean> goodsList;

    public InfoBean getInfo() {
        return info;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Each extra item is a name and a price string. The list itself is null when the response
     * omits goodsList.
     */
    public static class GoodsListBean {

        private String goods_name;
        private String goods_price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }
    }

    public static class InfoBean {

        /**
         * address_1 pairs with detai_address1 and address_2 with detai_address2, the same layout
         * as MoveOrder.OrderBean.
         */
        private String address_1;
        private String address_2;
        private String detai_address1;
        private String detai_address2;
        private String moving_time;
        private String total_price;
        private String car_price;
        private String car_name;
        private String contact_name;
        private String mobile;
        private String status;
        /**
         * status and is_pay are separate strings, so an order's progress and whether it is paid
         * are read independently of each other.
         */
        private String is_pay;
        private String order_no;

        public String getAddress_1() {
            return address_1;
        }

        public String getAddress_2() {
            return address_2;
        }

        public String getDetai_address1() {
            return detai_address1;
        }

        public String getDetai_address2() {
            return detai_address2;
        }

        public String getMoving_time() {
            return moving_time;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getCar_price() {
            return car_price;
        }

        public String getCar_name() {
            return car_name;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public String getOrder_no() {
            return order_no;
        }
    }
}
