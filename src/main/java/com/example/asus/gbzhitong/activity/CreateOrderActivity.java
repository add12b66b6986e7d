/*
 * Shows an order's summary before payment and lets the user apply a coupon, call the shop, or
 * start payment. On start it reads the order id, shop id and coordinates from the launching intent
 * and sends two independent requests. One fills the detail views and stores the parsed bean in
 * entity; the other shows how many coupons apply. Choosing a coupon goes through CouponActivity,
 * which returns a coupon id and amount that lower the displayed total. Calling and paying both
 * wait for entity to load; paying sends the order and coupon id, then passes the displayed total
 * and order number to PayWayActivity.
 */
package com.example.asus.gbzhitong.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.Count;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.OrderDetailBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MathUtil;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * 创建订单
 */
public class CreateOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_concat)
    TextView tvConcat;
    @BindView(R.id.tv_chose)
    TextView tvChose;
    @BindView(R.id.tv_shop_name2)
    TextView tvShopName2;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_chose)
    LinearLayout llChose;
    /**
     * Order id from the intent, used by the detail, coupon-count and payment requests.
     */
    private String order_id;
    private String shop_id;
    /**
     * Coordinates arrive as strings from the intent; either may be null, in which case getData
     * sends fixed defaults instead.
     */
    String longitude;
    String latitude;
    /**
     * Parsed order detail. It stays null until the detail request succeeds, and the contact, pay
     * and coupon-result paths check it before use.
     */
    OrderDetailBean entity;
    /**
     * Payment response; only its wechat field is forwarded to the payment screen.
     */
    PayIdWechatBean data;
    /**
     * Request code for the CALL_PHONE request, so onRequestPermissionsResult can recognise it and
     * retry the call.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Coupon picked in CouponActivity; null until a picker result arrives.
     */
    String coupon_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order_detail;
    }

    @Override
    protected void initView() {
        order_id = getIntent().getStringExtra("id");//订单ID
        shop_id = getIntent().getStringExtra("shop_id");//店铺id
        longitude = getIntent().getStringExtra("lng");//经度
        latitude = getIntent().getStringExtra("lat");//纬度
        // The two requests run independently, so their callbacks may return in either order, and
        // neither reads the other's result.
        getData(longitude, latitude, order_id);
        getUserCoupon(order_id, shop_id);
    }

    @OnClick({R.id.iv_back, R.id.tv_concat, R.id.tv_pay,R.id.ll_chose,R.id.tv_chose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The row and its label open the same picker with request code 1, which
            // onActivityResult matches; type "2" and shop_id go to the picker.
            case R.id.ll_chose:
                Intent intent = new Intent(CreateOrderActivity.this, CouponActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("shop_id", shop_id);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_chose:
                Intent intents = new Intent(CreateOrderActivity.this, CouponActivity.class);
                intents.putExtra("type", "2");
                intents.putExtra("shop_id", shop_id);
                startActivityForResult(intents, 1);
                break;
            case R.id.tv_concat:
                //拨打电话
                if (entity != null) {
                    // The shop number comes from the loaded detail. callPhone may only ask for
                    // permission here, and the dial then happens later.
                    callPhone("tel:" + entity.getInfo().getShop_mobile());
                }
                break;
            case R.id.tv_pay:
                // Payment is blocked until the detail has loaded, because the success path reads
                // the order number from entity.
                if (entity != null) {
                    createOrder(order_id);
                }
                break;
        }
    }

    /**
     * 获取订单详情
     *
     * @param longitude
     * @param latitude
     * @param id
     */

    private void getData(String longitude, String latitude, String id) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        // A missing coordinate falls back to a fixed pair; the + "" only turns a present value
        // into the same string.
        params.put("lat", latitude == null ? "22.54829" : latitude + "");
        params.put("lng", longitude == null ? "114.10696" : longitude + "");
        params.put("id", id);
        params.put("token", HCFPreference.getInstance().getToken(CreateOrderActivity.this));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String arg0) {
                Log.i("成功", arg0);
                Gson gson = new Gson();
                // fastjson reads just the status envelope, and the full body is parsed with Gson
                // only on code 200.
                HttpResult result = JSON.parseObject(arg0, HttpResult.class);
                if (result.getCode() == 200) {
                    entity = gson.fromJson(arg0, OrderDetailBean.class);
                    // Only the first picture path is appended to the base address; get(0) assumes
                    // the list holds at least one picture.
                    Picasso.with(CreateOrderActivity.this)
                            .load("https://shop.example/beer" + entity.getInfo().getPic().get(0))//只获取第一张图片
                            .placeholder(R.drawable.load_bg)
                            .error(R.drawable.load_bg)
                            .into(ivPic);
                    tvShopName.setText(entity.getInfo().getShop_name());
                    tvShopName2.setText(entity.getInfo().getShop_name());
                    // The price label keeps the original total with a currency sign. tvTotalPrice
                    // holds the plain number, which the coupon result overwrites and createOrder
                    // forwards.
                    tvPrice.setText("￥" + entity.getInfo().getTotal_price());
                    tvTotalPrice.setText(entity.getInfo().getTotal_price());
                    tvDetailAddress.setText("距您" + entity.getInfo().getDistance() + "km | "
                            + entity.getInfo().getDetail_address());
                } else {
                    ToastUtils.showToast(CreateOrderActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String arg0) {
                ToastUtils.showToast(CreateOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String arg0) {
            }
        });
        // Success and failure are handled in the listener above; a transport error only shows the
        // generic network message.
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=orderDetail", params);
    }

    //拨打电话
    public void callPhone(String s) {
        //打电话需要动态申请权限
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            try {
                // ACTION_CALL dials straight away instead of opening the dialer, which is why the
                // runtime permission is required.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(s));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(this, "无法拨打电话");
            }
        }
    }

    /**
     * 创建订单
     *
     * @param id
     */

    private void createOrder(String id) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", id);
        // With no coupon chosen, coupon_id is null and the concatenation sends the text "null".
        params.put("coupon_id", coupon_id+"");
        params.put("token", HCFPreference.getInstance().getToken(CreateOrderActivity.this));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String arg0) {
                Log.i("成功", arg0);
                HttpResult result = JSON.parseObject(arg0, HttpResult.class);
                Gson gson = new Gson();
                if (result.getCode() == 200) {
                    data = gson.fromJson(arg0, PayIdWechatBean.class);
                    Intent intent = new Intent(CreateOrderActivity.this, PayWayActivity.class);
                    intent.putExtra("data", data.getWechat());
                    // The price is read from the label, so any coupon discount applied in
                    // onActivityResult is what PayWayActivity receives.
                    intent.putExtra("price", tvTotalPrice.getText().toString());
                    // entity is non-null here because tv_pay only calls createOrder after the
                    // detail has loaded.
                    intent.putExtra("sn", entity.getInfo().getOrder_no());
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(CreateOrderActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String arg0) {
                ToastUtils.showToast(CreateOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String arg0) {
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=active_pay", params);
    }

    /**
     * 获取用户的优惠券的数量
     *
     * @param id
     * @param shop_id
     */

    private void getUserCoupon(String id, String shop_id) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", HCFPreference.getInstance().getToken(CreateOrderActivity.this));
        params.put("order_id", id);
        params.put("shop_id", shop_id);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String arg0) {
                Log.i("成功", arg0);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(arg0, HttpResult.class);
                if (result.getCode() == 200) {
                    Count count = gson.fromJson(arg0, Count.class);
                    // Zero coupons disables the label and leaves its background unchanged;
                    // otherwise the count is shown on a highlighted, enabled button.
                    if(count.getCount()==0){
                        tvChose.setText("暂无可用");
                        tvChose.setTextColor(getResources().getColor(R.color.black));
                        tvChose.setEnabled(false);
                    }else{
                        tvChose.setText(count.getCount()+"个可用");
                        tvChose.setBackground(getResources().getDrawable(R.drawable.could_use_button_style));
                        tvChose.setTextColor(getResources().getColor(R.color.white));
                        tvChose.setEnabled(true);
                    }

                }else if(result.getCode() == 401){
                    ToastUtils.showToast(CreateOrderActivity.this, result.getMessage());
                    startActivity(new Intent(CreateOrderActivity.this,LoginActivity.class));
                }
                else {
                    ToastUtils.showToast(CreateOrderActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String arg0) {
                ToastUtils.showToast(CreateOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String arg0) {
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=countCoupon", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理选择优惠券的结果
        if (requestCode == 1 && resultCode == 3 && entity != null) {
            String result = data.getStringExtra("result");
            coupon_id = data.getStringExtra("coupon_id");
            Log.i("result", result);
            // result is the coupon amount as text. It is shown with a minus sign and parsed as a
            // double below, so a non-numeric value would throw NumberFormatException there.
            tvChose.setText("-￥" + result);
            tvChose.setTextColor(getResources().getColor(R.color.colorRed));
            tvChose.setBackground(null);
            //减法运算
            double totalPrice = MathUtil.sub(Double.valueOf(entity.getInfo().getTotal_price()), Double.valueOf(result));
            tvTotalPrice.setText(totalPrice + "");
        }
    }

    // 检查权限
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted. Otherwise it starts the system
        // request and returns false, so the caller must wait for the callback.
        boolean result = true;
        int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            result = false;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION: {
                // Only a denied first result shows the hint. A grant, or an empty permissions
                // array, retries the call with the shop number, and entity was already non-null
                // when the call was first tried.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    callPhone("tel:" + entity.getInfo().getShop_mobile());
                }
                break;
            }
            default:
                break;
        }
    }
}
