/*
 * Shows one notice. initView reads the "id" extra, and getNotice posts it as "hdsf" with a hash of
 * a fixed string, a stored token and an owner value. The reply is first read as an error envelope.
 * If it has an index_putinet block, only the statuses "2", "3" and "10" show a toast, and nothing
 * is rendered. Without that block, the reply is parsed as NoticeDetail, and its title, start time
 * and HTML content fill the three text views.
 */
package com.example.asus.gbzhitong.activity;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.NoticeDetail;
import com.example.asus.gbzhitong.bean.NoticeError;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class NoticeDetailsActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Notice identifier from the "id" extra. NoticeListActivity fills it with the tapped item's
     * hdsf value.
     */
    String id;

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        id=getIntent().getStringExtra("id");
        // The request is sent once, while the view is set up. There is no retry or refresh on this
        // screen.
        getNotice();

    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_notice_details;

    }



    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void getNotice() {
        GetNet mGetNet = new GetNet(this);
        HashMap<String, String> params =new HashMap<>();
        // The identity parameter is the MD5 hash of a fixed string, not of the signed-in user's
        // number.
        params.put("shenfen", MD5Util.getMd5Value("13000000000"));
        params.put("usertoke",HCFPreference.getInstance().getToken2(this));
        params.put("owner", HCFPreference.getInstance().getOwner(this));
        params.put("hdsf",id);
        mGetNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String url) {
                Logger.e("获取公告详情成功"+url);
                Gson gson =new Gson();
                NoticeError noticeError = gson.fromJson(url, NoticeError.class);
                // Whether index_putinet is present decides the branch. A present block with any
                // other status shows nothing and does not fall through to the detail parse.
                if (noticeError != null && noticeError.getIndex_putinet() != null) {
                    if (noticeError.getIndex_putinet().getStatus().equals("2")){
                        ToastUtils.showToast(NoticeDetailsActivity.this,"手机号码或密码不正确!");
                    }else if (noticeError.getIndex_putinet().getStatus().equals("3"))
                    {
                        ToastUtils.showToast(NoticeDetailsActivity.this,"不明身份!");

                    }else if (noticeError.getIndex_putinet().getStatus().equals("10"))
                    {
                        ToastUtils.showToast(NoticeDetailsActivity.this,"不要恶意刷新!");

                    }
                }else {
                    // The same reply text is parsed a second time, this time as the detail shape.
                    NoticeDetail noticeData=gson.fromJson(url,NoticeDetail.class);
                    if (noticeData!=null){
                        tvTitle.setText(noticeData.getHuodong().getTitle());
                        tvTime.setText(noticeData.getHuodong().getS_time());
                        Spanned obj;
                        // From API 24 the mode-taking fromHtml is used with FROM_HTML_MODE_LEGACY.
                        // Earlier versions use the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            obj = Html.fromHtml(noticeData.getHuodong().getContent(),Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            obj = Html.fromHtml(noticeData.getHuodong().getContent());
                        }

                        tvContent.setText(obj);

                    }

                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(NoticeDetailsActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        mGetNet.getRequestJsonData("https://203.0.113.10/putinetjson/ptnotice_xx.php", params);
    }

}
