/*
 * Shows a shop's comments in a RecyclerView inside a SmartRefreshLayout with pull-to-refresh off
 * and load-more on. The caller must set shop_id before the fragment resumes, because every request
 * puts it into the query. Each resume fetches page 1 and resets page_index. Each load-more raises
 * page_index and fetches that page. parseData replaces the adapter data for page 1 or appends it
 * for later pages, and switches between the list and the no-data text.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.Coment;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.adapter.GoodsCommentAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCommentFragment extends MyFragment implements OnRefreshLoadMoreListener {
    View mView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Concatenated into the request URL; if never set, Java string concatenation writes "null"
     * there.
     */
    String shop_id;
    Unbinder unbinder;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    private GoodsCommentAdapter adapter;

    /**
     * Last page requested through load-more; reset to 1 on resume.
     */
    int page_index = 1;

    @Override
    protected void requestData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.homegoods_list;
    }

    @Override
    protected void initView() {
        // Ten placeholder strings, "item 0" to "item 9", are shown until a page-1 response is
        // passed to setData.
        List list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }
        adapter = new GoodsCommentAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // With refresh disabled, pulling down does not call onRefresh; only load-more fires from
        // the gesture.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setFooterHeight(0);
    }

    public void onResume() {
        super.onResume();
        // Page 1 is reloaded on every resume, and page_index is reset so the next load-more
        // continues from page 2.
        page_index = 1;
        getCommentData(shop_id, "all", 1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request. finishLoadMore is called at once and does
        // not wait for the response.
        page_index++;
        getCommentData(shop_id, "all", page_index);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getCommentData(shop_id, "all", 1);
        // Ends the refresh animation after 500 ms, whether or not the response has arrived.
        refreshLayout.finishRefresh(500);
    }

    private void getCommentData(String shop_id, String status, int page) {
        GetNet getNet = new GetNet(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("state", status);
        map.put("page", "1");

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String data) {
                Log.i("获取店铺评价成功", data);
                Gson gson = new Gson();
                // The body is parsed twice: fastjson reads the code and message envelope, and Gson
                // reads the same text as Coment to get its evaluate list.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {

                    Coment coment = gson.fromJson(data, Coment.class);
                    List list = coment.getEvaluateList();
                    if (list != null && list.size() > 0) {
                        Log.i("list", "" + list.size());
                        // Page 1 replaces the adapter content; any later page is handed to
                        // refreshData.
                        if (page == 1) {
                            Log.i("setData", "" + list.size());
                            adapter.setData(list);
                        } else {
                            adapter.refreshData(list);
                        }
                        tvNodata.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty page 1 hides the list behind the no-data text. An empty later
                        // page keeps the earlier pages visible; for example, an empty page 3
                        // leaves pages 1–2 shown.
                        if (page == 1) {
                            tvNodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            tvNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }

                    }

                } else {
                    // A code other than 200 shows the server's message and leaves the list as it
                    // was.
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                // Any network failure shows the generic net_error text.
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        // The query carries shop_id, a fixed state=all and the page number passed in.
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=whole&shop_id=" + shop_id + "&state=all&page=" + page);

    }


}
