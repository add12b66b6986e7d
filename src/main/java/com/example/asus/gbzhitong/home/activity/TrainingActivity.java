/*
 * Hosts four tab fragments in one container and switches between them by hiding and showing rather
 * than replacing, so each stays added. init reuses fragments the FragmentManager already holds
 * under fixed tags, as after recreation, or adds new ones, then shows the family-education tab
 * first. The first radio button opens MainActivity instead of a tab. onCheckedChanged sets
 * position, and currentTabIndex() hides the old fragment and shows the new one; position and
 * currentTabIndex are indices into both mTabs and fragments.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.asus.gbzhitong.MainActivity;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.fragment.HomeFragment;
import com.example.asus.gbzhitong.home.fragment.FamilyEducationFragment;
import com.example.asus.gbzhitong.home.fragment.MyUndertakingFragment;
import com.example.asus.gbzhitong.home.fragment.TrainMineFragment;

public class TrainingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.main_activity_bar1)
    RadioButton btn_fg_1;
    @BindView(R.id.main_activity_bar2)
    RadioButton btn_fg_2;
    @BindView(R.id.main_activity_bar3)
    RadioButton btn_fg_3;
    @BindView(R.id.main_activity_bar4)
    RadioButton btn_fg_4;
    @BindView(R.id.main_activity_bars)
    public RadioGroup mainActivityBars;
    //index of fragment
    private int currentTabIndex = 1;
    /**
     * Starts at 0 while currentTabIndex starts at 1, so a first click on the second tab passes the
     * guard in onCheckedChanged, sets position to 1, and currentTabIndex() then finds both equal
     * and does nothing.
     */
    private int position = 0;

    private RadioButton[] mTabs;
    private FragmentManager mFragmentManager;
    private HomeFragment homeFragment;
    private FamilyEducationFragment familyEducationFragment;
    private MyUndertakingFragment myUndertakingFragment;
    private TrainMineFragment trainMineFragment;
    private Fragment[] fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training;
    }

    @Override
    protected void initView() {
        init();
        mainActivityBars.setOnCheckedChangeListener(this);
    }

    public void init() {
        mFragmentManager = getSupportFragmentManager();
        // These tags must match the ones given to addFragment below, or a recreated activity would
        // add a second copy of each fragment.
        homeFragment = (HomeFragment) mFragmentManager.findFragmentByTag("mFragmentHome_fg");
        familyEducationFragment = (FamilyEducationFragment) mFragmentManager.findFragmentByTag("mFragmentFamily_fg");
        myUndertakingFragment = (MyUndertakingFragment) mFragmentManager.findFragmentByTag("mFragmentUndertaking_fg");
        trainMineFragment = (TrainMineFragment) mFragmentManager.findFragmentByTag("mFragmentMine_fg");
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            addFragment(R.id.content, homeFragment, "mFragmentHome_fg");
        }
        if (familyEducationFragment == null) {
            familyEducationFragment = new FamilyEducationFragment();
            addFragment(R.id.content, familyEducationFragment, "mFragmentFamily_fg");
        }
        if (myUndertakingFragment == null) {
            myUndertakingFragment = new MyUndertakingFragment();
            addFragment(R.id.content, myUndertakingFragment, "mFragmentUndertaking_fg");
        }
        if (trainMineFragment == null) {
            trainMineFragment = new TrainMineFragment();
            addFragment(R.id.content, trainMineFragment, "mFragmentMine_fg");
        }
        // Order must match mTabs: index 0 home, 1 family education, 2 undertaking, 3 mine.
        fragments = new Fragment[]{homeFragment, familyEducationFragment, myUndertakingFragment, trainMineFragment};
        // Each add was committed on its own, and transactions run in commit order, so this show
        // and hide applies after all four are added. Allowing state loss keeps the commit from
        // throwing if state was already saved.
        mFragmentManager.beginTransaction()
                .show(familyEducationFragment).hide(homeFragment).hide(myUndertakingFragment)
                .hide(trainMineFragment).commitAllowingStateLoss();
        mTabs = new RadioButton[4];
        mTabs[0] = btn_fg_1;
        mTabs[1] = btn_fg_2;
        mTabs[2] = btn_fg_3;
        mTabs[3] = btn_fg_4;
        // This sets the view's selected state, not the RadioGroup's checked button, so it does not
        // fire onCheckedChanged.
        mTabs[1].setSelected(true);
    }

    /**
     * Does nothing when the chosen tab is already shown; otherwise it moves both the selected
     * state and the visible fragment, then records the new index.
     */
    private void currentTabIndex() {
        if (currentTabIndex != position) {
            mTabs[currentTabIndex].setSelected(false);
            mFragmentManager.beginTransaction()
                    .hide(fragments[currentTabIndex])
                    .show(fragments[position])
                    .commitAllowingStateLoss();
            mTabs[position].setSelected(true);
            currentTabIndex = position;
        }
    }

    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, tag);
        fragmentTransaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int resId) {
        switch (resId) {
            case R.id.main_activity_bar1:
                // Leaves position, the selected button and the shown fragment unchanged, so
                // returning shows the previous tab.
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.main_activity_bar2:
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

}
