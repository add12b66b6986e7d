/*
 * Lists shops with a round logo, name, slogan, distance, a fixed five-star rating, the shop's tags
 * and a three-column grid of its goods pictures. Each tag list is drawn twice per row: as
 * TextViews added to lable_tag by loadTag, and as items of a horizontal TagLstAdapter list.
 * Callers replace or extend the rows with setData and refreshData and hear row taps through
 * OnItemClickListener.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ShopBean;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.view.AutoNewLineLayout;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.example.asus.gbzhitong.view.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.MyViewHolder> {
    private List<ShopBean.ListBean> mData = new ArrayList<>();
    Context context;
    List<String> datas;

    /**
     * Like tagList and tagLstAdapter, reassigned on every bind, so it holds only the last bound
     * row's adapter.
     */
    CollectPicAdapter picAdapter;
    List<String> tagList;
    TagLstAdapter tagLstAdapter;


    public ShopListAdapter(Context context, List<String> list) {
        this.context = context;
        this.datas = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_shop_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A logo path is appended to the fixed URL prefix and cropped to a circle, with no_banner
        // shown while loading and on failure. Without a logo, the view's pending request is
        // cancelled first. That way a load started for the row's previous shop cannot finish later
        // and replace the placeholder.
        if (mData.get(position).getLogo() != null) {
            Picasso.with(context).load("https://api.example/beer" + mData.get(position).getLogo())
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.no_banner)
                    .error(R.drawable.no_banner)
                    .into(holder.imgHead);
        } else {
            Picasso.with(context).cancelRequest(holder.imgHead);
            holder.imgHead.setImageResource(R.drawable.no_banner);
        }
        holder.tvName.setText(mData.get(position).getShop_name());
        holder.tvEvaluate.setText(mData.get(position).getSlogan());
        holder.stars.setSelectedNumber(5);

        // The distance is shown as the bean gives it, with km appended.
        holder.tvDistance.setText(mData.get(position).getDistance() + "km");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }

            }
        });


        // Clearing lable_tag before loadTag adds views is needed because rows are recycled;
        // without it, tags of earlier shops would pile up in the same layout.
        tagList = new ArrayList<>();
        if (tagList != null) {
            tagList.clear();
            tagList.removeAll(tagList);
            holder.lableTag.removeAllViews();
        }
        // Copies the bean's tags in order; a null tag list throws here.
        for (String str : mData.get(position).getTag()) {
            tagList.add(str);
        }
        loadTag(holder, tagList);

        // Second display of the same tags, in a horizontal list whose adapter is built anew on
        // each bind.
        tagLstAdapter = new TagLstAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向
        holder.tagRecyclerView.setLayoutManager(layoutManager);
        holder.tagRecyclerView.setAdapter(tagLstAdapter);
        tagLstAdapter.setData(mData.get(position).getTag());
        holder.tagRecyclerView.setHasFixedSize(true);
        holder.tagRecyclerView.setNestedScrollingEnabled(false);


        // A new three-column grid adapter is built per bind, so a recycled row shows only its
        // current shop's goods.
        picAdapter = new CollectPicAdapter(context, mData.get(position).getGoodsInfo());
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.recyclerView.setAdapter(picAdapter);
        holder.recyclerView.setHasFixedSize(true);//固定尺寸
        holder.recyclerView.setNestedScrollingEnabled(false);

        // Consumes every touch on the stars, so the fixed rating of five cannot be changed by the
        // user.
        holder.stars.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgHead)
        CircleImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.stars)
        RatingBar stars;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_coment_more)
        TextView tvComentMore;
        @BindView(R.id.tv_comment_delete)
        TextView tvCommentDelete;
        @BindView(R.id.lable_tag)
        AutoNewLineLayout lableTag;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tagRecyclerView)
        RecyclerView tagRecyclerView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * A null list is ignored. Otherwise the rows become exactly the given shops and all rows are
     * redrawn.
     */
    public void setData(List<ShopBean.ListBean> list) {
        if (list != null) {
            this.mData.clear();
            this.mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends shops for paging, ignoring null, and redraws every row.
     */
    public void refreshData(List<ShopBean.ListBean> list) {
        if (list != null) {
            this.mData.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * Called on a row tap with the bound position and the shop bean.
     */
    public interface OnItemClickListener {
        void onClickValue(int position, ShopBean.ListBean listBean);

    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Adds one styled TextView per tag to lable_tag in list order, storing its index as the view
     * tag. Text size 11 uses setTextSize's default unit, sp. The padding, 22 horizontally and 8
     * vertically, is in pixels and does not scale with screen density. The caller must clear
     * lable_tag first, or earlier tags remain.
     */
    private void loadTag(MyViewHolder holder, List<String> tagList) {
        for (int i = 0; i < tagList.size(); i++) {
            final View view = new TextView(context);
            String tag = tagList.get(i);
            view.setTag(i);
            ((TextView) view).setText(tag);
            ((TextView) view).setTextColor(context.getResources().getColor(R.color.colorStatus6));
            ((TextView) view).setTextSize(11);
            ((TextView) view).setPadding(22, 8, 22, 8);
            view.setBackgroundResource(R.drawable.shop_tip_bg);

            holder.lableTag.addView(view);
        }

    }


}
