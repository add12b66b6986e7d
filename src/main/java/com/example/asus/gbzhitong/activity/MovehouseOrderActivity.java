/*
 * Lists house-moving orders under three sliding tabs, each backed by its own MoveOrderListFragment
 * in one ViewPager. initView builds the fragments, attaches them through MyFragmentAdapter and the
 * tab layout, and gives the first one status "1". Selecting a tab gives that tab's fragment its
 * status code and calls its onResume by hand: tab 0 gets "1", tab 1 gets "3" and tab 2 gets "4".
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
import com.example.asus.gbzhitong.home.fragment.MoveOrderListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MovehouseOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are matched to mFragments by index, so their order has to follow the add order in
     * initFragment.
     */
    private final String[] mTitles = {
            "进行中", "已完成 ",
            "已取消"
    };
    private MyFragmentAdapter mAdapter;
    @BindView(R.id.slidingtabLayoutType)
    SlidingTabLayout mSlidingtabLayoutType;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    MoveOrderListFragment fragment1, fragment2, fragment3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_order;
    }

    @Override
    protected void initView() {
        initFragment();
        mAdapter = new MyFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mSlidingtabLayoutType.setViewPager(mViewPager, mTitles, this, mFragments);
        mSlidingtabLayoutType.setCurrentTab(0);
        // The select listener fires only on a later tab change, so the first tab's status is set
        // directly here.
        fragment1.setStatus("1");
        //点击指定Table
        mSlidingtabLayoutType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    fragment1.setStatus("1");
                    // setStatus comes before onResume so that the fragment's resume work sees the
                    // new status.
                    fragment1.onResume();
                } else if (position == 1) {
                    fragment2.setStatus("3");
                    fragment2.onResume();
                } else if (position == 2) {
                    fragment3.setStatus("4");
                    fragment3.onResume();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The order in which fragments are added fixes the tab positions that onTabSelect relies on.
     */
    private void initFragment() {
        fragment1 = new MoveOrderListFragment();
        fragment2 = new MoveOrderListFragment();
        fragment3 = new MoveOrderListFragment();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
