/*
 * Bundles three option lists, distance, score and price, each entry pairing an int type with a
 * String title, plus a list of hotWords Strings. The three nested classes have identical fields
 * but are separate types, so code handling them in common cannot put them in one typed list
 * without converting.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class SearchServiceBean {

    private List<DistanceBean> distance;
    private List<ScoreBean> score;
    private List<PriceBean> price;
    private List<String> hotWords;

    public List<DistanceBean> getDistance() {
        return distance;
    }

    public List<ScoreBean> getScore() {
        return score;
    }

    public List<PriceBean> getPrice() {
        return price;
    }

    public List<String> getHotWords() {
        return hotWords;
    }

    public static class DistanceBean {

        /**
         * type is a primitive int, so an entry lacking it reads 0, which cannot be told apart from
         * an explicit 0.
         */
        private int type;
        private String title;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class PriceBean {

        private int type;
        private String title;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ScoreBean {

        private int type;
        private String title;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }
}
