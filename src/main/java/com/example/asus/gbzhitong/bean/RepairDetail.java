/*
 * Wraps one OrderInfoBean holding status, address, remarks, name and mobile as Strings and img as
 * a list of Strings; every member is a getter.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class RepairDetail {

    private OrderInfoBean orderInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public static class OrderInfoBean {

        private String status;
        private String address;
        private String remarks;
        private String name;
        private String mobile;
        private List<String> img;

        public String getStatus() {
            return status;
        }

        public String getAddress() {
            return address;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Returns the stored list reference, which is null when unset, so callers must check
         * before iterating; changes made through it alter this object.
         */
        public List<String> getImg() {
            return img;
        }
    }
}
