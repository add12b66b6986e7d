/*
 * A title with a body of content, both read-only strings filled by deserialization.
 */
package com.example.asus.gbzhitong.home.bean;

public class LocationBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
