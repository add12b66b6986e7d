/*
 * Holds a list of ListBean records with id, img, address, remarks, mobile, name and status, all
 * Strings exposed through getters only.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class RepairBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        /**
         * img is a single String here, whereas RepairDetail keeps img as a List of Strings, so
         * code moving between the two shapes must convert.
         */
        private String img;
        private String address;
        private String remarks;
        private String mobile;
        private String name;
        private String status;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getAddress() {
            return address;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }
    }
}
