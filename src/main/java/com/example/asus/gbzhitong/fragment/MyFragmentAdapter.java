/*
 * Serves a pager's fragments from a list given at construction. Each position maps straight to a
 * list index, and the count is the list's size.
 */
package com.example.asus.gbzhitong.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so later changes to the caller's list change what the adapter reports.
     */
    private final List<Fragment> mFragments;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
