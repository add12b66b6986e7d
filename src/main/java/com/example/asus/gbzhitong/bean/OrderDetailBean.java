/*
 * Models one order in two parts: an InfoBean with shop, buyer, price, time and status values, and
 * a list of GoodsListBean line items. Every value is read through a getter. The one exception is
 * GoodsListBean.start, which also has a setter and so is the only field callers can change after
 * construction. Nothing in the file assigns the other fields, so they keep Java defaults (null or
 * 0) unless set reflectively.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class OrderDetailBean {

    private InfoBean info;
    private List<GoodsListBean> goodsList;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this object; it is null when the field was never assigned.
     */
    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean {

        private String goods_id;
        private List<String> goods_pic;
        private String goods_name;
        /**
         * Quantity and price are kept as text, so arithmetic needs parsing first. For example,
         * goods_num "3" and goods_price "4.50" give 3 * 4.5 = 13.5. Integer.parseInt and
         * Double.parseDouble both throw on null or non-numeric text.
         */
        private String goods_num;
        private String goods_price;
        /**
         * Primitive int, so it reads 0 when never set, and 0 cannot be told apart from an absent
         * value; unlike every other field here it can be changed through setStart.
         */
        private int start;

        public String getGoods_id() {
            return goods_id;
        }

        public List<String> getGoods_pic() {
            return goods_pic;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }

    public static class InfoBean {

        private String shop_mobile;
        private List<String> pic;
        private String shop_name;
        private String total_price;
        private String distance;
        private String detail_address;
        private String order_no;
        private String add_time;
        private String pay_time;
        private String mobile;
        private String status_name;
        private String status;
        private String real_price;
        private String remarks;
        private String name;
        private String address;
        private String shop_id;
        private String outTradeNo;

        public String getShop_mobile() {
            return shop_mobile;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getDistance() {
            return distance;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getStatus() {
            return status;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }
    }
}
