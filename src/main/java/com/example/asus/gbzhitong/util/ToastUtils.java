package com.example.asus.gbzhitong.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown for a given context.
 */
public class ToastUtils {

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
