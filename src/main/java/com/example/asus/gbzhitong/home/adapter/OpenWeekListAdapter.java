/*
 * Shows a list of plain strings, one per row in the week item layout, with no click handling.
 * setData replaces the contents and refreshData appends to them; both ignore a null list, and each
 * change redraws every row.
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

import java.util.ArrayList;
import java.util.List;

public class OpenWeekListAdapter extends RecyclerView.Adapter<OpenWeekListAdapter.MyViewHolder> {
    /**
     * Both update methods copy element references into this list, so the caller may reuse or
     * change its own list afterwards.
     */
    private List<String> mData = new ArrayList<>();
    Context context;

    public OpenWeekListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View header = View.inflate(context, R.layout.item_my_week, null);
        MyViewHolder viewHolder = new MyViewHolder(header);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OpenWeekListAdapter.MyViewHolder myViewHolder, int i) {
        myViewHolder.tvWeek.setText(mData.get(i));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<String> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    public void refreshData(List<String> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_week)
        TextView tvWeek;
        /**
         * The row is forced to full width and content height because inflating without a parent
         * drops the sizes set in the layout file.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }

    }

}
