/*
 * Shows an order-confirmation screen for the goods of one shop, passed in the "list" extra, and
 * turns it into a payment request. initView fills the header from the first shop's first item,
 * counts every item, and puts the remaining items into an expandable list. Buying runs two
 * requests in a fixed order: saveOrder with the shop id returns a trade number, and only then is
 * active_pay called with it; a successful reply opens PayWayActivity and closes this screen. A
 * separate path sends a verification code to the typed phone number and runs a 60-second resend
 * countdown, with a Timer and a main-thread Handler sharing mPeriod.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.AddressBean;
import com.example.asus.gbzhitong.bean.CodeData;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.Submite;
import com.example.asus.gbzhitong.bean.SubmiteBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.SubmiteOrderListAdapter;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.google.gson.Gson;
import com.pelritix.base.BaseActivitys;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 提交订单
 */
public class ShopSubmiteOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_fire)
    TextView tvFire;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_option)
    TextView tvOption;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_submite_order;
    }

    private SubmiteOrderListAdapter adapter;
    /**
     * Goods of the first shop except its first item, which the header shows; the adapter built in
     * initList holds this same list, so it must be filled before initList runs.
     */
    List<SubmiteBean.ListBean.GoodsBean> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        // Only the first shop in the list is used, here and in submite, which reads its shop id.
        list = (List<SubmiteBean.ListBean>) getIntent().getSerializableExtra("list");//商品信息
        if (list != null && list.size() > 0) {
            data = list.get(0).getGoods();
            // Runs before the first item is removed below, so the count includes the header item
            // too.
            computeNum();
            // The first item must have at least one picture, or get(0) throws; the same image goes
            // to both ivPic and ivHead.
            Picasso.with(this).load("https://shop.example/beer" + list.get(0).getGoods().get(0).getGoods_pic().get(0)).
                    error(R.drawable.no_banner).into(ivPic);
            tvShopName.setText(list.get(0).getShop_name());
            Picasso.with(this).load("https://shop.example/beer" + list.get(0).getGoods().get(0).getGoods_pic().get(0)).
                    error(R.drawable.no_banner).into(ivHead);
            tvGoodsName.setText(list.get(0).getGoods().get(0).getGoods_name());
            tvNum.setText("x " + list.get(0).getGoods().get(0).getNumber());
            tvGoodsPrice.setText(list.get(0).getGoods().get(0).getPrice());
            if (!TextUtils.isEmpty(list.get(0).getGoods().get(0).getOriginal_price())) {
                tvOriginalPrice.setText("" + list.get(0).getGoods().get(0).getOriginal_price());
            }
            SubmiteBean.ListBean.GoodsBean bean = list.get(0).getGoods().get(0);
            // Removes the header item from data, so dataList gets only the other items; with a
            // single item the list is empty and the expand toggle is hidden.
            data.remove(bean);
            dataList.addAll(data);
            if (dataList.size() > 0) {
                tvOption.setVisibility(View.VISIBLE);
            } else {
                tvOption.setVisibility(View.GONE);
            }
            // The price extra is shown as is and is later forwarded unchanged to the payment
            // screen.
            price = getIntent().getStringExtra("price");
            if (!TextUtils.isEmpty(price)) {
                tvPrice.setText(price);
                tvTotalPrice.setText(price);
            }
        }
        initList();
        // Groups the two pay options so selectPayType can keep at most one of them selected.
        payButton = new RadioButton[2];
        payButton[0] = rbSelect1;
        payButton[1] = rbSelect2;
    }

    private void initList() {
        adapter = new SubmiteOrderListAdapter(getActivity(), dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Last pay option clicked, "1" or "2", set even when the click clears the selection.
     */
    private String chose_type;
    private RadioButton payButton[];

    @OnClick({R.id.iv_back, R.id.tv_option, R.id.tv_chose, R.id.tv_buy, R.id.tv_send,
            R.id.rb_select1, R.id.rb_select2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_option:
                // The label text itself holds the expanded state: "展开更多" means collapsed, so a
                // click shows the list and switches to "收起".
                if (tvOption.getText().toString().trim().equals("展开更多")) {
                    tvOption.setText("收起");
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tvOption.setText("展开更多");
                }
                break;
            case R.id.tv_chose:
                Intent intent = new Intent(getActivity(), AddressListActivity.class);
                startActivityForResult(intent, new BaseActivitys.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // Result code 200 with "data" from AddressListActivity means an address was picked.
                        if (resultCode == 200 && data != null && data.hasExtra("data")) {//收货地址选择成功
                            AddressBean.ListBean bean = (AddressBean.ListBean) data.getSerializableExtra("data");
                            tvName.setText(bean.getName());
                            String sss = bean.getMobile();
                            // Masks the middle four digits, e.g. "12345678901" becomes
                            // "123****8901"; the mobile string needs at least seven characters or
                            // substring throws.
                            String phone = sss.substring(0, 3) + "****" + sss.substring(7, sss.length());
                            tvPhone.setText(phone);
                            // Prefixes the address with a stored name read from HCFPreference for
                            // this context.
                            tvAddress.setText(HCFPreference.getInstance().getWUYENAME(ShopSubmiteOrderActivity.this) + bean.getAddress());
                        }
                    }
                });
                break;
            case R.id.tv_buy:
                // The dialog is hidden on a failed saveOrder response, on a network error or on
                // the active_pay response.
                showDialog("生成订单中...");
                submite();
                break;
            case R.id.tv_send:
                //发送验证码
                phone = etPhone.getText().toString();
                code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入手机号码");
                    return;
                }
                sendCode();
                break;
            case R.id.rb_select1:
                selectPayType("1");
                break;
            case R.id.rb_select2:
                selectPayType("2");
                break;

        }
    }

    /**
     * Clicking the already selected option clears both; clicking the other one selects it and
     * clears the first, so at most one is selected.
     */
    private void selectPayType(String title) {
        chose_type = title;
        if (title.equals("1")) {
            if (payButton[0].isSelected()) {
                payButton[0].setSelected(false);
                payButton[1].setSelected(false);
            } else {
                payButton[0].setSelected(true);
                payButton[1].setSelected(false);
            }
        } else if (title.equals("2")) {
            if (payButton[1].isSelected()) {
                payButton[0].setSelected(false);
                payButton[1].setSelected(false);
            } else {
                payButton[0].setSelected(false);
                payButton[1].setSelected(true);
            }
        }
    }

    String phone, code;

    /**
     * Sends the phone number to the send endpoint; the server message is always toasted, and only
     * code 200 starts the 60-second countdown.
     */
    private void sendCode() {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                CodeData mBean = gson.fromJson(data, CodeData.class);
                ToastUtils.showToast(ShopSubmiteOrderActivity.this, mBean.getMsg());
                if (mBean.getCode() == 200) {
                    ToastUtils.showToast(ShopSubmiteOrderActivity.this, "验证码已发送");
                    startCountdown(60L);
                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(ShopSubmiteOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=send", map);
    }

    /**
     * Seconds left in the countdown, decremented on the Timer thread and read on the main thread
     * by handler.
     */
    private long mPeriod;
    TimerTask timerTask;
    private Timer timer;

    /**
     * Disables the send button and ticks once a second after a one-second delay; e.g. with 60 the
     * label goes from 60s down to 1s, and the tick that reaches 0 re-enables it through
     * stopCountdown.
     */
    public void startCountdown(long period) {
        mPeriod = period;
        tvSend.setEnabled(false);
        tvSend.setText("获取中(" + mPeriod + "s)");
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mPeriod--;
                // The TimerTask runs off the main thread, so it only posts a message and leaves
                // the view updates to handler.
                handler.obtainMessage(1).sendToTarget();
            }
        };
        // Cancels an earlier countdown so two timers never decrement mPeriod at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
    }


    /**
     * Does nothing when no timer is running, so the button is only reset once.
     */
    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            tvSend.setEnabled(true);
            tvSend.setText("重新发送");
        }
    }

    /**
     * Created as a field on the main thread, so its messages are handled there, where the views
     * may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mPeriod > 0) {
                tvSend.setEnabled(false);
                tvSend.setText("获取中(" + mPeriod + "s)");
            } else {
                stopCountdown();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Zeroing mPeriod and cancelling the timer stops further ticks from reaching views of a
        // destroyed activity.
        mPeriod = 0;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        super.onDestroy();
    }

    @BindView(R.id.et_phne)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * All goods of the first shop; after initView it no longer holds the header item.
     */
    List<SubmiteBean.ListBean.GoodsBean> data;
    String price;

    /**
     * First of the two order requests: posts the first shop's id to saveOrder; on code 200 the
     * reply is parsed again as Submite and its res value is passed on as the trade number.
     */
    private void submite() {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", list.get(0).getShop_id());
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("提交订单成功", data);
                Gson gson = new Gson();
                HttpData mBean = gson.fromJson(data, HttpData.class);
                // A reply whose code is not 200 ends the flow here, so active_pay is never called.
                if (mBean.getCode() == 200) {
                    Submite submite = gson.fromJson(data, Submite.class);
                    createOrder(submite.getRes());//生成订单
                } else {
                    hideDialog();
                    ToastUtils.showToast(ShopSubmiteOrderActivity.this, "提交失败！");

                }
            }

            @Override
            public void parseErrorData(String data) {
                hideDialog();
                ToastUtils.showToast(ShopSubmiteOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        net.postRequestJsonDataByToken("https://shop.example/beer/zhoubianshop/api_v2.php?rec=saveOrder&token=" + HCFPreference.getInstance().getToken(this), map);
    }

    /**
     * 生成订单
     */
    private void createOrder(String id) {
        // Second order request: calls active_pay with the trade number from saveOrder, an empty
        // coupon id and the token, which is also in the URL.
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("trade_no", id);
        map.put("coupon_id", "");
        map.put("token", HCFPreference.getInstance().getToken(this));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                Gson gson = new Gson();
                hideDialog();
                // The dialog is hidden before the code check, so it closes on both success and
                // failure.
                if (result.getCode() == 200) {
                    PayIdWechatBean mBean = gson.fromJson(data, PayIdWechatBean.class);
                    Intent intent = new Intent(ShopSubmiteOrderActivity.this,
                            com.example.asus.gbzhitong.activity.PayWayActivity.class);
                    // Forwards the wechat payload, the price extra and the trade number as "sn",
                    // then closes this screen so it cannot be submitted again from the back stack.
                    intent.putExtra("data", mBean.getWechat());
                    intent.putExtra("price", price);
                    intent.putExtra("sn", id);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast(ShopSubmiteOrderActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                hideDialog();
                ToastUtils.showToast(ShopSubmiteOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=active_pay&token=" + HCFPreference.getInstance().getToken(this), map);
    }

    /**
     * Sums the quantity strings of all goods in data, e.g. "2" and "3" give "共5件商品 总计：¥"; a
     * non-numeric quantity makes Integer.valueOf throw NumberFormatException.
     */
    public void computeNum() {
        int num = 0;
        for (int i = 0; i < data.size(); i++) {
            num = num + Integer.valueOf(data.get(i).getNumber());
        }
        tvTotalNum.setText("共" + num + "件商品 " + "总计：¥");
    }

    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_chose)
    TextView tvChose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rb_select1)
    RadioButton rbSelect1;
    @BindView(R.id.rb_select2)
    RadioButton rbSelect2;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    /**
     * Shops from the "list" extra; when the extra is missing or empty, initView leaves it null or
     * empty and fills none of the views.
     */
    List<SubmiteBean.ListBean> list;
}
