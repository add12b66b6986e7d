/*
 * Registers a user with a name, phone and password, and requests a verification code with a
 * 60-second resend lockout. onViewClicked handles all taps. The code request and the registration
 * both go through request, whose single listener tells the two replies apart by whether a
 * retrievemm object is present. The countdown timer is kept in a field so onDestroy can cancel it,
 * and the agreement dialog is created once in initView and reused on each tap.
 */
package com.example.asus.gbzhitong.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.SendError;
import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.dialog.AgreementDialog;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpConstantApi;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;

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
    /**
     * true means the password is masked right now, so the next eye tap reveals it.
     */
    private Boolean showPassword = true;
    /**
     * Null until a code is sent. onDestroy cancels it so that no tick updates the button after the
     * activity is gone.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
       agreementDialog=new AgreementDialog(RegisteredActivity.this);
       // The password starts masked, matching showPassword = true.
       etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }


    @OnClick({R.id.iv_back, R.id.et_send, R.id.et_address, R.id.eyes_look, R.id.tv_agreement,R.id.ll_reigster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_send:
                // Only emptiness is checked here; the number's format is judged by the status the
                // server sends back.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtils.showToast(this, "請輸入手機號");
                    return;
                }
                HashMap<String, String> code = new HashMap<>();
                code.put("mobile", etPhone.getText().toString());
                // The shenfen value is the MD5 of a fixed string, so it is the same on every
                // request.
                code.put("shenfen", MD5Util.getMd5Value("13000000000"));
                request("https://203.0.113.10/putinetjson/ptretrievemm.php", code);
                break;
            case R.id.et_address:
                // Tapping this view does nothing.
                break;
            case R.id.eyes_look:
                // With showPassword true, a tap shows the open-eye icon and plain text, and the
                // flag becomes false. The next tap restores the closed eye and the masking.
                eyesLook.setImageDrawable(getResources().getDrawable(showPassword ? R.drawable.icon_eye_open : R.drawable.icon_eye_close));
                etPassword.setTransformationMethod(showPassword ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                showPassword = !showPassword;
                break;
            case R.id.tv_agreement:
                agreementDialog.createDialog(new AgreementDialog.ISure() {
                    @Override
                    public void clickSure() {
                        agreementDialog.dismiss();
                    }
                });
                // Tapping outside does not close the dialog; it closes only through its sure
                // button.
                agreementDialog.setCanceledOnTouchOutside(false);
                agreementDialog.show();

                break;
            case R.id.ll_reigster:
                // The checks run in the order name, phone, password, agreement. The first one that
                // fails shows its toast and returns without sending a request.
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtils.showToast(this, "請輸入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtils.showToast(this, "請輸入手機號");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText())) {
                    ToastUtils.showToast(this, "請輸入密碼");
                    return;
                }
                if (!checkbox.isChecked()) {
                    ToastUtils.showToast(this, "請閱讀並同意用戶協議");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("name", etName.getText().toString());
                map.put("mobile", etPhone.getText().toString());
                // The password is sent as typed, with no local length or format rule.
                map.put("password", etPassword.getText().toString());
                request(HttpConstantApi.REGISTER_URL, map);
                break;



        }


    }


    /** Sends the code (door server's retrievemm answer) or the registration (shop server's code). */
    private void request(String url, HashMap<String, String> map) {
        // A new GetNet is built for each request, and one listener handles both kinds of reply.
        GetNet net = new GetNet(this);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
            }

            @Override
            public void parseData(String json) {
                // Gson first maps the body into SendError. A non-null retrievemm marks the code
                // reply; anything else falls through to the HttpResult branch.
                SendError sent = new Gson().fromJson(json, SendError.class);
                if (sent != null && sent.getRetrievemm() != null) {
                    int status = sent.getRetrievemm().getStatus();
                    // 103 means the code was sent and starts the timer. 10 and 101 each get their
                    // own message, and every other status gets the generic failure toast.
                    ToastUtils.showToast(RegisteredActivity.this, status == 103 ? "验证码已发送!" : status == 10 ? "60秒只能获取一次验证码!" : status == 101 ? "手机号码不正确" : "获取验证码失败!");
                    if (status == 103) {
                        // Counts 60000 ms in 1000 ms steps. onTick shows whole seconds by integer
                        // division, so 45500 ms left shows 45s. It also keeps the button disabled,
                        // so no second code request can start during the countdown.
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long left) {
                                etSend.setEnabled(false);
                                etSend.setText("获取中(" + left / 1000 + "s)");
                            }

                            @Override
                            public void onFinish() {
                                etSend.setEnabled(true);
                                etSend.setText("重新发送");
                            }
                        }.start();
                    }
                    // Returning here keeps the code reply from being parsed as a registration
                    // result.
                    return;
                }
                // For a registration reply, the server message is always shown, and only code 200
                // closes the screen.
                HttpResult result = JSON.parseObject(json, HttpResult.class);
                ToastUtils.showToast(RegisteredActivity.this, result.getMessage());
                if (result.getCode() == 200) {
                    finish();
                }
            }

            @Override
            public void parseErrorData(String json) {
                // Network failures in either request show only the generic error string.
                ToastUtils.showToast(RegisteredActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {
            }
        });
        net.getRequestJsonData(url, map);
    }
}
