/*
 * Holds one draw item's detail: the product, entries grouped as a list of lists, and the past
 * winners. All nested types are read-only. Nearly every value, including prices, counts and times,
 * is kept as text, so callers must parse it before doing arithmetic. ProductBean here is its own
 * type, separate from the one in ZgDetail.
 */
package com.example.asus.gbzhitong.qhs.bean;

import java.util.List;

public class Dbdetail {

    private ProductBean product;
    /**
     * Nested list: each inner list is one group of AllLuckyBean entries, so reading every entry
     * takes two loops.
     */
    private List<List<AllLuckyBean>> allLucky;
    private List<HistoryLuckyBean> historyLucky;

    public ProductBean getProduct() {
        return product;
    }

    public List<List<AllLuckyBean>> getAllLucky() {
        return allLucky;
    }

    public List<HistoryLuckyBean> getHistoryLucky() {
        return historyLucky;
    }

    /**
     * One past winner, with that draw's treasure_no, win_number and win_time, all as text.
     */
    public static class HistoryLuckyBean {

        private String headimgurl;
        private String nickname;
        private String treasure_no;
        private String win_number;
        private String win_time;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTreasure_no() {
            return treasure_no;
        }

        public String getWin_number() {
            return win_number;
        }

        public String getWin_time() {
            return win_time;
        }
    }

    /**
     * One entry, tied to a sku_no and an add_time; unlike HistoryLuckyBean, it carries no winning
     * number.
     */
    public static class AllLuckyBean {

        private String headimgurl;
        private String nickname;
        private String add_time;
        private String sku_no;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getSku_no() {
            return sku_no;
        }
    }

    public static class ProductBean {

        private List<String> pic;
        private String name;
        private String discount_price;
        private String shengyu_number;
        private String number;
        private String treasure_no;
        private String price;
        private String win_number;
        private String win_time;
        private boolean collect;

        public List<String> getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getShengyu_number() {
            return shengyu_number;
        }

        public String getNumber() {
            return number;
        }

        public String getTreasure_no() {
            return treasure_no;
        }

        public String getPrice() {
            return price;
        }

        public String getWin_number() {
            return win_number;
        }

        public String getWin_time() {
            return win_time;
        }

        public boolean isCollect() {
            return collect;
        }
    }
}
