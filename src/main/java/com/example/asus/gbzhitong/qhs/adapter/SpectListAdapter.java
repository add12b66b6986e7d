/*
 * Lists spec strings as tags in a RecyclerView, with one TextView per string. setData replaces the
 * list and refreshData appends to it; both skip null and redraw every row. A tap reports only the
 * row position, and the second argument is always an empty string, so a listener has to look the
 * value up in the list it supplied. selectPostion is only stored and returned through its getter
 * and setter; binding does not read it.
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

import java.util.ArrayList;
import java.util.List;

public class SpectListAdapter extends RecyclerView.Adapter<SpectListAdapter.MyViewHolder> {
    private List<String> mData = new ArrayList<>();
    Context context;
    /**
     * Starts at 0 as an int default. Nothing in this class changes it except the setter.
     */
    private int selectPostion;
    private OnItemClickListener mOnItemClickListener;

    public SpectListAdapter(Context context) {
        this.context = context;
    }

    public int getSelectPostion() {
        return selectPostion;
    }

    public void setSelectPostion(int selectPostion) {
        this.selectPostion = selectPostion;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.item_spect_tag, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each row's text is the string at the same index. A null element would be handed to
        // setText as is.
        holder.tvContent.setText(mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnItemClickListener) {
                    // The second argument is always "". The position is the one captured at bind
                    // time.
                    mOnItemClickListener.onClickValue(position, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null != mData) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Null is ignored with no redraw. An empty list clears the tags.
     */
    public void setData(List<String> mData) {
        if (null != mData) {
            this.mData.clear();
            this.mData.addAll(mData);
            Log.i("setData", "" + this.mData.size());

            notifyDataSetChanged();
        }
    }

    /**
     * New strings go after the existing ones, and every row is rebound.
     */
    public void refreshData(List<String> mData) {
        if (null != mData) {
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    /**
     * 定义接口实现点击事件
     */
    public interface OnItemClickListener {
        void onClickValue(int id, String wId);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Wrap content in both directions, so each tag is only as wide as its text.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }

    }
}
