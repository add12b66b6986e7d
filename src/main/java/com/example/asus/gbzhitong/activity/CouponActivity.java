/*
 * Shows a coupon list in one of two modes chosen by the "type" extra. With type "2" it loads the
 * coupons that can be used at shop_id and returns the tapped coupon's used amount and id to the
 * caller with result code 3. Otherwise it loads all of the user's coupons and opens the shop of
 * the tapped coupon. Both loaders send the stored token through GetNet, read the status code with
 * fastjson and, on 200, parse the same reply with Gson into CouponBean for the adapter. onResume
 * reloads every time, so the list is refreshed after returning from CreateCouponActivity.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.CouponBean;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.CouponLstAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CouponLstAdapter adapter;
    private String type,shop_id;

    @Override
    protected void initView() {
        // type and shop_id are read here, before onResume runs, because onResume uses type to pick
        // the loader.
        type = getIntent().getStringExtra("type");
        shop_id=getIntent().getStringExtra("shop_id");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            list.add("item " + i);
        }
        adapter = new CouponLstAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new CouponLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, CouponBean.CouponListBean bean) {
                // Comparing against the literal keeps a missing type from throwing; a null type
                // falls through to the shop-detail branch.
                if ("2".equals(type)) {
                    Intent in = new Intent();
                    in.putExtra("result", bean.getUsed_amount());
                    in.putExtra("coupon_id",bean.getCoupon_id());
                    // Result code 3 together with the "result" and "coupon_id" extras is what the
                    // calling screen reads back.
                    setResult(3, in);
                    finish();
                } else {
                    Intent in=new Intent(CouponActivity.this,ShopDetailActivity.class);
                    in.putExtra("id",bean.getShop_id());
                    startActivity(in);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // The request is sent on every resume, not only the first, so coupons added in
        // CreateCouponActivity appear on return.
        if ("2".equals(type)) {
            getChoseData();
        } else
            getData();
        super.onResume();
    }

    private void getData() {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", HCFPreference.getInstance().getToken(this));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                // Only the code field decides the branch; on 200 the whole reply is parsed again
                // with Gson to reach the coupon list.
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    CouponBean couponBean = gson.fromJson(result, CouponBean.class);
                    List<CouponBean.CouponListBean> couponList = couponBean.getCouponList();
                    // A missing list is replaced with an empty one, so the size can be logged and
                    // the adapter always receives a list.
                    if (couponList == null) {
                        couponList = new ArrayList<>();
                    }
                    Log.i("list长度", couponList.size() + "");
                    adapter.setData(couponList);
                } else if (httpResult.getCode() == 401) {
                    ToastUtils.showToast(CouponActivity.this, httpResult.getMessage());
                    startActivity(new Intent(CouponActivity.this, LoginActivity.class));
                } else {
                    // Any other code shows the server's message and leaves the current list
                    // untouched.
                    ToastUtils.showToast(CouponActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(CouponActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        net.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=couponList", map);
    }

    /**
     * Handles the reply exactly as getData does; it differs only in also sending shop_id and in
     * calling the chooseCoupon endpoint.
     */
    private void getChoseData() {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", HCFPreference.getInstance().getToken(this));
        map.put("shop_id",shop_id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    CouponBean couponBean = gson.fromJson(result, CouponBean.class);
                    List<CouponBean.CouponListBean> couponList = couponBean.getCouponList();
                    if (couponList == null) {
                        couponList = new ArrayList<>();
                    }
                    Log.i("list长度", couponList.size() + "");
                    adapter.setData(couponList);
                } else if (httpResult.getCode() == 401) {
                    ToastUtils.showToast(CouponActivity.this, httpResult.getMessage());
                    startActivity(new Intent(CouponActivity.this, LoginActivity.class));
                } else {
                    ToastUtils.showToast(CouponActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(CouponActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        net.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=chooseCoupon", map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @OnClick({R.id.back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                // Returning from CreateCouponActivity triggers onResume here, which reloads the
                // list.
                startActivity(new Intent(CouponActivity.this,CreateCouponActivity.class));
                break;
        }
    }


}
