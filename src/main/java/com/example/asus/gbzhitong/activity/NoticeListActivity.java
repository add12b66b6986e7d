/*
 * Lists notices, either from a list passed in the "list" intent extra or, when none was passed,
 * from a server request. initView builds the RecyclerView and adapter first, so getNotice's
 * callback can fill the adapter. The reply is checked for an index_putinet error block the same
 * way the detail screen does. Tapping an item opens NoticeDetailsActivity with the item's hdsf
 * value as the "id" extra, which that screen sends back as its hdsf parameter.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.NoticeData;
import com.example.asus.gbzhitong.bean.NoticeError;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.NoticeListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeListActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the notices shown. It comes from the intent, or is replaced by getNotice's result when
     * the intent gave none.
     */
    List<NoticeData.HuodongBean> list;
    NoticeListAdapter adapter;
    String id;

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // Unchecked cast of the serializable extra. It is null when the caller passed no "list".
        list=(List<NoticeData.HuodongBean>) getIntent().getSerializableExtra("list");
        // The adapter must exist before getNotice runs, because the request callback writes into
        // it.
        initViewList();
        // The server is asked only when no list was handed over, so a passed-in list, even an
        // empty one, is never refreshed here.
        if (list == null) getNotice();
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_notice_list;

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void getNotice() {
        GetNet mGetNet = new GetNet(this);
        HashMap<String, String> params =new HashMap<>();
        params.put("shenfen", MD5Util.getMd5Value("13000000000"));
        params.put("usertoke",HCFPreference.getInstance().getToken2(this));
        params.put("owner", HCFPreference.getInstance().getOwner(this));
        mGetNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String url) {
                Logger.e("获取公告成功"+url);
                Gson gson =new Gson();
                NoticeError noticeError = gson.fromJson(url, NoticeError.class);
                // A reply with an index_putinet block is treated as an error. Only the statuses
                // "2", "3" and "10" produce a message.
                if (noticeError != null && noticeError.getIndex_putinet() != null) {
                    if (noticeError.getIndex_putinet().getStatus().equals("2")){
                        ToastUtils.showToast(NoticeListActivity.this,"手机号码或密码不正确!");
                    }else if (noticeError.getIndex_putinet().getStatus().equals("3"))
                    {
                        ToastUtils.showToast(NoticeListActivity.this,"不明身份!");

                    }else if (noticeError.getIndex_putinet().getStatus().equals("10"))
                    {
                        ToastUtils.showToast(NoticeListActivity.this,"不要恶意刷新!");

                    }
                }else {
                    NoticeData noticeData=gson.fromJson(url,NoticeData.class);
                    // A null parse or a missing huodong array leaves list null.
                    list = noticeData != null ? noticeData.getHuodong() : null;
                    // An empty or missing result leaves the adapter with whatever it was given in
                    // initViewList.
                    if (list != null && list.size() > 0) {
                        adapter.setData(list);

                    }
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(NoticeListActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        mGetNet.getRequestJsonData("https://203.0.113.10/putinetjson/ptnotice.php", params);
    }

    private void initViewList() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            data.add("item " + i);
        }
        // The adapter is created empty and gets its data through setData.
        adapter = new NoticeListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new NoticeListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, NoticeData.HuodongBean bean) {
                // The item's hdsf value is passed as "id", and NoticeDetailsActivity sends it as
                // its hdsf request parameter.
                Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
                intent.putExtra("id", bean.getHdsf());
                startActivity(intent);
            }

        });
        // Passes the intent's list, which is null when none was given. In that case getNotice
        // supplies the data later.
        adapter.setData(list);

    }

}
