/*
 * Search screen that shows a fixed set of history labels and a two-column grid of recommended
 * goods, and sends each search to SearchPerResultActivity. initView wires the views, builds the
 * labels, reads latitude and longitude from the launching intent and requests page 1. Every search
 * path forwards the query text together with those coordinates. getWebData fetches a page with
 * OkGo, parses the protobuf body in convertResponse and posts the list to the adapter on the main
 * thread, storing the parsed message in entity and the applied page in page_index. The load-more
 * listener reads both fields to ask for the next page, and onFinish stops the loading footer.
 */
package com.example.asus.gbzhitong.qhs.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.NewListOuterClass;
import com.example.asus.gbzhitong.ProductListOuterClass;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.SearchPerResultActivity;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.qhs.adapter.QhsRecomentListAdapter;
import com.example.asus.gbzhitong.view.AutoNewLineLayout;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import per.jackor.lib_search.adapter.SearchLayout;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements SearchLayout.OnSearchClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_qx)
    TextView ivQx;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Grid adapter, filled with placeholder strings in initView and later given protobuf goods
     * through setData on page 1 and refreshData on later pages.
     */
    QhsRecomentListAdapter goodAdapter;
    @BindView(R.id.lable_history)
    AutoNewLineLayout lableHistory;

    //热门搜索
    List<String> hotList;
    //搜索历史
    List<String> historyList;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    /**
     * Last parsed response, set in convertResponse whatever its code is; a non-null value is what
     * lets load-more request another page.
     */
    ProductListOuterClass.ProductList entity;
    String latitude;//从前页跳转过来的地址信息
    String longitude;//从前页跳转过来的地址信息
    /**
     * Highest page applied to the adapter. It is written only on the main thread after a non-empty
     * page arrives, so a failed or empty page leaves it unchanged and the next load-more asks for
     * the same number again.
     */
    int page_index = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_qhs;
    }

    /**
     * 设置输入框监听
     */
    private void setListeners() {

        //输入框搜索按键监听
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action starts a search, and the trimmed text is sent even
                // when it is empty. Returning false lets the editor go on with its default
                // handling of the action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String data = etName.getText().toString().trim();
                    Intent intent = new Intent(SearchActivity.this, SearchPerResultActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    startActivity(intent);
                }
                return false;
            }
        });
        //输入框输入变化监听
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box shows the history header and container again, for example after
                // ivClear hid them; lableHistory keeps whatever visibility and children it had.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    tvHistory.setVisibility(View.VISIBLE);
                    llHistory.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    protected void initView() {
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the history section and drops the label views; historyList still holds its
                // entries, and nothing in this screen rebuilds the labels from it.
                llHistory.setVisibility(View.GONE);
                lableHistory.setVisibility(View.GONE);
                lableHistory.removeAllViews();
            }
        });
        setListeners();

        // Fixed history entries; loadSearchhistory turns each one into a label, so it has to run
        // after this list is filled.
        historyList = new ArrayList<>();
        historyList.add("家教");
        historyList.add("保洁清洗");
        historyList.add("这是五个字");
        historyList.add("维修安装");
        historyList.add("美容养生");

        loadSearchhistory();
        // The coordinates are read after the labels are built, which works because the label click
        // listeners read these fields only when a label is tapped.
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");

        //默认列表
        List list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);//占位数据 item 0 到 item 9
        }
        // The adapter starts with ten placeholder strings in two columns until page 1 replaces
        // them through setData.
        goodAdapter = new QhsRecomentListAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        recyclerView.setAdapter(goodAdapter);
        recyclerView.setHasFixedSize(true);

        goodAdapter.setOnItemClickListener(new QhsRecomentListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, NewListOuterClass.NewList result) {
                // Type 1 goods open ZGDetailActivity with the goods id and the stock count turned
                // into strings; any other type opens DBDetailActivity with the id only.
                if (result.getType() == 1) {
                    Intent intent = new Intent(getActivity(), ZGDetailActivity.class);
                    intent.putExtra("id", "" + result.getGoodsId());
                    intent.putExtra("shenyu", "" + result.getStock());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), DBDetailActivity.class);
                    intent.putExtra("id", "" + result.getGoodsId());
                    startActivity(intent);
                }
            }
        });

        //获取商品列表
        getWebData(1);

        //刷新加载控件
        refreshLayout.setFooterHeight(0);
        // Pull-to-refresh is turned off, so load-more is the only gesture this layout reacts to,
        // with its footer height set to zero.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // entity stays null until a response parses, so load-more is ignored before the
                // first page. page_index rises only once the next page arrives, and
                // finishLoadMore is called when the request finishes.
                if (entity != null) {
                    getWebData(page_index + 1);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * 加载历史搜索
     */
    private void loadSearchhistory() {
        for (int i = 0; i < historyList.size(); i++) {
            // Each label carries its list index as a tag and shares the same size, padding, colour
            // and background; the listener captures this TextView so its own text becomes the
            // query.
            final TextView tv = new TextView(this);

            String searchContent = historyList.get(i);
            tv.setTag(i);
            tv.setText(searchContent);
            tv.setTextColor(getResources().getColor(R.color.color33));
            tv.setTextSize(12);
            tv.setPadding(34, 16, 34, 16);

            tv.setBackgroundResource(R.drawable.history_bg);
            lableHistory.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a label copies its text into the box and searches at once, with the
                    // same extras as the keyboard search action.
                    String data = tv.getText().toString().trim();
                    etName.setText(data);
                    Intent intent = new Intent(SearchActivity.this, SearchPerResultActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_search, R.id.iv_qx})
    public void onViewClicked(View view) {
        // Only the back button has a case in this switch; the other bound ids reach it and fall
        // through without any action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }

    }

    /**
     * The page_index parameter shadows the field of the same name; the field is updated only
     * inside the main-thread runnable once this page's list is applied. The token is read from
     * HCFPreference on each call and sent as a query parameter, and the request is tagged with
     * this activity.
     */
    private void getWebData(int page_index) {
        String token = "token=" + HCFPreference.getInstance().getToken(getActivity());
        OkGo.<String>get("https://api.example/beer/app/qhs.php?" + token + "&rec=goodsList&page=" + page_index)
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
                    public void onCacheSuccess(com.lzy.okgo.model.Response<String> response) {
                        super.onCacheSuccess(response);
                        String s = response.body();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Logger.e("没有网");
                        String s = response.body();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs once the request completes, after whichever of success or error
                        // ran, so the load-more footer stops in both cases.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public String convertResponse(Response response) throws Throwable {

                        // The body is read as raw bytes and parsed as a ProductList protobuf; a
                        // malformed body is caught and only printed, leaving entity as it was
                        // before.
                        byte[] datas = response.body().bytes();
                        try {
                            entity = ProductListOuterClass.ProductList.parseFrom(datas);
                            System.out.println("返回结果" + entity.getCode());
                            System.out.println("数量" + entity.getProductListList().size());
                            // Only code 200 with a non-empty product list touches the UI; other
                            // codes post an empty runnable, and an empty list changes nothing.
                            if (entity.getCode() == 200) {
                                List<NewListOuterClass.NewList> list = entity.getProductListList();
                                if (list != null & list.size() > 0) {
                                    Log.i("list长度", "" + list.size());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Example: load-more while page_index is 1 requests
                                            // page 2; if it has items, the field becomes 2 and the
                                            // items go to refreshData, while a page 1 response
                                            // goes to setData instead.
                                            SearchActivity.this.page_index = page_index;
                                            if (page_index == 1) {
                                                Log.i("setData", "" + list.size());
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

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        // OkGo passes this returned string on to onSuccess, which ignores it; all
                        // the work on the parsed data happens above.
                        return response.toString();
                    }
                });

    }

    /**
     * Needed for SearchLayout.OnSearchClickListener; searches on this screen start from the editor
     * action and the history labels instead.
     */
    @Override
    public void onSearchClick(String string) {

    }


}
