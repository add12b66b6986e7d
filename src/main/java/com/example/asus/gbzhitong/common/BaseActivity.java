package com.example.asus.gbzhitong.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.example.asus.gbzhitong.HCFPreference;
import com.pelritix.base.BaseActivitys;

/**
 * Base of the app's screens: shows getLayoutId(), binds its views, then calls initView(). Text is
 * scaled by the font size chosen in the settings (it takes effect on the next start).
 */
public abstract class BaseActivity extends BaseActivitys {

    protected Context mContext;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void attachBaseContext(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.fontScale = Float.parseFloat(HCFPreference.getInstance().getFontSize(base));
        super.attachBaseContext(base.createConfigurationContext(config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public BaseActivity getActivity() {
        return this;
    }

    /** Shows a loading dialog with msg (reused between calls). */
    public void showDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(msg);
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
