/*
 * Shows the list given at construction, with name, mobile and address per row. A tap passes the
 * picked address and its bound position to the listener.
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
import com.example.asus.gbzhitong.bean.AddressBean;

import java.util.List;

/**
 * The user's delivery addresses: name, mobile and address. A tap reports the picked address. The
 * caller's list is kept and may be null (no rows).
 */
public class MyAddressListAdapter extends RecyclerView.Adapter<MyAddressListAdapter.MyViewHolder> {
    Context context;
    /**
     * The caller's list itself; there is no setter, so the caller changes it and notifies.
     */
    List<AddressBean.ListBean> mData;
    private OnItemClickListener onItemClickListener;

    public MyAddressListAdapter(Context context, List<AddressBean.ListBean> data) {
        this.context = context;
        this.mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the holder sets full-width, wrap-content params.
        return new MyViewHolder(View.inflate(context, R.layout.item_my_address, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(mData.get(position).getName());
        holder.tvMobile.setText(mData.get(position).getMobile());
        holder.tvAddress.setText(mData.get(position).getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the address before the position, the reverse of the order the other
                    // adapters' onClickValue uses.
                    onItemClickListener.clickListener(mData.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called on it.
        return mData != null ? mData.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Full width and wrap-content height, since the row has no parent at inflation.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        void clickListener(AddressBean.ListBean listBean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; bound rows read this field at tap time, so they use the
        // new one.
        this.onItemClickListener = listener;
    }
}
