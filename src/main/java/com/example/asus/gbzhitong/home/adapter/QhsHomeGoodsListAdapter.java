/*
 * Shows a mixed goods list of NewList items and styles each row by its type field. Type 1 rows get
 * one label, badge and colour and show stock, and every other type gets a second style and shows
 * the remaining count. Each row also shows a picture, a name indented at the start of its first
 * line, a current price and a crossed-out original price. setData replaces the items and
 * refreshData appends a page. A row tap reports the bound position and item to the listener set
 * with setOnItemClickListener, if any.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.NewListOuterClass;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.helper.ConvertUtils;
import com.example.asus.gbzhitong.home.bean.GoodBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class QhsHomeGoodsListAdapter extends RecyclerView.Adapter<QhsHomeGoodsListAdapter.MyViewHolder> {


    /**
     * Backing list for all rows. It is read by position in binding and in clicks, and changed only
     * by setData and refreshData.
     */
    private List<NewListOuterClass.NewList> mData = new ArrayList<>();
    List<GoodBean.ListBean> datas;
    List<String> dataList;
    Context context;
    CollectPicAdapter picAdapter;
    private QhsHomeGoodsListAdapter.OnItemClickListener mOnItemClickListener;

    //用于获取数据
    public QhsHomeGoodsListAdapter(Context context, List<String> dataList) {
        this.dataList = dataList;
        this.context = context;
    }


    //创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes are dropped and the holder
        // sets its own.
        View itemView = View.inflate(context, R.layout.item_qhs_home_goods_list, null);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Binds the eight row views through ButterKnife once per holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_discountPrice)
        TextView tvDiscountPrice;
        @BindView(R.id.tv_shengyuNumber)
        TextView tvShengyuNumber;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_tip1)
        TextView tvTip1;
        @BindView(R.id.tv_tip2)
        TextView tvTip2;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Full list width, height from content.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(@NonNull QhsHomeGoodsListAdapter.MyViewHolder holder, int position) {
        // Loads the first picture only when the item has one and it is non-null; otherwise the
        // ImageView is not touched. no_banner covers loading and failure.
        if (mData.get(position).getPicCount() > 0 && mData.get(position).getPic(0) != null) {
            Picasso.with(context).load("https://img.example/beer" + mData.get(position).getPic(0)).placeholder(R.drawable.no_banner).error(R.drawable.no_banner).into(holder.ivPicture);
        }

        holder.tvName.setText(mData.get(position).getName());

        // Prices get the yuan sign by concatenation, so 9.9 shows as "¥9.9".
        holder.tvDiscountPrice.setText("¥"+mData.get(position).getDiscountPrice());
        holder.tvPrice.setText("¥"+mData.get(position).getPrice());
        // Only type 1 takes this branch, and every other value, 0 or 2 for example, takes the else
        // branch. Both branches set the label text, background, colour, the tip2 visibility and
        // the count, so a recycled holder never keeps the previous row's style.
        if(mData.get(position).getType()==1){
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.zg_type_bg));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.colortype));
            holder.tvType.setText("直购");
            holder.tvTip1.setText("库存");
            // Type 1 rows hide the second tip and show stock as the count.
            holder.tvTip2.setVisibility(View.GONE);
            holder.tvShengyuNumber.setText(""+mData.get(position).getStock());

        }else {
            holder.tvType.setText("夺宝");
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.db_type_bg));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.colordb));
            // This style shows the second tip again, because a recycled holder may have hidden it.
            holder.tvTip2.setVisibility(View.VISIBLE);
            holder.tvTip1.setText("剩余");
            // The count comes from getShengyuNumber here instead of getStock.
            holder.tvShengyuNumber.setText(""+mData.get(position).getShengyuNumber());
        }

        // Replaces all paint flags with strike-through and anti-aliasing only, crossing out the
        // original price.
        holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The span indents the first line by the pixel value that ConvertUtils.dip2px returns for
        // 43.0 and later lines by 0.
        LeadingMarginSpan.Standard ls = new LeadingMarginSpan.Standard(ConvertUtils.dip2px(context,43.0F), 0);
        // The span is built from the name text just set above, so it must come after that setText
        // and it covers the whole name.
        SpannableString spans = new SpannableString(holder.tvName.getText().toString());
        // The span covers the whole name, from index 0 to its length.
        spans.setSpan(ls, 0,spans.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvName.setText(spans);


        // Reports the position and item bound here. The listener is read at tap time, so
        // registering it late still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
    }

    //数据数目
    @Override
    public int getItemCount() {
        // The row count is the list size, 0 when empty.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the items. A null argument leaves the current rows; an empty list clears them.
     */
    public void setData(List<NewListOuterClass.NewList> newLists) {
        if (newLists != null) {
            mData.clear();
            mData.addAll(newLists);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    //刷新数据
    public void refreshData(List<NewListOuterClass.NewList> newLists) {
        // Adds a page after the existing items, keeping duplicates. A null argument is ignored.
        if (newLists != null) {
            mData.addAll(newLists);

            notifyDataSetChanged();
        }
    }

    /**
     * Callback receiving the tapped position and its item.
     */
    public interface OnItemClickListener {
        void onClickValue(int position, NewListOuterClass.NewList newList);
    }

    public void setOnItemClickListener(QhsHomeGoodsListAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
