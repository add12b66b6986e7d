/*
 * Shows recommended product cards using the same layout as the "like" list, with a picture, a type
 * badge, a name, a discount price, a struck-through original price and a count. A getType() of 1
 * gives one badge style, shows getStock and hides tvTip2. Any other value gives the other style,
 * shows getShengyuNumber and makes tvTip2 visible. setData replaces the items and refreshData
 * appends to them, and each call redraws every card. The listener registered through
 * setOnItemClickListener receives the position and item of a tapped card.
 */
package com.example.asus.gbzhitong.qhs.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.NewListOuterClass;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.helper.ConvertUtils;
import com.example.asus.gbzhitong.home.adapter.CollectPicAdapter;
import com.example.asus.gbzhitong.home.bean.GoodBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class QhsRecomentListAdapter extends RecyclerView.Adapter<QhsRecomentListAdapter.MyViewHolder> {

    /**
     * Created here and only changed in place, so getItemCount returns 0 before the first setData.
     */
    private List<NewListOuterClass.NewList> mData = new ArrayList<>();
    Context context;

    public QhsRecomentListAdapter(Context context,List<String> data){
        this.data = data;
        this.context = context;
    }
    @Override
    public QhsRecomentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view gets no parent, so MyViewHolder sets the card's width and height itself.
        View view = View.inflate(context, R.layout.item_qhs_recoment_list, null);
        return new QhsRecomentListAdapter.MyViewHolder(view);
    }
    CollectPicAdapter picAdapter;
    List<GoodBean.ListBean> datas;
    List<String> data;
    @Override
    public void onBindViewHolder(QhsRecomentListAdapter.MyViewHolder holder, final int position) {
        // Loads only the first picture, and only when one exists and is not null. Its path is
        // added to a fixed URL prefix, and no_banner covers both the loading and the failure
        // cases.
        if(mData.get(position).getPicCount() > 0 && mData.get(position).getPic(0) != null)
        {
            Picasso.with(context)
                    .load("https://cdn.example/beer" + mData.get(position).getPic(0))
                    .placeholder(R.drawable.no_banner)
                    .error(R.drawable.no_banner)
                    .into(holder.ivPicture);
        }
        holder.tvName.setText(mData.get(position).getName());
        // This is set before the type check, so the discount price appears whatever the type.
        holder.tvDiscountPrice.setText("¥" + mData.get(position).getDiscountPrice());
        holder.tvPrice.setText("¥" + mData.get(position).getPrice());
        // Both branches set the badge, the count, the first tip's text and tvTip2's visibility, so
        // recycled cards never keep values from an earlier item.
        if(mData.get(position).getType() == 1){
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.zg_type_bg));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.colortype));
            holder.tvType.setText("直购");
            holder.tvShengyuNumber.setText(""+mData.get(position).getStock());
            holder.tvTip1.setText("库存");
            holder.tvTip2.setVisibility(View.GONE);
        }else{
            holder.tvType.setText("夺宝");
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.db_type_bg));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.colordb));
            holder.tvTip2.setVisibility(View.VISIBLE);
            holder.tvTip1.setText("剩余");
            holder.tvShengyuNumber.setText(""+mData.get(position).getShengyuNumber());
        }
        // setFlags overwrites the paint's whole flag set, leaving only strike-through and
        // anti-aliasing.
        holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Indent the name by 43dp
        LeadingMarginSpan.Standard l0 = new LeadingMarginSpan.Standard(ConvertUtils.dip2px(context, 43), 0);
        // The span covers the whole name as just set. Only its first line is pushed in, and
        // wrapped lines start at zero.
        SpannableString spanPress = new SpannableString(holder.tvName.getText().toString());
        spanPress.setSpan(l0, 0, spanPress.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvName.setText(spanPress);
        // The listener is set again on every bind. If none has been registered, a tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QhsRecomentListAdapter.this.mOnItemClickListener != null) {
                    QhsRecomentListAdapter.this.mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Replaces the cards: an empty list clears them, and null leaves the current cards unchanged.
     */
    public void setData(List<NewListOuterClass.NewList> listBeans) {
        if (listBeans != null) {
            mData.clear();
            mData.addAll(listBeans);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends: 12 held plus 6 passed gives 18. The parameter hides the field, so the code names
     * this.mData.
     */
    public void refreshData(List<NewListOuterClass.NewList> mData) {
        if (mData != null) {
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_discountPrice)
        TextView tvDiscountPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_shengyuNumber)
        TextView tvShengyuNumber;
        @BindView(R.id.tv_tip1)
        TextView tvTip1;
        @BindView(R.id.tv_tip2)
        TextView tvTip2;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Full width and content height, because inflating without a parent kept no size for
            // the card.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position, NewListOuterClass.NewList item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
