/*
 * Holds a single string result, res, read back through getRes.
 */
package com.example.asus.gbzhitong.bean;

public class Submite {

    private String res;

    public String getRes() {
        return res;
    }
}
