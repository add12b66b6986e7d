/*
 * Order hub that, on start, requests per-category order counts and shows a badge for each nonzero
 * count. Tapping a category opens its order screen when HCFPreference reports a login, and
 * LoginActivity otherwise. The ll_qi_order entry instead broadcasts a custom action with a
 * "gotopage" extra and finishes this screen. getData reads the code with fastjson and the counts
 * with Gson.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.CountBean;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.activity.MoveServiceActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_number1)
    TextView ivNumber1;
    @BindView(R.id.iv_number2)
    TextView ivNumber2;
    @BindView(R.id.iv_number3)
    TextView ivNumber3;
    @BindView(R.id.iv_number4)
    TextView ivNumber4;
    @BindView(R.id.iv_number5)
    TextView ivNumber5;
    @BindView(R.id.ll_shop_order)
    LinearLayout llShopOrder;
    @BindView(R.id.ll_qi_order)
    LinearLayout llQiOrder;
    @BindView(R.id.ll_xz_order)
    LinearLayout llXzOrder;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_move_order)
    LinearLayout llMoveOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order2;
    }

    @OnClick({R.id.ll_shop_order, R.id.back, R.id.ll_qi_order, R.id.ll_xz_order, R.id.ll_move_order, R.id.ll_service})
    public void onViewClicked(View view) {
        // Stays null for back and for the broadcast entry, so the check at the end starts nothing
        // for those cases.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_shop_order://商城订单
                // Login state is checked on every tap, so logging in elsewhere takes effect
                // without reopening this screen.
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyShopOrderActivity.class);
                    // Only the shop entry passes a "type" extra, with the value "1".
                    intent.putExtra("type", "1");
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_qi_order:
                // Does not start an activity. It broadcasts this action with gotopage "3" and then
                // closes the screen, leaving intent null.
                Intent intent5 = new Intent("com.example.android.qdkj.myreceiver");
                intent5.putExtra("gotopage", "3");
                getActivity().sendBroadcast(intent5);
                finish();
                break;
            case R.id.ll_xz_order:
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyActivitiesActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_move_order://搬家订单
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MoveServiceActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_service://便民服务
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyServiceOrderActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);


        }

    }

    private void getData() {
        GetNet getNet = new GetNet(getActivity());
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);

                Gson gson = new Gson();
                // Only the code is read from the envelope. A non-200 response is dropped silently,
                // with no toast, so the badges keep their layout state.
                int code = com.alibaba.fastjson.JSON.parseObject(data, HttpResult.class).getCode();
                if (code == 200) {
                    CountBean dataBDan = gson.fromJson(data, CountBean.class);
                    if (dataBDan != null) {

                        // Each badge is made visible and filled only when its count is nonzero;
                        // for example, shop_count 3 shows "3". A zero count leaves that badge
                        // exactly as the layout defines it.
                        if (dataBDan.getData().getShop_count() != 0) {
                            ivNumber1.setVisibility(View.VISIBLE);
                            ivNumber1.setText(String.valueOf(dataBDan.getData().getShop_count()));
                        }
                        if (dataBDan.getData().getQi_count() != 0) {
                            ivNumber2.setVisibility(View.VISIBLE);
                            ivNumber2.setText(String.valueOf(dataBDan.getData().getQi_count()));
                        }
                        if (dataBDan.getData().getXian_count() != 0) {
                            ivNumber3.setVisibility(View.VISIBLE);
                            ivNumber3.setText(String.valueOf(dataBDan.getData().getXian_count()));
                        }
                        if (dataBDan.getData().getHousemove_count() != 0) {
                            ivNumber4.setVisibility(View.VISIBLE);
                            ivNumber4.setText(String.valueOf(dataBDan.getData().getHousemove_count()));
                        }
                        if (dataBDan.getData().getNear_count() != 0) {
                            ivNumber5.setVisibility(View.VISIBLE);
                            ivNumber5.setText(String.valueOf(dataBDan.getData().getNear_count()));
                        }
                    }


                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(getActivity(),
                        getString( R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        // The stored token is appended as a query parameter without encoding.
        getNet.getRequestJsonData("https://app.example/beer/zhoubianshop/api_v2.php?rec=order_count&token="+HCFPreference.getInstance().getToken(getActivity()));
    }
}
