/*
 * Holds a list under huodong. Each entry has a title, s_time, hdsf and content, all kept as text.
 */
package com.example.asus.gbzhitong.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeData {

    private List<HuodongBean> huodong;

    public List<HuodongBean> getHuodong() {
        return huodong;
    }

    /**
     * Only the entries are Serializable, so one entry can be serialized on its own while the
     * wrapper cannot.
     */
    public static class HuodongBean implements Serializable {

        private String title;
        private String s_time;
        private String hdsf;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getS_time() {
            return s_time;
        }

        public String getHdsf() {
            return hdsf;
        }

        public String getContent() {
            return content;
        }
    }
}
