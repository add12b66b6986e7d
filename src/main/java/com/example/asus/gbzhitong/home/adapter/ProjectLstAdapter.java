/*
 * Shows each string of the caller's list in one cell's name view. The list is kept by reference,
 * so it must not be null, and a change to it shows only after the caller notifies this adapter.
 * Cells take no clicks.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;

import java.util.List;

/**
 * The mall's grid: one cell per entry of the given list, showing its text.
 */
public class ProjectLstAdapter extends RecyclerView.Adapter<ProjectLstAdapter.MyViewHolder> {
    Context context;
    List<String> datas;

    public ProjectLstAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is not passed to inflate, so the root gets no layout params from the layout
        // file; the holder sets them.
        return new MyViewHolder(View.inflate(context, R.layout.item_project, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvName.setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The cell spans the full width and is as tall as its content.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
