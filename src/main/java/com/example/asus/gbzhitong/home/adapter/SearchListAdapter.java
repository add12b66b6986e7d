/*
 * Shows search results as rows, each with a goods name, a price, a first picture and a five-star
 * rating. onBindViewHolder takes the first entry of goods_pic, or of pic when goods_pic is null or
 * empty, adds it to a fixed media URL and loads it with Glide. When neither list has an entry, it
 * clears the image so a recycled row does not keep an old picture. Rows come from setData or
 * refreshData, and taps are forwarded through OnItemClickListener.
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
import com.example.asus.gbzhitong.bean.SearchBean;
import com.example.asus.gbzhitong.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.MyViewHolder> {

    /**
     * Starts empty and is filled only by copying from setData and refreshData.
     */
    private List<SearchBean.ListBean> mData=new ArrayList<>();

    Context context;

    private OnItemClickListener mOnItemClickListener;
    CollectPicAdapter picAdapter;

    public SearchListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(context, R.layout.item_search_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder. tvShopName.setText(mData.get(position).getGoods_name());

        // goods_pic takes priority over pic. A branch runs only when its list is non-null and has
        // at least one entry, and only index 0 is shown.
        if(mData.get(position).getGoods_pic()!=null&&mData.get(position).getGoods_pic().size()>0){
            // In Glide, frame picks a frame by time in microseconds when the source is a video,
            // and centerCrop fills the view by cropping the overflow.
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions()
                            .frame(10000000)
                            .centerCrop()
                    )
                    .load("https://media.example/beer"+mData.get(position).getGoods_pic().get(0))
                    .into(holder.ivPicture);
        }else if(mData.get(position).getPic()!=null&&mData.get(position).getPic().size()>0){
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions()
                            .frame(10000000)
                            .centerCrop()
                    )
                    .load("https://media.example/beer"+mData.get(position).getPic().get(0))
                    .into(holder.ivPicture);
        }else{
            // clear cancels any load still pending on the recycled view, and setting a null
            // drawable removes a picture left from an earlier row.
            Glide.with(context).clear(holder.ivPicture);
            holder.ivPicture.setImageDrawable(null);
        }

        // Joining with "" turns the price into text, so a number is never taken as a resource id.
        holder.tvGoodsPrice.setText(""+mData.get(position).getPrice());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });

        // Always shows five stars. The touch listener returns true to consume every touch, so the
        // rating's own touch handling never runs and the user cannot change it.
        holder.stars.setSelectedNumber(5);
        holder.stars.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when mData is null or empty.
        int i=0;
        if(mData!=null){
            i= mData.size();
        }
        return i;
    }

    // 修改数据
    public void setData(List<SearchBean.ListBean> list) {
        // A null list leaves the current rows in place, while an empty list clears them.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    // 修改数据
    public void refreshData(List<SearchBean.ListBean> list) {
        // Appends the next page after the existing rows; duplicates are kept.
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        void onClickValue(int position, SearchBean.ListBean value);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.stars)
        RatingBar stars;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.tv_sell)
        TextView tvSell;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // RecyclerView converts params of this plain ViewGroup type into its own type when it
            // lays out the row.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

}
