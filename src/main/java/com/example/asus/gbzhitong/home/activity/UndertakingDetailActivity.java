/*
 * Screen that loads activity_undertaking_detail and adds no setup of its own in initView.
 */
package com.example.asus.gbzhitong.home.activity;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

public class UndertakingDetailActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_undertaking_detail;
    }

    @Override
    protected void initView() {

    }


}
