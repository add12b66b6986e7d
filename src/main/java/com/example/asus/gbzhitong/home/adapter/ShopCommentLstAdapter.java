/*
 * Shows a shop's reviews as rows. Each row has the reviewer's avatar, name, time, text, a star
 * rating and a three-column grid of the review's pictures. Callers fill the rows with setData,
 * append pages with refreshData, and register an OnItemClickListener to hear row taps with the
 * row's position and review bean.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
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

public class ShopCommentLstAdapter extends RecyclerView.Adapter<ShopCommentLstAdapter.MyViewHolder> {

        /**
         * Reassigned on every bind, so it only refers to the picture adapter of the row bound most
         * recently.
         */
        PicAdapter picAdapter;

    /**
     * Backing list for all rows; it changes only through setData and refreshData.
     */
    private List<Coment.EvaluateListBean> mData = new ArrayList<>();


    Context context;

    public ShopCommentLstAdapter(Context context) {
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root loses the size given in its layout file;
        // MyViewHolder sets width and height itself.
        View view = View.inflate(context, R.layout.item_commment, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The options become defaults on the context's Glide request manager. frame takes a time
        // in microseconds and applies only when the URL is a video. The head drawable shows while
        // loading and on failure.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
        .frame(10000000L)
                .centerCrop()
                .error(R.drawable.head)
                .placeholder(R.drawable.head))
                .load(mData.get(position).getHeadimgurl())
                .into(holder.imgHead)
        ;
        holder.tvName.setText(mData.get(position).getName());
        holder.tvAddTime.setText(mData.get(position).getAdd_time());
        holder.tvEvaluate.setText(mData.get(position).getEvaluate());
        // The star count arrives as a string; a value Integer.valueOf cannot parse throws here.
        holder.stars.setSelectedNumber(Integer.valueOf(mData.get(position).getStars()));
        // The listener keeps the position that this bind was given.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }

            }
        });

        // A new picture adapter and grid are built on every bind, so a recycled row always shows
        // its current review's pictures. The grid is fixed in size and does not take part in
        // nested scrolling with the outer list.
        picAdapter = new PicAdapter(context, mData.get(position).getPic());
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.recyclerView.setAdapter(picAdapter);
        holder.recyclerView.setHasFixedSize(true);//固定尺寸
        holder.recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgHead)
        CircleImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.stars)
        RatingBar stars;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Replaces the layout params lost by inflating without a parent: each row fills the
            // list's width and wraps its content height.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * A null list is ignored and the rows stay as they were. Otherwise the rows become exactly the
     * given list and every row is redrawn.
     */
    public void setData(List<Coment.EvaluateListBean> list) {
        if (list != null) {
            this.mData.clear();
            this.mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current rows for paging; a null list is ignored. notifyDataSetChanged redraws
     * every row, not only the new ones.
     */
    public void refreshData(List<Coment.EvaluateListBean> list) {
        if (list != null) {
            this.mData.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * Called on a row tap with the row's bound position and its review bean.
     */
    public interface OnItemClickListener {
        void onClickValue(int position, Coment.EvaluateListBean listBean);

    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


}
