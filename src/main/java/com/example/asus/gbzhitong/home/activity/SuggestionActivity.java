/*
 * Shows the complaints and suggestions menu, where the back view closes the screen and the first
 * row opens SuggestDetailActivity.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.SuggestDetailActivity;
import com.example.asus.gbzhitong.common.BaseActivity;

/**
 * 投诉建议
 */
public class SuggestionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initView() {

    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_more1)
    LinearLayout llMore1;
    @BindView(R.id.ll_more2)
    LinearLayout llMore2;
    @BindView(R.id.ll_more3)
    LinearLayout llMore3;

    /**
     * All four views are routed to this method, but only iv_back and ll_more1 have a case; clicks
     * on ll_more2 and ll_more3 match no case, so nothing happens.
     */
    @OnClick({R.id.iv_back, R.id.ll_more1, R.id.ll_more2, R.id.ll_more3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_more1:
                startActivity(new Intent(this,SuggestDetailActivity.class));
                break;
        }
    }
}
