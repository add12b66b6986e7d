/*
 * Wraps a single Index_putinetBean whose only value is a String status; both levels expose getters
 * and no setters, so an unset status reads null.
 */
package com.example.asus.gbzhitong.bean;

public class NoticeError {

    private Index_putinetBean index_putinet;

    public Index_putinetBean getIndex_putinet() {
        return index_putinet;
    }

    public static class Index_putinetBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
