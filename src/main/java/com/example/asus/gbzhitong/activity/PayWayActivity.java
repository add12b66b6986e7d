/*
 * Takes an order number, price and WeChat prepay data from the launching intent and lets the user
 * pick a payment method before paying. Tapping a method toggles the selected state of three radio
 * buttons, and the pay button checks that one is selected before building a WeChat pay request
 * from the prepay data. A background thread fetches a UnionPay transaction number and hands it to
 * a main-thread Handler, which also receives Alipay results and reacts to each by message code. A
 * 30-minute countdown shows the remaining payment time, and a broadcast receiver closes the screen
 * when told to.
 */
package com.example.asus.gbzhitong.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.home.bean.PayResult;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class PayWayActivity extends BaseActivity implements Runnable {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_orderSn)
    TextView tvOrderSn;
    @BindView(R.id.rb_wxpay)
    RadioButton mRbWxpay;
    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.rb_bankpay)
    RadioButton mRbBankpay;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_price)
    TextView mTvPrice;


    private String sn;
    private String price;
    /**
     * Index order matters: 0 is Alipay, 1 is WeChat, 2 is bank, and selectPayType addresses the
     * buttons by these indexes.
     */
    private RadioButton[] payButton ;
    private static final int PAY_ALI = 1;  //支付宝
    private static final int PAY_WEIXIN = 2;  //微信
    private static final int PAY_BANK = 5;
    /**
     * Static, so the last chosen type is shared by every instance and survives between openings of
     * this screen; it starts as Alipay.
     */
    private static int pay_type = PAY_ALI;

    /**
     * Message codes that mHandler switches on to tell Alipay results, authorisation and UnionPay
     * transaction numbers apart.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private static final int SDK_PAY_BANK = 103;
    String orderInfo;// 订单信息

    PayIdWechatBean.WechatBean entity;
    /**
     * Defaults to "1" and is replaced only when the intent carries an "extData" extra; it is
     * copied into the WeChat request.
     */
    String extData = "1";

    //weixin支付

    private IWXAPI mIWXAPI;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_way;
    }

    @Override
    protected void initView() {
        entity = (PayIdWechatBean.WechatBean) getIntent().getSerializableExtra("data");
        sn = getIntent().getStringExtra("sn");
        price = getIntent().getStringExtra("price");
        // hasExtra is checked so an absent key keeps the default instead of becoming null.
        extData = getIntent().hasExtra("extData") ? getIntent().getStringExtra("extData") : extData;

        tvOrderSn.setText("订单编号: " + sn);
        mTvPrice.setText(price);
        mCurrentTime = System.currentTimeMillis() / 1000;
        mDownTimer.start();

        // Filled only after ButterKnife binding has set the button fields, since getLayoutId and
        // initView run after binding in the base class.
        payButton = new RadioButton[3];
        payButton[0] = mRbAlipay;
        payButton[1] = mRbWxpay;
        payButton[2] = mRbBankpay;

        mIWXAPI = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        mIWXAPI.registerApp("WX_APP_ID_PLACEHOLDER");

        // Starts run() on a worker thread, so the network read for the transaction number does not
        // block the UI.
        new Thread(this).start();
        timerStart();
        initReceiver();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 1,800,000 ms is 30 minutes, ticking once per second; each tick shows the remaining time
     * formatted by formatTime, e.g. 1,799,000 ms shows as 29:59.
     */
    private CountDownTimer timer = new CountDownTimer(1800000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("倒计时", formatTime(millisUntilFinished));
            mTvTime.setText("支付剩余时间  " + formatTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            Log.e("倒计时", "结束");
            mTvTime.setText("支付剩余时间:0");
            timerCancel();
        }
    };

    public void timerStart() {
        if (null != timer) {
            timer.start();
        }
    }

    public void timerCancel() {
        if (null != timer) {
            timer.cancel();
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Tapping an already selected method clears all three, otherwise only the tapped one becomes
     * selected; pay_type is updated either way. For example, tapping WeChat twice selects index 1
     * and then leaves none selected.
     */
    private void selectPayType(int payType){
        pay_type = payType;
        if (payType ==PAY_ALI){
            if(payButton[0].isSelected()){
                payButton[0].setSelected(false);
                payButton[1].setSelected(false);
                payButton[2].setSelected(false);
            }else{
                payButton[0].setSelected(true);
                payButton[1].setSelected(false);
                payButton[2].setSelected(false);
            }
        }else if(payType == PAY_WEIXIN){
            if(payButton[1].isSelected()){
                payButton[0].setSelected(false);
                payButton[1].setSelected(false);
                payButton[2].setSelected(false);
            }else{
                payButton[0].setSelected(false);
                payButton[1].setSelected(true);
                payButton[2].setSelected(false);
            }
        }else if(payType == PAY_BANK){
            if(payButton[2].isSelected()){
                payButton[0].setSelected(false);
                payButton[1].setSelected(false);
                payButton[2].setSelected(false);
            }else{
                payButton[0].setSelected(false);
                payButton[1].setSelected(false);
                payButton[2].setSelected(true);
            }

        }
    }

    /**
     * The back arrow is also bound to the no-argument onViewClicked above; both paths finish the
     * activity.
     */
    @OnClick({R.id.iv_back, R.id.rb_wxpay, R.id.rb_alipay, R.id.rb_bankpay, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_wxpay:
                selectPayType(PAY_WEIXIN);
                break;
            case R.id.rb_alipay:
                selectPayType(PAY_ALI);
                break;
            case R.id.rb_bankpay:
                selectPayType(PAY_BANK);
                break;
            case R.id.tv_pay:
                goPay();
                break;
        }
    }

    /**
     * Uses the views' selected state set by selectPayType, not their checked state; when any
     * button is selected the WeChat request is sent, whichever method it is.
     */
    private void goPay() {
        // 检查是否选择了支付方式，然后发起微信支付
        boolean buttonSelect = false;

        for(RadioButton radioButton:payButton){
            if(radioButton.isSelected()){
                buttonSelect = radioButton.isSelected();
            }
        }

        if(!buttonSelect){
            ToastUtils.showToast(this, "请选择支付方式");
            return;
        }

        goWechatPay(entity);

    }

    /**
     * 15 minutes at 500 ms ticks; while both stored times are non-zero and the end time is later
     * than now, each tick refreshes mCurrentTime in seconds, otherwise the timer cancels itself.
     */
    CountDownTimer mDownTimer = new CountDownTimer(15 * 60 * 1000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mTime != 0 && mCurrentTime != 0 && mTime > mCurrentTime) {
                mCurrentTime = System.currentTimeMillis() / 1000;

            } else {
                mDownTimer.cancel();
            }


        }

        @Override
        public void onFinish() {


        }
    };


    /**
     * Both values are in whole seconds since the epoch, matching System.currentTimeMillis() /
     * 1000.
     */
    private long mTime;//支付结束时间
    private long mCurrentTime;//现在时间

    /**
     * Cancelling both timers stops their ticks from touching views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerCancel();
        mDownTimer.cancel();
    }

    /**
     * payV2 blocks until the Alipay result comes back, so it runs on its own thread and reports
     * through mHandler.
     */
    private void goAliPay() {
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void goBankPay() {
        Thread payThread = new Thread(payRunnable2);
        payThread.start();
    }



    /**
     * Posts the result map as SDK_PAY_FLAG; the Message is built directly and sent to the
     * main-thread Handler.
     */
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PayWayActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };
    // 银联测试环境获取交易流水号(tn)的接口
    private static final String TN_URL_01 = "http://101.231.204.84:8091/sim/getacptn";
    /**
     * Mode passed both to verify and to the UnionPay plugin start method.
     */
    private final String mMode = "01";
    private String tn;

    @Override
    protected  void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // No result data means no dialog is shown at all.
        if (data == null) {
            return;
        }

        // The result string is compared case-insensitively against success, fail and cancel; any
        // other value leaves msg empty and the dialog still appears with no text.
        String str = data.getExtras().getString("pay_result");
        String msg = "";

        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                // A JSONException is swallowed here, so a parse problem still ends in the success
                // message.
                try {
                    JSONObject resultJson = new JSONObject(Boolean.parseBoolean(result));
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    verify(dataOrg, sign, mMode);
                } catch (JSONException e) {
                }
            }

            msg = "支付成功！";

        } else if (str.equalsIgnoreCase("fail")) {

            msg = "支付失败！";

        } else if (str.equalsIgnoreCase("cancel")) {

            msg = "用户取消了支付";

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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

    /**
     * Posts the tn field as SDK_PAY_BANK; the handler treats null or empty as a failed connection.
     */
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
     * Runs on the worker thread started in initView and reads the whole response of the
     * transaction-number URL one byte at a time.
     */
    @Override
    public void run() {

        // Stays null if any exception occurs, and the null is still posted to the handler.
        String tn = null;
        InputStream is;
        try {
            String url = TN_URL_01;

            URL myURL = new URL(url);
            URLConnection ucon = myURL.openConnection();
            // 120,000 ms gives the connection two minutes before it times out.
            ucon.setConnectTimeout(120000);
            is = ucon.getInputStream();
            int i = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((i = is.read()) != -1) {
                baos.write(i);
            }

            // Decodes the bytes with the platform default charset.
            tn = baos.toString();
            is.close();
            baos.close();

        } catch (Exception e) {
            e.printStackTrace();

        }

        // obtainMessage reuses a pooled Message from this handler, and sendMessage moves tn onto
        // the main thread.
        Message msg = mHandler.obtainMessage();
        msg.obj = tn;
        mHandler.sendMessage(msg);
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may update
     * views and show dialogs.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Alipay reports success as result status "9000"; every other status shows the
                // failure toast.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("handleMessage", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(PayWayActivity.this, "支付成功");
                    } else {
                        ToastUtils.showToast(PayWayActivity.this, "支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {

                    break;
                }
                case SDK_PAY_BANK:
                    // A null or zero-length transaction number shows an error dialog instead of
                    // starting the plugin; the case then falls through to default, which only
                    // breaks.
                    if (msg.obj == null || ((String) msg.obj).length() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                PayWayActivity.this);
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
                        doStartUnionPayPlugin(PayWayActivity.this, (String) msg.obj, mMode);
                    }

                default:
                    break;
            }
        }
    };

    /**
     * A null bean shows a failure toast and sends nothing.
     */
    private void goWechatPay(PayIdWechatBean.WechatBean bean) {
        if (bean == null) {
            ToastUtils.showToast(getActivity(), "支付失败!");
        } else {
            final PayReq req = new PayReq();
            req.appId = bean.getAppid();
            req.partnerId = bean.getPartnerid();
            req.prepayId = bean.getPrepayid();
            req.packageValue = bean.getPackageX();
            req.nonceStr = bean.getNoncestr();
            // PayReq expects the timestamp as a string, so the bean's value is converted here.
            req.timeStamp = String.valueOf(bean.getTimestamp());
            req.sign = bean.getSign();
            req.extData = extData;
            // sendReq hands the request to the WeChat app; the outcome is not delivered back to
            // this method.
            mIWXAPI.sendReq(req);
        }
    }


    /**
     * Turns milliseconds into zero-padded minutes and seconds: 65,000 ms gives 65 s, so mm=1 and
     * ss=5 and the result is 01:05; remainders under one second are dropped.
     */
    public String formatTime(long time) {
        String dz = "";
        StringBuilder stringBuilder = new StringBuilder();
        long m = time / 1000;
        int mm = (int) (m / 60);
        int ss = (int) (m % 60);

        // Each of the four branches pads only the parts below 10, so 600,000 ms becomes 10:00 and
        // 9,000 ms becomes 00:09.
        if (mm < 10) {
            if (ss < 10) {
                stringBuilder.append("0" + mm).append(":").append("0" + ss);
                dz = stringBuilder.toString();
            } else {
                stringBuilder.append("0" + mm).append(":").append(ss);
                dz = stringBuilder.toString();
            }
        } else {
            if (ss < 10) {
                stringBuilder.append(mm).append(":").append("0" + ss);
                dz = stringBuilder.toString();
            } else {
                stringBuilder.append(mm).append(":").append(ss);
                dz = stringBuilder.toString();
            }
        }
        return dz;
    }

    public void doStartUnionPayPlugin(Activity activity, final String tn,
                                      String mode) {

    }

    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }


    /**
     * Registers a new receiver instance for the custom action each time initView runs.
     */
    private void initReceiver() {
        MyBcReceiver mReceiver = new MyBcReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.example.android.qdkj.myreceiver");
        registerReceiver(mReceiver, mFilter);

    }

    /**
     * An inner class, so finish() here closes the enclosing activity.
     */
    public class MyBcReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            if ("com.example.android.qdkj.myreceiver".equals(intent.getAction())) {
                String gotoPage =intent.getStringExtra("gotopage");
                // Only a gotopage value of "1" closes the screen; other values or a missing extra
                // are ignored.
                if("1".equals(gotoPage)){
                    finish();
                }
            }
        }
    }

}
