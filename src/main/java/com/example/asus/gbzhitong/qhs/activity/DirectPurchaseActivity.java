/*
 * Shows a two-column grid of products fetched one page at a time from the search endpoint and
 * decoded from protobuf. initView wires up the adapter, the pull-to-refresh header and the
 * load-more footer, then requests page 1. A refresh resets paging to page 1, and a load-more
 * raises page_index before calling getWebData. convertResponse decodes each response and posts
 * adapter updates to the UI thread: page 1 replaces the rows and later pages go to refreshData.
 * When a page fails or cannot be decoded, rollbackPage steps page_index back so the same page is
 * asked for again.
 */
package com.example.asus.gbzhitong.qhs.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.NewListOuterClass;
import com.example.asus.gbzhitong.ProductListOuterClass;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.QhsDirectPurchaseListAdapter;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 直采
 */
public class DirectPurchaseActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    QhsDirectPurchaseListAdapter goodAdapter;
    /**
     * Last page requested: refresh resets it to 1, load-more raises it, and rollbackPage lowers it
     * again when that page fails.
     */
    int page_index = 1;
    /**
     * Most recent decoded response, written from the network callback. Load-more does nothing
     * until it is non-null, so page 2 is never asked for before some response has decoded. A
     * response with a non-200 code still sets it.
     */
    ProductListOuterClass.ProductList entity;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_purchase;
    }

    @Override
    protected void initView() {
        // Ten placeholder strings are handed to the adapter constructor. Decoded rows reach the
        // adapter later through setData or refreshData.
        List<String> lstD = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            lstD.add("item " + i);
        }
        goodAdapter = new QhsDirectPurchaseListAdapter(getActivity(), lstD);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(goodAdapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px40);
        recyclerView.setHasFixedSize(true);


        goodAdapter.setOnItemClickListener(new QhsDirectPurchaseListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, NewListOuterClass.NewList shopListBean) {
                // Items of type 1 open ZGDetailActivity and also pass their stock as the shenyu
                // extra. Every other type opens DBDetailActivity with only the id. Both extras are
                // sent as strings.
                if (shopListBean.getType() == 1) {
                    Intent intent = new Intent(getActivity(), ZGDetailActivity.class);
                    intent.putExtra("id", shopListBean.getGoodsId() + "");
                    intent.putExtra("shenyu", shopListBean.getStock() + "");
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(getActivity(), DBDetailActivity.class);
                    intent.putExtra("id", shopListBean.getGoodsId() + "");
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // With auto load-more off, the next page loads only when the user pulls up on the footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Paging is reset before fetching, so page 1's rows replace the adapter contents.
                // finishRefresh runs right away rather than when the request returns, and
                // resetNoMoreData re-arms the footer.
                page_index = 1;
                getWebData(page_index);
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();// 恢复上拉状态
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Until some response has decoded, a pull-up only closes the footer and page_index
                // stays at 1.
                if (entity != null) {
                    page_index++;
                    getWebData(page_index);
                }
                refreshlayout.finishLoadMore();
            }
        });
        getWebData(1);

    }


    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:

                break;
        }
    }

    /**
     * Undoes a failed load-more. Example: load-more raises page_index to 3 and page 3 fails, so
     * page_index returns to 2 and the next pull asks for 3 again. Page 1 is never rolled back. If
     * a refresh has reset page_index to 1 in the meantime, the page_index == failedPage check
     * leaves it alone.
     */
    private void rollbackPage(int failedPage) {
        if (failedPage > 1 && page_index == failedPage) {
            page_index = failedPage - 1;
        }
    }

    /**
     * The parameter shadows the field, so inside the callbacks page_index means the page this
     * request asked for, not the current counter. The query carries the token, rec=list, the page
     * and type=1, and the request is tagged with the activity.
     */
    private void getWebData(final int page_index) {
        String start = "token=" + HCFPreference.getInstance().getToken(getActivity());
        OkGo.<String>get("https://app-server.example/beer/app/search.php?" + start + "&rec=list&page=" + page_index + "&type=1")
                .tag(this)
                .execute(new AbsCallback<String>() {


                    @Override
                    public String convertResponse(Response response) throws Throwable {
                        // Decoding happens here rather than in onSuccess. OkGo runs
                        // convertResponse off the main thread, which is why every adapter change
                        // below is posted with runOnUiThread.
                        byte[] dataBytes = response.body().bytes();
                        try {
                            entity = ProductListOuterClass.ProductList.parseFrom(dataBytes);

                            System.out.println("返回结果" + entity.getCode());
                            System.out.println("数量" + entity.getProductListList().size());
                            // Only a code of 200 with a non-empty list changes the adapter. Page 1
                            // goes through setData, later pages through refreshData, and the
                            // refresh layout is made visible. An empty page leaves the adapter as
                            // it was.
                            if (entity.getCode() == 200) {

                                List<NewListOuterClass.NewList> list = entity.getProductListList();
                                if (null != list & list.size() > 0) {

                                    Log.i("list长度", list.size() + "");

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (page_index == 1) {
                                                Log.i("setData", list.size() + "");
                                                goodAdapter.setData(list);
                                            } else {
                                                goodAdapter.refreshData(list);
                                            }
                                            refreshLayout.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        } catch (
                                InvalidProtocolBufferException e) {
                            // A malformed body is logged and the page counter is stepped back.
                            // parseFrom threw before the assignment, so entity keeps the
                            // previous response.
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted to the UI thread so that page_index is changed on the
                                    // same thread as the refresh and load-more listeners.
                                    rollbackPage(page_index);
                                }
                            });
                        }


                        // The page data was already applied above; this returned text is only what
                        // OkGo hands to onSuccess.
                        return response.toString();

                    }


                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {


                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Logger.e("没有网");
                        // A failed request, such as one with no network, steps page_index back the
                        // same way a malformed body does.
                        rollbackPage(page_index);
                        String msg = response.body();

                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<String> response) {
                        super.onCacheSuccess(response);
                        String b = response.body();

                    }
                });


    }

}
