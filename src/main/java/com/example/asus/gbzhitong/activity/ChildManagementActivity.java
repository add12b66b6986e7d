/*
 * Hosts four fragments stacked in one container and switches between them from a radio-group tab
 * bar. initView runs init, which reuses fragments the fragment manager already holds under fixed
 * tags or adds new ones, then shows the needs fragment and hides the others. onCheckedChanged maps
 * the second to fourth tabs to indices 1 to 3 in position and calls currentTabIndex, which hides
 * the fragment at currentTabIndex, shows the one at position and moves the selected flag between
 * tabs. The first tab opens MainActivity instead of switching fragments. fragments and mTabs must
 * be filled by init before any tab change is handled.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.asus.gbzhitong.MainActivity;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.fragment.HomeFragment;
import com.example.asus.gbzhitong.home.fragment.ChildCareNeedsFragment;
import com.example.asus.gbzhitong.home.fragment.MyPublishFragment;
import com.example.asus.gbzhitong.home.fragment.MyUndertakingFragment;

public class ChildManagementActivity extends BaseActivity  implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.main_activity_bars)
    public RadioGroup mainActivityBars;
    @BindView(R.id.main_activity_bar1)
    RadioButton btn_fg_1;
    @BindView(R.id.main_activity_bar2)
    RadioButton btn_fg_2;
    @BindView(R.id.main_activity_bar3)
    RadioButton btn_fg_3;
    @BindView(R.id.main_activity_bar4)
    RadioButton btn_fg_4;
    @BindView(R.id.content)
    FrameLayout content;

    private FragmentManager mFragmentManager;
    private RadioButton[] mTabs;
    private Fragment[] fragments;
    /**
     * Index of the visible fragment and selected tab; it starts at 1 to match the needs fragment
     * that init shows first.
     */
    private int currentTabIndex=1;
    HomeFragment homeFragment;
    ChildCareNeedsFragment childCareNeedsFragment;
    MyUndertakingFragment myUndertakingFragment;
    MyPublishFragment myPublishFragment;

    @Override
    protected void initView() {
        // init has to run before the listener is attached, because currentTabIndex reads the
        // fragments and mTabs arrays that init builds.
        init();
        mainActivityBars.setOnCheckedChangeListener(this);
    }



    public void init() {
        mFragmentManager = getSupportFragmentManager();

        // Looking fragments up by tag first reuses instances the fragment manager restored, so a
        // recreated activity does not add a second copy into the same container.
        homeFragment = (HomeFragment) mFragmentManager.findFragmentByTag("mFragmentHome_fg");
        childCareNeedsFragment = (ChildCareNeedsFragment) mFragmentManager.findFragmentByTag("mFragmentNeeds_fg");
        myUndertakingFragment = (MyUndertakingFragment) mFragmentManager.findFragmentByTag("mFragmentUndertaking_fg");
        myPublishFragment = (MyPublishFragment) mFragmentManager.findFragmentByTag("mFragmentMyPublish_fg");

        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            addFragment(R.id.content, homeFragment, "mFragmentHome_fg");
        }

        if (childCareNeedsFragment == null) {
            childCareNeedsFragment = new ChildCareNeedsFragment();
            addFragment(R.id.content, childCareNeedsFragment, "mFragmentNeeds_fg");
        }

        if (myUndertakingFragment == null) {
            myUndertakingFragment = new MyUndertakingFragment();
            addFragment(R.id.content, myUndertakingFragment, "mFragmentUndertaking_fg");
        }

        if (myPublishFragment == null) {
            myPublishFragment = new MyPublishFragment();
            addFragment(R.id.content, myPublishFragment, "mFragmentMyPublish_fg");
        }
        // Array order defines the tab index (0 home, 1 needs, 2 undertaking, 3 publish) and must
        // line up with the order of mTabs.
        fragments = new Fragment[]{homeFragment,childCareNeedsFragment,myUndertakingFragment,myPublishFragment};
        // commitAllowingStateLoss lets this run even after state has been saved, at the cost of
        // the show and hide being lost if the activity is then restored.
        mFragmentManager.beginTransaction().show(childCareNeedsFragment).hide(homeFragment).hide(myUndertakingFragment).hide(myPublishFragment)
                .commitAllowingStateLoss();

        mTabs = new RadioButton[4];
        mTabs[0] = btn_fg_1;
        mTabs[1] = btn_fg_2;
        mTabs[2] = btn_fg_3;
        mTabs[3] = btn_fg_4;

        mTabs[1].setSelected(true);
    }

    /**
     * Index the user last asked for; it starts at 0 while currentTabIndex starts at 1, so a first
     * press of the second tab sets position to 1, finds it equal to currentTabIndex and changes
     * nothing.
     */
    private int position = 0;

    private void currentTabIndex() {
        // Only acts when the target differs. Example: moving from 1 to 3 hides fragments[1], shows
        // fragments[3], clears mTabs[1], selects mTabs[3] and sets currentTabIndex to 3.
        if (currentTabIndex != position) {
            mTabs[currentTabIndex].setSelected(false);
            mFragmentManager.beginTransaction().hide(fragments[currentTabIndex]).show(fragments[position]).commitAllowingStateLoss();
            mTabs[position].setSelected(true);
            currentTabIndex = position;
        }
    }

    /**
     * 添加view fragment
     *
     * @param resView
     * @param fragment
     */
    protected void addFragment(int resView, Fragment fragment, String tag) {
        // Uses plain commit, unlike the show and hide transactions, so it must run while the
        // activity's state is not yet saved.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(resView, fragment, tag);
        ft.commit();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_activity_bar1:
                // The first tab leaves position and the visible fragment unchanged and only starts
                // MainActivity.
                startActivity(new Intent(this,MainActivity.class));
                break;
            case R.id.main_activity_bar2:
                // Returns early when this tab is already the requested one, so no transaction is
                // built.
                if (position == 1) {
                    return;
                }
                position = 1;
                currentTabIndex();
                break;
            case R.id.main_activity_bar3:
                if (position == 2) {
                    return;
                }
                position = 2;
                currentTabIndex();
                break;
            case R.id.main_activity_bar4:
                if (position == 3) {
                    return;
                }
                position = 3;
                currentTabIndex();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_management;
    }
}
