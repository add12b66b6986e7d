/*
 * Runs a nearby-shops screen made of a horizontal discount-shop strip, a horizontal keyword-tag
 * strip, four tabbed list pages in a ViewPager, and a cart badge. initView builds the lists and
 * pages and then starts location. If GPS is on, one fix is requested, after a runtime permission
 * grant on API 23 and up; if GPS is off, the system location settings open and their return
 * repeats the check. Location callbacks write latitude and longitude both to fields and to
 * HCFPreference, and the nearby-shop and discount requests read those fields, using fixed fallback
 * coordinates while they are zero. Each onResume reloads the cart and recounts the badge from the
 * goods lists of each cart group.
 */
package com.example.asus.gbzhitong.fragment;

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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.androidkun.xtablayout.XTabLayout;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.LocationTask;
import com.example.asus.gbzhitong.OnLocationGetListener;
import com.example.asus.gbzhitong.PositionEntity;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.SearchGoodsActivity;
import com.example.asus.gbzhitong.base.CommPagerAdapter;
import com.example.asus.gbzhitong.bean.CarData;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ShopBean;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.activity.ClassifyActivity;
import com.example.asus.gbzhitong.home.activity.ShopCouponsActivity;
import com.example.asus.gbzhitong.home.activity.ShoppingCartActivity;
import com.example.asus.gbzhitong.home.activity.SurroundingShopsDetailActivity;
import com.example.asus.gbzhitong.home.adapter.CollectListAdapter;
import com.example.asus.gbzhitong.home.adapter.DiscountShopListAdapter;
import com.example.asus.gbzhitong.home.adapter.TagHomeListAdapter;
import com.example.asus.gbzhitong.home.fragment.GoodsListFragment;
import com.example.asus.gbzhitong.home.fragment.ShopListFragment;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import per.jackor.lib_search.adapter.SearchLayout;

/**
 * Acts as the listener for LocationTask and GeocodeSearch, both wired in initLocation. Among the
 * listener callbacks, only onLocationGet and onGeocodeSearched have bodies and change state.
 */
