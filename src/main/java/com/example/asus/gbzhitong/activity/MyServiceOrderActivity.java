/*
 * Four-tab list of convenience-service orders, each tab backed by a different fragment class. An
 * optional "type" intent extra chooses the opening tab and presets that fragment's status. Tab
 * selection later pushes status and coordinates into the chosen fragment and calls its onResume
 * directly. longitude and latitude come from the intent and are passed on unchanged.
 */
package com.example.asus.gbzhitong.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.fragment.MyFragmentAdapter;
import com.example.asus.gbzhitong.home.fragment.OrderServiceInProgressListFragment;
import com.example.asus.gbzhitong.home.fragment.OrderServiceListFragment;
import com.example.asus.gbzhitong.home.fragment.OrderServicePayListFragment;
import com.example.asus.gbzhitong.home.fragment.OrderServiceWaitCommentListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 便民服务订单
 */
public class MyServiceOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    // ViewPager滑动页卡条目
    @BindView(R.id.slidingtabLayoutType)
    SlidingTabLayout mSlidingtabLayoutType;
    // 承载页卡视图的视图
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index-aligned with mFragments and with the positions handled in onTabSelect.
     */
    private final String[] mTitles = {"全部", "待支付", "进行中", "待评价"};
    private MyFragmentAdapter mAdapter;
    OrderServiceListFragment fragment1;
    OrderServicePayListFragment fragment2;
    OrderServiceInProgressListFragment fragment3;
    OrderServiceWaitCommentListFragment fragment4;
    String longitude;
    String latitude;
    String type;

    @Override
    protected void initView() {

        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        type = getIntent().getStringExtra("type");
        initFragment();
        // Only the first fragment receives coordinates here. The others get them when their tab is
        // selected.
        fragment1.setLongitude(longitude);
        fragment1.setLatitude(latitude);
        mAdapter = new MyFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mSlidingtabLayoutType.setViewPager(mViewPager, mTitles, this, mFragments);
        mSlidingtabLayoutType.setCurrentTab(0);

        // Type n selects tab n-1; for types "2" to "4" it also sets status n-1, so "3" opens tab 2
        // with fragment3 status "2". A null, empty or unknown type leaves tab 0 selected. The
        // listener is registered only below, so these selections do not trigger onTabSelect, and
        // the preset fragment receives no coordinates here.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                mSlidingtabLayoutType.setCurrentTab(0);
                mViewPager.setCurrentItem(0);
            } else if (type.equals("2")) {
                mSlidingtabLayoutType.setCurrentTab(1);
                mViewPager.setCurrentItem(1);
                fragment2.setStatus("1");
            } else if (type.equals("3")) {
                mSlidingtabLayoutType.setCurrentTab(2);
                mViewPager.setCurrentItem(2);
                fragment3.setStatus("2");
            } else if (type.equals("4")) {
                mSlidingtabLayoutType.setCurrentTab(3);
                mViewPager.setCurrentItem(3);
                fragment4.setStatus("3");
            }

        }


        mSlidingtabLayoutType.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Position 0 sends a single-space status, and position n from 1 to 3 sends the
                // string n, the same values the type switch above uses.
                if (position == 0) {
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
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * The order of the adds fixes each fragment's tab position, matching mTitles and the type
     * mapping in initView.
     */
    private void initFragment() {
        fragment1 = new OrderServiceListFragment();
        fragment2 = new OrderServicePayListFragment();
        fragment3 = new OrderServiceInProgressListFragment();
        fragment4 = new OrderServiceWaitCommentListFragment();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
    }
}
