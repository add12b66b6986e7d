/*
 * Holds a list of saved addresses, each with a name, mobile number, address, id and a checked flag
 * kept as text.
 */
package com.example.asus.gbzhitong.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only the entries are Serializable, so a single entry can be serialized while the wrapper
     * cannot.
     */
    public static class ListBean implements Serializable {

        private String name;
        private String mobile;
        private String address;
        private String checked;
        private String id;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getChecked() {
            return checked;
        }

        public String getId() {
            return id;
        }
    }
}
