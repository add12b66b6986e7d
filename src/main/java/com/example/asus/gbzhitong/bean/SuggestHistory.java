/*
 * A list of past suggestion entries, each holding its type, content text and add time as strings.
 */
package com.example.asus.gbzhitong.bean;

import java.io.Serializable;
import java.util.List;

public class SuggestHistory {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One entry; it is Serializable, so it can go into a Bundle or Intent extra.
     */
    public static class ListBean implements Serializable {
        private String type;
        private String content;
        private String add_time;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
