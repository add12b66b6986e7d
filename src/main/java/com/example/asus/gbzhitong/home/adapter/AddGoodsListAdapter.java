/*
 * Turns taps on a row's + and - into onValueChange calls that carry the new count, a type code,
 * the goods id and the bean. Rows come from setData, which copies the given elements into mData
 * and redraws. The count is read back from the row's own text view, not from the bean, so the
 * shown text is the working value. The bean's number is not changed here; a caller that wants it
 * updated must do so in its listener.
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
import com.example.asus.gbzhitong.bean.ShopCarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One shop's cart in the add-to-cart dialog: name, price and count with +/- per goods item. Rows
 * come from setData; the list given to the constructor is kept but not shown.
 */
public class AddGoodsListAdapter extends RecyclerView.Adapter<AddGoodsListAdapter.MyViewHolder> {
    Context context;
    List datas;
    /**
     * Rows shown; it starts empty, so getItemCount is 0 until setData is called.
     */
    private List<ShopCarBean.ListBean> mData = new ArrayList<>();
    /**
     * Optional; while it is null, taps only change the shown count.
     */
    private OnValueChangeListener onValueChangeListene;

    public AddGoodsListAdapter(Context context, List datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_add_goods_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Final so the click handlers below report the bean bound at this moment.
        final ShopCarBean.ListBean bean = mData.get(position);
        holder.tvGoodsName.setText(bean.getGoods_name());
        holder.tvGoodsPrice.setText("¥" + bean.getPrice());
        holder.tvNum.setText(bean.getNumber());
        // type 1 is add and 2 is reduce; value is the count after the step.
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, text "3" becomes 4, is shown as "4" and is reported with type 1.
                // The text must parse as an int once trimmed, or valueOf throws
                // NumberFormatException.
                int value = Integer.valueOf(holder.tvNum.getText().toString().trim()) + 1;
                holder.tvNum.setText(value + "");
                if (onValueChangeListene != null) {
                    onValueChangeListene.onValueChange(value, 1, bean.getGoods_id(), bean);
                }
            }
        });
        holder.btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, text "3" becomes 2 and is reported with type 2; the value is
                // reported as computed.
                int value = Integer.valueOf(holder.tvNum.getText().toString().trim()) - 1;
                holder.tvNum.setText(value + "");
                if (onValueChangeListene != null) {
                    onValueChangeListene.onValueChange(value, 2, bean.getGoods_id(), bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the rows; null is ignored.
     */
    public void setData(List<ShopCarBean.ListBean> list) {
        if (list != null) {
            // Clearing first makes this a replace, not an append; later changes to the caller's
            // list are not seen until the next setData.
            mData.clear();
            mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.btn_reduce)
        ImageView btnReduce;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.btn_add)
        ImageView btnAdd;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The row is inflated with no parent, so it gets full width and wrap-content height
            // here.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 供外部使用的listener
     */
    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.onValueChangeListene = onValueChangeListener;
    }

    /**
     * 数量变化回调
     */
    public interface OnValueChangeListener {
        void onValueChange(int value, int type, String goodsId, ShopCarBean.ListBean goodsBean);
    }
}
