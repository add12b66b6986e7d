package com.pelritix.base;

import android.content.Intent;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base that lets a caller receive an activity result through a callback instead of
 * overriding onActivityResult.
 */
public abstract class BaseActivitys extends AppCompatActivity {

    public interface OnActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final SparseArray<OnActivityCallback> mActivityCallbacks = new SparseArray<>();
    private int mNextRequestCode = 0x4000;

    /** Starts intent; callback gets its result once, when it comes back. */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode = mNextRequestCode++;
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnActivityCallback callback = mActivityCallbacks.get(requestCode);
        if (callback != null) {
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
