/*
 * Shows one row per carried item, with its name and price, from the list given to setData.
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
import com.example.asus.gbzhitong.home.bean.FreeDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Charge breakdown of a move: one row per carried item with its name and price.
 */
public class FreeListAdapter extends RecyclerView.Adapter<FreeListAdapter.MyViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setData supplies rows.
     */
    private List<FreeDetail.GoodsBean> mData = new ArrayList<>();
    Context context;

    public FreeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.itm_free_detail, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvCarName.setText(mData.get(position).getGoods_name());
        // For example, a price of 50 shows "￥50", with the full-width yen sign rather than the "¥"
        // other adapters use.
        holder.tvCarPrice.setText("￥" + mData.get(position).getGoods_price());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the rows; null is ignored.
     */
    public void setData(List<FreeDetail.GoodsBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            // Logs the row count after the copy.
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_car_price)
        TextView tvCarPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row is inflated with no parent, so its layout params are set here.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
