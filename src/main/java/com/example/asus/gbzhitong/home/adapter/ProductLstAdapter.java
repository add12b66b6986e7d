/*
 * Shows goods as product cards with a picture, name, price and sold count in a RecyclerView.
 * setData replaces the list and refreshData appends a further batch, and each redraws all rows. A
 * tap passes the row index and its GoodsBean.ListBean to an optional listener. Every bean needs at
 * least one entry in getGoods_pic, because each bind reads the first one.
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
import com.example.asus.gbzhitong.bean.GoodsBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductLstAdapter extends RecyclerView.Adapter<ProductLstAdapter.MyViewHolder> {
    private List<GoodsBean.ListBean> mData = new ArrayList<>();
    Context context;
    public ProductLstAdapter(Context context1){
        context=context1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View localView;
        localView = View.inflate(context,R.layout.item_product,null);
        MyViewHolder myViewHolder = new MyViewHolder(localView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Only the first goods picture is shown, appended to a fixed base URL, with no placeholder
        // or error image.
        Picasso.with(context).load("https://images.example/beer"+mData.get(position).getGoods_pic().get(0)).into(holder.goodsPic);
        holder.tvGoodsName.setText(mData.get(position).getGoods_name());
        // The price is concatenated exactly as returned after the yuan sign; for example, a getter
        // returning 12.5 displays ￥12.5.
        holder.tvPrice.setText("￥"+mData.get(position).getPrice());
        // The sold count sits between a "sold" prefix and a unit suffix; for example, a count of
        // 30 displays 已售30份.
        holder.tvSell.setText("已售"+mData.get(position).getSell()+"份");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onClickValue(position,mData.get(position));
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        if(mData!=null){
            return mData.size();
        }
        return 0;
    }


    //给此适配器设置数据的方法，并要求传过来的是一个List集合
    public void setData(List<GoodsBean.ListBean> datas){
        // A null list is ignored and the current goods stay; an empty list clears them.
        if(datas != null){
            mData.clear();
            mData.addAll(datas);
            Log.i("setData",""+mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a further batch without removing duplicates, then redraws every row rather than only
     * the new ones.
     */
    public void refreshData(List<GoodsBean.ListBean> datas){
        if(datas != null){
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_pic)
        ImageView goodsPic;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sell)
        TextView tvSell;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // Layout params are set here because View.inflate with a null root drops the item
            // layout's own; the card spans the list width and wraps its height.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onClickValue(int position, GoodsBean.ListBean dataBean);
    }

}
