/*
 * Shows the shared recycler layout as a vertical list of three generated strings in a
 * HistoryLstAdapter.
 */
package com.example.asus.gbzhitong.home.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.adapter.HistoryLstAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史账单, the second tab of LifePayActivity. Nothing in the code fetches these: three placeholder
 * rows, each opening BillDetailsActivity.
 */
public class HIstoryFragment extends MyFragment {
    /**
     * ButterKnife binds this from the layout's recyclerView id, so it is null until binding has
     * run, and initView must come after that.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    protected void initView() {
        // The strings item 0, item 1 and item 2 serve only to set the number of rows.
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            mList.add("item " + i);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new HistoryLstAdapter(getActivity(), mList));
    }

    @Override
    protected void requestData() {
    }
}
