/*
 * Describes a three-level category tree. Each CatListBean has a cat_name and ChildBean children,
 * and each child has its own cat_name plus a list of KeywordsListBean entries pairing a keywords
 * String with a keywords_pic list of Strings. Walking it means iterating getCatList, then
 * getChild, then getKeywordsList, checking each list for null, since no level sets a default.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class QhsClassify {

    private List<CatListBean> catList;

    public List<CatListBean> getCatList() {
        return catList;
    }

    public static class CatListBean {

        private List<ChildBean> child;
        private String cat_name;

        public List<ChildBean> getChild() {
            return child;
        }

        public String getCat_name() {
            return cat_name;
        }

        public static class ChildBean {

            private String cat_name;
            private List<KeywordsListBean> keywordsList;

            public String getCat_name() {
                return cat_name;
            }

            public List<KeywordsListBean> getKeywordsList() {
                return keywordsList;
            }

            public static class KeywordsListBean {

                private String keywords;
                private List<String> keywords_pic;

                public String getKeywords() {
                    return keywords;
                }

                public List<String> getKeywords_pic() {
                    return keywords_pic;
                }
            }
        }
    }
}
