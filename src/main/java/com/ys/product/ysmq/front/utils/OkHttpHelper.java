/*
 * Builds one shared OkHttp client and uses it to exchange an app key and secret for an access
 * token. getOkHttpClient creates the client on first use through closeableOKHTTP, getAccessToken
 * sends its request through it, and destroy releases its pooled connections and dispatcher
 * threads.
 */
package com.ys.product.ysmq.front.utils;

import com.ys.product.ysmq.front.exceptions.YsmqHttpException;
import com.ys.product.ysmq.front.log.Log;
import com.ys.product.ysmq.front.log.LogFactory;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpHelper {
    private static Log logger = LogFactory.getLog( OkHttpHelper.class );
    static OkHttpClient okHttpClient;
    /**
     * Keeps up to 6 idle connections for 10 minutes each, and every client built by
     * closeableOKHTTP shares it.
     */
    static ConnectionPool pool = new ConnectionPool( 6, 10, TimeUnit.MINUTES );
    /**
     * Holds the last token parsed by getAccessToken and is overwritten on each successful call.
     */
    private static String accessToken;

    public static OkHttpClient closeableOKHTTP() {
        // There is no automatic retry on a failed connection, so callers get the IOException
        // directly.
        return new OkHttpClient.Builder().connectTimeout( 3, TimeUnit.MINUTES ).followRedirects( true )
                .readTimeout( 3, TimeUnit.MINUTES ).retryOnConnectionFailure( false )
                .writeTimeout( 3, TimeUnit.MINUTES ).connectionPool( pool ).build();
    }

    public static void destroy() {
        if (okHttpClient != null) {
            okHttpClient.connectionPool().evictAll();
            ExecutorService executorService = okHttpClient.dispatcher().executorService();
            // Stops new async calls, then waits up to 3 minutes for running ones, restoring the
            // interrupt flag if interrupted.
            executorService.shutdown();
            try {
                executorService.awaitTermination( 3, TimeUnit.MINUTES );
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

    }

    public static String getAccessToken(String serverUrl, String appKey, String appSecret)
            throws IOException {

        final FormBody paramsBody = new FormBody.Builder().add( "appKey", appKey )
                .add( "appSecret", appSecret ).build();
        // Try-with-resources closes the response on every path, including the throw below.
        try (
                final Response resp = getOkHttpClient()
                        .newCall( new Request.Builder().url( serverUrl ).post( paramsBody ).build() )
                        .execute() ;
        ) {
            if (resp.code() != 200) {
                // the body can only be read once
                String errorBody = resp.body().string();
                logger.error( "http没有正常返回,code:{},body:{}", resp.code(), errorBody );

                throw new YsmqHttpException( "code:" + resp.code() + ", body:" + errorBody );
            }
            // On a 200 reply, the accessToken entry of the JSON data map is cached and returned.
            accessToken = ResponseParseUtil.parseAccessToken( resp.body().string() );
            return accessToken;
        }

    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null)
            okHttpClient = closeableOKHTTP();
        return okHttpClient;
    }

}
