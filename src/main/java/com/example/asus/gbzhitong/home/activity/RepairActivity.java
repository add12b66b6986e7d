/*
 * Two-tab repair screen. RepairPublishFragment (index 0) and RepairOrderListFragment (index 1)
 * share one container and are switched by hide and show rather than replace. init first looks each
 * fragment up by tag, so instances the FragmentManager kept are reused instead of added twice. It
 * then shows the publish fragment. onCheckedChanged sets position, and currentTabIndex() moves
 * both the tab's selected flag and fragment visibility from currentTabIndex to position.
 */
package com.example.asus.gbzhitong.home.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.fragment.RepairOrderListFragment;
import com.example.asus.gbzhitong.home.fragment.RepairPublishFragment;

public class RepairActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.main_activity_bar1)
    RadioButton btn_fg_1;
    @BindView(R.id.main_activity_bar2)
    RadioButton btn_fg_2;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.main_activity_bars)
    public RadioGroup mainActivityBars;
    private FragmentManager mFragmentManager;
    /**
     * currentTabIndex is the tab now shown and position is the one requested. They are equal again
     * after every switch.
     */
    private int currentTabIndex=0; //当前Fragment下标
    private int position = 0; //点击Fragment下标
    /**
     * Index 0 is the publish fragment and index 1 is the order list. This matches mTabs and the
     * positions set in onCheckedChanged.
     */
    private Fragment[] fragments;
    private RadioButton[] mTabs;
    private RepairPublishFragment repairPublishFragment;
    private RepairOrderListFragment orderListFragment;



    @Override
    protected void initView() {
        init();

        mainActivityBars.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair;
    }

    public void init() {
        mFragmentManager = getSupportFragmentManager();
        orderListFragment = (RepairOrderListFragment) mFragmentManager.findFragmentByTag("mFragmentOrderList_fg");
        repairPublishFragment = (RepairPublishFragment) mFragmentManager.findFragmentByTag("mFragmentRepairPublish_fg");
        if (null == orderListFragment) {
            orderListFragment = new RepairOrderListFragment();
            addFragment(R.id.content, orderListFragment, "mFragmentOrderList_fg");
        }
        if (null == repairPublishFragment) {
            repairPublishFragment = new RepairPublishFragment();
            addFragment(R.id.content, repairPublishFragment, "mFragmentRepairPublish_fg");
        }
        fragments = new Fragment[]{repairPublishFragment,orderListFragment};
        // Starts on the publish tab, matching currentTabIndex 0 and mTabs[0] being selected.
        // commitAllowingStateLoss does not throw if the state has already been saved.
        mFragmentManager.beginTransaction().show(repairPublishFragment).hide(orderListFragment).commitAllowingStateLoss();
        // Tab order matches fragments: mTabs[0] is bar1 and mTabs[1] is bar2.
        mTabs = new RadioButton[2];
        mTabs[0] = btn_fg_1;
        mTabs[1] = btn_fg_2;


        //选择刚进入选中状态
        mTabs[0].setSelected(true);
    }

    private void currentTabIndex() {
        // Skips the transaction when the requested tab is already shown.
        if (currentTabIndex != position) {
            mTabs[currentTabIndex].setSelected(false);
            //隐藏未选中fg，显示选中的fg
            mFragmentManager.beginTransaction()
                    .hide(fragments[currentTabIndex])
                    .show(fragments[position])
                    .commitAllowingStateLoss();
            mTabs[position].setSelected(true);
            currentTabIndex = position;
        }
    }

    protected void addFragment(int id, Fragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(id, fragment, tag);
        // Plain commit, unlike the show/hide calls, throws IllegalStateException if the activity
        // state has already been saved.
        ft.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.main_activity_bar1:
                // A repeated check of the same button returns at once. Example: starting at 0,
                // tapping bar2 sets position to 1, hides fragments[0], shows fragments[1] and sets
                // currentTabIndex to 1.
                if (position ==0){
                    return;
                }
                position = 0;
                currentTabIndex();
                break;
            case R.id.main_activity_bar2:
                if (position ==1){
                    return;
                }
                position = 1;
                currentTabIndex();
                break;
            default:
                break;
        }    }
}
