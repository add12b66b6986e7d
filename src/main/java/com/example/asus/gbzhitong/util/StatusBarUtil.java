package com.example.asus.gbzhitong.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring.
 */
public class StatusBarUtil {

    /** Paints the status bar with color (alpha included). */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    /**
     * Lays the content under a black status bar of the given alpha (0-255), and pads
     * viewNeedOffset down by the status bar height so it stays below it.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View viewNeedOffset) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setColor(activity, Color.argb(statusBarAlpha, 0, 0, 0));
        if (viewNeedOffset != null && viewNeedOffset.getTag() == null) {
            int top = DensityUtil.getStatusBarHeight(activity);
            viewNeedOffset.setPadding(viewNeedOffset.getPaddingLeft(), viewNeedOffset.getPaddingTop() + top,
                    viewNeedOffset.getPaddingRight(), viewNeedOffset.getPaddingBottom());
            // Tagged so later calls (while scrolling) don't pad it again.
            viewNeedOffset.setTag(Boolean.TRUE);
        }
    }
}
