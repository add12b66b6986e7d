/*
 * Lists goods as rows, each with a name and a quantity stepper whose add and minus buttons edit
 * the goods_num string stored in each GoodsBean. Data comes in through setData or refreshData.
 * When a row is bound, it shows the bean's count and hides the count and the minus button when the
 * count is "0". Each click changes the bean in place and updates that row's text and visibility
 * directly, without rebinding. It then reports the new count, id, price and name through
 * OnChangeCountListener, so the host can keep a running cart. Row taps go to OnItemClickListener.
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
import com.example.asus.gbzhitong.home.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class RightRecyclerViewAdapter extends RecyclerView.Adapter<RightRecyclerViewAdapter.MyViewHolder> {

    /**
     * The list holds the caller's own bean objects, so count changes made by the buttons are also
     * seen by whoever passed the list in.
     */
    private List<ProductBean.GoodsListBean.GoodsBean> mData = new ArrayList<>();

    private int num = 0;
    private int value = 1;
    private int minValue = 1;
    private int maxValue = 10;

    Context context;

    private OnItemClickListener mOnItemClickListener;

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    private int select;

    public RightRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(context, R.layout.item_right, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Final so the click handlers below, which run later, edit this exact bean.
        final   ProductBean.GoodsListBean.GoodsBean goodsBean = mData.get(position);

        holder.tvContent.setText(goodsBean.getGoods_name());
        // goods_num is a String, so setText shows it as text and does not treat it as a resource
        // id.
        holder.tvNumber.setText(goodsBean.getGoods_num());
        // A recycled row may have hidden these at zero, so match them to this bean's count.
        int countVisibility = "0".equals(goodsBean.getGoods_num()) ? View.GONE : View.VISIBLE;
        holder.tvNumber.setVisibility(countVisibility);
        holder.ivJian.setVisibility(countVisibility);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
        // Add example: the count "2" is parsed, becomes "3", and is written back to both the bean
        // and the label. The count and the minus button are then shown, because the row may have
        // been hidden at zero.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("添加","添加"+position);
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.ivJian.setVisibility(View.VISIBLE);
                // Integer.valueOf needs goods_num to be a decimal number. The result is stored
                // back as a string by joining it with "".
                Integer increment = Integer.valueOf(goodsBean.getGoods_num()) + 1;
                goodsBean.setGoods_num("" + increment);
                Log.i("赋值后",goodsBean.getGoods_num());
                holder.tvNumber.setText(goodsBean.getGoods_num());
                // Sends the new total as a string, not the step, together with the bean's id,
                // price and name.
                if (mChangeCountListener != null) {
                    mChangeCountListener.onChangeCount(goodsBean.getGoods_num(), goodsBean.getId(), goodsBean.getGoods_price(),goodsBean.getGoods_name());
                }
            }
        });
        // Minus example: from "1" the count drops to "0" and both controls are hidden; from "3" it
        // becomes "2" and the controls stay visible.
        holder.ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer number = Integer.valueOf(goodsBean.getGoods_num());
                // The else branch handles a count already below 1, such as "-2". It resets the
                // count to "0" and hides the controls, so this button never leaves a negative
                // count.
                if(number>=1){
                    if (number == 1) {
                        holder.tvNumber.setVisibility(View.GONE);
                        holder.ivJian.setVisibility(View.GONE);
                    }
                    Integer decrement = number - 1;
                    goodsBean.setGoods_num("" + decrement);
                    holder.tvNumber.setText(goodsBean.getGoods_num());
                }else{
                    holder.tvNumber.setVisibility(View.GONE);
                    holder.ivJian.setVisibility(View.GONE);
                    goodsBean.setGoods_num("0");
                    holder.tvNumber.setText(goodsBean.getGoods_num());
                }
                // The listener is told after every minus click, including one that leaves the
                // count at "0".
                if (mChangeCountListener != null) {
                    mChangeCountListener.onChangeCount(goodsBean.getGoods_num(), goodsBean.getId(), goodsBean.getGoods_price(),goodsBean.getGoods_name());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // 修改数据
    public void setData(List<ProductBean.GoodsListBean.GoodsBean> list) {
        // A null list is ignored. Otherwise the rows are replaced and the whole list is redrawn.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    // 修改数据
    public void refreshData(List<ProductBean.GoodsListBean.GoodsBean> list) {
        // Appends without checking for duplicates and then redraws every row.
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
        void onClickValue(int position, ProductBean.GoodsListBean.GoodsBean value);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv_jian)
        ImageView ivJian;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set after inflation because the row was inflated with no parent; the row fills the
            // list's width.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    private OnDeleteListener mDeleteListener; // 删除事件监听
    /**
     * Null until setOnChangeCountListener is called. Both handlers check for null, so counts still
     * change when no listener is set.
     */
    private OnChangeCountListener mChangeCountListener; // 改变数量监听

    /* 数量改变监听 */
    public interface OnChangeCountListener {
        /**
         * int1 holds the bean's new count as a decimal string.
         */
        void onChangeCount(String int1,String id,String price,String name);
    }

    /* 删除事件监听 */
    public interface OnDeleteListener {
        void onDelete();
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.mDeleteListener = deleteListener;
    }

    public void setOnChangeCountListener(OnChangeCountListener changeCountListener) {
        this.mChangeCountListener = changeCountListener;
    }

}
