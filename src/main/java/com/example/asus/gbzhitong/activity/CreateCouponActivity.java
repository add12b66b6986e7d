/*
 * Submits a coupon code typed by the user for the shop_id passed in the intent. submite sends the
 * stored token, shop_id and the text of etCode through GetNet. On code 200 it brings an existing
 * CouponActivity back to the top and closes itself; on any other code it shows a toast saying the
 * code is wrong.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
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
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class CreateCouponActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    String shop_id;

    @Override
    protected void initView() {
        // Read once here and reused by every submission from this screen.
        shop_id=getIntent().getStringExtra("shop_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_coupon;
    }
    private  void submite(){
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", HCFPreference.getInstance().getToken(this));
        map.put("shop_id",shop_id);
        // The field text is sent unchecked; an empty field goes out as an empty string and is left
        // for the server to accept or reject.
        map.put("card_no",etCode.getText().toString());
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult httpResult=JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode()==200){
                   // CLEAR_TOP with SINGLE_TOP reuses the CouponActivity already in the stack and
                   // removes the screens above it, so its onResume runs again and reloads the list
                   // with the new coupon.
                   startActivity(new Intent(CreateCouponActivity.this,CouponActivity.class)
                           .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                   finish();
                }else {
                    // Every non-200 code, whatever its cause, is reported to the user as a wrong
                    // coupon code; the server's message is not shown.
                    ToastUtils.showToast(CreateCouponActivity.this,"优惠卷编码填写错误");
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(CreateCouponActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        net.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=createCoupon", map);
    }

    @OnClick({R.id.back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sure:
                submite();
                break;
        }
    }
}
