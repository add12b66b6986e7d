/*
 * Shows a charge breakdown. If the launching intent carries a serialized CarListBean under "data",
 * the title, car price and total are filled from it with no network call. Otherwise initList
 * prepares the goods list and getData fetches the detailed endpoint, whose FreeDetail reply fills
 * the goods list, the car title and price, and the total. Non-200 codes and network errors show a
 * toast.
 */
package com.example.asus.gbzhitong.activity;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.FreeListAdapter;
import com.example.asus.gbzhitong.home.bean.FreeDetail;
import com.example.asus.gbzhitong.home.bean.MoveBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * 收费详情
 */
public class ChargeDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_totle_price)
    TextView tvTotlePrice;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    /**
     * Decides which path initView takes; null when the extra is missing.
     */
    MoveBean.CarListBean data;
    FreeListAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_detail;
    }

    @Override
    protected void initView() {
        data = (MoveBean.CarListBean) getIntent().getSerializableExtra("data");
        if(data!=null){
            tvTitle.setText("起步价" + data.getCar_name());
            tvCarPrice.setText("￥" + data.getCar_price());
            // With only a car known, the total is the car price itself, shown without the ￥ prefix
            // that the car price line gets.
            tvTotlePrice.setText(data.getCar_price() );
        }else {
            // parseData writes into adapter, which initList creates right after, so the reply must
            // arrive after initView returns.
            getData();
            initList();
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    public void getData() {
        GetNet net = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                // fastjson reads just the code and message; Gson maps the full body into
                // FreeDetail only on code 200.
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    FreeDetail freeDetail = gson.fromJson(result, FreeDetail.class);
                    List<FreeDetail.GoodsBean> goods = freeDetail.getGoods();
                    adapter.setData(goods);
                    tvTitle.setText("起步价" + freeDetail.getCarInfo().getCar_name());
                    tvCarPrice.setText("￥" + freeDetail.getCarInfo().getCar_price());
                    // Appending "" hands setText text rather than a number, which setText would
                    // treat as a resource id if the getter returns an int.
                    tvTotlePrice.setText(freeDetail.getTotal_price()+"" );
                } else {
                    ToastUtils.showToast(ChargeDetailActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(ChargeDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        // The request goes out with null parameters and no token.
        net.getRequestJsonData("https://api.shop.example/beer/banjia/api.php/?rec=detailed", null);
    }

    private void initList() {
        adapter = new FreeListAdapter(this);
        //给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //给RecyclerView添加适配器
        recyclerView.setAdapter(adapter);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip re-measuring.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

}
