/*
 * Two lists work together here: the caller's category labels, kept by reference, and a private
 * copy of history rows filled by setData. Each row's type is turned into an int and used as an
 * index into the labels, so the labels must be in the same order as the category positions. A row
 * tap hands the bound position and bean to the listener, if one is set.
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
import com.example.asus.gbzhitong.bean.SuggestHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Past feedback: category, text and time per row. The category labels given to the constructor
 * are indexed by the feedback's type, which is the position picked in SuggestDialog.
 */
public class SuggestHistoryListAdapter extends RecyclerView.Adapter<SuggestHistoryListAdapter.MyViewHolder> {
    Context context;
    /**
     * Category labels indexed by each row's type; held as given, not copied.
     */
    List<String> datas;
    private List<SuggestHistory.ListBean> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public SuggestHistoryListAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(context, R.layout.item_suggest_history, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A type of 2 shows datas.get(2), the third label. Every type must lie from 0 to
        // datas.size() - 1 for the row to bind.
        holder.tvType.setText(datas.get(Integer.valueOf(mData.get(position).getType())));
        holder.tvContent.setText(mData.get(position).getContent());
        holder.tvAddTime.setText(mData.get(position).getAdd_time());
        // Rewired on each bind, so a recycled holder reports the row it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Replaces the rows; null is ignored.
     */
    public void setData(List<SuggestHistory.ListBean> list) {
        // A null list keeps the current rows and sends no notify; an empty list clears them.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position, SuggestHistory.ListBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
