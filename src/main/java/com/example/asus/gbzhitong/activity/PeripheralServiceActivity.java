/*
 * Shows nearby service providers as avatar markers on an AMap map, with a row of category tabs and
 * a detail panel for a tapped provider. On creation, the map takes this activity as its location
 * source. One request then returns both the tab titles and the marker list. Tabs are built only
 * from the first response, while each later tab selection requests again with the tab position and
 * redraws the markers. Location fixes are one-shot: each is kept in latlng and saved to
 * HCFPreference, where the search and detail screens read their coordinates. The MapView's
 * lifecycle calls are forwarded from the activity's own callbacks, and the location client is torn
 * down on pause.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.androidkun.xtablayout.XTabLayout;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.base.CheckPermissionsActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceDetail;
import com.example.asus.gbzhitong.bean.ServiceHomeBean;
import com.example.asus.gbzhitong.dialog.ServiceDetailDialog;
import com.example.asus.gbzhitong.fragment.FragmentListAdapter;
import com.example.asus.gbzhitong.home.fragment.MapFragment;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.CalulateTwoLanLon;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.util.MathUtil;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.example.asus.gbzhitong.view.CustomViewPager;
import com.example.asus.gbzhitong.view.RatingBar;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * The map calls activate and deactivate to start and stop location, fixes arrive in
 * onLocationChanged, and marker taps arrive in onMarkerClick.
 */
