/*
 * Shows one identical row per string in the given list using the order item layout, and opens the
 * repair detail screen when any row is tapped. The strings are only counted: binding sets no text,
 * and the Intent carries no extras about the chosen row.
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
import com.example.asus.gbzhitong.home.activity.RepairDetailActivity;

import java.util.List;

public class OrderLstAdapter extends RecyclerView.Adapter<OrderLstAdapter.MyViewHolder>{
    Context context;
    /**
     * Kept by reference, and its size alone decides the row count, so it must be non-null when the
     * RecyclerView first lays out.
     */
    List<String> datas;

    public OrderLstAdapter(Context context,List<String> datas) {
        this.context=context;
        this.datas=datas;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.item_my_order,null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, RepairDetailActivity.class));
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

        /**
         * Inflating with a null parent loses the layout's own size, so full width and content
         * height are set here.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }
    }
}
