/*
 * Lists a shop's coupons with amount, type name, title and validity, plus a claim button. The
 * button is enabled and styled as claimable only for one claim type. The host fills the rows with
 * setData or refreshData and hears button taps through OnItemClickListener.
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
import com.example.asus.gbzhitong.bean.ShopDetail;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponLstAdapter extends RecyclerView.Adapter<ShopCouponLstAdapter.MyViewHolder> {
    private List<ShopDetail.CouponListBean> mData = new ArrayList<>();
    Context context;

    public ShopCouponLstAdapter(Context context) {
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so MyViewHolder sets full width and wrap height itself.
        View view = View.inflate(context, R.layout.item_shop_coupon, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvUsedAmount.setText(mData.get(position).getUsed_amount());
        holder.tvTypeName.setText(mData.get(position).getType_name());
        holder.tvTitle.setText(mData.get(position).getTitle());
        holder.tvValidTime.setText(mData.get(position).getValid_time());
        // Only the exact text 领取 enables the button and gives it the cop_button_style background.
        // Any other value disables it and uses cop_get_button_style. Both branches set text,
        // enabled state and background, so a recycled row never keeps the previous coupon's state.
        // A null claim type throws here.
        if (mData.get(position).getClaim_type().equals("领取")) {
            holder.tvToGet.setText(mData.get(position).getClaim_type());
            holder.tvToGet.setEnabled(true);
            holder.tvToGet.setBackground(context.getResources().getDrawable(R.drawable.cop_button_style));
        } else {
            holder.tvToGet.setText(mData.get(position).getClaim_type());
            holder.tvToGet.setEnabled(false);
            holder.tvToGet.setBackground(context.getResources().getDrawable(R.drawable.cop_get_button_style));
        }
        holder.tvToGet.setText(mData.get(position).getClaim_type());
        // The listener is registered in both states, but a disabled view does not perform clicks.
        // In practice it hears only coupons whose button was enabled above, and it receives the
        // position and coupon bean from this bind.
        holder.tvToGet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_to_get)
        TextView tvToGet;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_valid_time)
        TextView tvValidTime;
        @BindView(R.id.tv_used_amount)
        TextView tvUsedAmount;
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Replaces the layout params lost by inflating without a parent, so each coupon row
            // fills the list's width.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * A null list is ignored. Otherwise the rows become exactly the given coupons and all rows are
     * redrawn.
     */
    public void setData(List<ShopDetail.CouponListBean> list) {
        if (list != null) {
            this.mData.clear();
            this.mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends coupons after the current ones, ignoring null, and redraws every row.
     */
    public void refreshData(List<ShopDetail.CouponListBean> list) {
        if (list != null) {
            this.mData.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * Receives the tapped coupon's position and bean; the adapter itself does not change the
     * coupon's claim state.
     */
    public interface OnItemClickListener {
        void onClickValue(int position, ShopDetail.CouponListBean listBean);

    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


}
