/*
 * Submits a text evaluation for one repair order, whose id arrives as the "id" extra
 * (RepairDetailActivity supplies it). An empty text stops with a toast. Otherwise the id, the text
 * and the saved token are posted, and a 200 reply shows a toast and closes the screen.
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

public class RepairCommentActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_submite)
    TextView tvSubmite;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * The id is read once when the screen opens, while content is re-read from the EditText on
     * every submit tap.
     */
    private String id, content;

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_suggestion;
    }

    @OnClick({R.id.iv_back, R.id.tv_submite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submite:
                content = etContent.getText().toString();
                // Only a truly empty text is rejected; text made only of spaces is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this, "请填写您对本次服务评价");
                    break;
                }

                submite();
                break;
        }
    }


    private void submite() {
        GetNet post_getEnvelopCode = new GetNet(this);

        // The request is a plain map with no file parts, which is why getRequestJsonData is used
        // here rather than the token-and-files variant.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("evaluate", content);
        map.put("token", HCFPreference.getInstance().getToken(this));
        post_getEnvelopCode.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String arg) {
                Log.i("成功", arg);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(arg, HttpResult.class);
                // Only 200 is treated as success. Every other code, 401 included, just shows the
                // server's message and keeps the screen open so the text is not lost.
                if (httpResult.getCode() == 200) {
                    ToastUtils.showToast(RepairCommentActivity.this, "提交成功");
                    finish();
                } else {
                    ToastUtils.showToast(RepairCommentActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String arg) {
                ToastUtils.showToast(RepairCommentActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache) {

            }
        });

        post_getEnvelopCode.getRequestJsonData("https://api.example/beer/repair/api.php?rec=save_evaluate", map);
    }


}
