/*
 * Lists goods reviews. Each row shows the reviewer's avatar loaded by Glide, name, time and text,
 * a star bar the user cannot change, and a four-column grid of the review's pictures shown through
 * PicAdapter. Tapping a row passes its position and review bean to the listener. setData replaces
 * the rows and refreshData appends to them, and both rebind every row.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.Coment;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.example.asus.gbzhitong.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends RecyclerView.Adapter<GoodsCommentAdapter.MyViewHolder> {

    Context context;
    private OnItemClickListener mOnItemClickListener;
    private List<Coment.EvaluateListBean> mData = new ArrayList<>();

    public GoodsCommentAdapter(Context context, List<String> datas) {
        this.context = context;
        this.data = datas;
    }

    List<String> data;
    PicAdapter picAdapter;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_goods_commment, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The avatar is centre-cropped, and the head drawable is shown while loading and on error.
        RequestOptions requestOptions = new RequestOptions()
                .frame(1000 * 10000).centerCrop()
                .error(R.drawable.head).placeholder(R.drawable.head);
        // setDefaultRequestOptions sets these options on the RequestManager returned by
        // Glide.with, not only on this one load.
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(mData.get(position).getHeadimgurl())
                .into(holder.imgHead);
        holder.tvName.setText(mData.get(position).getName());
        holder.tvAddTime.setText(mData.get(position).getAdd_time());
        holder.tvEvaluate.setText(mData.get(position).getEvaluate());
        // The star count arrives as text and is parsed. For example, "4" selects four stars, while
        // a non-numeric or empty value throws NumberFormatException.
        holder.stars.setSelectedNumber(Integer.valueOf(mData.get(position).getStars()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
        // Returning true takes every touch on the bar, so the user cannot change the rating, and
        // touches on the bar do not reach the row's click listener.
        holder.stars.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
        }
        // A new PicAdapter is built on each bind from this review's picture list; the shared
        // picAdapter field only holds the one from the row bound last.
        picAdapter = new PicAdapter(context, mData.get(position).getPic());
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 4);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setAdapter(picAdapter);

        // Nested scrolling is off, so the outer review list handles drags over the picture grid.
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    /**
     * A null list is ignored; an empty list clears the reviews. The elements are copied into
     * mData.
     */
    public void setData(List<Coment.EvaluateListBean> datas) {
        if (datas != null) {
            mData.clear();
            mData.addAll(datas);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }

    }

    /**
     * Appends one page of reviews and rebinds every row.
     */
    public void refreshData(List<Coment.EvaluateListBean> datas) {
        if (datas != null) {
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //头像
        @BindView(R.id.imgHead)
        CircleImageView imgHead;
        //用户名
        @BindView(R.id.tv_name)
        TextView tvName;
        //发布时间
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.stars)
        RatingBar stars;
        //评论内容
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        //评论图片
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            ButterKnife.bind(this, itemView);
            // Sets full-width row params, because the row was inflated without a parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        public void onClickValue(int position, Coment.EvaluateListBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
