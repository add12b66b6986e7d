/*
 * Shows the activity_child_care_detail layout through BaseActivity's getLayoutId hook, and
 * initView does nothing with the views.
 */
package com.example.asus.gbzhitong.home;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

public class ChildCareDetailActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_care_detail;
    }

    @Override
    protected void initView() {

    }
}
