/*
 * Shows a static payment layout whose only behavior is the back button, which finishes the
 * activity; initView does no setup.
 */
package com.example.asus.gbzhitong.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

public class PropPaymentActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prop_payment;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
