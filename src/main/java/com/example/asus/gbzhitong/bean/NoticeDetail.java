/*
 * Holds a single huodong object, not a list as in NoticeData, with a title, s_time and content.
 * Unlike the entries in NoticeData, it is not Serializable.
 */
package com.example.asus.gbzhitong.bean;

public class NoticeDetail {

    private HuodongBean huodong;

    public HuodongBean getHuodong() {
        return huodong;
    }

    public static class HuodongBean {

        private String title;
        private String s_time;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getS_time() {
            return s_time;
        }

        public String getContent() {
            return content;
        }
    }
}
