/*
 * Loads the user's help-request records from the server once, when the screen opens, and shows
 * them grouped by weekday in seven lists, one per day. initView builds one adapter per list and
 * then calls getData. getData posts stored tokens, and its success callback parses the reply. For
 * each record, the callback converts the seconds timestamp with stampToDate, names the weekday
 * with getWeek, and appends the record to that weekday's bucket. A weekday's header is made
 * visible once its bucket has a record, and an empty record array shows the no-data view instead.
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
import com.example.asus.gbzhitong.bean.HelpBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.HelpRecordListAdapter;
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

public class HelpRecordActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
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
     * initViewList attaches each adapter to one RecyclerView: adapter to recyclerView, adapter2 to
     * recyclerView2, and so on up to adapter7.
     */
    HelpRecordListAdapter adapter,adapter2,adapter3,adapter4,adapter5,adapter6,adapter7;
    /**
     * Per-weekday buckets filled by getData: list holds Sunday records, list2 Saturday, list3
     * Friday, list4 Thursday, list5 Wednesday, list6 Tuesday and list7 Monday. They are only
     * appended to, never cleared, so they hold the records of the single fetch made from initView.
     */
    List<HelpBean.QiuzhuBean> list = new ArrayList<>();
    List<HelpBean.QiuzhuBean> list2 = new ArrayList<>();
    List<HelpBean.QiuzhuBean> list3 = new ArrayList<>();
    List<HelpBean.QiuzhuBean> list4 = new ArrayList<>();
    List<HelpBean.QiuzhuBean> list5 = new ArrayList<>();
    List<HelpBean.QiuzhuBean> list6 = new ArrayList<>();
    List<HelpBean.QiuzhuBean> list7 = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_record;
    }

    @Override
    protected void initView() {
        // The adapters must exist before getData runs, because the success callback hands the
        // filled buckets straight to them.
        initViewList();
        getData();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Gives each of the seven lists a vertical layout and its own adapter; setHasFixedSize(true)
     * lets RecyclerView skip re-measuring itself when an adapter's contents change.
     */
    private void initViewList() {

        adapter = new HelpRecordListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter2 = new HelpRecordListAdapter(this);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setAdapter(adapter2);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setNestedScrollingEnabled(false);

        adapter3 = new HelpRecordListAdapter(this);
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        recyclerView3.setAdapter(adapter3);
        recyclerView3.setHasFixedSize(true);
        recyclerView3.setNestedScrollingEnabled(false);

        adapter4 = new HelpRecordListAdapter(this);
        recyclerView4.setLayoutManager(new LinearLayoutManager(this));
        recyclerView4.setAdapter(adapter4);
        recyclerView4.setHasFixedSize(true);
        recyclerView4.setNestedScrollingEnabled(false);

        adapter5 = new HelpRecordListAdapter(this);
        recyclerView5.setLayoutManager(new LinearLayoutManager(this));
        recyclerView5.setAdapter(adapter5);
        recyclerView5.setHasFixedSize(true);
        recyclerView5.setNestedScrollingEnabled(false);

        adapter6 = new HelpRecordListAdapter(this);
        recyclerView6.setLayoutManager(new LinearLayoutManager(this));
        recyclerView6.setAdapter(adapter6);
        recyclerView6.setHasFixedSize(true);
        recyclerView6.setNestedScrollingEnabled(false);

        adapter7 = new HelpRecordListAdapter(this);
        recyclerView7.setLayoutManager(new LinearLayoutManager(this));
        recyclerView7.setAdapter(adapter7);
        recyclerView7.setHasFixedSize(true);
        recyclerView7.setNestedScrollingEnabled(false);
    }

    /**
     * Sends the request once. parseData sorts the reply into the buckets, parseErrorData shows a
     * network-error toast, and cached replies are ignored.
     */
    private void getData() {

        GetNet getNet =  new GetNet(this);
        HashMap<String,String> map = new HashMap<>();
        // The identity field is the MD5 hash of a fixed string, not of the logged-in user's data;
        // the two tokens come from stored preferences.
        map.put("shenfen", MD5Util.getMd5Value("13800000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(this));
        map.put("owner",HCFPreference.getInstance().getOwner(this));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Logger.e("获取成功"+data);
                Gson gson = new Gson();
                // The reply is first read as an error envelope. Only when it has no index_putinet
                // part is it treated as record data and parsed a second time as HelpBean.
                ErrorRequest errorRequest = gson.fromJson(data, ErrorRequest.class);
                if(errorRequest==null||errorRequest.getIndex_putinet()==null) {


                    HelpBean helpBean = gson.fromJson(data, HelpBean.class);
                    // Returns without touching the screen when the body cannot be parsed, has no
                    // qiuzhu array, or carries a status other than 1.
                    if(helpBean==null||helpBean.getQiuzhu()==null||helpBean.getStatus()!=1){
                        return;
                    }

                    List<HelpBean.QiuzhuBean> listData = helpBean.getQiuzhu();
                    Logger.e("获取成功"+listData.size());

                    if (listData != null && listData.size() > 0) {

                        llNodata.setVisibility(View.GONE);


                        // getWeek always yields one of seven names, because DAY_OF_WEEK runs from
                        // 1 to 7, so exactly one of the seven tests below matches each record.
                        for (HelpBean.QiuzhuBean item : listData) {


                            // Splitting the date-time string on whitespace keeps only the date
                            // part for the header. A later record with the same weekday overwrites
                            // the header text, so records from different weeks share one header
                            // showing the last one's date.
                            if ( getWeek(stampToDate(item.getQiuzhutime())).equals("星期日")) {
                                list.add(item);
                                List<String> time = Arrays.asList(stampToDate(item.getQiuzhutime()).split("\\s+"));
                                tvSunday.setText(time.get(0)+"   星期日");
                            }
                            if ( getWeek(stampToDate(item.getQiuzhutime())).equals("星期六")) {
                                list2.add(item);
                                List<String> time = Arrays.asList(stampToDate(item.getQiuzhutime()).split("\\s+"));
                                tvSaturday.setText(time.get(0)+"   星期六");
                            }

                            // Example: a qiuzhutime of "86400" becomes "1970-01-02 00:00:00" in a
                            // UTC time zone, and getWeek names it 星期五. The record therefore goes
                            // to list3, and the Friday header reads "1970-01-02   星期五".
                            if ( getWeek(stampToDate(item.getQiuzhutime())).equals("星期五")) {
                                list3.add(item);
                                List<String> time = Arrays.asList(stampToDate(item.getQiuzhutime()).split("\\s+"));
                                tvFriday.setText(time.get(0)+"   星期五");
                            }

                            if ( getWeek(stampToDate(item.getQiuzhutime())).equals("星期四")) {
                                list4.add(item);
                                List<String> time = Arrays.asList(stampToDate(item.getQiuzhutime()).split("\\s+"));
                                tvThursday.setText(time.get(0)+"   星期四");
                            }


                            if ( getWeek(stampToDate(item.getQiuzhutime())).equals("星期三")) {
                                list5.add(item);
                                List<String> time = Arrays.asList(stampToDate(item.getQiuzhutime()).split("\\s+"));
                                tvWednesda.setText(time.get(0)+"   星期三");
                            }
                            if ( getWeek(stampToDate(item.getQiuzhutime())).equals("星期二")) {
                                list6.add(item);
                                List<String> time = Arrays.asList(stampToDate(item.getQiuzhutime()).split("\\s+"));
                                tvTuesday.setText(time.get(0)+"   星期二");
                            }
                            if ( getWeek(stampToDate(item.getQiuzhutime())).equals("星期一")) {
                                list7.add(item);
                                List<String> time = Arrays.asList(stampToDate(item.getQiuzhutime()).split("\\s+"));
                                tvMonday.setText(time.get(0)+"   星期一");
                            }

                            // These updates run inside the loop, after every record, so each
                            // non-empty bucket is handed to its adapter again on each pass. After
                            // the last record, every adapter holds its full bucket and every
                            // weekday that has records shows its header.
                            if (list.size() > 0) {
                                adapter.setData(list);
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

                        // This second pass only logs each record's date and weekday; it changes
                        // nothing on screen.
                        for (HelpBean.QiuzhuBean item : listData) {

                            Logger.e("拜访日期："+stampToDate(item.getQiuzhutime()));

                            Logger.e("日期："+getWeek(stampToDate(item.getQiuzhutime())));
                        }
                    } else {
                        // Reached when the qiuzhu array parses but holds no records.
                        llNodata.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Status codes 2, 3 and 10 each get their own toast; any other status in the
                    // error envelope shows nothing.
                    if (errorRequest.getIndex_putinet().getStatus().equals("2")){
                        ToastUtils.showToast(HelpRecordActivity.this,"手機號碼或密碼不正確!");
                    }else if (errorRequest.getIndex_putinet().getStatus().equals("3")){
                        ToastUtils.showToast(HelpRecordActivity.this,"不明身份!");

                    }else if (errorRequest.getIndex_putinet().getStatus().equals("10")){
                        ToastUtils.showToast(HelpRecordActivity.this,"不要惡意刷新!");
                    }
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(HelpRecordActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        getNet.getRequestJsonData("https://203.0.113.1/putinetjson/ptqiuzhujilu.php", map);
    }

    /**
     * Returns the weekday name, 星期日 to 星期六, for a string that starts with a yyyy-MM-dd date. The
     * parse reads only the leading date and ignores a trailing time, so stampToDate's full output
     * can be passed in directly. If parsing fails, the calendar keeps the current moment and
     * today's weekday is returned. DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is
     * why 1 maps to 星期日.
     */
    private String getWeek(String pTime) {


        String Week = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(pTime));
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

    /**
     * Turns a Unix timestamp in whole seconds, given as decimal text, into yyyy-MM-dd HH:mm:ss in
     * the device's default time zone. Text that is not a number, or that does not fit in an int,
     * throws NumberFormatException, and so does null.
     */
    public static String stampToDate(String s) {

        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Long lt = new Long(s);
        int temp = Integer.parseInt(s);
        // Multiplying by 1000L widens to long before the product. A seconds value up to
        // Integer.MAX_VALUE therefore becomes milliseconds without int wrap-around, which would
        // otherwise start above about 2,147,483 seconds.
        Date date = new Date(temp * 1000L);
        res = simpleDateFormat.format(date);
        return res;


    }



}
