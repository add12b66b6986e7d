/*
 * Settings screen that shows the cache size, a font-size label and the latest server version, and
 * sends taps on its rows to navigation, logout, cache clearing, an update check or a deliberate
 * crash. initView builds the two dialogs, measures the cache, starts updateInfo's network request
 * and maps the stored font scale to a label. The request's parseData stores the server version in
 * code and its URL in download_url, which onViewClicked later reads for the update row. Cache
 * clearing runs clearCache on a worker thread, which reports back through handler message 0 so the
 * view is changed on the thread that owns handler.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.version;
import com.example.asus.gbzhitong.common.AppConfig;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.CheckCodeCommentDialog;
import com.example.asus.gbzhitong.dialog.SettingCommentDialog;
import com.example.asus.gbzhitong.dialog.UpdateDialog;
import com.example.asus.gbzhitong.helper.CacheDataManager;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.example.asus.gbzhitong.HCFPreference;
import com.pelritix.widget.view.SwitchButton;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

public class MySettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.them_switch)
    SwitchButton themSwitch;
    @BindView(R.id.send_switch)
    SwitchButton sendSwitch;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_crash)
    LinearLayout llCrash;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.ll_updatePass)
    LinearLayout llUpdatePass;
    @BindView(R.id.ll_updatePhone)
    LinearLayout llUpdatePhone;
    @BindView(R.id.ll_font_size)
    LinearLayout llFontSize;
    @BindView(R.id.ll_log_off)
    TextView llLogOff;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.tv_noUpdate)
    TextView tvNoUpdate;
    @BindView(R.id.tv_fontSize)
    TextView tvFontSize;
    /**
     * Confirmation dialog used by showDialog for logout; it is created once in initView and reused
     * on every tap.
     */
    SettingCommentDialog myDialog;
    /**
     * Reused by the update row to report that no newer version exists.
     */
    CheckCodeCommentDialog checkCodeCommentDialog;
    /**
     * Server version from the last successful version request; it stays 0 until parseData sets it,
     * and onViewClicked compares it with AppConfig's version code.
     */
    int code;
    /**
     * Download URL from the same response, passed to the update dialog; it is null until the
     * response arrives.
     */
    String download_url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void initView() {
        myDialog = new SettingCommentDialog(this);
        checkCodeCommentDialog = new CheckCodeCommentDialog(this);
        try {
            // Any exception while measuring the cache only prints a stack trace and leaves the
            // layout's text in tvCache.
            String cache_size = CacheDataManager.getTotalCacheSize(this);
            tvCache.setText(cache_size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the version request whose response fills code, download_url and tvUpdata.
        updateInfo();
        themSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {

            }
        });

        // The stored scale is matched as an exact string, so "1" would not match "1.0"; a value
        // outside the five listed leaves tvFontSize with its layout text.
        if (HCFPreference.getInstance().getFontSize(this).equals("0.85")) {
            tvFontSize.setText("小");
        } else if (HCFPreference.getInstance().getFontSize(this).equals("1.0")) {
            tvFontSize.setText("标准");
        } else if (HCFPreference.getInstance().getFontSize(this).equals("1.15")) {
            tvFontSize.setText("大");
        } else if (HCFPreference.getInstance().getFontSize(this).equals("1.3")) {
            tvFontSize.setText("超大");
        } else if (HCFPreference.getInstance().getFontSize(this).equals("1.45")) {
            tvFontSize.setText("特大");
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_cache, R.id.ll_crash, R.id.tv_cache, R.id.ll_update, R.id.ll_updatePass, R.id.ll_updatePhone, R.id.ll_font_size, R.id.ll_log_off})
    public void onViewClicked(View view) {
        // Only the three navigation rows set intent; every other case leaves it null, so the
        // startActivity call at the end is skipped.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_log_off:
                showDialog();
                break;
            case R.id.ll_font_size:
                intent = new Intent(this, UpdateFontSizeActivity.class);
                break;
            case R.id.ll_update: {
                // Compared as doubles; while code is still 0 because no version response has
                // arrived, the update dialog opens only if AppConfig's version is negative. The
                // local side here is AppConfig's value, while the tvUpdata label is decided with
                // getAppVersionCode.
                if (Double.valueOf(code) > Double.valueOf(AppConfig.getVersionCode())) {
                    // Only the download URL comes from the server; the version name and the change
                    // log are fixed text.
                    UpdateDialog.Builder builder = new UpdateDialog.Builder(this)
                            .setVersionName("1.0.1")
                            .setForceUpdate(false)
                            .setUpdateLog("修复Bug\n优化用户体验")
                            .setDownloadUrl(download_url);
                    builder.show();
                } else {
                    // Both buttons of this dialog only dismiss it.
                    checkCodeCommentDialog.createDialog(new CheckCodeCommentDialog.ISure() {
                        @Override
                        public void clickSure() {
                            if (checkCodeCommentDialog != null && checkCodeCommentDialog.isShowing()) {
                                checkCodeCommentDialog.dismiss();
                            }
                        }

                        @Override
                        public void clickPositive() {
                            if (checkCodeCommentDialog != null && checkCodeCommentDialog.isShowing()) {
                                checkCodeCommentDialog.dismiss();
                            }
                        }
                    }, "檢查版本", "當前已是最新版本", "確認");
                    checkCodeCommentDialog.setCanceledOnTouchOutside(true);
                    checkCodeCommentDialog.show();
                }
            }
            break;
            case R.id.ll_updatePass:
                intent = new Intent(this, UpdatePassActivity.class);
                break;
            case R.id.ll_updatePhone:
                intent = new Intent(this, UpdatePhoneActivity.class);
                break;
            case R.id.tv_cache:
            case R.id.ll_cache:
                // Compared with the exact text on screen, so a cache already shown as 0K is not
                // cleared again; the early return also skips the intent check below.
                if (tvCache.getText().toString().equals("0K")) {
                    return;
                }
                // The progress dialog stays up until handler receives message 0 from clearCache.
                showDialog("清理中...");
                new Thread(new clearCache()).start();
                break;
            case R.id.ll_crash:
                // Bugly is closed first, then the exception is thrown out of the click handler
                // uncaught.
                CrashReport.closeBugly();
                throw new IllegalStateException("are you ok?");
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 退出登录
     */
    private void showDialog() {

        // On confirm, a logged-in user's token is overwritten with a single space and the login
        // flag is cleared before LoginActivity opens and this screen finishes; a user who is not
        // logged in only gets a toast.
        myDialog.createDialog(new SettingCommentDialog.ISure() {
            @Override
            public void clickSure() {
                // clickSure acts only while the dialog is still showing, so a callback after
                // dismissal does nothing.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                    // This uses the app-package HCFPreference, not the com.pelritix.base one imported
                    // for font size.
                    if (com.example.asus.gbzhitong.HCFPreference.getInstance().getIsLogin(MySettingActivity.this)) {
                        //清空token值
                        com.example.asus.gbzhitong.HCFPreference.getInstance().setToken(MySettingActivity.this, " ");
                        com.example.asus.gbzhitong.HCFPreference.getInstance().setIsLogin(MySettingActivity.this, false);
                        //跳回登录界面
                        startActivity(new Intent(MySettingActivity.this, LoginActivity.class));
                        // Finishing removes this screen from the back stack, so going back from
                        // the login screen does not return here.
                        finish();
                    } else {
                        ToastUtils.showToast(MySettingActivity.this, "你还未登录！！");
                    }
                }
            }

            @Override
            public void clickPositive() {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        }, "確定要退出登錄嗎?");
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.show();
    }

    /**
     * Clears the cache, waits, and sends message 0, whose handler shows the size measured then.
     * Any exception is swallowed and nothing is sent.
     */
    class clearCache implements Runnable {
        @Override
        public void run() {
            try {
                // Runs on the worker thread started in onViewClicked, which keeps the file work
                // off the UI thread.
                CacheDataManager.clearAllCache(MySettingActivity.this);
                // A fixed 3000 ms pause before the clear is reported.
                Thread.sleep(3000);
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity, the main thread; that is why handleMessage may change tvCache.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Hides the progress dialog shown before clearCache started, then measures
                    // again so tvCache shows what remains after clearing.
                    hideDialog();
                    Toast.makeText(MySettingActivity.this, "清理完成", Toast.LENGTH_SHORT).show();
                    try {
                        String cacheSize = CacheDataManager.getTotalCacheSize(MySettingActivity.this);
                        tvCache.setText(cacheSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }
        }
    };

    /**
     * 查询版本信息
     */
    private void updateInfo() {
        GetNet getNet = new GetNet(this.getActivity());
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                // A null bean, which Gson returns for empty input, leaves code, download_url and
                // the label as they were.
                version bean = new Gson().fromJson(data, version.class);
                if (bean != null) {
                    // Example: a server version of 12 and an installed version of 11 make tvUpdata
                    // show 12; an equal or lower server version shows the no-update text.
                    long x = getAppVersionCode(MySettingActivity.this.getActivity());
                    Log.i("当前版本号", x + "");
                    // Kept for onViewClicked, which decides on the update dialog from this value.
                    code = bean.getVersion();
                    download_url = bean.getDownload_url();
                    if (code > x) {
                        tvUpdata.setText(code + "");
                    } else {
                        tvUpdata.setText("暂无更新");
                    }
                }
            }

            @Override
            public void parseCacheData(String data) {

            }

            @Override
            public void parseErrorData(String data) {
                // On a failed request, code and download_url keep their previous values, so the
                // update row acts on the last known state.
                ToastUtils.showToast(MySettingActivity.this.getActivity(), getString(R.string.net_error));
            }
        });

        String url = "https://app.example/beer/zhoubianshop/api_v2.php?rec=version&type=1";
        getNet.getRequestJsonData(url);
    }

    //获取apk版本号
    public static long getAppVersionCode(Context mContext) {
        // Returns 0 when the package lookup fails, since versionCode keeps its first value.
        long versionCode = 0;
        try {
            PackageManager packageManager = mContext.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            // getLongVersionCode exists only from API 28, so older devices read the int
            // versionCode field, which widens to long.
            if (Build.VERSION.SDK_INT < 28) {
                versionCode = packageInfo.versionCode;
            } else {
                versionCode = packageInfo.getLongVersionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionCode;
    }

}
