/*
 * Lists help-request records, showing each record's name, an icon picked by that name, and the
 * clock time of its timestamp. Rows live in an internal list that setData replaces and refreshData
 * appends to, and each of them then calls notifyDataSetChanged. stampToDate turns a string of
 * seconds into "yyyy-MM-dd HH:mm:ss" text, and onBindViewHolder keeps only the time part of it.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HelpBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HelpRecordListAdapter extends RecyclerView.Adapter<HelpRecordListAdapter.MyViewHolder> {
    Context context;
    /**
     * Starts empty, so getItemCount is 0 until data arrives. Callers' items are copied in, so the
     * caller's own list is not held.
     */
    private List<HelpBean.QiuzhuBean> mData = new ArrayList<>();


    public HelpRecordListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_my_help_record, null);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // getQiuzhuname must be non-null, since the equals checks below are called on it.
        holder.tvName.setText(mData.get(position).getQiuzhuname());
        String s=stampToDate(mData.get(position).getQiuzhutime());
        // Splitting "yyyy-MM-dd HH:mm:ss" text on whitespace gives two parts, and index 1 is the
        // HH:mm:ss time set below.
        List<String> allString = Arrays.asList(s.split("\\s+"));
        // The name must match one of these four exactly; any other name clears ivType's background.
        if(mData.get(position).getQiuzhuname().equals("火警")){
            holder.ivType.setBackground(context.getResources().getDrawable(R.drawable.hj_left));
        }else if(mData.get(position).getQiuzhuname().equals("盗警")){
            holder.ivType.setBackground(context.getResources().getDrawable(R.drawable.dj_left));
        }else if(mData.get(position).getQiuzhuname().equals("急救")){
            holder.ivType.setBackground(context.getResources().getDrawable(R.drawable.jj_left));
        }else if(mData.get(position).getQiuzhuname().equals("平安钟")){
            holder.ivType.setBackground(context.getResources().getDrawable(R.drawable.pa_left));
        }else{
            holder.ivType.setBackground(null);
        }
        holder.tvTime.setText(allString.get(1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
    /**
     * A null argument leaves the current rows in place and skips the notify. Otherwise the rows
     * become a copy of data and the new size is logged.
     */
    public void setData(List<HelpBean.QiuzhuBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    /**
     * 上拉加载，刷新数据,在原有的基础上添加新数据
     */
    public void refreshData(List<HelpBean.QiuzhuBean> data) {
        // No duplicate check is done, so passing the same page twice shows its rows twice. A null
        // argument is ignored.
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_type)
        ImageView ivType;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Full width, with height from the content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Reads s as seconds since the epoch and formats the result in the device's default time zone.
     */
    public static String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long lt = new Long(s);
        // s must be a decimal integer within int range, or parseInt throws NumberFormatException.
        int i = Integer.parseInt(s);
        // The long literal makes the multiplication happen in long arithmetic, so 1700000000
        // seconds becomes 1700000000000 ms without int overflow.
        Date date = new Date(i*1000L);
        res = simpleDateFormat.format(date);
        return res;
    }

}
