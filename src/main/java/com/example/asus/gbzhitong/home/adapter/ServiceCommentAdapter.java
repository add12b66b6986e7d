/*
 * Lists reviews of a service. Each row shows the reviewer's round avatar, name, time and text, the
 * city followed by the district, and a three-column grid of the review's pictures. Rows come from
 * setData or refreshData. onBindViewHolder creates a new ServicePicAdapter for each row's pics
 * list and attaches it to the RecyclerView nested inside that row. Row taps go to
 * OnItemClickListener.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ServiceDetail;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.example.asus.gbzhitong.view.RatingBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ServiceCommentAdapter extends RecyclerView.Adapter<ServiceCommentAdapter.MyViewHolder> {

    /**
     * Filled only through setData and refreshData, which copy references from the caller's list.
     */
    private List<ServiceDetail.DataBean.EvaluateListBean> mData = new ArrayList<>();

    Context context;

    private OnItemClickListener mOnItemClickListener;
    ServicePicAdapter picAdapter;

    public ServiceCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(context, R.layout.item_commment, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The avatar path is added to a fixed base URL. CircleTransform crops the picture to a
        // circle, and fwxq_img is shown if the load fails.
        Picasso.with(context).load("https://media.example/beer" + mData.get(position).getHead())
                .transform(new CircleTransform())
                .error(R.drawable.fwxq_img)
                .into(holder.imgHead);

        holder.tvName.setText(mData.get(position).getName());
        holder.tvAddTime.setText(mData.get(position).getAddTime());
        holder.tvEvaluate.setText(mData.get(position).getEvaluate());
        // City and district are joined with no separator, so "A" and "B" show as "AB".
        holder.tvAddess.setText(mData.get(position).getCity() + mData.get(position).getDist());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });

        // Each bind creates a new ServicePicAdapter that keeps this row's own pics list. The field
        // holds only the adapter from the most recent bind.
        List<String> collect = mData.get(position).getPics();
        picAdapter = new ServicePicAdapter(context, collect);
        // Three columns. The layout manager is also created again on every bind, replacing the one
        // the recycled row had.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.recyclerView.setAdapter(picAdapter);
        // The inner list's size does not depend on its contents. With nested scrolling off, flings
        // inside the pictures are left to the outer list.
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public int getItemCount() {
        // Returns 0 when there are no reviews.
        int i = 0;
        if (mData != null) {
            i = mData.size();
        }
        return i;
    }

    // 修改数据
    public void setData(List<ServiceDetail.DataBean.EvaluateListBean> list) {
        // A null list is ignored; otherwise the reviews are replaced and the whole list, with
        // every nested grid, is bound again.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    // 修改数据
    public void refreshData(List<ServiceDetail.DataBean.EvaluateListBean> list) {
        // Appends reviews, for example a further page, and redraws every row, including the
        // existing ones.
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
        void onClickValue(int position, ServiceDetail.DataBean.EvaluateListBean value);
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
        @BindView(R.id.tv_addess)
        TextView tvAddess;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set here because the row was inflated with no parent; the review spans the full
            // width.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

}
