package com.example.asus.gbzhitong.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.AgreementDialog;

/**
 * Registration screen. The agreement text opens a dialog that only its sure button closes.
 */
public class RegisteredActivity extends BaseActivity {
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.ll_reigster)
    LinearLayout llReigster;
    AgreementDialog agreementDialog;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_send)
    TextView etSend;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.eyes_look)
    ImageView eyesLook;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
       // The dialog is created once here and reused on every tap of the agreement text.
       agreementDialog=new AgreementDialog(RegisteredActivity.this);

    }


    @OnClick({R.id.iv_back, R.id.et_send, R.id.et_address, R.id.eyes_look, R.id.tv_agreement,R.id.ll_reigster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_send:
                break;
            case R.id.et_address:
                break;
            case R.id.eyes_look:
                break;
            case R.id.tv_agreement:
                // A new listener is passed on each tap. Confirming only dismisses the dialog and
                // leaves the checkbox unchanged.
                agreementDialog.createDialog(new AgreementDialog.ISure() {
                    @Override
                    public void clickSure() {
                        agreementDialog.dismiss();
                    }
                });
                // Touches outside the dialog are ignored, so only the sure button or the back key
                // closes it.
                agreementDialog.setCanceledOnTouchOutside(false);
                agreementDialog.show();

                break;
            case R.id.ll_reigster:

                break;



        }


    }


}
