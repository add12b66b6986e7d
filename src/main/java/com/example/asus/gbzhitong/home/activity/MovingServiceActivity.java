/*
 * Entry screen for the moving service: it lists three placeholder rows through
 * MoveServiceLstAdapter and sends the user on to booking a vehicle or to their moving orders,
 * closing itself when it does.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.MoveServiceLstAdapter;

import java.util.ArrayList;
import java.util.List;

public class MovingServiceActivity extends BaseActivity {

    @BindView(R.id.tv_serice)
    TextView tvSerice;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_immedi_appointment)
    TextView tvImmediAppointment;
    private MoveServiceLstAdapter adapter;

    @Override
    protected void initView() {
        // Three placeholder rows, item 0 to item 2.
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            mList.add("item " + i);
        }
        adapter = new MoveServiceLstAdapter(this, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moving_service;
    }



    @OnClick({R.id.tv_immedi_appointment, R.id.tv_order, R.id.tv_serice})
    public void onViewClicked(View view) {
        // intent stays null for the service-introduction button, so that click neither opens a
        // screen nor finishes this one.
        Intent intent = null;
        switch (view.getId()) {
            //预约叫车
            case R.id.tv_immedi_appointment:
                intent = new Intent(MovingServiceActivity.this, ImmediAppointmentActivity.class);
                break;
                //我的订单
            case R.id.tv_order:
                intent = new Intent(MovingServiceActivity.this, MyMoveOrderActivity.class);
                break;

                //车型简介
            case R.id.tv_serice:
                break;
        }
        // Finishing after the launch takes this screen off the back stack, so pressing back from
        // the next screen does not return here.
        if (intent != null) {
            startActivity(intent);
            finish();
        }

    }



}
