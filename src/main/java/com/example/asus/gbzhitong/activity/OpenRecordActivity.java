/*
 * Shows a single list of door-opening records. initView sets up the RecyclerView with an
 * OpenRecordListAdapter, then getData sends the stored token and owner to the index endpoint
 * through GetNet. Each JSON reply is first read as a LoginError. When it has no error block it is
 * read again as HomeData, and the kaimen list of the fifth ptindex entry goes to the adapter.
 * Error statuses 2, 3 and 10 show toasts, and network failures show the shared net_error string.
 */
package com.example.asus.gbzhitong.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HomeData;
import com.example.asus.gbzhitong.bean.LoginError;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.OpenRecordListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class OpenRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initViewList and filled later from the GetNet callback.
     */
    OpenRecordListAdapter adapter;
    @BindView(R.id.back)
    ImageView back;
    @Override
    protected void initView() {
        // Must run before getData so that adapter is already set when parseData calls
        // adapter.setData.
        initViewList();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void initViewList() {
        List<String> mData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mData.add("item " + i);
        }
        adapter = new OpenRecordListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size.
        // Nested scrolling is turned off so it does not take part in nested scrolling with a
        // scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

    }
    private void getData() {
        GetNet getNet = new GetNet(this);
        HashMap<String,String> map=new HashMap<>();
        // The request parameters are an MD5 digest of a fixed string, plus the token and owner
        // values kept in HCFPreference.
        map.put("shenfen", MD5Util.getMd5Value("13800000000"));
        map.put("usertoke",HCFPreference.getInstance().getToken2(this));
        map.put("owner",HCFPreference.getInstance().getOwner(this));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Logger.e("首页获取成功"+json);
                Gson gson=new Gson();
                LoginError loginError=gson.fromJson(json,LoginError.class);
                // A reply counts as an error only when it parses to a LoginError whose
                // index_putinet block is present. Otherwise the same JSON is parsed a second time
                // as HomeData.
                if (loginError==null||loginError.getIndex_putinet()==null){
                    //无错误状态，按首页数据解析
                    HomeData data=gson.fromJson(json,HomeData.class);
                    if (data!=null){
                        // Reads index 4, the fifth ptindex entry, so a reply with fewer than five
                        // entries throws IndexOutOfBoundsException here. A null kaimen list leaves
                        // the adapter unchanged.
                        List<HomeData.PtindexBean.KaimenBean> list=data.getPtindex().get(4).getKaimen();
                        if (list != null) {
                            Logger.e("获取成功"+list.size());
                            adapter.setData(list);
                        }
                    }

                } else {
                    // Only statuses 2, 3 and 10 produce a toast. Any other status is dropped
                    // without feedback.
                    if (loginError.getIndex_putinet().getStatus()==2){
                        ToastUtils.showToast(OpenRecordActivity.this,"手机号码或密码不正确!");
                    }else if (loginError.getIndex_putinet().getStatus()==3){
                        ToastUtils.showToast(OpenRecordActivity.this,"不明身份!");
                    }else if (loginError.getIndex_putinet().getStatus()==10){
                        ToastUtils.showToast(OpenRecordActivity.this,"不要恶意刷新!");
                    }
                }
            }

            @Override
            public void parseCacheData(String json) {

            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(OpenRecordActivity.this,getString(R.string.net_error));

            }
        });

        getNet.getRequestJsonData("https://203.0.113.10/putinetjson/ptindex.php",map);
    }
    /**
     * Parses the leading yyyy-MM-dd part of pTime, since DateFormat.parse ignores trailing text
     * such as a time of day. It then maps Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7
     * for Saturday, to a weekday label. If parsing fails, the calendar keeps the current time, so
     * the label for today is returned.
     */
    private String getWeek(String pTime) {
        String Week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "星期天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "星期一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "星期二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "星期三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "星期四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "星期五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "星期六";
        }
        return Week;
    }
}
