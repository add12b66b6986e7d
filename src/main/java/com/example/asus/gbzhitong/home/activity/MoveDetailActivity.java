package com.example.asus.gbzhitong.home.activity;

import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

/**
 * 搬家详情. The rows of MoveOrderLstAdapter and MoveServiceLstAdapter open it with no extras, so
 * it only shows its layout.
 */
public class MoveDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_detail;
    }

    @Override
    protected void initView() {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
