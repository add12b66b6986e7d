package com.pelritix.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments of an activity. It remembers the ViewPager it is shown
 * in, so the page can be switched through the adapter.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> mFragmentSet = new ArrayList<>();
    private ViewPager mViewPager;
    private int mPendingItem = -1;

    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    public void addFragment(F fragment) {
        mFragmentSet.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
        if (container instanceof ViewPager) {
            mViewPager = (ViewPager) container;
            if (mPendingItem >= 0) {
                final ViewPager pager = mViewPager;
                final int item = mPendingItem;
                mPendingItem = -1;
                pager.post(() -> pager.setCurrentItem(item, false));
            }
        }
    }

    /** Shows page item, without the scroll animation. */
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            mPendingItem = item;
            return;
        }
        mViewPager.setCurrentItem(item, false);
    }
}
