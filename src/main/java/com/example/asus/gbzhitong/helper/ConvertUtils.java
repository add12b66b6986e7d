package com.example.asus.gbzhitong.helper;

import android.content.Context;

/**
 * Unit conversion.
 */
public final class ConvertUtils {

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
