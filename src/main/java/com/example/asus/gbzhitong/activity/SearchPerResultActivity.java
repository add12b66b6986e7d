/*
 * Shows service search results as a list and as photo markers on an AMap map, with three drop-down
 * filter panels for distance, score and price. onCreate sets up the map, the list and the panels,
 * loads the filter options with getData, and runs search with the keyword from the intent. Later
 * searches come from the keyboard search action and from each panel's confirm and reset buttons.
 * The chosen filter types, the price bounds and the map point latlng live in fields that search
 * reads on every call, so each request combines the latest choice from every panel. A one-shot
 * location fix moves the camera and replaces latlng as the search centre.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.SearchServiceBean;
import com.example.asus.gbzhitong.bean.ServiceBean;
import com.example.asus.gbzhitong.home.adapter.PerServiceDistanceListAdapter;
import com.example.asus.gbzhitong.home.adapter.PerServiceListAdapter;
import com.example.asus.gbzhitong.home.adapter.PerServicePfListAdapter;
import com.example.asus.gbzhitong.home.adapter.PerServicePriceListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.util.PopupWindowUtil;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the map's location source through activate and deactivate, receives fixes from the
 * location client, and implements the camera-change callbacks.
 */
public class SearchPerResultActivity extends AppCompatActivity implements LocationSource,
        AMapLocationListener, AMap.OnCameraChangeListener {
    /**
     * Results of the last successful search; the list adapter shows them, and the timer's onFinish
     * draws markers for them again.
     */
    List<ServiceBean.ListBean> list;
    /**
     * Filter options returned by getData, each handed to the matching panel adapter.
     */
    List<SearchServiceBean.DistanceBean> distanceList;
    List<SearchServiceBean.PriceBean> priceList;
    List<SearchServiceBean.ScoreBean> scoreList;

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.map_local)
    MapView mapView;

    /**
     * Taken from mapView once in init and null before that.
     */
    private AMap aMap;
    PerServiceDistanceListAdapter sxAdapter;
    private PerServiceListAdapter adapter;
    PerServicePriceListAdapter priceAdapter;
    PerServicePfListAdapter pfListAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Reassigned by each initPop method, so after onCreate it points at the third panel's grid.
     */
    RecyclerView distanceRecyclerView;
    @BindView(R.id.ll_juli)
    LinearLayout llJuli;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_dingwei)
    ImageView ivDingwei;
    /**
     * These panel views are looked up again in each initPop method. Because initPop3 runs last in
     * onCreate, they end up referring to the price panel, which is why the distance and score
     * branches of onViewClicked look up their views in their own popup.
     */
    TextView tvTitle;
    TextView tvUnit;
    TextView tvSure;
    ImageView tvCancel;
    LinearLayout llPriceLayout;
    /**
     * Distance panel; popupWindow2 is the score panel and popupWindow3 the price panel, all
     * inflated from the same layout.
     */
    PopupWindow popupWindow;
    PopupWindow popupWindow2;
    PopupWindow popupWindow3;
    @BindView(R.id.iv_distance)
    ImageView ivDistance;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.iv_score)
    ImageView ivScore;
    TextView tvCz;
    /**
     * Found only in the price panel; the reset buttons of all three panels clear these same two
     * inputs.
     */
    EditText etMinPrice, etMaxPrice;

    /**
     * Search centre, set by a successful fix or by onCameraChangeFinish; while it is null, search
     * falls back to the coordinates saved in HCFPreference.
     */
    private LatLng latlng;

    private AMapLocationClient mClient;
    /**
     * Given by the map in activate and cleared in deactivate; fixes that arrive while it is null
     * are dropped.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;
    private ImmersionBar mImmersionBar;

    PopupWindowUtil popupWindowUtil;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.iv_concat)
    ImageView ivConcat;
    /**
     * Counts down 2000 ms and ignores the ticks at each 1000 ms. onFinish draws markers for the
     * current list a second time, on top of those drawn right after the search, without clearing
     * the map.
     */
    private CountDownTimer timer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Log.e("倒计时", "结束");
            addOverlayCamera(aMap, list);
            timerCancel();
        }
    };
    /**
     * Selected type from each panel. 0 means no choice, both as the int default and after a reset,
     * and each is sent as its decimal string, such as "0" or "3".
     */
    int distanceType, scoreType, priceType;
    int type = 1;
    /**
     * Price bounds from the price panel; null until its confirm button is pressed.
     */
    String minPrice, maxPrice;

    MarkerOptions markerOption;
    ImageView ivBg;

    /**
     * Start as the intent extras, which initView hands to the list adapter, and are overwritten by
     * a successful fix.
     */
    String latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_per_result);
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before init calls getMap.
        mapView.onCreate(savedInstanceState);
        initImmersionBar();
        String data = getIntent().getStringExtra("data");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        // Order matters here. initPop3 must run after the other two so the shared panel fields and
        // the price inputs belong to the price panel, and all three panel adapters must exist
        // before getData's response fills them.
        init();
        initView();
        initPop();
        initPop2();
        initPop3();
        getData();
        // A missing or empty keyword leaves the field unchanged, and the first search below still
        // runs, possibly with an empty keyword.
        if (!TextUtils.isEmpty(data)) {
            etName.setText(data);
        }
        // While latlng is still null, this first search uses the coordinates saved in
        // HCFPreference.
        search(etName.getText().toString());
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_ACTION_UNSPECIFIED has the same value as IME_NULL, which a hardware Enter
                // key reports. A search runs for the soft keyboard action, which has no KeyEvent,
                // or on the key-down of a hardware Enter. Returning false keeps the default editor
                // handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        String key = etName.getText().toString();
                        search(key);
                    }

                }
                return false;
            }
        });
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check lets init be called again without reapplying the map settings.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            // zoomBy(6) zooms in six levels from the default camera; a fix later sets zoom 14
            // directly.
            aMap.moveCamera(CameraUpdateFactory.zoomBy(6));
            setUpMap();
        }
    }

    /**
     * Makes this activity the map's location source, so enabling the location layer leads the map
     * to call activate, which starts the client. The accuracy circle gets a fully transparent
     * stroke and fill, so only the custom icon shows.
     */
    private void setUpMap() {
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.home_icon_map_dingwei));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means success. The fix goes to the map's location dot, the camera animates
        // to zoom 14 over 1000 ms, and latlng becomes the centre of the next search. A failed fix
        // is only logged.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14), 1000, null);

                // These strings were already given to the list adapter in initView; reassigning
                // the fields does not change what the adapter holds.
                latitude = String.valueOf(amapLocation.getLatitude());
                longitude = String.valueOf(amapLocation.getLongitude());

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The client is built only when none exists. setOnceLocation(true) makes it report one fix
        // per startLocation call, which is why the locate button calls startLocation again.
        mListener = listener;
        if (mClient == null) {
            mClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(true);
            mClient.setLocationOption(mLocationOption);
            mClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Runs from onPause as well as from the map. The client is stopped, destroyed and set to
        // null, so a later activate builds a fresh one, and the locate button does nothing until
        // then.
        mListener = null;
        if (mClient != null) {
            mClient.stopLocation();
            mClient.onDestroy();
        }
        mClient = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {
        // Replaces every overlay with one plain marker at the camera target, and that target
        // becomes the centre of the next search.
        latlng = cameraPosition.target;
        aMap.clear();
        aMap.addMarker(new MarkerOptions().
                position(latlng));


    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location while the screen is hidden.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Cancelling the timer keeps onFinish from drawing markers after the map view is
        // destroyed.
        timerCancel();
    }


    private void initView() {
        List<String> mDatas = new ArrayList<>();
        for (int j = 0; j < 18; j++) {
            mDatas.add("item " + j);
        }
        // The adapter receives the intent coordinates, not a later fix.
        adapter = new PerServiceListAdapter(this, latitude, longitude);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        List<String> mDatas2 = new ArrayList<>();
        for (int j = 0; j < 7; j++) {
            mDatas2.add(j + "km");
        }
        // A tap opens DetailsActivity with the service id passed as a string.
        adapter.setOnItemClickListener(new PerServiceListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int postion, ServiceBean.ListBean data) {
                Intent intent = new Intent(SearchPerResultActivity.this, DetailsActivity.class);
                intent.putExtra("id", "" + data.getId());
                startActivity(intent);
            }
        });

    }

    /**
     * Each filter tab dismisses the other two panels, shows its own panel under the tab, and gives
     * its arrow the common_btn_top drawable while the other two get the _n variant. The null
     * checks rebuild a panel only if it was never created, and onCreate creates all three.
     */
    @OnClick({R.id.iv_back, R.id.ll_price, R.id.ll_juli, R.id.ll_service, R.id.iv_dingwei, R.id.iv_order, R.id.ll_option, R.id.iv_concat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_order:
                startActivity(new Intent(this, MyServiceOrderActivity.class));
                break;
            case R.id.ll_juli:
                if (popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }
                if (popupWindow3.isShowing()) {
                    popupWindow3.dismiss();
                }
                if (popupWindow == null) {
                    initPop();
                }
                popupWindow.showAsDropDown(llJuli);
                popupWindow.update();
                // The title and price views are looked up in popupWindow's own content view.
                View juliContent = popupWindow.getContentView();
                ((TextView) juliContent.findViewById(R.id.tv_title)).setText("距离范围");
                juliContent.findViewById(R.id.ll_price_interva).setVisibility(View.GONE);
                juliContent.findViewById(R.id.tv_unit).setVisibility(View.GONE);
                ivDistance.setBackground(getResources().getDrawable(R.drawable.common_btn_top));
                ivPrice.setBackground(getResources().getDrawable(R.drawable.common_btn_top_n));
                ivScore.setBackground(getResources().getDrawable(R.drawable.common_btn_top_n));
                break;
            case R.id.ll_price:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }
                if (popupWindow3 == null) {
                    initPop3();
                }
                popupWindow3.showAsDropDown(llPrice);
                popupWindow3.update();
                // tvTitle, llPriceLayout and tvUnit here are the price panel's views, because
                // initPop3 ran last.
                tvTitle.setText("价格筛选");
                llPrice.setVisibility(View.VISIBLE);
                llPriceLayout.setVisibility(View.VISIBLE);
                tvUnit.setVisibility(View.VISIBLE);
                ivDistance.setBackground(getResources().getDrawable(R.drawable.common_btn_top_n));
                ivPrice.setBackground(getResources().getDrawable(R.drawable.common_btn_top));
                ivScore.setBackground(getResources().getDrawable(R.drawable.common_btn_top_n));
                break;
            case R.id.ll_service:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (popupWindow3.isShowing()) {
                    popupWindow3.dismiss();
                }
                if (popupWindow2 == null) {
                    initPop2();
                }
                popupWindow2.showAsDropDown(llService);
                popupWindow2.update();
                // As in the distance branch, these views are looked up in popupWindow2's own
                // content view.
                View serviceContent = popupWindow2.getContentView();
                ((TextView) serviceContent.findViewById(R.id.tv_title)).setText("服务评分");
                serviceContent.findViewById(R.id.ll_price_interva).setVisibility(View.GONE);
                serviceContent.findViewById(R.id.tv_unit).setVisibility(View.GONE);
                ivDistance.setBackground(getResources().getDrawable(R.drawable.common_btn_top_n));
                ivPrice.setBackground(getResources().getDrawable(R.drawable.common_btn_top_n));
                ivScore.setBackground(getResources().getDrawable(R.drawable.common_btn_top));
                break;
            case R.id.iv_dingwei:
                // Asks the existing client for one more fix; after onPause the client is null and
                // nothing happens.
                if (mClient != null) {
                    mClient.startLocation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the distance panel as a 4-column grid of options. Choosing an option only records
     * distanceType and highlights it. The request goes out on confirm, which also closes the
     * panel, or on either reset button, which clears distanceType and the price inputs and
     * searches again while the panel stays open.
     */
    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);

        // With focus off and outside touches not handled, touches outside the panel reach the
        // activity, so the other filter tabs stay clickable while it is open.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tvCz = (TextView) view.findViewById(R.id.tv_cz);
        tvCancel = (ImageView) view.findViewById(R.id.tv_cancel);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        View emptyView = view.findViewById(R.id.empty_view);
        llPriceLayout = (LinearLayout) view.findViewById(R.id.ll_price_interva);
        distanceRecyclerView = (RecyclerView) view.findViewById(R.id.distanceRecyclerView);
        List<String> mDatas2 = new ArrayList<>();
        for (int j = 0; j < 7; j++) {
            mDatas2.add(j + "km");
        }
        sxAdapter = new PerServiceDistanceListAdapter(this);
        distanceRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        distanceRecyclerView.setAdapter(sxAdapter);
        distanceRecyclerView.setHasFixedSize(true);
        distanceRecyclerView.setNestedScrollingEnabled(false);
        sxAdapter.setOnItemClickListener(new PerServiceDistanceListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int postion, SearchServiceBean.DistanceBean data) {
                distanceType = data.getType();
                // The resets pass -1 to remove the highlight, and notifyDataSetChanged redraws
                // every cell so the old highlight disappears.
                sxAdapter.setSelPostion(postion);
                sxAdapter.notifyDataSetChanged();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm sends the keyword with all three panels' current types, not only the
                // distance type.
                popupWindow.dismiss();
                String key = etName.getText().toString();
                search(key);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etMaxPrice.setText("");
                etMinPrice.setText("");
                sxAdapter.setSelPostion(-1);
                sxAdapter.notifyDataSetChanged();
                distanceType = 0;
                String key = etName.getText().toString();
                search(key);
            }
        });
        tvCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etMaxPrice.setText("");
                etMinPrice.setText("");
                sxAdapter.setSelPostion(-1);
                sxAdapter.notifyDataSetChanged();
                distanceType = 0;
                String key = etName.getText().toString();
                search(key);
            }
        });
        // The panel's empty area closes it without searching.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds the score panel from the same layout as a 4-column grid of options bound to
     * scoreType, with the same confirm, reset and close behaviour as the distance panel.
     */
    private void initPop2() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        popupWindow2 = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow2.setContentView(view);

        popupWindow2.setOutsideTouchable(false);
        popupWindow2.setFocusable(false);
        popupWindow2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tvCz = (TextView) view.findViewById(R.id.tv_cz);
        tvCancel = (ImageView) view.findViewById(R.id.tv_cancel);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        View emptyView = view.findViewById(R.id.empty_view);
        llPriceLayout = (LinearLayout) view.findViewById(R.id.ll_price_interva);
        distanceRecyclerView = (RecyclerView) view.findViewById(R.id.distanceRecyclerView);
        pfListAdapter = new PerServicePfListAdapter(this);
        distanceRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        distanceRecyclerView.setAdapter(pfListAdapter);
        distanceRecyclerView.setHasFixedSize(true);
        distanceRecyclerView.setNestedScrollingEnabled(false);
        List<String> mDatas2 = new ArrayList<>();
        for (int j = 0; j < 7; j++) {
            mDatas2.add(j + "km");
        }
        pfListAdapter.setOnItemClickListener(new PerServicePfListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int postion, SearchServiceBean.ScoreBean data) {
                scoreType = data.getType();
                pfListAdapter.setSelPostion(postion);
                pfListAdapter.notifyDataSetChanged();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow2.dismiss();
                String key = etName.getText().toString();
                search(key);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etMaxPrice.setText("");
                etMinPrice.setText("");
                pfListAdapter.setSelPostion(-1);
                pfListAdapter.notifyDataSetChanged();
                scoreType = 0;
                String key = etName.getText().toString();
                search(key);
            }
        });
        tvCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etMaxPrice.setText("");
                etMinPrice.setText("");
                pfListAdapter.setSelPostion(-1);
                pfListAdapter.notifyDataSetChanged();
                scoreType = 0;
                String key = etName.getText().toString();
                search(key);
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow2.dismiss();
            }
        });
    }

    /**
     * Builds the price panel as a 3-column grid of price ranges plus min and max inputs. It is the
     * only panel that reads and clears minPrice and maxPrice, and it is set up last, so its views
     * stay in the shared fields.
     */
    private void initPop3() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        popupWindow3 = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow3.setContentView(view);

        popupWindow3.setOutsideTouchable(false);
        // Focusable, unlike the other two panels, so its text inputs can take keyboard input;
        // INPUT_METHOD_NEEDED and ADJUST_RESIZE keep the keyboard available and resize the panel
        // around it.
        popupWindow3.setFocusable(true);
        popupWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tvCz = (TextView) view.findViewById(R.id.tv_cz);
        tvCancel = (ImageView) view.findViewById(R.id.tv_cancel);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        View emptyView = view.findViewById(R.id.empty_view);
        llPriceLayout = (LinearLayout) view.findViewById(R.id.ll_price_interva);
        distanceRecyclerView = (RecyclerView) view.findViewById(R.id.distanceRecyclerView);
        etMinPrice = (EditText) view.findViewById(R.id.et_minPrice);
        etMaxPrice = (EditText) view.findViewById(R.id.et_maxPrice);
        List<String> mDatas2 = new ArrayList<>();
        for (int j = 0; j < 7; j++) {
            mDatas2.add(j + "km");
        }
        priceAdapter = new PerServicePriceListAdapter(this);
        distanceRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        distanceRecyclerView.setAdapter(priceAdapter);
        distanceRecyclerView.setHasFixedSize(true);
        distanceRecyclerView.setNestedScrollingEnabled(false);
        priceAdapter.setOnItemClickListener(new PerServicePriceListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int postion, SearchServiceBean.PriceBean data) {
                priceType = data.getType();
                priceAdapter.setSelPostion(postion);
                priceAdapter.notifyDataSetChanged();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow3.dismiss();
                final String key = etName.getText().toString();
                // minPrice and maxPrice are taken from the inputs on confirm and set back to null
                // by this popup's reset. While null they go as null in the request. Clearing the
                // inputs from the other popups leaves them as last confirmed.
                minPrice = etMinPrice.getText().toString();
                maxPrice = etMaxPrice.getText().toString();
                // For example, confirming with blank inputs sends empty strings for both bounds,
                // while after a reset they go as null; both go together with the priceType of the
                // highlighted range.
                search(key);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etMaxPrice.setText("");
                etMinPrice.setText("");
                minPrice = null;
                maxPrice = null;
                priceAdapter.setSelPostion(-1);
                priceAdapter.notifyDataSetChanged();
                priceType = 0;
                String key = etName.getText().toString();
                search(key);
            }
        });
        tvCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etMaxPrice.setText("");
                etMinPrice.setText("");
                minPrice = null;
                maxPrice = null;
                priceAdapter.setSelPostion(-1);
                priceAdapter.notifyDataSetChanged();
                priceType = 0;
                String key = etName.getText().toString();
                search(key);
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow3.dismiss();
            }
        });
    }


    /**
     * Sets the alpha of the whole activity window, from 0.0 for transparent to 1.0 for opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Fetches the filter options shared by the three panels. The response is parsed twice:
     * fastjson reads the status code and message, then Gson reads the option lists when the code
     * is 200. Any other code shows the server message, a transport error shows the generic network
     * message, and cached data is ignored.
     */
    private void getData() {
        GetNet getNet = new GetNet(this);
        getNet.setRequestListener(new GetNet.RequestListener() {
            public void startLoading() {
                Logger.e("开始请求");
            }

            public void parseData(String Result) {
                Log.i("成功", Result);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(Result, HttpResult.class);
                if (result.getCode() == 200) {
                    SearchServiceBean bean = gson.fromJson(Result, SearchServiceBean.class);
                    distanceList = bean.getDistance();
                    scoreList = bean.getScore();
                    priceList = bean.getPrice();
                    priceAdapter.setData(priceList);
                    pfListAdapter.setData(scoreList);
                    sxAdapter.setData(distanceList);
                } else {
                    ToastUtils.showToast(SearchPerResultActivity.this, result.getMessage());
                }
            }

            public void parseErrorData(String errorCode) {
                ToastUtils.showToast(SearchPerResultActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }

        });

        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_nearby.php?rec=search");
    }


    /**
     * Sends the keyword with every current filter and the search centre. With nothing chosen, the
     * request carries "0" for all three types, and the price bounds stay null until the price
     * panel's confirm has run. latlng takes precedence over the saved coordinates. The token goes
     * in the query string, and the filters go in the map.
     */
    private void search(String key) {
        GetNet getNet = new GetNet(this);

        HashMap map = new HashMap();
        map.put("distanceType", String.valueOf(distanceType));
        map.put("scoreType", String.valueOf(scoreType));
        map.put("minPrice", minPrice);
        map.put("maxPrice", maxPrice);
        map.put("keywords", key);
        map.put("priceType", String.valueOf(priceType));
        if (latlng != null) {
            map.put("lat", String.valueOf(latlng.latitude));
            map.put("lng", String.valueOf(latlng.longitude));
        } else {
            map.put("lat", HCFPreference.getInstance().getLatitude(this));
            map.put("lng", HCFPreference.getInstance().getLongtiude(this));
        }

        getNet.setRequestListener(new GetNet.RequestListener() {
            public void startLoading() {
                Logger.e("开始请求");
            }

            public void parseData(String Result) {
                Log.i("搜索成功", Result);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(Result, HttpResult.class);
                if (result.getCode() == 200) {
                    ServiceBean bean = gson.fromJson(Result, ServiceBean.class);
                    // A 200 response that Gson turns into null changes nothing. Otherwise the list
                    // is replaced, all overlays are cleared, the timer starts, and markers are
                    // drawn at once, so onFinish adds a second set two seconds later.
                    if (bean != null) {
                        list = bean.getList();
                        adapter.setData(list);

                        aMap.clear(true);
                        timerStart();
                        addOverlayCamera(aMap, list);
                    }
                } else {
                    Log.i("成功", result.getMessage() + "");
                    ToastUtils.showToast(SearchPerResultActivity.this, result.getMessage());
                }
            }

            // A network failure leaves the previous results and markers in place.
            public void parseErrorData(String errorCode) {
                ToastUtils.showToast(SearchPerResultActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }

        });

        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_nearby.php?rec=search" + "&token=" + HCFPreference.getInstance().getToken(this), map);
    }


    /**
     * 描绘覆盖物
     */
    private void addOverlayCamera(AMap aMap, List<ServiceBean.ListBean> list) {
        // A null list draws nothing. Each result gets a marker at its own parsed coordinates, with
        // an icon taken from the view built by getMarkerCountView, and the result object is stored
        // on the marker with setObject.
        if (list != null) {
            for (ServiceBean.ListBean bean : list) {
                final LatLng dian = new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng()));
                MarkerOptions markerOption1 = new MarkerOptions();
                markerOption1.position(dian);
                markerOption1.icon(BitmapDescriptorFactory.fromView(getMarkerCountView(0, bean.getHeadImg())));
                Marker marker = aMap.addMarker(markerOption1);
                marker.setObject(bean);

            }

        }
    }

    /**
     * Inflates a new marker view on each call and reassigns ivBg each time. Picasso loads the
     * photo, cropped round by CircleTransform, into ivMaker asynchronously and falls back to the
     * default avatar on error, so the image may not be in the view yet when the caller builds the
     * icon from it.
     */
    public View getMarkerCountView(int count, String url) {
        View view = getLayoutInflater().inflate(R.layout.ll_map_info, null);
        CircleImageView ivMaker = (CircleImageView) view.findViewById(R.id.iv_maker_bg);
        ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        ivBg.setBackground(getResources().getDrawable(R.drawable.head_bg));
        Picasso.with(this).load("https://shop.example/beer" + url).
                transform(new CircleTransform()).error(R.drawable.sea_img_touxiang).into(ivMaker);
        return view;
    }

    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Starts the countdown behind the delayed second marker pass; search calls it after each
     * successful result.
     */
    public void timerStart() {
        if (timer != null) {
            timer.start();
        }

    }


}
