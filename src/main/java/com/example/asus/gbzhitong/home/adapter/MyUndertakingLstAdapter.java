/*
 * Shows one row per string in a caller-supplied list, each inflated from the child-needs item
 * layout, and makes every row open the undertaking detail screen when tapped. The strings only set
 * the row count: binding writes no text into the row, so every row looks the same.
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
import com.example.asus.gbzhitong.home.activity.UndertakingDetailActivity;

import java.util.List;

public class MyUndertakingLstAdapter extends RecyclerView.Adapter<MyUndertakingLstAdapter.MyViewHolder> {
    Context context;
    /**
     * Held by reference and read only for its size, so it must be non-null before the RecyclerView
     * asks for the item count.
     */
    List<String> datas;

    public MyUndertakingLstAdapter(Context context,List<String> datas) {
        this.context=context;
        this.datas=datas;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.item_child_needs,null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Each tap starts UndertakingDetailActivity with a bare Intent that carries no extras, so
     * nothing tells the detail screen which row was tapped.
     */
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, UndertakingDetailActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_detail)
        TextView tvDetail;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Inflating with a null parent drops the width and height set in the layout file, so
            // the row is given full width and content height here.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }
    }
}
