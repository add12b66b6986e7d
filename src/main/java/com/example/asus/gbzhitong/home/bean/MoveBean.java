/*
 * Holds the vehicles listed for a move: each has a name, price, id, load, size, volume and image
 * URL.
 */
package com.example.asus.gbzhitong.home.bean;

import java.io.Serializable;
import java.util.List;

public class MoveBean {

    private List<CarListBean> carList;

    public List<CarListBean> getCarList() {
        return carList;
    }

    /**
     * Serializable, so one chosen vehicle can be put into an Intent or Bundle. Every field, the
     * price included, is a string.
     */
    public static class CarListBean implements Serializable {

        private String car_name;
        private String car_price;
        private String id;
        private String load;
        private String size;
        private String volume;
        private String img_url;

        public String getCar_name() {
            return car_name;
        }

        public String getCar_price() {
            return car_price;
        }

        public String getId() {
            return id;
        }

        public String getLoad() {
            return load;
        }

        public String getSize() {
            return size;
        }

        public String getVolume() {
            return volume;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
