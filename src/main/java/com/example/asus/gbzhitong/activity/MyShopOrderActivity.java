/*
 * Order-list screen that pages through five order fragments under a sliding tab bar, one fragment
 * for each title in mTitles. initView reads longitude, latitude and type from the launching
 * intent, builds the fragments, connects them to the pager and the tab layout, and then opens the
 * tab that type names. Selecting a tab pushes a status code and the stored location into that
 * tab's fragment and calls its onResume directly. The order of mFragments, of mTitles and of the
 * position checks must match, since each is looked up by index.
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
import com.example.asus.gbzhitong.home.fragment.OrderFinishListFragment;
import com.example.asus.gbzhitong.home.fragment.OrderInProgressListFragment;
import com.example.asus.gbzhitong.home.fragment.OrderMealsListFragment;
import com.example.asus.gbzhitong.home.fragment.OrderPayListFragment;
import com.example.asus.gbzhitong.home.fragment.OrderWaitCommentListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MyShopOrderActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.slidingtabLayoutType)
    SlidingTabLayout mSlidingtabLayoutType;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    OrderMealsListFragment fragment1;
    OrderPayListFragment fragment2;
    OrderInProgressListFragment fragment3;
    OrderWaitCommentListFragment fragment4;
    OrderFinishListFragment fragment5;
    /**
     * Filled by initFragment in tab order; the adapter and the tab layout index into this list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyFragmentAdapter mAdapter;
    private final String[] mTitles = {
            "全部", "待支付", "进行中", "待评价", "已完成"
    };
    String longitude;
    String latitude;
    /**
     * Tab to open first, as a one-based string from "1" to "5"; null, empty or any other value
     * keeps the first tab.
     */
    String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order;
    }

    @Override
    protected void initView() {
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        type = getIntent().getStringExtra("type");
        // Must run before any fragment setter below, because the fragment fields stay null until
        // it does.
        initFragment();
        // Only the first fragment gets the location at start; each of the others receives it when
        // its tab is selected.
        fragment1.setLongitude(longitude);
        fragment1.setLatitude(latitude);
        mAdapter = new MyFragmentAdapter(this.getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mSlidingtabLayoutType.setViewPager(mViewPager, mTitles, this, mFragments);
        mSlidingtabLayoutType.setCurrentTab(0);
        // Example: type "3" selects index 2, the in-progress tab, and sets that fragment's status
        // to "2"; for every later tab the status is its index as a string, and the first tab gets
        // no status here.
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
            } else if (type.equals("5")) {
                mSlidingtabLayoutType.setCurrentTab(4);
                mViewPager.setCurrentItem(4);
                fragment5.setStatus("4");
            }
        }
        // Each branch sets status and location, then calls onResume by hand, so whatever the
        // fragment does on resume runs again with these values on every selection; the first tab
        // gets a single space as its status.
        mSlidingtabLayoutType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                } else if (position == 4) {
                    fragment5.setStatus("4");
                    fragment5.setLongitude(longitude);
                    fragment5.setLatitude(latitude);
                    fragment5.onResume();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Creates the five fragments and appends them in the same order as mTitles, which is the order
     * the tab positions expect.
     */
    private void initFragment() {
        fragment1 = new OrderMealsListFragment();
        fragment2 = new OrderPayListFragment();
        fragment3 = new OrderInProgressListFragment();
        fragment4 = new OrderWaitCommentListFragment();
        fragment5 = new OrderFinishListFragment();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
        mFragments.add(fragment5);
    }
}
