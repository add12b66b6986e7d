/*
 * Collects a phone number and a new password typed twice, checks them locally, then posts them
 * with the verification code from the starting Intent to a password-update endpoint and reacts to
 * the numeric status in the reply. initView stores the "code" extra that submite later sends as
 * s_code. A tap on ll_sure fills the phone, passsword and etSurePassword fields before validating
 * them, and submite reads those fields. Only status 103 opens LoginActivity and closes this
 * screen; the other handled statuses just show a toast.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.SendError;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class SurePasswordActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.eyes_look)
    ImageView eyesLook;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.eyes_look2)
    ImageView eyesLook2;
    /**
     * Verification code read from the starting Intent under "code"; it is null if the extra is
     * absent, and is then put into the request map as null.
     */
    private String code;
    /**
     * Toggle flags for the two eye icons: true means the field is masked and the next tap reveals
     * it. Both start true because initView masks both fields.
     */
    private Boolean showPassword = true;
    private Boolean showPassword2 = true;
    /**
     * Filled from the inputs on every ll_sure tap, before validation, and read by submite.
     */
    private String passsword;
    private String etSurePassword;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sure_password;
    }

    @Override
    protected void initView() {
        code = getIntent().getStringExtra("code");
        // Masks both fields at start so they match the initial true value of the toggle flags.
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }


    @OnClick({R.id.eyes_look2,R.id.iv_back, R.id.ll_sure, R.id.tv_login, R.id.eyes_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.eyes_look2:
                // Swapping the transformation method moves the cursor, so setSelection puts it
                // back at the end of the text. The flag then flips so the next tap reverses the
                // change.
                if (showPassword2) {
                    eyesLook2.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_open));
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword2.setSelection(etPassword2.getText().toString().length());
                    showPassword2 = !showPassword2;

                } else {
                    eyesLook2.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_close));
                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword2.setSelection(etPassword2.getText().toString().length());
                    showPassword2 = !showPassword2;
                }


                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sure:
                phone = etPhone.getText().toString();
                passsword = etPassword.getText().toString();
                etSurePassword = etPassword2.getText().toString();
                // Checks run in order and stop at the first failure: empty phone, empty password,
                // empty repeat, then mismatch. The request is sent only when all four pass, and
                // whitespace-only input counts as non-empty.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(passsword)) {
                    ToastUtils.showToast(this, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(etSurePassword)) {
                    ToastUtils.showToast(this, "请重复输入密码");
                    return;
                }
                // Exact string comparison, so "abc" and "abc " differ and are rejected.
                if (!passsword.equals(etSurePassword)) {
                    ToastUtils.showToast(this, "两次输入的密码不一致");
                    return;
                }
                submite();

                break;
            case R.id.tv_login:
                Intent intent2 = new Intent(this, LoginActivity.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.eyes_look:
                if (showPassword) {
                    eyesLook.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_open));
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                    showPassword = !showPassword;

                } else {
                    eyesLook.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_close));
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                    showPassword = !showPassword;
                }
                break;


        }
    }

    private void submite() {
        // Builds the form parameters: the phone and password as typed, and the code from the
        // Intent.
        GetNet getNet = new GetNet(this);
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("s_mobile", phone);
        stringStringHashMap.put("s_code", code);
        stringStringHashMap.put("updatemm", passsword);
        // shenfen carries the MD5 of a fixed literal, so it has the same value on every call.
        stringStringHashMap.put("shenfen", MD5Util.getMd5Value("13900000000"));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                // Gson returns null for an empty reply. The nested null checks skip that case and
                // also a reply without a retrievemm object, so nothing is shown for either.
                SendError systemMessage = gson.fromJson(data, SendError.class);
                if (systemMessage != null) {
                    if (systemMessage.getRetrievemm() != null) {
                        // Each listed status maps to its own toast. 103 is the success case and
                        // opens LoginActivity, then finishes. A status not listed here produces no
                        // visible reaction.
                        if (systemMessage.getRetrievemm().getStatus() == 101) {
                            ToastUtils.showToast(SurePasswordActivity.this, "手机号码或验证码不正确");
                        } else if (systemMessage.getRetrievemm().getStatus() == 102) {
                            ToastUtils.showToast(SurePasswordActivity.this, "验证码不正确!");
                        } else if (systemMessage.getRetrievemm().getStatus() == 103) {

                            ToastUtils.showToast(SurePasswordActivity.this, "修改成功!");
                            Intent intent = new Intent(SurePasswordActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (systemMessage.getRetrievemm().getStatus() == 104) {

                            ToastUtils.showToast(SurePasswordActivity.this, "不明身份!");
                        } else if (systemMessage.getRetrievemm().getStatus() == 105) {
                            ToastUtils.showToast(SurePasswordActivity.this, "系统繁忙!");
                        } else if (systemMessage.getRetrievemm().getStatus() == 106) {
                            ToastUtils.showToast(SurePasswordActivity.this, "密码不能少于6位!");
                        } else if (systemMessage.getRetrievemm().getStatus() == 10) {
                            ToastUtils.showToast(SurePasswordActivity.this, "60秒只能获取一次验证码!");
                        }
                    }
                }

            }

            @Override
            public void parseCacheData(String data) {

            }

            @Override
            public void parseErrorData(String data) {
                // Any error reply shows the generic network-error string, whatever its content.
                ToastUtils.showToast(SurePasswordActivity.this, getString(R.string.net_error));
            }
        });

        getNet.getRequestJsonData("https://203.0.113.10/putinetjson/ptupdatemm.php", stringStringHashMap);
    }
}
