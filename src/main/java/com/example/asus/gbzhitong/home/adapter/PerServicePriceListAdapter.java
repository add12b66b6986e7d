/*
 * Lists price filter options, one text row each, and marks the row whose index equals selPostion
 * with the selected background and text color. The owner sets the options with setData or appends
 * with refreshData. It moves the mark with setSelPostion and then refreshes the list. Taps are
 * delivered through OnItemClickListener with the position and the option's PriceBean.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.SearchServiceBean;

import java.util.ArrayList;
import java.util.List;

public class PerServicePriceListAdapter extends RecyclerView.Adapter<PerServicePriceListAdapter.MyViewHolder> {

    /**
     * The adapter's own list, never reassigned. getItemCount therefore returns 0 before the first
     * setData.
     */
    private List<SearchServiceBean.PriceBean> mData = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    Context context;

    /**
     * Marked row index. It defaults to 0, so the first price option shows as selected until it is
     * changed.
     */
    int selPostion;

    public PerServicePriceListAdapter(Context context) {
        this.context = context;
    }

    public int getSelPostion() {
        return selPostion;
    }

    public void setSelPostion(int selPostion) {
        // Only stores the new index; the look changes when rows are rebound, so the caller must
        // refresh the list.
        this.selPostion = selPostion;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses its own price row layout but binds the same tv_content view id as the other option
        // lists.
        View rootView = View.inflate(context, R.layout.item_my_price, null);
        MyViewHolder viewHolder = new MyViewHolder(rootView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Uses the same selected and unselected drawables and colors as the distance list. Both
        // branches are always applied, so reused holders are fully reset.
        if (selPostion==position){
            holder.tvContent.setBackground(context.getResources().getDrawable(R.drawable.distance_sel_bg));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorbg2));
        }else {
            holder.tvContent.setBackground(context.getResources().getDrawable(R.drawable.distance_bg));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorbg1));
        }
        holder.tvContent.setText(mData.get(position).getTitle());
        // The click reports the bind-time position and the item at that index, and is ignored
        // while no listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        }
        return 0;
    }

    /**
     * Copies the given options in place of the current ones and redraws. A null argument is
     * ignored.
     */
    public void setData(List<SearchServiceBean.PriceBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the current options and adds the new ones after them, then redraws; null is ignored.
     */
    public void refreshData(List<SearchServiceBean.PriceBean> datas) {
        if (datas != null) {
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        public MyViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // Sets layout params because the parentless inflate leaves none: full list width and
            // content height.
            ViewGroup.LayoutParams layoutParamsLinear = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(new RecyclerView.LayoutParams(layoutParamsLinear));
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position, SearchServiceBean.PriceBean data);
    }
}
