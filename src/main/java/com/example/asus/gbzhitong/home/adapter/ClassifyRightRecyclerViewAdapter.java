/*
 * Shop list shown beside the category column. Each row shows a round logo, the shop name, its
 * slogan and a five-star rating. The shop's tags are drawn twice: as TextViews added to a wrapping
 * layout, and as a horizontal nested RecyclerView fed by a new TagLstAdapter. Data arrives through
 * setData, which replaces it, or refreshData, which appends it. A tap passes the position and the
 * shop item to the listener, if one is set. The tagList and tagLstAdapter fields are rewritten on
 * every bind, so they only describe the row bound last.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ShopClassifyBean;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.view.AutoNewLineLayout;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.example.asus.gbzhitong.view.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRightRecyclerViewAdapter extends RecyclerView.Adapter<ClassifyRightRecyclerViewAdapter.MyViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * The adapter owns this copy; setData and refreshData copy into it rather than keeping the
     * caller's list.
     */
    private List<ShopClassifyBean.ListBean> mData = new ArrayList<>();
    Context context;
    List<String> datas;
    MyCollectPicAdapter picAdapter;
    TagLstAdapter tagLstAdapter;
    List<String> tagList;

    public ClassifyRightRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgHead)
        CircleImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.stars)
        RatingBar stars;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        @BindView(R.id.lable_tag)
        AutoNewLineLayout lableTag;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.tagRecyclerView)
        RecyclerView tagRecyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public ClassifyRightRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_classify_right_list, null);
        return new ClassifyRightRecyclerViewAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassifyRightRecyclerViewAdapter.MyViewHolder holder, final int position) {
        // A null or empty logo skips loading, so a recycled holder keeps the image it showed
        // before.
        if (! TextUtils.isEmpty(mData.get(position).getLogo())){
            // CircleTransform crops the logo to a circle before it is shown; the placeholder
            // drawable covers both loading and failure.
            Picasso.with(context)
                    .load("https://app.example/beer" + mData.get(position).getLogo())
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.no_banner)
                    .error(R.drawable.no_banner)
                    .into(holder.imgHead);
        }
        holder.tvName.setText(mData.get(position).getShop_name());
        holder.tvEvaluate.setText(mData.get(position).getSlogan());
        // The rating is always set to 5, whatever the shop's data holds.
        holder.stars.setSelectedNumber(5);

        tagList = new ArrayList<>();
        if (tagList != null) {
            tagList.clear();
            tagList.removeAll(tagList);
            // Removes the tag views a recycled holder added for an earlier row; without this, each
            // rebind would add another set of tags.
            holder.lableTag.removeAllViews();
        }
        List<String> tagL = mData.get(position).getTag();
        // getTag() must return a non-null list; an empty list adds no tags to either view.
        for (String s : tagL) {
            tagList.add(s);
        }
        loadTag(holder, tagList);


        // A new adapter and layout manager are made on every bind and replace whatever the holder
        // had, so the nested list always shows this row's tags.
        tagLstAdapter = new TagLstAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.tagRecyclerView.setLayoutManager(layoutManager);
        holder.tagRecyclerView.setAdapter(tagLstAdapter);
        tagLstAdapter.setData(tagL);
        holder.tagRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off for the inner list, so it does not take part in the outer
        // list's scrolling.
        holder.tagRecyclerView.setNestedScrollingEnabled(false);

        // Consume touches so the rating stays read-only
        holder.stars.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is captured at bind time and stays valid because setData and
                    // refreshData redraw all rows.
                    mOnItemClickListener.onClickValue(position,mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData!=null?mData.size():0;
    }

    public void setData(List<ShopClassifyBean.ListBean> list) {
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    public void refreshData(List<ShopClassifyBean.ListBean> list) {
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onClickValue(int position,ShopClassifyBean.ListBean listBean);
    }

    /**
     * Builds one styled TextView per tag and stores the tag's index as the view's tag. The text
     * size of 11 is in sp, and the padding is in pixels: 22 on the left and right, 8 on the top
     * and bottom. Each view is added to the wrapping layout in list order.
     */
    private void loadTag(MyViewHolder holder, List<String> tagList) {
        for (int i = 0; i < tagList.size(); i++) {
            TextView tv = new TextView(context);
            String ts = tagList.get(i);
            tv.setTag(i);
            tv.setText(ts);
            tv.setTextColor(context.getResources().getColor(R.color.colorStatus6));
            tv.setTextSize(11.0f);
            tv.setPadding(22, 8, 22, 8);
            tv.setBackgroundResource(R.drawable.shop_tip_bg);
            holder.lableTag.addView(tv);
        }
    }
}
