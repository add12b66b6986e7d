/*
 * Applies an ImmersionBar setup with keyboard handling enabled right after super.onCreate and
 * keeps the bar in mImmersionBar for subclasses, which can override initImmersionBar to change
 * that setup.
 */
package com.example.asus.gbzhitong.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Activity的基类
 */
public class BaseActivity extends Activity {

    protected ImmersionBar mImmersionBar;

    // 兼容沉浸式
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
    }

    /**
     * 实现沉浸式状态栏
     * 设置 StatusBar 4.4 需要
     */
    public static void setTranslucent(Activity activity) {
        // Adds the translucent-status flag only on API 19 (KITKAT) and above. On older devices the
        // call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //解决软键盘与底部输入框冲突问题
        mImmersionBar = ImmersionBar.with(this)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
