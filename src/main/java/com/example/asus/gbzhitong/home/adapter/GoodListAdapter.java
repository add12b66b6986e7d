/*
 * Lists the goods of one order, each row with its first picture, name, quantity and price, plus a
 * star bar the user can change. The stars are read from, and written back to, the same
 * GoodsListBean objects that setData copied into mData. A caller still holding those beans can
 * therefore read each goods' chosen rating after the user taps. setData replaces the rows and
 * refreshData appends to them.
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
import com.example.asus.gbzhitong.bean.CommentBean;
import com.example.asus.gbzhitong.bean.OrderDetailBean;
import com.example.asus.gbzhitong.view.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GoodListAdapter extends RecyclerView.Adapter<GoodListAdapter.MyViewHolder> {

    Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * addAll copies references, not beans, so star changes written here reach the caller's objects
     * too.
     */
    private List<OrderDetailBean.GoodsListBean> mData = new ArrayList<>();

    public GoodListAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    List<String> datas;
    CollectPicAdapter picAdapter;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_good_list, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only entry 0 of the goods' picture list is shown, prefixed with the site's base path;
        // load_bg is used both while loading and on failure.
        Picasso.with(context)
                .load("https://shop.example/beer" + mData.get(position).getGoods_pic().get(0))
                .placeholder(R.drawable.load_bg)
                .error(R.drawable.load_bg)
                .into(holder.imgHead);
        holder.tvGoodsName.setText(mData.get(position).getGoods_name());
        holder.tvGoodsNum.setText("x " + mData.get(position).getGoods_num());
        holder.tvPrice.setText("¥ " + mData.get(position).getGoods_price());
        // A reused row shows this goods' own stars, not those of the row it showed before.
        holder.ratingbar.setSelectedNumber(mData.get(position).getStart());
        // The listener is replaced on each bind, so it always writes to the bean at this row's
        // position. The bar's pos is turned into a count by adding one; for example, pos 2 stores
        // a rating of 3.
        holder.ratingbar.setmOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float ratingCount, int pos) {
                mData.get(position).setStart(pos + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    /**
     * A null list is ignored; an empty list clears the rows. The beans are copied by reference
     * into mData.
     */
    public void setData(List<OrderDetailBean.GoodsListBean> datas) {
        if (datas != null) {
            mData.clear();
            mData.addAll(datas);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }

    }

    /**
     * Appends beans to the current rows and rebinds all of them.
     */
    public void refreshData(List<OrderDetailBean.GoodsListBean> datas) {
        if (datas != null) {
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //商品主图
        @BindView(R.id.imgHead)
        ImageView imgHead;
        //商品名称
        @BindView(R.id.tv_good_name)
        TextView tvGoodsName;
        //购买数量
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        //商品价格
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.stars)
        RatingBar ratingbar;

        public MyViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            ButterKnife.bind(this, itemView);
            // The row was inflated without a parent, so full-width params are set here.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        public void onClickValue(int position, CommentBean.EvaluateListBean evaluateListBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
