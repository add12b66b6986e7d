/*
 * Shows HotLucky items as cards with a picture, name, discount price, struck-through original
 * price and remaining count. The rows come only from items given to setData, which replaces the
 * list, or refreshData, which appends more, and each redraws all rows. A tap on the card or on its
 * picture calls the same optional listener with the row index and the item. The item list starts
 * empty, so nothing appears until one of those methods has been called with items.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.HotLuckyOuterClass;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.bean.GoodBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class QhsDBHomeListAdapter extends RecyclerView.Adapter<QhsDBHomeListAdapter.MyViewHolder> {
    List<String> dataList;
    List<GoodBean.ListBean> datas;
    CollectPicAdapter picAdapter;
    Context context;
    public QhsDBHomeListAdapter(Context context1, List<String> datalist){
        dataList=datalist;
        context=context1;
    }

    /**
     * Backing list for every row. It starts empty, so getItemCount returns 0 until setData or
     * refreshData adds items.
     */
    private List<HotLuckyOuterClass.HotLucky> mData = new ArrayList<>();
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View localView;
        localView = View.inflate(context,R.layout.item_home_db_list,null);
        MyViewHolder myViewHolder = new MyViewHolder(localView);
        return myViewHolder;
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A picture is requested only when the item has at least one. The first picture is used,
        // appended to a fixed base URL, and the no-banner drawable shows while it loads and if the
        // load fails.
        if(mData.get(position).getPicCount()>0){
               Picasso.with(context).load("https://images.example/beer"+mData.get(position).getPic(0))
                    .placeholder(R.drawable.no_banner)
                    .error(R.drawable.no_banner)
                    .into(holder.ivPicture);
        }
        holder.tvName.setText(mData.get(position).getName());
        // Both prices are concatenated as returned after the yuan sign; for example, getters
        // returning 9.9 and 19.9 display ¥9.9 and ¥19.9.
        holder.tvDiscountPrice.setText("¥"+mData.get(position).getDiscountPrice());
        holder.tvPrice.setText("¥"+mData.get(position).getPrice());
        // The remaining count follows a short label and a space; for example, a count of 5
        // displays 剩 5.
        holder.tvShengyuNumber.setText("剩 "+mData.get(position).getShengyuNumber());
        // setFlags replaces every paint flag with strike-through plus anti-aliasing, so the
        // original price is crossed out on each bind.
        holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onClickValue(position,mData.get(position));
                }
            }
        });

        // Tapping the picture fires the same callback as tapping elsewhere on the card, with the
        // same position and item.
        holder.ivPicture.setOnClickListener(new View.OnClickListener() {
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
    public void setData(List<HotLuckyOuterClass.HotLucky> datas){
        // A null list is ignored and the cards stay; an empty list clears them.
        if(datas != null){
            mData.clear();
            mData.addAll(datas);
            Log.i("setData",""+mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends further items after the existing ones, for example the next page, and redraws every
     * card.
     */
    public void refreshData(List<HotLuckyOuterClass.HotLucky> datas){
        if(datas != null){
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_discountPrice)
        TextView tvDiscountPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_shengyuNumber)
        TextView tvShengyuNumber;


        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this,view);

            // Wraps the card in both directions using plain ViewGroup params; RecyclerView
            // converts them to its own type when it adds the view.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        /**
         * Receives the position captured at bind time and the HotLucky item at that position.
         */
        void onClickValue(int position, HotLuckyOuterClass.HotLucky dataBean);
    }

}
