/*
 * Shows two bill pages, unpaid and history, in a ViewPager, with a SlidingTabLayout above it that
 * labels the pages and switches between them.
 */
package com.example.asus.gbzhitong.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.fragment.MyFragmentAdapter;
import com.example.asus.gbzhitong.home.NotPayFragment;
import com.example.asus.gbzhitong.home.fragment.HIstoryFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * describe: 生活缴费
 */
public class LifePayActivity extends BaseActivity {

    @BindView(R.id.slidingtabLayoutType)
    SlidingTabLayout mSlidingtabLayoutType;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyFragmentAdapter mAdapter;
    private NotPayFragment mFragment1;
    private HIstoryFragment mFragment2;




    /**
     * Titles are matched to fragments by position, so this array must keep the same order and
     * length as mFragments: 未缴账单 labels NotPayFragment and 历史账单 labels HIstoryFragment.
     */
    private final String[] mTitles = {
            "未缴账单", "历史账单"
    };




    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_pay;
    }

    @Override
    protected void initView() {
        // The fragment list must be filled before the adapter is built from it; both the pager and
        // the tab strip then start on page 0.
        initFragment();
        mAdapter = new MyFragmentAdapter(getSupportFragmentManager(),mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mSlidingtabLayoutType.setViewPager(mViewPager, mTitles, this, mFragments);
        mSlidingtabLayoutType.setCurrentTab(0);

    }

    private void initFragment() {
        mFragment1 = new NotPayFragment();
        mFragment2 = new HIstoryFragment();
        mFragments.add(mFragment1);
        mFragments.add(mFragment2);
    }


}
