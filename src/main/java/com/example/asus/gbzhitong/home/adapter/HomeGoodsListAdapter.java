/*
 * Lists goods on the home screen. Each row shows the first product picture, a round shop logo, the
 * name, price, shop name and a fixed five-star rating. Rows come from an internal list that
 * setData replaces and refreshData extends. A tap on the row or on the picture reports the
 * position and the bean to the listener set through setOnItemClickListener, if there is one. Glide
 * loads the picture and Picasso loads the logo.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.bean.GoodBean;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.example.asus.gbzhitong.view.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsListAdapter extends RecyclerView.Adapter<HomeGoodsListAdapter.MyViewHolder> {
    List<GoodBean.ListBean> datas;
    Context context;

    private List<GoodBean.ListBean> mData = new ArrayList<>();
    CollectPicAdapter picAdapter;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_home_goods_list, null);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The options are rebuilt on each bind. frame(10000000L) asks Glide for the frame
        // 10,000,000 microseconds (10 seconds) into a video source, and centerCrop fills the view.
        final RequestOptions requestOptions = new RequestOptions()
                .frame(10000000L)
                .centerCrop();
        // The goods_pic list must be non-null; only its first entry is shown, and none when empty.
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(mData.get(position).getGoods_pic().isEmpty() ? null : "https://img.example/beer" + mData.get(position).getGoods_pic().get(0)).into(holder.ivPicture);
        // With a logo, the image is cut to a circle and no_banner shows while loading and on
        // error. Without one, any pending request is cancelled and the drawable cleared, so a
        // reused row does not show another shop's logo.
        if (mData.get(position).getLogo() != null) {
            Picasso.with(context).load("https://img.example/beer" + mData.get(position).getLogo())
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.no_banner)
                    .error(R.drawable.no_banner)
                    .into(holder.ivHead);
        } else {
            Picasso.with(context).cancelRequest(holder.ivHead);
            holder.ivHead.setImageDrawable(null);
        }

        holder.tvGoodsName.setText(mData.get(position).getGoods_name());
        // The price is shown with no currency sign, and null shows as "0.0".
        if (mData.get(position).getPrice() != null) {
            holder.tvPrice.setText(mData.get(position).getPrice() + "");
        } else {
            holder.tvPrice.setText("0.0");
        }

        holder.tvShopName.setText(mData.get(position).getShop_name());
        // The star count is fixed at 5 for every row and is not read from the bean.
        holder.stars.setSelectedNumber(5);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener receives the bean itself, so the receiver does not need to
                    // index back into the list.
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
        // Returning true also stops the touch from reaching any click handling on the rating view.
        holder.stars.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // consume touches so the rating stays read-only
                return true;
            }
        });

        holder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // mData starts as an empty list, so the count is 0 until setData or refreshData adds rows.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }

    }

    /**
     * Only the context is taken here; rows arrive later through setData.
     */
    public HomeGoodsListAdapter(Context context) {
        this.context = context;
    }


    /***
     * 改变数据
     * @param data
     */
    public void setData(List<GoodBean.ListBean> data) {
        // The caller's items are copied in, so later edits to that list do not change the
        // adapter's rows.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }


    /**
     * 上拉加载，刷新数据,在原有的基础上添加新数据
     */
    public void refreshData(List<GoodBean.ListBean> data) {
        // Adds the items after the current rows, for paging; duplicates are not filtered out.
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.stars)
        RatingBar stars;
        @BindView(R.id.ivHead)
        CircleImageView ivHead;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Full width and content height, set because inflation had no parent.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;

    }

    public interface OnItemClickListener {
        void onClickValue(int pos, GoodBean.ListBean bean);
    }
}
