/*
 * Shows a full-screen keyword picker that hands the chosen search text back to the calling
 * activity with result code 100. onCreate reads longitude and latitude from the launching intent
 * and fetches hot searches with them through GetNet. setListeners wires the keyboard's search
 * action. The asynchronous response fills hotList, and displayUI turns each entry's shop name into
 * a clickable chip in the flow layout. All three exits (keyboard search, tapping a chip and the
 * cancel button) put a "keywords" extra in the result and finish.
 */
package com.example.asus.gbzhitong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HotData;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.YhFlowLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * Description:搜索界面
 */
public class SearchActivity extends Activity {
    /**
     * Filled only by a successful hot-search response, and displayUI reads it immediately after,
     * so it must be assigned before that call.
     */
    List<HotData.ListBean> hotList;
    @BindView(R.id.flowlayout)
    YhFlowLayout flowlayout;
    // 输入框输入的关键字
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    String longitude;// 经度
    String latitude;// 纬度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView so the annotated fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Either extra may be missing; getHot then sends its fixed fallback values instead of
        // null.
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        // 热门搜索数据
        getHot();
        setListeners();
    }

    private void setListeners() {
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 确认点击搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, so surrounding spaces never reach the caller, and a
                    // blank box still returns an empty keyword.
                    String keywords = etName.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra("keywords", keywords);
                    setResult(100, intent);
                    finish();
                    // Returning true consumes the search action; any other IME action returns
                    // false and is left to default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取热门搜索
     *
     */
    private void getHot() {
        GetNet getNet = new GetNet(SearchActivity.this);
        HashMap<String, String> params = new HashMap<>();
        // A null coordinate is replaced by a fixed fallback, so the request always carries both
        // parameters.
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
                // fastjson reads only the envelope code and message first; Gson parses the full
                // body into HotData only when the code is 200.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                // 判断是否成功
                if (httpResult.getCode() == 200) {
                    HotData info = gson.fromJson(data, HotData.class);
                    hotList = info.getList();
                    //加载热门搜素数据
                    displayUI();
                } else {
                    // A non-200 code shows the server's message and leaves the flow layout without
                    // chips.
                    ToastUtils.showToast(SearchActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorMsg) {
                // Transport failures show a fixed string resource, not errorMsg.
                ToastUtils.showToast(SearchActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        getNet.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=search", params);
    }

    /**
     * 显示热门搜索
     */
    private void displayUI() {
        // Adds one chip per hot entry, in list order, appended to whatever the layout already
        // holds.
        for (int i = 0; i < hotList.size(); i++) {
            String item = hotList.get(i).getShop_name();
            final TextView tv = new TextView(this);
            tv.setText(item);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//设置字体大小
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(10, 20, 10, 20);//填充位置
            tv.setClickable(true);
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.hot_bg));
            tv.setTextColor(getResources().getColor(R.color.black));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The chip's own text, the shop name, becomes the returned keyword without
                    // trimming, unlike the keyboard path.
                    intent.putExtra("keywords", tv.getText().toString());
                    setResult(100, intent);
                    finish();
                }
            });
            //设置item之间的间距
            flowlayout.setSpace(20, 30);
            flowlayout.addView(tv);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        Intent intent = new Intent();
        // Cancel also returns code 100 with the untrimmed box text, so the caller cannot tell
        // cancel from search by result code alone.
        intent.putExtra("keywords", etName.getText().toString());
        setResult(100, intent);
        finish();
    }
}
