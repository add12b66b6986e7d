/*
 * Holds a list under bianming whose entries carry only a phone number, kept as text.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class BianMing {

    private List<BianmingBean> bianming;

    public List<BianmingBean> getBianming() {
        return bianming;
    }

    public static class BianmingBean {

        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
