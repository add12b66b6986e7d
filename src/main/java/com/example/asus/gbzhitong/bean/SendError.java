/*
 * Wraps one RetrievemmBean whose status is a primitive int, so an unset status reads 0.
 */
package com.example.asus.gbzhitong.bean;

public class SendError {

    private RetrievemmBean retrievemm;

    public RetrievemmBean getRetrievemm() {
        return retrievemm;
    }

    public static class RetrievemmBean {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
