/*
 * Holds a nested index_putinet object whose status is an integer, 0 unless set, unlike the text
 * status in ErrorBean.
 */
package com.example.asus.gbzhitong.bean;

public class LoginError {

    private Index_putinetBean index_putinet;

    public Index_putinetBean getIndex_putinet() {
        return index_putinet;
    }

    public static class Index_putinetBean {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
