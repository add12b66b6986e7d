/*
 * Keeps a private copy of recommended shops filled by setData. Each shop is bound to a
 * Picasso-loaded logo and its name. A row tap passes the bound position and shop bean to the
 * listener, if one is set. The listener is read only at tap time, so it may be attached after the
 * data.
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
import com.example.asus.gbzhitong.bean.SearchData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended shops on the search page: logo and name. A tap reports the shop.
 */
public class TuijianListAdapter extends RecyclerView.Adapter<TuijianListAdapter.MyViewHolder> {
    private List<SearchData.LikeShopBean> mData = new ArrayList<>();
    Context context;
    private OnItemClickListener mOnItemClickListener;

    public TuijianListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the holder sets full-width, content-height params.
        return new MyViewHolder(View.inflate(context, R.layout.item_tuijian, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only a non-null logo starts a load. The path is appended to a fixed base URL, with the
        // banner drawable as both placeholder and error image.
        if (mData.get(position).getLogo() != null) {
            Picasso.with(context).load("https://api.example/beer" + mData.get(position).getLogo())
                    .placeholder(R.drawable.no_banner)
                    .error(R.drawable.no_banner)
                    .into(holder.ivLogo);
        }
        holder.tvShopName.setText(mData.get(position).getShop_name());
        // The handler is replaced on every bind, so a recycled row reports the shop it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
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

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Replaces all shops; null is ignored.
     */
    public void setData(List<SearchData.LikeShopBean> list) {
        // A null list keeps the current shops and skips the notify; an empty list clears them.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", "" + mData.size());
            // notifyDataSetChanged rebinds every visible row, which refreshes the positions the
            // click handlers report.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position, SearchData.LikeShopBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
