/*
 * Binds one RecyclerView from the shared list layout and gives it a vertical linear layout and a
 * ChildNeedsLstAdapter built over three generated strings.
 */
package com.example.asus.gbzhitong.home.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.adapter.ChildNeedsLstAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求 (child-care needs), a tab of ChildManagementActivity. Nothing in the code fetches these: three placeholder rows,
 * each opening ChildCareDetailActivity.
 */
public class ChildCareNeedsFragment extends MyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    protected void initView() {
        // The rows are item 0 to item 2; changing the loop bound changes how many rows appear.
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            mList.add("item " + i);
        }
        // The layout manager must be set, because a RecyclerView without one lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ChildNeedsLstAdapter(getActivity(), mList));
    }

    /**
     * Left empty, so nothing ever replaces the generated rows.
     */
    @Override
    protected void requestData() {
    }
}
