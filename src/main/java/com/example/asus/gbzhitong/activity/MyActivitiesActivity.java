/*
 * Shows the my-activities layout with no data loading or setup; the back image is its only
 * behaviour and closes the screen.
 */
package com.example.asus.gbzhitong.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

public class MyActivitiesActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_activities;
    }

    @Override
    protected void initView() {

    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
