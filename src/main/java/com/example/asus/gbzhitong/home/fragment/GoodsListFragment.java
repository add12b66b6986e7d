/*
 * Shows goods in a two-column grid from a paged endpoint, loads the next page when the user
 * scrolls to the bottom, and opens a detail screen on tap. page_index holds the next page number.
 * entity holds the last successful response and blocks load-more until one has arrived. Page 1
 * replaces the adapter's data and later pages go to refreshData. A failed later page moves
 * page_index back so the same page is asked for again. requestData and onResume both fetch page 1.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.activity.GoodsDetailActivity;
import com.example.asus.gbzhitong.home.adapter.HomeGoodsListAdapter;
import com.example.asus.gbzhitong.home.bean.GoodBean;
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

public class GoodsListFragment extends MyFragment {

    private HomeGoodsListAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Last successfully parsed response; it is null until the first 200 reply, and load-more is
     * ignored while it is null.
     */
    GoodBean entity;
    /**
     * Page requested on the next load-more; it starts at 1, grows by one per load-more and
     * goes back to 1 on resume.
     */
    int page_index = 1;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    View mView;

    @Override
    protected void requestData() {
        // The first load always asks for page 1.
        getNearByData(1, "", "");

    }

    @Override
    public void onResume() {
        super.onResume();
        // After the reset, the next load-more asks for page 2, following the page 1 reload below.
        page_index = 1;
        getNearByData(1, "", "");
    }

    @Override
    protected void initView() {
        List<String> dataList = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            dataList.add("item " + i);

        }
        adapter = new HomeGoodsListAdapter(getActivity());
        // Two columns, so items at positions 0, 2, 4 and so on sit in the left column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));//布局管理器
        recyclerView.setAdapter(adapter);//添加适配器
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px40);
        recyclerView.setHasFixedSize(true);
        adapter.setOnItemClickListener(new HomeGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, GoodBean.ListBean value) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // Both ids are passed to the detail screen as strings.
                intent.putExtra("id", "" + value.getId());
                intent.putExtra("shop_id", "" + value.getShop_id());
                startActivity(intent);
            }
        });
        // Only load-more is used: pull-to-refresh is off and the footer has zero height.
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setFooterHeight(0f);
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page_index moves ahead only once a first response exists, so early scrolls send
                // no request.
                if (entity != null) {
                    page_index++;
                    getNearByData(page_index, "", "");
                    // The load-more state ends as soon as the request is sent, not when its data
                    // arrives.
                    refreshLayout.finishLoadMore();
                }

            }
        });


    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        /**
         * space is the gap in pixels applied to the left and bottom of items.
         */
        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            // With space 40, position 3 gets left 40 and bottom 40, while position 2 gets left 0
            // and bottom 40.
            outRect.left = outRect.bottom = space;
            // items in the left column get no left spacing
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0;
            }
        }
    }

    /**
     * Fetches one page of goods; the callbacks decide whether it replaces or extends the list and
     * roll back page_index on failure.
     */
    private void getNearByData(int page, String lat, String lng) {
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> pm = new HashMap<>();
        pm.put("lat", "22.601119");
        pm.put("lng", "114.122455");
        pm.put("page", String.valueOf(page));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    // entity is overwritten by every successful page, so it always holds the
                    // latest response.
                    entity = gson.fromJson(data, GoodBean.class);
                    List<GoodBean.ListBean> io = entity.getList();
                    if (io != null) {
                        Log.i("list长度", io.size() + "");
                        if (io.size() >= 0) {
                            // Page 1 replaces the shown data; any other page is passed to
                            // refreshData.
                            if (page == 1) {
                                Log.i("setData", io.size() + "");
                                adapter.setData(io);
                                Log.i("page_index", io.size() + "");
                            } else {
                                adapter.refreshData(io);
                            }
                        }
                    }
                } else {
                    // Example: page_index is 3 and page 3 returns an error, so page_index becomes
                    // 2 and the next load-more asks for 3 again. The page == page_index check
                    // stops a late failure from lowering a counter that a resume has already
                    // reset.
                    if (page > 1 && page == page_index) {
                        page_index--;
                    }
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                // A transport failure on a later page rolls back the counter in the same way as an
                // error code.
                if (page > 1 && page == page_index) {
                    page_index--;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        // The page number and coordinates are sent in the URL's query string.
        getNet.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=goodsList&page=" + page + "&lat=22.601119&lng=114.122455");

    }

    @Override
    protected int getLayout() {
        return R.layout.homegoods_list;
    }

    Unbinder unbinder;

}
