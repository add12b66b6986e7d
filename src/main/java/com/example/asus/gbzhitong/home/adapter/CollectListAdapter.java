/*
 * List of review-style rows, each holding a read-only star rating and a nested RecyclerView
 * inflated from the row layout. The row count comes from the string list passed to the
 * constructor. setData and refreshData fill a separate list of evaluation items and redraw the
 * rows. A click listener can be stored through setOnItemClickListener.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.CommentBean;
import com.example.asus.gbzhitong.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class CollectListAdapter extends RecyclerView.Adapter<CollectListAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private List<CommentBean.EvaluateListBean> mData = new ArrayList<>();
    Context context;
    List<String> datas;
    CollectPicAdapter picAdapter;

    /**
     * The constructor list is stored as given and decides getItemCount; a null list gives zero
     * rows.
     */
    public CollectListAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.stars)
        RatingBar stars;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row fills the RecyclerView's width and wraps its height, since the inflated view
            // has no layout params of its own.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public CollectListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_collect_list, null);
        return new CollectListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectListAdapter.MyViewHolder holder, int position) {

        // Consume touches so the rating stays read-only
        holder.stars.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch listener is set on each bind, replacing the one a recycled holder had
                // before.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    public void setData(List<CommentBean.EvaluateListBean> list) {
        if (list != null) {
            // A null argument is ignored; a non-null empty list clears the stored evaluation
            // items.
            mData.clear();
            mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    public void refreshData(List<CommentBean.EvaluateListBean> list) {
        if (list != null) {
            // Adds the items after the existing ones, keeping their positions.
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        public void onClickValue(int position, CommentBean.EvaluateListBean item);
    }

}
