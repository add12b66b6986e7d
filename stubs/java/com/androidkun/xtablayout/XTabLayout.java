// Stand-in for XTabLayout (com.androidkun.xtablayout): material's TabLayout does the work; this
// adds XTabLayout's own Tab and OnTabSelectedListener types and setTabsFromPagerAdapter.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {
    private TabLayout.OnTabSelectedListener forwarder;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the tabs with one per page of the adapter, titled by its page titles. */
    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
    }

    public void setOnTabSelectedListener(final OnTabSelectedListener listener) {
        if (forwarder != null) removeOnTabSelectedListener(forwarder);
        forwarder = null;
        if (listener == null) return;
        forwarder = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each callback gets a new Tab that holds only the position, unlike XTabLayout,
                // which passes the tab's own Tab object, with its text and other fields.
                listener.onTabSelected(new Tab(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(new Tab(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(new Tab(tab.getPosition()));
            }
        };
        addOnTabSelectedListener(forwarder);
    }

    public static class Tab {
        private final int position;

        Tab(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
