/*
 * Collects the details of a moving order, submits it, then fetches payment data and hands off to
 * the payment screen. initView fills a four-column grid from the people list passed in the intent,
 * where a tap sets people_id. It also builds the date-time picker that fills the moving-time field
 * and hides the bottom bar while the soft keyboard is up. onResume reloads the total price each
 * time the screen comes back, so the price shown and passed to the product-choice screen stays
 * current. Pressing next checks four fields and calls submite; its parsed response is kept in
 * entity and feeds createOrder, whose success callback reads entity again.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.SubmiteData;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.activity.ChoseProductActivity;
import com.example.asus.gbzhitong.home.activity.MovePayActivity;
import com.example.asus.gbzhitong.home.adapter.PeopleLstAdapter;
import com.example.asus.gbzhitong.home.bean.FreeDetail;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.home.bean.PeopleBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.SoftHideKeyBoardUtil;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

// 核对订单的信息
public class SubmiteOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_moving_time)
    TextView tvMovingTime;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mark)
    EditText etMark;
    @BindView(R.id.tagRecyclerView)
    RecyclerView tagRecyclerView;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_choseProduct)
    TextView tvChoseProduct;


    List<PeopleBean.PeopleListBean> list;
    PeopleLstAdapter tagLstAdapter;

    /**
     * Id of the chosen people option sent as "people_id"; it starts as "1" and changes only when
     * the user taps a grid item, independently of which item the adapter highlights.
     */
    String people_id="1";

    /**
     * These four values are copied from the form only when next is pressed, and submite reads
     * them, so submite depends on that click path having run first.
     */
    private String time;
    private String name;
    private String phone;
    private String mark;
    /**
     * Parsed submit response, kept in a field because createOrder's later callback needs its total
     * price and order number.
     */
    SubmiteData entity;

    /**
     * Cases that build an Intent only assign it, and the shared check after the switch starts it;
     * the back and time cases leave it null.
     */
    @OnClick({R.id.tv_choseProduct,R.id.et_moving_time, R.id.tv_next, R.id.iv_back, R.id.tv_detail})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_choseProduct:
                intent=new Intent(this,ChoseProductActivity.class);
                // Sends the price text currently on screen, which getTotalPrice sets
                // asynchronously; before that reply arrives it is whatever the layout shows
                // initially.
                intent.putExtra("price",tvPrice.getText().toString());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_detail:
                intent = new Intent(this, ChargeDetailActivity.class);

                break;
            case R.id.et_moving_time:
                //时间选择器
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.tv_next:
                mark = etMark.getText().toString();
                name = etName.getText().toString();
                time = tvMovingTime.getText().toString();
                phone = etMobile.getText().toString();
                // Fields are checked in the order remarks, name, time, phone; the first empty one
                // shows its toast and returns, so the user sees one message at a time and no
                // request is sent.
                if (TextUtils.isEmpty(mark)) {
                    ToastUtils.showToast(this, "请填写备注");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请填写姓名");
                    return;
                }
                // The time field stays empty until a value is picked, because only the picker's
                // callback writes to it.
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showToast(this, "请选择搬家时间");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请填写您的联系电话");
                    return;
                }
                submite();
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sure_order;
    }
    TimePickerView pvTime;
    @Override
    protected void initView() {
        // The caller must pass the people list as a serializable extra under "list"; it is handed
        // straight to the adapter.
        list = (List<PeopleBean.PeopleListBean>) getIntent().getSerializableExtra("list");
        initTagRecycle();

        showTimer();
        //全局监听键盘
        SoftHideKeyBoardUtil.addOnSoftKeyBoardListener(this, new SoftHideKeyBoardUtil.OnSoftKeyBoardListener() {
            @Override
            public void keyBoardShow() {
                llBottom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide() {
                llBottom.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        //钟点费用

        getTotalPrice();
    }


    //标签
    private void initTagRecycle(){
        tagLstAdapter = new PeopleLstAdapter(this);
        // Four tags per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        tagRecyclerView.setLayoutManager(gridLayoutManager);
        tagRecyclerView.setAdapter(tagLstAdapter);
        tagRecyclerView.setHasFixedSize(true);

        tagRecyclerView.setNestedScrollingEnabled(false);


        tagLstAdapter.setData(list);
        // Highlights the first item for display only; people_id keeps its "1" default until a real
        // tap.
        tagLstAdapter.setSelect(0);
        tagLstAdapter.setOnItemClickListener(new PeopleLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, PeopleBean.PeopleListBean bean) {
                // Stores the tapped option's id, moves the highlight, and redraws the whole grid
                // so the old highlight clears.
                people_id=bean.getId();
                tagLstAdapter.setSelect(position);
                tagLstAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Posts the order form; the token travels both in the form map and in the query string.
     */
    private  void  submite(){
        final GetNet getNet = new GetNet(this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("remarks", mark);
        map.put("people_id", people_id);
        map.put("name", name);
        map.put("mobile", phone);
        map.put("moving_time", time);
        map.put("token",  HCFPreference.getInstance().getToken(this));

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                Gson gson = new Gson();
                // fastjson is used only to read the status code and message; the full body is
                // parsed again with Gson into the matching response class.
                HttpResult result = JSON.parseObject(json, HttpResult.class);
                if(result.getCode()==200){
                    entity=gson.fromJson(json,SubmiteData.class);
                    if(entity!=null){
                        // On success the new order's id goes straight to createOrder; with no
                        // parsed entity nothing further happens.
                        createOrder(entity.getOrder_id());
                    }
                }else {
                    Log.i("成功",result.getMessage()+"");
                    ToastUtils.showToast(SubmiteOrderActivity.this,result.getMessage());
                }
            }
            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(SubmiteOrderActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        getNet.getRequestJsonData("https://api.example/beer/banjia/api.php/?rec=saveOder&token="+HCFPreference.getInstance().getToken(this), map);
    }

    /**
     * Requests payment data for one order id; on success it opens the payment screen with the
     * returned wechat data plus entity's total price and order number, then finishes so back does
     * not return to this form.
     */
    private  void  createOrder(String order_id){
        final GetNet getNet = new GetNet(this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("order_id", order_id);

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                HttpResult result = JSON.parseObject(json, HttpResult.class);
                Gson gson = new Gson();
                if(result.getCode()==200){
                    PayIdWechatBean bean=gson.fromJson(json, PayIdWechatBean.class);
                    Intent intent=new Intent(SubmiteOrderActivity.this,MovePayActivity.class);
                    intent.putExtra("data",bean.getWechat());
                    // Concatenating with "" turns whatever getTotal_price returns into the text
                    // the payment screen expects.
                    intent.putExtra("price",""+entity.getTotal_price());
                    intent.putExtra("sn",entity.getOrder_no());
                    startActivity(intent);
                    finish();
                }else {
                    ToastUtils.showToast(SubmiteOrderActivity.this,result.getMessage());
                }
            }
            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(SubmiteOrderActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        getNet.getRequestJsonData("https://api.example/beer/banjia/api.php/?rec=active_pay&token="+HCFPreference.getInstance().getToken(this), map);
    }

    /**
     * Builds the picker once; Calendar months are zero-based, so month 0 is January and 11 is
     * December, and the range limits the earliest and latest selectable days.
     */
    private  void  showTimer(){
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.set(2019,0,1);
        endDate.set(2030,11,31);
        pvTime = new TimePickerBuilder(SubmiteOrderActivity.this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvMovingTime.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择搬家时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setDate(selectedDate)//默认选中当前时间
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setLabel("年","月","日","时","分","秒")//默认设置为年月日时分秒
                .build();
    }

    /**
     * HH is the 24-hour field, so a time picked as 3 pm is written as 15; a new formatter is made
     * per call.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    //钟点费用
    public  void getTotalPrice() {
        final GetNet getNet = new GetNet(this);
        HashMap<String, String> map = new HashMap<String, String>();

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
                    FreeDetail detail = gson.fromJson(json, FreeDetail.class);
                    tvPrice.setText("" + detail.getTotal_price());

                }else {
                    ToastUtils.showToast(SubmiteOrderActivity.this,result.getMessage());
                }
            }
            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(SubmiteOrderActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        // Null is passed where the other requests pass a form map; the empty map built above is
        // never sent.
        getNet.getRequestJsonData("https://api.example/beer/banjia/api.php/?rec=detailed", null);
    }
}
