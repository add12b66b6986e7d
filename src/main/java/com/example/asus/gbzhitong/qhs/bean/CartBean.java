/*
 * Holds the rows of a shopping cart as CartListBean items. Only the selection flag and the
 * quantity can be changed after construction; every other field is read-only.
 */
package com.example.asus.gbzhitong.qhs.bean;

import java.io.Serializable;
import java.util.List;

public class CartBean {

    private List<CartListBean> cartList;

    public List<CartListBean> getCartList() {
        return cartList;
    }

    /**
     * Serializable, so a single row can be put into an Intent or Bundle; the outer CartBean is not
     * Serializable.
     */
    public static class CartListBean implements Serializable {

        private String sku_no;
        private boolean isSelect;
        private String goods_id;
        private int num;
        /**
         * The price is kept as text while num is an int, so a total needs the price parsed first.
         */
        private String price;
        private List<String> pic;
        private String name;
        private int type;
        private String shengyu_number;
        private String spec_name;

        public String getSku_no() {
            return sku_no;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getShengyu_number() {
            return shengyu_number;
        }

        public String getSpec_name() {
            return spec_name;
        }

        /**
         * Inverts the current flag, whereas setIsSelect sets a fixed value.
         */
        public void toggle() {
            isSelect = !isSelect;
        }
    }
}
