/*
 * Shows the user's orders in five swipeable tabs. initFragment first builds one OrderListFragment
 * for each entry in mTitles. MyFragmentAdapter then feeds that list to the ViewPager, and the
 * SlidingTabLayout is bound to the same pager and titles, so tab i, page i and mTitles[i] always
 * line up.
 */
package com.example.asus.gbzhitong.home.activity;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.fragment.MyFragmentAdapter;
import com.example.asus.gbzhitong.home.fragment.OrderListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.slidingtabLayoutType)
    SlidingTabLayout mSlidingtabLayoutType;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Filled by initFragment before the adapter is built. Every entry is a fresh OrderListFragment
     * created without arguments, so the five pages differ only by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "全部", "待付款", "待发货", "待收货", "已完成"
    };
    private MyFragmentAdapter mAdapter;

    @Override
    protected void initView() {
        initFragment();

        mAdapter = new MyFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mSlidingtabLayoutType.setViewPager(mViewPager, mTitles, this, mFragments);
        mSlidingtabLayoutType.setCurrentTab(0);
    }

    private void initFragment() {
        for (int i = 0; i < mTitles.length; i++) {
            OrderListFragment fragment = new OrderListFragment();
            mFragments.add(fragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
