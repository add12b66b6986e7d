/*
 * Shows a service's tags in a RecyclerView, one row per tag with its title and content. Callers
 * fill it through setData, which replaces the list, or refreshData, which appends to it. Both then
 * redraw every row with notifyDataSetChanged, and onBindViewHolder reads each row's entry from
 * mData by position.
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

public class ServiceTagListAdapter extends RecyclerView.Adapter<ServiceTagListAdapter.MyViewHolder> {
    Context context;
    /**
     * Starts empty and is only cleared or appended to. The adapter therefore keeps its own list of
     * the caller's entries rather than the caller's list object.
     */
    private List<ServiceDetail.DataBean.TagBean> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public ServiceTagListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's own root size is not applied; the view holder
        // sets the row size itself.
        View view = View.inflate(context, R.layout.item_service_tag, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvTitle.setText(mData.get(position).getTitle());
        holder.tvContent.setText(mData.get(position).getContent());


    }

    @Override
    public int getItemCount() {
        if (mData != null) return mData.size();
        return 0;
    }

    /**
     * A null argument is ignored and the current rows stay. An empty list clears every row.
     */
    public void setData(List<ServiceDetail.DataBean.TagBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    /**
     * Adds after the existing entries with no duplicate check, so passing the same page twice
     * shows its tags twice.
     */
    public void refreshData(List<ServiceDetail.DataBean.TagBean> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Width fills the RecyclerView and height wraps the content, replacing the size
            // dropped by inflating without a parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickValue(int position, ServiceDetail.DataBean.TagBean shopBean);
    }
}
