package com.example.asus.gbzhitong;

import android.app.Application;
import android.content.Context;

import com.example.asus.gbzhitong.helper.ToastUtils;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The application: keeps its context for code without one, and sets up the libraries the screens
 * use (OkGo, whose cache GetNet's requests use; logger; context-free toasts).
 */
public class App extends Application {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        OkGo.getInstance().init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        ToastUtils.init(this);
        final String server = System.getProperty("gbzhitong.server");
        if (server != null) {
            OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(toServer(chain.request().url().toString())).build())).build());
            final URI to = URI.create(server);
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    boolean local = "127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost());
                    return Collections.singletonList(local ? Proxy.NO_PROXY
                            : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(to.getHost(), to.getPort())));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });
        }
    }

    /**
     * The setting -Dgbzhitong.server=http://HOST:PORT (and -Dgbzhitong.signal=ws://HOST:PORT for
     * the intercom's websocket) sends every call to the servers the code names to that address
     * instead; without it, URL is returned as written.
     */
    public static String toServer(String url) {
        String to = System.getProperty(url.startsWith("ws") ? "gbzhitong.signal" : "gbzhitong.server");
        int host = url.indexOf("://");
        if (to == null || host < 0) return url;
        int path = url.indexOf('/', host + 3);
        return to + (path < 0 ? "" : url.substring(path));
    }
}
