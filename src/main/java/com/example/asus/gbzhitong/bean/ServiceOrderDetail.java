/*
 * Describes one service order under a DataBeanX. It holds time, price, serviceType, tradeNo,
 * remark, an int status, an id, an AddressBean with name, phone and address, and a DataBean with
 * head, name and phone. All three nested classes implement Serializable, so DataBeanX can be
 * serialized together with its nested objects, while the outer wrapper cannot.
 */
package com.example.asus.gbzhitong.bean;

import java.io.Serializable;

public class ServiceOrderDetail {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {

        /**
         * address and data each hold their own name and phone; they are separate objects, and
         * nothing here keeps them consistent or says which to show.
         */
        private AddressBean address;
        private String time;
        private DataBean data;
        private String price;
        private String serviceType;
        private String tradeNo;
        private String remark;
        /**
         * Primitive int status reads 0 when unset. Unlike ServiceOrderBean.OrderBean, this class
         * carries no statusName beside it, so any display text must come from elsewhere.
         */
        private int status;
        private String id;

        public AddressBean getAddress() {
            return address;
        }

        public String getTime() {
            return time;
        }

        public DataBean getData() {
            return data;
        }

        public String getPrice() {
            return price;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public static class AddressBean implements Serializable {

            private String name;
            private String phone;
            private String address;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class DataBean implements Serializable {

            private String head;
            private String name;
            private String phone;

            public String getHead() {
                return head;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
