/*
 * Shows a nearby-shops screen: a horizontal strip of discount shops above four tabbed list pages
 * in a ViewPager, plus an address label and a search bar. initView builds the strip and the pager,
 * then starts location: showGPSContacts checks the GPS provider and the fine-location permission
 * and asks LocationTask for a single fix, which arrives in onLocationGet and is kept in the
 * latitude and longitude fields and in HCFPreference. Those fields are passed as strings to the
 * search screen, whose keyword returns through onActivityResult under request code 1. If GPS is
 * off, the system settings screen opens, and coming back from it with GPS on runs the check again.
 */
package com.example.asus.gbzhitong.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.example.asus.gbzhitong.activity.SearchGoodsActivity;
import com.example.asus.gbzhitong.bean.ShopBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.fragment.MyFragmentAdapter;
import com.example.asus.gbzhitong.home.adapter.CollectListAdapter;
import com.example.asus.gbzhitong.home.adapter.DiscountShopListAdapter;
import com.example.asus.gbzhitong.home.fragment.GoodsListFragment;
import com.example.asus.gbzhitong.home.fragment.ShopListFragment;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SurroundingShopsActivity extends BaseActivity implements OnLocationGetListener, GeocodeSearch.OnGeocodeSearchListener {

    Unbinder unbinder;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.slidingtabLayoutType)
    SlidingTabLayout mSlidingtabLayoutType;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private MyFragmentAdapter mAdapter;
    private CollectListAdapter adapter;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private LocationTask mLocationTask;
    private PositionEntity mPositionEntity;
    /**
     * Its listener is this activity, so any geocode result lands in onGeocodeSearched and
     * overwrites latitude and longitude.
     */
    private GeocodeSearch geocoderSearch; // 地理编码
    /**
     * Both stay 0.0 until a fix or geocode result arrives. They are sent to search as string
     * concatenations, so 113.9 becomes "113.9" and the untouched default becomes "0.0".
     */
    private double latitude;
    private double longitude;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles pair with mFragments by index: 0 店铺 is fragment1, 1 商品 is the GoodsListFragment, 2
     * and 3 are the other two ShopListFragments. Both arrays must stay at four entries.
     */
    private final String[] mTitles = {
            "店铺", "商品", "距离", "好评"
    };
    DiscountShopListAdapter discountShopListAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ShopListFragment fragment1;
    GoodsListFragment fragment2;
    ShopListFragment fragment3;
    ShopListFragment fragment4;
    /**
     * Request code for the location settings screen; it must differ from 1, which onActivityResult
     * treats as the search screen.
     */
    private static final int PRIVATE_CODE = 0x0523;

    @Override
    protected void initView() {
        // The list and fragments must exist before the adapter and tab layout are built from
        // mFragments. Location starts last, once tvAddress and the other bound views are ready for
        // the callbacks.
        initList();
        initFragment();
        mAdapter = new MyFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mSlidingtabLayoutType.setViewPager(mViewPager, mTitles, this, mFragments);
        mSlidingtabLayoutType.setCurrentTab(0);
        initLocation();

    }

    private void initList() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            datas.add("item " + i);
        }
        discountShopListAdapter = new DiscountShopListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A horizontal manager makes the discount shops a side-scrolling strip rather than a
        // vertical list.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(discountShopListAdapter);
        //为RecyclerView添加固定的大小
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, this strip does not pass its scroll to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        discountShopListAdapter.setOnItemClickListener(new DiscountShopListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, ShopBean.ListBean bean) {
                // Position and bean are ignored, so each item opens the same detail screen with no
                // extras.
                startActivity(new Intent(SurroundingShopsActivity.this, SurroundingShopsDetailActivity.class));
            }
        });
    }

    private void initFragment() {
        fragment1 = new ShopListFragment();
        fragment2 = new GoodsListFragment();
        fragment3 = new ShopListFragment();
        fragment4 = new ShopListFragment();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_surrounding_shops;
    }


    @OnClick({R.id.iv_mine, R.id.ll_search, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine:
                // Sends a broadcast instead of starting a screen; whichever receiver is registered
                // for this action reads the "gotopage" value "4".
                Intent intent = new Intent("com.example.android.qdkj.myreceiver");
                intent.putExtra("gotopage", "4");
                getActivity().sendBroadcast(intent);
                break;
            // The search row and its text view share one path: both clear the shown keyword and
            // open search with request code 1, so the text stays empty unless search returns
            // result code 100.
            case R.id.ll_search:
                Intent intent2 = new Intent(SurroundingShopsActivity.this, SearchGoodsActivity.class);
                intent2.putExtra("longitude", longitude + "");
                intent2.putExtra("latitude", latitude + "");
                tvSearch.setText("");
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv_search:
                Intent intent3 = new Intent(SurroundingShopsActivity.this, SearchGoodsActivity.class);
                intent3.putExtra("longitude", longitude + "");
                intent3.putExtra("latitude", latitude + "");
                tvSearch.setText("");
                startActivityForResult(intent3, 1);
                break;
            default:
                break;
        }
    }


    private void initLocation() {
        mLocationTask = LocationTask.getInstance(this);
        // The listener has to be set before showGPSContacts may start locating, or the fix would
        // have nowhere to go.
        mLocationTask.setOnLocationGetListener(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        showGPSContacts();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only the first address of a successful search is used; a failure code or an empty or
        // null list leaves the coordinates as they were.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                latitude = address.getLatLonPoint().getLatitude();
                longitude = address.getLatLonPoint().getLongitude();
                HCFPreference.getInstance().setLongtiude(this, longitude + "");
                HCFPreference.getInstance().setLatitude(this, "" + latitude);

            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    @Override
    public void onLocationGet(PositionEntity entity) {
        mPositionEntity = entity;
        // This drops the last character of the city, so "深圳市" shows "深圳". An empty city is
        // shown as it is.
        tvAddress.setText(entity.city.isEmpty() ? entity.city : entity.city.substring(0, entity.city.length() - 1));
        latitude = entity.latitude;
        longitude = entity.longitude;
        HCFPreference.getInstance().setLongtiude(this, longitude + "");
        HCFPreference.getInstance().setLatitude(this, "" + latitude);

        // Latitude and longitude are joined with no separator, so 22.5 and 113.9 log as
        // "经纬度22.5113.9》》》》》》".
        Logger.e("经纬度" + latitude + longitude + "》》》》》》");

        tvAddress.setText(entity.address);
    }

    @Override
    public void onRegecodeGet(PositionEntity entity) {

    }

    //权限码 收索附近位置
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求

    /*定位权限组*/
    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * If the GPS provider is off, the screen falls back to "深圳" with 0.0 coordinates and opens the
     * system location settings. Coming back from settings with GPS on runs this check again from
     * onActivityResult. If GPS is on, it locates once, after a permission check on API 23 and
     * later.
     */
    public void showGPSContacts() {
        LocationManager status = (LocationManager) (this.getSystemService(Context.LOCATION_SERVICE));
        if (status.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (Build.VERSION.SDK_INT >= 23) {
                // Only fine location is checked, though three permissions are requested; the
                // answer comes back in onRequestPermissionsResult under BAIDU_READ_PHONE_STATE.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    mLocationTask.startSingleLocate();
                }
            } else {
                mLocationTask.startSingleLocate();
            }
        } else {
            ToastUtils.showToast(this, "获取定位权限失败");
            tvAddress.setText("深圳");
            longitude = 0.00;
            latitude = 0.00;
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // Result code 100 means the search screen sent back a "keywords" extra; any other
            // result, such as RESULT_CANCELED, leaves the field cleared.
            if (resultCode == 100) {
                //获取搜索关键词。
                String returnkeywords = data.getStringExtra("keywords");
                Log.i("result", returnkeywords);
                tvSearch.setText(returnkeywords);
            }
        } else if (requestCode == PRIVATE_CODE) {
            LocationManager status = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // If the user comes back with GPS still off, nothing happens and the settings screen
            // is not reopened.
            if (status.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSContacts();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fine location is checked again directly instead of reading grantResults, so granting
        // only coarse location starts no fix, and a denial is not asked again.
        if (requestCode == BAIDU_READ_PHONE_STATE
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocationTask.startSingleLocate();
        }
    }

}
