/*
 * Holds a private copy of the favourite-shop rows, filled only through setData, and binds each row
 * by loading the logo with Picasso and setting the shop name. The row click and the delete click
 * are wired again on every bind. Each passes the bound position and that row's bean to whichever
 * listener is set when the tap happens. With no listener set, a tap does nothing. The listener
 * fields are read only inside the click handlers, so listeners may be attached before or after the
 * data arrives.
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
import com.example.asus.gbzhitong.bean.Collect;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite shops: logo and name, with a delete button. A row tap and a delete tap each
 * report the shop to their own listener.
 */
public class MyCollectListAdapter extends RecyclerView.Adapter<MyCollectListAdapter.MyViewHolder> {
    /**
     * setData copies the caller's elements into this list, so later adds or removes on the
     * caller's list do not show here until setData is called again.
     */
    private List<Collect.ListBean> mData = new ArrayList<>();
    Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnItemDeleteClickListener mOnItemDeleteClickListener;

    public MyCollectListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own layout params, which is why the
        // holder sets full width and content height itself.
        View view = View.inflate(context, R.layout.item_my_collect, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The logo is a path appended to a fixed base URL. The banner drawable is both placeholder
        // and error image, so a failed load looks the same as one still in progress.
        if (mData.get(position).getLogo() != null) {
            Picasso.with(context).load("https://api.example/beer" + mData.get(position).getLogo())
                    .placeholder(R.drawable.no_banner)
                    .error(R.drawable.no_banner)
                    .into(holder.ivLogo);
        } else {
            // Holders are recycled, so a request started for an earlier row is cancelled first;
            // otherwise it could finish later and replace the default image set on the next line.
            Picasso.with(context).cancelRequest(holder.ivLogo);
            holder.ivLogo.setImageResource(R.drawable.no_banner);
        }
        holder.tvShopName.setText(mData.get(position).getShop_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
        // The delete tap only reports the row and removes nothing here; the row disappears once
        // the listener passes a new list to setData.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnItemDeleteClickListener != null) {
                    mOnItemDeleteClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Replaces all rows; null is ignored.
     */
    public void setData(List<Collect.ListBean> list) {
        // A null list keeps the current rows and skips the notify. An empty list clears them and
        // still notifies.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", "" + mData.size());
            // notifyDataSetChanged rebinds every visible row, which also rewires both click
            // handlers with fresh positions.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position, Collect.ListBean listBean);
    }

    public interface OnItemDeleteClickListener {
        void onClickValue(int position, Collect.ListBean listBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setmOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        mOnItemDeleteClickListener = onItemDeleteClickListener;
    }
}
