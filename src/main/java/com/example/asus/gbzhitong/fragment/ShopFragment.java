/*
 * Shows a paged list of nearby shops with pull-to-refresh and load-more. initView reads the
 * coordinates saved in HCFPreference and sets up the adapter, item clicks and refresh listeners.
 * requestData loads page 1. getNearByData sends the page, search text and coordinates through
 * GetNet. On page 1 its handler replaces the list, on later pages it passes the items to the
 * adapter's refreshData, and it switches to an empty-state text when nothing is found. page_index
 * and entity are shared between the listeners and the response handler.
 */
package com.example.asus.gbzhitong.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.LocationTask;
import com.example.asus.gbzhitong.PositionEntity;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.ShopDetailActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ShopBean;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.adapter.NearShopLstAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * desc   : 附近店铺fragment
 */
public class ShopFragment extends MyFragment {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private NearShopLstAdapter adapter;
    ShopBean entity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Stays 0.0 until preferences supply a value. String.valueOf(0.0) is "0.0", which
     * getNearByData swaps for its default coordinates.
     */
    private double latitude;
    private double longitude;
    private GeocodeSearch geocoderSearch;
    private static final int BAIDU_READ_PHONE_STATE = 100;
    private static final int PRIVATE_CODE = 1315;
    private static final int REQUEST_CODE_PICK_CITY = 0;
    /**
     * Number of the next page to request. It is reset to 1 on pull-to-refresh and increased on
     * load-more.
     */
    int page_index=1;
    private LocationTask mLocationTask;
    private PositionEntity mPositionEntity;
    @Override
    protected int getLayout() {
        return R.layout.shop_fragment;
    }

    @Override
    protected void initView() {
        init();

    }

    @Override
    public void requestData() {
        // Always asks for page 1 with the current coordinates and leaves page_index unchanged.
        getNearByData(1, String.valueOf(longitude), String.valueOf(latitude));
    }

    private void init() {
        // The place saved by the last location fix; before any fix the requests use their default.
        if (!TextUtils.isEmpty(HCFPreference.getInstance().getLatitude(getActivity()))) {
            latitude = Double.valueOf(HCFPreference.getInstance().getLatitude(getActivity()));
            longitude = Double.valueOf(HCFPreference.getInstance().getLongtiude(getActivity()));
        }
        // The adapter receives the coordinates as strings once, at creation. It does not see later
        // changes to the fields.
        adapter=new NearShopLstAdapter(getActivity(), String.valueOf(longitude), String.valueOf(latitude));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new NearShopLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int i, ShopBean.ListBean bean) {
                Intent intent=new Intent(getActivity(),ShopDetailActivity.class);
                // Coordinates and shop id are passed as String extras.
                intent.putExtra("longitude", longitude +"");
                intent.putExtra("latitude", latitude + "");
                intent.putExtra("id",bean.getId()+"");
                startActivity(intent);
            }
        });
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // With auto load-more turned off, the next page loads only when the user pulls up the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1. resetNoMoreData re-enables load-more after an earlier empty
                // page set the no-more-data state.
                page_index=1;
                getNearByData(page_index, String.valueOf(longitude), String.valueOf(latitude));
                ShopFragment.this.refreshLayout.resetNoMoreData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page only after one successful response has set entity.
                // Otherwise nothing is requested, and this listener does not end the loading
                // indicator.
                if(entity!=null){
                    page_index++;
                    getNearByData(page_index, String.valueOf(longitude), String.valueOf(latitude));
                }

            }
        });
    }

    // 获取附近门店列表
    private void getNearByData(int page,String lng,String lat) {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        // Replaces a coordinate that is unset ("0.0") with fixed default values. Any other value
        // is sent as it is.
        map.put("lat",  "0.0".equals(lat)?"22.54829":(lat+""));
        map.put("lng","0.0".equals(lng)?"114.10696": (lng+""));
        map.put("page", String.valueOf(page));
        // Sends the current search text as keywords; an empty field sends an empty string.
        map.put("keywords", tvSearch.getText().toString()+ "");
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                // Ends both indicators, because this one handler serves refresh and load-more
                // alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Gson gson = new Gson();
                // fastjson reads only the code and message first. The full body is parsed into
                // ShopBean with Gson only when the code is 200.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    entity = gson.fromJson(data,  ShopBean.class);
                    List<ShopBean.ListBean> list=entity.getList();
                    if(list!=null){
                        Log.i("list长度",list.size()+"");
                        // There are three cases. Page 1 with items replaces the data through
                        // setData. Any later page goes to refreshData even when empty, and an
                        // empty later page sets no-more-data. Page 1 with no items hides the list
                        // and shows tvNoData.
                        if(list.size()>0||page!=1){
                            if(page==1){
                                Log.i("setData",""+list.size());
                                adapter.setData(list);
                                Log.i("page_index",""+list.size());
                            }else{
                                adapter.refreshData(list);
                                if(list.isEmpty()){
                                    refreshLayout.setNoMoreData(true);
                                }
                            }
                            tvNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }else{
                            refreshLayout.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // A missing list is handled like an empty first page, whatever page was
                        // requested.
                        refreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For a non-200 code the server message is shown as a toast and the list is
                    // left as it was.
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }
            @Override
            public void parseErrorData(String data) {
                // Ends both indicators on failure too, so the spinner does not keep running. The
                // page already shown stays in place.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        // The URL is built from the map values. Keywords and coordinates are Uri-encoded, while
        // page is sent raw because String.valueOf of an int gives only digits and a minus sign.
        net.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=shopList&page="+map.get("page")+"&keywords="+Uri.encode(map.get("keywords"))+"&lat="+Uri.encode(map.get("lat"))+"&lng="+Uri.encode(map.get("lng")));
    }

}
