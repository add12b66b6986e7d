/*
 * Shows the order submission layout with no data loaded; the back view closes it and the
 * add-address row opens the address form.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

/**
 * 提交订单
 */
public class SubmiteOrderActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submite_order;
    }

    @Override
    protected void initView() {

    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_addd_address)
    LinearLayout llAdddAddress;

    @OnClick({R.id.iv_back, R.id.ll_addd_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_addd_address:
                // Opened with startActivity rather than for a result, so this screen gets nothing
                // back from the address form.
                startActivity(new Intent(this,AddAddresssActivity.class));
                break;
        }
    }
}
