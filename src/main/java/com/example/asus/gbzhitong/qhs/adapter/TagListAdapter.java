/*
 * Keeps a list of service tag beans and backs a RecyclerView whose rows come from
 * item_service_tag. The item count is fixed at three, and binding writes nothing into the title or
 * content views, so each row shows the layout as inflated. setData and refreshData change only the
 * stored list and request a redraw; a click listener can be stored, but no view in this class
 * calls it.
 */
package com.example.asus.gbzhitong.qhs.adapter;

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

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.MyViewHolder> {
    /**
     * The setters fill this list. Neither binding nor getItemCount reads it.
     */
    private List<ServiceDetail.DataBean.TagBean> mData = new ArrayList<>();
    Context context;
    private OnItemClickListener mOnItemClickListener;

    public TagListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the holder supplies the MATCH_PARENT width.
        View view = View.inflate(context, R.layout.item_service_tag, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Returns 3 whatever the size of mData, including when mData is empty.
        return 3;
    }


    /**
     * Replaces the stored tags. Null is ignored. The redraw rebinds the three rows, which binding
     * leaves unchanged.
     */
    public void setData(List<ServiceDetail.DataBean.TagBean> mData) {
        if (null != mData) {
            this.mData.clear();
            this.mData.addAll(mData);
            Log.i("setData", "" + this.mData.size());

            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the stored tags and requests a redraw; the row count stays at three.
     */
    public void refreshData(List<ServiceDetail.DataBean.TagBean> mData) {
        if (null != mData) {
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    /**
     * 定义接口实现点击事件
     */
    public interface OnItemClickListener {
        /**
         * wId carries a TagBean despite its name.
         */
        void onClickValue(int id, ServiceDetail.DataBean.TagBean wId);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Full width, height from content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }

    }
}
