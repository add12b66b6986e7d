/*
 * Version-check reply: the latest version number, the package's download URL, and a force_update
 * flag held as an int.
 */
package com.example.asus.gbzhitong.bean;

public class version {

    private int version;
    private String download_url;
    private int force_update;

    public int getVersion() {
        return version;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getForce_update() {
        return force_update;
    }
}
