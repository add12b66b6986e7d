/*
 * Holds a list of service entries, each giving id, lat, lng, headImg, name, description, typeName,
 * price and star, all as Strings through getters only.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class ServiceBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        /**
         * lat and lng are text, so map or distance code must parse them. For example,
         * Double.parseDouble("30.5") gives 30.5, and it throws on null or non-numeric input.
         */
        private String lat;
        private String lng;
        private String headImg;
        private String name;
        private String description;
        private String typeName;
        private String price;
        private String star;

        public String getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getPrice() {
            return price;
        }

        public String getStar() {
            return star;
        }
    }
}
