/*
 * Lists nearby shops in a vertical list, one page per request, and opens a shop's detail screen on
 * tap. Both requestData and onResume request a page, and onResume first resets page_index to 1 so
 * the response replaces the adapter's data. Each load-more gesture after the first successful
 * response asks for the next page, and the adapter appends those shops through refreshData. The
 * entity field holds the last parsed page and gates load-more.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ShopBean;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.activity.SurroundingShopsDetailActivity;
import com.example.asus.gbzhitong.home.adapter.ShopListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopListFragment extends MyFragment {

    Unbinder unbinder;
    View mView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    private ShopListAdapter adapter;
    /**
     * The next page to request; it is reset to 1 on resume and raised by one on each load-more.
     */
    int page_index = 1;
    int isLoad = 1;
    /**
     * The last parsed page. It stays null until the first response with code 200, which keeps
     * load-more from firing before the first page arrives.
     */
    ShopBean entity;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_list;
    }


    @Override
    protected void requestData() {
        getNearByData(page_index,"","");
    }

    @Override
    protected void initView() {

        initList();
    }


    @Override
    public void onResume() {
        super.onResume();
       // Resetting to 1 makes the response replace the list rather than append to it, so returning
       // to this screen shows a fresh first page.
       getNearByData(page_index=1,"","");
    }

    private void initList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }

        adapter = new ShopListAdapter(getActivity(),list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ShopListAdapter.OnItemClickListener() {

            @Override
            public void onClickValue(int i, ShopBean.ListBean bean) {
                // Only the shop id goes to the detail screen, passed as a String.
                Intent intent = new Intent(getActivity(), SurroundingShopsDetailActivity.class);
                intent.putExtra("id",""+bean.getId());
                getActivity().startActivity(intent);
            }
        });
        refreshLayout.setFooterHeight(0);

        // Pull-to-refresh is turned off; only load-more stays active on this layout.
        refreshLayout. setEnableRefresh(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout2) {

                // While entity is null the gesture is ignored, and load-more is not finished here.
                if (entity != null) {


                    page_index = page_index+1;

                    getNearByData(page_index,"","");
                    // finishLoadMore runs as soon as the request is issued, not when its response
                    // arrives.
                    refreshLayout2.finishLoadMore();
                }
            }
        });
    }

    /**
     * Requests one page of nearby shops. The parameter page_index shadows the field, and the
     * response branch reads the parameter: page 1 replaces the adapter's data, and any other page
     * is appended.
     */
    private void getNearByData(int page_index, String keywords, String type) {

        GetNet Net = new GetNet(getActivity());

        Map<String, String> postParams = new HashMap<>();
        postParams.put("lat",   "22.601119");
        postParams.put("lng", "114.122455");
        // The page number is sent as text, for example "2"; keywords is always sent empty,
        // whatever value is passed in.
        postParams.put("page", String.valueOf(page_index));
        postParams.put("keywords",   "");

        Net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                int isLoad=ShopListFragment.this.isLoad;
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功",data);
                isLoad=2;
                Gson gson = new Gson();

                HttpResult result = JSON.parseObject(data, HttpResult.class);


                if (result.getCode() ==200) {

                    entity  = gson.fromJson(data,ShopBean.class);
                    List<ShopBean.ListBean> list = entity.getList();
                    if (list!=null){

                        Log.i("list长度",""+list.size());

                        // size() is never negative, so every non-null list goes on to the page
                        // check.
                        if (list.size() >= 0) {

                            if (page_index == 1) {

                                Log.i("setData",""+list.size());
                                adapter.setData(list);
                                Log.i("page_index",""+list.size());

                            } else {

                                adapter.refreshData(list);
                            }

                        }
                    }




                } else {
                    ToastUtils.showToast(getActivity(),result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        // The parameters are sent as a map along with the URL.
        Net.getRequestJsonData("https://shop-api.example/beer/zhoubianshop/api_v2.php?rec=shopList", postParams);
    }
}
