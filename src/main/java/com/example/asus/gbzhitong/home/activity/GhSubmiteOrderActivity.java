/*
 * Shows the goods of a pending order in a list, lets the user replace the delivery address, and
 * submits the order along with a buyer message. initView sets up the adapter, starts getOrder
 * (whose callback fills list and the adapter), and reads order_id and an optional address from the
 * launching intent. Tapping submit checks the recipient fields as shown in the text views, joins
 * each item's goods_num with commas and passes it to submite. A successful submit broadcasts
 * gotopage "1" and finishes; a 401 from either request opens LoginActivity and finishes.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.SubmiteListAdapter;
import com.example.asus.gbzhitong.home.bean.AddressInfo;
import com.example.asus.gbzhitong.home.bean.GhGoods;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.SoftHideKeyBoardUtil;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GhSubmiteOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.iv_choseAddress)
    ImageView ivChoseAddress;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Created in initRecycle; getOrder's success callback calls adapter.setData, so initRecycle
     * has to run before getOrder.
     */
    SubmiteListAdapter adapter;
    /**
     * Address passed in by the launching intent; when it is null the address views keep their
     * layout text until onActivityResult fills them.
     */
    AddressInfo.InfoBean info;
    /**
     * Assigned only in getOrder's success callback; while it is null, submit sends an empty
     * goods_num.
     */
    List<GhGoods.GoodsInfoBean> list;
    /**
     * Filled from etMessage at click time and read by submite as the "message" field.
     */
    String message;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gh_submite_order;
    }

    private void initRecycle() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("item " + i);
        }
        adapter = new SubmiteListAdapter(GhSubmiteOrderActivity.this);
        // Vertical list with nested scrolling turned off, so the list does not run its own nested
        // scroll inside the page.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Sent as the "id" field by submite; null if the intent carries no "order_id" extra.
     */
    private String order_id;

    @Override
    protected void initView() {
        // getOrder's callback touches the adapter, so the adapter must already be set on the list
        // here.
        initRecycle();
        getOrder();
        order_id = getIntent().getStringExtra("order_id");
        info = (AddressInfo.InfoBean) getIntent().getSerializableExtra("info");
        if (info != null) {
            tvAddress.setText(info.getAddress());
            tvDetailAddress.setText(info.getDetai_address());
            tvName.setText(info.getName());
            tvMobile.setText(info.getMobile());
        }
        /**
         * 监听软键盘的弹出和关闭
         */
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


    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.ll_add_address, R.id.tvPrice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvPrice:
                break;
            case R.id.ll_add_address:
                // Reads the typed message before leaving for the address screen.
                message = etMessage.getText().toString();
                Intent intent = new Intent(this, GhAddAddresssActivity.class);
                // Request code 5 is the only one onActivityResult accepts, and only together with
                // result code 500.
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_submit:
                message = etMessage.getText().toString();
                //提交订单
                String name = tvName.getText().toString();
                String mobile = tvMobile.getText().toString();
                String address = tvAddress.getText().toString();
                String mobileCheck = tvMobile.getText().toString();
                // Each check shows a prompt toast and breaks out of the switch, so no request is
                // sent until name, mobile and address are all non-empty.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请添加收货人");
                    break;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(this, "请添加收货人电话");
                    break;
                }
                if (TextUtils.isEmpty(address) || TextUtils.isEmpty(mobileCheck)) {
                    ToastUtils.showToast(this, "请添加收货地址");
                    break;
                }
                // Example: items with goods_num 2, 1 and 3 build "2,1,3,", and the trailing comma
                // is then cut to give "2,1,3"; an empty or null list leaves "".
                String goods_num = "";
                if (list != null && list.size() > 0) {
                    for (GhGoods.GoodsInfoBean ghGoods : list) {
                        goods_num += ghGoods.getGoods_num() + ",";
                    }
                }
                // The length guard keeps substring(0, -1) from being called on an empty string.
                if (goods_num.length() > 0) {
                    goods_num = goods_num.substring(0, goods_num.length() - 1);
                }
                Log.i("json", goods_num);
                submite(goods_num);
                break;

        }
    }

    /**
     * 提交信息
     */
    private void submite(String goods_num) {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        // The stored login token goes with every request; the server answers 401 when it is
        // rejected.
        map.put("token", HCFPreference.getInstance().getToken(this));
        map.put("message", message);
        map.put("goods_num", goods_num);
        map.put("id", order_id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                Gson gson = new Gson();
                // fastjson reads only the code and message here; nothing else from the reply is
                // used on submit.
                HttpResult httpResult = JSON.parseObject(json, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    ToastUtils.showToast(GhSubmiteOrderActivity.this, "提交成功");
                    // This action is the one HarborProductActivity's receiver listens for, and
                    // gotopage "1" makes it check its order-list tab.
                    Intent intent = new Intent("com.example.android.qdkj.myreceiver");
                    intent.putExtra("gotopage", "1");
                    sendBroadcast(intent);
                    finish();

                } else if (httpResult.getCode() == 401) {
                    // Code 401 sends the user to login and closes this screen.
                    startActivity(new Intent(GhSubmiteOrderActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtils.showToast(GhSubmiteOrderActivity.this, httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String data) {
                // Transport failures show the generic network error string.
                ToastUtils.showToast(GhSubmiteOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        // The request carries token, message, goods_num and id; the result arrives in parseData or
        // parseErrorData.
        net.getRequestJsonData("https://shop.example/beer/hongkong/api.php?rec=saveOrder", map);

    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 5 with result code 500 is handled; any other result leaves the address
        // views unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        //当requestCode为5且resultCode为500的时候
        if (requestCode == 5 && resultCode == 500) {
            //获取intent当中的值
            String name = data.getStringExtra("name");
            String mobile = data.getStringExtra("mobile");
            String address = data.getStringExtra("address");
            String detai_address = data.getStringExtra("detai_address");
            //更新界面
            tvName.setText(name);
            tvMobile.setText(mobile);
            tvAddress.setText(address);
            tvDetailAddress.setText(detai_address);
        }
    }

    /**
     * 获取订单商品信息
     */
    private void getOrder() {
        // The request carries only the token; the server identifies the goods from it.
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", HCFPreference.getInstance().getToken(this));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                Gson gson = new Gson();
                // Reads the code first with fastjson; on 200 the same JSON is parsed again with
                // Gson into GhGoods.
                HttpResult httpResult = JSON.parseObject(json, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    GhGoods info = gson.fromJson(json, GhGoods.class);
                    // Replaces list, which submit later reads for goods_num, and shows the same
                    // list in the adapter.
                    list = info.getGoodsInfo();
                    adapter.setData(list);
                } else if (httpResult.getCode() == 401) {
                    startActivity(new Intent(GhSubmiteOrderActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtils.showToast(GhSubmiteOrderActivity.this, httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(GhSubmiteOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        net.getRequestJsonData("https://shop.example/beer/hongkong/api.php?rec=submission", map);

    }

}
