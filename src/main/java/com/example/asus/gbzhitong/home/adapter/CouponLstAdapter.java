/*
 * Shows coupon rows in a RecyclerView, one item layout per entry in a private list. setData
 * replaces that list and refreshData appends to it. Both ignore null and redraw every row. On each
 * row, the claim-type text works as a button: it hands the row's position and entry to the
 * listener set through setOnItemClickListener.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's shop coupons, as qhs.adapter.CouponLstAdapter does for the mall's coupons.
 */
public class CouponLstAdapter extends RecyclerView.Adapter<CouponLstAdapter.MyViewHolder> {

    Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The field is assigned once and never set to null, so the null branch in getItemCount is
     * never taken. addAll copies the entries in, so later changes to a caller's list do not reach
     * the adapter.
     */
    private List<CouponBean.CouponListBean> mData = new ArrayList<>();
    public CouponLstAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CouponLstAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        // Inflated with no parent, so the root has no list layout params until the holder sets
        // them.
        View view = View.inflate(context, R.layout.item_qhs_my_coupon, null);
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(CouponLstAdapter.MyViewHolder holder, final int position) {

        holder.tvUsedAmount.setText(mData.get(position).getUsed_amount());
        holder.tvTitle.setText(mData.get(position).getTitle());
        holder.tvTypeName.setText(mData.get(position).getType_name());
        holder.tvValidTime.setText(mData.get(position).getValid_time());
        holder.tvToUse.setText(mData.get(position).getClaim_type());

        holder.tvToUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Uses the position captured at bind time. Both setters call
                    // notifyDataSetChanged, which rebinds rows, so the index matches mData again
                    // after each change.
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_used_amount)
        TextView tvUsedAmount;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;
        @BindView(R.id.tv_valid_time)
        TextView tvValidTime;
        @BindView(R.id.tv_to_use)
        TextView tvToUse;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Makes each row fill the list's width. Without this, the parentless root would get
            // the list's default params.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }


    public interface OnItemClickListener {
        void onClickValue(int position, CouponBean.CouponListBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    /**
     * Replaces all rows. A null list leaves the current rows in place, while an empty list clears
     * them.
     */
    public void setData(List<CouponBean.CouponListBean> dataList) {
        if (dataList != null) {
            mData.clear();
            mData.addAll(dataList);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the new rows after the current ones: 10 rows added after 20 give 30. A null list is
     * ignored.
     */
    public void refreshData(List<CouponBean.CouponListBean> dataList) {
        if (dataList != null) {
            mData.addAll(dataList);
            notifyDataSetChanged();
        }
    }
}
