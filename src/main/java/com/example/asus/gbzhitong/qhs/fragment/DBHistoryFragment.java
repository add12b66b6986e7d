/*
 * Lists the records returned by getHistoryLucky of a Dbdetail in a vertical RecyclerView, with a
 * divider between rows. setEntity only stores the entity; initView creates a DBHistoryAdapter,
 * attaches it and fills it, so the entity must be set before initView runs. getAdapter exposes the
 * attached adapter so a caller can feed it data later.
 */
package com.example.asus.gbzhitong.qhs.fragment;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.qhs.adapter.DBHistoryAdapter;
import com.example.asus.gbzhitong.qhs.bean.Dbdetail;

import java.util.ArrayList;
import java.util.List;

public class DBHistoryFragment extends MyFragment {
    Dbdetail entity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    View mView;
    Unbinder unbinder;
    List<String> list;

    public DBHistoryAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(DBHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Assigned only in initView, so getAdapter returns null before the view is built, and a value
     * from setAdapter is overwritten there.
     */
    private DBHistoryAdapter adapter;

    public Dbdetail getEntity() {
        return entity;
    }

    public void setEntity(Dbdetail entity) {
        this.entity = entity;
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }
        adapter = new DBHistoryAdapter(getActivity());
        // The divider is vertical to match the vertical LinearLayoutManager set next, drawing a
        // line between stacked rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // A null entity leaves the adapter attached with no data, so an empty list shows.
        if(entity != null)
            adapter.setData(entity.getHistoryLucky());
    }

    @Override
    protected int getLayout() {
        return R.layout.db_record;
    }
}
