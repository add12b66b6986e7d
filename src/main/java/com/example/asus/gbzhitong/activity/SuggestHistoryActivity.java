/*
 * Lists the user's past feedback entries, loaded once from the server when the screen is built. A
 * fixed list of five category labels goes to the adapter and also turns each entry's type into a
 * label: on click, the entry's type string is parsed as an index into that list, and the entry and
 * label are passed to the detail screen. getData fills the adapter on code 200 and toggles the
 * no-data view to match.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.SuggestHistory;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.SuggestHistoryListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史建议
 */
public class SuggestHistoryActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    SuggestHistoryListAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest_history;
    }

    @Override
    protected void initView() {

        // Order matters: an entry's type value is used as the index, so type "2" selects the third
        // label.
        List<String> list=new ArrayList<>();
        list.add("信号异常，不能开门");
        list.add("软件异常代码");
        list.add("无法开门，开门慢");
        list.add("使用中的意见与建议");
        list.add("其他（意见与建议）");
        adapter=new SuggestHistoryListAdapter(this,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new SuggestHistoryListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, SuggestHistory.ListBean bean) {
                Intent intent=new Intent(SuggestHistoryActivity.this,SuggestDetailActivity.class);
                // The entry itself is passed as an extra, which putExtra accepts only because
                // ListBean is serializable or parcelable.
                intent.putExtra("data",bean);
                intent.putExtra("type",list.get(Integer.valueOf(bean.getType())));
                startActivity(intent);
            }
        });

        // The click listener is attached before loading, so rows are clickable as soon as data
        // arrives.
        getData();

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    // 获取历史反馈
    private void getData() {

        // Plain request with no form map; the token is sent only in the query string.
        final GetNet getNet = new GetNet(this);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(json, HttpResult.class);
                if(result.getCode()==200){

                    SuggestHistory history=gson.fromJson(json,SuggestHistory.class);
                    List<SuggestHistory.ListBean> lst=history.getList();
                    // The list is handed to the adapter even when null or empty, replacing any
                    // earlier rows.
                    adapter.setData(lst);
                    // Null or empty shows the no-data placeholder; any entry hides it.
                    if(lst!=null&&lst.size()>0){
                        llNodata.setVisibility(View.GONE);
                    }else {
                        llNodata.setVisibility(View.VISIBLE);
                    }
                }else {
                    ToastUtils.showToast(SuggestHistoryActivity.this,result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(SuggestHistoryActivity.this, getString(R.string.net_error));
            }
            @Override
            public void parseCacheData(String json) {
            }
        });
        getNet.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=feedback&token=" + HCFPreference.getInstance().getToken(this));
    }
}
