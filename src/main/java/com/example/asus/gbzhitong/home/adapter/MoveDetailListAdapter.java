/*
 * Lists goods from a move order, each row showing a name and a price prefixed with the yuan sign.
 * Rows have no click handling. setData replaces the list and refreshData appends to it. Log here
 * is the class from the opensdk utils import, not android.util.Log.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.bean.MoveOrderDetail;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class MoveDetailListAdapter extends RecyclerView.Adapter<MoveDetailListAdapter.MyViewHolder> {
    private List<MoveOrderDetail.GoodsListBean> mData = new ArrayList<>();
    Context context;
    public MoveDetailListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int intviewType) {
        // Inflated with a null parent; the holder supplies full-width, wrap-height params.
        View view = View.inflate(context, R.layout.itm_free_detail, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MoveOrderDetail.GoodsListBean goodsListBean = mData.get(position);
        holder.tvCarName.setText(goodsListBean.getGoods_name());
        // String concatenation adds the prefix, so a price of 88 shows as "￥88".
        holder.tvCarPrice.setText("￥"+goodsListBean.getGoods_price());

    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list and the list size otherwise.
        if (mData != null&&mData.size()>0)
            return mData.size();
        else
            return 0;
    }

    /**
     * A null list is ignored; otherwise the goods are copied in, replacing the old ones.
     */
    public void setData(List<MoveOrderDetail.GoodsListBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            this.notifyDataSetChanged();
        }
    }
    /**
     * Appends after the current goods and redraws every row.
     */
    public void refreshData(List<MoveOrderDetail.GoodsListBean> data) {
        if (data != null) {
            mData.addAll(data);
            this.notifyDataSetChanged();
        }
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_car_price)
        TextView tvCarPrice;
        @BindView(R.id.advLine)
        LinearLayout advLine;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Width is set explicitly because inflating with a null parent leaves the row without
            // params.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

}
