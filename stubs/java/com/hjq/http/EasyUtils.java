// Stand-in for EasyHttp's EasyUtils: runs a task on the Android main thread.
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;

public final class EasyUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EasyUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
