/*
 * Holds a list of shops and a list of key_words entries. Each shop ListBean carries id, logo,
 * shop_name, slogan, distance, stars and count as Strings, plus a tag list and a goodsInfo list.
 * Each goodsInfo item gives goods_id, id, goods_name, price and two String lists, goods_pic and
 * pic. KeyWordsBean wraps a single keywords String. No setters exist, so callers can change state
 * only by mutating the lists the getters return.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class ShopBean {

    private List<ListBean> list;
    private List<KeyWordsBean> key_words;

    public List<ListBean> getList() {
        return list;
    }

    public List<KeyWordsBean> getKey_words() {
        return key_words;
    }

    public static class ListBean {

        private String id;
        private String logo;
        private String shop_name;
        private String slogan;
        /**
         * distance and stars are text, so ordering shops by them needs parsing; compared as
         * Strings, "12" sorts before "2.5".
         */
        private String distance;
        private List<String> tag;
        private List<GoodsInfoBean> goodsInfo;
        private String stars;
        private String count;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getDistance() {
            return distance;
        }

        public List<String> getTag() {
            return tag;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public String getStars() {
            return stars;
        }

        public String getCount() {
            return count;
        }

        public static class GoodsInfoBean {

            private List<String> goods_pic;
            private List<String> pic;
            private String goods_name;
            private String price;
            /**
             * goods_id and id are two separate Strings; nothing here states how they relate, so
             * code must not use one in place of the other.
             */
            private String goods_id;
            private String id;

            public List<String> getGoods_pic() {
                return goods_pic;
            }

            public List<String> getPic() {
                return pic;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getPrice() {
                return price;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getId() {
                return id;
            }
        }
    }

    public static class KeyWordsBean {
        private String keywords;

        public String getKeywords() {
            return keywords;
        }
    }
}
