/*
 * Shows one row per entry in a string list, and tapping a row opens ChildCareDetailActivity. Rows
 * come from a fixed layout and no entry text is written into them, so the list only sets how many
 * rows appear. The started activity gets no extras that tell it which row was tapped.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.ChildCareDetailActivity;

import java.util.List;

public class ChildNeedsLstAdapter extends RecyclerView.Adapter<ChildNeedsLstAdapter.MyViewHolder> {

    Context context;
    List<String> datas;

    /**
     * The list is stored as given; getItemCount reads its size directly, so it must not be null.
     */
    public ChildNeedsLstAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_detail)
        TextView tvDetail;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The row fills the RecyclerView's width and wraps its height, because inflating with
            // a null parent leaves no layout params.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_child_needs, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is started from the adapter's context and carries no position or item
                // data.
                Intent intent = new Intent(context, ChildCareDetailActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


}
