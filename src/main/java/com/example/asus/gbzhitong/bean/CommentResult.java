/*
 * A single id string, exposed read-only through getId.
 */
package com.example.asus.gbzhitong.bean;

public class CommentResult {

    private String id;

    public String getId() {
        return id;
    }
}
