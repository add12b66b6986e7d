/*
 * Fetches visit records from a web service and shows them in seven lists grouped by day of the
 * week. initView creates the per-day lists, attaches each RecyclerView to its own adapter, then
 * calls getData, which sends the request through GetNet and handles the reply in a listener
 * callback. The reply is first read as an ErrorRequest to choose an error toast. Otherwise it is
 * read as a VisitBean, and each record's seconds timestamp goes through stampToDate and getWeek to
 * pick that day's list, date header and adapter. The lists and adapters are fields shared by the
 * setup code and the callback, so they must exist before any reply arrives.
 */
package com.example.asus.gbzhitong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ErrorRequest;
import com.example.asus.gbzhitong.bean.VisitBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.VisitRecordListAdapter;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 访客记录
 */
public class VisitRecordActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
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

    /**
     * Made visible only when a status-1 reply carries an empty record list, and hidden when it
     * carries records; other replies leave it as the layout set it.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Each day header gets its date text and becomes visible from the callback once its list has
     * at least one record; before that, its visibility comes from the layout.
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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    // list 对应星期日, list2 星期六 ... list7 星期一
    List<VisitBean.HujiaojiluBean> list;
    List<VisitBean.HujiaojiluBean> list2;
    List<VisitBean.HujiaojiluBean> list3;
    List<VisitBean.HujiaojiluBean> list4;
    List<VisitBean.HujiaojiluBean> list5;
    List<VisitBean.HujiaojiluBean> list6;
    List<VisitBean.HujiaojiluBean> list7;
    /**
     * adapter feeds recyclerView from list (Sunday), adapter2 feeds recyclerView2 from list2, and
     * so on down to adapter7, which feeds recyclerView7 from list7 (Monday); both initViewList and
     * the callback depend on this pairing.
     */
    VisitRecordListAdapter adapter;
    VisitRecordListAdapter adapter2;
    VisitRecordListAdapter adapter3;
    VisitRecordListAdapter adapter4;
    VisitRecordListAdapter adapter5;
    VisitRecordListAdapter adapter6;
    VisitRecordListAdapter adapter7;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_record;
    }

    @Override
    protected void initView() {
        // The lists are created before getData because the response callback appends to them;
        // nothing shown here clears them.
        list = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        list4 = new ArrayList<>();
        list5 = new ArrayList<>();
        list6 = new ArrayList<>();
        list7 = new ArrayList<>();
        // initViewList runs first so that the adapters the callback hands data to are already
        // attached to their RecyclerViews.
        initViewList();
        getData();


    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Gives every one of the seven RecyclerViews its own vertical LinearLayoutManager and adapter,
     * and turns off nested scrolling so the lists do not scroll on their own.
     */
    private void initViewList() {
        adapter = new VisitRecordListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter2 = new VisitRecordListAdapter(this);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setAdapter(adapter2);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setNestedScrollingEnabled(false);
        adapter3 = new VisitRecordListAdapter(this);
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        recyclerView3.setAdapter(adapter3);
        recyclerView3.setHasFixedSize(true);
        recyclerView3.setNestedScrollingEnabled(false);
        adapter4 = new VisitRecordListAdapter(this);
        recyclerView4.setLayoutManager(new LinearLayoutManager(this));
        recyclerView4.setAdapter(adapter4);
        recyclerView4.setHasFixedSize(true);
        recyclerView4.setNestedScrollingEnabled(false);
        adapter5 = new VisitRecordListAdapter(this);
        recyclerView5.setLayoutManager(new LinearLayoutManager(this));
        recyclerView5.setAdapter(adapter5);
        recyclerView5.setHasFixedSize(true);
        recyclerView5.setNestedScrollingEnabled(false);
        adapter6 = new VisitRecordListAdapter(this);
        recyclerView6.setLayoutManager(new LinearLayoutManager(this));
        recyclerView6.setAdapter(adapter6);
        recyclerView6.setHasFixedSize(true);
        recyclerView6.setNestedScrollingEnabled(false);
        adapter7 = new VisitRecordListAdapter(this);
        recyclerView7.setLayoutManager(new LinearLayoutManager(this));
        recyclerView7.setAdapter(adapter7);
        recyclerView7.setHasFixedSize(true);
        recyclerView7.setNestedScrollingEnabled(false);
    }


    private void getData() {

        // The listener must be registered before getRequestJsonData at the end of this method,
        // because the response is delivered only through it.
        final GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();

        map.put("shenfen", MD5Util.getMd5Value("13800000000"));
        // The token and owner are read from the stored preferences each time the request is built.
        map.put("usertoke", HCFPreference.getInstance().getToken2(this));
        map.put("owner", HCFPreference.getInstance().getOwner(this));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Logger.e("获取成功" + result);
                Gson gson = new Gson();
                // The same JSON text is parsed twice: a non-null index_putinet marks an error
                // envelope, and only statuses "2", "3" and "10" produce a toast; any other error
                // status shows nothing.
                ErrorRequest errorRequest = gson.fromJson(result, ErrorRequest.class);
                if (errorRequest != null && errorRequest.getIndex_putinet() != null) {
                    String status = errorRequest.getIndex_putinet().getStatus();
                    if (status.equals("2")) {
                        ToastUtils.showToast(VisitRecordActivity.this, "手機號碼或密碼不正確!");
                    } else if (status.equals("3")) {
                        ToastUtils.showToast(VisitRecordActivity.this, "不明身份!");
                    } else if (status.equals("10")) {
                        ToastUtils.showToast(VisitRecordActivity.this, "不要惡意刷新!");
                    }
                } else {
                    // Only a VisitBean with a non-null record list and status 1 changes the
                    // screen; every other status leaves the lists and the no-data view untouched.
                    VisitBean bean = gson.fromJson(result, VisitBean.class);
                    if (bean != null && bean.getHujiaojilu() != null) {
                        int status = bean.getStatus();
                        if (status == 1) {
                            List<VisitBean.HujiaojiluBean> list = bean.getHujiaojilu();
                            Logger.e("获取成功" + list.size());
                            // An empty record list shows the no-data view instead of the lists.
                            if (list != null & list.size() > 0) {
                                llNodata.setVisibility(View.GONE);
                                for (VisitBean.HujiaojiluBean item : list) {
                                    // getWeek always returns exactly one of the seven labels,
                                    // because DAY_OF_WEEK ranges from 1 to 7, so each record goes
                                    // into exactly one list.
                                    if (getWeek(stampToDate(item.getDaofangtime())).equals("星期日")) {
                                        VisitRecordActivity.this.list.add(item);
                                        List<String> strList = Arrays.asList(stampToDate(item.getDaofangtime()).split("\\s+"));
                                        // Splitting on whitespace keeps only the date part:
                                        // "1970-01-01 08:00:00" yields "1970-01-01", and the
                                        // header reads "1970-01-01   星期四". A later record on the
                                        // same weekday overwrites the text, so the header shows
                                        // the date of the last such record.
                                        tvSunday.setText(strList.get(0)+"   "+"星期日");
                                    }
                                    if (getWeek(stampToDate(item.getDaofangtime())).equals("星期六")) {
                                        list2.add(item);
                                        List<String> strList = Arrays.asList(stampToDate(item.getDaofangtime()).split("\\s+"));
                                        tvSaturday.setText(strList.get(0)+"   "+"星期六");

                                    }
                                    if (getWeek(stampToDate(item.getDaofangtime())).equals("星期五")) {
                                        list3.add(item);
                                        List<String> strList = Arrays.asList(stampToDate(item.getDaofangtime()).split("\\s+"));
                                        tvFriday.setText(strList.get(0)+"   "+"星期五");

                                    }
                                    if (getWeek(stampToDate(item.getDaofangtime())).equals("星期四")) {
                                        list4.add(item);
                                        List<String> strList = Arrays.asList(stampToDate(item.getDaofangtime()).split("\\s+"));
                                        tvThursday.setText(strList.get(0)+"   "+"星期四");

                                    }
                                    if (getWeek(stampToDate(item.getDaofangtime())).equals("星期三")) {
                                        list5.add(item);
                                        List<String> strList = Arrays.asList(stampToDate(item.getDaofangtime()).split("\\s+"));
                                        tvWednesda.setText(strList.get(0)+"   "+"星期三");

                                    }
                                    if (getWeek(stampToDate(item.getDaofangtime())).equals("星期二")) {
                                        list6.add(item);
                                        List<String> strList = Arrays.asList(stampToDate(item.getDaofangtime()).split("\\s+"));
                                        tvTuesday.setText(strList.get(0)+"   "+"星期二");

                                    }
                                    if (getWeek(stampToDate(item.getDaofangtime())).equals("星期一")) {
                                        list7.add(item);
                                        List<String> strList = Arrays.asList(stampToDate(item.getDaofangtime()).split("\\s+"));
                                        tvMonday.setText(strList.get(0)+"   "+"星期一");
                                    }
                                    // These checks run inside the loop, so after each record every
                                    // non-empty list is handed to its adapter again and its header
                                    // is made visible.
                                    if (VisitRecordActivity.this.list.size() > 0) {
                                        adapter.setData(VisitRecordActivity.this.list);
                                        tvSunday.setVisibility(View.VISIBLE);
                                    }
                                    if (list2.size() > 0) {
                                        adapter2.setData(list2);
                                        tvSaturday.setVisibility(View.VISIBLE);
                                    }
                                    if (list3.size() > 0) {
                                        adapter3.setData(list3);
                                        tvFriday.setVisibility(View.VISIBLE);
                                    }
                                    if (list4.size() > 0) {
                                        adapter4.setData(list4);
                                        tvThursday.setVisibility(View.VISIBLE);
                                    }
                                    if (list5.size() > 0) {
                                        adapter5.setData(list5);
                                        tvWednesda.setVisibility(View.VISIBLE);
                                    }
                                    if (list6.size() > 0) {
                                        adapter6.setData(list6);
                                        tvTuesday.setVisibility(View.VISIBLE);
                                    }
                                    if (list7.size() > 0) {
                                        adapter7.setData(list7);
                                        tvMonday.setVisibility(View.VISIBLE);
                                    }

                                }

                                // This second pass only writes each record's date and weekday to
                                // the log.
                                for (VisitBean.HujiaojiluBean item : list) {
                                    Logger.e("拜访日期：" + stampToDate(item.getDaofangtime()));
                                    Logger.e("日期：" + getWeek(stampToDate(item.getDaofangtime())));

                                }
                            } else {
                                llNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            // Any request failure shows a generic network-error toast and leaves the lists as they
            // were.
            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(VisitRecordActivity.this, getString(R.string.net_error));
            }

            // Cached responses are ignored, so only a live reply fills the screen.
            @Override
            public void parseCacheData(String result) {

            }
        });
        net.getRequestJsonData("https://203.0.113.1/putinetjson/ptfangkejilu.php", map);
    }

    /**
     * Maps a "yyyy-MM-dd ..." string to its Chinese weekday label. SimpleDateFormat.parse reads
     * only the leading date that matches the pattern and ignores the time that follows.
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; for example, "1970-01-01" gives 5,
     * which maps to 星期四. If parsing fails, the Calendar keeps the current time, so today's weekday
     * is returned.
     */
    private String getWeek(String time) {
        String Week = "";
        // Both this format and the one in stampToDate use the device's default time zone, so the
        // date read back here matches the date that was printed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(time));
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

    // 秒级时间戳转换为 yyyy-MM-dd HH:mm:ss
    public static String stampToDate(String s) {
        String time;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long.valueOf(s).longValue();
        int i = Integer.parseInt(s);
        // The timestamp is in seconds and must parse as an int; a non-numeric value throws
        // NumberFormatException, which is not caught here. The long literal 1000l widens the
        // product to long before multiplying, so "0" becomes 0 ms and formats as the epoch in the
        // local zone.
        time = simpleDateFormat.format(new Date(i * 1000l));
        return time;
    }
}
