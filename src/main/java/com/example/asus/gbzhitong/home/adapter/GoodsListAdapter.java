/*
 * Shows at most three goods as rows of picture, name and price, taken from the list passed to the
 * constructor. The adapter keeps that list itself, not a copy, so the count and each bind read
 * whatever the list holds at that moment. Two coordinates and an id are stored beside the list,
 * and a click listener can be registered through setOnItemClickListener.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ShopBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.MyViewHolder> {
    Context context;
    List<ShopBean.ListBean.GoodsInfoBean> datas;
    String longitude;

    /**
     * datas must be non-null because getItemCount calls size() on it. Edits the caller makes to
     * the list later take effect only once the adapter is notified.
     */
    public GoodsListAdapter(Context context, List<ShopBean.ListBean.GoodsInfoBean> datas, String longitude, String latitude, String id) {
        this.context = context;
        this.datas = datas;
        this.longitude = longitude;
        this.latitude = latitude;
        this.id = id;
    }

    String latitude;
    String id;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own LayoutParams, so MyViewHolder
        // sets new ones.
        View itemView = View.inflate(context, R.layout.item_good_info, null);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //商品名称 、、商品价格
        if (datas.get(position).getGoods_pic() != null) {
            Picasso.with(context).load("https://img.example/beer" + datas.get(position).getGoods_pic().get(0)).placeholder(R.drawable.load_bg).into(holder.ivPicture);
        } else {
            if (datas.get(position).getPic() != null) {
                Picasso.with(context).load("https://img.example/beer" + datas.get(position).getPic().get(0)).placeholder(R.drawable.load_bg).into(holder.ivPicture);
            }

        }

        holder.tvGoodsName.setText(datas.get(position).getGoods_name());
        // A null price shows as "¥ 0.0"; any other value is joined after the currency sign as it
        // stands.
        if (datas.get(position).getPrice() != null) {
            holder.tvPrice.setText("¥ " + datas.get(position).getPrice());
        } else {
            holder.tvPrice.setText("¥ 0.0");
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: a list of 5 gives 3 rows, a list of 2 gives 2.
        if (datas.size() > 3) {
            return 3;
        }
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both dimensions are MATCH_PARENT, replacing the params lost by inflating without a
            // parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;

    }

    public interface OnItemClickListener {
        void onClickValue(int pos, String id);
    }


}
