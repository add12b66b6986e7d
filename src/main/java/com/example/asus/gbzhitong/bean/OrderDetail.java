/*
 * Holds one ResBean carrying a String order_id; there are only getters, so both values read null
 * unless assigned reflectively.
 */
package com.example.asus.gbzhitong.bean;

public class OrderDetail {

    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
