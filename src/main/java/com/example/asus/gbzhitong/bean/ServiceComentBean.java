/*
 * Nests two levels that are both named data. The outer getData returns a DataBeanX holding type,
 * star, content and pics, and that object's own getData returns a DataBean with head, name and
 * serviceType. Reading the name therefore takes getData().getData().getName(), and either level
 * can be null.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class ServiceComentBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private DataBean data;
        private int type;
        /**
         * type and star are primitive ints that read 0 when unset, so a missing rating looks the
         * same as a zero one.
         */
        private int star;
        private String content;
        private List<String> pics;

        public DataBean getData() {
            return data;
        }

        public int getType() {
            return type;
        }

        public int getStar() {
            return star;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPics() {
            return pics;
        }

        public static class DataBean {

            private String head;
            private String name;
            private String serviceType;

            public String getHead() {
                return head;
            }

            public String getName() {
                return name;
            }

            public String getServiceType() {
                return serviceType;
            }
        }
    }
}
