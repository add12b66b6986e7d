/*
 * Shared key and directory paths. Each path is built once at class load by appending a subfolder
 * to the external storage root.
 */
package com.example.asus.gbzhitong.base;

import android.os.Environment;

public class ConstantApi {
    public static String IS_LOGIN= "islogin";
    public static String BASE_FILE_URL= Environment.getExternalStorageDirectory()+"/zhitong/banner/";
    public static String LOCAL_FILE_URL= Environment.getExternalStorageDirectory()+"/Pictures/";
    public static String BASE_FILE_PATH= Environment.getExternalStorageDirectory()+"/musicmaster/download/";
}
