/*
 * Shows door entries by name and colours the rows in a repeating cycle of three background and
 * icon pairs chosen by position. Content is replaced through setData, and taps reach an optional
 * OnItemClickListener with the position and the entry.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.OpenBean;

import java.util.ArrayList;
import java.util.List;

public class OpenListAdapter extends RecyclerView.Adapter<OpenListAdapter.MyViewHolder> {
    /**
     * Cleared and refilled by setData, which copies the new entries in.
     */
    List<OpenBean.OpendoorBean> mData=new ArrayList<>();
    Context context;
    int position=0;
    public OpenListAdapter(Context context){
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View header = View.inflate(context, R.layout.item_open_list, null);
        OpenListAdapter.MyViewHolder viewHolder = new OpenListAdapter.MyViewHolder(header);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        myViewHolder.tvDname.setText(mData.get(i).getDname());
        // The tap reports the position captured at bind time with that row's entry, and does
        // nothing when no listener is set.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(i, mData.get(i));
                }
            }
        });
        // The pair repeats every three rows: positions 0, 3, 6 use open_bg1 with icon_open_one,
        // positions 1, 4, 7 use the second pair, and the rest use the third; for example position
        // 7 gives 7 % 3 = 1, the second pair. Both views are set on every bind, so a recycled
        // holder never keeps an earlier row's colours.
        if (i%3==0){
            myViewHolder.llBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.open_bg1));
            myViewHolder.ivPic.setBackground(context.getResources().getDrawable(R.drawable.icon_open_one));
        }else if (i%3==1){
            myViewHolder.llBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.open_bg2));
            myViewHolder.ivPic.setBackground(context.getResources().getDrawable(R.drawable.icon_open_two));
        }else {
            myViewHolder.llBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.open_bg3));
            myViewHolder.ivPic.setBackground(context.getResources().getDrawable(R.drawable.icon_open_three));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A null list is ignored; otherwise the rows are replaced and notifyDataSetChanged redraws all
     * of them, applying the colour cycle again from the first row.
     */
    public void setData(List<OpenBean.OpendoorBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dname)
        TextView tvDname;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.ll_bg)
        LinearLayout llBg;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }


    }

    public interface OnItemClickListener {
        void onClickValue(int temp, OpenBean.OpendoorBean data);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
