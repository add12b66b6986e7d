/*
 * Describes one service in detail under a single DataBean. It holds identity and text fields,
 * coordinates, a sold count, a BaseInfoBean with a person's name, phone, sex, age and workYears,
 * and an EvaluateInfoBean with rating totals. It also holds lists of EvaluateListBean reviews,
 * TagBean title/content pairs and RecommandBean entries. DataBean and every type nested in it
 * implement Serializable, while the ServiceDetail wrapper does not, so DataBean is the unit that
 * can be serialized whole. Everything is read through getters; no field has a setter.
 */
package com.example.asus.gbzhitong.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializing this object also serializes each nested object and the List instances holding
     * them, so it only succeeds when those List implementations are serializable. No
     * serialVersionUID is declared, so the runtime derives one from the class shape, and changing
     * fields here or in any nested class breaks reading earlier serialized data.
     */
    public static class DataBean implements Serializable {

        /**
         * evaluateList and evaluateInfo are independent; nothing here keeps the list size equal to
         * the totalNum count in EvaluateInfoBean.
         */
        private List<EvaluateListBean> evaluateList;
        private List<TagBean> tag;
        private String image;
        private BaseInfoBean baseInfo;
        private String description;
        private String lat;
        private String lng;
        private EvaluateInfoBean evaluateInfo;
        /**
         * sold is text, so sorting or comparing by it needs parsing first; compared as Strings,
         * "9" sorts after "10".
         */
        private String sold;
        private String serviceInfo;
        /**
         * These entries repeat the listing fields of ServiceBean.ListBean (id, headImg, name,
         * description, price, star, lat, lng) but without typeName. They are a distinct type, so
         * converting between the two is field by field.
         */
        private List<RecommandBean> recommand;
        private String id;
        private String name;
        private String head;

        public List<EvaluateListBean> getEvaluateList() {
            return evaluateList;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public String getImage() {
            return image;
        }

        public BaseInfoBean getBaseInfo() {
            return baseInfo;
        }

        public String getDescription() {
            return description;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public EvaluateInfoBean getEvaluateInfo() {
            return evaluateInfo;
        }

        public String getSold() {
            return sold;
        }

        public String getServiceInfo() {
            return serviceInfo;
        }

        public List<RecommandBean> getRecommand() {
            return recommand;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public static class EvaluateListBean implements Serializable {

            /**
             * star is an int here but a String in BaseInfoBean and RecommandBean, so code
             * combining ratings must convert one side; an unset int reads 0.
             */
            private int star;
            private String head;
            private String name;
            private String addTime;
            private String evaluate;
            private String city;
            private String dist;
            private List<String> pics;

            public int getStar() {
                return star;
            }

            public String getHead() {
                return head;
            }

            public String getName() {
                return name;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public String getCity() {
                return city;
            }

            public String getDist() {
                return dist;
            }

            public List<String> getPics() {
                return pics;
            }
        }

        public static class TagBean implements Serializable {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class RecommandBean implements Serializable {

            private String id;
            private String headImg;
            private String name;
            private String description;
            private String price;
            private String star;
            private String lat;
            private String lng;

            public String getId() {
                return id;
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

            public String getPrice() {
                return price;
            }

            public String getStar() {
                return star;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }

        public static class BaseInfoBean implements Serializable {

            private String phone;
            private String head;
            private String name;
            private String serviceType;
            private String price;
            private String star;
            /**
             * sex is a primitive int that reads 0 when unset; this class gives its values no
             * meaning, so any interpretation lives with the caller.
             */
            private int sex;
            private String age;
            /**
             * age and workYears are text, so numeric checks need parsing that handles null and
             * non-numeric values.
             */
            private String workYears;

            public String getPhone() {
                return phone;
            }

            public String getHead() {
                return head;
            }

            public String getName() {
                return name;
            }

            public String getServiceType() {
                return serviceType;
            }

            public String getPrice() {
                return price;
            }

            public String getStar() {
                return star;
            }

            public int getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public String getWorkYears() {
                return workYears;
            }
        }

        public static class EvaluateInfoBean implements Serializable {

            /**
             * All rating totals are text. A share such as goodNum "8" over totalNum "10" gives 0.8
             * only after parsing both, and a totalNum of "0" must be guarded before dividing.
             */
            private String totalNum;
            private String totalScore;
            private String goodNum;
            private String normalNum;
            private String poorNum;

            public String getTotalNum() {
                return totalNum;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public String getGoodNum() {
                return goodNum;
            }

            public String getNormalNum() {
                return normalNum;
            }

            public String getPoorNum() {
                return poorNum;
            }
        }
    }
}
