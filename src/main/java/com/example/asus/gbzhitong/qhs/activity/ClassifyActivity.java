/*
 * Builds both lists in initView, then requests the category tree once. On code 200 the left
 * adapter gets every category and the right adapter gets the first category's children. Tapping a
 * left row marks it selected and switches the right side to that row's children. A non-200 code
 * shows the server's message, a failed request shows the network error string, and cached data is
 * ignored.
 */
package com.example.asus.gbzhitong.qhs.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.QhsClassify;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.QHSClassifyLeftRecyclerViewAdapter;
import com.example.asus.gbzhitong.home.adapter.QhsClassifyRightRecyclerViewAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 奇货说分类: categories on the left; the sub-categories of the selected one, each with its
 * keyword grid, on the right. Opened from ServiceFragment iv_classify.
 */
public class ClassifyActivity extends BaseActivity {
    @BindView(R.id.leftRecyclerView)
    RecyclerView leftRecyclerView;
    @BindView(R.id.rightRecyclerView)
    RecyclerView rightRecyclerView;
    private QHSClassifyLeftRecyclerViewAdapter mLeftAdapter;
    private QhsClassifyRightRecyclerViewAdapter mRightAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qhs_classify;
    }

    @Override
    protected void initView() {
        mLeftAdapter = new QHSClassifyLeftRecyclerViewAdapter(this);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        leftRecyclerView.setAdapter(mLeftAdapter);
        // Row 0 is selected before any data arrives, so the first category is highlighted as soon
        // as the list fills, matching the children loaded for it.
        mLeftAdapter.setSelect(0);
        mLeftAdapter.setOnItemClickListener(new QHSClassifyLeftRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, QhsClassify.CatListBean dataBean) {
                mLeftAdapter.setSelect(position);
                // A full refresh redraws the row that lost the selection as well as the one that
                // gained it.
                mLeftAdapter.notifyDataSetChanged();
                // mRightAdapter is assigned only after this listener is registered, but the
                // listener runs only on a tap, which comes after initView has finished.
                mRightAdapter.setData(dataBean.getChild());
            }
        });
        mRightAdapter = new QhsClassifyRightRecyclerViewAdapter(this);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rightRecyclerView.setAdapter(mRightAdapter);
        // Called last because the response writes into both adapters, so both must already exist.
        getData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    // 获取分类
    private void getData() {
        GetNet netUtils = new GetNet(this);
        netUtils.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String content) {
                Log.i("成功", content);
                // fastjson reads only the code and message at first; the category list is then
                // parsed a second time, with Gson, from the same text.
                HttpResult httpResult = JSON.parseObject(content, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    // getCatList may return null. The left adapter receives the value as it is,
                    // while the check below guards the right side.
                    List<QhsClassify.CatListBean> catList = new Gson().fromJson(content, QhsClassify.class).getCatList();
                    mLeftAdapter.setData(catList);
                    // The first category is shown selected, so its children fill the right side.
                    if (catList != null && catList.size() > 0) {
                        mRightAdapter.setData(catList.get(0).getChild());
                    }
                } else {
                    ToastUtils.showToast(ClassifyActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String content) {
                ToastUtils.showToast(ClassifyActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String content) {
            }
        });
        netUtils.getRequestJsonData("https://api.shop.example/beer/app/qhs.php?rec=cate");
    }
}
