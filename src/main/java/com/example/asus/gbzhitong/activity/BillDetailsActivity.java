/*
 * Provides activity_bill_details as the bill details layout; initView does no setup, so the screen
 * shows only that static layout.
 */
package com.example.asus.gbzhitong.activity;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

/**
 * 账单详情
 */
public class BillDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void initView() {

    }


}
