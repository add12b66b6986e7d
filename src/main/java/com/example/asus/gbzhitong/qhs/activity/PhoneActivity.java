/*
 * Shows a paged product list for the category passed in the cat_id extra, filtered by one of four
 * tabs. Each tab sets type and calls getWebData(1), which resets page_index to 1. Once a response
 * has decoded, auto load-more calls getWebData with the next page. convertResponse decodes each
 * response and posts the rows to the UI thread, replacing the list for page 1 and passing later
 * pages to refreshData. A malformed body is rethrown so onError runs, and onError steps the
 * counter back if it still points at the failed page.
 */
package com.example.asus.gbzhitong.qhs.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.NewListOuterClass;
import com.example.asus.gbzhitong.ProductListOuterClass;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.qhs.adapter.QhsPhoneListAdapter;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

//手机互联网页面
public class PhoneActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.tv_zg)
    TextView tvZg;
    @BindView(R.id.tv_db)
    TextView tvDb;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_zg)
    LinearLayout llZg;
    @BindView(R.id.ll_db)
    LinearLayout llDb;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    QhsPhoneListAdapter goodAdapter;
    /**
     * Filter sent as the type query parameter: -1 for the all tab, and 1, 2 and 3 for the zg, db
     * and price tabs.
     */
    int type = -1;
    /**
     * Current page counter. getWebData overwrites it with the page it requests, and onError lowers
     * it after a failed later page.
     */
    int page_index = 1;
    /**
     * Read once in initView from the cat_id intent extra, before the first request, and sent with
     * every request.
     */
    String cat_id;
    /**
     * Last decoded response. Load-more stays inert until it is non-null.
     */
    ProductListOuterClass.ProductList entity;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hw;
    }

    @Override
    protected void initView() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }
        // Ten placeholder strings are handed to the adapter constructor; decoded rows replace them
        // through setData.
        goodAdapter = new QhsPhoneListAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(goodAdapter);
        recyclerView.setHasFixedSize(true);
        goodAdapter.setOnItemClickListener(new QhsPhoneListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, NewListOuterClass.NewList shopListBean) {
                // Items of type 1 open ZGDetailActivity with id and stock (the shenyu extra); all
                // other types open DBDetailActivity with only the id.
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
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-to-refresh is off, and load-more fires on its own when the list reaches the bottom.
        // Pages past 1 are reached only this way.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Until a response has decoded, reaching the bottom only closes the footer and the
                // counter stays put.
                if (entity != null) {
                    page_index++;
                    getWebData(page_index);
                }
                refreshlayout.finishLoadMore();

            }
        });
        // The all tab starts highlighted, matching the initial type of -1.
        tvZh.setTextColor(getResources().getColor(R.color.colortype));
        cat_id = getIntent().getStringExtra("cat_id");
        getWebData(1);

    }
    private void getWebData(final int page_index) {
        // Storing the requested page here is what makes a tab tap restart paging. getWebData(1)
        // puts the counter back to 1, so the next load-more asks for page 2 under the new filter.
        this.page_index = page_index;
        String start =  "&token=" + HCFPreference.getInstance().getToken(getActivity());
        // The query carries the token, the category, the page and the current type filter.
        OkGo.<String>get("https://app-server.example/beer/app/keywords.php?" + start+ "&cat_id="+cat_id+ "&page=" + page_index + "&type="+type)
                .tag(this)
                .execute(new AbsCallback<String>() {


                    @Override
                    public String convertResponse(Response response) throws Throwable {
                        byte[] dataBytes = response.body().bytes();
                        try {
                            // The decoded message is kept in the final local parsed. The posted
                            // runnable therefore applies this response's rows even if a later
                            // response has replaced entity by the time it runs.
                            final ProductListOuterClass.ProductList parsed = ProductListOuterClass.ProductList.parseFrom(dataBytes);
                            entity = parsed;

                            System.out.println("数量"+ entity.getProductListList().size());


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                        List<NewListOuterClass.NewList> list = parsed.getProductListList();
                                            // Page 1 replaces the rows through setData, and later
                                            // pages go to refreshData. There is no code or empty
                                            // check, so an empty page 1, such as a filter with no
                                            // matches, is passed to setData as an empty list.
                                            if (page_index == 1) {
                                                Log.i("setData", list.size() + "");
                                                goodAdapter.setData(list);
                                            } else {
                                                goodAdapter.refreshData(list);
                                            }


                                }
                            });


                        } catch (
                                InvalidProtocolBufferException e) {
                            // A malformed body goes on to onError. entity keeps the previous
                            // response and the adapter is not touched.
                            e.printStackTrace();
                            throw e;
                        }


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
                        // page_index here is the page this request asked for, and
                        // PhoneActivity.this.page_index is the counter. Example: load-more asks
                        // for page 4 and fails, so the counter drops to 3 and the next load-more
                        // asks for 4 again. If a tab tap has reset the counter to 1 meanwhile, it
                        // is left alone.
                        if (page_index > 1 && PhoneActivity.this.page_index == page_index) {
                            PhoneActivity.this.page_index = page_index - 1;
                        }
                        String msg = response.body();

                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<String> response) {
                        super.onCacheSuccess(response);
                        String b = response.body();

                    }
                });


    }

    /**
     * iv_back closes the screen. Each of the four filter tabs colors its own label colortype and
     * the other three colorbg1, sets type and reloads from page 1.
     */
    @OnClick({R.id.iv_back, R.id.ll_all, R.id.ll_db, R.id.ll_zg, R.id.ll_price, R.id.ll_option})
    public void onViewClicked(View view) {
       switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_all:
                tvZh.setTextColor(getResources().getColor(R.color.colortype));
                tvZg.setTextColor(getResources().getColor(R.color.colorbg1));
                tvDb.setTextColor(getResources().getColor(R.color.colorbg1));
                tvPrice.setTextColor(getResources().getColor(R.color.colorbg1));
                type = -1;
                getWebData(1);

                break;

            case R.id.ll_zg:
                tvZh.setTextColor(getResources().getColor(R.color.colorbg1));
                tvZg.setTextColor(getResources().getColor(R.color.colortype));
                tvDb.setTextColor(getResources().getColor(R.color.colorbg1));
                tvPrice.setTextColor(getResources().getColor(R.color.colorbg1));
                type = 1;
                getWebData(1);
                break;
            case R.id.ll_db:
                tvZh.setTextColor(getResources().getColor(R.color.colorbg1));
                tvZg.setTextColor(getResources().getColor(R.color.colorbg1));
                tvDb.setTextColor(getResources().getColor(R.color.colortype));
                tvPrice.setTextColor(getResources().getColor(R.color.colorbg1));
                type = 2;
                getWebData(1);
                break;
            case R.id.ll_price:
                tvZh.setTextColor(getResources().getColor(R.color.colorbg1));
                tvZg.setTextColor(getResources().getColor(R.color.colorbg1));
                tvDb.setTextColor(getResources().getColor(R.color.colorbg1));
                tvPrice.setTextColor(getResources().getColor(R.color.colortype));
                type = 3;
                getWebData(1);
                break;

        }
    }
}
