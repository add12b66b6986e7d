/*
 * Shows a list of NewList items, each row with a picture, a name, a current price, a crossed-out
 * original price and a stock count. setData replaces the items and refreshData appends a page.
 * Both notify the RecyclerView so it rebinds the rows. A row tap goes to the listener set with
 * setOnItemClickListener, if one is present, with the bound position and item.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.NewListOuterClass;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.bean.GoodBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class QhsDirectPurchaseListAdapter extends RecyclerView.Adapter<QhsDirectPurchaseListAdapter.MyViewHolder>{


    /**
     * Backing list for the rows. Only setData and refreshData change it.
     */
    private List<NewListOuterClass.NewList> mData = new ArrayList<>();
    List<GoodBean.ListBean> datas;
    List<String> dataList;
    Context context;
    CollectPicAdapter picAdapter;
    private QhsDirectPurchaseListAdapter.OnItemClickListener mOnItemClickListener;

    //用于获取数据
    public QhsDirectPurchaseListAdapter(Context context, List<String> dataList) {
        this.dataList = dataList;
        this.context=context;
    }


    //创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the item root's layout_ attributes are not applied, so the holder
        // supplies its own params.
        View itemView = View.inflate(context, R.layout.item_qhs_direct_purchase_list, null);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Holder whose views ButterKnife binds once when it is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_discountPrice)
        TextView tvDiscountPrice;
        @BindView(R.id.tv_shengyuNumber)
        TextView tvShengyuNumber;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Stretches the row to full width and lets its height wrap content.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(@NonNull QhsDirectPurchaseListAdapter.MyViewHolder holder, int position) {
        // The picture is loaded only for items with at least one non-null picture path, and the
        // ImageView is left unchanged otherwise. The full URL is printed to standard output before
        // the Picasso request, which uses no_banner as both placeholder and error image.
        if (mData.get(position).getPicCount() > 0 && mData.get(position).getPic(0) != null) {
            System.out.println("https://img.example/beer" + mData.get(position).getPic(0));

            Picasso.with(context).load("https://img.example/beer" + mData.get(position).getPic(0)).placeholder(R.drawable.no_banner).error(R.drawable.no_banner).into(holder.ivPicture);
        }

        holder.tvName.setText(mData.get(position).getName());
        // Both prices are prefixed with the yuan sign, so a price of 30 becomes "¥30".
        holder.tvDiscountPrice.setText("¥"+mData.get(position).getDiscountPrice());
        holder.tvPrice.setText("¥"+mData.get(position).getPrice());
        // The count view shows the stock. Concatenating with "" turns the value into text, so 8 is
        // displayed as "8".
        holder.tvShengyuNumber.setText(""+mData.get(position).getStock());
        // Replaces the paint flags with strike-through and anti-aliasing only, crossing out the
        // original price.
        holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Reports the position and item bound here. The listener is looked up when the tap
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
    }

    //数据数目
    @Override
    public int getItemCount() {
        // Returns the list size as the row count, 0 when the list is empty.
        if(mData != null){
            return mData.size();
        }else {
            return 0;
        }
    }
    /**
     * Swaps in a new list of items. A null argument leaves the current rows; an empty list clears
     * them.
     */
    public void setData(List<NewListOuterClass.NewList> newLists) {
        if(newLists != null){
            mData.clear();
            mData.addAll(newLists);
            Log.i("setData", ""+mData.size());
            notifyDataSetChanged();
        }
    }

    //刷新数据
    public void refreshData(List<NewListOuterClass.NewList> newLists) {
        // Appends a page to the current items with no de-duplication. A null argument is ignored.
        if(newLists != null){
            mData.addAll(newLists);

            notifyDataSetChanged();
        }
    }

    /**
     * Callback receiving the tapped position and its item.
     */
    public interface OnItemClickListener {
        void onClickValue(int position, NewListOuterClass.NewList newList);
    }

    public void setOnItemClickListener(QhsDirectPurchaseListAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
