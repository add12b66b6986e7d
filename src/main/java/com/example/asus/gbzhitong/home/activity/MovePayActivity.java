/*
 * Shows an order's number and price, lets the user pick one of three payment options, and starts a
 * WeChat payment when the pay button is tapped. The order data comes from the launching Intent.
 * The prepared WeChat request fields arrive as a serialized bean, which goPay turns into a PayReq.
 * When the view is set up, the activity also runs itself on a worker thread to download a
 * transaction number into tn. Worker threads post their results to mHandler, which handles them on
 * the main thread with toasts or dialogs. A 30-minute countdown keeps the remaining-time label
 * current, and onActivityResult reports the result extras of a returned payment screen in a
 * dialog.
 */
package com.example.asus.gbzhitong.home.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.helper.ToastUtils;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.home.bean.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Implements Runnable so that initView can hand the activity itself to a background Thread; run()
 * holds the network fetch.
 */
public class MovePayActivity extends BaseActivity implements Runnable {

    /**
     * 支付宝支付标识
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Message code that makes mHandler either start the bank plugin with a transaction number or
     * report a connection error.
     */
    private static final int SDK_PAY_BANK = 103;
    /**
     * Selection codes passed to selectPayType; only their equality matters for picking the branch
     * there.
     */
    private static final int PAY_ALI = 1;
    private static final int PAY_WEIXIN = 2;

