/*
 * Feeds a RecyclerView one row per entry held in mData. setData replaces the entries and
 * refreshData appends to them; each copies from the caller's list and redraws every row. The
 * holder only sets its layout params. Taps go to the listener stored with setOnItemClickListener,
 * which must be set before the first tap because the click lambda calls it without a null check.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.BianMing;

import java.util.ArrayList;
import java.util.List;

public class ConvenientInforListAdapter extends RecyclerView.Adapter<ConvenientInforListAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * The adapter owns this list; it starts empty, so no rows appear before setData or refreshData
     * is called.
     */
    private List<BianMing.BianmingBean> mData = new ArrayList<>();
    Context context;

    public ConvenientInforListAdapter(Context context) {
        this.context = context;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row fills the RecyclerView's width and wraps its height, because the view was
            // inflated without a parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_my_bianming_zx, null);
        return new MyViewHolder(view);
    }

    /**
     * Rows are inflated with no text set; a tap reports the row's entry to the listener.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position is captured at bind time and stays valid because every data change calls
        // notifyDataSetChanged, which rebinds all rows.
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onClickValue(position, mData.get(position)));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onClickValue(int position, BianMing.BianmingBean string);
    }

    public void setData(List<BianMing.BianmingBean> list) {
        // A null argument is ignored; a non-null empty list clears all rows.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    public void refreshData(List<BianMing.BianmingBean> list) {
        if (list != null) {
            // Appends after the existing entries; for example, 10 rows plus a page of 10 gives 20.
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }
}
