/*
 * Lets the user pick a moving vehicle type and the start and end addresses, then submits them to
 * place a moving order. initView fetches the car-type list from the server, and only a non-empty
 * reply builds the tabs with one CarDeatilFragment per type. From then on the selected tab index
 * in position picks the matching entry of list for the price label, the detail screen and the
 * submitted car_id and car_price. Location runs alongside: GPS and permission checks lead to a
 * single fix whose coordinates seed the address pickers, and the picker results fill the start and
 * end text and coordinate fields. Submitting checks the four address fields, sends the user to
 * login if needed, and on a 200 reply opens the order submission screen with the returned people
 * list.
 */
package com.example.asus.gbzhitong.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.LocationTask;
import com.example.asus.gbzhitong.OnLocationGetListener;
import com.example.asus.gbzhitong.PositionEntity;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.ChargeDetailActivity;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.activity.MovehouseOrderActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.fragment.FragmentListAdapter;
import com.example.asus.gbzhitong.fragment.MyFragmentAdapter;
import com.example.asus.gbzhitong.home.bean.MoveBean;
import com.example.asus.gbzhitong.home.bean.PeopleBean;
import com.example.asus.gbzhitong.home.fragment.CarDeatilFragment;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.SoftHideKeyBoardUtil;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as tab, location and geocode listener in initView and initLocation; tab
 * selection and location fixes are the callbacks that change its state.
 */
