/*
 * Shows the signed-in user's evaluations in a vertical list, with a no-data view when there are
 * none. initView only sets up the RecyclerView and adapter. The data comes from getData, which
 * onResume calls each time the screen comes to the foreground, so the list is fetched again after
 * returning from login or another screen. Replies are routed by code: 200 fills the adapter, 401
 * shows the message and opens LoginActivity, and any other code only shows the message. The
 * tv_goto button broadcasts a page request and closes this screen.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.CommentBean;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.MyCommentLstAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//我的评论
public class MyCommentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyCommentLstAdapter adapter;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;

    @Override
    protected void initView() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            list.add("item " + i);
        }
        adapter = new MyCommentLstAdapter(MyCommentActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyCommentActivity.this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // 点击事件
        adapter.setOnItemClickListener(new MyCommentLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, CommentBean.EvaluateListBean data) {

            }
        });
    }

    /**
     * Fetches the user's evaluations. The indicator and the loading layout are hidden in
     * parseData and parseErrorData.
     */
    private void getData() {
        GetNet net = new GetNet(this);
        //设置数据
        HashMap<String, String> map = new HashMap<>();
        // The stored token is the only parameter.
        map.put("token", HCFPreference.getInstance().getToken(this));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                indicator.show();
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                indicator.hide();
                // rlLoad is hidden for every reply, whatever its code.
                rlLoad.setVisibility(View.GONE);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    CommentBean entity = gson.fromJson(result, CommentBean.class);
                    List<CommentBean.EvaluateListBean> listBeans = entity.getEvaluateList();
                    // A null or empty list shows the no-data view, and the adapter is emptied.
                    if (listBeans != null && listBeans.size() > 0) {
                        Log.i("list长度", listBeans.size() + "");
                        adapter.setData(listBeans);
                        llNodata.setVisibility(View.GONE);
                    } else {
                        adapter.setData(new ArrayList<CommentBean.EvaluateListBean>());
                        llNodata.setVisibility(View.VISIBLE);
                    }
                } else if (httpResult.getCode() == 401) {
                    ToastUtils.showToast(MyCommentActivity.this,httpResult.getMessage());
                    // LoginActivity opens on top of this screen without finishing it, so onResume
                    // fetches the list again on return.
                    startActivity(new Intent(MyCommentActivity.this,LoginActivity.class));
                } else {
                    ToastUtils.showToast(MyCommentActivity.this,httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                //错误处理
                indicator.hide();
                rlLoad.setVisibility(View.GONE);
                ToastUtils.showToast(MyCommentActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        net.getRequestJsonData("https://backend.example/beer/zhoubianshop/api_v2.php?rec=myEvaluate", map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume on every resume, including the first one after initView, so
        // the list is fetched again each time.
        getData();
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.tv_goto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_goto: {
                // A broadcast on this custom action with gotopage "1" is left for whichever
                // receiver listens for it; this screen then closes.
                Intent intent = new Intent("com.example.android.qdkj.myreceiver");
                intent.putExtra("gotopage", "1");
                sendBroadcast(intent);
                finish();
            }
            break;
        }
    }
}
