/*
 * Shows one phone number per row from the list given to setData. A tap hands the bound position
 * and its entry to the listener, if one is set.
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
import com.example.asus.gbzhitong.bean.BianMing;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience phone numbers, one per row. A tap reports the entry, whose phone the caller dials.
 */
public class FacilitatePeopleListAdapter extends RecyclerView.Adapter<FacilitatePeopleListAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts empty, so getItemCount is 0 until setData supplies rows.
     */
    private List<BianMing.BianmingBean> mData = new ArrayList<>();
    Context context;

    public FacilitatePeopleListAdapter(Context context) {
        this.context = context;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_phone)
        TextView tvPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row is inflated with no parent, so it gets full width and wrap-content height
            // here.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_facilitate_people, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only the phone field of each entry is shown.
        holder.tvPhone.setText(mData.get(position).getPhone());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reads the entry at the position captured at bind time.
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the bound position and its entry.
         */
        public void onClickValue(int position, BianMing.BianmingBean bean);
    }

    /**
     * Replaces mData with a copy of the list. Null is ignored and keeps the current rows.
     */
    public void setData(List<BianMing.BianmingBean> list) {
        if (list != null) {
            // Clearing first makes this a replace; calling it twice with the same list does not
            // double the rows.
            mData.clear();
            mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }
}
