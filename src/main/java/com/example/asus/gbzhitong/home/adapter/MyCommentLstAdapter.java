/*
 * Keeps a private copy of review rows filled by setData. Each row is bound to its name, add time,
 * review text and a RatingBar whose selected number comes from the star value. A row tap passes
 * the bound position and bean to the click listener, if one is set. Touches that land on the star
 * bar are consumed there, so they do not reach the row's click handler.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.CommentBean;
import com.example.asus.gbzhitong.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own reviews: name, time, text and a read-only star rating.
 */
public class MyCommentLstAdapter extends RecyclerView.Adapter<MyCommentLstAdapter.MyViewHolder> {
    private List<CommentBean.EvaluateListBean> mData = new ArrayList<>();
    Context context;
    /**
     * Read only when a tap happens, so it may be set after the data.
     */
    private OnItemClickListener mOnItemClickListener;

    public MyCommentLstAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the layout's root params are ignored; the holder replaces them with
        // full width and content height.
        return new MyViewHolder(View.inflate(context, R.layout.item_my_comment, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(mData.get(position).getName());
        holder.tvAddTime.setText(mData.get(position).getAdd_time());
        holder.tvEvaluate.setText(mData.get(position).getEvaluate());
        // The star value goes through Integer.valueOf; a value of 4 gives the bar 4 as its
        // selected number.
        holder.stars.setSelectedNumber(Integer.valueOf(mData.get(position).getStars()));
        // Consuming every touch keeps the rating display-only.
        holder.stars.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return true;
            }
        });
        // Rewired on each bind, so a recycled holder reports the review it currently shows.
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
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        @BindView(R.id.stars)
        RatingBar stars;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Replaces all reviews; null is ignored.
     */
    public void setData(List<CommentBean.EvaluateListBean> list) {
        // A null list keeps the current reviews and sends no notify; an empty list clears them.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position, CommentBean.EvaluateListBean listBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
