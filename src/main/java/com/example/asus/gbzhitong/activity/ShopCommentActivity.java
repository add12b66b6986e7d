/*
 * Comment list for a shop or a product, fetched page by page from the server with a filter of all,
 * pictures, good or bad. initView reads the shop id, filter, type and a header bean from the
 * intent, labels the four tabs and the good-rating text from that bean, and requests page 1. Every
 * request goes through getCommentData. Its response replaces the adapter's data for page 1 and
 * hands later pages to refreshData. The state and page_index fields are shared by tab clicks,
 * pull-to-refresh and load-more.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.AllComent;
import com.example.asus.gbzhitong.bean.GoodsDetailBean;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ShopDetail;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.LookCommentAdapter;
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

import java.util.HashMap;
import java.util.List;

public class ShopCommentActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.main_activity_bar1)
    RadioButton mainActivityBar1;
    @BindView(R.id.main_activity_bar2)
    RadioButton mainActivityBar2;
    @BindView(R.id.main_activity_bar3)
    RadioButton mainActivityBar3;
    @BindView(R.id.main_activity_bar4)
    RadioButton mainActivityBar4;
    @BindView(R.id.main_activity_bars)
    RadioGroup mainActivityBars;
    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_haoping)
    TextView tvHaoping;
    /**
     * Created in initCommentRecycle, which must run before any response arrives because parseData
     * writes to it.
     */
    LookCommentAdapter commentLstAdapter;
    String shop_id;
    /**
     * Filter sent as the "state" parameter; one of all, pic, good or bad once a tab is clicked.
     */
    String state;
    /**
     * "1" means the header counts come from the ShopDetail extra; any other value uses the
     * GoodsDetailBean extra.
     */
    String type;
    ShopDetail data;
    GoodsDetailBean data2;
    /**
     * Last parsed response; null until a code-200 reply arrives, which keeps load-more from
     * running before then.
     */
    AllComent entity;
    List<AllComent.EvaluateListBean> list;
    /**
     * Page number used by refresh and load-more; the tab clicks reset it to 1.
     */
    int page_index = 1;

    @Override
    protected void initView() {
        // Adapter and listeners are set up before the request so its callback has somewhere to put
        // the rows.
        initCommentRecycle();
        shop_id = getIntent().getStringExtra("shop_id");
        state = getIntent().getStringExtra("state");
        type = getIntent().getStringExtra("type");
        data = (ShopDetail) getIntent().getSerializableExtra("data");
        data2 = (GoodsDetailBean) getIntent().getSerializableExtra("bean");
        getCommentData(1, shop_id, state);
        // type and state must be present in the intent, since equals is called on both; the
        // matching bean must also be non-null.
        if (type.equals("1")) {
            mainActivityBar1.setText("全部" + data.getAll_count());
            mainActivityBar2.setText("晒图" + data.getPic_count());
            mainActivityBar3.setText("好评" + data.getGood_count());
            mainActivityBar4.setText("差评" + data.getBad_count());
            tvHaoping.setText("好评率" + data.getHaoping());
        } else {
            mainActivityBar1.setText("全部" + data2.getAll_count());
            mainActivityBar2.setText("晒图" + data2.getPic_count());
            mainActivityBar3.setText("好评" + data2.getGood_count());
            mainActivityBar4.setText("差评" + data2.getBad_count());
            tvHaoping.setText("好评率" + data2.getHaoping());
        }
        //判断state选中哪个
        if (state.equals("all")) {
            mainActivityBar1.setChecked(true);
        } else if (state.equals("pic")) {
            mainActivityBar2.setChecked(true);
        } else if (state.equals("good")) {
            mainActivityBar3.setChecked(true);
        } else if (state.equals("bad")) {
            mainActivityBar4.setChecked(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The page_index parameter shadows the field; the callback below reads this parameter, so each
     * response knows which page it asked for.
     */
    private void getCommentData(int page_index, String shopId, String state) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);
        params.put("state", state);
        params.put("page", String.valueOf(page_index));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void parseData(String jsonData) {
                Log.i("成功", jsonData);
                Gson gson2 = new Gson();
                // The body is parsed twice: fastjson reads only the status fields, and Gson reads
                // the full comment list when the code is 200.
                HttpResult result = JSON.parseObject(jsonData, HttpResult.class);
                if (result.getCode() == 200) {
                    entity = gson2.fromJson(jsonData, AllComent.class);
                    list = entity.getEvaluateList();
                    if (list != null) {
                        Log.i("list长度", list.size() + "");
                        // Page 1 replaces the rows via setData; e.g. page 2 goes to refreshData
                        // instead.
                        if (page_index == 1) {
                            Log.i("setData", list.size() + "");
                            commentLstAdapter.setData(list);
                            refreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            commentLstAdapter.refreshData(list);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A missing list hides the whole refresh layout, list and footer included.
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else if (result.getCode() == 401) {
                    ToastUtils.showToast(ShopCommentActivity.this, result.getMessage());
                    // On 401 the login screen opens but this activity stays underneath.
                    startActivity(new Intent(ShopCommentActivity.this, LoginActivity.class));
                } else {
                    ToastUtils.showToast(ShopCommentActivity.this, result.getMessage());
                }
            }


            @Override
            public void parseCacheData(String jsonData) {

            }

            @Override
            public void parseErrorData(String message) {
                // Network errors only show a toast; rows and page_index stay as they were.
                ToastUtils.showToast(ShopCommentActivity.this, getString(R.string.net_error));
            }

            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }
        });
        String url = "https://shop.example/beer/zhoubianshop/api_v2.php?rec=whole";

        getNet.getRequestJsonData(url, params);
    }


    private void initCommentRecycle() {
        commentLstAdapter = new LookCommentAdapter(this);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.setAdapter(commentLstAdapter);
        // Nested scrolling is off and the size is fixed, so the SmartRefreshLayout handles scroll
        // and pull gestures.
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // With auto load-more off, the next page is requested only when the user drags the footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                //回调获取初始数据接口，重置page_index为1
                page_index = 1;
                getCommentData(page_index, shop_id, state);
                // The header closes as soon as the request is issued rather than when data
                // arrives; resetNoMoreData lets the footer load again.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                //已有数据时才加载下一页
                if (entity != null) {
                    //回调获取页面数据so page_index++
                    page_index = page_index + 1;
                    getCommentData(page_index, shop_id, state);
                    ToastUtils.showToast(ShopCommentActivity.this, "加载完成，没有更多了");
                    layout.setNoMoreData(false);
                }
                // Called in both branches so the footer never stays in its loading state.
                layout.finishLoadMore();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_comment;
    }

    /**
     * Tab clicks fetch page 1 with their filter and store it in the state field. Refresh and
     * load-more then use that state.
     */
    @OnClick({R.id.back, R.id.main_activity_bar1, R.id.main_activity_bar2, R.id.main_activity_bar3, R.id.main_activity_bar4, R.id.main_activity_bars})
    public void onViewClicked(View view) {
        // The RadioGroup itself is bound but has no case, so a click on it does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.main_activity_bar1:
                state = "all";
                // Resetting the page means the next load-more asks for page 2 of the new filter,
                // not the next page of the old one.
                page_index = 1;
                getCommentData(1, shop_id, state);
                break;
            case R.id.main_activity_bar2:
                state = "pic";
                page_index = 1;
                getCommentData(1, shop_id, state);
                break;
            case R.id.main_activity_bar3:
                state = "good";
                page_index = 1;
                getCommentData(1, shop_id, state);
                break;
            case R.id.main_activity_bar4:
                state = "bad";
                page_index = 1;
                getCommentData(1, shop_id, state);
                break;
        }
    }
}
