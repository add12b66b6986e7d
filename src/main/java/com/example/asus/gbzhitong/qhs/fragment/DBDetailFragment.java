/*
 * Shows the pictures of a Dbdetail product in a vertical RecyclerView. The caller stores the
 * entity with setEntity, and initView then creates a DBDetailAdapter and fills it from
 * entity.getProduct().getPic(). The adapter receives data only inside initView, so an entity set
 * after that call is not shown unless the caller pushes it through getAdapter.
 */
package com.example.asus.gbzhitong.qhs.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.qhs.adapter.DBDetailAdapter;
import com.example.asus.gbzhitong.qhs.bean.Dbdetail;

import java.util.ArrayList;
import java.util.List;

public class DBDetailFragment extends MyFragment {
    Dbdetail entity;
    View mView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    List<String> list;

    public DBDetailAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(DBDetailAdapter adapter) {
        this.adapter = adapter;
    }

    private DBDetailAdapter adapter;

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
        // Replaces any adapter handed in through setAdapter earlier; only this instance is
        // attached to the RecyclerView.
        adapter = new DBDetailAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // With no entity the adapter is attached without data, so the list stays empty instead of
        // failing on the getProduct chain.
        if(entity != null)
            adapter.setData(entity.getProduct().getPic());
    }

    @Override
    protected int getLayout() {
        return R.layout.db_record;
    }
}
