/*
 * Shows shop names from an internal list as tappable rows. A tap passes the row position and its
 * bean to the listener set by setOnItemClickListener. setData swaps the whole list and refreshData
 * adds to it, and both then redraw every row.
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
import com.example.asus.gbzhitong.bean.HotData;

import java.util.ArrayList;
import java.util.List;

public class HotLstAdapter extends RecyclerView.Adapter<HotLstAdapter.MyViewHolder> {
    Context context;
    /**
     * Starts empty; incoming items are copied into it, so callers' lists are not held.
     */
    List<HotData.ListBean> mData = new ArrayList<>();

    public HotLstAdapter(Context context) {
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_hot_list, null);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(mData.get(position).getShop_name());
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }


    //数据重置
    public void setData(List<HotData.ListBean> data) {
        // A null list leaves the current rows untouched and skips the notify.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }


    /**
     * 上拉加载，刷新数据,在原有的基础上添加新数据
     */
    public void refreshData(List<HotData.ListBean> data) {
        // Appends for paging; a page passed twice appears twice.
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both dimensions wrap the content, so each row is sized to its name.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Can be set or replaced at any time, and null stops taps from being reported.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;

    }

    public interface OnItemClickListener {
        void onClickValue(int pos, HotData.ListBean value);
    }


}
