/*
 * Models a cart grouped by shop: each ListBean is one shop with its goods. Both levels carry their
 * own selection flag, which the code can change in place.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class CarData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private List<GoodsBean> goods;
        /**
         * The shop's flag is separate from its goods' flags, and nothing here updates one when the
         * other changes.
         */
        private boolean isSelect;
        private String shop_name;
        private String shop_id;

        public String getId() {
            return id;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public static class GoodsBean {

            /**
             * The quantity is text, so callers must parse it to count and format it back to text
             * before calling setNumber.
             */
            private String number;
            private boolean isSelect;
            /**
             * Price and original price are text as well, so any sum over the selected goods has to
             * parse them first.
             */
            private String price;
            private String goods_id;
            private String goods_name;
            private List<String> goods_pic;
            private String original_price;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public List<String> getGoods_pic() {
                return goods_pic;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Sets the same flag that toggle flips and isSelect reads.
             */
            public void setisSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public void toggle() {
                isSelect = !isSelect;
            }
        }
    }
}
