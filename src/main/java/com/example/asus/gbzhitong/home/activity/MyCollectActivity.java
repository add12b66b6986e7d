/*
 * Shows the user's collected shops, loaded from the server with the login token, and lets the user
 * open a shop or remove it. onCreate binds the views, sets up the adapter and its two click
 * listeners in initView, then calls getData, so the adapter exists before any reply reaches it. A
 * delete click posts the shop id to the collectShop endpoint and, on a 200 reply, calls getData
 * again to reload the list. The loading overlay is hidden on both a parsed and a failed reply, and
 * the empty-state view follows the size of the returned list.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.base.BaseActivity;
import com.example.asus.gbzhitong.bean.Collect;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.home.adapter.MyCollectListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_goto)
    TextView tvGoto;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;

    private MyCollectListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen sets its own layout and binds its views itself; initView has to run after
        // ButterKnife.bind because it uses recyclerView.
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        initView();
        getData();

    }

    private void initView() {
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mList.add("item " + i);
        }
        adapter = new MyCollectListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new MyCollectListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int po, Collect.ListBean bean) {
                Intent intent = new Intent(MyCollectActivity.this, SurroundingShopsDetailActivity.class);
                // The shop id goes to the shop detail screen as a string extra under id.
                intent.putExtra("id", bean.getId() + "");
                startActivity(intent);
            }
        });

        adapter.setmOnItemDeleteClickListener(new MyCollectListAdapter.OnItemDeleteClickListener() {
            @Override
            public void onClickValue(int po, Collect.ListBean bean) {
                // Removal goes through collect with the shop id, so the list changes only after
                // the server answers.
                collect("" + bean.getId());

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_goto})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_goto:
                //发送广播到首页
                intent = new Intent("com.example.android.qdkj.myreceiver");
                intent.putExtra("gotopage", "1");
                sendBroadcast(intent);
                finish();
                break;
        }

    }

    private void getData() {
        GetNet net = new GetNet(this);

        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // The indicator shows from request start until either reply callback hides it.
                indicator.show();
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                // A parsed response hides the loading overlay, as does parseErrorData.
                indicator.hide();
                rlLoad.setVisibility(View.GONE);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                if (result.getCode() == 200) {
                    Collect collect = gson.fromJson(data, Collect.class);
                    List<Collect.ListBean> list = collect.getList();

                    // setData receives the list even when it is null or empty, and the empty-state
                    // view is shown in that case.
                    adapter.setData(list);
                    if (list != null && list.size() > 0) {
                        llNodata.setVisibility(View.GONE);

                    } else {
                        llNodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showToast(MyCollectActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                indicator.hide();
                rlLoad.setVisibility(View.GONE);
                ToastUtils.showToast(MyCollectActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });

        // No params are sent; the user is identified only by the token in the query string.
        net.getRequestJsonData("https://service.example/beer/zhoubianshop/api_v2.php?rec=collection&token=" + HCFPreference.getInstance().getToken(this));

    }


    /**
     * Sends a shop id to the collectShop endpoint, used here by the delete button, and reloads the
     * list on success.
     */
    private void collect(String id) {
        GetNet net = new GetNet(this);
        HashMap<String, String> params = new HashMap<String, String>();
        // The shop id is the only posted parameter; the token in the URL identifies the user.
        params.put("shop_id", id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                if (result.getCode() == 200) {
                    // A 200 reply triggers a full reload, so the list on screen reflects the
                    // server's state after the call.
                    getData();
                } else {
                    ToastUtils.showToast(MyCollectActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(MyCollectActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });

        net.getRequestJsonData("https://service.example/beer/zhoubianshop/api_v2.php?rec=collectShop&token=" + HCFPreference.getInstance().getToken(this), params);

    }


}
