/*
 * Shows the about screen: getLayoutId names activity_about as its layout, initView does no setup,
 * and a tap on the back view finishes the activity.
 */
package com.example.asus.gbzhitong.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
