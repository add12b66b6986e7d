/*
 * Lists nearby discount shops page by page and opens a shop's detail page when one is tapped.
 * onCreate wires the tap, pull-to-refresh and load-more handlers and then fetches page 1. Refresh
 * resets page_index to 1 and load-more raises it before calling getNearByData, which sends fixed
 * coordinates, the page number and empty keywords. The response replaces the adapter data for page
 * 1 or goes to refreshData for later pages, and also decides whether the list or the empty-state
 * view is shown.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.base.BaseActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ShopBean;
import com.example.asus.gbzhitong.home.adapter.ShopListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCouponsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;

    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;

    ShopBean entity;
    Unbinder unbinder;
    /**
     * Page most recently requested: starts at 1, set back to 1 by refresh, and raised by one on
     * each load-more.
     */
    int page_index = 1;
    int isLoad=1;

    private ShopListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_coupon);
        ButterKnife.bind(this);
        initView();
        getNearByData(1,"","");
    }

    private void initView() {
        //模拟数据
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            dataList.add("item " + i);
        }
        adapter = new ShopListAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShopListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int index, ShopBean.ListBean listBean) {
                Intent intent=new Intent(ShopCouponsActivity.this,SurroundingShopsDetailActivity.class);
                // The id is sent as a string, e.g. id 42 becomes "42".
                intent.putExtra("id",""+listBean.getId());
                startActivity(intent);
            }
        });

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page_index=1;
                getNearByData(page_index,"","");
                refreshLayout.finishRefresh();
                // resetNoMoreData re-enables load-more in case an earlier load marked the end of
                // the data.
                refreshLayout.resetNoMoreData();
            }
        });

        //加載更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after the first page, a pull-up makes page_index 2 and requests page
                // "2", whose rows go to refreshData.
                page_index++;
                getNearByData(page_index,"","");
                refreshLayout.finishLoadMore();
            }
        });
    }



    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound, so the switch has one case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }






    /**
     * 获取网络数据
     */
    private void getNearByData(int page_index, String kind, String locale) {
        // A new GetNet and listener are made per call, and the page_index parameter shadows the
        // field, so each response is handled with the page number of its own request.
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", "22.601119");
        map.put("lng", "114.122455");
        map.put("page", String.valueOf(page_index));
        map.put("keywords", "");

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson=new Gson();
                // fastjson reads the envelope only for code and message; the same text is then
                // parsed again with Gson into ShopBean for the list.
                HttpResult httpResult= JSON.parseObject(data,HttpResult.class);
                if (httpResult.getCode()==200){
                    //适配器赋值
                    List<ShopBean.ListBean> list=gson.fromJson(data,ShopBean.class).getList();
                    // A non-null but empty list leaves the screen as it is; only a null list
                    // reaches the empty-state branch.
                    if (list!=null) {
                        if (list.size() > 0){
                            Log.i("list长度", ""+list.size());
                            if (page_index==1) {
                                Log.i("setData", ""+list.size());
                                adapter.setData(list);
                            }else {
                                adapter.refreshData(list);
                            }
                            llNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On page 1 a missing list means no shops, so the empty-state view
                        // replaces the list; on later pages the rows already loaded stay visible.
                        if (page_index==1){
                            llNodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }else {
                            llNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    // Any code other than 200 shows the server's message as a toast and leaves the
                    // list unchanged.
                    ToastUtils.showToast(ShopCouponsActivity.this,httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                // Request failures show the generic network error string instead of server text.
                ToastUtils.showToast(ShopCouponsActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        getNet.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=discountShop", map);
    }
}
