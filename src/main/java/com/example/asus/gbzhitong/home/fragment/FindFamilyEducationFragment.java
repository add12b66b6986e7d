package com.example.asus.gbzhitong.home.fragment;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;

/**
 * 找家教 / 推荐老师, the two tabs of TrainMineFragment. Nothing in the code fetches tutoring data, so it only
 * shows its layout.
 */
public class FindFamilyEducationFragment extends MyFragment {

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
