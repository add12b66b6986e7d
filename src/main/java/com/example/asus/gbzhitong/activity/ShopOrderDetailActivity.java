/*
 * Shows one shop order fetched from the order-detail endpoint and offers actions on it: pay,
 * cancel, confirm receipt, review, reorder and call the shop. initView reads the order id,
 * coordinates and a status from the launching Intent, sets button visibility from that status, and
 * starts the async detail request. On success, parseData stores the response in entity, fills the
 * views and sets visibility again from the server status. Click handlers that need shop, goods or
 * payment data wait until entity is set. Cancelling reloads the detail, paying leaves for
 * PayWayActivity, and calling the shop goes through a confirm dialog and a runtime CALL_PHONE
 * permission check.
 */
package com.example.asus.gbzhitong.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.OrderDetailBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.CommentDialog;
import com.example.asus.gbzhitong.home.activity.SurroundingShopsDetailActivity;
import com.example.asus.gbzhitong.home.adapter.DetailOrderGoodListAdapter;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class ShopOrderDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    DetailOrderGoodListAdapter adapter;
    /**
     * Null until the first detail response with code 200, and replaced on every reload;
     * createOrder, the click handlers and the phone-call path all read shop and goods data from
     * it.
     */
    OrderDetailBean entity;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private String type;
    private String order_id;
    private String status;
    private String shop_id;
    /**
     * Kept as fields so that deleteOrder's reload sends the same coordinates as the first request;
     * either may be null, and getData then substitutes defaults.
     */
    String longitude;
    String latitude;

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initView() {
        // Intent extras: "id" is the order id sent to every endpoint, the coordinates go into the
        // detail request, and "status" drives the first button layout.
        order_id = getIntent().getStringExtra("id");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        status = getIntent().getStringExtra("status");
        // Created once and reused by every showDialog call.
        myDialog = new CommentDialog(this);
        // The request is asynchronous, so the visibility below is what shows first; parseData
        // overwrites it from the server status when the response arrives.
        getData(longitude, latitude, order_id);

        // Status "1" shows pay and cancel, "2" shows received and again, "3" shows comment and
        // again, "4" shows only again, and "7" shows again with the text 已取消 in colorStatus1. Any
        // other value leaves the layout's default visibility.
        if (status.equals("1")) {
            tvPay.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvComment.setVisibility(View.GONE);
            tvStatusName.setTextColor(getResources().getColor(R.color.colorStatus3));
            tvReceived.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
        } else if (status.equals("3")) {

            tvComment.setVisibility(View.VISIBLE);
            tvAgain.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvReceived.setVisibility(View.GONE);
            tvStatusName.setTextColor(getResources().getColor(R.color.colorStatus3));

        } else if (status.equals("2")) {

            tvComment.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvAgain.setVisibility(View.VISIBLE);
            tvReceived.setVisibility(View.VISIBLE);
            tvStatusName.setTextColor(getResources().getColor(R.color.colorStatus3));
        } else if (status.equals("4")) {
            tvComment.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvAgain.setVisibility(View.VISIBLE);

            tvReceived.setVisibility(View.GONE);
            tvStatusName.setTextColor(getResources().getColor(R.color.colorStatus3));
        } else if (status.equals("7")) {
            tvComment.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvStatusName.setText("已取消");
            tvAgain.setVisibility(View.VISIBLE);
            tvReceived.setVisibility(View.GONE);
            tvStatusName.setTextColor(getResources().getColor(R.color.colorStatus1));
        }
    }

    /**
     * Posts the order id, token and coordinates to the orderDetail endpoint and fills the screen
     * from the reply. It is called from initView and again after a successful cancel, so each call
     * rebuilds the views and the goods adapter from scratch.
     */
    private void getData(String longitude, String latitude, String order_id) {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        // A null coordinate is replaced by a fixed default pair; a non-null one is sent unchanged,
        // since appending "" to a String does not alter it.
        map.put("lat", latitude == null ? "22.54829" : latitude + "");
        map.put("lng", longitude == null ? "114.10696" : longitude + "");
        map.put("id", order_id);
        map.put("token", HCFPreference.getInstance().getToken(this));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                // The reply is read twice: first with fastjson into HttpResult, only to check the
                // code; then, only on 200, with Gson into OrderDetailBean for the full data.
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                if (result.getCode() == 200) {
                    entity = gson.fromJson(data, OrderDetailBean.class);
                    // Only the first picture is used. Its path is appended to a fixed host prefix
                    // and drawn circular, with no_banner shown while loading and on failure.
                    if (entity.getInfo().getPic() != null && entity.getInfo().getPic().size() > 0) {
                        Picasso.with(ShopOrderDetailActivity.this)
                                .load("https://api.example/beer" + entity.getInfo().getPic().get(0))
                                .transform(new CircleTransform())
                                .placeholder(R.drawable.no_banner)
                                .error(R.drawable.no_banner)
                                .into(ivHead);
                    }
                    tvShopName.setText(entity.getInfo().getShop_name());
                    tvRealPrice.setText("￥" + entity.getInfo().getReal_price());
                    tvAddTime.setText(entity.getInfo().getAdd_time() + "");
                    // An empty pay time or remark leaves the view's existing text in place rather
                    // than clearing it.
                    if (!TextUtils.isEmpty(entity.getInfo().getPay_time())) {
                        tvPayTime.setText(entity.getInfo().getPay_time());
                    }
                    if (!TextUtils.isEmpty(entity.getInfo().getRemarks())) {
                        tvRemarks.setText(entity.getInfo().getRemarks());
                    }
                    if (!TextUtils.isEmpty(entity.getInfo().getMobile())) {
                        // 隐藏手机号中间四位
                        String s1 = entity.getInfo().getMobile().substring(0, 3);
                        String s2 = entity.getInfo().getMobile().substring(7, entity.getInfo().getMobile().length());
                        tvMobile.setText(s1 + "****" + s2);
                    }
                    tvName.setText(entity.getInfo().getName());
                    // The server's status name is shown, except that status "7" is overwritten
                    // just below with 已取消 ("cancelled").
                    tvStatusName.setText(entity.getInfo().getStatus_name());
                    tvTotalPrice.setText("￥" + entity.getInfo().getTotal_price());
                    tvTotalprice.setText("￥" + entity.getInfo().getTotal_price());

                    if (entity.getInfo().getStatus().equals("7")) {
                        tvStatusName.setText("已取消");
                    }
                    tvOrderNo.setText(entity.getInfo().getOrder_no());
                    if (!TextUtils.isEmpty(entity.getInfo().getAddress())) {
                        // The address is prefixed with the name stored as WUYENAME in
                        // HCFPreference; an empty address shows that name alone.
                        tvAddress.setText(HCFPreference.getInstance().getWUYENAME(ShopOrderDetailActivity.this) + entity.getInfo().getAddress());
                    } else {
                        tvAddress.setText(HCFPreference.getInstance().getWUYENAME(ShopOrderDetailActivity.this));
                    }
                    // A new adapter is built on each response, so a reload replaces the goods list
                    // rather than adding to it.
                    adapter = new DetailOrderGoodListAdapter(ShopOrderDetailActivity.this, entity.getGoodsList());
                    recyclerView.setLayoutManager(new LinearLayoutManager(ShopOrderDetailActivity.this));
                    recyclerView.setAdapter(adapter);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    // Mirrors the initView branches, but it has no case for "4", treats "5" like
                    // "2", and never changes tvReceived, which keeps what initView or
                    // receivedOrder last set. For example, a server status of "2" hides pay,
                    // cancel and comment and shows again, while received stays as the Intent
                    // status left it.
                    if (entity.getInfo().getStatus().equals("1")) {
                        tvPay.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvComment.setVisibility(View.GONE);
                        tvStatusName.setTextColor(getResources().getColor(R.color.colorStatus3));
                        tvAgain.setVisibility(View.GONE);
                    } else if (entity.getInfo().getStatus().equals("3")) {

                        tvComment.setVisibility(View.VISIBLE);
                        tvAgain.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        tvStatusName.setTextColor(getResources().getColor(R.color.colorStatus3));

                    } else if (entity.getInfo().getStatus().equals("2")) {

                        tvComment.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                        tvStatusName.setTextColor(getResources().getColor(R.color.colorStatus3));
                        tvAgain.setVisibility(View.VISIBLE);
                    } else if (entity.getInfo().getStatus().equals("5")) {

                        tvComment.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                        tvStatusName.setTextColor(getResources().getColor(R.color.colorStatus3));
                        tvAgain.setVisibility(View.VISIBLE);
                    } else if (entity.getInfo().getStatus().equals("7")) {
                        tvComment.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                        tvStatusName.setText("已取消");
                        tvStatusName.setTextColor(getResources().getColor(R.color.colorStatus1));
                        tvAgain.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a non-200 code only the server message is shown; entity and the views
                    // keep their previous values.
                    ToastUtils.showToast(ShopOrderDetailActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                // A transport failure shows the generic network error and changes nothing else.
                ToastUtils.showToast(ShopOrderDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=orderDetail", map);
    }

    /**
     * Cases that open a screen only build the Intent; the single startActivity after the switch
     * launches it, so a case that leaves intent null opens nothing.
     */
    @OnClick({R.id.back, R.id.tv_again, R.id.tv_cancel, R.id.tv_comment, R.id.tv_shop_name, R.id.tv_received, R.id.iv_call, R.id.tv_pay})
    public void onViewClicked(View view) {
        // Cases that read entity do nothing until a successful detail response has set it in
        // getData's success path.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_pay:
                if (entity == null) break;
                createOrder();

                break;
            case R.id.tv_received:
                // Confirming receipt and cancelling use only the order id from the launching
                // Intent, so they work before any detail response arrives.
                receivedOrder(order_id);
                break;
            case R.id.tv_shop_name:
                if (entity == null) break;
                intent = new Intent(this, SurroundingShopsDetailActivity.class);
                intent.putExtra("id", entity.getInfo().getShop_id() + "");
                // finish runs before the shared startActivity below, so the shop page replaces
                // this screen; the tv_again case opens the same page but keeps this screen
                // underneath.
                finish();
                break;
            case R.id.tv_comment:
                if (entity == null) break;
                intent = new Intent(this, UserEvaluationActivity.class);
                intent.putExtra("order_id", "" + order_id);
                // Only the first goods item's id is sent to the review screen, together with the
                // order id.
                intent.putExtra("goods_id", "" + entity.getGoodsList().get(0).getGoods_id());
                break;
            case R.id.iv_call:

                if (entity == null) break;
                // The call is placed only after the user confirms in the dialog shown by
                // showDialog.
                showDialog();


                break;

            case R.id.back:
                finish();
                break;
            case R.id.tv_again:
                if (entity == null) break;
                intent = new Intent(getActivity(), SurroundingShopsDetailActivity.class);
                intent.putExtra("id", entity.getInfo().getShop_id() + "");
                break;
            case R.id.tv_cancel:
                deleteOrder(order_id);
                break;
        }
        if (intent != null)
            startActivity(intent);

    }

    /**
     * 确认收货
     */
    private void receivedOrder(String order_id) {
        // Posts the order id with the token to the receiptOrder endpoint. On code 200 it only
        // hides the received button and does not reload, so the status text stays as it was until
        // the detail is fetched again.
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("id", order_id);
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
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
                if (result.getCode() == 200) {
                    tvReceived.setVisibility(View.GONE);

                } else {
                    ToastUtils.showToast(getActivity(), result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        net.postRequestJsonDataByToken("https://api.example/beer/zhoubianshop/api_v2.php?rec=receiptOrder", map);
    }
    /**
     * 取消订单
     */
    private void deleteOrder(String order_id) {
        // Sends the order id under the key "order_id" (the detail request uses "id") to the cancel
        // endpoint. On success it reloads through getData, so the status and buttons then follow
        // the server's updated status.
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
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
                if (result.getCode() == 200) {
                    ToastUtils.showToast(getActivity(), "取消订单成功");
                    // The field order_id is passed, which is the same value as this method's
                    // parameter when called from the click handler.
                    getData(longitude, latitude, ShopOrderDetailActivity.this.order_id);
                } else {
                    ToastUtils.showToast(getActivity(), result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=cancel", map);

    }

    /**
     * Asks the active_pay endpoint to start payment for the order's trade number with an empty
     * coupon id. It reads entity without a null check, so callers must run it only after a detail
     * response, as the tv_pay case does. The token goes both in the query string and in the
     * parameter map.
     */
    private void createOrder() {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("trade_no", entity.getInfo().getOutTradeNo());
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
                if (result.getCode() == 200) {
                    // On code 200 the wechat payload from PayIdWechatBean is passed to
                    // PayWayActivity together with the real price and the order number, and this
                    // screen closes; any other code shows the server message and stays here.
                    PayIdWechatBean bean = gson.fromJson(data, PayIdWechatBean.class);
                    Intent intent = new Intent(ShopOrderDetailActivity.this, PayWayActivity.class);
                    intent.putExtra("data", bean.getWechat());
                    intent.putExtra("price", entity.getInfo().getReal_price() + "");
                    intent.putExtra("sn", entity.getInfo().getOrder_no());
                    startActivity(intent);
                    finish();

                } else {
                    ToastUtils.showToast(ShopOrderDetailActivity.this, result.getMessage());
                }

            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(ShopOrderDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=active_pay&token=" + HCFPreference.getInstance().getToken(this), map);
    }

    /**
     * Ties the permission request made in checkReadPermission to its answer in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * Dials directly with ACTION_CALL. If CALL_PHONE is not yet granted, checkReadPermission
     * starts the system request and this call does nothing; the dial is then retried from
     * onRequestPermissionsResult. A device with no dialer gets a toast instead of a crash.
     */
    public void callPhone(String num) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + num);
                intent.setData(data);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(this, "无法拨打电话");
            }
        }

    }

    CommentDialog myDialog;

    /**
     * Shows a confirmation dialog that outside touches cannot dismiss. Confirming dismisses it and
     * calls the shop's mobile from entity; the other button only dismisses it. The isShowing check
     * means a tap on a dialog that is already closing does nothing.
     */
    private void showDialog() {
        myDialog.createDialog(new CommentDialog.ISure() {
            @Override
            public void clickSure() {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                    callPhone(entity.getInfo().getShop_mobile());
                }
            }

            @Override
            public void clickPositive() {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        }, "确定要联系商家吗?");
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
    }


    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;

    /**
     * Returns true only if the permission is already granted. Otherwise it returns false and fires
     * the system request, whose answer arrives later in onRequestPermissionsResult with the same
     * requestCode.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // Only the first result is checked, matching the single permission that
                // checkReadPermission requests. An empty permissions array skips the denial toast
                // and goes on to the call.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ShopOrderDetailActivity.this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // entity is set here, because this request comes only from callPhone, which the
                // dialog reaches only after the iv_call case has checked entity.
                callPhone(entity.getInfo().getShop_mobile());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields and @OnClick methods to this activity's views
        // after the base onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }
}
