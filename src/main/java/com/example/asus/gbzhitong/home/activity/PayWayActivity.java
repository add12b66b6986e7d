/*
 * Shows one order's number and price from the "data" extra and offers three pay buttons; the pay
 * action sends a WeChat Open SDK PayReq built from the "entity" extra. initView also starts a
 * worker thread (run) that downloads a transaction number into tn and posts it to mHandler. It
 * starts a 30-minute CountDownTimer that rewrites mTvTime every second until onFinish or onDestroy
 * cancels it. The chosen pay method is kept in each button's selected flag, which selectPayType
 * writes and goPay reads. onActivityResult turns a returned "pay_result" extra into a message in a
 * dialog.
 */
package com.example.asus.gbzhitong.home.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.helper.ToastUtils;
import com.example.asus.gbzhitong.home.bean.HKOrderBean;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.util.AppUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class PayWayActivity extends BaseActivity implements Runnable {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.rb_wxpay)
    RadioButton mRbWxpay;
    @BindView(R.id.rb_bankpay)
    RadioButton mRbBankpay;
    @BindView(R.id.tv_orderSn)
    TextView tvOrderSn;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    HKOrderBean.OrderBean data;
    /**
     * Index 0 is rb_alipay, 1 is rb_wxpay and 2 is rb_bankpay. selectPayType and goPay both rely
     * on this order.
     */
    private RadioButton[] payButton;
    private long mCurrentTime;
    private long mTime;

    String orderInfo;

    /**
     * Prepay fields from the "entity" extra. When it is null, goWechatPay shows a toast instead of
     * sending a request.
     */
    PayIdWechatBean.WechatBean entity;
    private IWXAPI mIWXAPI;

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    private static final int SDK_PAY_BANK = 103;

    /**
     * Static, so the last stored code outlives this activity instance and is shared by all of
     * them. selectPayType writes it on every tap.
     */
    private static int pay_type = 1;
    private final String mMode = "01";

    /**
     * The codes 1, 2 and 5 are what onViewClicked passes to selectPayType; they are not array
     * indices. For example, PAY_BANK (5) maps to payButton[2].
     */
    private static final int PAY_ALI = 1;

    private static final int PAY_WEIXIN = 2;

    private static final int PAY_BANK = 5;

    private static final String TN_URL_01 = "http://203.0.113.84:8091/sim/getacptn";

    /**
     * Written by run() on the worker thread. It stays null if the download fails.
     */
    private String tn;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms in 1000 ms steps, so about 1800 ticks. At 125,000 ms left,
     * onTick shows "02:05".
     */
    private CountDownTimer timer = new CountDownTimer(30 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("倒计时", formatTime(millisUntilFinished));
            mTvTime.setText("支付剩余时间  "+formatTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            Log.e("倒计时", "结束");
            mTvTime.setText("支付剩余时间:0");
            timerCancel();
        }
    };
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };


    /**
     * Calling start() on a CountDownTimer begins the full 30 minutes again.
     */
    public void timerStart() {
        if (timer != null) {
            timer.start();
        }
    }

    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void initView() {
        data = (HKOrderBean.OrderBean) getIntent().getSerializableExtra("data");
        entity = (PayIdWechatBean.WechatBean) getIntent().getSerializableExtra("entity");
        tvOrderSn.setText("订单编号: " + data.getOrder_no());
        mTvPrice.setText("￥" + data.getTotal_price());
        mCurrentTime = System.currentTimeMillis() / 1000;
        mTvTime.setText(AppUtils.unixTimeToPay(mTime - mCurrentTime));
        payButton = new RadioButton[3];
        payButton[0] = mRbAlipay;
        payButton[1] = mRbWxpay;
        payButton[2] = mRbBankpay;

        // The same id is used to create the API object and to register the app. sendReq in
        // goWechatPay depends on both calls.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        mIWXAPI.registerApp("WECHAT_APP_ID");

        // Runs run() off the main thread so the network read does not block the UI. Its result
        // comes back through mHandler.
        new Thread(this).start();
        timerStart();
    }

    /**
     * Works as a toggle group. Tapping the already-selected button clears all three; tapping
     * another one selects it alone. Example: PAY_WEIXIN (2) with payButton[1] unselected sets [1]
     * and clears [0] and [2]. Any other code is stored in pay_type but changes no button.
     */
    private void selectPayType(int index) {
        pay_type = index;
        if (index == PAY_ALI) {
            if (payButton[0].isSelected()) {
                payButton[0].setSelected(false);
                payButton[1].setSelected(false);
                payButton[2].setSelected(false);
            } else {
                payButton[0].setSelected(true);
                payButton[1].setSelected(false);
                payButton[2].setSelected(false);
            }
        } else if (index == PAY_WEIXIN) {
            if (payButton[1].isSelected()) {
                payButton[0].setSelected(false);
                payButton[1].setSelected(false);
                payButton[2].setSelected(false);
            } else {
                payButton[0].setSelected(false);
                payButton[1].setSelected(true);
                payButton[2].setSelected(false);
            }
        } else if (index == PAY_BANK) {
            if (payButton[2].isSelected()) {
                payButton[0].setSelected(false);
                payButton[1].setSelected(false);
                payButton[2].setSelected(false);
            } else {
                payButton[0].setSelected(false);
                payButton[1].setSelected(false);
                payButton[2].setSelected(true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_way;
    }

    @OnClick({R.id.iv_back, R.id.rb_alipay, R.id.rb_bankpay, R.id.rb_wxpay, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rb_alipay:
                selectPayType(PAY_ALI);
                break;
            case R.id.rb_bankpay:
                selectPayType(PAY_BANK);
                break;
            case R.id.rb_wxpay:
                selectPayType(PAY_WEIXIN);
                break;
            case R.id.tv_pay:
                goPay();
                break;
            default:
                break;
        }
    }

    /**
     * flag ends up true if at least one of the three buttons is selected. After that, the WeChat
     * request is sent with entity whichever button is chosen.
     */
    private void goPay() {
        boolean flag = false;
        for (RadioButton btn : payButton) {
            if (btn.isSelected()) {
                flag = btn.isSelected();
            }
        }
        if (!flag) {
            ToastUtils.showCenter("请选择支付方式");
            return;
        }
        goWechatPay(entity);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerCancel();
    }

    /**
     * Copies each prepay field into a PayReq. The numeric timestamp goes through String.valueOf
     * because the request field is a string, and extData "3" is sent along with the request.
     */
    private void goWechatPay(PayIdWechatBean.WechatBean entity) {
        if (entity != null) {
            PayReq req = new PayReq();
            req.appId = entity.getAppid();
            req.partnerId = entity.getPartnerid();
            req.prepayId = entity.getPrepayid();
            req.packageValue = entity.getPackageX();
            req.nonceStr = entity.getNoncestr();
            req.timeStamp = String.valueOf(entity.getTimestamp());
            req.sign = entity.getSign();
            req.extData = "3";
            mIWXAPI.sendReq(req);
        } else {
            ToastUtils.showCenter("支付失败");
        }
    }

    private void goAliPay() {
    }

    /**
     * Passes the current tn, which may still be null, to mHandler as an SDK_PAY_BANK message, via
     * a new thread that runs payRunnable2.
     */
    private void goBankPay() {
        Thread payThread2 = new Thread(payRunnable2);
        payThread2.start();

    }

    Runnable payRunnable2 = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = SDK_PAY_BANK;
            msg.obj = tn;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Returns early when no intent comes back. Otherwise the "pay_result" extra must be present,
     * and it is matched case-insensitively against success, fail and cancel. Any other value shows
     * an empty message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String str;
        String result = data.getExtras().getString("pay_result");
        if (result.equalsIgnoreCase("success")) {


            if (data.hasExtra("result_data")) {
                String result_data = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(Boolean.parseBoolean(result_data));
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    verify(dataOrg, sign, mMode);
                } catch (JSONException e) {
                }
            }
            str = "支付成功！";
        } else if (result.equalsIgnoreCase("fail")) {
            str = "支付失败！";
        } else if (result.equalsIgnoreCase("cancel")) {
            str = "用户取消了支付";
        } else {
            str = "";
        }

        // The dialog has one button, and that button only dismisses it. It is built on every
        // non-null result, including the empty-message case.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setMessage(str);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }


    // 验签未实现，总是返回 true
    private boolean verify(String resultData, String sign, String mode) {
        return true;
    }


    // 银联支付
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
    }

    /**
     * Reads the whole response one byte at a time into a ByteArrayOutputStream, then decodes it
     * with the platform default charset. The connect timeout is 120,000 ms (two minutes). Any
     * exception leaves tn null, and the stream is closed in finally either way.
     */
    @Override
    public void run() {
        String tn = null;
        InputStream is = null;
        try {
            URL url = new URL(TN_URL_01);

            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(120000);
            is = conn.getInputStream();
            int ch;
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            while ((ch = is.read()) != -1) {
                bout.write(ch);
            }
            tn = bout.toString();

            bout.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The message is posted even when the download failed, with obj null. Its what stays at
        // the default 0 from obtainMessage.
        this.tn = tn;
        Message msg = mHandler.obtainMessage();
        msg.obj = tn;
        mHandler.sendMessage(msg);
    }

    //倒计时
    public String formatTime(long ms) {

        long s = ms / 1000;
        long ss = s % 60; //秒数

        int min = (int) (s / 60);//分钟

        // Each part gets a leading zero only when it is below 10, and minutes are not capped. So
        // 3,600,000 ms gives "60:00".
        return (min < 10 ? (ss < 10 ? ("0" + min + ":0" + ss) : ("0" + min + ":" + ss)) : (ss < 10 ? (min + ":0" + ss) : (min + ":" + ss)));
    }

}
