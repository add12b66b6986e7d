/*
 * Holds people_list, a list of entries each with an id and a num string. The entries are
 * Serializable, so one can be placed in an Intent.
 */
package com.example.asus.gbzhitong.home.bean;

import java.io.Serializable;
import java.util.List;

public class PeopleBean {

    private List<PeopleListBean> people_list;

    public List<PeopleListBean> getPeople_list() {
        return people_list;
    }

    public static class PeopleListBean implements Serializable {

        private String id;
        private String num;

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }
    }
}
