/*
 * Holds a list of order summaries. Each ListBean has shop name, total, status, id, order number
 * and its own list of OrderInfoBean goods lines. The nested types implement Serializable while
 * OrderList itself does not, so a single ListBean can be serialized on its own but the wrapper
 * cannot. All members are getters.
 */
package com.example.asus.gbzhitong.bean;

import java.io.Serializable;
import java.util.List;

public class OrderList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serialization walks orderInfo too, so it works only when the actual List implementation and
     * each OrderInfoBean are serializable. No serialVersionUID is declared, so the runtime
     * computes one from the class shape, and adding or removing a field breaks reading back older
     * serialized instances.
     */
    public static class ListBean implements Serializable {

        private List<OrderInfoBean> orderInfo;
        private String shop_name;
        private String total_price;
        private String status_name;
        private String status;
        private String id;
        private String order_no;
        private String number;

        public List<OrderInfoBean> getOrderInfo() {
            return orderInfo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getNumber() {
            return number;
        }

        /**
         * Must stay Serializable, or serializing an enclosing ListBean with a non-empty orderInfo
         * fails.
         */
        public static class OrderInfoBean implements Serializable {

            private List<String> goods_pic;
            private String goods_name;
            private String goods_num;
            private String goods_price;
            private String goods_id;
            private String id;
            private String shop_id;
            private String status;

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

            public String getGoods_id() {
                return goods_id;
            }

            public String getId() {
                return id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