public class MoveServiceActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, OnLocationGetListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_submite)
    TextView tvSubmite;
    public static final String KEY_DES = "des"; // 目的地地址信息key
    public static final String KEY_LNG = "lng"; // 目的地地址对应坐标信息lng
    public static final String KEY_LAT = "lat"; // 目的地地址对应坐标信息lat
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求
    private static final int PRIVATE_CODE = 1315;//开启GPS权限

    /**
     * Holds one fragment per car-type title, in the same order as titleList and list, so a single
     * tab index addresses all three.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private MyFragmentAdapter mAdapter;
    private final String[] mTitles = {
            "3.3米厢货", "4.2米厢货"
            , "金杯车", "新能源电车"
    };

    private double longitude;
    private double latitude;
    private PositionEntity mPositionEntity;//定位信息实体
    private LocationTask mLocationTask;
    private GeocodeSearch geocoderSearch;
    /**
     * Index of the selected car tab; it starts at 0 to match setCurrentItem(0) and is read by
     * submite and the detail button.
     */
    private int position = 0;
    CarDeatilFragment orderListFragment;
    /**
     * Car types from the server, null until getTabTitle succeeds; submite and the detail button
     * check for null before indexing it.
     */
    List<MoveBean.CarListBean> list;
    private List<String> titleList;
    /**
     * Captured from the address views when the submit button is pressed, then read by submite.
     */
    String start;
    String end;
    String startDetail;
    String endDetail;
    /**
     * Coordinates of the start (1) and end (2) addresses as strings, filled from picker results in
     * onActivityResult and sent as they are by submite.
     */
    String lng1;
    String lng2;
    String lat1;
    String lat2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        // titleList must exist before getTabTitle runs, because its callback appends to it.
        titleList = new ArrayList<>();
        tabs.addOnTabSelectedListener(this);
        getTabTitle();
        initLocation();
        // Hides the bottom submit bar while the soft keyboard is open and shows it again when the
        // keyboard closes.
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

    public void getTabTitle() {
        GetNet net = new GetNet(this);
        HashMap<String, String> params = new HashMap<String, String>();
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                // The reply is parsed twice: fastjson reads only the status code and message, then
                // Gson maps the full body to MoveBean.
                HttpResult result = JSON.parseObject(data, HttpResult.class);

                if (result.getCode() == 200) {
                    MoveBean bean = gson.fromJson(data, MoveBean.class);
                    list = bean.getCarList();
                    // A code 200 reply with a missing or empty car list leaves the tabs unbuilt
                    // and shows no message.
                    if (list != null && list.size() > 0) {
                        for (MoveBean.CarListBean titleBean : list) {
                            String car_name = titleBean.getCar_name();
                            titleList.add(car_name);
                        }

                        initTabs();
                    }

                } else {
                    ToastUtils.showToast(MoveServiceActivity.this, result.getMessage());
                }


            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(MoveServiceActivity.this, getString(R.string.net_error));

            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        net.getRequestJsonData("https://service.example/beer/banjia/api.php/?rec=default", params);

    }


    //提交订单
    private void submite() {
        // Without the car list there is no car_id or car_price to send, so the network-error toast
        // is shown instead.
        if (list == null) {
            ToastUtils.showToast(MoveServiceActivity.this, getString(R.string.net_error));
            return;
        }
        GetNet net = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        //请求参数的封装
        params.put("address_1", start);
        params.put("address_2", end);
        params.put("detai_address1", startDetail);
        params.put("detai_address2", endDetail);
        params.put("lng1", lng1);
        params.put("lat1", lat1);
        params.put("lng2", lng2);
        params.put("lat2", lat2);
        // position indexes list directly; selecting the second tab, for example, sends the id and
        // price of list.get(1).
        params.put("car_id", list.get(position).getId());
        params.put("car_price", list.get(position).getCar_price());

        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                if (result.getCode() == 200) {
                    PeopleBean bean = gson.fromJson(data, PeopleBean.class);
                    // On success the people list from PeopleBean goes to the order submission
                    // screen as a Serializable extra under the key list.
                    Intent intent = new Intent(MoveServiceActivity.this, com.example.asus.gbzhitong.activity.SubmiteOrderActivity.class);
                    intent.putExtra("list", (Serializable) bean.getPeople_list());
                    startActivity(intent);

                } else {
                    ToastUtils.showToast(MoveServiceActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(MoveServiceActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });

        // The login token goes in the query string, while the address and car fields travel in
        // params.
        net.getRequestJsonData("https://service.example/beer/banjia/api.php/?rec=confirm&token=" + HCFPreference.getInstance().getToken(this), params);

    }


    /**
     * 初始化Tabs
     */
    private void initTabs() {
        // The fragments must exist before the adapter is created, because the adapter receives
        // mFragments and titleList together.
        initFragment();
        FragmentListAdapter mAdapter = new FragmentListAdapter(getSupportFragmentManager(), mFragments, titleList);
        mViewPager.setAdapter(mAdapter);
        //等于每个fragment对应不同的数据了
        mViewPager.setCurrentItem(0);
        tabs.setupWithViewPager(mViewPager);
        tabs.setTabsFromPagerAdapter(mAdapter);

    }

    /**
     * 这个是第一个页面里面的items对应的 Fragment 页面
     */
    private void initFragment() {

        // One CarDeatilFragment per title, so fragment i lines up with entry i of titleList and
        // list.
        for (int i = 0; i < titleList.size(); i++) {
            mFragments.add(new CarDeatilFragment());
        }
    }

    @OnClick({R.id.tv_address, R.id.iv_mine, R.id.tv_start, R.id.tv_end, R.id.tv_submite, R.id.tv_detail
    })
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            //我的订单
            case R.id.iv_mine:
                startActivity(new Intent(MoveServiceActivity.this, MovehouseOrderActivity.class));
                break;
            // 查看车型详情
            case R.id.tv_detail:
                if (list == null) {
                    ToastUtils.showToast(MoveServiceActivity.this, getString(R.string.net_error));
                    break;
                }
                Intent intent1 = new Intent(MoveServiceActivity.this, ChargeDetailActivity.class);
                intent1.putExtra("data", list.get(position));
                startActivity(intent1);

                break;
            // 选择地址
            case R.id.tv_start:
                // Type 1 marks the start address, and the picker hands it back so onActivityResult
                // knows which field to fill. The current coordinates go as strings, for example
                // 114.05 becomes "114.05", and are "0.0" before any fix.
                intent = new Intent(MoveServiceActivity.this, MapAddressActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("longitude", longitude + "");
                intent.putExtra("latitude", latitude + "");
                startActivityForResult(intent, 2);
                break;
            // 选择地址
            case R.id.tv_end:
                intent = new Intent(MoveServiceActivity.this, MapAddressActivity.class);
                intent.putExtra("type", "2");
                //2---表示目的地
                intent.putExtra("longitude", longitude + "");
                intent.putExtra("latitude", latitude + "");
                // Both pickers share request code 2; only the type extra tells their results
                // apart.
                startActivityForResult(intent, 2);
                break;
            //提交订单
            case R.id.tv_submite:
                // The fields are checked in this order, and the first empty one stops submission
                // with its own toast.
                start = tvStart.getText().toString();
                end = tvEnd.getText().toString();
                startDetail = etStart.getText().toString();
                endDetail = etEnd.getText().toString();
                if (TextUtils.isEmpty(start)) {
                    ToastUtils.showToast(MoveServiceActivity.this, "请选择始发地");
                    return;
                }
                if (TextUtils.isEmpty(end)) {
                    ToastUtils.showToast(MoveServiceActivity.this, "请选择目的地");
                    return;
                }

                if (TextUtils.isEmpty(startDetail)) {
                    ToastUtils.showToast(MoveServiceActivity.this, "请填写详细地址");
                    return;
                }
                if (TextUtils.isEmpty(endDetail)) {
                    ToastUtils.showToast(MoveServiceActivity.this, "请填写详细地址");
                    return;
                }

                // A user who is not logged in is sent to the login screen and nothing is
                // submitted; submit has to be pressed again afterwards.
                if (HCFPreference.getInstance().getIsLogin(this)) {
                    submite();
                } else {
                    startActivity(new Intent(MoveServiceActivity.this, LoginActivity.class));
                }


                break;
        }

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs are only created once the car list has arrived, and tab, fragment and list entry
        // share one order, so this index is valid for all three.
        position = tab.getPosition();
        orderListFragment = (CarDeatilFragment) mFragments.get(position);
        // onResume is called directly after setPosition so that the fragment's resume logic runs
        // with the new car index.
        orderListFragment.setPosition(position);
        orderListFragment.onResume();

        // Shows the selected car's price string exactly as the server returned it.
        tvPrice.setText(list.get(position).getCar_price());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // 初始化信息
    private void initLocation() {
        // Fixes arrive through onLocationGet and geocode results through the two geocode
        // callbacks.
        mLocationTask = LocationTask.getInstance(this);
        mLocationTask.setOnLocationGetListener(this);

        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        // The location check starts only after both listeners are set, so a fix has somewhere to
        // go.
        showGPSContacts();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
        }

    }

    @Override
    public void onRegecodeGet(PositionEntity positionEntity) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onLocationGet(PositionEntity positionEntity) {
        this.mPositionEntity = positionEntity;
        // Drops the last character of the city, e.g. "深圳市" becomes "深圳". An empty city is shown
        // as it is.
        tvAddress.setText(mPositionEntity.city.isEmpty() ? mPositionEntity.city : mPositionEntity.city.substring(0, (mPositionEntity.city).length() - 1));
        // These fields seed the address pickers with their starting coordinates.
        this.latitude = positionEntity.latitude;
        this.longitude = positionEntity.longitude;
        // The coordinates are also saved as strings in HCFPreference, for example 22.54 becomes
        // "22.54".
        HCFPreference.getInstance().setLongtiude(this, longitude + "");
        HCFPreference.getInstance().setLatitude(this, latitude + "");

        Logger.e("经纬度" + latitude + longitude + "》》》》》》");

        tvAddress.setText(mPositionEntity.city);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_home;
    }

    //定位权限设置
    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Starts a single location fix only when the GPS provider is on and, from API 23, fine
     * location is granted; otherwise it requests the three LOCATIONGPS permissions under
     * BAIDU_READ_PHONE_STATE, and the answer arrives in onRequestPermissionsResult.
     */
    public void showGPSContacts() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {//开了定位服务
            if (Build.VERSION.SDK_INT >= 23) {//判断是否为android6.0系统版本，如果是，需要动态添加权限
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {// 没有权限，申请权限。
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    mLocationTask.startSingleLocate();

                }
            } else {
                mLocationTask.startSingleLocate();
            }
        } else {
            // With GPS off, the city falls back to 深圳 with 0,0 coordinates and the system location
            // settings open under PRIVATE_CODE; onActivityResult calls this method again if GPS
            // was turned on there.
            ToastUtils.showToast(this, "获取定位权限失败");
            tvAddress.setText("深圳");
            this.longitude = 0;
            this.latitude = 0;
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the live permission state rather than grantResults, so locating starts only if
        // fine location is now granted.
        if (requestCode == BAIDU_READ_PHONE_STATE && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationTask.startSingleLocate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the location settings reruns the GPS check only if the provider was
        // switched on; otherwise the fallback values stay.
        if (requestCode == PRIVATE_CODE) {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSContacts();
            }
        }
        // For the address pickers' request code 2 only result code 200 is handled; RESULT_OK (-1)
        // is ignored.
        if (requestCode == 2) {
            if (resultCode == 200) {
                String type = data.getStringExtra("type");
                String des = data.getStringExtra(KEY_DES);
                String lat = data.getStringExtra(KEY_LAT);
                String lng = data.getStringExtra(KEY_LNG);
                Log.i("result", des);

                // Type 1 fills the start address and its coordinates; any other type fills the end
                // address.
                if (type.equals("1")) {
                    tvStart.setText(des);
                    lng1 = lng;
                    lat1 = lat;
                } else {
                    tvEnd.setText(des);
                    lng2 = lng;
                    lat2 = lat;

                }
            }
        }

    }
}
