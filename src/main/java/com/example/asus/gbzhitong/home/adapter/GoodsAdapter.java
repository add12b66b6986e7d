/*
 * Shows a shop's goods from the list passed to the constructor, each cell with its first picture,
 * name and price. Tapping a cell passes its position and goods bean to the listener. The caller's
 * list is read directly, with no copy and no setter, so the caller must call the adapter's notify
 * methods after changing it.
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
import com.example.asus.gbzhitong.bean.ShopDetail;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.MyViewHolder> {

    Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Kept by reference; getItemCount and binding always read the caller's current list.
     */
    List<ShopDetail.GoodsListBean> datas;

    public GoodsAdapter(Context context, List<ShopDetail.GoodsListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_good_info, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // When there is no picture list, no load starts. A non-null list must hold at least one
        // path, because only entry 0 is read.
        if (datas.get(position).getGoods_pic() != null) {
            Picasso.with(context)
                    .load("https://shop.example/beer" + datas.get(position).getGoods_pic().get(0))
                    .placeholder(R.drawable.load_bg)
                    .into(holder.ivPicture);
        }

        holder.tvGoodsName.setText(datas.get(position).getGoods_name());
        holder.tvPrice.setText("¥ " + datas.get(position).getPrice());

        // Reads datas at tap time using the position from bind time. If no listener is set, the
        // tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, datas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        //产品图片
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        //产品价格
        @BindView(R.id.tv_price)
        TextView tvPrice;
        //商品名称
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;

        public MyViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            ButterKnife.bind(this, itemView);
            // Unlike full-width rows, the cell's width wraps its content, so its size follows the
            // layout and the pictures, not the list's width.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        public void onClickValue(int position, ShopDetail.GoodsListBean goodsListBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


}
