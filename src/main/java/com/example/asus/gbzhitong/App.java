package com.example.asus.gbzhitong;

import android.app.Application;
import android.content.Context;

import com.example.asus.gbzhitong.helper.ToastUtils;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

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
    }
}
