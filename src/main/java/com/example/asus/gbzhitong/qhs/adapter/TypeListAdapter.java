/*
 * Shows a list of spec beans as tags and highlights the one at selectPostion with zg_type_bg and
 * colortype; every other row gets buy_number_bg and colorbg1. A tap reports only the position,
 * with an empty string as the second argument, and does not move the highlight. To move it, a
 * caller sets selectPostion and then triggers a redraw. setData replaces the list, ignores null
 * and redraws every row.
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
import com.example.asus.gbzhitong.qhs.bean.ZgDetail;

import java.util.ArrayList;
import java.util.List;

public class TypeListAdapter extends RecyclerView.Adapter<TypeListAdapter.MyViewHolder> {
    private List<ZgDetail.SpecBean> mData = new ArrayList<>();
    Context context;
    /**
     * Defaults to 0, so the first tag is highlighted until the setter is called. A value such as
     * -1 highlights none.
     */
    private int selectPostion;
    private OnItemClickListener mOnItemClickListener;

    public TypeListAdapter(Context context) {
        this.context = context;
    }

    public int getSelectPostion() {
        return selectPostion;
    }

    /**
     * Stores the index without a redraw, so notifyDataSetChanged or a rebind is needed before the
     * highlight moves.
     */
    public void setSelectPostion(int selectPostion) {
        this.selectPostion = selectPostion;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.item_type_tag, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both branches set the background and the text colour, because a recycled holder would
        // otherwise keep the previous row's highlight.
        if (getSelectPostion() == position) {
            holder.tvContent.setBackground(context.getResources().getDrawable(R.drawable.zg_type_bg));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colortype));
        } else {
            holder.tvContent.setBackground(context.getResources().getDrawable(R.drawable.buy_number_bg));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorbg1));
        }
        // Shows the spec value of the bean at this position.
        holder.tvContent.setText(mData.get(position).getSpec_value());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnItemClickListener) {
                    // The listener gets the position captured at bind time and always "" as wId.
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
     * Copies the beans into the owned list; null is ignored with no redraw, and an empty list
     * clears the tags.
     */
    public void setData(List<ZgDetail.SpecBean> mData) {
        if (null != mData) {
            this.mData.clear();
            this.mData.addAll(mData);
            Log.i("setData", "" + this.mData.size());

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
            // Each tag spans the full width, with its height from the content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }

    }
}
