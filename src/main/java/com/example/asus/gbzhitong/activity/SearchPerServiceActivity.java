/*
 * Builds a service search screen with a row of fixed history labels, a row of hot-word labels
 * loaded from the server, and a text field. initView binds the clear button and text listeners,
 * fills the history labels, reads latitude and longitude from the launching intent, then starts
 * the hot-word request. Tapping a label or pressing the keyboard's search action opens
 * SearchPerResultActivity with the keyword in the "data" extra. Only the label taps also pass on
 * the stored coordinates. The hot-word row is filled only when a successful response arrives, so
 * hotList is null until then.
 */
package com.example.asus.gbzhitong.activity;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.SearchServiceBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.AutoNewLineLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import per.jackor.lib_search.adapter.SearchLayout;

public class SearchPerServiceActivity extends BaseActivity implements SearchLayout.OnSearchClickListener{
    @BindView(R.id.iv_qx)
    TextView ivQx;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.lable_history)
    AutoNewLineLayout lableHistory;
    /**
     * Label texts for the history row, filled with fixed entries in initView rather than read from
     * storage.
     */
    List<String> historyList;
    /**
     * Hot words from the server response. It is null until parseData succeeds, so loadHotSerch
     * must only run after it is assigned.
     */
    List<String> hotList;
    @BindView(R.id.lable_hot)
    AutoNewLineLayout lableHot;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    private String num;
    /**
     * Coordinates are passed in by the caller as strings and are null if the extras are absent.
     * They are forwarded unchanged to the result screen.
     */
    String latitude;
    String longitude;
    @Override
    protected void initView() {
        // Clearing hides the history block and removes its label views, but historyList itself
        // keeps its entries.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llHistory.setVisibility(View.GONE);
                lableHistory.setVisibility(View.GONE);
                lableHistory.removeAllViews();
            }
        });
        setListeners();
        historyList = new ArrayList<String>();
        historyList.add("家教");
        historyList.add("保洁清洗");
        historyList.add("这是五个字");
        historyList.add("维修安装");
        historyList.add("美容养生");
        // Must run after historyList is filled, because the loop builds one label per entry.
        loadSearchhistory();
        // Read after the labels are built. This works because the label click handlers read these
        // fields only when a label is tapped.
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        // Asynchronous, so the hot row stays empty until the callback fills hotList.
        getData();
    }

    private void setListeners() {
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts the result screen, and the trimmed keyword may be
                // empty. Returning false leaves the event unconsumed, so default editor handling
                // still runs.
                if (actionId== EditorInfo.IME_ACTION_SEARCH){
                    String s  = etName.getText().toString().trim();
                    Intent intent = new Intent(SearchPerServiceActivity.this,SearchPerResultActivity.class);
                    intent.putExtra("data", s);
                    startActivity(intent);
                }
                return false;
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the history header and container are re-shown when the field becomes empty.
                // The label layout's own visibility and children are left as they were.
                if (TextUtils.isEmpty(etName.getText().toString())){
                    tvHistory.setVisibility(View.VISIBLE);
                    llHistory.setVisibility(View.VISIBLE);
                }

            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_service;
    }
    private void loadSearchhistory() {
        // Creates one styled label per entry, tagged with its index, so five entries give five
        // labels in insertion order. Padding is in pixels and the text size of 12 is in sp.
        for (int i = 0; i < historyList.size(); i++) {
            final TextView tv = new TextView(this);
            final String s = historyList.get(i);
            tv.setTag(i);
            tv.setText(s);
            tv.setTextColor(getResources().getColor(R.color.color33));
            tv.setTextSize(12);
            tv.setPadding(34, 16, 34, 16);
            tv.setBackgroundResource(R.drawable.history_bg);
            lableHistory.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the label's own text, trims it, and echoes it into the field. Because
                    // the text is non-empty, afterTextChanged changes nothing here.
                    String s  = tv.getText().toString().trim();
                    etName.setText(s);
                    Intent intent = new Intent(SearchPerServiceActivity.this,SearchPerResultActivity.class);
                    intent.putExtra("data", s);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    startActivity(intent);

                }
            });
        }

    }
    /**
     * Builds labels the same way as the history row, but into the hot layout. hotList must be
     * non-null when this runs.
     */
    private void loadHotSerch() {
        for (int i = 0; i < hotList.size(); i++) {
            final TextView tv = new TextView(this);
            final String s = hotList.get(i);
            tv.setTag(i);
            tv.setText(s);
            tv.setTextColor(getResources().getColor(R.color.color33));
            tv.setTextSize(12);
            tv.setPadding(34, 16, 34, 16);
            tv.setBackgroundResource(R.drawable.history_bg);
            lableHot.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s  = tv.getText().toString().trim();
                    etName.setText(s);
                    Intent intent = new Intent(SearchPerServiceActivity.this,SearchPerResultActivity.class);
                    intent.putExtra("data", s);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    startActivity(intent);

                }
            });
        }

    }
    @OnClick(R.id.iv_qx)
    public void onViewClicked() {
        finish();
    }
    private void getData() {
        GetNet net = new GetNet(getActivity());
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                // The body is parsed twice: fastjson reads only the status code and message into
                // HttpResult, and Gson maps the full body into SearchServiceBean when the code is
                // 200.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    SearchServiceBean searchServiceBean = gson.fromJson(data, SearchServiceBean.class);
                    hotList = searchServiceBean.getHotWords();
                    loadHotSerch();
                } else {
                    // Any other code shows the server's message and leaves the hot row empty.
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                // A failed request shows a generic network-error string, and hotList stays null.
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        net.getRequestJsonData("https://api.service.example/beer/zhoubianshop/api_nearby.php?rec=search");
    }
    @Override
    public void onSearchClick(String keyword) {

    }
}