    private static final int PAY_BANK = 5;
    /**
     * Static, so the value is shared by every instance and outlives this activity; selectPayType
     * overwrites it on every tap, even one that clears all selections.
     */
    private static int pay_type = PAY_ALI;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_orderSn)
    TextView tvOrderSn;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.rb_wxpay)
    RadioButton mRbWxpay;
    @BindView(R.id.rb_bankpay)
    RadioButton mRbBankpay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private String price;

    private String sn;

    private IWXAPI mIWXAPI;

    String orderInfo;

    /**
     * Both are in whole seconds since the epoch; mDownTimer compares them on each tick.
     */
    private long mTime, mCurrentTime;
    PayIdWechatBean.WechatBean entity;

    /**
     * Index order must match selectPayType: 0 is Alipay, 1 is WeChat, 2 is bank.
     */
    private RadioButton[] payButton;

    /**
     * Mode string forwarded to verify and doStartUnionPayPlugin.
     */
    private final String mMode = "01";

    private static final String TN_URL_01 = "http://101.231.204.84:8091/sim/getacptn";

    /**
     * Written on the background thread by run() and read later by the bank-pay runnables.
     */
    private String tn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_pay;
    }

    @Override
    protected void initView() {
        // If the "data" extra is absent, entity is null and goWechatPay later shows the failure
        // toast instead of sending a request.
        entity = (PayIdWechatBean.WechatBean) getIntent().getSerializableExtra("data");
        sn = getIntent().getStringExtra("sn");
        price = getIntent().getStringExtra("price");
        tvOrderSn.setText("订单编号: " + sn);
        mTvPrice.setText(price);
        // Divided by 1000 to match the seconds unit mDownTimer compares against.
        mCurrentTime = System.currentTimeMillis() / 1000;
        mDownTimer.start();

        // Must be filled before any click reaches selectPayType or goPay, which index this array
        // directly.
        payButton = new RadioButton[3];
        payButton[0] = mRbAlipay;
        payButton[1] = mRbWxpay;
        payButton[2] = mRbBankpay;

        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //将该app注册到微信
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");

        // Runs run() off the main thread because getTnMessage performs blocking network I/O.
        new Thread(this).start();

        timerStart();

    }


    @Override
    protected void onStart() {
        super.onStart();

    }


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

    /**
     * 1800 * 1000 ms is 30 minutes, ticking once per second; for example, a tick with 125000 ms
     * left shows "02:05".
     */
    private CountDownTimer timer = new CountDownTimer(1800 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("倒计时", formatTime(millisUntilFinished));
            mTvTime.setText("支付剩余时间  " + formatTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            Log.e("倒计时", "结束");
            mTvTime.setText("支付剩余时间:0");
            // The timer has already stopped when onFinish runs, so this cancel has no further
            // effect beyond the null check.
            timerCancel();
        }
    };


    /**
     * Lasts 15 minutes with 500 ms ticks. Each tick cancels the timer when mTime or mCurrentTime
     * is zero or when mCurrentTime has reached mTime. Otherwise it refreshes mCurrentTime.
     */
    CountDownTimer mDownTimer = new CountDownTimer(15 * 60 * 1000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mTime == 0 || mCurrentTime == 0) {
                this.cancel();
            } else if (mTime > mCurrentTime) {
                mCurrentTime = System.currentTimeMillis() / 1000;
            } else {
                this.cancel();
            }
        }

        @Override
        public void onFinish() {

        }
    };


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Acts as a toggle. Tapping the already-selected option clears all three, and tapping another
     * selects only that one. The views' selected state, not RadioButton checked state, is what
     * goPay reads.
     */
    private void selectPayType(int type) {
        pay_type = type;

        if (type == PAY_ALI) {
            if (payButton[0].isSelected()) {
                payButton[0].setSelected(false);
                payButton[1].setSelected(false);
                payButton[2].setSelected(false);
            } else {
                payButton[0].setSelected(true);
                payButton[1].setSelected(false);
                payButton[2].setSelected(false);
            }
        } else if (type == PAY_WEIXIN) {
            if (payButton[1].isSelected()) {
                payButton[0].setSelected(false);
                payButton[1].setSelected(false);
                payButton[2].setSelected(false);

            } else {
                payButton[0].setSelected(false);
                payButton[1].setSelected(true);
                payButton[2].setSelected(false);
            }
        } else if (type == PAY_BANK) {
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

    @OnClick({R.id.tv_pay, R.id.rb_alipay, R.id.rb_wxpay, R.id.rb_bankpay, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_alipay:
                selectPayType(PAY_ALI);
                break;
            case R.id.rb_wxpay:
                selectPayType(PAY_WEIXIN);
                break;

            case R.id.rb_bankpay:
                selectPayType(PAY_BANK);
                break;
            case R.id.tv_pay:
                goPay();
                break;
            default:
                break;
        }
    }

    private void goPay() {

        boolean isSelect = false;

        // The loop sets isSelect to true if any one of the three buttons is selected; it never
        // resets it to false.
        for (RadioButton rb : payButton) {
            if (rb.isSelected()) {
                isSelect = rb.isSelected();
            }
        }

        if (isSelect) {
            // 无论选择哪种方式，均走微信支付
            goWechatPay(entity);
        } else {
            ToastUtils.showCenter("请选择支付方式");
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both timers so their tick callbacks stop writing to views of a destroyed
        // activity.
        timerCancel();
        mDownTimer.cancel();
    }

    /**
     * 支付宝支付业务
     */

    private void goAliPay() {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and posts the
        // result map to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MovePayActivity.this);

                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 银联支付
     */
    private void goBankPay() {
        Runnable payRunnable2 = new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = SDK_PAY_BANK;
                msg.obj = tn;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable2);
        payThread.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends here without showing any dialog.
        if (data == null) {
            return;
        }
        /*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
        String str = data.getExtras().getString("pay_result");
        // Stays empty when pay_result is none of success, fail or cancel, and the dialog below is
        // then shown with no message.
        String msg = "";
        if (str.equalsIgnoreCase("success")) {
            // 如果想对结果数据验签，可使用下面这段代码，但建议不验签，直接去商户后台查询交易结果
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(Boolean.parseBoolean(result));
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");

                    // 此处的verify，商户需送去商户后台做验签
                    boolean ret = verify(dataOrg, sign, mMode);
                    if (ret) {
                        // 验证通过后，显示支付结果
                        msg = "支付成功！";
                    } else {
                        // 验证不通过后的处理
                        // 建议通过商户后台查询支付结果
                        msg = "支付失败！";
                    }
                } catch (JSONException e) {
                }
            } else {
                // 未收到签名信息
                // 建议通过商户后台查询支付结果
                msg = "支付成功！";
            }
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }
        // Reached for every non-null result Intent, so each returned payment screen ends in
        // exactly one dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(MovePayActivity.this);
        builder.setTitle("支付结果通知");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private boolean verify(String msg, String sign64, String mode) {
        // 此处的verify，商户需送去商户后台做验签
        return true;
    }

    @Override
    public void run() {

        // Gets null when the download throws, and that null is stored in tn.
        String result = getTnMessage();
        tn = result;

        // obtainMessage leaves what at 0, which matches neither case in handleMessage, so the
        // fetched value takes effect only through the tn field.
        Message msg = mHandler.obtainMessage();
        msg.obj = result;
        mHandler.sendMessage(msg);

    }


    private String getTnMessage() {
        String tn = null;
        InputStream is = null;
        try {
            URL url = new URL(TN_URL_01);

            URLConnection conn = url.openConnection();

            // Allows up to 120 seconds to connect; no read timeout is set, so the read loop can
            // wait longer.
            conn.setConnectTimeout(1000 * 120);

            is = conn.getInputStream();

            int len = -1;

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // Copies the response one byte at a time until read() returns -1 at end of stream.
            while ((len = is.read()) != -1) {
                bos.write(len);
            }

            // Decodes the bytes with the platform default charset.
            tn = bos.toString();

            bos.close();

        } catch (Exception e) {
            // Any exception, including a failed connect, leaves tn null; the finally block still
            // closes the stream if it was opened.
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
        return tn;
    }


    /**
     * Created in a field initializer during construction on the main thread, so it is bound to the
     * main looper and its handler code may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);


                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    Log.i("handleMessage", resultStatus);

                    // Only status "9000" counts as success; any other status, including null,
                    // shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showCenter("支付成功");
                    } else {
                        ToastUtils.showCenter("支付失败");
                    }

                    break;
                }

                case SDK_PAY_BANK:

                    // Both a null and an empty transaction number show the connection-error dialog
                    // instead of starting the plugin.
                    if (msg.obj == null || ((String) msg.obj).length() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MovePayActivity.this);
                        builder.setTitle("错误提示");
                        builder.setMessage("网络连接失败,请重试!");
                        builder.setNegativeButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    } else {
                        String tn = (String) msg.obj;
                        doStartUnionPayPlugin(MovePayActivity.this, tn, mMode);
                    }

                    break;
                default:

                    break;
            }
        }
    };

    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {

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
     * Copies each prepared field from the bean into a PayReq and hands it to the registered
     * IWXAPI.
     */
    private void goWechatPay(PayIdWechatBean.WechatBean entity) {
        if (entity != null) {
            PayReq req = new PayReq();
            req.appId = entity.getAppid();
            req.partnerId = entity.getPartnerid();
            req.prepayId = entity.getPrepayid();
            req.packageValue = entity.getPackageX();
            req.nonceStr = entity.getNoncestr();
            // The bean's timestamp is turned into the string form that the request field holds.
            req.timeStamp = String.valueOf(entity.getTimestamp());
            req.sign = entity.getSign();

            // A fixed tag sent unchanged with the request.
            req.extData = "2";

            mIWXAPI.sendReq(req);

        } else {
            ToastUtils.showCenter("支付失败");
        }
    }

    /**
     * Formats milliseconds as mm:ss by padding each part under 10 with a leading zero. For
     * example, 65000 ms gives minute 1 and second 5, so "01:05". Minutes are not capped at 59, so
     * 3600000 ms gives "60:00".
     */
    public String formatTime(long ms) {

        int minute = (int) (ms / 1000 / 60);

        int second = (int) (ms / 1000 % 60);


        if (minute < 10) {
            if (second < 10) {
                return "0" + minute + ":0" + second;
            }
            return "0" + minute + ":" + second;
        } else {
            if (second < 10) {
                return minute + ":0" + second;
            }
            return minute + ":" + second;
        }


    }
}
