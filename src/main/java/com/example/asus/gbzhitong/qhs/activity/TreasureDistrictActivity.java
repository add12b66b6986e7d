/*
 * Shows a paged list of treasure products that the user can pull to refresh or pull up to extend,
 * and opens a detail screen when an item is tapped. initView sets up the list, the refresh
 * callbacks and the first request. getWebData fetches one page and decodes the protobuf body on
 * OkGo's worker thread. It then posts the product list to the adapter on the UI thread, replacing
 * the rows for page 1 and appending them for later pages. The page_index field and the last
 * decoded entity are shared between the refresh callbacks and the network callback.
 */
package com.example.asus.gbzhitong.qhs.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.NewListOuterClass;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.TreasureOuterClass;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.QhsDBListAdapter;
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

public class TreasureDistrictActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.recyclerView)
    RecyclerView dbRecyclerView;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Fed with the ten strings built in initView, then updated by convertResponse through setData
     * or refreshData.
     */
    QhsDBListAdapter adapter;
    /**
     * Last decoded response, written on the network worker thread; load-more does nothing while it
     * is still null.
     */
    TreasureOuterClass.Treasure entity;
    /**
     * Page most recently requested, 1-based; refresh resets it, load-more advances it, and onError
     * can step it back.
     */
    int page_index = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_treasure_district;
    }

    @Override
    protected void initView() {

        // Ten entries, "item 0" to "item 9", which the adapter holds until a non-empty first-page
        // response reaches setData.
        List mList=new ArrayList<>();

        for (int i=0;i<10;i++)
        {
            mList.add("item "+i);
        }

        adapter = new QhsDBListAdapter(getActivity(), mList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        dbRecyclerView.setLayoutManager(manager);
        dbRecyclerView.setAdapter(adapter);
        dbRecyclerView.setHasFixedSize(true);
        adapter.setOnItemClickListener(new QhsDBListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, NewListOuterClass.NewList bean) {

                // Type 1 opens ZGDetailActivity with the goods id and the stock count; every other
                // type opens DBDetailActivity with the id only. Both values are passed as strings.
                if (bean.getType()==1)
                {
                    Intent intent=new Intent(getActivity(),ZGDetailActivity.class);
                    intent.putExtra("id",""+bean.getGoodsId());
                    intent.putExtra("shenyu",""+bean.getStock());
                    startActivity(intent);
                }else {

                    Intent intent=new Intent(getActivity(),DBDetailActivity.class);
                    intent.putExtra("id",""+bean.getGoodsId());
                    startActivity(intent);
                }

            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Auto load-more is off, so the next page is fetched only when the user pulls up past the
        // end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page_index = 1;
                getWebData(page_index);

                 // The header is closed as soon as the request is queued, not when data arrives,
                 // because no network callback touches the refresh layout.
                 TreasureDistrictActivity.this.refreshLayout.finishRefresh();
                 TreasureDistrictActivity.this.refreshLayout.resetNoMoreData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging starts only after one response has been decoded. Without that check,
                // pulling up before the first load would skip straight to page 2.
                if (entity!=null)
                {
                    page_index++;
                    getWebData(page_index);
                }
                // Called every time, including when nothing was requested, so the footer never
                // stays in its loading state.
                refreshLayout.finishLoadMore();
            }
        });

        // Initial load of page 1, the same call a pull-to-refresh makes.
        getWebData(1);

    }

    /**
     * Only the back icon has an effect here, and it finishes this activity.
     */
    @OnClick({R.id.iv_back, R.id.iv_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_history:
                break;
        }
    }


    /**
     * The parameter shadows the field. The callbacks below see the requested page, while
     * TreasureDistrictActivity.this.page_index reads the field.
     */
    private void getWebData(int page_index) {
        String token = HCFPreference.getInstance().getToken(getActivity());
        String parame ="token="+token;
        // The token and the page number travel in the query string. The tag ties the request to
        // this activity so it can be cancelled by tag.
        OkGo.<String>get("https://api.example/beer/app/treasure.php?"+parame+"&page="+page_index)
                .tag(this)
                .execute(new AbsCallback<String>() {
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
                        // Steps the page back only if it is still the latest one requested. For
                        // example, the field is 3 and page 3 fails, so the field becomes 2 and the
                        // next pull-up asks for 3 again. If a refresh has already reset the field
                        // to 1, nothing changes.
                        if (page_index > 1 && TreasureDistrictActivity.this.page_index == page_index) {
                            TreasureDistrictActivity.this.page_index = page_index - 1;
                        }
                        String json=response.body();
                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<String> response) {
                        super.onCacheSuccess(response);
                        String json=response.body();
                    }

                    @Override
                    public String convertResponse(Response response) throws Throwable {

                        byte[] bytes = response.body().bytes();
                        try {
                            // Runs off the main thread, so the decoded entity is stored here and
                            // only the adapter calls are posted to the UI thread.
                            entity = TreasureOuterClass.Treasure.parseFrom(bytes);
                            System.out.println("返回结果"+entity.getCode());
                            System.out.println("数量"+entity.getProductListList().size());
                            if (entity.getCode()==200)
                            {
                                List list=entity.getProductListList();
                                // An empty page leaves the adapter unchanged, while page_index
                                // stays advanced.
                                if (list!=null&&list.size()>0)
                                {
                                    Log.i("list长度",""+list.size());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // This is the captured parameter. Page 1 replaces the
                                            // rows and any later page appends to them.
                                            if (page_index == 1) {
                                                Log.i("setData",""+list.size());
                                                adapter.setData(list);
                                            } else {
                                                adapter.refreshData(list);
                                            }
                                        }
                                    });
                                }
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                            // Rethrown so a body that does not parse is not returned as a
                            // successful result.
                            throw e;
                        }
                        // Returns the OkHttp Response description, not the body. The decoded data
                        // has already gone to entity and the adapter.
                        return response.toString();
                    }
                });

    }
}
