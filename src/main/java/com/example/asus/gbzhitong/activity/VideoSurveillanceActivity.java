/*
 * Shows a fixed layout with a back button that closes the screen; initView does nothing, so the
 * inflated layout, including its no-data view, appears unchanged.
 */
package com.example.asus.gbzhitong.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

//视频监控的界面
public class VideoSurveillanceActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_surveillance;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
