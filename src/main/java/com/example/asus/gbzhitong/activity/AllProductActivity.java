/*
 * Lists the products of one shop. initView reads the shop id and coordinates from the launching
 * intent, attaches a ProductLstAdapter to the RecyclerView and then calls getData, which sends
 * shop_id to the foodList endpoint through GetNet. A 200 reply fills the adapter, while any other
 * code or a network error shows a toast. Tapping a row opens ProductDetailActivity with that
 * product's id and shop id plus the coordinates.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.GoodsBean;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.ProductLstAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部商品
 */
public class AllProductActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Held only so the item click handler can forward them; they are null when the launching
     * intent lacks these extras.
     */
    String longitude;
    String latitude;
    private String mParam1;
    private String shop_id;
    private ProductLstAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_product;
    }

    @Override
    protected void initView() {

        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        List<String> products = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            products.add("item " + i);
        }
        adapter = new ProductLstAdapter(this);
        //给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //给RecyclerView添加适配器
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The coordinates are forwarded under the keys lng and lat, not the longitude and latitude
        // keys they were read with, so a receiver looks them up by those names.
        adapter.setOnItemClickListener(new ProductLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, GoodsBean.ListBean data) {
                Intent intent=new Intent(AllProductActivity.this,ProductDetailActivity.class);
                intent.putExtra("id",data.getId());
                intent.putExtra("shop_id",data.getShop_id());
                intent.putExtra("lng",longitude);
                intent.putExtra("lat",latitude);
                startActivity(intent);
            }
        });
        // Read after the adapter and listener are set up, so a reply finds an adapter to fill; a
        // missing extra leaves shop_id null, and it is still put into the request map.
        shop_id=getIntent().getStringExtra("shop_id");
        getData(shop_id);
    }

    private void getData(String shop_id) {
        GetNet net = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shop_id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                // The reply is parsed twice: fastjson reads only the code and message envelope,
                // and Gson maps the whole body into GoodsBean only when the code is 200.
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    GoodsBean goodsBean = gson.fromJson(result, GoodsBean.class);
                    List<GoodsBean.ListBean> list = goodsBean.getList();
                    // A null or empty list skips setData and leaves whatever the adapter already
                    // shows.
                    if (list != null && list.size() > 0){
                        Log.i("list长度",list.size()+"");
                        adapter.setData(list);
                    }
                } else {
                    ToastUtils.showToast(AllProductActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                // The error body is ignored, and the user sees only the generic net_error string.
                ToastUtils.showToast(AllProductActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        net.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=foodList", params);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

}
