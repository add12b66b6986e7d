/*
 * Lists the user's coupons and opens the coupon's shop when a row is tapped. initView sets up the
 * RecyclerView with CouponLstAdapter, hooks up the click listener and fetches once through
 * getData, which sends the token to the couponList endpoint. A code-200 reply fills the adapter or
 * shows the no-data view, 401 shows the message and opens LoginActivity, and any other code only
 * shows the message. getChoseData asks the chooseCoupon endpoint for coupons of the shop in
 * shop_id and handles replies the same way, except that an empty list changes nothing on screen.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.example.asus.gbzhitong.home.activity.SurroundingShopsDetailActivity;
import com.example.asus.gbzhitong.home.adapter.CouponLstAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCouponActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private CouponLstAdapter adapter;
    /**
     * shop_id is sent as the shop_id parameter by getChoseData.
     */
    private String shop_id, type;

    @Override
    protected void initView() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            list.add("item " + i);
        }
        adapter = new CouponLstAdapter(MyCouponActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyCouponActivity.this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // 点击事件
        adapter.setOnItemClickListener(new CouponLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, CouponBean.CouponListBean data) {
                Intent it = new Intent(MyCouponActivity.this, SurroundingShopsDetailActivity.class);
                // Concatenating onto an empty string makes the extra a String, so a shop id of 12
                // is sent as "12".
                it.putExtra("id", "" + data.getShop_id());
                startActivity(it);
            }
        });
        // Coupons are fetched here, once, rather than on every resume.
        getData();
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void getData() {
        GetNet net = new GetNet(this);
        //设置数据
        HashMap<String, String> map = new HashMap<>();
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
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    CouponBean entity = gson.fromJson(result, CouponBean.class);
                    List<CouponBean.CouponListBean> listBeans = entity.getCouponList();
                    // A null or empty list shows llNodata and leaves the adapter untouched.
                    if (listBeans != null && listBeans.size() > 0) {
                        Log.i("list长度", listBeans.size() + "");
                        adapter.setData(listBeans);
                        llNodata.setVisibility(View.GONE);
                    } else {
                        llNodata.setVisibility(View.VISIBLE);
                    }
                } else if (httpResult.getCode() == 401) {
                    ToastUtils.showToast(MyCouponActivity.this, httpResult.getMessage());
                    // The login screen opens on top; in this class getData is called only from
                    // initView, so the list is not fetched again on return.
                    startActivity(new Intent(MyCouponActivity.this, LoginActivity.class));
                } else {
                    ToastUtils.showToast(MyCouponActivity.this, httpResult.getMessage());
                }
            }

            // Network errors only show a toast; the list and the no-data view stay as they were.
            @Override
            public void parseErrorData(String error) {
                //错误处理
                ToastUtils.showToast(MyCouponActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        net.getRequestJsonData("https://backend.example/beer/zhoubianshop/api_v2.php?rec=couponList", map);
    }

    /**
     * 选择可用数据
     */
    private void getChoseData() {
        GetNet net = new GetNet(this);
        //设置数据
        HashMap<String, String> map = new HashMap<>();
        map.put("token", HCFPreference.getInstance().getToken(this));
        // shop_id goes into the map as it is, so a null value is sent as null.
        map.put("shop_id", shop_id);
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
                    CouponBean entity = gson.fromJson(result, CouponBean.class);
                    List<CouponBean.CouponListBean> listBeans = entity.getCouponList();
                    // Unlike getData, an empty list here leaves both the adapter and llNodata
                    // unchanged.
                    if (listBeans != null && listBeans.size() > 0) {
                        Log.i("list长度", listBeans.size() + "");
                        adapter.setData(listBeans);
                    }
                } else if (httpResult.getCode() == 401) {
                    ToastUtils.showToast(MyCouponActivity.this, httpResult.getMessage());
                    startActivity(new Intent(MyCouponActivity.this, LoginActivity.class));
                } else {
                    ToastUtils.showToast(MyCouponActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                //错误处理
                ToastUtils.showToast(MyCouponActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        net.getRequestJsonData("https://backend.example/beer/zhoubianshop/api_v2.php?rec=chooseCoupon", map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }
}
