package com.example.asus.gbzhitong.bean;

import java.io.Serializable;
import java.util.List;

public class SuggestHistory {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

    }
}
