/*
 * Holds a list of move orders. Each has two addresses, each split into a main part and a detail
 * line, plus a time, a status and an id.
 */
package com.example.asus.gbzhitong.home.bean;

import java.util.List;

public class MoveOrder {

    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }

    public static class OrderBean {

        private String address_1;
        private String detai_address1;
        private String address_2;
        private String detai_address2;
        private String moving_time;
        /**
         * status is a string, so any check against a status value must compare strings, not ints.
         */
        private String status;
        private String id;

        public String getAddress_1() {
            return address_1;
        }

        public String getDetai_address1() {
            return detai_address1;
        }

        public String getAddress_2() {
            return address_2;
        }

        public String getDetai_address2() {
            return detai_address2;
        }

        public String getMoving_time() {
            return moving_time;
        }

        public String getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }
    }
}
