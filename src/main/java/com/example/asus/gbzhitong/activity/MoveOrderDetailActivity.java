/*
 * Shows one house-moving order, fetched by the order_id intent extra, and lets the user start
 * paying for it. initView stores the id, starts the detail request, then builds the goods list.
 * The detail callback fills the text views, gives the goods to the adapter and keeps the parsed
 * response in entity. Tapping tv_pay runs createOrder, which sends the same order_id to the pay
 * endpoint. On code 200 it opens MovePayActivity with the returned wechat data plus the total
 * price and order number read from entity, then closes this screen.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.activity.MovePayActivity;
import com.example.asus.gbzhitong.home.adapter.MoveDetailListAdapter;
import com.example.asus.gbzhitong.home.bean.MoveOrderDetail;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class MoveOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_car_mobile)
    TextView tvCarMobile;
    @BindView(R.id.tv_address_1)
    TextView tvAddress1;
    @BindView(R.id.tv_detai_address1)
    TextView tvDetaiAddress1;
    @BindView(R.id.tv_address_2)
    TextView tvAddress2;
    @BindView(R.id.tv_detai_address2)
    TextView tvDetaiAddress2;
    @BindView(R.id.tv_moving_time)
    TextView tvMovingTime;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Created in initList; getDetail's parseData hands it the goods list, so it has to exist by
     * the time a detail response is handled.
     */
    MoveDetailListAdapter adapter;
    private String order_id;
    /**
     * Parsed detail response, set only on a code-200 reply in getDetail; createOrder reads the
     * total price and order number from it, so it holds data only after a successful detail load.
     */
    MoveOrderDetail entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_order_detail;
    }

    @Override
    protected void initView() {
        // The id comes from the launching Intent; a missing extra leaves it null, and it goes into
        // both request maps as it is.
        order_id = getIntent().getStringExtra("order_id");
        getDetail();
        // parseData relies on the adapter set up here, so initList has to have run before the
        // detail response is handled.
        initList();
    }

    /**
     * Requests the order detail with the stored token and order_id. The listener first parses the
     * body with fastjson to read the code, and only for code 200 parses the same text again with
     * Gson into MoveOrderDetail.
     */
    public void getDetail() {
        GetNet net = new GetNet(this);
        //设置数据
        HashMap<String, String> map = new HashMap<>();
        map.put("token", HCFPreference.getInstance().getToken(this));
        map.put("order_id", order_id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                // Any other code shows the server's message and leaves every view, the adapter and
                // entity as they were.
                if (httpResult.getCode() == 200) {
                    entity = gson.fromJson(result, MoveOrderDetail.class);
                    tvAddress1.setText(entity.getInfo().getAddress_1());
                    tvAddress2.setText(entity.getInfo().getAddress_2());
                    tvDetaiAddress1.setText(entity.getInfo().getDetai_address1());
                    tvDetaiAddress2.setText(entity.getInfo().getDetai_address2());
                    tvMovingTime.setText(entity.getInfo().getMoving_time());
                    tvTotalPrice.setText(entity.getInfo().getTotal_price());
                    // The car price gets a yuan sign prefix, so a price of 300 shows as ￥300,
                    // while the total price above is shown without one.
                    tvCarPrice.setText("￥" + entity.getInfo().getCar_price());
                    // The title reads 起步价 (starting price) followed by the car name.
                    tvTitle.setText("起步价" + entity.getInfo().getCar_name());
                    tvContactName.setText(entity.getInfo().getContact_name());
                    tvCarMobile.setText(entity.getInfo().getMobile());
                    tvCarName.setText(entity.getInfo().getCar_name());
                    // Status "1" or "2" shows 进行中 (in progress) and "3" shows 已完成 (completed).
                    // Every other value, an empty string included, shows 已取消 (cancelled).
                    if (entity.getInfo().getStatus().equals("1") || entity.getInfo().getStatus().equals("2")) {
                        tvStatus.setText("进行中");
                    } else if (entity.getInfo().getStatus().equals("3")) {
                        tvStatus.setText("已完成");
                    } else {
                        tvStatus.setText("已取消");
                    }
                    List<MoveOrderDetail.GoodsListBean> mlist = entity.getGoodsList();
                    adapter.setData(mlist);
                    // The pay button is visible only when is_pay is exactly "1"; any other value
                    // hides it.
                    if (entity.getInfo().getIs_pay().equals("1")) {
                        tvPay.setVisibility(View.VISIBLE);
                    } else {
                        tvPay.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(MoveOrderDetailActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                //错误处理
                ToastUtils.showToast(MoveOrderDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }

        });
        // Sends the map to the order_detail endpoint through GetNet; the outcome arrives in the
        // listener above.
        net.getRequestJsonData("https://backend.example/beer/banjia/api.php/?rec=order_detail", map);
    }

    /**
     * Vertical list with nested scrolling turned off, so the goods rows scroll with the enclosing
     * layout rather than inside the RecyclerView.
     */
    private void initList() {
        adapter = new MoveDetailListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Asks the active_pay endpoint for payment data for this order. Only order_id goes in the map;
     * the token is appended to the URL query instead.
     */
    private void createOrder() {
        GetNet net = new GetNet(this);
        //设置数据
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                if (httpResult.getCode() == 200) {

                    // The reply's wechat field is passed on as the data extra. The price and sn
                    // extras come from the detail already held in entity, not from this response.
                    PayIdWechatBean info = gson.fromJson(result, PayIdWechatBean.class);
                    Intent it = new Intent(MoveOrderDetailActivity.this, MovePayActivity.class);
                    it.putExtra("data", info.getWechat());
                    it.putExtra("price", entity.getInfo().getTotal_price());
                    it.putExtra("sn", entity.getInfo().getOrder_no());
                    startActivity(it);
                    // Closing the detail screen here means leaving the payment screen does not
                    // return to it.
                    finish();
                } else {
                    ToastUtils.showToast(MoveOrderDetailActivity.this, httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String error) {
                //错误处理
                ToastUtils.showToast(MoveOrderDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        net.getRequestJsonData("https://backend.example/beer/banjia/api.php/?rec=active_pay&token="
                + HCFPreference.getInstance().getToken(this), map);
    }

    /**
     * Back closes the screen; tv_pay starts the pay request in createOrder.
     */
    @OnClick({R.id.iv_back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                createOrder();
                break;
        }
    }
}
