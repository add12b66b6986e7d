/*
 * Shows an AMap map inside a fragment, centers it on a single high-accuracy location fix and keeps
 * one marker at the point where the camera comes to rest. The fragment is its own LocationSource:
 * setUpMap registers it with the map and turns on the location layer. The map then calls activate
 * and deactivate to hand over and withdraw the listener that draws the location dot. Fixes arrive
 * in onLocationChanged, which forwards them to that listener and moves the camera, and each
 * finished camera move redraws the marker in onCameraChangeFinish. The MapView is driven through
 * its create, resume, pause, save and destroy steps by the matching fragment callbacks.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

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
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.example.asus.gbzhitong.R;

public class MapFragment extends Fragment implements LocationSource, AMapLocationListener, AMap.OnCameraChangeListener {

    Unbinder unbinder;
    View mView;
    /**
     * Shared instance handed out by newInstance; onDestroy clears it only when the destroyed
     * fragment is this same instance.
     */
    private static MapFragment fragment;
    /**
     * Builds the instance lazily under a class lock, with a second null check so that concurrent
     * first calls still create only one; after onDestroy clears it, the next call builds a fresh
     * fragment.
     */
    public static Fragment newInstance() {
        if (fragment == null) {
            synchronized ( MapFragment.class) {
                if (fragment == null) {
                    fragment = new MapFragment();
                }
            }
        }
        return fragment;
    }
    /**
     * 用于显示地图组件
     */
    private MapView mapView;
    /**
     * AMap是地图对象
     */
    private AMap aMap;
    /**
     * 位置变化监听器
     */
    private OnLocationChangedListener mListener;
    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient mLocationClient;
    /**
     * Last known point, set from each successful fix and overwritten by the camera target after
     * every finished move.
     */
    private LatLng latlng;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view and map are built once and kept in mView, so a later onCreateView on
        // the same instance reuses them and skips mapView.onCreate and initView.
        if (mView == null) {
            mView = inflater.inflate(R.layout.map_home, container, false);
            mapView = mView.findViewById(R.id.map_local);
            mapView.onCreate(savedInstanceState);
            initView();
        }
        // A reused view can still be attached to the container of an earlier view cycle, and
        // Android refuses to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("onSaveInstanceState", mapView + ":onSaveInstanceState");
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any pending fix while paused; the client itself stays alive and is destroyed only
        // in deactivate or onDestroy.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();

    }

    @Override
    public void onDestroy() {
        // The check keeps the destruction of an older instance from dropping a newer shared one.
        if (fragment == this) {
            fragment = null;
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Map setup runs only on the first call, while aMap is still null, but location is started on
     * every call.
     */
    private void initView() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            setUpMap();
        }
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Creates the location client only if none exists yet, configured for one fix in high-accuracy
     * mode, so each start delivers a single result to onLocationChanged.
     */
    private void setUpMap() {
        //初始化定位
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getContext());
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 高精度定位模式
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();//启动定位
        }
        //自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.red_bg));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.BLACK);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(1);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        //设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
    }


    //定位回调监听
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are dropped while no listener is held, which is before activate and after
        // deactivate.
        if (mListener != null && amapLocation != null) {
            // An error code of 0 marks a usable fix: it goes to the map's listener to draw the
            // dot, and the camera flies there at zoom 14 over 1000 ms; any other code is only
            // logged with its code and message.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14), 1000, null);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);

            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // After every camera move ends, the map is cleared and one marker is placed at the new
        // center, so panning twice leaves only the second center marked.
        latlng = cameraPosition.target;
        aMap.clear();
        aMap.addMarker(new MarkerOptions().
                position(latlng));
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Called by the map once the location layer is on; it keeps the listener and starts a fix.
        mListener = listener;
        // Builds a client with the same one-shot, high-accuracy options as setUpMap when none
        // exists, for example after deactivate has destroyed the previous one.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getContext());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
        }
        // 启动定位
        mLocationClient.startLocation();

    }

    @Override
    public void deactivate() {
        // Drops the listener first so that late fixes are ignored, then stops and destroys the
        // client and nulls it so that the next activate creates a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }
}
