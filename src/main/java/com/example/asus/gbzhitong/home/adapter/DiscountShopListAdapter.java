/*
 * Rows come from setData, which replaces them, or refreshData, which appends them. Each logo is
 * loaded by Picasso from a fixed base address followed by the logo path. A null logo cancels any
 * pending load on the view and shows no_banner, so a recycled cell does not keep another shop's
 * logo. A tap reports the bound position and its shop.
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
import com.example.asus.gbzhitong.bean.ShopBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of discount shops: logo, name and slogan. A tap reports the shop.
 */
public class DiscountShopListAdapter extends RecyclerView.Adapter<DiscountShopListAdapter.MyViewHolder> {
    /**
     * Starts empty and is never reassigned, so the null check in getItemCount never hits.
     */
    private List<ShopBean.ListBean> mData = new ArrayList<>();
    Context context;
    private OnItemClickListener mOnItemClickListener;

    public DiscountShopListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_discount_shop, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (mData.get(position).getLogo() != null) {
            Picasso.with(context).load("https://api.example/beer" + mData.get(position).getLogo())
                    .placeholder(R.drawable.no_banner)
                    .error(R.drawable.no_banner)
                    .into(holder.ivLogo);
        } else {
            // A recycled view may still have a load pending for an earlier shop. Cancelling it
            // stops that logo from landing over the placeholder set next.
            Picasso.with(context).cancelRequest(holder.ivLogo);
            holder.ivLogo.setImageResource(R.drawable.no_banner);
        }
        holder.tvShopName.setText(mData.get(position).getShop_name());
        holder.tvSlogan.setText(mData.get(position).getSlogan());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Uses the position captured at bind time to fetch the shop.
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
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_slogan)
        TextView tvSlogan;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Width wraps the content, unlike the full-width rows of the other adapters, so each
            // cell is only as wide as its logo and text.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Replaces all shops; null is ignored.
     */
    public void setData(List<ShopBean.ListBean> list) {
        if (list != null) {
            this.mData.clear();
            this.mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the next page; null is ignored.
     */
    public void refreshData(List<ShopBean.ListBean> list) {
        if (list != null) {
            // No clear here; for example, 10 shops plus 10 more give 20 rows.
            this.mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the bound position and its shop.
     */
    public interface OnItemClickListener {
        void onClickValue(int position, ShopBean.ListBean listBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
