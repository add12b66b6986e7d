/*
 * Binds each goods entry of the caller's list to a picture, name, count and price. The list is
 * read directly on every bind and count, so changes the caller makes show after a notify. A null
 * list counts as zero rows. The picture is the first entry of the goods picture list, loaded with
 * Picasso. Rows take no clicks.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.SubmiteBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Goods of the order being checked out: first picture, name, count and price. The caller's list is
 * kept, so its later changes show after a notify.
 */
public class SubmiteOrderListAdapter extends RecyclerView.Adapter<SubmiteOrderListAdapter.MyViewHolder> {
    Context context;
    private List<SubmiteBean.ListBean.GoodsBean> mData;

    public SubmiteOrderListAdapter(Context context, List<SubmiteBean.ListBean.GoodsBean> data) {
        this.context = context;
        this.mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent; the holder sets full-width, content-height params.
        return new MyViewHolder(View.inflate(context, R.layout.item_my_order_good, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        // Only element 0 of getGoods_pic is used, appended to a fixed base URL, so each goods
        // entry needs at least one picture path to bind. load_bg serves as both placeholder and
        // error image.
        Picasso.with(context).load("https://images.shop.example/beer" + mData.get(i).getGoods_pic().get(0)).placeholder(R.drawable.load_bg).error(R.drawable.load_bg).into(holder.ivPic);
        holder.tvGoodsName.setText(mData.get(i).getGoods_name());
        // Count and price get "x " and "¥ " prefixes; a number of 2 reads "x 2".
        holder.tvGoodsNum.setText("x " + mData.get(i).getNumber());
        holder.tvPrice.setText("¥ " + mData.get(i).getPrice());
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be created before the goods list exists; with zero rows
        // no bind happens.
        return mData != null ? mData.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
