/*
 * Shows a web page inside the app under a title bar. Callers start it through startWebViewIntent,
 * which puts the title and URL into the Intent extras under KEY_TITLE and KEY_URL. initView reads
 * them back, loads the URL if present, and configures the WebView. An inner client keeps link
 * navigation inside the view, and the back key steps through page history before closing the
 * screen.
 */
package com.example.asus.gbzhitong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

/**
 * 自定义的webview
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.about_webview)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    private String title;


    public static void startWebViewIntent(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra(KEY_URL);
        // A null or empty URL leaves the WebView blank, and a missing title leaves the layout's
        // default text.
        if (!TextUtils.isEmpty(url) ) {
            webView.loadUrl(url);
        }
        title = getIntent().getStringExtra(KEY_TITLE);
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        WebSettings settings = webView.getSettings();
        //支持js交互
        settings.setJavaScriptEnabled(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //支持放大缩小
        settings.setBuiltInZoomControls(true);

        //当WebView调用loadUrl时,所加载的URL需要重定向的话,
        //或者你想在WebView开始加载或完成加载一个URL时得到通知,设置了WebViewClient.
        webView.setWebViewClient(new webViewClient());
        //https页面按兼容模式加载http资源（不加载http脚本等主动内容）
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    //覆盖掉intent 避免跳转到手机中安装有浏览此类app
    private class webViewClient extends WebViewClient {
        /**
         * Returning true after loading the URL into the same view means every link opens inside
         * this WebView rather than being handed to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    //响应系统按键

    /**
     * 按键响应，再显示网页的同时，按下返回键时执行逻辑：网页回退（若网页历史不存在，则关闭当前页面）
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // 设置webView回退
            webView.goBack();
            // Consumes the back key while the page has history, so the activity stays open.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 结束Activity（销毁）
            finish();
        }
        // A back press with no history finishes the activity and then falls through to here; other
        // keys also return false without calling super.onKeyDown.
        return false;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
