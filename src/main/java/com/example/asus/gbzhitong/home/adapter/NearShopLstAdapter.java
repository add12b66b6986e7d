/*
 * Lists nearby shops, each row showing name, slogan, distance, rating and review count above a
 * three-column grid of that shop's goods. The list starts empty and is filled through setData,
 * which replaces its contents, or refreshData, which appends more; both redraw the whole list. A
 * tap anywhere on a row, including on the nested goods grid, goes to the optional
 * OnItemClickListener with the row's position and shop. The longitude and latitude given at
 * construction are passed unchanged to every nested goods adapter, together with the shop id.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

public class NearShopLstAdapter extends RecyclerView.Adapter<NearShopLstAdapter.MyViewHolder> {
    /**
     * Reassigned on every bind, so it only refers to the goods adapter of the row bound most
     * recently.
     */
    GoodsListAdapter adapter;
    private List<ShopBean.ListBean> mData = new ArrayList<>();
    Context context;
    String longitude,latitude;

    public NearShopLstAdapter(Context context,String lo,String la) {
        this.context = context;
        this.longitude=lo;
        this.latitude=la;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.itm_shop_home_layout, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        myViewHolder.tvShopName.setText(mData.get(i).getShop_name());
        myViewHolder.tvTag.setText(mData.get(i).getSlogan());
        // Values get a unit suffix appended as plain text, for example a distance of 1.2 becomes
        // "1.2km"; no rounding or formatting happens here.
        myViewHolder.tvDistance.setText(mData.get(i).getDistance() + "km");
        myViewHolder.tvStars.setText(mData.get(i).getStars() + "分");
        myViewHolder.tvCount.setText(mData.get(i).getCount() + "人评");
        // A new GoodsListAdapter and GridLayoutManager are created each time a holder is bound, so
        // a recycled row never keeps the previous shop's goods. Nested scrolling is turned off so
        // that the outer list does the scrolling.
        adapter = new GoodsListAdapter(context, mData.get(i).getGoodsInfo(),longitude,latitude,String.valueOf(mData.get(i).getId()));
        myViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        myViewHolder.recyclerView.setAdapter(adapter);
        myViewHolder.recyclerView.setHasFixedSize(true);
        myViewHolder.recyclerView.setNestedScrollingEnabled(false);
        // Taps on the nested goods grid count as a click on the whole shop item
        myViewHolder.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == motionEvent.ACTION_UP) {
                    myViewHolder.getItemView().performClick();
                }
                // Returning false leaves the event unconsumed, so the grid and its items still
                // handle the touch after the row click has fired.
                return false;
            }
        });
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position captured at bind time, while the listener field is read on
                // each tap, so a listener set after binding still takes effect.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(i, mData.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.i("setData", "" + mData.size());
        return mData.size();
    }

    public void setData(List<ShopBean.ListBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the new shops after the existing ones without clearing, for loading further pages; a
     * null list is ignored.
     */
    public void refreshData(List<ShopBean.ListBean> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_stars)
        TextView tvStars;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);

        }

        public View getItemView() {
            return itemView;
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int temp, ShopBean.ListBean data);
    }

    private NearShopLstAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(NearShopLstAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
