/*
 * Flat holder for five String values: an agoraToken with its channelName, plus door, name and
 * phone; it has getters only, with no setters or validation.
 */
package com.example.asus.gbzhitong.bean;

public class PushData {

    private String agoraToken;
    private String channelName;
    private String door;
    private String name;
    private String phone;

    public String getAgoraToken() {
        return agoraToken;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDoor() {
        return door;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
