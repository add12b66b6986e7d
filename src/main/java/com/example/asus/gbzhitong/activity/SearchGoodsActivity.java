/*
 * Runs goods search in place. The screen starts with recommended shops and a strip of history
 * keyword chips, and the results list stays hidden until a search returns hits. initView builds
 * both RecyclerView adapters, reads longitude, latitude and num from the intent, requests
 * recommendations through getData, and then wires the listeners. A search from the keyboard, the
 * search icon or a history chip goes through geSearchData, which records the keyword as the
 * activity result, requests the result list and switches which sections are visible when the
 * response arrives. Emptying the box restores the starting sections, while the clear icon removes
 * every history chip.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.net.Uri;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HotData;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.SearchBean;
import com.example.asus.gbzhitong.bean.SearchData;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.activity.ShoppingCartActivity;
import com.example.asus.gbzhitong.home.activity.SurroundingShopsDetailActivity;
import com.example.asus.gbzhitong.home.adapter.SearchListAdapter;
import com.example.asus.gbzhitong.home.adapter.TuijianListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.AutoNewLineLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import per.jackor.lib_search.adapter.SearchLayout;

/**
 * Description:商品搜索界面
 */
public class SearchGoodsActivity extends BaseActivity implements SearchLayout.OnSearchClickListener {
    List<HotData.ListBean> hotList;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    // 输入框输入的关键字
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.lay_lable)
    AutoNewLineLayout layLable;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.iv_number)
    TextView ivNumber;
    TuijianListAdapter adapter;
    SearchListAdapter searchAdapter;
    /**
     * Null until the first search; loadSearchhistory is only called after one of the search
     * listeners assigns it.
     */
    List<String> historyList;
    String longitude;// 经度
    String latitude;// 纬度
    private String num;

    @Override
    protected int getLayoutId() {
        // This override supplies the layout to BaseActivity; the bound fields rely on these view
        // ids being in it.
        return R.layout.activity_search_goods;
    }

    private void setListeners() {
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 确认点击搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = etName.getText().toString().trim();
                    // Page 1 makes the response replace the results rather than append to them,
                    // and empty lng and lat defer to the activity's own coordinates.
                    geSearchData(1, "", "", keywords);
                    // historyList is replaced on every search, so it holds only the latest
                    // keyword. loadSearchhistory appends chips without clearing layLable, so
                    // repeated searches add more chips, skipping keywords already shown.
                    historyList = new ArrayList<>();
                    historyList.clear();
                    historyList.add(keywords);
                    loadSearchhistory();
                }
                // Returns false even after handling the search, so the editor's default action
                // handling still runs.
                return false;
            }
        });

        // The search icon repeats the keyboard path, so both routes record the keyword in history
        // the same way.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyList = new ArrayList<>();
                String keywords = etName.getText().toString().trim();
                geSearchData(1, "", "", keywords);
                historyList.clear();
                historyList.add(keywords);
                loadSearchhistory();
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box changes anything here. Typing leaves the current sections as
                // they are, and results appear again only after the next search response.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    tvHistory.setVisibility(View.VISIBLE);
                    tvLike.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    layLable.setVisibility(View.VISIBLE);
                    // Showing llHistory and layLable again also undoes the clear icon's hiding,
                    // though chips it removed stay removed.
                    llHistory.setVisibility(View.VISIBLE);
                    searchRecyclerView.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 获取推荐
     */
    private void getData() {
        GetNet getNet = new GetNet(SearchGoodsActivity.this);
        HashMap<String, String> params = new HashMap<>();
        // Missing coordinates fall back to a fixed pair, which differs from the pair geSearchData
        // uses.
        params.put("lng", longitude == null ? "114.10696" : longitude);
        params.put("lat", latitude == null ? "22.54829" : latitude);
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
                // 判断是否成功
                if (httpResult.getCode() == 200) {
                    SearchData info = gson.fromJson(data, SearchData.class);
                    List<SearchData.LikeShopBean> likeShopList = info.getLike_shop();
                    // Recommendations go to the grid adapter; a non-200 code leaves the adapter
                    // unfilled and shows the server message.
                    adapter.setData(likeShopList);
                } else {
                    ToastUtils.showToast(SearchGoodsActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorMsg) {
                ToastUtils.showToast(SearchGoodsActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        getNet.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=search", params);
    }

    @Override
    protected void initView() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }
        adapter = new TuijianListAdapter(this);
        // Two-column grid for recommendations. Nested scrolling is turned off on both lists so
        // neither runs its own nested scroll.
        recyclerView.setLayoutManager(new GridLayoutManager(SearchGoodsActivity.this, 2));
        recyclerView.setAdapter(adapter);
        final int padding = this.getResources().getDimensionPixelSize(R.dimen.px40);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new TuijianListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int keyValue, SearchData.LikeShopBean data) {//点击
                Intent intent = new Intent(SearchGoodsActivity.this, SurroundingShopsDetailActivity.class);
                // Concatenating with an empty string turns the numeric id into a String extra.
                intent.putExtra("id", data.getId() + "");
                startActivity(intent);
            }
        });
        searchAdapter = new SearchListAdapter(this);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(SearchGoodsActivity.this));
        searchRecyclerView.setAdapter(searchAdapter);
        searchRecyclerView.setNestedScrollingEnabled(false);
        searchAdapter.setOnItemClickListener(new SearchListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int keyValue, SearchBean.ListBean data) {
                Intent intent = new Intent(SearchGoodsActivity.this, SurroundingShopsDetailActivity.class);
                intent.putExtra("id", data.getId() + "");
                startActivity(intent);
            }
        });
        // Coordinates must be read before getData, which sends them; null extras fall through to
        // its fallback values.
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        num = getIntent().getStringExtra("num");
        // 推荐数据
        getData();
        setListeners();

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchGoodsActivity.this, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides and empties the chip row but leaves historyList as it is, and the next
                // search adds chips from scratch.
                llHistory.setVisibility(View.GONE);
                layLable.setVisibility(View.GONE);
                layLable.removeAllViews();
            }
        });
    }


    /**
     * 搜索
     */
    private void geSearchData(int page_index, String lng, String lat, String keywords) {
        // The keyword becomes the activity result before the request is sent. Finishing later by
        // any route, including the back text, therefore returns the last searched keyword with
        // code 100.
        setResult(100, new Intent().putExtra("keywords", keywords));
        GetNet getNet = new GetNet(SearchGoodsActivity.this);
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
                // 判断是否成功
                if (httpResult.getCode() == 200) {
                    SearchBean info = gson.fromJson(data, SearchBean.class);
                    List<SearchBean.ListBean> searchList = info.getList();
                    // A null list and an empty list are handled differently. Null brings back the
                    // recommendations along with the no-data text, while an empty list hides
                    // history and results and shows only the no-data text.
                    if (searchList != null) {
                        Log.i("list长度", searchList.size() + "");
                        if (searchList.size() > 0) {
                            // Hits hide the history and recommendation sections so that only the
                            // results list is shown.
                            llHistory.setVisibility(View.GONE);
                            tvLike.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            layLable.setVisibility(View.GONE);
                            // Page 1 replaces the adapter data and any other page goes to
                            // refreshData; every call in this class passes 1.
                            if (page_index == 1) {
                                Log.i("setData", searchList.size() + "");
                                searchAdapter.setData(searchList);
                                Log.i("page_index", searchList.size() + "");
                            } else {
                                searchAdapter.refreshData(searchList);
                            }
                            tvNoData.setVisibility(View.GONE);
                            searchRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                            layLable.setVisibility(View.GONE);
                            llHistory.setVisibility(View.GONE);
                            searchRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        tvLike.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-200 code changes no visibility, leaving whatever the previous search
                    // showed.
                    ToastUtils.showToast(SearchGoodsActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorMsg) {
                ToastUtils.showToast(SearchGoodsActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        // Callers without a location pass "null" or "0.0"; the fixed point is used then.
        boolean located = !TextUtils.isEmpty(latitude) && !"null".equals(latitude) && !"0.0".equals(latitude);
        // An explicit lng or lat wins. Otherwise the activity's coordinates are used when located,
        // and the fixed pair when not. For example, latitude "0.0" with empty arguments yields the
        // fixed pair for both values.
        String searchLng = !TextUtils.isEmpty(lng) ? lng : (located ? longitude : "114.122455");
        String searchLat = !TextUtils.isEmpty(lat) ? lat : (located ? latitude : "22.601119");
        // Keywords and coordinates are URL-encoded before being joined into the query, and the
        // token is read from HCFPreference at request time.
        getNet.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=searchList&keywords=" + Uri.encode(keywords) + "&lat=" + Uri.encode(searchLat) + "&lng=" + Uri.encode(searchLng) + "&token=" + HCFPreference.getInstance().getToken(SearchGoodsActivity.this));
    }

    @Override
    public void onSearchClick(String s) {

    }

    // 加载搜索历史
    private void loadSearchhistory() {
        for (int i = 0; i < historyList.size(); i++) {
            final TextView tv = new TextView(this);
            final String item = historyList.get(i);
            // The comparison uses the exact text, so searching "ab" twice adds one chip, but "Ab"
            // would add a second.
            if (hasHistoryChip(item)) {
                continue;
            }
            tv.setTag(i);
            tv.setText(item);//设置输入关键字
            tv.setTextColor(getResources().getColor(R.color.color33));
            // The single-argument setTextSize interprets 14 in sp units.
            tv.setTextSize(14);//设置字体大小
            tv.setPadding(40, 20, 40, 20);//填充位置
            tv.setBackgroundResource(R.drawable.history_bg);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a chip fills the box and searches again from page 1. It adds no
                    // history, and because the box is now non-empty the TextWatcher does not reset
                    // the sections.
                    String keyword = tv.getText().toString().trim();
                    etName.setText(keyword);
                    geSearchData(1, "", "", keyword);
                }
            });
            layLable.addView(tv);
        }
    }

    /**
     * Scans layLable's children in order, comparing their displayed text; any child that is not a
     * TextView is ignored.
     */
    private boolean hasHistoryChip(String item) {
        for (int j = 0; j < layLable.getChildCount(); j++) {
            View child = layLable.getChildAt(j);
            if (child instanceof TextView && item.equals(((TextView) child).getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
