// Stand-in for OkGo 3's request.base.Request: a fluent HTTP request on okhttp3. GET sends the params
// in the query; other methods send a form body, or a multipart body when asked or when files are added.
// Cached bodies live in the preferences of the application given to OkGo.init, else in memory.
package com.lzy.okgo.request.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    private static final Map<String, String> memoryCache = new ConcurrentHashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String method;
    private final String url;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();
    private boolean isMultipart;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private String cacheKey;

    protected Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R headers(String name, String value) {
        if (value != null) headers.put(name, value);
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R params(Map<String, ?> params) {
        if (params == null) return self();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            if (param.getValue() != null) this.params.put(param.getKey(), String.valueOf(param.getValue()));
        }
        return self();
    }

    public R params(String key, File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        return addFileParams(key, files);
    }

    public R addFileParams(String key, List<File> files) {
        if (!fileParams.containsKey(key)) fileParams.put(key, new ArrayList<File>());
        fileParams.get(key).addAll(files);
        return self();
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return self();
    }

    /** The okhttp3 request this request describes. */
    public okhttp3.Request generateRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (method.equals("GET")) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        return builder.url(url).method(method, body()).build();
    }

    private RequestBody body() {
        if (!isMultipart && fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, List<File>> fileParam : fileParams.entrySet()) {
            for (File file : fileParam.getValue()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(fileParam.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        return multipart.build();
    }

    /**
     * Calls onStart, then (FIRST_CACHE_THEN_REQUEST with a stored body) onCacheSuccess, then sends
     * the request; a 2xx answer goes through convertResponse to onSuccess, anything else to onError;
     * onFinish comes last.
     */
    public void execute(final AbsCallback<T> callback) {
        // Without a cacheKey the bare URL is the key here, while OkGo 3 builds the key from the
        // URL together with its params, so requests that differ only in params share one stored
        // body in this stub.
        final String key = cacheKey != null ? cacheKey : url;
        final boolean useCache = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                if (useCache) {
                    String cached = readCache(key);
                    if (cached != null) callback.onCacheSuccess(new Response<T>(castBody(cached), null));
                }
                okhttp3.Request request;
                try {
                    request = generateRequest();
                } catch (RuntimeException e) {
                    deliverError(callback, e);
                    return;
                }
                OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliverError(callback, e);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        try {
                            // Any non-2xx code goes to onError here, while OkGo 3 fails only on
                            // 404 and 5xx and passes other codes through convertResponse to
                            // onSuccess.
                            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                            final T body = callback.convertResponse(response);
                            // Only String bodies are stored here, while OkGo 3 caches any
                            // converted body.
                            if (useCache && body instanceof String) writeCache(key, (String) body);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(new Response<T>(body, null));
                                    callback.onFinish();
                                }
                            });
                        } catch (Throwable e) {
                            deliverError(callback, e);
                        } finally {
                            response.close();
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private T castBody(String cached) {
        return (T) cached;
    }

    private void deliverError(final AbsCallback<T> callback, final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<T>(null, e));
                callback.onFinish();
            }
        });
    }

    /**
     * Cached bodies go to SharedPreferences or memory here, while OkGo 3 keeps its cache in a
     * SQLite database.
     */
    private static SharedPreferences cachePreferences() {
        Context context = OkGo.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("okgo_cache", Context.MODE_PRIVATE);
    }

    private static String readCache(String key) {
        SharedPreferences preferences = cachePreferences();
        return preferences != null ? preferences.getString(key, null) : memoryCache.get(key);
    }

    private static void writeCache(String key, String body) {
        SharedPreferences preferences = cachePreferences();
        if (preferences != null) preferences.edit().putString(key, body).apply();
        else memoryCache.put(key, body);
    }
}
