/*
 * Hosts five order-list tabs over a ViewPager. Every tab is an OrderMealsListFragment instance,
 * told apart only by the status string pushed into it when its tab is selected. initView reads
 * longitude and latitude from the intent and builds the fragments first, because every later step
 * dereferences them. It then wires the adapter and the SlidingTabLayout. The tab listener sets
 * status and coordinates on the chosen fragment, then calls its onResume directly instead of
 * waiting for the lifecycle.
 */
package com.example.asus.gbzhitong.activity;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.fragment.MyFragmentAdapter;
import com.example.asus.gbzhitong.home.fragment.OrderMealsListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MyOrdeMealsActivity  extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.slidingtabLayoutType)
    SlidingTabLayout mSlidingtabLayoutType;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index-aligned with mFragments and with the positions handled in onTabSelect. Changing one of
     * them means changing all three.
     */
    private final String[] mTitles = {"全部", "待付款", "待使用", "待评价", "已完成"};
    private MyFragmentAdapter mAdapter;
    OrderMealsListFragment fragment1;
    OrderMealsListFragment fragment2;
    OrderMealsListFragment fragment3;
    OrderMealsListFragment fragment4;
    OrderMealsListFragment fragment5;
    String longitude;
    String latitude;

    @Override
    protected void initView() {
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        initFragment();
        // Only the first fragment gets coordinates up front, and its status is not set here. The
        // other fragments receive coordinates only when their tab is first selected.
        fragment1.setLongitude(longitude);
        fragment1.setLatitude(latitude);
        mAdapter = new MyFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mSlidingtabLayoutType.setViewPager(mViewPager, mTitles, this, mFragments);
        mSlidingtabLayoutType.setCurrentTab(0);
        mSlidingtabLayoutType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    // Status follows the position: position 0 sends a single space, and position n
                    // from 1 to 4 sends the string n. For example, tab 3 ("待评价") sends "3" to
                    // fragment4.
                    fragment1.setStatus(" ");
                    fragment1.setLongitude(longitude);
                    fragment1.setLatitude(latitude);
                    fragment1.onResume();
                } else if (position == 1) {
                    fragment2.setStatus("1");

                    fragment2.setLongitude(longitude);
                    fragment2.setLatitude(latitude);
                    fragment2.onResume();
                } else if (position == 2) {
                    fragment3.setStatus("2");
                    fragment3.setLongitude(longitude);
                    fragment3.setLatitude(latitude);
                    fragment3.onResume();
                } else if (position == 3) {
                    fragment4.setStatus("3");
                    fragment4.setLongitude(longitude);
                    fragment4.setLatitude(latitude);
                    fragment4.onResume();
                } else if (position == 4) {
                    fragment5.setStatus("4");
                    fragment5.setLongitude(longitude);
                    fragment5.setLatitude(latitude);
                    fragment5.onResume();
                }
            }

            // Reselecting the current tab does nothing, so it does not re-run the status update or
            // onResume.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    /**
     * The order of the adds fixes each fragment's tab position, matching mTitles.
     */
    private void initFragment() {
        fragment1 = new OrderMealsListFragment();
        fragment2 = new OrderMealsListFragment();
        fragment3 = new OrderMealsListFragment();
        fragment4 = new OrderMealsListFragment();
        fragment5 = new OrderMealsListFragment();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
        mFragments.add(fragment5);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_meals;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
