/*
 * Lists move orders. Each row shows the from-address and to-address with their details, the moving
 * time, and a status label mapped from a status code. A click passes the position and order to an
 * optional listener. setData replaces the list and refreshData appends to it.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.bean.MoveOrder;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class MoveOrderAdapter extends RecyclerView.Adapter<MoveOrderAdapter.MyViewHolder> {
    private List<MoveOrder.OrderBean> mData = new ArrayList<>();
    Context context;
    List<String> datas;
    public MoveOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int intviewType) {
        // Inflated with a null parent; the holder sets full-width, wrap-height params.
        View view = View.inflate(context, R.layout.item_my_move_order, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MoveOrder.OrderBean orderBean = mData.get(position);
        holder.tvAddress1.setText(mData.get(position).getAddress_1());
        holder.tvDetaiAddress1.setText(mData.get(position).getDetai_address1());
        holder.tvAddress2.setText(mData.get(position).getAddress_2());
        holder.tvDetaiAddress2.setText(mData.get(position).getDetai_address2());
        holder.tvMovingTime.setText(mData.get(position).getMoving_time());
        // Codes "1" and "2" both show 进行中, "3" shows 已完成 and "4" shows 已取消. For any other code the
        // text is left as it was, so a recycled row keeps the previous order's label. getStatus()
        // must not be null, or equals throws.
        if(mData.get(position).getStatus().equals("1") || mData.get(position).getStatus().equals("2")){
            holder.tvStatus.setText("进行中");
        }else if(mData.get(position).getStatus().equals("3")){
            holder.tvStatus.setText("已完成");
        }else if(mData.get(position).getStatus().equals("4")){
            holder.tvStatus.setText("已取消");
        }
        // Reports the order at the position captured when this row was bound; the click is ignored
        // while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {//建议将点击回调写成接口的方式
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list and the size otherwise.
        if (mData != null&&mData.size()>0)
            return mData.size();
        else
            return 0;
    }

    /**
     * A null list is ignored; otherwise the orders are copied in, replacing the old ones.
     */
    public void setData(List<MoveOrder.OrderBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            this.notifyDataSetChanged();
        }
    }
    /**
     * Appends after the current orders and redraws every row.
     */
    public void refreshData(List<MoveOrder.OrderBean> data) {
        if (data != null) {
            mData.addAll(data);
            this.notifyDataSetChanged();
        }
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_address_1)
        TextView tvAddress1;
        @BindView(R.id.tv_detai_address1)
        TextView tvDetaiAddress1;
        @BindView(R.id.tv_address_2)
        TextView tvAddress2;
        @BindView(R.id.tv_detai_address2)
        TextView tvDetaiAddress2;
        @BindView(R.id.tv_moving_time)
        TextView tvMovingTime;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Rows span the full width, and their height follows the content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //接口
    public interface OnItemClickListener{
        public void onClickValue(int position,MoveOrder.OrderBean item);
    }
}
