/*
 * Copies a harbor order's goods into a private list through setData and binds each row's goods
 * name and a count label. Rows have no click handling; the adapter only displays.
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
import com.example.asus.gbzhitong.home.bean.GhGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of a harbor order before it is submitted: name and count per row.
 */
public class SubmiteListAdapter extends RecyclerView.Adapter<SubmiteListAdapter.MyViewHolder> {
    private List<GhGoods.GoodsInfoBean> mData = new ArrayList<>();
    Context context;

    public SubmiteListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the holder supplies full-width, content-height params.
        return new MyViewHolder(View.inflate(context, R.layout.item_submite_goods, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvGoodsName.setText(mData.get(position).getGoods_name());
        // The count gets an "x " prefix, so a goods_num of 3 reads "x 3".
        holder.tvGoodsNum.setText("x " + mData.get(position).getGoods_num());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the rows; null is ignored.
     */
    public void setData(List<GhGoods.GoodsInfoBean> list) {
        // A null list keeps the current rows; an empty list clears them and still notifies.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
