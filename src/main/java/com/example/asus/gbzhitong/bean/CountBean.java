/*
 * Response holder with an int code, a msg string and a data object of eight int counters, each
 * field named after a key in the sample payload above. Nothing is computed; every member is a
 * plain getter or setter.
 */
package com.example.asus.gbzhitong.bean;

public class CountBean {

    /**
     * code : 0
     * msg : ok
     * data : {"near_count":0,"shop_count":2,"qi_count":1,"xian_count":0,"housemove_count":0,"wait_pay":0,"using_count":3,"wait_evalute":0}
     */

    private int code;
    /**
     * msg is the only String at this level and can be null when it is never set.
     */
    private String msg;
    /**
     * Stays null when no data object is set, so callers of getData() must check it before reading
     * counters.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every counter is a primitive int, so an unset value reads as 0 and cannot be told apart from
     * a real zero count.
     */
    public static class DataBean {
        /**
         * near_count : 0
         * shop_count : 2
         * qi_count : 1
         * xian_count : 0
         * housemove_count : 0
         * wait_pay : 0
         * using_count : 3
         * wait_evalute : 0
         */

        private int near_count;
        private int shop_count;
        private int qi_count;
        private int xian_count;
        private int housemove_count;
        private int wait_pay;
        private int using_count;
        /**
         * Keeps the sample key's spelling wait_evalute. The field name must stay identical to that
         * key for the two to stay paired.
         */
        private int wait_evalute;

        public int getNear_count() {
            return near_count;
        }

        public void setNear_count(int near_count) {
            this.near_count = near_count;
        }

        public int getShop_count() {
            return shop_count;
        }

        public void setShop_count(int shop_count) {
            this.shop_count = shop_count;
        }

        public int getQi_count() {
            return qi_count;
        }

        public void setQi_count(int qi_count) {
            this.qi_count = qi_count;
        }

        public int getXian_count() {
            return xian_count;
        }

        public void setXian_count(int xian_count) {
            this.xian_count = xian_count;
        }

        public int getHousemove_count() {
            return housemove_count;
        }

        public void setHousemove_count(int housemove_count) {
            this.housemove_count = housemove_count;
        }

        public int getWait_pay() {
            return wait_pay;
        }

        public void setWait_pay(int wait_pay) {
            this.wait_pay = wait_pay;
        }

        public int getUsing_count() {
            return using_count;
        }

        public void setUsing_count(int using_count) {
            this.using_count = using_count;
        }

        public int getWait_evalute() {
            return wait_evalute;
        }

        public void setWait_evalute(int wait_evalute) {
            this.wait_evalute = wait_evalute;
        }
    }
}
