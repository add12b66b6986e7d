/*
 * Runs the first step of a password reset. The user enters a phone number, requests a verification
 * code, and then moves to SurePasswordActivity carrying only the typed code. sendCode posts the
 * number with an MD5 digest of a fixed string and shows a toast for each known status value. Only
 * status 103 starts a 60-second countdown on the send button. The countdown decrements mPeriod on
 * a Timer thread and posts to handler, which updates the button and calls stopCountdown at zero;
 * onDestroy stops the timer and drops queued messages.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import java.util.Timer;
import java.util.TimerTask;

public class SettPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_send)
    TextView etSend;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    TimerTask timerTask;
    private Timer timer;
    private long mPeriod;
    /**
     * phone is captured when the send button is tapped and read later by sendCode; code is read
     * when moving to the next step.
     */
    String code, phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sett_password;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.et_send, R.id.iv_back, R.id.ll_next, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_send:
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "請輸入手機號");
                    return;
                }
                sendCode();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_next:
                code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, "請輸入驗證碼");
                    return;
                }
                Intent intent = new Intent(this, SurePasswordActivity.class);
                // Only the code is passed on; the phone number typed here is not put in the
                // intent.
                intent.putExtra("code", code);
                startActivity(intent);
                break;
            case R.id.tv_login:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    private void sendCode() {
        GetNet mGetNet = new GetNet(this);
        final HashMap<String, String> mMap = new HashMap<>();
        mMap.put("mobile", phone);
        // The shenfen value is the MD5 digest of a fixed string, so it is the same for every
        // request.
        mMap.put("shenfen", MD5Util.getMd5Value("13000000000"));
        mGetNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                Gson mGson = new Gson();
                SendError sendError = mGson.fromJson(json, SendError.class);

                // A null body or missing retrievemm part is ignored, and a status outside the
                // listed ones shows no message.
                if (sendError != null && sendError.getRetrievemm() != null) {
                    if (sendError.getRetrievemm().getStatus() == 101) {
                        ToastUtils.showToast(SettPasswordActivity.this, "手机号码不正确");
                    } else if (sendError.getRetrievemm().getStatus() == 102) {
                        ToastUtils.showToast(SettPasswordActivity.this, "验证码不正确!");
                    } else if (sendError.getRetrievemm().getStatus() == 103) {
                        ToastUtils.showToast(SettPasswordActivity.this, "验证码已发送!");
                        // Only a sent code starts the countdown, so the button stays enabled after
                        // every other status.
                        startCountdown(60);
                    } else if (sendError.getRetrievemm().getStatus() == 104) {
                        ToastUtils.showToast(SettPasswordActivity.this, "不明身份!");
                    } else if (sendError.getRetrievemm().getStatus() == 105) {
                        ToastUtils.showToast(SettPasswordActivity.this, "系统繁忙!");
                    } else if (sendError.getRetrievemm().getStatus() == 106) {
                        ToastUtils.showToast(SettPasswordActivity.this, "手机号码未注册!");
                    }else if (sendError.getRetrievemm().getStatus() == 10) {
                        ToastUtils.showToast(SettPasswordActivity.this, "60秒只能获取一次验证码!");
                    }

                }

            }

            @Override
            public void parseErrorData(String json) {

                ToastUtils.showToast(SettPasswordActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }

        });
        mGetNet.getRequestJsonData("https://203.0.113.10/putinetjson/ptretrievemm.php", mMap);
    }

    /**
     * Handles each tick on the thread whose looper it was created on, so the button is only
     * touched there rather than on the Timer thread. It checks the value already decremented by
     * the task.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Trace for 60: the button shows 60s at once, the first tick after one second shows
            // 59s, and the sixtieth tick brings mPeriod to 0 and calls stopCountdown.
            if (mPeriod > 0) {
                etSend.setEnabled(false);
                etSend.setText("获取中(" + mPeriod + "s)");
            } else {
                stopCountdown();
            }
        }
    };

    /**
     * Starting again while a countdown runs replaces the timer field, and the earlier Timer is
     * then no longer reachable from stopCountdown.
     */
    public void startCountdown(long time) {
        mPeriod = time;
        etSend.setEnabled(false);
        etSend.setText("获取中(" + mPeriod + "s)");
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mPeriod--;
                Message msg = handler.obtainMessage(1);

                msg.sendToTarget();
            }
        };

        timer = new Timer();
        // The first tick comes after one second and then one arrives each second, matching the
        // one-second steps shown on the button.
        timer.schedule(timerTask, 1000, 1000);
    }

    public void stopCountdown() {
        // The null check makes repeated calls harmless, and the button is re-enabled with the
        // resend text only when a timer was running.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            etSend.setEnabled(true);
            etSend.setText("重新发送");
        }
    }

    @Override
    protected void onDestroy() {
        stopCountdown();
        // Removes any tick already queued so handleMessage does not run on views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
