/*
 * Holds a list of reviews under evaluateList, like Coment's but without the head image or
 * pictures: each has a name, time added, review text and stars.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class CommentBean {

    private List<EvaluateListBean> evaluateList;

    public List<EvaluateListBean> getEvaluateList() {
        return evaluateList;
    }

    public static class EvaluateListBean {
        private String name;
        private String add_time;
        private String evaluate;
        /**
         * Stars are text, so callers must parse them before comparing.
         */
        private String stars;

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
    }
}
