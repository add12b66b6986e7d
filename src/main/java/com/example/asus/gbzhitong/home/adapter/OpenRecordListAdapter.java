/*
 * Lists door-opening records, each showing the door name and only the clock time of its opening
 * timestamp. setData replaces the records and refreshData appends more; both redraw the whole
 * list. getWeek turns a yyyy-MM-dd date into a single weekday character. Row taps are caught but
 * have no effect.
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
import com.example.asus.gbzhitong.bean.HomeData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class OpenRecordListAdapter extends RecyclerView.Adapter<OpenRecordListAdapter.MyViewHolder> {
    private List<HomeData.PtindexBean.KaimenBean> mData = new ArrayList<>();
    Context context;

    public OpenRecordListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View header = View.inflate(context, R.layout.item_my_open_record, null);
        OpenRecordListAdapter.MyViewHolder viewHolder = new OpenRecordListAdapter.MyViewHolder(header);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.tvOpendoor.setText(mData.get(i).getOpendoor());

        // Show only the time part of "date time"
        String date = mData.get(i).getOpentime();
        // Splits on runs of whitespace, so a value shaped like "yyyy-MM-dd HH:mm:ss" gives two
        // parts and the second, "HH:mm:ss", is shown; the value needs text on both sides of a
        // whitespace run, otherwise index 1 does not exist and get(1) throws.
        String arr[] = date.split("\\s+");
        List<String> list = Arrays.asList(arr);
        myViewHolder.tvOpentime.setText(list.get(1));
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<HomeData.PtindexBean.KaimenBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends instead of replacing, for loading further pages; a null list is ignored.
     */
    public void refreshData(List<HomeData.PtindexBean.KaimenBean> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_opendoor)
        TextView tvOpendoor;
        @BindView(R.id.tv_opentime)
        TextView tvOpentime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }
    }

    /**
     * Parses pTime as yyyy-MM-dd and maps Calendar.DAY_OF_WEEK to one character: 1 (Sunday) gives
     * 天, and 2 (Monday) through 7 (Saturday) give 一 through 六. Only one of the seven checks can
     * match, so the result is always a single character. If parsing fails the stack trace is
     * printed and the Calendar keeps the current time, so the method returns today's weekday.
     */
    private String getWeek(String pTime) {

        String Week = "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;

    }
}
