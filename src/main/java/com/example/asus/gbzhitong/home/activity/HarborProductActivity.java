/*
 * Hosts two tabs in one container, a Hong Kong home fragment and an order list fragment, switching
 * between them by showing and hiding rather than replacing. init reuses fragments found by tag or
 * adds new ones, then shows home and hides the order list. Checking a RadioGroup button sets
 * position, and currentTabIndex() swaps fragment visibility and the buttons' selected state. A
 * broadcast receiver registered in initView lets other screens pick a tab by checking its button,
 * which runs the same path.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.fragment.GhOrderListFragment;
import com.example.asus.gbzhitong.home.fragment.HongKongHomeFragment;

/**
 * 港运产品
 */
public class HarborProductActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Indexed like fragments: 0 is the home tab and 1 the order list.
     */
    private RadioButton[] mTabs;
    @BindView(R.id.main_activity_bar1)
    RadioButton btn_fg_1;
    @BindView(R.id.main_activity_bar2)
    RadioButton btn_fg_2;
    @BindView(R.id.main_activity_bars)
    public RadioGroup mainActivityBars;
    @BindView(R.id.content)
    FrameLayout content;

    /**
     * position is the requested tab and currentTabIndex the one on screen; when they match there
     * is nothing to swap.
     */
    private int position = 0;
    private int currentTabIndex = 0;
    private HongKongHomeFragment hKongHomeFragment;
    private GhOrderListFragment orderListFragment;
    private FragmentManager mFragmentManager;
    private Fragment[] fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_harbor_product;
    }

    private MyBcReceiver mReceiver;
    String gotopage = "-1";

    @Override
    protected void initView() {
        init();

        mainActivityBars.setOnCheckedChangeListener(this);
        initReceiver();
    }

    public void init() {
        mFragmentManager = getSupportFragmentManager();
        // Looking the fragments up by tag lets a recreated activity reuse the ones the
        // FragmentManager restored instead of adding duplicates.
        orderListFragment = (GhOrderListFragment) mFragmentManager.findFragmentByTag("mFragmentOrderList_fg");
        hKongHomeFragment = (HongKongHomeFragment) mFragmentManager.findFragmentByTag("mFragmentHongKong_fg");
        if (orderListFragment == null) {
            orderListFragment = new GhOrderListFragment();
            addFragment(R.id.content, orderListFragment, "mFragmentOrderList_fg");
        }
        if (hKongHomeFragment == null) {
            hKongHomeFragment = new HongKongHomeFragment();
            addFragment(R.id.content, hKongHomeFragment, "mFragmentHongKong_fg");
        }
        // The array order fixes the tab index: home is 0 and the order list is 1.
        fragments = new Fragment[]{hKongHomeFragment, orderListFragment};

        // Both fragments sit in the same container, so hiding the order list leaves only home
        // visible at start.
        mFragmentManager.beginTransaction()
                .show(hKongHomeFragment)
                .hide(orderListFragment)
                .commitAllowingStateLoss();

        mTabs = new RadioButton[2];
        mTabs[0] = btn_fg_1;
        mTabs[1] = btn_fg_2;
        mTabs[0].setSelected(true);
    }

    /**
     * Example: going from 0 to 1 hides fragments[0], shows fragments[1] in one transaction, and
     * moves the selected state from mTabs[0] to mTabs[1].
     */
    private void currentTabIndex() {
        if (currentTabIndex != position) {
            mTabs[currentTabIndex].setSelected(false);
            FragmentTransaction trx = mFragmentManager.beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            trx.show(fragments[position]).commitAllowingStateLoss();
            mTabs[position].setSelected(true);
            currentTabIndex = position;
        }
    }

    protected void addFragment(int containerViewId, Fragment fragment, String fragmentTag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment, fragmentTag);
        // Uses plain commit, unlike the show/hide transactions, which use commitAllowingStateLoss.
        transaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_activity_bar1:
                // Returns early when the checked tab is already shown, so nothing is rebuilt.
                if (position == 0) {
                    return;
                }
                position = 0;
                currentTabIndex();
                break;
            case R.id.main_activity_bar2:
                if (position == 1) {
                    return;
                }
                position = 1;
                currentTabIndex();
                break;
        }

    }



    /**
     * 初始化广播接收者
     */
    private void initReceiver() {
        mReceiver = new MyBcReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The action string has to match the one GhSubmiteOrderActivity broadcasts after a
        // successful submit.
        intentFilter.addAction("com.example.android.qdkj.myreceiver");
        registerReceiver(mReceiver, intentFilter);
    }

    public class MyBcReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.example.android.qdkj.myreceiver".equals(action)) {
                // "0" checks the home tab and "1" the order list; other numbers are ignored, and a
                // missing or non-numeric extra drops the broadcast. Checking a button fires
                // onCheckedChanged, which swaps the fragments.
                gotopage = intent.getStringExtra("gotopage");
                int _gotopage;
                try {
                    _gotopage = Integer.parseInt(gotopage);
                } catch (NumberFormatException e) {
                    return;
                }
                switch (_gotopage) {
                    case 0:
                        mainActivityBars.check(R.id.main_activity_bar1);
                        break;
                    case 1:
                        mainActivityBars.check(R.id.main_activity_bar2);
                        break;

                }

            }
        }


    }
}
