package com.example.asus.gbzhitong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

public class UpdatePhone2Activity extends BaseActivity
{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_phone)
    EditText phone;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_submite)
    TextView tvSubmite;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pass2;
    }

    @Override
    protected void initView() {

    }


    @OnClick({R.id.back, R.id.tv_send_code, R.id.tv_submite})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_send_code:
                break;
            case R.id.tv_submite:

                break;
        }
    }


}
