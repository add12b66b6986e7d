package com.example.asus.gbzhitong.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.SuggestHistory;
import com.example.asus.gbzhitong.common.BaseActivity;

/**
 *建议详情
 * Shows the feedback entry passed as "data", and its type's name as "type", by
 * SuggestHistoryActivity. home.SuggestionActivity opens it with no extras, and then the fields
 * stay empty.
 */
public class SuggestDetailActivity extends BaseActivity {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugges_detail;
    }

    @Override
    protected void initView() {
        SuggestHistory.ListBean bean = (SuggestHistory.ListBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            tvType.setText(getIntent().getStringExtra("type"));
            tvContent.setText(bean.getContent());
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
