/*
 * Serves fragments from a caller-supplied list and titles from a parallel array, both indexed by
 * position. It reports POSITION_NONE for every page and saves no state, so a data-set change
 * rebuilds all pages and no fragment state is kept for restoration.
 */
package com.example.asus.gbzhitong.base;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CommPagerAdapter extends FragmentStatePagerAdapter {

    //FragmentPagerAdapter:不适合有多个页面的应用，因此，适用于静态的固定页面。因为他只关注，当前页面，相邻页面保存在内存中，但同时其他界面就被ViewPager销毁了，所以占用内存更小。
    //FragmentStatePagerAdapter:适合用于有大量页面的应用，因为它只是保存当前，相邻视图的页面View，而其它界面的View都被会被销毁
    private ArrayList<? extends Fragment> items;

    private String[] mTitles;
    private ArrayList<Fragment> mFragmentList;

    public CommPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> items, String[] titles) {
        super(fm);
        this.items = items;
        this.mTitles = titles;
        // This is the same list object, only cast, so edits made through getFragmentList change
        // what the adapter serves.
        mFragmentList=(ArrayList<Fragment>)items;
    }


    @Override
    public int getCount() {  //仅返回分页数量
        // Both branches give items.size(), so an empty list yields 0 and a null list throws.
        return items.size() == 0 ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) { //返回指定位置的分页内容，ViewPager需要展示这个对象
        return items.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as items, or this throws
        // ArrayIndexOutOfBoundsException.
        return this.mTitles[position];
    }


    public ArrayList<Fragment> getFragmentList() {
        return mFragmentList;
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public Parcelable saveState() {
        return null;
    }

}
