/*
 * First step of the phone change: the user enters a number, requests a verification code, types it
 * in, and moves on to UpdatePhone2Activity. sendCode posts the number through GetNet and turns the
 * retrievemm status in the reply into a toast; status 103 starts a countdown. The countdown uses a
 * java.util.Timer whose background task decrements mPeriod each second and posts a message to
 * handler. The handler updates the send button on the main thread and calls stopCountdown once the
 * count reaches zero. onDestroy stops the timer and clears pending messages.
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

public class UpdatePhoneActivity extends BaseActivity
{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_submite)
    TextView tvSubmite;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Copied from the fields on click. sendCode reads phone, so phone must be set before sendCode
     * is called.
     */
    String code;
    String phone;

    /**
     * The Handler is created with the default constructor while the activity is built on the main
     * thread, so handleMessage runs there and may touch views. The timer thread only posts message
     * 1 to it.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            // mPeriod has already been decremented on the timer thread. For a 60-second run the
            // ticks show 59s down to 1s, and the message sent when mPeriod reaches 0 stops the
            // countdown.
            if (mPeriod > 0) {
                //显示倒计时
                tvSendCode.setEnabled(false);
                tvSendCode.setText("获取中(" + mPeriod + "s)");
            }
            else {
                //倒计时完成，恢复可用状态，停止计时器
                stopCountdown();
            }
        }
    };

    /**
     * Seconds left in the countdown, set by startCountdown and decremented on the timer thread.
     */
    private long mPeriod;//剩余的时间
    /**
     * Non-null only while a countdown runs; stopCountdown uses it as the flag for whether to reset
     * the button.
     */
    private Timer timer;
    TimerTask timerTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pass;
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
                phone = etPhone.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "請輸入手機號碼");
                    return;
                }

                // sendCode reads the phone field set just above, not the EditText.
                sendCode();
                break;
            case R.id.tv_submite:
                code = etCode.getText().toString();

                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, "請輸入驗證碼");
                    return;
                }
                // Only a non-empty code is required here. This screen stays on the back stack
                // under the next step.
                startActivity(new Intent(this, UpdatePhone2Activity.class));
                break;
        }
    }


    private void sendCode() {
        GetNet net = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("shenfen", MD5Util.getMd5Value("10000000000"));

        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String response) {
                Log.i("成功", response);
                Gson gson = new Gson();
                SendError sendError = gson.fromJson(response, SendError.class);
                // Replies without a retrievemm object, and statuses outside the listed ones, show
                // no message and start no countdown.
                if(sendError!=null&&sendError.getRetrievemm()!=null){
                    if(sendError.getRetrievemm().getStatus()==101){
                        ToastUtils.showToast(UpdatePhoneActivity.this,"手机号码不正确");

                    }else
                        if(sendError.getRetrievemm().getStatus()==102){
                            ToastUtils.showToast(UpdatePhoneActivity.this,"验证码不正确!");
                    }else
                        if(sendError.getRetrievemm().getStatus()==103){
                            ToastUtils.showToast(UpdatePhoneActivity.this,"验证码已发送!");
                            // Starts the countdown only on a confirmed send, so other statuses
                            // leave the button enabled.
                            startCountdown(60);//倒计时60秒
                    }else
                        if(sendError.getRetrievemm().getStatus()==104){
                            ToastUtils.showToast(UpdatePhoneActivity.this,"不明身份!");
                    }
                    else
                        if(sendError.getRetrievemm().getStatus()==105){
                            ToastUtils.showToast(UpdatePhoneActivity.this,"系统繁忙!");
                    }
                    else
                        if(sendError.getRetrievemm().getStatus()==106){
                            ToastUtils.showToast(UpdatePhoneActivity.this,"手机号码未注册!");
                    }  else
                        if(sendError.getRetrievemm().getStatus()==10){
                            ToastUtils.showToast(UpdatePhoneActivity.this,"60秒只能获取一次验证码!");
                    }





                }
            }

            @Override
            public void parseErrorData(String errorData) {
                ToastUtils.showToast(UpdatePhoneActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptretrievemm.php", params);
    }

    //开始倒计时
    public void startCountdown(long period) {

        // The button shows the full period, e.g. 60s, right away, before the first timer run.
        mPeriod = period;
        tvSendCode.setEnabled(false);
        tvSendCode.setText("获取中(" + mPeriod + "s)");
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mPeriod--;
                handler.obtainMessage(1).sendToTarget();
            }
        };

        timer = new Timer();
        // The first run comes after one second and then one every second, so a period of 60
        // reaches 0 after about 60 seconds.
        timer.schedule(timerTask, 1000, 1000);//延时1000ms后执行，1000ms执行一次
    }

    public void stopCountdown() {

        // Acts only while a timer exists, so calling it from onDestroy with no countdown leaves
        // the button alone. cancel stops future runs and purge removes the cancelled task from the
        // queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;

            tvSendCode.setEnabled(true);
            tvSendCode.setText("重新发送");
        }
    }

    @Override
    protected void onDestroy() {
        stopCountdown();
        // Pending countdown messages are dropped, so none reach handleMessage after the views are
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
