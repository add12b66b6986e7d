/*
 * Lets Glide load images through an OkHttp Call.Factory. loadData builds a request from the
 * GlideUrl's address and headers and enqueues it; the OkHttp callback then hands the body stream
 * or an error back to Glide. The body is kept so cleanup can close it after Glide has read it, and
 * cancel stops a call that is still running.
 */
package com.example.asus.gbzhitong.http.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a GlideUrl's image stream with OkHttp, for OkHttpLoader.
 */
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {

    private final Call.Factory mFactory;
    private final GlideUrl mUrl;
    private ResponseBody mBody;
    private DataCallback<? super InputStream> mCallback;
    /**
     * volatile because cancel can run on a different thread from loadData and must see the call
     * that was just created.
     */
    private volatile Call mCall;

    public OkHttpFetcher(Call.Factory factory, GlideUrl url) {
        this.mFactory = factory;
        this.mUrl = url;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        Request.Builder builder = new Request.Builder().url(mUrl.toStringUrl());
        for (Map.Entry<String, String> header : mUrl.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        mCallback = callback;
        mCall = mFactory.newCall(builder.build());
        // enqueue runs the call on OkHttp's own threads; onFailure or onResponse then reports
        // through the callback stored just before.
        mCall.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        mCallback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Stored even when the response failed, so cleanup closes the body in both cases.
        mBody = response.body();
        if (response.isSuccessful() && mBody != null) {
            mCallback.onDataReady(mBody.byteStream());
        } else {
            // A non-2xx response, such as 404, becomes an HttpException carrying the status
            // message and code.
            mCallback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cleanup() {
        if (mBody != null) {
            mBody.close();
        }
    }

    @Override
    public void cancel() {
        // Reads the volatile field once, so the null check and the cancel act on the same call.
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
