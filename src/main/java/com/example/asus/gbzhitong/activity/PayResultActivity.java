/*
 * Shows a list of a shop's goods after payment and opens a product's detail page when one is
 * tapped. initView reads the coordinates and shop id from the launching intent, wires the adapter,
 * then calls getData, which posts the shop id to the food-list endpoint. A 200 response with a
 * non-empty list fills the adapter; any other code or a network error shows a toast. The stored
 * coordinates are forwarded to each detail page.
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

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ProductLstAdapter adapter;
    String longitude;
    String latitude;
    private String shop_id;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_result;
    }

    private String mParam1;

    @Override
    protected void initView() {
        // Both coordinates stay null when the caller sends no such extras; they are passed on
        // unchanged as "lng" and "lat" in the click handler below.
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");

        List<String> list = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            list.add("item " + i);
        }

        adapter = new ProductLstAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Fixed size and disabled nested scrolling let the list sit inside an outer scrolling
        // layout without its own scroll handling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Each tap carries the tapped item's id and shop_id plus this screen's coordinates to
        // ProductDetailActivity.
        adapter.setOnItemClickListener(new ProductLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, GoodsBean.ListBean listBean) {
                Intent intent = new Intent(PayResultActivity.this, ProductDetailActivity.class);
                intent.putExtra("id", listBean.getId());
                intent.putExtra("shop_id", listBean.getShop_id());
                intent.putExtra("lng", longitude);
                intent.putExtra("lat", latitude);
                startActivity(intent);
            }
        });

        // The listener is attached before the request starts, so items that arrive later are
        // already clickable.
        shop_id = getIntent().getStringExtra("shop_id");
        getData(shop_id);
    }
    /**
     * Sends shop_id as a request parameter and handles the reply through the listener's callbacks;
     * a null shop_id is put into the map as is.
     */
    private void getData(String shop_id) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {

                Logger.e("开始请求");

            }

            @Override
            public void parseData(String jsonData) {
                //成功
                Log.i("成功", jsonData);

                Gson gson = new Gson();
                // The reply is parsed twice: fastjson reads only the status code and message, then
                // Gson reads the same text as the goods model.
                HttpResult result = JSON.parseObject(jsonData, HttpResult.class);
                if (result.getCode() == 200) {
                    GoodsBean goodsBean = gson.fromJson(jsonData, GoodsBean.class);
                    List<GoodsBean.ListBean> list = goodsBean.getList();
                    // A null or empty list leaves the adapter's current data in place, so nothing
                    // is cleared on an empty result.
                    if (list!=null && list.size()>0){
                        Log.i("list长度", list.size()+"");
                        adapter.setData(list);
                    }
                } else {
                    // Non-200 codes show the server's own message text.
                    ToastUtils.showToast(PayResultActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorData) {
                ToastUtils.showToast(PayResultActivity.this, getString(R.string.net_error));
            }

            // Cached replies are ignored, so only live responses update the list.
            @Override
            public void parseCacheData(String cacheData) {

            }
        });

        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=foodList", map);

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


}
