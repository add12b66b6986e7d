/*
 * Hosts five GhListFragment pages in a ViewPager with a sliding tab strip, one page per order
 * status. Page index i maps to status "i+1". Both the page-change listener and the tab-select
 * listener set that status on the matching page and call its onResume directly, which makes it
 * fetch again. initView builds the pages and wires the pager and tabs; requestData does nothing.
 * The back icon closes the host activity.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.fragment.MyFragmentAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class GhOrderListFragment extends MyFragment {
    @BindView(R.id.slidingtabLayoutType)
    SlidingTabLayout mSlidingtabLayoutType;
    private MyFragmentAdapter mAdapter;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Titles are in page order; title i belongs to the page whose status is "i+1".
     */
    private final String[] mTitles = {"待报价", "待付款 ", "待发货", "待收货", "已完成"};
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * The pages are kept as fields so the listeners can set each one's type and make it reload.
     */
    GhListFragment fragment1, fragment2, fragment3, fragment4, fragment5;

    @Override
    protected void requestData() {


    }

    @Override
    protected void initView() {
        initFragment();
        // Pages are nested in this fragment, so they are managed by the child fragment manager.
        mAdapter = new MyFragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // Links the tab strip to the pager so that tabs and pages stay in step.
        mSlidingtabLayoutType.setViewPager(mViewPager, mTitles, getActivity(), mFragments);
        mSlidingtabLayoutType.setCurrentTab(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, swiping to page 2 sets fragment3's type to "3", and its onResume
                // then fetches orders with status "3".
                if (position == 0) {
                    fragment1.setType("1");
                    fragment1.onResume();

                } else if (position == 1) {
                    fragment2.setType("2");
                    fragment2.onResume();
                } else if (position == 2) {
                    fragment3.setType("3");
                    fragment3.onResume();
                } else if (position == 3) {
                    fragment4.setType("4");
                    fragment4.onResume();
                } else if (position == 4) {
                    fragment5.setType("5");
                    fragment5.onResume();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mSlidingtabLayoutType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap uses the same index-to-status mapping as a swipe.
                if (position == 0) {
                    fragment1.setType("1");
                    fragment1.onResume();

                } else if (position == 1) {
                    fragment2.setType("2");
                    fragment2.onResume();
                } else if (position == 2) {
                    fragment3.setType("3");
                    fragment3.onResume();
                } else if (position == 3) {
                    fragment4.setType("4");
                    fragment4.onResume();
                } else if (position == 4) {
                    fragment5.setType("5");
                    fragment5.onResume();
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Creates the five pages in title order. Only fragment1 gets its type here; each of the others
     * keeps GhListFragment's default "1" until its page is selected.
     */
    private void initFragment() {
        fragment1 = new GhListFragment();
        fragment2 = new GhListFragment();
        fragment3 = new GhListFragment();
        fragment4 = new GhListFragment();
        fragment5 = new GhListFragment();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        mFragments.add(fragment4);
        mFragments.add(fragment5);
        fragment1.setType("1");

    }

    @Override

    protected int getLayout() {
        return R.layout.gh_list_layout;
    }

    Unbinder unbinder;

    /**
     * The back icon finishes the whole host activity, not just this fragment.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        getActivity().finish();
    }
}
