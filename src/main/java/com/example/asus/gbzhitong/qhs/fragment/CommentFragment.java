/*
 * Shows a vertical list of goods comments in a RecyclerView: initView builds ten strings, "item 0"
 * to "item 9", and hands them to a GoodsCommentAdapter. The ZgDetail entity set through setEntity
 * is only stored and returned; the list never reads it.
 */
package com.example.asus.gbzhitong.qhs.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.qhs.adapter.GoodsCommentAdapter;
import com.example.asus.gbzhitong.qhs.bean.ZgDetail;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends MyFragment {
    ZgDetail entity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    View mView;
    Unbinder unbinder;
    List<String> list;

    public GoodsCommentAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(GoodsCommentAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Created anew in each initView call, replacing any adapter passed to setAdapter before that,
     * so getAdapter returns null until initView has run.
     */
    private GoodsCommentAdapter adapter;

    public ZgDetail getEntity() {
        return entity;
    }

    public void setEntity(ZgDetail entity) {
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
        // The adapter takes the activity as its context, so this must run while the fragment is
        // attached.
        adapter = new GoodsCommentAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayout() {
        // All four fragments share the db_record layout, which must contain a view with id
        // recyclerView for the binding to succeed.
        return R.layout.db_record;
    }
}
