/*
 * Shows a service's tags as a list of titles using item_detail_service_tag. setData replaces the
 * tags and refreshData appends to them, and each call redraws the whole list. onBindViewHolder
 * only copies a tag's title into the row's TextView. MyViewHolder sets wrap-content params on each
 * row, so rows size to their text.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ServiceDetail;

import java.util.ArrayList;
import java.util.List;

public class ServiceTagAdapter extends RecyclerView.Adapter<ServiceTagAdapter.MyViewHolder> {

    /**
     * Filled only by copying from setData and refreshData, so a null list from the caller never
     * reaches it.
     */
    private List<ServiceDetail.DataBean.TagBean> mData = new ArrayList<>();

    Context context;

    private OnItemClickListener mOnItemClickListener;

    public ServiceTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(context, R.layout.item_detail_service_tag, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Only the title is shown; any other tag field is not used here.
        holder.tvTitle.setText(mData.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Returns 0 when there are no tags.
        int i = 0;
        if (mData != null) {
            i = mData.size();
        }
        return i;
    }

    // 修改数据
    public void setData(List<ServiceDetail.DataBean.TagBean> list) {
        // A null list is ignored and keeps the current tags; an empty list clears them.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    // 修改数据
    public void refreshData(List<ServiceDetail.DataBean.TagBean> list) {
        // Appends without checking for duplicates, so the same tags passed twice appear twice.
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
        void onClickValue(int position, ServiceDetail.DataBean.TagBean value);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set after inflation because the row has no parent; wrapping both sides keeps each
            // tag as small as its title.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

}
