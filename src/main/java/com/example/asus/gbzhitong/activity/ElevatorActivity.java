/*
 * Shows a menu of three image buttons that each open ChoseElevatorActivity, passing which button
 * was picked through a "type" extra, plus a back button.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

/**
 * elevator information
 */
public class ElevatorActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;


    @BindView(R.id.iv_chose)
    ImageView ivChose;

    @BindView(R.id.iv_chose2)
    ImageView ivChose2;

    @BindView(R.id.iv_chose3)
    ImageView ivChose3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elevator;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.iv_back, R.id.iv_chose, R.id.iv_chose2, R.id.iv_chose3})
    public void onViewClicked(View view) {
        // Stays null for back and unknown views, so only the three choice buttons start an
        // activity: iv_chose sends type "1", iv_chose2 "2" and iv_chose3 "3".
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_chose:
                intent = new Intent(getActivity(), ChoseElevatorActivity.class);
                intent.putExtra("type","1");
                break;
            case R.id.iv_chose2:
                intent = new Intent(getActivity(), ChoseElevatorActivity.class);
                intent.putExtra("type","2");
                break;

            case R.id.iv_chose3:
                intent = new Intent(getActivity(), ChoseElevatorActivity.class);
                intent.putExtra("type","3");
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
