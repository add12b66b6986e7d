/*
 * Shows a grid or list of keyword entries, each with an image and a name, loaded through Glide.
 * Position 9 shows a fixed more entry with its own drawable and label instead of the entry's data.
 * setData replaces the entries and refreshData appends more. Each call notifies the RecyclerView.
 * A tap reports the bound position and the list entry at that position to the listener set through
 * setOnItemClickListener, if there is one.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.QhsClassify;
import com.example.asus.gbzhitong.home.bean.GoodBean;

import java.util.ArrayList;
import java.util.List;

public class QhsPhoneListAdapter extends RecyclerView.Adapter<QhsPhoneListAdapter.MyViewHolder>{


    /**
     * Backing list. The row count comes from it, so the slot at position 9 exists only when it
     * holds at least ten entries.
     */
    private List<QhsClassify.CatListBean.ChildBean.KeywordsListBean> mData = new ArrayList<>();
    List<GoodBean.ListBean> datas;
    List<String> dataList;
    Context context;
    CollectPicAdapter picAdapter;
    /**
     * Int array passed in through the constructor and stored here.
     */
    int[] imgPathList;
    private OnItemClickListener mOnItemClickListener;

    //用于获取数据
    public QhsPhoneListAdapter(Context context, List<String> dataList, int[] imgPathList) {
        this.dataList = dataList;
        this.imgPathList = imgPathList;
        this.context=context;
    }


    //创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the holder sets layout params itself.
        View itemView = View.inflate(context, R.layout.item_qhs_phone_list, null);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Binds the picture and the name through ButterKnife once per holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_name)
        TextView tvName;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Full list width, height from content.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(@NonNull QhsPhoneListAdapter.MyViewHolder holder, int position) {
        // the tenth slot shows the "more" entry
        if(position==9){
            // frame(10000000L) asks Glide for the video frame at 10,000,000 microseconds, that is
            // 10 seconds, and centerCrop fills the view. Here the image is the local classfy_more
            // drawable and the label is fixed.
            Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(10000000L).centerCrop().placeholder(R.drawable.no_banner)).load(Integer.valueOf(R.drawable.classfy_more)).into(holder.ivPicture);
            holder.tvName.setText("更多");

        }else {
            // Every entry outside slot 9 needs at least one keywords_pic entry, because get(0) on
            // an empty list throws an IndexOutOfBoundsException.
            holder.tvName.setText(mData.get(position).getKeywords());

            // Builds the image URL from the fixed prefix and the first keyword picture path, with
            // the same request options as the more slot.
            Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(10000000L).centerCrop().placeholder(R.drawable.no_banner)).load("https://img.example/beer" + mData.get(position).getKeywords_pic().get(0)).into(holder.ivPicture);
        }

        // Reports the position bound here and mData's entry at it, and this holds for slot 9 as
        // well.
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
        // The row count equals the list size, 0 when empty.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces all entries. A null argument leaves the current rows, while an empty list clears
     * them.
     */
    public void setData(List<QhsClassify.CatListBean.ChildBean.KeywordsListBean> newLists) {
        if (newLists != null) {
            mData.clear();
            mData.addAll(newLists);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    //刷新数据
    public void refreshData(List<QhsClassify.CatListBean.ChildBean.KeywordsListBean> newLists) {
        // Appends entries after the current ones without de-duplication. A null argument is
        // ignored.
        if (newLists != null) {
            mData.addAll(newLists);

            notifyDataSetChanged();
        }
    }

    /**
     * Callback receiving the tapped position and its keyword entry.
     */
    public interface OnItemClickListener {
        void onClickValue(int position, QhsClassify.CatListBean.ChildBean.KeywordsListBean childbean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
