/*
 * Lists product comments. Each row shows the author's avatar, name, time and text, a star rating
 * that cannot be changed, and a four-column grid of the comment's pictures. Rows come from mData,
 * which setData replaces and refreshData appends to, and each call is followed by a full redraw.
 * Binding loads the avatar with Glide, turns the stars string into an int for the RatingBar, and
 * builds a new PicAdapter for the inner grid. A listener registered with setOnItemClickListener
 * receives the position and bean when a whole row is tapped.
 */
package com.example.asus.gbzhitong.qhs.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.adapter.PicAdapter;
import com.example.asus.gbzhitong.qhs.bean.ZgDetail;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.example.asus.gbzhitong.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends RecyclerView.Adapter<GoodsCommentAdapter.MyViewHolder> {

    /**
     * Created once and only changed in place by setData and refreshData, so the adapter reports
     * zero rows until data arrives.
     */
    private List<ZgDetail.EvaluateListBean> mData = new ArrayList<>();
    Context context;

    public GoodsCommentAdapter(Context context,List<String> data){
        this.context = context;
        this.data = data;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view gets no parent here, so MyViewHolder sets the row's width and height itself.
        View view = View.inflate(context, R.layout.item_qhs_goods_commment, null);
        return new MyViewHolder(view);
    }
    PicAdapter picAdapter;
    List<String> data;
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The head drawable shows while the avatar loads and when the load fails. frame(1000 *
        // 10000) asks for the frame at 10,000,000 microseconds, which is 10 seconds, and only
        // matters if the URL decodes as a video.
        Glide.with(context)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000 * 10000)
                                .centerCrop()
                                .error(R.drawable.head)
                                .placeholder(R.drawable.head))
                .load(mData.get(position).getHeadimgurl())
                .into(holder.imgHead);
        holder.tvName.setText(mData.get(position).getName());
        holder.tvAddTime.setText(mData.get(position).getAdd_time());
        holder.tvEvaluate.setText(mData.get(position).getEvaluate());
        // Integer.valueOf parses the stars text, so "4" selects 4. A value that is null or not a
        // number throws NumberFormatException during the bind.
        holder.stars.setSelectedNumber(Integer.valueOf(mData.get(position).getStars()));
        // The whole row is clickable. If no listener has been set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GoodsCommentAdapter.this.mOnItemClickListener != null) {
                    GoodsCommentAdapter.this.mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
        // Consume touches so the rating cannot be changed
        holder.stars.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        List<String> pics = new ArrayList<>();
        for(int i =0;i<4;i++){
        }
        // Each bind builds a new PicAdapter from this row's own picture list, so a recycled grid
        // never shows another comment's pictures. The picAdapter field keeps only the most recent
        // one.
        picAdapter = new PicAdapter(context, mData.get(position).getPic());
        // Four columns, so 6 pictures take one full row of 4 and a second row of 2.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        holder.recyclerView.setAdapter(picAdapter);
        holder.recyclerView.setHasFixedSize(true);
        // With nested scrolling off, scroll gestures inside the grid move the outer list instead
        // of the grid.
        holder.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Replaces the rows: an empty list clears them, and null is ignored so the old rows stay.
     */
    public void setData(List<ZgDetail.EvaluateListBean> listBeans) {
        if (listBeans != null) {
            mData.clear();
            mData.addAll(listBeans);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends: 10 comments held plus 5 passed gives 15. The parameter hides the field, so the code
     * uses this.mData.
     */
    public void refreshData(List<ZgDetail.EvaluateListBean> mData) {
        if (mData != null) {
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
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
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Full width and content height, because the inflate call above kept no size for the
            // row.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position, ZgDetail.EvaluateListBean item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
