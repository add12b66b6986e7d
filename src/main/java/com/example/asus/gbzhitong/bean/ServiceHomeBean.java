/*
 * Holds two lists: nearTypes, each entry having only a name, and markOptions, each with lat, lng,
 * a headImg String and an int id.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class ServiceHomeBean {

    private List<NearTypesBean> nearTypes;
    private List<MarkOptionsBean> markOptions;

    public List<NearTypesBean> getNearTypes() {
        return nearTypes;
    }

    public List<MarkOptionsBean> getMarkOptions() {
        return markOptions;
    }

    public static class MarkOptionsBean {

        private String lat;
        private String lng;
        private String headImg;
        /**
         * id is an int here, while other service types in this package keep id as a String, so
         * matching them needs conversion; for example, String.valueOf(12) equals "12".
         */
        private int id;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getId() {
            return id;
        }
    }

    public static class NearTypesBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
