/*
 * Shows service cards with an image, name, description, type, price, rating text and the distance
 * from the device's stored location. Data enters through setData, which replaces the list, or
 * refreshData, which appends to it. onBindViewHolder fills each card from its ListBean and
 * computes the distance on every bind. Taps go to OnItemClickListener with the position and the
 * item.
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

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ServiceBean;
import com.example.asus.gbzhitong.util.CalulateTwoLanLon;
import com.example.asus.gbzhitong.util.MathUtil;
import com.example.asus.gbzhitong.view.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PerServiceListAdapter extends RecyclerView.Adapter<PerServiceListAdapter.MyViewHolder> {

    /**
     * Owned list of cards. It is never null, so the count is 0 before the first setData.
     */
    private List<ServiceBean.ListBean> mData = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    Context context;
    String latitude;
    String longitude;
    public PerServiceListAdapter(Context context,String latitude,String longitude) {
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
        // Builds the image address by putting a fixed base address before the item's head image
        // path. Picasso shows the no_banner drawable until the image has loaded.
        Picasso.with(context).load("https://media.example/beer" + mData.get(position).getHeadImg()).placeholder(R.drawable.no_banner).into(holder.ivPicture);
        holder.tvName.setText(mData.get(position).getName());
        holder.tvInfo.setText(mData.get(position).getDescription());
        holder.tvType.setText(mData.get(position).getTypeName());
        // Concatenating with an empty string turns the price into text, whatever its numeric type.
        holder.tvPrice.setText(mData.get(position).getPrice()+"");
        // Adds ".0" and a rating label after the star value, so a star value that prints as 4
        // appears as 4.0 followed by the label.
        holder.tvPf.setText(mData.get(position).getStar()+".0"+"评分");
        CalulateTwoLanLon calulateTwoLanLon = new CalulateTwoLanLon();
        // Distance from the item's coordinates to the latitude and longitude that HCFPreference
        // returns for this context. All four values pass through Double.valueOf, so each must be a
        // numeric string; null or non-numeric text throws during binding.
        double distance = calulateTwoLanLon.getDistance(Double.valueOf( mData.get(position).getLat()),Double.valueOf(mData.get(position).getLng()),
                Double.valueOf(HCFPreference.getInstance().getLatitude(context)), Double.valueOf(HCFPreference.getInstance().getLongtiude(context)));
        // Below 1000 the raw double is shown with an "m" suffix, so 850.5 reads "850.5m". Larger
        // values are divided by 1000 through MathUtil.div with 2 as the last argument and shown
        // with "km".
        if (distance<1000){
            holder.tvDistance.setText(distance+"m");
        }else {
            double div = MathUtil.div(distance, 1000, 2);
            holder.tvDistance.setText(div+"km");
        }


        // The listener captures the position at bind time and passes the item at that index.
        // Nothing happens when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Clears the list and copies in the given items, then redraws. Null leaves the current cards
     * untouched.
     */
    public void setData(List<ServiceBean.ListBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the items after the current cards, keeping them, and redraws the whole list; null is
     * ignored.
     */
    public void refreshData(List<ServiceBean.ListBean> datas) {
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
            // The row is inflated without a parent, so it gets no layout params from its XML. It
            // is given full width and content height here.
            ViewGroup.LayoutParams layoutParamsLinear = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(new RecyclerView.LayoutParams(layoutParamsLinear));
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position, ServiceBean.ListBean data);
    }
}
