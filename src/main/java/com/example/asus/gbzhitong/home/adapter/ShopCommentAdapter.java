/*
 * Shows a shop's customer reviews in a RecyclerView. Each row has the reviewer's round avatar,
 * name, time, text, star rating, and a nested three-column grid of that review's pictures. setData
 * replaces the reviews and refreshData appends to them, and both redraw every row. A row click
 * passes its position and review to the listener set by setOnItemClickListener.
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

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ShopDetail;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.example.asus.gbzhitong.view.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentAdapter extends RecyclerView.Adapter<ShopCommentAdapter.MyViewHolder> {
    Context context;
    /**
     * Starts empty and is only cleared or appended to, so it never holds the caller's list object.
     */
    private List<ShopDetail.EvaluateListBean> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Replaced on every bind, so it holds only the adapter of the row bound last.
     */
    PicAdapter picAdapter;

    public ShopCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the view holder sets the row size itself.
        View view = View.inflate(context, R.layout.item_commment, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The avatar path is appended to the base host and cropped to a circle. The head drawable
        // is shown while loading and on failure.
        Picasso.with(context).load("https://app.example/beer" + mData.get(position).getHeadimgurl()).transform(new CircleTransform()).
                placeholder(R.drawable.head).
                error(R.drawable.head).
                into(holder.imgHead);
        holder.tvName.setText(mData.get(position).getName());
        holder.tvAddTime.setText(mData.get(position).getAdd_time());
        holder.tvEvaluate.setText(mData.get(position).getEvaluate());
        // The star count arrives as text; non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        holder.stars.setSelectedNumber(Integer.valueOf(mData.get(position).getStars()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Uses the position from bind time, which stays current because setData and
                    // refreshData redraw every row.
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });

        // Each bind builds a fresh picture adapter and grid for this review's pictures, so
        // recycled rows never show another review's pictures.
        picAdapter = new PicAdapter(context, mData.get(position).getPic());
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.recyclerView.setAdapter(picAdapter);
        holder.recyclerView.setHasFixedSize(true);
        // The inner grid does not scroll on its own, so the outer list handles the scrolling.
        holder.recyclerView.setNestedScrollingEnabled(false);


    }

    @Override
    public int getItemCount() {
        if (mData != null) return mData.size();
        return 0;
    }

    /**
     * A null argument is ignored and the current reviews stay. An empty list clears them.
     */
    public void setData(List<ShopDetail.EvaluateListBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    /**
     * Appends, for example a further page, with no duplicate check.
     */
    public void refreshData(List<ShopDetail.EvaluateListBean> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgHead)
        CircleImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        @BindView(R.id.stars)
        RatingBar stars;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Width fills the list and height wraps the content, since the layout's own size was
            // dropped when it was inflated without a parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickValue(int position, ShopDetail.EvaluateListBean shopBean);
    }
}
