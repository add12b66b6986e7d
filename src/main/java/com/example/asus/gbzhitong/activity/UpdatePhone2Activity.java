/*
 * Second step of changing the phone number: the user enters the new number, requests a
 * verification code, then submits the number with the code. Both buttons go through request, which
 * posts to one of two endpoints via GetNet. The shape of the reply tells which one answered: a
 * retrievemm object means the code request, a jieguo object means the change request. A sent code
 * starts a 60-second CountDownTimer that disables the send button, and onDestroy cancels it. A
 * successful change stores the new number in HCFPreference and closes the screen.
 */
package com.example.asus.gbzhitong.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.Jieguo;
import com.example.asus.gbzhitong.bean.SendError;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;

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
    /**
     * Stays null until a code has been sent, which is why onDestroy checks it before cancelling.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pass2;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, so the timer cannot update tvSendCode after the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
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
                // TextUtils.isEmpty only rejects an empty field. The number's format is not
                // checked here; the server reports a bad number as status 101.
                if (TextUtils.isEmpty(phone.getText())) {
                    ToastUtils.showToast(this, "請輸入手機號碼");
                    return;
                }
                HashMap<String, String> code = new HashMap<>();
                code.put("mobile", phone.getText().toString());
                code.put("shenfen", MD5Util.getMd5Value("10000000000"));
                request("https://203.0.113.10/putinetjson/ptretrievemm.php", code);
                break;
            case R.id.tv_submite:
                // Both the number and the code must be present. Either one missing shows a single
                // combined message and sends nothing.
                if (TextUtils.isEmpty(phone.getText()) || TextUtils.isEmpty(etCode.getText())) {
                    ToastUtils.showToast(this, "請輸入手機號碼和驗證碼");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("shenfen", MD5Util.getMd5Value("10000000000"));
                // usertoke and owner come from the same stored login values used by the password
                // change.
                map.put("usertoke", HCFPreference.getInstance().getToken2(this));
                map.put("owner", HCFPreference.getInstance().getOwner(this));
                map.put("owner_phone", phone.getText().toString());
                map.put("s_code", etCode.getText().toString());
                map.put("action", "up");
                request("https://203.0.113.10/putinetjson/ptuserupdatahk.php", map);
                break;
        }
    }


    /** Sends the code to the new phone (retrievemm answer) or the new phone with it (jieguo answer). */
    private void request(String url, HashMap<String, String> map) {
        GetNet net = new GetNet(this);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
            }

            @Override
            public void parseData(String json) {
                // The body is parsed twice, once for each possible shape. The retrievemm wrapper
                // is checked first, so a reply carrying both is treated as a code answer. A reply
                // with neither shows nothing.
                SendError sent = new Gson().fromJson(json, SendError.class);
                Jieguo result = new Gson().fromJson(json, Jieguo.class);
                if (sent != null && sent.getRetrievemm() != null) {
                    int status = sent.getRetrievemm().getStatus();
                    // Status 103 means the code was sent, 10 means the 60-second limit was hit,
                    // and 101 means a bad number. Any other status, such as 102, falls through to
                    // the generic failure message.
                    ToastUtils.showToast(UpdatePhone2Activity.this, status == 103 ? "验证码已发送!" : status == 10 ? "60秒只能获取一次验证码!" : status == 101 ? "手机号码不正确" : "获取验证码失败!");
                    if (status == 103) {
                        // The timer runs 60000 ms with a tick every 1000 ms. left / 1000 drops the
                        // fraction, so a tick at 59500 ms left shows 59s. The button stays
                        // disabled until onFinish.
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long left) {
                                tvSendCode.setEnabled(false);
                                tvSendCode.setText("获取中(" + left / 1000 + "s)");
                            }

                            @Override
                            public void onFinish() {
                                // onFinish re-enables the button and changes its label to a resend
                                // prompt.
                                tvSendCode.setEnabled(true);
                                tvSendCode.setText("重新发送");
                            }
                        }.start();
                    }
                } else if (result != null && result.getJieguo() != null) {
                    int status = result.getJieguo().getStatus();
                    // Status 1 means the number was changed, 2 means it is already registered, and
                    // 3 means unknown identity. Every other status shows the wrong-code message.
                    ToastUtils.showToast(UpdatePhone2Activity.this, status == 1 ? "手機號碼已修改！" : status == 2 ? "該手機號碼已註冊！" : status == 3 ? "不明身份！" : "驗證碼不正確！");
                    if (status == 1) {
                        // The number stored is read again from the field at reply time, and finish
                        // then returns to the previous screen.
                        HCFPreference.getInstance().setUserNumber(UpdatePhone2Activity.this, phone.getText().toString());
                        finish();
                    }
                }
            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(UpdatePhone2Activity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {
            }
        });
        net.getRequestJsonData(url, map);
    }
}
