/*
 * Result of submitting an order: the new order's id and number, and its total price kept as a
 * string.
 */
package com.example.asus.gbzhitong.bean;

public class SubmiteData {

    private String order_id;
    private String total_price;
    private String order_no;

    public String getOrder_id() {
        return order_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getOrder_no() {
        return order_no;
    }
}
