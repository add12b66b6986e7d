/*
 * Holds a list of reviews under evaluateList. Each entry carries the reviewer's name and head
 * image, the time added, the review text, a star count and a list of picture addresses.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class Coment {

    private List<EvaluateListBean> evaluateList;

    public List<EvaluateListBean> getEvaluateList() {
        return evaluateList;
    }

    public static class EvaluateListBean {

        private String headimgurl;
        private String name;
        private String add_time;
        private String evaluate;
        /**
         * The star count is text and must be parsed before it is used as a number.
         */
        private String stars;
        private List<String> pic;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getName() {
            return name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getStars() {
            return stars;
        }

        public List<String> getPic() {
            return pic;
        }
    }
}
