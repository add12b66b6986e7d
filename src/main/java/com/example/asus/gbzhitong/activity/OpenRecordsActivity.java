/*
 * Shows door-opening records grouped by weekday, with one RecyclerView, adapter, list and header
 * TextView for each day. initView creates the seven lists and wires each RecyclerView to its own
 * OpenRecordListAdapter, then getData fetches the index JSON through GetNet. In parseData the
 * reply is first checked for a LoginError block. Otherwise the kaimen list of the fifth ptindex
 * entry is walked: getWeek turns each record's opentime into a weekday label, and the record is
 * appended to the matching list while that day's header gets its date. Non-empty lists are pushed
 * to their adapters with their headers shown, and a missing or empty kaimen list shows the no-data
 * view instead.
 */
package com.example.asus.gbzhitong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class OpenRecordsActivity extends BaseActivity {

    /**
     * Seven per-day lists. recyclerView (id recyclerView1) holds Sunday, and recyclerView2 through
     * recyclerView7 hold Saturday down to Monday, in the same order as adapter to adapter7 and
     * list to list7.
     */
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.recyclerView5)
    RecyclerView recyclerView5;
    @BindView(R.id.recyclerView6)
    RecyclerView recyclerView6;
    @BindView(R.id.recyclerView7)
    RecyclerView recyclerView7;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Day headers. Each is set to the date and label of the last record seen for its day, and made
     * visible only once its day's list has an entry.
     */
    @BindView(R.id.tv_Sunday)
    TextView tvSunday;
    @BindView(R.id.tv_Saturday)
    TextView tvSaturday;
    @BindView(R.id.tv_friday)
    TextView tvFriday;
    @BindView(R.id.tv_thursday)
    TextView tvThursday;
    @BindView(R.id.tv_wednesda)
    TextView tvWednesda;
    @BindView(R.id.tv_tuesday)
    TextView tvTuesday;
    @BindView(R.id.tv_monday)
    TextView tvMonday;
    /**
     * No-data view. It is hidden when the reply holds at least one kaimen record and shown when
     * the list is null or empty.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Adapters in the same day order as the RecyclerViews, each created once in initViewList.
     */
    OpenRecordListAdapter adapter;
    OpenRecordListAdapter adapter2;
    OpenRecordListAdapter adapter3;
    OpenRecordListAdapter adapter4;
    OpenRecordListAdapter adapter5;
    OpenRecordListAdapter adapter6;
    OpenRecordListAdapter adapter7;
    /**
     * Per-day record buffers in the same order (list is Sunday, list7 is Monday). They are created
     * once in initView and never cleared, so they only grow.
     */
    List<HomeData.PtindexBean.KaimenBean> list;
    List<HomeData.PtindexBean.KaimenBean> list2;
    List<HomeData.PtindexBean.KaimenBean> list3;
    List<HomeData.PtindexBean.KaimenBean> list4;
    List<HomeData.PtindexBean.KaimenBean> list5;
    List<HomeData.PtindexBean.KaimenBean> list6;
    List<HomeData.PtindexBean.KaimenBean> list7;

    @Override
    protected void initView() {
        // The lists must exist before getData runs, because the response callback appends to them
        // directly.
        list=new ArrayList<>();
        list2=new ArrayList<>();
        list3=new ArrayList<>();
        list4=new ArrayList<>();
        list5=new ArrayList<>();
        list6=new ArrayList<>();
        list7=new ArrayList<>();
        initViewList();
        getData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_records;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    private void initViewList() {
        // Each day gets its own adapter and LinearLayoutManager. All seven use fixed size and have
        // nested scrolling disabled, so none takes part in nested scrolling with a scrolling
        // parent.
        adapter = new OpenRecordListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);


        adapter2 = new OpenRecordListAdapter(this);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setAdapter(adapter2);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setNestedScrollingEnabled(false);

        adapter3 = new OpenRecordListAdapter(this);
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        recyclerView3.setAdapter(adapter3);
        recyclerView3.setHasFixedSize(true);
        recyclerView3.setNestedScrollingEnabled(false);

        adapter4 = new OpenRecordListAdapter(this);
        recyclerView4.setLayoutManager(new LinearLayoutManager(this));
        recyclerView4.setAdapter(adapter4);
        recyclerView4.setHasFixedSize(true);
        recyclerView4.setNestedScrollingEnabled(false);

        adapter5 = new OpenRecordListAdapter(this);
        recyclerView5.setLayoutManager(new LinearLayoutManager(this));
        recyclerView5.setAdapter(adapter5);
        recyclerView5.setHasFixedSize(true);
        recyclerView5.setNestedScrollingEnabled(false);

        adapter6 = new OpenRecordListAdapter(this);
        recyclerView6.setLayoutManager(new LinearLayoutManager(this));
        recyclerView6.setAdapter(adapter6);
        recyclerView6.setHasFixedSize(true);
        recyclerView6.setNestedScrollingEnabled(false);

        adapter7 = new OpenRecordListAdapter(this);
        recyclerView7.setLayoutManager(new LinearLayoutManager(this));
        recyclerView7.setAdapter(adapter7);
        recyclerView7.setHasFixedSize(true);
        recyclerView7.setNestedScrollingEnabled(false);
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
                // index_putinet block is present. Otherwise the same JSON is parsed again as
                // HomeData.
                if (loginError==null||loginError.getIndex_putinet()==null){
                    //无错误状态，按首页数据解析
                    HomeData data=gson.fromJson(json,HomeData.class);
                    if (data!=null){
                        // Reads index 4, the fifth ptindex entry, so a reply with fewer than five
                        // entries throws IndexOutOfBoundsException here.
                        List<HomeData.PtindexBean.KaimenBean> kaimenData= data.getPtindex().get(4).getKaimen();

                        // An empty list is handled like null: the no-data view is shown and no
                        // adapter or header is touched.
                        if (kaimenData != null&& kaimenData.size()>0) {
                            llNodata.setVisibility(View.GONE);
                            // 按开门日期所在的星期几分组
                            for (HomeData.PtindexBean.KaimenBean kaimen:kaimenData) {
                                // getWeek is called again for every comparison below. Each call
                                // depends only on opentime, so every call gives the same label for
                                // the record.
                                Logger.e("日期："+getWeek(kaimen.getOpentime()));
                                // Sunday must match the label getWeek returns for DAY_OF_WEEK 1,
                                // which here is 星期日. The nested condition compares a value with
                                // itself and always holds, so every Sunday record is added.
                                if (getWeek(kaimen.getOpentime()).equals("星期日")) {
                                    if (getWeek(kaimen.getOpentime()).equals(getWeek(kaimen.getOpentime())))
                                    list.add(kaimen);
                                    // Splitting opentime on whitespace and taking the first piece
                                    // keeps only the date, so a value shaped like "yyyy-MM-dd
                                    // HH:mm:ss" yields "yyyy-MM-dd". The header shows that date,
                                    // three spaces and the weekday label. When several records
                                    // fall on the same weekday, the last one's date is what stays
                                    // on the header.
                                    List<String> splitDate = Arrays.asList(kaimen.getOpentime().split("\\s+"));
                                    tvSunday.setText(splitDate.get(0)+ "   " + "星期日");

                                }
                                // The next six blocks repeat the Sunday pattern for Saturday down
                                // to Monday, each writing to its own list and header. At most one
                                // block matches a record, because getWeek returns a single label.
                                if (getWeek(kaimen.getOpentime()).equals("星期六")) {
                                    if (getWeek(kaimen.getOpentime()).equals(getWeek(kaimen.getOpentime())))
                                    list2.add(kaimen);
                                    List<String> splitDate = Arrays.asList(kaimen.getOpentime().split("\\s+"));
                                    tvSaturday.setText(splitDate.get(0) + "   " + "星期六");

                                }
                                if (getWeek(kaimen.getOpentime()).equals("星期五")) {
                                    if (getWeek(kaimen.getOpentime()).equals(getWeek(kaimen.getOpentime())))
                                    list3.add(kaimen);
                                    List<String> splitDate = Arrays.asList(kaimen.getOpentime().split("\\s+"));
                                    tvFriday.setText(splitDate.get(0) + "   " + "星期五");
                                }
                                if (getWeek(kaimen.getOpentime()).equals("星期四")) {
                                    if (getWeek(kaimen.getOpentime()).equals(getWeek(kaimen.getOpentime())))
                                    list4.add(kaimen);
                                    List<String> splitDate = Arrays.asList(kaimen.getOpentime().split("\\s+"));
                                    tvThursday.setText(splitDate.get(0) + "   " + "星期四");
                                }
                                if (getWeek(kaimen.getOpentime()).equals("星期三")) {
                                    if (getWeek(kaimen.getOpentime()).equals(getWeek(kaimen.getOpentime())))
                                    list5.add(kaimen);
                                    List<String> splitDate = Arrays.asList(kaimen.getOpentime().split("\\s+"));
                                    tvWednesda.setText(splitDate.get(0) + "   " + "星期三");
                                }
                                if (getWeek(kaimen.getOpentime()).equals("星期二")) {
                                    if (getWeek(kaimen.getOpentime()).equals(getWeek(kaimen.getOpentime())))
                                    list6.add(kaimen);
                                    List<String> splitDate = Arrays.asList(kaimen.getOpentime().split("\\s+"));
                                    tvTuesday.setText(splitDate.get(0) +"   " + "星期二");
                                }
                                if (getWeek(kaimen.getOpentime()).equals("星期一")) {
                                    if (getWeek(kaimen.getOpentime()).equals(getWeek(kaimen.getOpentime())))
                                    list7.add(kaimen);
                                    List<String> splitDate = Arrays.asList(kaimen.getOpentime().split("\\s+"));
                                    tvMonday.setText(splitDate.get(0) + "   " + "星期一");
                                }
                                // These checks sit inside the loop, so after every record each
                                // non-empty list is handed to its adapter again. The last call for
                                // each adapter therefore passes that day's complete list.
                                if (list.size()>0){
                                    adapter.setData(list);
                                    tvSunday.setVisibility(View.VISIBLE);
                                }

                                if (list2.size()>0){
                                    adapter2.setData(list2);
                                    tvSaturday.setVisibility(View.VISIBLE);
                                }

                                if (list3.size()>0){
                                    adapter3.setData(list3);
                                    tvFriday.setVisibility(View.VISIBLE);
                                }

                                if (list4.size()>0){
                                    adapter4.setData(list4);
                                    tvThursday.setVisibility(View.VISIBLE);
                                }

                                if (list5.size()>0){
                                    adapter5.setData(list5);
                                    tvWednesda.setVisibility(View.VISIBLE);
                                }

                                if (list6.size()>0){
                                    adapter6.setData(list6);
                                    tvTuesday.setVisibility(View.VISIBLE);
                                }
                                if (list7.size()>0){
                                    adapter7.setData(list7);
                                    tvMonday.setVisibility(View.VISIBLE);
                                }

                            }

                            // Logs the total number of records received, not the per-day counts.
                            Logger.e("获取成功" + kaimenData.size());
                        }else {
                            llNodata.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // Only statuses 2, 3 and 10 produce a toast. Any other status leaves the
                    // screen unchanged.
                    if (loginError.getIndex_putinet().getStatus()==2){
                        ToastUtils.showToast(OpenRecordsActivity.this,"手機號碼或密碼不正確!");
                    }else if (loginError.getIndex_putinet().getStatus()==3){
                        ToastUtils.showToast(OpenRecordsActivity.this,"不明身份!");
                    }else if (loginError.getIndex_putinet().getStatus()==10){
                        ToastUtils.showToast(OpenRecordsActivity.this,"不要惡意刷新!");
                    }
                }
            }

            @Override
            public void parseCacheData(String json) {

            }

            @Override
            public void parseErrorData(String json) {
                // Any request failure shows the shared net_error string and leaves the lists and
                // the no-data view as they were.
                ToastUtils.showToast(OpenRecordsActivity.this,getString(R.string.net_error));

            }
        });

        getNet.getRequestJsonData("https://203.0.113.10/putinetjson/ptindex.php",map);
    }
    /**
     * Parses the leading yyyy-MM-dd part of pTime, since DateFormat.parse ignores trailing text,
     * and maps DAY_OF_WEEK 1 to 7 (Sunday to Saturday) to the labels parseData compares against.
     * If opentime fails to parse, the calendar keeps the current time, so the record is grouped
     * under today's weekday.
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
            Week += "星期日";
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
