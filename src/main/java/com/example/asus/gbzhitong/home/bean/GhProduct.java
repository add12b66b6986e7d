/*
 * A mutable product entry built on the client, unlike the read-only beans beside it: every field
 * but goods_id has both a getter and a setter.
 */
package com.example.asus.gbzhitong.home.bean;

public class GhProduct {

    /**
     * filename and goods_name are separate fields, and each stays null until its setter runs.
     */
    private String filename;
    private String goods_name;
    private String goods_desc;
    /**
     * A new entry counts one unit until setGoods_num replaces this default.
     */
    private String goods_num = "1";
    private int postion;
    private String goods_id;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
