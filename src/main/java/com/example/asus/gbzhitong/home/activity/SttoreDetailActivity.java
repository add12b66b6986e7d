/*
 * Shows the store detail layout without loading any data; the back view only closes the screen.
 */
package com.example.asus.gbzhitong.home.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

/**
 * 商家详情
 */
public class SttoreDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sttore_detail;
    }

    @Override
    protected void initView() {

    }

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
