package com.example.asus.gbzhitong.home.fragment;

import android.content.Intent;

import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.activity.AddOrderActivity;

/**
 * 首页, the first tab of HarborProductActivity (港运). Its button starts a shipment in
 * AddOrderActivity, which goes on to GhSubmiteOrderActivity; that one switches this screen to
 * the order tab when the order is saved.
 */
public class HongKongHomeFragment extends MyFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_hong_kong_home;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void requestData() {
    }

    @OnClick(R.id.tv_add_order)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), AddOrderActivity.class));
    }
}
