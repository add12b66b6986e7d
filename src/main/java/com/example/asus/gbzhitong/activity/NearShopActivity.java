/*
 * Shows a paged list of nearby shops for the device's position, with refresh, load-more, keyword
 * search and links to a shop's details or the user centre. onResume starts a location attempt and
 * at once requests page 1 with whatever coordinates are held. When LocationTask reports a fix,
 * onLocationGet stores it, rebuilds the adapter and requests page 1 again. The longitude,
 * latitude, page_index and last parsed ShopBean are shared by the refresh, load-more,
 * search-result and click handlers. Each request also sends the text currently shown in tvSearch
 * as its keywords.
 */
package com.example.asus.gbzhitong.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.LocationTask;
import com.example.asus.gbzhitong.OnLocationGetListener;
import com.example.asus.gbzhitong.PositionEntity;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ShopBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.NearShopLstAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * Registered in initLocation as LocationTask's listener and as the GeocodeSearch listener, so
 * position fixes and geocode results arrive through the callback methods below.
 */
public class NearShopActivity extends BaseActivity implements OnLocationGetListener, GeocodeSearch.OnGeocodeSearchListener{
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    Unbinder unbinder;

    private NearShopLstAdapter adapter;
    private static final int REQUEST_CODE_PICK_CITY = 0;
    /**
     * Request code sent with the LOCATIONGPS permission request in showGPSContacts.
     */
    private static final int BAIDU_READ_PHONE_STATE =100;//定位权限请求码
    /**
     * Request code for the system location settings screen opened when the GPS provider is off.
     */
    private static final int PRIVATE_CODE = 1315;//开启GPS权限
    private LocationTask mLocationTask;
    private PositionEntity mPositionEntity;
    /**
     * Page last requested: reset to 1 by pull-to-refresh, onResume and a returned search, and
     * raised by one on each load-more.
     */
    int page_index=1;
    /**
     * Last ShopBean parsed from a response with code 200; it stays null until one arrives, and
     * load-more does nothing while it is null.
     */
    ShopBean entity;
    /**
     * Both coordinates start at 0.0 until a fix or geocode result sets them; getNearByData swaps
     * the string "0.0" for a fixed default pair.
     */
    private double longitude;
    private double latitude;
    private GeocodeSearch geocoderSearch;
    /**
     * Keeps the location settings screen from opening more than once per activity instance,
     * although onResume runs showGPSContacts every time.
     */
    private boolean gpsSettingsOpened;
    /**
     * Requested together when fine location has not been granted on API 23 and later.
     */
    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
            // Runs before any fix has arrived, so the first adapter gets the 0.0 starting
            // coordinates.
            init();

    }

    private void init() {
        // The adapter receives the coordinates as strings only when it is created, which is why
        // onLocationGet calls init again once a real fix arrives.
        adapter = new NearShopLstAdapter(this,String. valueOf(longitude), String. valueOf(latitude));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Opens the shop's details with the current coordinates and the shop id, each turned into
        // a string by concatenation.
        adapter.setOnItemClickListener(new NearShopLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, ShopBean.ListBean bean) {
                Intent intent=new Intent(NearShopActivity.this,ShopDetailActivity.class);
                intent.putExtra("longitude",""+longitude);
                intent.putExtra("latitude",""+latitude);
                intent.putExtra("id",""+bean.getId());
                startActivity(intent);
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableAutoLoadMore(false);//设置为是否自动加载(到底部自动加载),默认true
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts over from the first page, so the response replaces the
                // list instead of appending to it.
                page_index = 1;
                getNearByData(page_index,String.valueOf(longitude),String.valueOf(latitude));

                // The header is finished right after getNearByData returns, without waiting for
                // the response to be parsed.
                refreshLayout.finishRefresh();//传入false表示刷新失败
                refreshLayout.resetNoMoreData();//setNoMoreData(false);//恢复上拉状态
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Only pages forward once at least one successful response has been parsed;
                // otherwise the footer is simply closed.
                if (entity!=null){
                    page_index++;
                    getNearByData(page_index,String.valueOf(longitude),String.valueOf(latitude));
                }
                refreshLayout.finishLoadMore();//传入false表示加载失败
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_home;
    }

    @Override
    public void onResume() {
        // Location is restarted on every resume, including the return from the search or location
        // settings screens.
        initLocation();
        page_index = 1;
        // Page 1 is requested at once with the coordinates already held, which on first start are
        // 0.0 and so become the defaults. A real fix later triggers another page-1 request through
        // onLocationGet.
        getNearByData(1,String.valueOf(longitude),String.valueOf(latitude));
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.e("onDestroy》》》》》》");
        // On destruction, broadcasts this action with "gotopage" set to "0" for whichever receiver
        // listens for it.
        Intent intent = new Intent("com.example.android.qdkj.myreceiver");
        intent.putExtra("gotopage", "0");
        sendBroadcast(intent);
    }

    @OnClick({ R.id.ll_search, R.id.iv_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine://个人中心
                // The user centre opens only for a logged-in user, and login opens otherwise.
                if (HCFPreference.getInstance().getIsLogin(this)){
                    Intent intent=new Intent(this,UserCenterlActivity.class);
                    intent.putExtra("longitude",""+longitude);
                    intent.putExtra("latitude",""+latitude);
                    startActivity(intent);

                }else{
                    startActivity(new Intent(this, LoginActivity.class));

                }
                break;
            case R.id.ll_search://搜索门店
                Intent intent =new Intent(this,SearchActivity.class);
                intent.putExtra("longitude",""+longitude);
                intent.putExtra("latitude",""+latitude);
                // The keyword box is cleared before search opens. Unless search returns result
                // code 100, later requests therefore carry an empty keyword.
                tvSearch.setText("");
                // Request code 1 is the one onActivityResult checks for a returned keyword.
                startActivityForResult(intent,1);
                break;
        }
    }
    private void initLocation() {
        // LocationTask.getInstance suggests a shared instance, and the listener is set again on
        // every resume.
        mLocationTask = LocationTask.getInstance(this);
        mLocationTask.setOnLocationGetListener(this);
        // A new GeocodeSearch is created on every resume. getLatlon depends on this having run
        // first.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        showGPSContacts();//开启定位权限
    }
    /*地址获取经纬度*/
    public void getLatlon(String locationAddress, String LocationCity){
        GeocodeQuery query=new GeocodeQuery(locationAddress,LocationCity);// 地址输入
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }
    @Override
    public void onRegecodeGet(PositionEntity entity) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first matching address is used, and the others are ignored.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                latitude=address.getLatLonPoint().getLatitude();//纬度
                longitude=address.getLatLonPoint().getLongitude();//经度
                // The coordinates are saved as strings through HCFPreference so that other screens
                // can read them.
                HCFPreference.getInstance().setLongtiude(this,""+longitude);
                HCFPreference.getInstance().setLatitude(this,""+latitude);
            }
        }

    }
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }
    @Override
    public void onLocationGet(PositionEntity entity) {
        mPositionEntity = entity;
        // Drops the last character of a non-empty city name, so a five-character name keeps its
        // first four. An empty name is shown as it is. The full address set just below then
        // replaces this text.
        tvAddress.setText(entity.city.isEmpty() ? entity.city : entity.city.substring(0,entity.city.length()-1));
        latitude=entity.latitude;//纬度
        longitude=entity.longitude;//经度
        HCFPreference.getInstance().setLongtiude(this,""+longitude);
        HCFPreference.getInstance().setLatitude(this,""+latitude);
        Logger.e("经纬度"+latitude+longitude+"》》》》》》");
        tvAddress.setText(entity.address);
        // init builds a new adapter with the fresh coordinates and registers the click, refresh
        // and load-more listeners again before page 1 is requested.
        init();
        getNearByData(1,String.valueOf(longitude),String.valueOf(latitude));
    }
    /*获取定位*/
    public void showGPSContacts() {
        //获取定位服务
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 开了定位服务
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Runtime permission checks apply only from API 23. Older versions locate at once.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Only ACCESS_FINE_LOCATION is checked, but all three LOCATIONGPS permissions
                    // are requested.
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    mLocationTask.startSingleLocate();
                }
            } else {
                mLocationTask.startSingleLocate();
            }

        } else {
            // With GPS off, the screen falls back to a fixed city label and zero coordinates.
            // getNearByData turns these into its default coordinates.
            ToastUtils.showToast(this,"获取定位权限失败");
            tvAddress.setText("深圳");
            longitude=0;
            latitude=0;
            // 没有开启，引导至打开GPS界面
            if (!gpsSettingsOpened) {
                // The flag is set before the settings screen opens, so resuming from that screen
                // does not open it again.
                gpsSettingsOpened = true;
                Intent intent = new Intent();
                intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivityForResult(intent, PRIVATE_CODE);
            }

        }
    }
    /**
     * Posts one page request. Its listener either fills or replaces the list, appends to it, or
     * switches to the "no data" view.
     */
    private void getNearByData(int page_index, String longitude, String latitude) {
        GetNet mGetNet = new GetNet(this);
        HashMap<String, String> params =new HashMap<>();
        // String.valueOf(0.0) is "0.0", so unset coordinates match here and are replaced by a
        // fixed pair. Any other value, including a real fix, passes through unchanged.
        params.put("lat", "0.0".equals(latitude) ?"22.54829":""+latitude);
        params.put("lng", "0.0".equals(longitude) ?"114.10696":""+longitude);
        params.put("page", String.valueOf(page_index));
        // The keyword is taken from the on-screen text at request time, so a refresh or load-more
        // after a search keeps filtering by it.
        params.put("keywords", ""+tvSearch.getText().toString());
        mGetNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String url) {
                Log.i("成功", url);
                Gson gson =new Gson();
                // The reply is parsed twice: fastjson reads the status code and message, then Gson
                // maps the same text into ShopBean.
                HttpResult result = JSON.parseObject(url, HttpResult.class);
                if (result.getCode() == 200) {
                    // Saved in the field so that load-more can tell a successful response has been
                    // seen.
                    entity = gson.fromJson(url, ShopBean.class);

                    List<ShopBean.ListBean> list = entity.getList();
                    if (list!=null) {
                        Log.i("list长度",""+list.size());
                        // This page_index is the method parameter captured by the listener, not
                        // the field. A non-empty page, or any page after the first even if empty,
                        // keeps the list visible. Only an empty first page shows the "no data"
                        // text.
                        if (list.size()>0 || page_index>1){
                            if (page_index == 1) {
                                Log.i("setData",""+list.size());

                                // The first page goes to setData, and later pages go to
                                // refreshData.
                                adapter.setData(list);
                                Log.i("page_index",""+list.size());
                            } else {
                                adapter.refreshData(list);
                            }
                            tvNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }else{
                            // An empty first page hides the whole refresh layout, so
                            // pull-to-refresh is not available again until another request
                            // succeeds.
                            refreshLayout.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }


                    }else{
                        refreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any code other than 200 only shows the server's message and leaves the list
                    // and visibility as they were.
                    ToastUtils.showToast(NearShopActivity.this, result.getMessage());

                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(NearShopActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        mGetNet.getRequestJsonData("https://shop-api.example/beer/zhoubianshop/api_v2.php?rec=shopList", params);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Only the search screen's request code together with result code 100 starts a new
         // keyword search from page 1. Other results are ignored.
         if (requestCode==1&&resultCode==100) {
        String result = data.getStringExtra("keywords");
        Log.i("result", result);
            tvSearch.setText(result);
            page_index = 1;
            getNearByData(page_index,String.valueOf(longitude),String.valueOf(latitude));
        }

    }
}
