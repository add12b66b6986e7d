/*
 * Settings screen that shows the cache size and checks the server for a newer app version. Taps
 * lead to password change, the privacy policy and user agreement web pages, cache clearing,
 * logout, an update dialog and a test crash. initView builds the logout dialog, fills the cache
 * label and starts the version request. That response fills the code and download_url fields,
 * which a later tap on the update row reads. Cache clearing runs on a worker thread and reports
 * back to the main thread through the handler with message 0, which refreshes the size label.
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

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.version;
import com.example.asus.gbzhitong.common.AppConfig;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.CommentDialog;
import com.example.asus.gbzhitong.dialog.UpdateDialog;
import com.example.asus.gbzhitong.helper.CacheDataManager;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_updatePass)
    LinearLayout llUpdatePass;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.ll_user_agreements)
    LinearLayout llUserAgreements;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.ll_log_off)
    LinearLayout llLogOff;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.ll_crash)
    LinearLayout llCrash;
    @BindView(R.id.tv_noUpdate)
    TextView tvNoUpdate;
    /**
     * Built once in initView and reused by every showDialog call, so it must exist before the
     * logout row can be tapped.
     */
    CommentDialog myDialog;
    /**
     * Latest version code from the server; stays 0 until updateInfo's response is parsed.
     */
    int code;
    /**
     * Download address from the same response; null until then and handed to UpdateDialog.
     */
    String download_url;



    @Override
    protected void initView() {
        myDialog = new CommentDialog(this);
        // getTotalCacheSize may throw; on failure the label keeps whatever text the layout gives
        // it.
        try {
            tvCache.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateInfo();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.iv_back, R.id.ll_updatePass, R.id.ll_log_off, R.id.ll_crash, R.id.ll_cache, R.id.ll_privacy_policy, R.id.ll_update, R.id.ll_user_agreements, R.id.tv_cache})
    public void onViewClicked(View view) {
        // Only the password case sets it; the other cases finish, open a page, start work or show
        // a dialog themselves.
        Intent it = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_updatePass:
                it = new Intent(this, SettPasswordActivity.class);
                break;
            case R.id.ll_privacy_policy:
                WebViewActivity.startWebViewIntent(this, "隐私政策", "https://shop.example/privacy/");
                break;
            case R.id.ll_user_agreements:
                WebViewActivity.startWebViewIntent(this, "用户协议", "https://shop.example/agreement/");
                break;
            // The label and the row both start a fresh thread, so repeated taps run several clears
            // at once, each posting its own toast.
            case R.id.tv_cache:
                new Thread(new clearCache()).start();
                break;
            case R.id.ll_cache:
                new Thread(new clearCache()).start();
                break;
            case R.id.ll_log_off:
                showDialog();
                break;

            case R.id.ll_update:
                // Compares the server code with AppConfig.getVersionCode(); e.g. server 3 against
                // local 2 opens the dialog, while 2 against 2 does nothing. Before the version
                // response arrives code is 0.
                if (Double.valueOf(code) > Double.valueOf(AppConfig.getVersionCode())) {
                    // Version name and update log are fixed text; only the download URL comes from
                    // the server, and setForceUpdate(false) leaves the dialog dismissible.
                    new UpdateDialog.Builder(this)
                            // 版本名
                            .setVersionName("1.0.1")
                            .setForceUpdate(false)
                            // 更新日志
                            .setUpdateLog("修复Bug\n优化用户体验")
                            // 下载地址
                            .setDownloadUrl(download_url)
                            .show();
                }
                break;
            case R.id.ll_crash:
                // Bugly crash reporting is switched off first, then the unchecked exception leaves
                // onViewClicked uncaught and ends the app.
                CrashReport.closeBugly();
                throw new IllegalStateException("are you ok?");
        }
        if (it != null) {
            startActivity(it);
        }
    }

    /**
     * 弹出确认退出登录对话框
     */
    private void showDialog() {
        // The two callbacks and the confirm text ("Are you sure you want to log out?") are handed
        // to the dialog together.
        myDialog.createDialog(new CommentDialog.ISure() {
            @Override
            public void clickSure() {
                // Acts only while the dialog is visible, so a stale callback after dismissal
                // changes nothing.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                    //退出登录
                    if (HCFPreference.getInstance().getIsLogin(SettingActivity.this)) {
                        // The token is overwritten with a single space and the login flag cleared
                        // before leaving.
                        HCFPreference.getInstance().setToken(SettingActivity.this, " ");
                        HCFPreference.getInstance().setIsLogin(SettingActivity.this, false);
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        // Finishing after starting LoginActivity keeps Back from returning to this
                        // screen.
                        finish();
                    } else {
                        ToastUtils.showToast(SettingActivity.this, "你还未登录！！");
                    }
                }
            }

            @Override
            public void clickPositive() {
                // The other button only dismisses; no stored state changes.
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }

            }
        }, "确定要退出登录吗?");
        // Outside taps cannot close it, so the user must pick one of the two buttons.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
    }

    /**
     * Created with no Looper argument while the activity is built, so it runs on the main thread
     * and may touch tvCache; only message 0 is handled.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(SettingActivity.this, "清理完成", Toast.LENGTH_SHORT).show();
                //设置文件缓存
                try {
                    tvCache.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Clears the cache off the main thread, then has the handler show the toast and the size left.
     * Any exception is swallowed, with no message shown.
     */
    class clearCache implements Runnable {

        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(SettingActivity.this);
                // The 3000 ms pause means the toast appears at least three seconds after the tap,
                // even if clearing finished sooner.
                Thread.sleep(3000);
                handler.sendEmptyMessage(0);
            } catch (Exception e) {

            }

        }
    }
    /**
     * 获取最新版本信息
     */
    private void updateInfo() {
        GetNet getNet = new GetNet(getActivity());
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void parseData(String jsonData) {
                Log.i("成功",jsonData);
                Gson gson = new Gson();
                // Gson returns null for an empty body, which the check below skips.
                version entity = gson.fromJson(jsonData,version.class);
                if (entity != null) {
                    // Installed version from getAppVersionCode, compared as long against the
                    // server's int.
                    long VersionCode = getAppVersionCode(getActivity());
                    Log.i("当前版本号", VersionCode + "");
                    code = entity.getVersion();
                    download_url = entity.getDownload_url();
                    //判断当前是否要更新
                    if (code > VersionCode) {
                        tvUpdata.setVisibility(View.VISIBLE);
                        tvNoUpdate.setVisibility(View.GONE);
                    } else {
                        // INVISIBLE keeps the label's space so the row layout does not shift.
                        tvUpdata.setVisibility(View.INVISIBLE);
                        tvNoUpdate.setVisibility(View.VISIBLE);
                    }
                }
            }


            @Override
            public void parseCacheData(String jsonData) {

            }

            @Override
            public void parseErrorData(String message) {
                // On error only a toast appears; code and download_url keep their old values.
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }

            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }
        });
        String url = "https://shop.example/beer/zhoubianshop/api_v2.php?rec=version&type=1";

        getNet.getRequestJsonData(url);
    }
    /**
     * 获取当前本地apk的版本
     */
    public static long getAppVersionCode(Context mContext) {
        // Returned as 0 when the package lookup fails.
        long versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageInfo pi = mContext.getApplicationContext().getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0);
            // From API 28 the long code also carries versionCodeMajor in its upper 32 bits; older
            // platforms only have the int field.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = pi.getLongVersionCode();
            } else {
                versionCode = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionCode;
    }

}
