package com.example.asus.gbzhitong.bean;

import java.util.List;

public class SearchData {

    private List<LikeShopBean> like_shop;

    public List<LikeShopBean> getLike_shop() {
        return like_shop;
    }

    public static class LikeShopBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
