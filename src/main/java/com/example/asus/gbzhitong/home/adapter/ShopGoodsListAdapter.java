/*
 * Lists a shop's goods, each with a picture, name, price, monthly sales, a fixed five-star rating
 * and plus/minus buttons with a count. The count text comes from a cart list given through
 * setList. The minus button and count are visible only when the goods bean reports a positive
 * getNum. Taps are passed on rather than handled: the picture goes to OnItemClickListener, and the
 * plus and minus buttons go to OnAddClickListener and OnDeleteClickListener along with the count
 * text shown at tap time. The adapter never changes a count itself, so the host must update the
 * data and rebind.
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
import com.example.asus.gbzhitong.bean.ShopCarBean;
import com.example.asus.gbzhitong.bean.ShopDetail;
import com.example.asus.gbzhitong.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsListAdapter extends RecyclerView.Adapter<ShopGoodsListAdapter.MyViewHolder> {
    private List<ShopDetail.GoodsListBean> mData = new ArrayList<>();
    Context context;
    CollectPicAdapter picAdapter;
    /**
     * Cart entries, read only while binding to fill the count text. setList does not notify, so a
     * new list appears only on rows bound afterwards.
     */
    List<ShopCarBean.ListBean> mList;

    public ShopGoodsListAdapter(Context context) {
        this.context = context;
    }

    public List<ShopCarBean.ListBean> getList() {
        return mList;
    }

    public void setList(List<ShopCarBean.ListBean> list) {
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_shop_goods_list, null);
        return new MyViewHolder(view);
    }


    /**
     * Binds one goods row. The count shown depends on both mList and the bean's getNum, so both
     * must be current before the row is bound.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Only the first picture is shown, and none for an empty getGoods_pic(); its value is
        // appended to the fixed URL prefix.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                .frame(10000000L)
                .centerCrop()).load(mData.get(position).getGoods_pic().isEmpty() ? null : "https://api.example/beer" + mData.get(position).getGoods_pic().get(0)).into(holder.ivPicture);
        holder.tvGoodsName.setText(mData.get(position).getGoods_name());
        // A null price or sales value shows as zero rather than the text "null" that concatenation
        // would give; sales are prefixed with 月售.
        if (mData.get(position).getPrice() != null) {
            holder.tvPrice.setText("" + mData.get(position).getPrice());
        } else {
            holder.tvPrice.setText("0.0");
        }
        if (mData.get(position).getSell() != null) {
            holder.tvSell.setText("月售" + mData.get(position).getSell());
        } else {
            holder.tvSell.setText("月售" + "0");
        }
        // Cart entries are matched by goods name against the text just set on tvGoodsName; the
        // last match wins, and with no match tvNum shows the text it was inflated with.
        holder.tvNum.setText(holder.defaultNum);
        // Resetting to defaultNum first matters because rows are recycled. Without it, a row with
        // no cart match would keep the count of the goods it showed before.
        if (mList != null && mList.size() > 0) {
            for (ShopCarBean.ListBean bean : mList) {
                if (bean.getGoods_name().equals(holder.tvGoodsName.getText().toString())) {
                    holder.tvNum.setText("" + bean.getNumber());
                }

            }

        }


        // Visibility follows the bean's getNum, not the cart count in tvNum. With getNum at 0,
        // both the minus button and the count are hidden even when a cart entry matched.
        if (mData.get(position).getNum() > 0) {
            holder.ivJian.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.VISIBLE);

        } else {
            holder.ivJian.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.GONE);

        }

        // Always five stars. The touch listener returns true and so consumes every touch, which
        // keeps the user from changing the rating.
        holder.stars.setSelectedNumber(5);
        holder.stars.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return true;
            }
        });


        holder.ivPicture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }

            }
        });
        // Shows the minus button and count straight away, before the host reacts. It passes the
        // count as it reads now, before any increase: a row showing 2 reaches the listener as "2".
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                holder.ivJian.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.VISIBLE);
                if (mAddClickListener != null) {
                    mAddClickListener.onClickValue(position, mData.get(position), holder.tvNum.getText().toString());
                }

            }
        });

        // Forwards only when the bean's getNum is above zero, passing the count text unchanged.
        holder.ivJian.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mData.get(position).getNum() > 0) {

                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onClickValue(position, mData.get(position), holder.tvNum.getText().toString());
                    }

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.stars)
        RatingBar stars;
        @BindView(R.id.tv_sell)
        TextView tvSell;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.iv_jian)
        ImageView ivJian;
        /**
         * The text tvNum had right after inflation, kept so that each bind can reset the count.
         */
        CharSequence defaultNum;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultNum = tvNum.getText();
            // Inflated without a parent, so the row's full width and wrap height are set here.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * A null list is ignored. Otherwise the rows become exactly the given goods and all rows are
     * redrawn.
     */
    public void setData(List<ShopDetail.GoodsListBean> list) {
        if (list != null) {
            this.mData.clear();
            this.mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends goods for paging, ignoring null, and redraws every row.
     */
    public void refreshData(List<ShopDetail.GoodsListBean> list) {
        if (list != null) {
            this.mData.addAll(list);
            notifyDataSetChanged();
        }

    }

    public interface OnItemClickListener {
        void onClickValue(int position, ShopDetail.GoodsListBean listBean);

    }

    /**
     * num is the count text shown on the row when tapped, which can be the layout's default text
     * rather than a cart number.
     */
    public interface OnAddClickListener {
        void onClickValue(int position, ShopDetail.GoodsListBean listBean, String num);

    }

    public interface OnDeleteClickListener {
        void onClickValue(int position, ShopDetail.GoodsListBean listBean, String num);

    }

    private OnItemClickListener mOnItemClickListener;

    private OnAddClickListener mAddClickListener;
    private OnDeleteClickListener mDeleteClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        mAddClickListener = onAddClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        mDeleteClickListener = onDeleteClickListener;
    }


}
