/*
 * Shows one order, fetched by the "id" extra, and lets the user call the shop or, when the status
 * is "3", open the appraisal screen. initView reads the id, location and status extras, starts
 * getData and sets the comment button's visibility before any response arrives. getData fills the
 * views and the entity field, which both click handlers and the permission callback read.
 * callPhone dials only when CALL_PHONE is already granted; otherwise it asks for the permission
 * and leaves onRequestPermissionsResult to retry the call.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.OrderDetailBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class ProductOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_shop_name2)
    TextView tvShopName2;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_shop_mobile)
    TextView tvShopMobile;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_coment)
    TextView tvComent;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    /**
     * Order id from the "id" extra, sent both to the detail request and to the appraisal screen.
     */
    private String order_id;
    private String status;//订单状态


    /**
     * Order bean from the last successful response. Until one arrives it is null, and the clicks
     * that need it do nothing.
     */
    OrderDetailBean entity;
    String longitude;//定位经度
    String latitude;//定位纬度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_order_detail;
    }

    @Override
    protected void initView() {
        // Location is read under the keys "longitude" and "latitude". Either may be null, in which
        // case getData substitutes fixed coordinates.
        order_id = getIntent().getStringExtra("id");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        status = getIntent().getStringExtra("status");
        getData(longitude, latitude, order_id);

        // status must be present and is compared as a string; only "3" shows the comment button.
        if (status.equals("3")) {
            tvComent.setVisibility(View.VISIBLE);

        } else {
            tvComent.setVisibility(View.GONE);
        }

    }


    /**
     * 获取订单详情
     */

    private void getData(String lng, String lat, String order_id) {
        GetNet gg = new GetNet(this);
        HashMap<String, String> maps = new HashMap<>();
        // A null coordinate falls back to a fixed value, so the request always carries both lat
        // and lng.
        maps.put("lat", lat == null ? "22.54829" : lat + "");//纬度
        maps.put("lng", lng == null ? "114.10696" : lng + "");//经度
        maps.put("id", order_id);
        maps.put("token", HCFPreference.getInstance().getToken(this));

        gg.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                HttpResult changePasswordResult;
                Gson gson = new Gson();
                Log.i("成功", result);
                changePasswordResult = JSON.parseObject(result, HttpResult.class);
                //解析
                if (changePasswordResult.getCode() == 200) {
                    // As in the other requests, fastjson checks the code first and Gson then maps
                    // the whole body.
                    entity = gson.fromJson(result, OrderDetailBean.class);

                    // The first picture path is appended to the host prefix, and load_bg is shown
                    // both while loading and on failure.
                    Picasso.with(ProductOrderDetailActivity.this).load("https://shop.example/beer" + entity.getInfo().getPic().get(0)).placeholder(R.drawable.load_bg)
                            .error(R.drawable.load_bg).into(ivPic);

                    tvShopName.setText(entity.getInfo().getShop_name());
                    tvShopName2.setText(entity.getInfo().getShop_name());

                    // Both the goods price and the total show total_price with a currency sign in
                    // front.
                    tvGoodsPrice.setText("￥" + entity.getInfo().getTotal_price());
                    tvAddTime.setText(entity.getInfo().getAdd_time());
                    tvPayTime.setText(entity.getInfo().getPay_time());
                    tvMobile.setText(entity.getInfo().getMobile());
                    tvStatusName.setText(entity.getInfo().getStatus_name());
                    tvTotalPrice.setText("￥" + entity.getInfo().getTotal_price());
                    // The distance comes before the address; for example, a distance of 1.2 is
                    // shown as 1.2km, then the separator, then the detail address.
                    tvDetailAddress.setText("距您" + entity.getInfo().getDistance() + "km" + " | " + entity.getInfo().getDetail_address());

                    // Status "7" replaces the server's status name with a fixed "cancelled" label.
                    if (entity.getInfo().getStatus().equals("7")) {
                        tvStatusName.setText("已取消");
                    }

                } else {
                    ToastUtils.showToast(ProductOrderDetailActivity.this, changePasswordResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(ProductOrderDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        gg.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=orderDetail", maps);

    }


    /**
     * The comment tap and the shop-phone tap both need entity, so they are ignored until the
     * detail response has arrived.
     */
    @OnClick({R.id.iv_back, R.id.tv_coment, R.id.tv_shop_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_coment://评论
                if (entity == null) {
                    break;
                }
                // Only the id of the first goods entry is passed, together with the order id.
                startActivity(new Intent(this, AppraiseProductActivity.class).putExtra("order_id", order_id).putExtra("goods_id", entity.getGoodsList().get(0).getGoods_id()));
                break;
            case R.id.tv_shop_mobile:
                if (entity == null) {
                    break;
                }
                callPhone("tel:" + entity.getInfo().getShop_mobile());
                break;
        }
    }


    /**
     * The same request code is used for the permission request and for matching its result
     * callback.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    //打电话

    public void callPhone(String phoneNum) {
        // When the permission is missing, checkReadPermission requests it and returns false, so
        // nothing is dialled here; the call is retried from onRequestPermissionsResult.
        if (checkReadPermission("android.permission.CALL_PHONE", REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNum));
            startActivity(intent);
        }
    }


    //android6.0以上动态申请权限

    public boolean checkReadPermission(String permission, int requestCode) {

        // Returns true only when the permission is already granted. Otherwise it starts the system
        // request and returns false at once, before the user answers.
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) { // 权限还没有授予，需要在这里写申请权限的代码
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else { // 权限已经被授予，在这里直接写要执行的相应方法即可
            flag = true;
        }
        return flag;
    }


    //获取权限检测结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only a non-empty result whose first entry is denied shows the toast. Any other result
        // for this code calls callPhone again, and callPhone checks the permission again before
        // dialling.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();

            } else {
                callPhone("tel:" + entity.getInfo().getShop_mobile());

            }
        }
    }

}
