/*
 * Left-hand category column: it shows each category's name and highlights the row whose index is
 * held in select. The caller loads items with setData, which replaces them, or refreshData, which
 * appends them, and both redraw every row. The caller picks the highlight with setSelect, which
 * does not notify, so the list must be redrawn afterward for the new highlight to appear. A tap
 * reports the position and the category item to the listener, if one is set.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyLeftRecyclerViewAdapter extends RecyclerView.Adapter<ClassifyLeftRecyclerViewAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * The adapter owns this copy: setData and refreshData copy into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    List<ClassifyBean.ListBean> mData = new ArrayList<>();
    Context context;
    /**
     * Index of the highlighted row, starting at 0, so the first category is highlighted until this
     * changes; an index that matches no row highlights nothing.
     */
    private int select;

    public ClassifyLeftRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public ClassifyLeftRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_left_classfity, null);
        return new ClassifyLeftRecyclerViewAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassifyLeftRecyclerViewAdapter.MyViewHolder holder, final int position) {

        holder.tvContent.setText(mData.get(position).getName());
        // Highlight the selected category
        if (position == select) {
            holder.tvContent.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorStatus4));
        } else {
            holder.tvContent.setBackgroundColor(Color.parseColor("#F6F6F6"));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorFont));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing.
                if (mOnItemClickListener != null) {

                    // The position is captured at bind time; it stays correct because every data
                    // change goes through notifyDataSetChanged, which rebinds all rows.
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<ClassifyBean.ListBean> list) {
        if (list != null) {
            // A null argument is ignored and keeps the current items; a non-null empty list clears
            // them.
            mData.clear();
            mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    public void refreshData(List<ClassifyBean.ListBean> list) {
        if (list != null) {
            // Appends the new items, for example the next page, after the existing ones, so
            // current positions do not move.
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onClickValue(int position, ClassifyBean.ListBean string);
    }
}
