/*
 * Shows the first group of records from a Dbdetail's getAllLucky in a vertical RecyclerView. The
 * entity is stored through setEntity, and initView creates a DBRecordAdapter, attaches it and
 * passes it that first element. Data reaches the adapter only during initView, so setEntity has to
 * come first.
 */
package com.example.asus.gbzhitong.qhs.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.qhs.adapter.DBRecordAdapter;
import com.example.asus.gbzhitong.qhs.bean.Dbdetail;

import java.util.ArrayList;
import java.util.List;

public class DBRecordFragment extends MyFragment {
    Dbdetail entity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    View mView;
    Unbinder unbinder;

    List<String> list;

    public Dbdetail getEntity() {
        return entity;
    }

    public void setEntity(Dbdetail entity) {
        this.entity = entity;
    }

    @Override
    protected void requestData() {
    }

    public DBRecordAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(DBRecordAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Assigned only in initView; before that getAdapter returns null, and setAdapter's value is
     * overwritten there.
     */
    private DBRecordAdapter adapter;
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
        adapter = new DBRecordAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Only element 0 of getAllLucky is shown, cast to a raw List so setData accepts it; a null
        // entity leaves the list empty.
        if(entity != null)
            adapter.setData((List) entity.getAllLucky().get(0));
    }

    @Override
    protected int getLayout() {
        return R.layout.db_record;
    }
}
