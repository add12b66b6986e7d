/*
 * A single integer count, exposed read-only through getCount.
 */
package com.example.asus.gbzhitong.bean;

public class Count {

    private int count;

    public int getCount() {
        return count;
    }
}
