/*
 * Shows a row of count tags, each reading an item's number followed by a fixed label, and
 * highlights the row whose index equals the stored selection. The owner fills the list with
 * setData or extends it with refreshData. It changes the highlight with setSelect and then
 * refreshes the list. Taps reach the owner through OnItemClickListener, which receives the tapped
 * position and item.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.bean.PeopleBean;

import java.util.ArrayList;
import java.util.List;

public class PeopleLstAdapter extends RecyclerView.Adapter<PeopleLstAdapter.MyViewHolder> {

    /**
     * The adapter's own list. It is cleared and refilled but never replaced, so it is never null
     * and the count is 0 until data arrives.
     */
    private List<PeopleBean.PeopleListBean> mData = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelect is called.
     */
    private int select;

    public PeopleLstAdapter(Context context) {
        this.context = context;
    }

    public int getSelect() {
        return select;
    }

    /**
     * Only stores the index and does not notify the adapter, so the caller must refresh the list
     * for the new highlight to be drawn.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = View.inflate(context, R.layout.item_tag, null);
        MyViewHolder viewHolder = new MyViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvTag.setText(mData.get(position).getNum()+"人跟车");

        // Both branches set the background and the text color because holders are reused; without
        // the else branch, a recycled row would keep the highlight of the row it last showed.
        if (position==select){
            holder.tvTag.setBackground(context.getResources().getDrawable(R.drawable.person_select_bg));
            holder.tvTag.setTextColor(Color.parseColor("#FF4E00"));
        }else {
            holder.tvTag.setBackground(context.getResources().getDrawable(R.drawable.person_unselect_bg));
            holder.tvTag.setTextColor(Color.parseColor("#2F303B"));

        }
        // The position is captured at bind time. A tap reports it together with the item at that
        // index, and does nothing while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        }
        return 0;
    }

    /**
     * Copies the given items in place of the current ones. A null list is ignored and leaves the
     * rows unchanged.
     */
    public void setData(List<PeopleBean.PeopleListBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the items after the existing rows instead of replacing them, then redraws the whole
     * list; null is ignored.
     */
    public void refreshData(List<PeopleBean.PeopleListBean> datas) {
        if (datas != null) {
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public MyViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // View.inflate with a null root leaves the row without layout params, so they are set
            // here. Both dimensions wrap their content, so each tag is only as wide as its text.
            ViewGroup.LayoutParams layoutParamsLinear = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(new RecyclerView.LayoutParams(layoutParamsLinear));
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position, PeopleBean.PeopleListBean data);
    }
}
