/*
 * Shows one row for each string in the supplied list, and a tap on any row opens
 * BillDetailsActivity. The binding writes no text into the rows, so only the size of the list
 * affects what is shown.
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
import com.example.asus.gbzhitong.activity.BillDetailsActivity;

import java.util.List;

public class HistoryLstAdapter extends RecyclerView.Adapter<HistoryLstAdapter.MyViewHolder> {
    List<String> datas;
    Context context;


    public HistoryLstAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.history_detail_fragment, null);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries no extras, so every row opens the same screen whatever its
                // position.
                context.startActivity(new Intent(context, BillDetailsActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must be non-null, because size() is called on it directly.
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_detail)
        TextView tvDetail;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Full width and content height, set here because inflation had no parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }


}
