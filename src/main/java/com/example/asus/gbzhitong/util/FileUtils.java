package com.example.asus.gbzhitong.util;

import android.os.Environment;

/**
 * Where picked photos are saved (see FileUtil for the file operations).
 */
public class FileUtils {

    public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";
}
