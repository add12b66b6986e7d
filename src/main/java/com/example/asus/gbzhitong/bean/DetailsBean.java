/*
 * Holds one integer type, which is 0 until setType is called.
 */
package com.example.asus.gbzhitong.bean;

public class DetailsBean {

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
