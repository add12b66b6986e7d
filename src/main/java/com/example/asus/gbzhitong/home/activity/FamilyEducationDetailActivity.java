/*
 * Inflates activity_family_education_detail and leaves initView empty, so the screen shows only
 * what that layout declares.
 */
package com.example.asus.gbzhitong.home.activity;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

public class FamilyEducationDetailActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_education_detail;
    }

    @Override
    protected void initView() {

    }
}
