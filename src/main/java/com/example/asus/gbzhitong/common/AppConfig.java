package com.example.asus.gbzhitong.common;

import android.content.pm.PackageManager;

import com.example.asus.gbzhitong.App;

/**
 * Facts about the installed build.
 */
public final class AppConfig {

    /** The installed version code (the manifest's android:versionCode). */
    public static int getVersionCode() {
        try {
            return App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
