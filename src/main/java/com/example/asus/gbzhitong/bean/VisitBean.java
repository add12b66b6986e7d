/*
 * Holds an int status and a hujiaojilu list whose records each carry three strings named after the
 * sample keys.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class VisitBean {

    /**
     * status : 1
     * hujiaojilu : [{"fangwenname":"张三","daofangtime":"2018-12-19 17:57","fangkephone":"13800000001"}]
     */

    private int status;
    /**
     * Null when never set. The getter returns this same list reference, so a caller's edits change
     * this object.
     */
    private List<HujiaojiluBean> hujiaojilu;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<HujiaojiluBean> getHujiaojilu() {
        return hujiaojilu;
    }

    public void setHujiaojilu(List<HujiaojiluBean> hujiaojilu) {
        this.hujiaojilu = hujiaojilu;
    }

    /**
     * The time and phone values are kept as text. Nothing here parses the time or checks the
     * phone's digits.
     */
    public static class HujiaojiluBean {
        /**
         * fangwenname : 张三
         * daofangtime : 2018-12-19 17:57
         * fangkephone : 13800000001
         */

        private String fangwenname;
        private String daofangtime;
        /**
         * A String rather than a number, so the phone's leading digits and any separators stay
         * intact.
         */
        private String fangkephone;

        public String getFangwenname() {
            return fangwenname;
        }

        public void setFangwenname(String fangwenname) {
            this.fangwenname = fangwenname;
        }

        public String getDaofangtime() {
            return daofangtime;
        }

        public void setDaofangtime(String daofangtime) {
            this.daofangtime = daofangtime;
        }

        public String getFangkephone() {
            return fangkephone;
        }

        public void setFangkephone(String fangkephone) {
            this.fangkephone = fangkephone;
        }
    }
}
