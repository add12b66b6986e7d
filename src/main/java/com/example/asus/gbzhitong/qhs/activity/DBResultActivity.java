/*
 * Shows a paged list of past draw winners. initView wires the list and the refresh layout, then
 * loads page 1. Pull-to-refresh resets page_index to 1 and load-more raises it; both go through
 * getData. Each getData call sends one request, and its callback either fills the adapter or shows
 * a toast. page_index is the one piece of state shared by the listeners and the callbacks.
 */
package com.example.asus.gbzhitong.qhs.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.DbResult;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.QhsDBResultListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 夺宝结果: the announced winners of finished draws, page by page. Opened from the qhs
 * HomeFragment ll_win_reslt.
 */
public class DBResultActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    QhsDBResultListAdapter adapter;
    int page_index = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_db_result;
    }

    @Override
    protected void initView() {
        adapter = new QhsDBResultListAdapter(this, new ArrayList<String>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more runs only when the user pulls up at the bottom, not as soon as the end of the
        // list is reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page_index = 1;
                getData(page_index);
                // The indicator is closed as soon as the request is sent, not when the reply
                // arrives.
                layout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                page_index++;
                getData(page_index);
                layout.finishLoadMore();
            }
        });
        getData(1);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    // 获取开奖结果; page 1 replaces the list, later pages are appended.
    private void getData(final int page) {
        GetNet getNet = new GetNet(this);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                // The reply is parsed twice: fastjson reads only the code and message, then Gson
                // reads it into DbResult for the list. Any code but 200 leaves the list unchanged
                // and shows the server message.
                HttpResult result = JSON.parseObject(json, HttpResult.class);
                if (result.getCode() == 200) {
                    DbResult dbResult = new Gson().fromJson(json, DbResult.class);
                    // Chooses by the page this request was made for, not by page_index, which may
                    // have moved on by the time the reply comes.
                    if (page == 1) {
                        adapter.setData(dbResult.getHistoryLucky());
                    } else {
                        adapter.refreshData(dbResult.getHistoryLucky());
                    }
                } else {
                    ToastUtils.showToast(DBResultActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String json) {
                // Steps page_index back so the next load-more asks for the failed page again. For
                // example, page 3 fails while page_index is 3, page_index becomes 2, and the next
                // pull asks for 3. If page_index has changed since the request, it is left alone,
                // and page 1 is never stepped back.
                if (page > 1 && page_index == page) {
                    page_index = page - 1;
                }
                ToastUtils.showToast(DBResultActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/app/announcement.php?page=" + page);
    }
}