public class SurroundShopFragment extends MyFragment implements OnLocationGetListener,GeocodeSearch.OnGeocodeSearchListener,SearchLayout.OnSearchClickListener {
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.iv_number)
    TextView ivNumber;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.iv_classify)
    ImageView ivClassify;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewTag)
    RecyclerView tagRecyclerView;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    CommPagerAdapter pagerAdapter;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicatorView;
    /**
     * Holds the cart groups from the last successful getData response. childArray at index i holds
     * the goods of groupArray at index i.
     */
    List<CarData.ListBean> groupArray;
    List<List<CarData.ListBean.GoodsBean>> childArray;
    /**
     * Sum of item quantities across the cart, set by computeNum. It stays 0 until a non-empty cart
     * loads, and it is passed as the "num" extra to the classify and search screens.
     */
    int totalNum;
    private CollectListAdapter adapter;
    private GeocodeSearch geocoderSearch;
    private MyFragmentAdapter mAdapter;
    /**
     * Page order must match mTitles by index, because the pager adapter pairs them positionally.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "店铺","商品", "距离","好评"
    };
    /**
     * The three ShopListFragment pages are separate instances created the same way, with no
     * arguments set here.
     */
    ShopListFragment fragment1;
    GoodsListFragment fragment2;
    ShopListFragment fragment3;
    ShopListFragment fragment4;
    DiscountShopListAdapter discountShopListAdapter;
    TagHomeListAdapter tagLstAdapter;
    /**
     * Request code for the runtime permission dialog; onRequestPermissionsResult matches on it.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求
    /**
     * Request code for the location-settings screen; onActivityResult matches on it.
     */
    private static final int PRIVATE_CODE = 1315;//开启GPS权限
    /**
     * Zero means no fix yet. The request builders substitute fallback coordinates for zero, and
     * showGPSContacts resets both to zero when GPS is off.
     */
    private double latitude;
    private double longitude;
    private PositionEntity mPositionEntity;
    private LocationTask mLocationTask;

    @Override
    protected int getLayout() {
        return R.layout.activity_surrounding_shop;
    }

    @Override
    public void requestData() {
        initData();
    }

    /**
     * Both requests read latitude and longitude at call time, so if no fix has arrived yet they
     * send the fallback coordinates.
     */
    private void initData() {
        //获取临近商家
        getNearByData(1,"","");
        //折扣店铺数据
        getDiscountshop(1,"","");
        //底部效果
        setAppbarLayoutPercent();
    }

    @Override
    protected void initView() {
        // Both must run before the pager adapter is built, because the adapter is handed
        // mFragments and the RecyclerViews need their adapters before data arrives.
        initList();
        initFragment();
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // Runs after setAdapter so the tabs take their titles from the adapter's mTitles.
        tabLayout.setupWithViewPager(mViewPager);
        initLocation();
        // The address label comes from stored preferences, not from the location fix obtained
        // below.
        tvAddress.setText(HCFPreference.getInstance().getWUYENAME(getActivity()));
        indicatorView.setIndicator("LineSpinFadeLoaderIndicator");
        indicatorView.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart on every resume so the badge reflects changes made elsewhere, for
        // example after returning from ShoppingCartActivity.
        getData();
    }

    private void initList() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }
        // Discount strip: items open SurroundingShopsDetailActivity. Nested scrolling is off, so
        // drags inside the strip are not dispatched to an enclosing scrolling parent.
        discountShopListAdapter = new DiscountShopListAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(discountShopListAdapter);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        discountShopListAdapter.setOnItemClickListener(new DiscountShopListAdapter.OnItemClickListener()
        {
            @Override
            public void onClickValue(int which, ShopBean.ListBean value) {
                Intent intent = new Intent(getActivity(), SurroundingShopsDetailActivity.class);
                // The shop id is sent as a String extra by concatenation.
                intent.putExtra("id",""+value.getId());
                startActivity(intent);
            }
        });

        // Tag strip: it is filled only by the nearby-shop response in getNearByData.
        tagLstAdapter = new TagHomeListAdapter(getActivity());
        LinearLayoutManager tagLinearLayoutManager = new LinearLayoutManager(getActivity());
        tagLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        tagRecyclerView.setLayoutManager(tagLinearLayoutManager);
        tagRecyclerView.setAdapter(tagLstAdapter);
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setNestedScrollingEnabled(false);

    }

    private void initFragment() {
        // Clearing first keeps repeated calls from adding duplicate pages.
        mFragments.clear();
        fragment1 =new ShopListFragment();
        fragment2=new GoodsListFragment();
        fragment3= new ShopListFragment();
        fragment4 = new ShopListFragment();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
    }

    @OnClick({R.id.iv_cart, R.id.iv_classify, R.id.ll_search, R.id.tv_more, R.id.tv_search,R.id.iv_mine})
    public void onViewClicked(View view) {
        // Routes each bound view. Screens that need location get longitude, latitude and totalNum
        // as strings, so before any fix they receive "0.0", "0.0" and "0".
        switch (view.getId()) {
            case R.id.iv_cart:
                Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_mine:
                // Sends a broadcast with gotopage "4" instead of starting an activity; the page
                // switch is left to whatever receiver handles that action.
                Intent intent1 = new Intent("com.example.android.qdkj.myreceiver");
                intent1.putExtra("gotopage", "4");
                getActivity().sendBroadcast(intent1);
                break;
            case R.id.iv_classify:
                Intent intent1s = new Intent(getActivity(), ClassifyActivity.class);
                intent1s.putExtra("longitude", ""+longitude);
                intent1s.putExtra("latitude", ""+latitude);
                intent1s.putExtra("num",""+totalNum);
                startActivity(intent1s);
                break;
            case R.id.ll_search:
                Intent intent2 = new Intent(getActivity(), SearchGoodsActivity.class);
                intent2.putExtra("longitude", ""+longitude);
                intent2.putExtra("latitude", ""+latitude);
                intent2.putExtra("num",""+totalNum);
                // This entry clears the current keyword before searching, while tv_search keeps
                // it. Both use request code 1, so the chosen keyword returns through
                // onActivityResult.
                tvSearch.setText("");
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv_more:
                startActivity(new Intent(getActivity(), ShopCouponsActivity.class));
                break;
            case R.id.tv_search:
                Intent intent3 = new Intent(getActivity(), SearchGoodsActivity.class);
                intent3.putExtra("longitude", ""+longitude);
                intent3.putExtra("latitude", ""+latitude);
                intent3.putExtra("num",""+totalNum);
                startActivityForResult(intent3, 1);
                break;
        }
    }


    private void initLocation() {
        // Registers this fragment so location fixes reach onLocationGet, and so geocode results
        // reach onGeocodeSearched.
        mLocationTask = LocationTask.getInstance(getActivity());
        mLocationTask.setOnLocationGetListener(this);
        //地址逆编码
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        showGPSContacts();
    }

    @Override
    public void onRegecodeGet(PositionEntity mPositionEntity) {

    }


    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only the first address of a successful geocode is used. On any other result code, or on
        // a null or empty list, the coordinates stay unchanged.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                latitude = address.getLatLonPoint().getLatitude();
                longitude = address.getLatLonPoint().getLongitude();
                HCFPreference.getInstance().setLongtiude(getActivity(), "" + longitude);
                HCFPreference.getInstance().setLatitude(getActivity(), "" + latitude);
            }
        }
    }

    @Override
    public void onLocationGet(PositionEntity mPositionEntity) {
        // Overwrites the coordinates but issues no new requests, so lists that have already loaded
        // keep whichever coordinates were current when they were fetched.
        this.mPositionEntity = mPositionEntity;
        latitude = mPositionEntity.latitude;
        longitude = mPositionEntity.longitude;
        //坐标确定，保存到本地
        HCFPreference.getInstance().setLongtiude(getActivity(), "" + longitude);
        HCFPreference.getInstance().setLatitude(getActivity(), "" + latitude);
        Logger.e("经纬度" + latitude + longitude + "》》》》》》");
    }


    //获取GPS获取权限
    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    //获取GPS，并且使用高德地图获取  经纬度
    public void showGPSContacts() {
        // Three outcomes. With GPS on and permission held, or below API 23, a single fix starts at
        // once. With GPS on and no permission, the dialog opens. With GPS off, the coordinates are
        // zeroed and the settings screen opens.
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        //判断是否开启GPS定位
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Below API 23, permissions are granted at install time, so no runtime check is made.
            if (Build.VERSION.SDK_INT >= 23) {
                //判断是否有权限，没权限请求权限，有权限直接执行获取经纬度操作
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // The grant result comes back to onRequestPermissionsResult, which starts
                    // the location fix.
                    requestPermissions(LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    //手动开启定位
                    mLocationTask.startSingleLocate();
                }
            } else {
                //手动开启定位
                mLocationTask.startSingleLocate();
            }
        } else {
            //未开启GPS，跳转到定位设置
            ToastUtils.showToast(getActivity(), "获取定位权限失败");
            // Zeroing makes later requests fall back to the fixed coordinates instead of reusing a
            // stale fix.
            longitude=0;
            latitude=0;
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Returns to onActivityResult with PRIVATE_CODE, whatever the user does in settings.
            startActivityForResult(intent,PRIVATE_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result with result code 100 puts the keyword into tvSearch. getNearByData sends
        // that text as its keywords parameter, but no request is issued here.
        if (requestCode == 1 && resultCode==100) {
            String result=  data.getStringExtra("keywords");
            Log.i("result",result);
            tvSearch.setText(result);
        } else if (requestCode == PRIVATE_CODE) {
            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // If GPS is now on, showGPSContacts runs again and goes through the permission path.
            // If it is still off, nothing happens, so the settings screen is not reopened in a
            // loop.
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGPSContacts();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission state is read fresh rather than from grantResults. A denial does nothing,
        // and location stays at zero.
        if (requestCode == BAIDU_READ_PHONE_STATE
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocationTask.startSingleLocate();
        }
    }

    /***
     * 折扣店铺
     */
    private void getDiscountshop(final int page_index, String extra1, String extra2) {
        // Loads one page of discount shops. Page 1 replaces the strip's data through setData, and
        // any other page goes to refreshData. The keyword is always empty for this list.
        String url ="https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=discountShop";
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> params = new HashMap<String, String>();
        // An exact coordinate of 0 also triggers the fallback, because zero doubles as "unknown".
        params.put("lat", latitude == 0 ? "22.601119" : "" + latitude);
        params.put("lng", longitude == 0 ? "114.122455" : "" + longitude);
        params.put("page",String.valueOf(page_index));
        params.put("keywords","");
        getNet.setRequestListener(new GetNet.RequestListener() {

            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功",json);
                Gson gson=new Gson();
                // The response is parsed twice: fastjson reads the envelope to check for code 200,
                // then Gson maps the full body to ShopBean. Any other code shows the server's
                // message.
                HttpResult httpResult = JSON.parseObject(json, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    ShopBean shopBean = gson.fromJson(json, ShopBean.class);
                    List<ShopBean.ListBean> list = shopBean.getList();
                    if (list != null) {
                        Log.i("list长度", "" + list.size());
                        if (list.size() >= 0) {
                            if (page_index == 1) {
                                Log.i("setData", "" + list.size());
                                discountShopListAdapter.setData(list);
                                Log.i("page_index", "" + list.size());
                            } else
                                discountShopListAdapter.refreshData(list);
                        }
                    }
                } else {
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                // Returns early when the fragment is detached, so no toast or resource lookup runs
                // without a host.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }

        });
        getNet.getRequestJsonData(url, params);
    }

    /***
     * 临近商家，更新标签列表
     */
    private void getNearByData(final int page_index, String extra1, String extra2) {
        // Fetches nearby shops filtered by the search keyword, but only the key_words tag list
        // from the response is used; the shop list itself is only logged. Both page branches pass
        // the tags to the tag adapter in the same way.
        String url ="https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=shopList";
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lat", latitude == 0 ? "22.601119" : "" + latitude);
        params.put("lng", longitude == 0 ? "114.122455" : "" + longitude);
        params.put("page",String.valueOf(page_index));
        params.put("keywords",tvSearch.getText().toString());
        getNet.setRequestListener(new GetNet.RequestListener() {

            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // The loading dialog is hidden in parseData or parseErrorData.
                showDialog("加载中");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功",json);
                // The dialog is hidden before the code check, so a non-200 reply also dismisses
                // it.
                hideDialog();
                Gson gson=new Gson();
                // Same two-stage parse as the discount request: fastjson reads the envelope, and
                // Gson reads the body into ShopBean.
                HttpResult httpResult = JSON.parseObject(json, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    ShopBean shopBean = gson.fromJson(json, ShopBean.class);
                    List<ShopBean.ListBean> list = shopBean.getList();
                    if (list != null) {
                        Log.i("list长度", "" + list.size());
                        if (list.size() >= 0) {
                            if (page_index == 1) {
                                Log.i("setData", "" + list.size());
                                Log.i("page_index", "" + list.size());
                                List<ShopBean.KeyWordsBean> tagList = shopBean.getKey_words();
                                tagLstAdapter.setData(tagList);
                            }
                            else {
                                List<ShopBean.KeyWordsBean> tagList = shopBean.getKey_words();
                                tagLstAdapter.setData(tagList);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                if (getActivity() == null || getView() == null) {
                    return;
                }
                hideDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }

        });
        getNet.getRequestJsonData(url, params);

    }

    /***
     * 购物车列表
     */
    private void getData() {
        // The login token is appended to the URL, and the single-argument request is used because
        // there are no form parameters.
        String url ="https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=checkout&token="+HCFPreference.getInstance().getToken(getActivity());
        GetNet getNet = new GetNet(getActivity());
        getNet.setRequestListener(new GetNet.RequestListener() {

            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // The spinner shown in initView stays visible until a cart response or a network
                // error hides it.
                indicatorView.show();
            }

            @Override
            public void parseData(String json) {
                Log.i("获取购物车列表成功",json);
                // Hides the spinner before parsing, so it also disappears when the server returns
                // an error code.
                indicatorView.hide();
                Gson gson=new Gson();
                HttpResult httpResult = JSON.parseObject(json, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    CarData carData = gson.fromJson(json, CarData.class);
                    groupArray = carData.getList();
                    // Rebuilt from scratch on each response, so goods lists from earlier loads are
                    // never counted twice.
                    childArray = new ArrayList<>();
                    if (groupArray != null && groupArray.size() > 0) {
                        for (CarData.ListBean zd : groupArray) {
                            childArray.add(zd.getGoods());
                        }
                        // Counts the items before the badge is shown, so the badge displays the
                        // new total.
                        computeNum();
                        //设置数量
                        ivNumber.setVisibility(View.VISIBLE);

                    }else {
                        // For an empty cart the total is zeroed and the badge hidden, but the
                        // badge text keeps its previous value while hidden.
                        totalNum = 0;
                        ivNumber.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                if (getActivity() == null || getView() == null) {
                    return;
                }
                        indicatorView.hide();
                        ToastUtils.showToast(getActivity(), getString(R.string.net_error));
                    }

            @Override
            public void parseCacheData(String json) {

            }

        });
        getNet.getRequestJsonData(url);
    }
    /**
     * Sums each goods entry's number string parsed as an integer, across every group. For example,
     * groups holding quantities "2" and "1", and "3", give 6, which is shown as "6". A non-numeric
     * number string throws NumberFormatException. When childArray is empty, totalNum and the badge
     * text are left unchanged.
     */
    public void computeNum() {
        int num = 0;
        if (childArray != null & childArray.size() > 0) {
            for (List<CarData.ListBean.GoodsBean> carData : childArray) {
                for (CarData.ListBean.GoodsBean shop : carData) {
                    num = num + Integer.valueOf(shop.getNumber());
                }
            }
            totalNum = num;
            ivNumber.setText("" + totalNum);

        }

    }

    /**
     * Shows the divider view once the app bar has collapsed past 80 percent of its scroll range.
     * With a range of 500, an offset of -450 gives 0.9 and the view is visible; an offset of -300
     * gives 0.6 and the view is hidden. A range of 0 yields NaN, the comparison is false, and the
     * view stays hidden. Each call adds another listener.
     */
    private void setAppbarLayoutPercent() {
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() > 0.8) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reverse-geocode results are ignored; the address label is set from preferences in initView.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }


    /**
     * Keyword clicks from SearchLayout do nothing here; searching goes through the ll_search and
     * tv_search clicks.
     */
    @Override
    public void onSearchClick(String keyword) {

    }

}
