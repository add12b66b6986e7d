/*
 * Shows each goods item of an order detail from the list given at construction. Each picture is
 * fetched by Picasso from a fixed base address followed by the first entry of goods_pic, and
 * load_bg is shown while it loads and if it fails. The name, count and price are set as text.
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
import com.example.asus.gbzhitong.bean.OrderDetailBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Goods rows of a shop order detail: first picture, name, count and price, as OrderGoodListAdapter
 * shows them in the order list.
 */
public class DetailOrderGoodListAdapter extends RecyclerView.Adapter<DetailOrderGoodListAdapter.MyViewHolder> {
    Context context;
    /**
     * Kept as given, not copied; it may be null. The caller must notify after changing it.
     */
    private List<OrderDetailBean.GoodsListBean> mData;

    public DetailOrderGoodListAdapter(Context context, List<OrderDetailBean.GoodsListBean> data) {
        this.context = context;
        this.mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.item_my_order_good, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        // Only the first picture is used, so goods_pic needs at least one entry; get(0) on an
        // empty list throws IndexOutOfBoundsException.
        Picasso.with(context).load("https://images.shop.example/beer" + mData.get(i).getGoods_pic().get(0)).placeholder(R.drawable.load_bg).error(R.drawable.load_bg).into(holder.ivPic);
        holder.tvGoodsName.setText(mData.get(i).getGoods_name());
        // For example, a count of 2 shows "x 2", and a price of 15 shows "¥ 15".
        holder.tvGoodsNum.setText("x " + mData.get(i).getGoods_num());
        holder.tvPrice.setText("¥ " + mData.get(i).getGoods_price());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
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
            // The row is inflated with no parent, so it gets full width and wrap-content height
            // here.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
