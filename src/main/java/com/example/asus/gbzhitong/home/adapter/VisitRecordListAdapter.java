/*
 * Shows visit records in a RecyclerView, each row with a name, a phone number and only the clock
 * part of the visit's timestamp. setData fills the adapter's own list, and every bind reads from
 * it.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.VisitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One day's visitor calls: visitor name, phone and the time of day of the visit.
 */
public class VisitRecordListAdapter extends RecyclerView.Adapter<VisitRecordListAdapter.MyViewHolder> {
    Context context;
    private List<VisitBean.HujiaojiluBean> mData = new ArrayList<>();

    public VisitRecordListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the holder gives the root its list layout params.
        return new MyViewHolder(View.inflate(context, R.layout.item_visit_record, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvName.setText(mData.get(position).getFangwenname());
        holder.tvPhone.setText(mData.get(position).getFangkephone());
        // The stamp formats as "yyyy-MM-dd HH:mm:ss"; the part after the space is the time.
        String s = HelpRecordListAdapter.stampToDate(mData.get(position).getDaofangtime());
        // Index 1 is the piece after the first run of whitespace, which is the clock time.
        holder.tvTime.setText(s.split("\\s+")[1]);
    }

    @Override
    public int getItemCount() {
        // mData is assigned once and never set to null, so no null check is needed.
        return mData.size();
    }

    /**
     * Replaces all rows. A null list keeps the current rows, and an empty list clears them.
     */
    public void setData(List<VisitBean.HujiaojiluBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Makes each row fill the list's width, since a parentless inflate leaves the root
            // without list layout params.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
