/*
 * Feedback form: on submit it checks that content and phone are filled, posts both with the stored
 * token, and on code 200 shows a success toast and closes. initView does nothing; the views come
 * from the annotated fields and the two click cases.
 */
package com.example.asus.gbzhitong.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class SuggestionActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_submite)
    TextView tvSubmite;

    /**
     * Captured from the inputs at click time and read by submite.
     */
    private String phone;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.suggestion;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.iv_back, R.id.tv_submite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submite:

                phone = etPhone.getText().toString();
                content = etContent.getText().toString();

                // Content is checked before phone; the first empty field shows its hint and
                // returns without sending anything.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this, "请输入您的宝贵意见或建议");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请留下手机号码，以便我们回复您");
                    return;
                }
                submite();
                break;
        }
    }
    // 提交意见反馈
    private void submite() {

        final GetNet getNet = new GetNet(this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", phone);
        map.put("content", content);
        map.put("token",  HCFPreference.getInstance().getToken(this));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(json, HttpResult.class);
                if(result.getCode()==200){
                    ToastUtils.showToast(SuggestionActivity.this,"提交成功");
                    // Closing after success returns the user to the previous screen; on a failure
                    // code the form stays open with its text so the user can retry.
                    finish();
                }else {
                    ToastUtils.showToast(SuggestionActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String json) {
                // Network failures show the shared net_error string, not the server's message.
                ToastUtils.showToast(SuggestionActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {
            }
        });


        getNet.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=saveFeedback", map);

    }
}
