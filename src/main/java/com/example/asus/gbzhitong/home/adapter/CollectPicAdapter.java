/*
 * Goods list whose rows show the item's first picture, its name and a price with a yuan sign in
 * front. Tapping a row opens GoodsDetailActivity with the goods id and the id as string extras.
 * The list is kept as the caller gave it to the constructor. Images load through Glide with a
 * shared placeholder. Every image branch either starts a load or clears the view, so a recycled
 * row does not keep the previous item's picture.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.example.asus.gbzhitong.bean.ShopBean;
import com.example.asus.gbzhitong.home.activity.GoodsDetailActivity;

import java.util.List;

public class CollectPicAdapter extends RecyclerView.Adapter<CollectPicAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    Context context;
    /**
     * The caller's list is stored as given; getItemCount treats both null and empty as zero rows.
     */
    List<ShopBean.ListBean.GoodsInfoBean> datas;

    public CollectPicAdapter(Context context, List<ShopBean.ListBean.GoodsInfoBean> datas) {
        this.context = context;
        this.datas = datas;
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
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public CollectPicAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_pic_collect, null);
        return new CollectPicAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectPicAdapter.MyViewHolder holder, final int position) {

        // Uses the same drawable for loading and for errors, so a failed load looks the same as a
        // row with no picture.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.load_bg)
                .error(R.drawable.load_bg);
        if (((datas != null) & (datas.size() > 0))){
            // Prefer the goods picture, fall back to the generic picture list
            if (datas.get(position).getGoods_pic()!=null){
                // A non-null but empty goods_pic shows the placeholder and does not fall back to pic.
                if ( datas.get(position).getGoods_pic().size()>0){
                    // Only the first picture is shown; for example, goods_pic [a, b] loads a.
                    Glide.with(context)
                            .load("https://app.example/beer" + datas.get(position).getGoods_pic().get(0))
                            .apply(options)
                            .into(holder.ivPicture);
                }else{
                    // clear cancels any load still pending for this view from an earlier bind, so
                    // that load cannot later replace the placeholder set next.
                    Glide.with(context).clear(holder.ivPicture);
                    holder.ivPicture.setImageResource(R.drawable.load_bg);
                }
            }else if (datas.get(position).getPic()!=null&&datas.get(position).getPic().size()>0){
                // Reached only when goods_pic is null; the first entry of pic is loaded instead.
                Glide.with(context)
                        .load("https://app.example/beer" +datas.get(position).getPic().get(0))
                        .apply(options)
                        .into(holder.ivPicture);
            }else{
                Glide.with(context).clear(holder.ivPicture);
                holder.ivPicture.setImageResource(R.drawable.load_bg);
            }

            holder.tvGoodsName.setText(datas.get(position).getGoods_name());
            // A null price shows "¥ 0.0"; otherwise the value is appended as is, for example a
            // price of 12.5 shows "¥12.5".
            if (datas.get(position).getPrice()!=null){
                holder.tvPrice.setText("¥"+datas.get(position).getPrice());
            }else{
                holder.tvPrice.setText("¥ 0.0");
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // Both ids are turned into strings with "" +, so the detail screen receives them
                // as String extras under "id" and "shop_id".
                intent.putExtra("id", "" + datas.get(position).getGoods_id());
                intent.putExtra("shop_id", "" + datas.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty one give 0; otherwise the count is the list size.
        if (datas != null&&datas.size()>0) {
            return datas.size();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onClickValue(int position, String item);
    }

}
