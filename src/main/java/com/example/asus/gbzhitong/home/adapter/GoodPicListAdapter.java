/*
 * Shows a list of picture URLs, one full-width ImageView per row, each loaded with Glide. A tap on
 * a row passes its position and URL to the listener. setData replaces the URLs and refreshData
 * appends to them. The rows come only from mData, which these two methods fill; the list passed to
 * the constructor is kept in datas.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.asus.gbzhitong.R;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class GoodPicListAdapter extends RecyclerView.Adapter<GoodPicListAdapter.MyViewHolder> {

    Context context;
    private OnItemClickListener mOnItemClickListener;
    private List<String> mData = new ArrayList<>();

    public GoodPicListAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    List<String> datas;
    CollectPicAdapter picAdapter;
    Transformation transformation;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_good_pic_list, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A new Picasso Transformation is built on each bind and stored in the shared field, so
        // the field holds the one from the row bound last. Its transform logs the source size and
        // the ImageView's current width and returns the bitmap unchanged. key() names it for
        // Picasso's cache.
        transformation = new Transformation() {

            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = holder.ivPicture.getWidth();
                Log.i("source.getWidth()=", "" + source.getWidth());
                Log.i("source.getHeight()=", "" + source.getHeight());
                Log.i("targetWidth=", "" + targetWidth);
                return source;
            }

            @Override
            public String key() {
                return "transformation" + " desiredWidth";
            }
        };
        // Glide ties the load to the context's lifecycle and cancels any earlier load into this
        // reused ImageView before starting the new one.
        Glide.with(context)
                .load(mData.get(position))
                .into(holder.ivPicture);
        // Passes the captured position and the URL at that position. If no listener is set, the
        // tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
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
     * A null list is ignored; an empty list clears the rows. The URLs are copied into mData.
     */
    public void setData(List<String> datas) {
        if (datas != null) {
            mData.clear();
            mData.addAll(datas);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }

    }

    /**
     * Appends URLs and rebinds every row.
     */
    public void refreshData(List<String> datas) {
        if (datas != null) {
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //商品图片
        @BindView(R.id.iv_picture)
        ImageView ivPicture;

        public MyViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            ButterKnife.bind(this, itemView);
            // Sets full-width row params, because the view was inflated without a parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        public void onClickValue(int position, String pic);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
