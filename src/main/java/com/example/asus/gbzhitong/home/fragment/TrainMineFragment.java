/*
 * Builds a two-tab pager whose pages are two separate FindFamilyEducationFragment instances, with
 * tab titles taken from the titles array. init runs from initView. It creates the pages, links the
 * TabLayout to the ViewPager, sets the titles after the adapter is attached, draws a divider
 * between the tabs and narrows each tab with setTabLine. requestData loads nothing.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.fragment.MyFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TrainMineFragment extends MyFragment {

    Unbinder unbinder;

    private MyFragmentAdapter mAdapter;
    private FindFamilyEducationFragment mFragment1,mFragment2;


    @BindView(R.id.vp_pager)
    ViewPager mViewPager;
    @BindView(R.id.tl_tab)
    TabLayout tabLayout;

    // fragment 数据源
    private ArrayList<Fragment> fragments = new ArrayList<>();
    // 标题
    private String[] titles = { "找家教","推荐老师"};
    @Override
    protected int getLayout() {
        return R.layout.train_mine;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initView() {

        init();
    }

    private void init() {


        mFragment1 = new FindFamilyEducationFragment();
        mFragment2 = new FindFamilyEducationFragment();
        fragments.add(mFragment1);
        fragments.add(mFragment2);

        // TabLayout添加默认TAB
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        //添加TabLayout与ViewPager联动
        tabLayout.setupWithViewPager(mViewPager, false);

        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        mAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        // The titles are set by index only after the adapter is attached, once the tabs match the
        // pager's pages.
        for (int i = 0; i < titles.length; i++) {
            // getTabAt returns null for an index past the tab count, so titles must not outnumber
            // the pages.
            tabLayout.getTabAt(i).setText(titles[i]);//titles为定义的标题
        }
        // 显示添加竖线layout_dividerPadding属性使用该位置
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        // The tab strip is child 0 of the TabLayout. SHOW_DIVIDER_MIDDLE draws the divider only
        // between tabs, and setDividerPadding insets it by 40 px.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(),
                R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(40);

        // Adds a 50 dp margin on each side of every tab; setTabLine converts it to pixels.
        setTabLine(tabLayout,50,50);
        //添加页面选择事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Looks up the private field "slidingTabIndicator" on the exact runtime class. If that class does not
     * declare it, NoSuchFieldException is logged and the tabs keep their default layout.
     */
    public void setTabLine(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
            // This field holds the strip of tab views, and each child is one tab.
            LinearLayout layout = (LinearLayout) tabStrip.get(tabLayout);

            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);

                child.setPadding(0, 0, 0, 0);

                // A width of 0 with weight 1 splits the strip equally among the tabs, and the
                // margins come out of each tab's share.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);

                params.setMarginStart(dip2px(getActivity(), leftDip));

                params.setMarginEnd(dip2px(getActivity(), rightDip));

                child.setLayoutParams(params);

                child.invalidate();

            }

        } catch (NoSuchFieldException e) {

            e.printStackTrace();

            Log.e("RxPermissions", e.toString());

        } catch (IllegalAccessException e) {

            e.printStackTrace();

            Log.e("RxPermissions", e.toString());

        }

    }

    /**
     * Converts dp to whole pixels, rounding to the nearest: 50 dp at density 2.75 gives 137.5 +
     * 0.5 = 138.0, which casts to 138.
     */
    public static int dip2px(Context context, float dpValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);

    }

}
