/*
 * Wraps OkGo HTTP calls for one caller. Each method builds a GET, POST, PUT or DELETE request, and
 * its StringCallback forwards the start, cached body, network body or error body to the single
 * RequestListener given through setRequestListener, which has to be set before any request runs.
 * Most methods share the isReqing flag as a one-at-a-time guard: a call is ignored while the flag
 * is true, onStart sets it, and each result callback clears it. The user token is read from
 * HCFPreference and sent either as a header or appended to the URL. The static getToken builds a
 * request signature from sorted parameters using a salted double MD5.
 */
package com.example.asus.gbzhitong.http.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.util.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetNet {
    /** 是否正在请求 */
    private boolean isReqing = false;
    /**
     * A success body that contains the token-invalid marker text never reaches parseData; the
     * listener receives no call for that response.
     */
    public interface RequestListener {
        //请求数据前处理
        void startLoading();
        //解析数据
        void parseData(String body);
        //缓存数据
        void parseCacheData(String content);
        //失败数据
        void parseErrorData(String content);
    }
    private Context mContext;
    /**
     * Every callback reads this field when it fires and uses it without a null check, so it must
     * be set before the first request.
     */
    private RequestListener mRequestListener;//设置监听者
    /**
     * The context is kept so that the token can be read from HCFPreference at each request.
     */
    public GetNet(Context context) {
        mContext=context;
    }

    //POST，token 放在请求头中
    public void getRequestJsonData(String url, Map<String, String> parms) {
        if (isReqing) return;
        String token = HCFPreference.getInstance().getToken(mContext);
        // The cache key is the URL plus the map's toString text, so the same URL with other
        // parameters is cached separately. With FIRST_CACHE_THEN_REQUEST, the listener can get
        // parseCacheData first and then parseData or parseErrorData. tag(this) groups the request
        // under this instance for OkGo's tag-based cancel.
        OkGo.<String>post(url)
                .tag(this)
                .headers("token", token)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//先读缓存，再请求网络
                .cacheKey(url + parms)
                .params(parms)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isReqing = true;
                        // startLoading runs when OkGo starts the request, before any cached or
                        // network body arrives.
                        mRequestListener.startLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The flag is cleared before the marker check, so even a dropped
                        // token-invalid body frees the guard.
                        isReqing = false;
                        if (!body.contains("令牌失效")) {
                            mRequestListener.parseData(body);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("没有网");
                        String body = response.body();
                        mRequestListener.parseErrorData(body);
                        isReqing = false;
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        String body = response.body();
                        mRequestListener.parseCacheData(body);
                        // Clearing the flag on a cache hit releases the guard while the network
                        // half of FIRST_CACHE_THEN_REQUEST is still pending, so a new call can
                        // start before parseData arrives.
                        isReqing = false;
                    }


                });
    }
    //POST数据
    public void getCatchData(String url, boolean isM, String  Key, CacheMode cacheMode, Map map) {
        // This method neither checks nor sets isReqing, so its calls can overlap each other and
        // the guarded ones. The caller chooses multipart mode, the cache key and the cache mode,
        // and the token header is sent empty.
        OkGo.<String>post(url)
                .tag(this)
                .isMultipart(isM)
                .cacheKey(Key)
                .cacheMode(cacheMode)
                .headers("token", "")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        mRequestListener.startLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The body is logged before the marker check, so dropped bodies are logged
                        // too.
                        Log.i("body参数",body);
                        if (!body.contains("令牌失效")) {
                            mRequestListener.parseData(body);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        String body = response.body();
                        mRequestListener.parseErrorData(body);

                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        String body = response.body();
                        mRequestListener.parseCacheData(body);
                    }
                });
    }



    /**
     * Replaces any earlier listener; callbacks of requests already running will report to the new
     * one, since they read the field when they fire.
     */
    public void setRequestListener(RequestListener requestListener) {
        mRequestListener = requestListener;
    }

    /**
     * Returns the one shared static map, emptied on every call, so a map handed out earlier is
     * cleared as well; the map is created on first use.
     */
    public static HashMap<String, String> getUrlMap() {
        if (urlMap == null) {
            urlMap = new HashMap<>();
        }
        urlMap.clear();
        return urlMap;
    }

    /**
     * Shared by all instances through getUrlMap and never replaced after it is created.
     */
    private static HashMap<String, String> urlMap;

    //POST
    public void postRequestJsonDataByToken(String url, Map<String, String> parms) {
        if (isReqing) return;
        String token = HCFPreference.getInstance().getToken(mContext);
        // This request has no tag, uses CacheMode.DEFAULT and sets no cache key, unlike the cached
        // POST above; the token still goes in the header.
        OkGo.<String>post(url)
                .headers("token", token)
                .params(parms)
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isReqing = true;
                        mRequestListener.startLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Logger.e("返回数据", body);
                        isReqing = false;
                        if (!body.contains("令牌失效")) {
                            mRequestListener.parseData(body);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("没有网");
                        String body = response.body();
                        mRequestListener.parseErrorData(body);
                        isReqing = false;
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        String body = response.body();
                        mRequestListener.parseCacheData(body);
                        isReqing = false;
                    }
                });
    }

    //POST，上传单个头像文件
    public void getRequestJsonDataByToken2(String url, HashMap<String, String> parms, File file) {
        // file must be non-null, because it is read here before the guard, even when the call
        // would be ignored.
        Logger.e("网络请求头部—————————"+file.getPath());
        if (isReqing) return;
        // No token is sent. The file goes up as the multipart field headimgurl next to parms, and
        // the cache key leaves the file out, so two uploads with the same URL and parameters share
        // one cache entry.
        OkGo.<String>post(url)
                .tag(this)
                .params(parms)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//先读缓存，再请求网络
                .cacheKey(url + parms)
                .params("headimgurl", file)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isReqing = true;
                        mRequestListener.startLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        isReqing = false;
                        if (!body.contains("令牌失效")) {
                            mRequestListener.parseData(body);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("没有网");
                        String body = response.body();
                        mRequestListener.parseErrorData(body);
                        isReqing = false;
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        String body = response.body();
                        mRequestListener.parseCacheData(body);
                        isReqing = false;
                    }


                });
    }

    //POST，上传多个文件，token 拼接在地址后
    public void getRequestJsonDataByToken3(String url, HashMap<String, String> parms, List<File> file) {
        // Each file is sent under the repeated field name file[].
        if (isReqing) return;
        for (File file1:file){
            Logger.e("file文件"+file1);
        }
        String token = HCFPreference.getInstance().getToken(mContext);
        // The token is joined with & rather than ?, so url is expected to carry a query already;
        // for example, "/upload?id=3" becomes "/upload?id=3&token=abc". The cache key below uses
        // url without the token.
        String s="&token="+token;
        Logger.e("file文件长度"+file.size());
        OkGo.<String>post(url+s)
                .tag(this)
                .params(parms)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//先读缓存，再请求网络
                .cacheKey(url + parms)
                .addFileParams("file[]", file)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isReqing = true;
                        mRequestListener.startLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        isReqing = false;
                        if (!body.contains("令牌失效")) {
                            mRequestListener.parseData(body);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("没有网");
                        String body = response.body();
                        mRequestListener.parseErrorData(body);
                        isReqing = false;
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        String body = response.body();
                        mRequestListener.parseCacheData(body);
                        isReqing = false;
                    }


                });
    }


    //签名：按 key 排序拼接非空参数，加盐后做两次 MD5
    public static String getToken(HashMap<String, String> args) {
        // Every pair is logged first, including values that the signature later skips.
        for (String key : args.keySet()) {
            Log.d("parpam", key + " Value: " + args.get(key));
        }
        // Copies args into the shared static map, wiping its earlier contents; the signature below
        // is built from args, not from that map.
        getUrlMap().putAll(args);

        List<Map.Entry<String, String>> infoIds =
                new ArrayList<Map.Entry<String, String>>(args.entrySet());
        // Keys are sorted with String.compareTo, which orders by UTF-16 code unit, so uppercase
        // comes before lowercase; for example, the keys b, A, a sort as A, a, b.
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String >>() {
            public int compare(Map.Entry<String, String >  o1, Map.Entry<String, String > o2) {

                return (o1.getKey().compareTo(o2.getKey()));
            }
        });
            String result="";
            for (Map.Entry<String ,String > s : infoIds) {

                // Null or empty values are left out entirely, key included.
                if(!TextUtils.isEmpty(s.getValue())){
                    result+=s.getKey() + "=" +  s.getValue() + "&";
                }

            }

        Log.d("拼接后", result.substring(0, Math.max(0, result.length() - 1)));
        String app="YOUR_SIGN_SALT";
             // Worked example: args {b=2, a=1, c=""} give "a=1&b=2&", which is cut to "a=1&b=2".
             // The salt is placed in front, and the whole string is hashed. Math.max keeps
             // substring from failing when nothing was appended, so with no non-empty values only
             // the salt is hashed.
             String  s = MD5Util.getMd5Value(app+result.substring(0, Math.max(0, result.length() - 1)));
        Log.d("MD5Util",s);
        // The first hash is hashed again, and this second result is what the method returns.
        String s1= MD5Util.getMd5Value(s);
        Log.d("token",s1);

         return s1;

    }

    public void getPutRequestJsonData(String url, Map map) {
        if (isReqing) return;
        // A PUT with form parameters and no token. It is cached under the URL plus the map text,
        // as the POST methods are.
        OkGo.<String>put(url)
                .tag(this)
                .params(map)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//先读缓存，再请求网络
                .cacheKey(url + map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isReqing = true;
                        mRequestListener.startLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        isReqing = false;
                            if (!body.contains("令牌失效")) {
                            mRequestListener.parseData(body);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("没有网");
                        String body = response.body();
                        mRequestListener.parseErrorData(body);
                        isReqing = false;
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        String body = response.body();
                        mRequestListener.parseCacheData(body);
                        isReqing = false;
                    }


                });
    }

    public void deleteRequestJsonData( String url, Map map) {
        if (isReqing) return;
        // The token is appended to the URL as in the multi-file upload, so url should already
        // contain a query. No cache mode or key is set here.
        String token = HCFPreference.getInstance().getToken(mContext);
        String s="&token="+token;
        OkGo.<String>delete(url+s)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isReqing = true;
                        mRequestListener.startLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                       Logger.e(body);
                        isReqing = false;
                        if (!body.contains("令牌失效")) {
                            mRequestListener.parseData(body);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("没有网");
                        String body = response.body();
                        mRequestListener.parseErrorData(body);
                        isReqing = false;
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        String body = response.body();
                        mRequestListener.parseCacheData(body);
                        isReqing = false;
                    }


                });
    }
    //GET，成功时不回调 parseData
    public void getByteRequestJsonData( String  url) {
        // A successful network body is never passed to the listener here: only the cached copy
        // reaches parseCacheData, and errors reach parseErrorData. The cache key is the bare URL,
        // without the token.
        if (isReqing) return;
        String token = HCFPreference.getInstance().getToken(mContext);
        String s="&token="+token;
        OkGo.<String>get(url+s)
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//先读缓存，再请求网络
                .cacheKey(url)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isReqing = true;
                        mRequestListener.startLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        isReqing = false;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("没有网");
                        String body = response.body();
                        mRequestListener.parseErrorData(body);
                        isReqing = false;
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        String body = response.body();
                        mRequestListener.parseCacheData(body);
                        isReqing = false;
                    }


                });
    }
    //GET

    public void getRequestJsonData(String url) {
        // Same as the GET above, except that a network body reaches parseData after the marker
        // check. The cache is keyed by the URL without the token, so a cached entry is still found
        // after the token changes.
        if (isReqing) return;
        String token = HCFPreference.getInstance().getToken(mContext);
        String s="&token="+token;
        OkGo.<String>get(url+s)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)//先读缓存，再请求网络
                .cacheKey(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isReqing = true;
                        mRequestListener.startLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        response.body().getBytes();
                        isReqing = false;
                        if (!body.contains("令牌失效")) {
                            mRequestListener.parseData(body);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("没有网");
                        String body = response.body();
                        mRequestListener.parseErrorData(body);
                        isReqing = false;
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        String body = response.body();
                        mRequestListener.parseCacheData(body);
                        isReqing = false;
                    }


                });
    }

}
