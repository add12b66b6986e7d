package com.example.asus.gbzhitong.home.activity;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

/**
 *建议详情
 */
public class SuggesDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugges_detail;
    }

    /**
     * No setup beyond inflating the layout given by getLayoutId.
     */
    @Override
    protected void initView() {

    }
}
