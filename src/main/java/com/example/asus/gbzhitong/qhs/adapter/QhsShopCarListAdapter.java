/*
 * Shows a flat list of cart entries in a RecyclerView, one row per CartListBean in mData; setData
 * replaces that list and refreshData appends to it. onBindViewHolder fills each row's picture,
 * name, count and price, and switches its badge and stock labels on the entry's type. The plus and
 * minus buttons read the count back from the row's text, change it, and pass the new value to the
 * OnValueChangeListener. Row and picture taps go to the OnItemClickListener. Tapping a row's
 * select button flips the bean's flag and then calls the hosting MyShoppingCartActivity to update
 * its select-all control and then recompute the price.
 */
package com.example.asus.gbzhitong.qhs.adapter;

import android.text.Spannable;
import android.text.SpannableString;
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
import com.example.asus.gbzhitong.qhs.activity.MyShoppingCartActivity;
import com.example.asus.gbzhitong.qhs.bean.CartBean;

import java.util.ArrayList;
import java.util.List;

public class QhsShopCarListAdapter extends RecyclerView.Adapter<QhsShopCarListAdapter.MyViewHolder> {

    /**
     * The hosting activity is used both for inflating and loading and for the state_Btn and
     * computePrice callbacks, so this adapter works only inside MyShoppingCartActivity.
     */
    MyShoppingCartActivity context;
    private OnValueChangeListener onValueChangeListene;

    /**
     * Starts empty and is only ever changed in place by setData and refreshData, so getItemCount
     * sees the same list object.
     */
    private List<CartBean.CartListBean> mData = new ArrayList<>();
    CollectPicAdapter picAdapter;
    List<String> dataList;


    public QhsShopCarListAdapter(MyShoppingCartActivity context) {
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops the layout params of the XML root, so MyViewHolder
        // sets match-parent width and wrap-content height itself.
        View view = View.inflate(context, R.layout.item_qhs_shop_cart_child, null);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    /**
     * Scratch count shared by the plus and minus buttons of every row; each click reloads it from
     * that row's tvNum before changing it, so one row's count never carries into another.
     */
    int number;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // An empty getPic() loads no picture. frame() takes microseconds, so 10000000 picks the
        // frame at 10 s when the source is a video.
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                .frame(10000000)
                .centerCrop()
                .error(R.drawable.no_banner)
                .placeholder(R.drawable.no_banner))
                .load(mData.get(position).getPic().isEmpty() ? null : "https://api.example/beer"+mData.get(position).getPic().get(0))
                .into(holder.imgGoods);

        holder.tvGoodsName.setText(mData.get(position).getName());
        holder.tvNum.setText(""+mData.get(position).getNum());
        // A null price shows "0.0" instead of the text "null" that string concatenation would
        // produce.
        if(mData.get(position).getPrice()!=null) {
            holder.tvGoodsPrice.setText("" + mData.get(position).getPrice());
        }else{
            holder.tvGoodsPrice.setText("0.0");
        }
        // Type 1 shows stock and the spec name and hides llBd and tvTip2; any other type does the
        // reverse. Both branches set the visibility of tvTip2, llBd and tvSpecName, so a recycled
        // row never keeps the other type's layout.
        if(mData.get(position).getType()==1){//直购
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.zg_type_bg));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.colortype));
            holder.tvType.setText("直购");
            holder.tvTip1.setText("库存");
            holder.tvTip2.setVisibility(View.GONE);
            holder.tvShengyuNumber.setText(""+mData.get(position).getShengyu_number());

            holder.llBd.setVisibility(View.GONE);
            holder.tvSpecName.setVisibility(View.VISIBLE);
            holder.tvSpecName.setText("规格："+mData.get(position).getSpec_name());
        }else{
            holder.tvType.setText("夺宝");
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.db_type_bg));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.colordb));
            holder.tvTip2.setVisibility(View.VISIBLE);
            holder.tvTip1.setText("剩余");
            holder.tvShengyuNumber.setText(""+mData.get(position).getShengyu_number());
            holder.llBd.setVisibility(View.VISIBLE);
            holder.tvSpecName.setVisibility(View.GONE);

        }

        // A tap on the row and a tap on the picture report the same position and bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));

                }
            }
        });
        holder.imgGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));

                }
            }
        });


        // This must run after the name is set, because it re-reads that text and wraps it. The
        // span indents only the first line by 40dp and leaves the following lines at 0.
        LeadingMarginSpan.Standard ls = new LeadingMarginSpan.Standard(ConvertUtils.dip2px(context, 40), 0);
        SpannableString spanableInfo = new SpannableString(holder.tvGoodsName.getText().toString());
        spanableInfo.setSpan(ls, 0, spanableInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置文本开头距离
        holder.tvGoodsName.setText(spanableInfo);


        holder.btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count comes from the displayed text, not from the bean. Integer.valueOf
                // throws on text that is not a number.
                number = Integer.valueOf(holder.tvNum.getText().toString());
                //商品减1
                if (Integer.valueOf(holder.tvNum.getText().toString()) > 1) {
                    number--;
                    holder.tvNum.setText("" + number);
                    if (onValueChangeListene != null) {//抛出这个事件，并把当前的值传递下去
                        onValueChangeListene.onValueChange(position,number,mData.get(position));
                    }
                }

            }
        });

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // There is no upper bound here. For example, 3 becomes 4 and the listener receives
                // 4; the bean's own count is not changed.
                number = Integer.valueOf(holder.tvNum.getText().toString());
                //商品加1
                number++;
                holder.tvNum.setText("" + number);
                if (onValueChangeListene != null) {//抛出这个事件，并把当前的值传递下去
                    onValueChangeListene.onValueChange(position,number,mData.get(position));
                }


            }
        });


        holder.rbSelectGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置子项的选中反选
                if (mData.get(position).getIsSelect()) {
                    holder.rbSelectGoods.setSelected(false);
                } else {
                    holder.rbSelectGoods.setSelected(true);
                }
                mData.get(position).toggle();
                //控制全选btn
                context.state_Btn();
                context.computePrice();//计算价格

            }
        });
        // Restores the selected state from the bean on every bind, so a recycled row does not show
        // the previous row's choice.
        holder. rbSelectGoods.setSelected(mData.get(position).getIsSelect());   //子view的选中状态
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * A null list is ignored and the current rows are kept. Otherwise the contents are replaced
     * and the whole list is redrawn.
     */
    public void setData(List<CartBean.CartListBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();

        }
    }
    /**
     * Appends after the existing rows without checking for entries already present.
     */
    public void refreshData(List<CartBean.CartListBean> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * value is the row's new count after a plus or minus click.
     */
    public interface OnValueChangeListener {
        void onValueChange(int position, int value, CartBean.CartListBean bean);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgGoods)
        ImageView imgGoods;
        @BindView(R.id.rb_select_goods)
        RadioButton rbSelectGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_spec_name)
        TextView tvSpecName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.btn_reduce)
        ImageView btnReduce;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.btn_add)
        ImageView btnAdd;
        @BindView(R.id.tv_shengyuNumber)
        TextView tvShengyuNumber;
        @BindView(R.id.ll_bd)
        LinearLayout llBd;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_tip1)
        TextView tvTip1;
        @BindView(R.id.tv_tip2)
        TextView tvTip2;


        /**
         * Sets the width and height that were lost because the row was inflated without a parent.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams
                    (
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
        }


    }

    public interface OnItemClickListener {
        void onClickValue(int position, CartBean.CartListBean data);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


}
