/*
 * Shows repair orders as cards, each with a photo, name, mobile number, remarks, address and a
 * status label taken from a RepairBean.ListBean. The host fills or extends the internal list
 * through setData or refreshData, and each call redraws the whole list. RecyclerView then calls
 * onCreateViewHolder to inflate item_repair_order and onBindViewHolder to copy the bean fields
 * into the views that MyViewHolder binds. A tap on a card passes its position and bean to the
 * listener set through setOnItemClickListener, if one is set.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.RepairBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RepairOrderLstAdapter extends RecyclerView.Adapter<RepairOrderLstAdapter.MyViewHolder> {

    /**
     * The adapter owns this list. setData and refreshData copy the caller's bean references into
     * it, so adding rows to or removing rows from the caller's list later does not change what is
     * shown.
     */
    List<RepairBean.ListBean> mData = new ArrayList<>();
    
    Context context;

    private OnItemClickListener mOnItemClickListener;

    public RepairOrderLstAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout params in the XML root are not
        // applied; MyViewHolder sets its own.
        final View view = View.inflate(context, R.layout.item_repair_order, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // While the image loads, no_banner is shown. Loading into the same ImageView replaces any
        // request that a recycled holder still has pending.
        Picasso.with(context).load(mData.get(position).getImg())
                .placeholder(R.drawable.no_banner)
                .into(holder.ivPicture);

        holder.tvAddress.setText(mData.get(position).getAddress());
        holder.tvRemarks.setText(mData.get(position).getRemarks());
        holder.tvMobile.setText(mData.get(position).getMobile());
        holder.tvName.setText(mData.get(position).getName());
        // "1" shows as in progress and "2" as awaiting review. Any other code, including an
        // unknown one, shows as completed.
        if(mData.get(position).getStatus().equals("1")){
            holder.tvStatus.setText("处理中");
        }else if(mData.get(position).getStatus().equals("2")){
            holder.tvStatus.setText("待评价");
        }else{
            holder.tvStatus.setText("已完成");
        }

        // Each bind sets a new listener, which replaces the one left by the row this holder showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    // 修改数据
    public void setData(List<RepairBean.ListBean> list) {
        // A null list is ignored and the current rows stay. An empty list clears every row.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    // 修改数据
    public void refreshData(List<RepairBean.ListBean> list) {
        // Appends a page of rows. Duplicates are not filtered, so passing the same page twice
        // shows its rows twice.
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        void onClickValue(int position, RepairBean.ListBean value);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_remarks)
        TextView tvRemarks;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // These params are needed because View.inflate had no parent. MATCH_PARENT stretches
            // the card to the RecyclerView's width.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

}
