package com.example.asus.gbzhitong.home;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;

/**
 * 未缴账单, the first tab of LifePayActivity. Nothing in the code fetches bills, so it only
 * shows its layout.
 */
public class NotPayFragment extends MyFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_not_pay;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void requestData() {
    }
}
