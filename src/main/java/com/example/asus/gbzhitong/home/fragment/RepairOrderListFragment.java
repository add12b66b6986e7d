/*
 * Hosts five repair-order tabs, one per title, each a separate RepairListFragment shown in a
 * ViewPager under a SlidingTabLayout. initView builds the fragments first, then the adapter, then
 * ties the tab strip to the pager and selects the first tab. The back icon finishes the hosting
 * activity.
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

import java.util.ArrayList;

public class RepairOrderListFragment extends MyFragment {


    Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.slidingtabLayoutType)
    SlidingTabLayout mSlidingtabLayoutType;
    private MyFragmentAdapter mAdapter;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * initFragment fills this list to the same length as mTitles, so each tab index has a page.
     * The adapter and the tab layout share this list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "全部", "待报价", "已报价", "服务中", "已完成"
    };
    @Override
    protected int getLayout() {
        return R.layout.repair_list_layout;
    }

    /**
     * Nothing is fetched at this level.
     */
    @Override
    protected void requestData() {
    }

    @Override
    protected void initView() {
        // The fragments must exist before the adapter and tab layout are given the list.
        initFragment();
        // The child fragment manager keeps the tab pages owned by this fragment rather than by the
        // activity.
        mAdapter = new MyFragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mSlidingtabLayoutType.setViewPager(mViewPager, mTitles, getActivity(), mFragments);
        mSlidingtabLayoutType.setCurrentTab(0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // the unbinder field is never assigned in this class
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initFragment() {
        for (int i = 0; i < mTitles.length; i++) {

            mFragments.add(new RepairListFragment());

        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        getActivity().finish();
    }
}
