/*
 * Shows the goods of one order: each row loads the item's first picture with Picasso and shows its
 * name, its quantity after an "x " prefix and its price after a "¥ " prefix. The list is passed in
 * at construction and can later be replaced by setData or extended by refreshData. Row taps reach
 * an optional OnItemClickListener with the position and the item, and a separate cancel listener
 * can be stored through setmOnCancelClickListener.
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
import com.example.asus.gbzhitong.bean.OrderList;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodListAdapter extends RecyclerView.Adapter<OrderGoodListAdapter.MyViewHolder> {
    Context context;
    /**
     * The empty default is overwritten by the constructor, which keeps the caller's list itself;
     * setData and refreshData therefore clear and add to that same list, and the caller sees those
     * changes.
     */
    private List<OrderList.ListBean.OrderInfoBean> mData = new ArrayList<>();

    public OrderGoodListAdapter(Context context,List<OrderList.ListBean.OrderInfoBean> data) {
        this.mData = data;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View header = View.inflate(context, R.layout.item_my_order_good, null);
        OrderGoodListAdapter.MyViewHolder viewHolder = new OrderGoodListAdapter.MyViewHolder(header);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(OrderGoodListAdapter.MyViewHolder myViewHolder, final int i) {
        // The image address is a fixed base prefix followed by the first entry of goods_pic, so
        // each item needs at least one picture; load_bg shows while loading and stays if the load
        // fails.
        Picasso.with(context).load("https://images.shop.example/beer" + mData.get(i).getGoods_pic().get(0)).placeholder(R.drawable.load_bg).error(R.drawable.load_bg).into(myViewHolder.ivPic);
        myViewHolder.tvGoodsName.setText(mData.get(i).getGoods_name());
        myViewHolder.tvGoodsNum.setText("x "+mData.get(i).getGoods_num());
        myViewHolder.tvPrice.setText("¥ "+mData.get(i).getGoods_price());
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(i, mData.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 both for a null list and for an empty one, so a null list passed to the
        // constructor leaves the RecyclerView empty instead of failing here.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }
    public interface OnItemClickListener {
        void onClickValue(int temp, OrderList.ListBean.OrderInfoBean data);
    }

    private OrderGoodListAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OrderGoodListAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnCancelClickListener {
        void onClickValue(int temp, OrderList.ListBean.OrderInfoBean data);
    }

    private OrderGoodListAdapter.OnCancelClickListener mOnCancelClickListener;

    public void setmOnCancelClickListener(OrderGoodListAdapter.OnCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
    }


    /**
     * A null argument is ignored; otherwise the held list is cleared and refilled, and every row
     * is redrawn.
     */
    public void setData(List<OrderList.ListBean.OrderInfoBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without clearing; a null argument is ignored.
     */
    public void refreshData(List<OrderList.ListBean.OrderInfoBean> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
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
            ButterKnife.bind(this,itemView);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }
    }
}