public class PeripheralServiceActivity extends CheckPermissionsActivity implements LocationSource, AMapLocationListener, AMap.OnMarkerClickListener {
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.map_local)
    MapView mapView;
    @BindView(R.id.iv_dingwei)
    ImageView ivDingwei;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_concat)
    ImageView ivConcat;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.stars)
    RatingBar stars;
    @BindView(R.id.tv_pf)
    TextView tvPf;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;

    MarkerOptions markerOption;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    private List<String> titleList;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private OnLocationChangedListener mListener;
    private AMap aMap;
    /**
     * Stays null until onLocationChanged receives a fix with error code 0; getData leaves the
     * distance text untouched while it is null.
     */
    private LatLng latlng;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Marker data from the latest successful response; the timer reads this field when it fires,
     * so it draws whatever list is current at that moment.
     */
    List<ServiceHomeBean.MarkOptionsBean> markList;
    /**
     * Built once in showPopwindow; openPopWindow needs both this view and popupWindow, so it must
     * not run before onCreate has called showPopwindow.
     */
    private View contentView;
    private PopupWindow popupWindow;
    int type = 0; //当前选中的分类（tab位置），作为列表请求的参数

    int action=1;//1表示第一次进入该界面，0表示由分类切换引起的界面数据初始化

    private ImmersionBar mImmersionBar;

    /**
     * Runs once for 2000 ms with an empty tick each second; onFinish draws the markers in markList
     * and then cancels itself. getTabTitle starts it right after drawing, so each successful
     * response is drawn at once and again two seconds later.
     */
    private CountDownTimer timer = new CountDownTimer(2000, 1000) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            Log.e("倒计时", "结束");
            addOverlayCamera(aMap, markList);//添加marker
            timerCancel();
        }
    };

    //销毁计时器
    public void timerCancel() {
        if (timer != null)
            timer.cancel();
    }

    //开启计时器
    public void timerStart() {
        if (timer != null)
            timer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peripheral_service);
        ButterKnife.bind(this);
        initImmersionBar();
        // MapView must receive onCreate before init asks it for the map, and ButterKnife must have
        // bound mapView before either call.
        mapView.onCreate(savedInstanceState);
        markerOption = new MarkerOptions().draggable(true);
        rlLoad.setVisibility(View.VISIBLE);
        init();
        // init has already set aMap, which the response handler needs non-null for clear and
        // addMarker.
        getTabTitle();//由此方法调用获取tab标题的网络请求
        showPopwindow();
        addOverlayCamera(aMap, null);//第二个参数为空时只隐藏加载视图，不添加marker
        detailDialog = new ServiceDetailDialog(this);
        // The first getTabTitle response checks this value to decide whether to build the tabs.
        action=1;

    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * Only the first call builds the map; zoomBy(6f) raises the current camera zoom by six levels
     * rather than setting an absolute zoom.
     */
    private void init() {
        //初始化地图控制器对象
        if (aMap == null) {
            //获取地图对象
            aMap = mapView.getMap();
            //设置是否可旋转
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            //缩放地图
            aMap.moveCamera(CameraUpdateFactory.zoomBy(6f));
            //设置定位
            setUpMap();
        }
    }

    /**
     * Must run only once, because initFragment appends to mFragments and a second call would add a
     * second set of pages. With titleList holding "全部" plus three category names, it creates four
     * MapFragment pages and four tabs.
     */
    private void initTabs() {
        initFragment();
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), mFragments, titleList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);   //当前页显示第几页
        tabs.setupWithViewPager(mViewPager);    //将tablayout和viewpager关联
        tabs.setTabsFromPagerAdapter(adapter);  //添加tab.

        // A selection stores the tab position in type, marks the load as a category switch and
        // requests again; the response redraws the markers but keeps the existing tabs.
        tabs.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                type = tab.getPosition();
                Log.e("tabgetPosition", tab.getPosition() + "");
                action=0;
                getTabTitle();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }

    private void initFragment() {
        for (int i = 0; i < titleList.size(); i++) {
            mFragments.add(new MapFragment());
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        //设置地图监听的接口是本类实现的接口
        aMap.setLocationSource(this);
        // 设置定位的开关，设置是否显示定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The custom icon is drawn with a fully transparent stroke and fill, so the accuracy
        // circle is invisible and only the icon marks the fix.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon((BitmapDescriptorFactory.fromResource(R.drawable.home_icon_map_dingwei)));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置定位是开始
        aMap.setMyLocationEnabled(true);
        //设置定位类型
        aMap.setMyLocationType(1);
        // Marker taps are routed to onMarkerClick.
        aMap.addOnMarkerClickListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are dropped while mListener is null, that is after deactivate. Only error code 0
        // counts as success; other codes are logged.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                Log.e("经纬度", amapLocation.getLatitude() + "》》》》" + amapLocation.getLongitude());
                // Saved as strings; onViewClicked reads them back as extras for the screens it
                // opens.
                HCFPreference.getInstance().setLatitude(PeripheralServiceActivity.this, String.valueOf(latlng.latitude));
                HCFPreference.getInstance().setLongtiude(PeripheralServiceActivity.this, String.valueOf(latlng.longitude));

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The client is created once per activation. setOnceLocation(true) makes each
        // startLocation deliver a single fix, so onResume and the locate button call startLocation
        // again to get a new one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            //只定位一次
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //开始定位
            mlocationClient.startLocation();

        }
    }

    /**
     * 停止定位并销毁定位客户端
     */
    @Override
    public void deactivate() {
        // Called from onPause. The client is stopped, destroyed and set to null, so the next
        // activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Restarts location only if a client exists at this point; deactivate in onPause sets it
        // to null.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        timerCancel();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps state of its own, so the bundle must be passed on to it here.
        mapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.ll_search, R.id.iv_dingwei, R.id.tv_detail, R.id.iv_concat, R.id.iv_order, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(PeripheralServiceActivity.this, SearchPerServiceActivity.class);
                // This intent and the detail intent send the last fix stored in the preferences, so
                // they open before a fix has arrived; the distance in getData needs latlng.
                intent.putExtra("latitude", HCFPreference.getInstance().getLatitude(this));
                intent.putExtra("longitude", HCFPreference.getInstance().getLongtiude(this));
                startActivity(intent);
                // The search screen replaces this one rather than stacking on top of it.
                finish();
                break;
            case R.id.iv_dingwei:
                // Requests a fresh one-shot fix; nothing happens when no client exists, for
                // example after onPause.
                if (mlocationClient != null) {
                    mlocationClient.startLocation();
                }
                break;
            case R.id.tv_detail:
                Intent intent2 = new Intent(PeripheralServiceActivity.this, DetailsActivity.class);
                // id holds the id of the last tapped marker, or 0 before any tap.
                intent2.putExtra("id", id + "");
                intent2.putExtra("latitude", HCFPreference.getInstance().getLatitude(this));
                intent2.putExtra("longitude", HCFPreference.getInstance().getLongtiude(this));
                startActivity(intent2);
                break;
            case R.id.iv_concat:
                break;
            case R.id.iv_order:
                startActivity(new Intent(PeripheralServiceActivity.this, MyServiceOrderActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //打开popwindow
    public void openPopWindow() {
        // Shows the popup built in showPopwindow at the bottom of this window, shifted by the 32
        // and 101 pixel offsets.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 32, 101);
    }

    private void showPopwindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.show_detail_layout, null);
        //宽，高
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //要获取焦点
        popupWindow.setFocusable(true);
        // A background drawable is set together with outside touchability so that taps outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOutsideTouchable(true);// 设置点击屏幕其它地方消失

        popupWindow.setTouchable(true);//设置PopupWindow可触摸

        //动画效果
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    private void getTabTitle() {
        GetNet getNetData = new GetNet(this);
        getNetData.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                // fastjson reads only the code and message here; the full ServiceHomeBean is
                // parsed with Gson only when the code is 200.
                final HttpResult entity = JSON.parseObject(result, HttpResult.class);
                if (entity.getCode() == 200) {
                    ServiceHomeBean serviceHomeBean = gson.fromJson(result, ServiceHomeBean.class);
                    List<ServiceHomeBean.NearTypesBean> nearTypes = serviceHomeBean.getNearTypes();
                    // Rebuilt on every response, with "全部" at position 0 ahead of the names from
                    // nearTypes. Tab position n therefore shows the nth category, and that same
                    // position is sent back as type.
                    titleList = new ArrayList<>();
                    titleList.add("全部");
                    // A response without nearTypes makes this loop throw NullPointerException.
                    for (ServiceHomeBean.NearTypesBean nearTypesBean : nearTypes) {
                        titleList.add(nearTypesBean.getName());
                    }

                    // Only the first response builds tabs; responses caused by tab switches reuse
                    // the tabs already built.
                    if (action == 1) {
                        initTabs();
                    }

                    // Clearing first removes the previous category's markers before the new list
                    // is drawn.
                    aMap.clear();
                    markList = serviceHomeBean.getMarkOptions();
                    timerStart();
                    addOverlayCamera(aMap, markList);

                } else {
                    ToastUtils.showToast(PeripheralServiceActivity.this, entity.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                // A failed request only shows a toast; the loading view was already hidden in
                // onCreate.
                ToastUtils.showToast(PeripheralServiceActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        // type is the selected tab position, or 1 after onMarkerClick has set it.
        getNetData.getRequestJsonData("https://service.example/beer/zhoubianshop/api_nearby.php?&type=" + type);
    }

    //隐藏加载视图，并在地图上添加服务点marker
    private void addOverlayCamera(AMap aMap, List<ServiceHomeBean.MarkOptionsBean> markList) {
        // The loading view is hidden before the null check, so the call from onCreate with a null
        // list still hides it.
        rlLoad.setVisibility(View.GONE);
        if (markList != null) {
            for (ServiceHomeBean.MarkOptionsBean markBean : markList) {
                // lat and lng arrive as strings. Double.valueOf throws on a non-numeric value, and
                // the markers not yet added are then skipped.
                LatLng markerLaglng = new LatLng(Double.valueOf(markBean.getLat()), Double.valueOf(markBean.getLng()));
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(markerLaglng);
                markerOptions.icon(BitmapDescriptorFactory.fromView(getMarkerCountView(0, markBean.getHeadImg())));
                Marker marker = aMap.addMarker(markerOptions);
                // The bean is attached to the marker so that onMarkerClick can read its id back.
                marker.setObject(markBean);
            }
        }
    }

    /**
     * Overwritten by each getMarkerCountView call, so it refers only to the most recently inflated
     * marker view.
     */
    ImageView ivBg;

    /**
     * 获取自定义的marker视图
     */
    public View getMarkerCountView(int totalCount, String headImg) {
        // Inflates a fresh view for each marker, which addOverlayCamera turns into the marker icon
        // with BitmapDescriptorFactory.fromView. headImg is appended to the base URL, and Picasso
        // shows the default avatar if loading fails.
        View view = getLayoutInflater().inflate(R.layout.ll_map_info, null);
        CircleImageView headImgView = (CircleImageView) view.findViewById(R.id.iv_maker_bg);
        ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        ivBg.setBackground(getResources().getDrawable(R.drawable.head_bg));
        Picasso.with(this).load("https://service.example/beer" + headImg).transform(new CircleTransform()).error(R.drawable.sea_img_touxiang).into(headImgView);
        return view;
    }

    ServiceDetailDialog detailDialog;
    int id;

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The cast relies on markers added in addOverlayCamera carrying a MarkOptionsBean.
        ServiceHomeBean.MarkOptionsBean object = (ServiceHomeBean.MarkOptionsBean) marker.getObject();
        id = object.getId();
        // id is stored before this check, so tapping a marker with id 0 also sets id to 0 for the
        // detail button. Both branches return false, which leaves the map's default marker-click
        // handling in place.
        if (object.getId() == 0) {
            return false;
        } else {
            // type stays 1 until a tab is selected again, so a later getTabTitle call in the
            // meantime requests type 1.
            type = 1;
            getData(object.getId());
        }
        return false;
    }

    /**
     * Detail of the last successfully loaded provider; the local HttpResult in getData shares this
     * name.
     */
    ServiceDetail entity;

    private void getData(int id) {
        GetNet getNetData = new GetNet(this);
        getNetData.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                // This local shadows the field, so the field is reached through
                // PeripheralServiceActivity.this.entity below.
                final HttpResult entity = JSON.parseObject(result, HttpResult.class);
                if (entity.getCode() == 200) {
                    PeripheralServiceActivity.this.entity = gson.fromJson(result, ServiceDetail.class);
                    Picasso.with(PeripheralServiceActivity.this).load("https://service.example/beer" + PeripheralServiceActivity.this.entity.getData().getBaseInfo().getHead()).transform(new CircleTransform()).error(R.drawable.sea_img_touxiang).into(headImg);
                    tvName.setText(PeripheralServiceActivity.this.entity.getData().getBaseInfo().getName());
                    tvType.setText(PeripheralServiceActivity.this.entity.getData().getBaseInfo().getServiceType());
                    tvInfo.setText(PeripheralServiceActivity.this.entity.getData().getDescription());
                    tvPrice.setText(PeripheralServiceActivity.this.entity.getData().getBaseInfo().getPrice() + "");
                    //距离
                    if (latlng != null) {
                    CalulateTwoLanLon calulateTwoLanLon = new CalulateTwoLanLon();
                    double distance = calulateTwoLanLon.getDistance(Double.valueOf(PeripheralServiceActivity.this.entity.getData().getLat())
                            , Double.valueOf(PeripheralServiceActivity.this.entity.getData().getLng())
                            , Double.valueOf(latlng.latitude)
                            , Double.valueOf(latlng.longitude));
                    Log.i("经纬度", PeripheralServiceActivity.this.entity.getData().getLat() + "******" + PeripheralServiceActivity.this.entity.getData().getLng() + "*************" + latlng.latitude + "**************" + latlng.longitude + "距离" + distance);
                    // The value is treated as metres. Below 1000 it is shown as is, so 850.0
                    // becomes "850.0m". Otherwise it is divided by 1000 through MathUtil.div with
                    // 2 as the last argument, so 2500.0 becomes "2.5km".
                    if (distance < 1000) {
                        tvDistance.setText(distance + "m");
                    } else {
                        double ms = MathUtil.div(distance, 1000, 2);
                        tvDistance.setText(ms + "km");
                    }
                    }
                    // The panel becomes visible only after a successful detail response has filled
                    // it.
                    rlContent.setVisibility(View.VISIBLE);

                } else {
                    ToastUtils.showToast(PeripheralServiceActivity.this, entity.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(PeripheralServiceActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        // Detail request for the tapped marker's id, sent with rec=detail.
        getNetData.getRequestJsonData("https://service.example/beer/zhoubianshop/api_nearby.php?rec=detail&id=" + id);
    }


}
