// Stand-in for OkGo 3's AbsCallback: convertResponse runs on okhttp's worker thread; the other
// callbacks run on the Android main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        Log.e("OkGo", response.toString());
    }

    /** Called last, after onSuccess or onError. */
    public void onFinish() {
    }
}
