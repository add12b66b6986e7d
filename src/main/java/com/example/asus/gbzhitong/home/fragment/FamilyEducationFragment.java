package com.example.asus.gbzhitong.home.fragment;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;

/**
 * 家教, a tab of TrainingActivity. Nothing in the code fetches tutoring data, so it only
 * shows its layout.
 */
public class FamilyEducationFragment extends MyFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_family_education;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void requestData() {
    }
}
