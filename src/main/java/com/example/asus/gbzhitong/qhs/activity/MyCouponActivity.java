/*
 * Lists coupons fetched with the stored token and lets a tap claim one. initView sets up the list
 * and calls getData. A tap calls getChoseData with the coupon id, and a successful claim calls
 * getData again to reload the list. Both requests go through GetNet and branch on the JSON code:
 * 200 proceeds, 401 opens LoginActivity, and any other code shows the server message.
 */
package com.example.asus.gbzhitong.qhs.activity;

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
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.qhs.adapter.CouponLstAdapter;
import com.example.asus.gbzhitong.qhs.bean.Coupon;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponActivity extends BaseActivity {
    private String type;
    private CouponLstAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.iv_back)
    ImageView back;
    private String shop_id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qhs_coupon;
    }

    @Override
    protected void initView() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            list.add("item " + i);
        }
        // The adapter is built with no items; rows arrive only when getData succeeds.
        adapter = new CouponLstAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Tapping a coupon claims it by its id. A successful claim reloads the whole list from the
        // server.
        adapter.setOnItemClickListener(new CouponLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, Coupon.CouponListBean l) {

                getChoseData(l.getId());
            }
        });
        getData();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Loads the coupon list, with the stored token appended to the query string.
     */
    private void getData() {
        String start = "&token=" + HCFPreference.getInstance().getToken(getActivity());
        GetNet getNet = new GetNet(this);
        final Map<String, String> params = new HashMap<String, String>();
        params.put("token", HCFPreference.getInstance().getToken(this));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String jsonData) {
                Log.i("成功", jsonData);
                Gson gson = new Gson();

                // The body is parsed twice. fastjson reads only the code and message into
                // HttpResult, and only on 200 does Gson map the same text into Coupon.
                HttpResult httpResult = JSON.parseObject(jsonData, HttpResult.class);
                if (httpResult.getCode() == 200) {

                    Coupon entity = gson.fromJson(jsonData, Coupon.class);
                    List<Coupon.CouponListBean> list = entity.getCouponList();
                    // A null or empty list clears the adapter and shows the no-data view.
                    if (null != list && list.size() > 0) {

                        Log.i("list长度", list.size() + "");
                        adapter.setData(list);
                        llNodata.setVisibility(View.GONE);

                    } else {
                        // An empty list is set rather than the old rows being left, so an earlier
                        // result does not stay on screen behind the no-data view.
                        adapter.setData(new ArrayList<Coupon.CouponListBean>());
                        llNodata.setVisibility(View.VISIBLE);
                    }
                } else if (httpResult.getCode() == 401) {

                    // A 401 shows the server message and then opens LoginActivity. This activity
                    // is not finished, so it stays underneath.
                    ToastUtils.showToast(MyCouponActivity.this, httpResult.getMessage());
                    startActivity(new Intent(MyCouponActivity.this, LoginActivity.class));

                } else {


                    ToastUtils.showToast(MyCouponActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String jsonData) {
                // Transport failures show the generic net_error text, not a server message.
                ToastUtils.showToast(MyCouponActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        getNet.getRequestJsonData("https://app-server.example/beer/app/coupon.php?" + start);


    }

    /**
     * Claims one coupon through coupon.php with rec=claimCoupon. The token is in the query, and
     * the params map holds both the token and coupon_id.
     */
    private void getChoseData(int id) {
        String start = "&token=" + HCFPreference.getInstance().getToken(getActivity());
        GetNet getNet = new GetNet(this);
        final Map<String, String> params = new HashMap<String, String>();
        params.put("token", HCFPreference.getInstance().getToken(this));
        params.put("coupon_id", id + "");
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String jsonData) {
                Log.i("成功", jsonData);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(jsonData, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    // On success the list is fetched again, so it shows the server's state after
                    // the claim.
                    getData();
                } else if (httpResult.getCode() == 401) {
                    // Unlike getData, a 401 here opens LoginActivity without showing a toast.
                    startActivity(new Intent(MyCouponActivity.this, LoginActivity.class));
                } else {
                    Log.i("Message", httpResult.getMessage());
                    ToastUtils.showToast(MyCouponActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String jsonData) {
                ToastUtils.showToast(MyCouponActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        getNet.getRequestJsonData("https://app-server.example/beer/app/coupon.php?rec=claimCoupon" + start, params);


    }


}
