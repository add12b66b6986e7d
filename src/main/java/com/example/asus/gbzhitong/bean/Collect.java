package com.example.asus.gbzhitong.bean;

import java.util.List;

public class Collect {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
