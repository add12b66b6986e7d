/*
 * Shows a full-screen page with a horizontal list of three placeholder entries and keeps the
 * adapter told which entry sits at the left edge. After layout and binding, each scroll event
 * reads the first visible position, stores it in position, passes it to the adapter and asks for a
 * full rebind.
 */
package com.example.asus.gbzhitong.home.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.ImageLstAdapter;

import java.util.ArrayList;
import java.util.List;

public class RepairDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ImageLstAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_repair_detail);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout, and must precede initView, which uses recyclerView.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_detail;
    }

    @Override
    protected void initView() {
        List<String> dataList = new ArrayList<>();
        for (int j = 0; j < 3; j++)
            dataList.add("item " + j);

        adapter = new ImageLstAdapter(this, dataList);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Fixed size lets adapter updates skip re-measuring the RecyclerView itself, which matters
        // because every scroll triggers notifyDataSetChanged.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition gives the leftmost item with any part on screen,
                // e.g. 1 once item 0 has scrolled fully out, or -1 when nothing is shown.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取第一个可见的View在数据集中的位置
                position = mLayoutManager.findFirstVisibleItemPosition();
                Log.d("位置信息", "" + position);
                adapter.setSeletPostion(position);
                // A full rebind lets each visible item redraw against the new selected position.
                adapter.notifyDataSetChanged();
            }
        });
    }

    int position;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
