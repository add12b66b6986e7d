/*
 * Holds a list of service orders. Each OrderBean carries id, tradeNo, price, time, serviceType, an
 * int status with a separate statusName, and a DataBean with phone, head, name and serviceType.
 * OrderBean and DataBean implement Serializable; the wrapper does not, so individual orders are
 * the serializable unit.
 */
package com.example.asus.gbzhitong.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceOrderBean {

    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }

    public static class OrderBean implements Serializable {

        private String id;
        /**
         * status is a primitive int and statusName a String, and nothing here ties them together;
         * an unset status reads 0, indistinguishable from a real 0.
         */
        private int status;
        private DataBean data;
        private String tradeNo;
        private String price;
        private String time;
        /**
         * serviceType appears both on the order and in its DataBean; the two are separate fields
         * and nothing keeps them equal.
         */
        private String serviceType;
        private String statusName;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public DataBean getData() {
            return data;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getStatusName() {
            return statusName;
        }

        public static class DataBean implements Serializable {

            private String phone;
            private String head;
            private String name;
            private String serviceType;

            public String getPhone() {
                return phone;
            }

            public String getHead() {
                return head;
            }

            public String getName() {
                return name;
            }

            public String getServiceType() {
                return serviceType;
            }
        }
    }
}
