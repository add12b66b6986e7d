/*
 * Shows recommended service cards with an image, name, description, price, rating text and
 * distance. The distance is measured from each item's coordinates to the latitude and longitude
 * passed to the constructor. The owner supplies the items with setData or appends with
 * refreshData. Taps are sent through OnItemClickListener with the position and the RecommandBean.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ServiceDetail;
import com.example.asus.gbzhitong.util.CalulateTwoLanLon;
import com.example.asus.gbzhitong.util.MathUtil;
import com.example.asus.gbzhitong.view.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PerServiceRecommentListAdapter extends RecyclerView.Adapter<PerServiceRecommentListAdapter.MyViewHolder> {

    /**
     * Owned list of recommended items. It is never null, so the count is 0 before data arrives.
     */
    private List<ServiceDetail.DataBean.RecommandBean> mData = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    Context context;
    /**
     * Reference coordinates as strings, read on every bind and parsed with Double.valueOf, so they
     * must hold numeric text.
     */
    String latitude;
    String longitude;

    public PerServiceRecommentListAdapter(Context context, String latitude, String longitude) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = View.inflate(context, R.layout.item_my_perservice, null);
        MyViewHolder viewHolder = new MyViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The image address is a fixed base address followed by the item's head image path. The
        // no_banner drawable is shown while Picasso loads it.
        Picasso.with(context).load("https://media.example/beer" + mData.get(position).getHeadImg()).placeholder(R.drawable.no_banner).into(holder.ivPicture);
        holder.tvName.setText(mData.get(position).getName());
        holder.tvInfo.setText(mData.get(position).getDescription());
        holder.tvPrice.setText(mData.get(position).getPrice()+"");
        // Adds ".0" and a rating label to the star value, so a value that prints as 3 shows as 3.0
        // followed by the label.
        holder.tvPf.setText(mData.get(position).getStar()+".0"+"评分");
        // Registered before the distance is computed. Its bind-time position and the item at that
        // index are passed on the tap, and nothing happens without a listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
        CalulateTwoLanLon calulateTwoLanLon = new CalulateTwoLanLon();
        // Item coordinates come first, then the constructor's coordinates. Any of the four strings
        // that is null or not numeric makes Double.valueOf throw during binding.
        double distance = calulateTwoLanLon.getDistance(Double.valueOf(mData.get(position).getLat()), Double.valueOf(mData.get(position).getLng()), Double.valueOf(latitude), Double.valueOf(longitude));
        // Under 1000 the raw double is shown with "m", so 230.0 reads "230.0m". Otherwise
        // MathUtil.div divides by 1000 with 2 as the last argument and the result is shown with
        // "km".
        if (distance<1000){
            holder.tvDistance.setText(distance+"m");
        }else {
            double div = MathUtil.div(distance, 1000, 2);
            holder.tvDistance.setText(div+"km");
        }

    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Replaces the list with a copy of the given items and redraws. Null is ignored, leaving the
     * current cards.
     */
    public void setData(List<ServiceDetail.DataBean.RecommandBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends new items after the existing ones and redraws the whole list; null changes nothing.
     */
    public void refreshData(List<ServiceDetail.DataBean.RecommandBean> datas) {
        if (datas != null) {
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.stars)
        RatingBar stars;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_pf)
        TextView tvPf;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public MyViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            ViewGroup.LayoutParams layoutParamsLinear = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The row has no layout params after the parentless inflate, so it is given full width
            // and content height here.
            rootView.setLayoutParams(new RecyclerView.LayoutParams(layoutParamsLinear));
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position, ServiceDetail.DataBean.RecommandBean data);
    }
}
