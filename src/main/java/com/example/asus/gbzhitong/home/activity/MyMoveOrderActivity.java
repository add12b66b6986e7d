/*
 * Lists moving orders as a vertical RecyclerView of MoveOrderLstAdapter rows. getLayoutId names
 * the screen's layout, initView builds the rows and attaches the adapter, and the back arrow ends
 * the screen.
 */
package com.example.asus.gbzhitong.home.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.MoveOrderLstAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * My moving orders, opened from MovingServiceActivity. Like that screen it shows three fixed
 * placeholder rows; each opens MoveDetailActivity.
 */
public class MyMoveOrderActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_move_order;
    }

    @Override
    protected void initView() {
        // The labels are "item 0", "item 1" and "item 2".
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            mList.add("item " + i);
        }
        // A RecyclerView lays out no rows until it has a layout manager, so this is set before the
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MoveOrderLstAdapter(this, mList));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Ends this activity, which returns to the screen below it in the back stack.
        finish();
    }
}
