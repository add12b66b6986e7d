package com.example.asus.gbzhitong.helper;

import android.app.Application;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts without a context at the call site: App hands over the application once, in init.
 */
public final class ToastUtils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int id) {
        show(sApplication.getText(id));
    }

    public static void showCenter(CharSequence text) {
        Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
