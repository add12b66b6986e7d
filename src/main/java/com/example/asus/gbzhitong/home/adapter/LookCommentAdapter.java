/*
 * Lists comment entries, and each row holds a nested three-column grid RecyclerView driven by a
 * ServicePicAdapter. Binding a row only wires its click, which reports the position and comment,
 * and rebuilds that grid. The grid is filled with three fixed strings rather than with data from
 * the comment. setData replaces the list and refreshData appends to it, and both redraw every row.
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
import com.example.asus.gbzhitong.bean.AllComent;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.example.asus.gbzhitong.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class LookCommentAdapter extends RecyclerView.Adapter<LookCommentAdapter.MyViewHolder> {
    private List<AllComent.EvaluateListBean> mData = new ArrayList<>();
    Context context;
    public LookCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int intviewType) {
        // The row is inflated with a null parent; MyViewHolder then sets MATCH_PARENT width
        // itself.
        View view = View.inflate(context, R.layout.item_commment, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Reports the comment at the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {//建议将点击回调写成接口的方式
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });

        // A new list is built on each bind and holds "item 0", "item 1" and "item 2", so every
        // row's grid shows the same three entries.
        List<String> gridDatas = new ArrayList<>();//gridDatas就是需要填入的数据组
        for (int i = 0; i < 3; i++) {
            gridDatas.add("item " + i);
        }

        //使用自定义adapter绑定数据
        picAdapter = new ServicePicAdapter(context, gridDatas);
        //设置网格数据，显示3列，垂直排列
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // With span count 3, the three strings fill exactly one grid row. A fresh adapter and
        // layout manager replace the previous ones each time a recycled row is bound.
        holder.recyclerView.setAdapter(picAdapter);
        //优化RecyclerView
        holder.recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so that drags over the inner grid scroll the outer
        // comment list instead.
        holder.recyclerView.setNestedScrollingEnabled(false);
    }
     /**
      * Overwritten on every bind, so it holds only the adapter of the row bound most recently.
      */
     ServicePicAdapter picAdapter;
    @Override
    public int getItemCount() {

        // The row count follows the comments held in mData, so a click on any row finds
        // its comment through mData.get(position).
        return  mData.size();
    }

    /**
     * A null list is ignored. Otherwise the items are copied in, replacing the old ones.
     */
    public void setData(List<AllComent.EvaluateListBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            this.notifyDataSetChanged();
        }
    }
    /**
     * Appends, for example for the next page of comments, and keeps the existing rows.
     */
    public void refreshData(List<AllComent.EvaluateListBean> data) {
        if (data != null) {
            mData.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.stars)
        RatingBar stars;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.imgHead)
        CircleImageView imgHead;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Full width and wrap-content height, because the row was inflated without a parent to
            // supply params.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //接口
    public interface OnItemClickListener{
        public void onClickValue(int position, AllComent.EvaluateListBean item);
    }
}
