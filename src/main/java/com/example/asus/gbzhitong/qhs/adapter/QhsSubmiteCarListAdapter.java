/*
 * Shows the cart lines of the order-submission screen as RecyclerView rows, each with a picture,
 * name, price, quantity stepper and a type badge that switches the row between two layouts.
 * setData replaces the whole list and refreshData appends to it; both ignore null and redraw every
 * row. Row and picture taps go to OnItemClickListener, while the plus and minus buttons change the
 * shown count and report the new value through OnValueChangeListener. The adapter never writes the
 * new count back into the bean, so the listener has to keep the data in step. Both listeners are
 * checked for null at click time, so they can be set before or after the data.
 */
package com.example.asus.gbzhitong.qhs.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.helper.ConvertUtils;
import com.example.asus.gbzhitong.home.adapter.CollectPicAdapter;
import com.example.asus.gbzhitong.qhs.activity.SubmiteOrderActivity;
import com.example.asus.gbzhitong.qhs.bean.CartBean;

import java.util.ArrayList;
import java.util.List;

public class QhsSubmiteCarListAdapter extends RecyclerView.Adapter<QhsSubmiteCarListAdapter.MyViewHolder> {
    /**
     * Owned list that the setters copy elements into, so the caller's list object itself is never
     * held here.
     */
    private List<CartBean.CartListBean> mData = new ArrayList<>();
    SubmiteOrderActivity context;
    private OnValueChangeListener onValueChangeListene;
    /**
     * Shared by every row. Each button click reloads it from that row's tvNum before using it, so
     * no value carries over from one click or row to the next.
     */
    int number;
    private OnItemClickListener mOnItemClickListener;
    List<String> dataList;
    CollectPicAdapter picAdapter;
    public QhsSubmiteCarListAdapter(SubmiteOrderActivity context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null root drops the layout's own size params, which is why MyViewHolder
        // sets a MATCH_PARENT width on the item itself.
        View view = View.inflate(context, R.layout.item_submite_car, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // frame() is in microseconds, so 10000000L takes the frame at 10 seconds when the source
        // is a video. The same no_banner drawable is used as placeholder and on error. Only the
        // first picture is loaded, and none for an empty getPic().
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions().frame(10000000L).centerCrop().error(R.drawable.no_banner)
                        .placeholder(R.drawable.no_banner))
                .load(mData.get(position).getPic().isEmpty() ? null : "https://shop.example/beer" + mData.get(position).getPic().get(0)).into(holder.imgGoods);
        // The name must be set before the indent span further down, because that step reads the
        // text back out of this view.
        holder.tvGoodsName.setText(mData.get(position).getName());
        holder.tvNum.setText(mData.get(position).getNum() + "");

        // A null price is shown as "0.0"; otherwise the value's string form is shown unchanged.
        if (mData.get(position).getPrice() != null) {
            holder.tvGoodsPrice.setText(mData.get(position).getPrice() + "");
        } else {
            holder.tvGoodsPrice.setText("0.0");
        }

        // Only type 1 gets the 直购 badge, the 库存 label and a visible spec line; any other type
        // value falls to the 夺宝 branch. Both branches set the same group of views because holders
        // are recycled, and a row left unset would keep the previous row's look.
        if (mData.get(position).getType() == 1) {
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.zg_type_bg));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.colortype));
            holder.tvType.setText("直购");
            holder.tvTip1.setText("库存");
            holder.tvTip2.setVisibility(View.GONE);
            holder.tvShengyuNumber.setText(mData.get(position).getShengyu_number() + "");
            holder.llBd.setVisibility(View.GONE);
            holder.tvSpecName.setVisibility(View.VISIBLE);
            holder.tvSpecName.setText("规格：" + mData.get(position).getSpec_name());
        } else {
            holder.tvType.setText("夺宝");
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.db_type_bg));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.colordb));
            holder.tvTip2.setVisibility(View.VISIBLE);
            holder.tvTip1.setText("剩余");
            holder.tvShengyuNumber.setText(mData.get(position).getShengyu_number() + "");
            holder.llBd.setVisibility(View.VISIBLE);
            holder.tvSpecName.setVisibility(View.GONE);
        }
        // position is captured when the row is bound, so the callback reports the index from that
        // moment together with the bean stored there.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });

        // A picture tap reports exactly what a tap on the rest of the row reports.
        holder.imgGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }

        });

        //是设置字体缩进
        LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(ConvertUtils.dip2px(context, 40), 0);
        // The span indents only the first line by 40dp, with wrapped lines starting at margin 0.
        // The span covers the whole name from 0 to its length.
        SpannableString ss = new SpannableString(holder.tvGoodsName.getText().toString());
        ss.setSpan(what, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvGoodsName.setText(ss);
        holder.btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count comes from the row's text, not from the bean. Example: "3" becomes 2
                // and the listener gets 2. At "1" nothing changes and no callback fires, so the
                // minimum is 1. Text that is not an integer would throw NumberFormatException.
                number = Integer.valueOf(holder.tvNum.getText().toString());
                if (Integer.valueOf(holder.tvNum.getText().toString()) > 1) {
                    number--;
                    holder.tvNum.setText("" + number);
                    if (onValueChangeListene != null)
                        onValueChangeListene.onValueChange(position, number, mData.get(position));
                }
            }
        });
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter sets no upper bound, so "3" becomes 4 and 4 is reported. Any stock
                // limit has to be enforced by the listener.
                number = Integer.valueOf(holder.tvNum.getText().toString());
                number++;
                holder.tvNum.setText("" + number);
                if (onValueChangeListene != null)
                    onValueChangeListene.onValueChange(position, number, mData.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        // mData is created at declaration and never reassigned, so this null branch only guards
        // against later changes.
        if (null != mData) {
            return mData.size();
        }
        return 0;
    }

    /**
     * A null argument keeps the current rows and triggers no redraw. An empty list clears every
     * row.
     */
    public void setData(List<CartBean.CartListBean> mData) {
        if (null != mData) {
            this.mData.clear();
            this.mData.addAll(mData);
            Log.i("setData", "" + this.mData.size());

            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing rows. Because the whole set is redrawn, rows already shown are
     * rebound too.
     */
    public void refreshData(List<CartBean.CartListBean> mData) {
        if (null != mData) {
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }

    /**
     * newValue is the count already shown in the row after the click; cartListBean is the row's
     * bean, which still holds its old num.
     */
    public interface OnValueChangeListener {
        /**
         * 值变化的事件
         *
         * @param newValue
         */
        void onValueChange(int position, int newValue, CartBean.CartListBean cartListBean);
    }

    /**
     * 定义接口实现点击事件
     */
    public interface OnItemClickListener {
        /**
         * id receives the adapter position, not an id field of the bean.
         */
        void onClickValue(int id, CartBean.CartListBean cartListBean);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_select_goods)
        RadioButton rbSelectGoods;
        @BindView(R.id.imgGoods)
        ImageView imgGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_spec_name)
        TextView tvSpecName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_tip1)
        TextView tvTip1;
        @BindView(R.id.tv_shengyuNumber)
        TextView tvShengyuNumber;
        @BindView(R.id.tv_tip2)
        TextView tvTip2;
        @BindView(R.id.ll_bd)
        LinearLayout llBd;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.btn_reduce)
        ImageView btnReduce;
        @BindView(R.id.btn_add)
        ImageView btnAdd;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sets the width explicitly because the view was inflated without a parent.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }

    }
}
