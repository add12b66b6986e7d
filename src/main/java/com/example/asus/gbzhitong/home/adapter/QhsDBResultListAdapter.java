/*
 * Shows a list of DbResult.HistoryLuckyBean records, one row each, with picture, name, nickname,
 * active number, treasure number, winning number and win time. setData replaces the records and
 * refreshData appends more. Each call notifies the RecyclerView so it rebinds the rows. A row tap
 * reports the bound position and record to the listener set through setOnItemClickListener, if
 * there is one.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.DbResult;
import com.example.asus.gbzhitong.home.bean.GoodBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class QhsDBResultListAdapter extends RecyclerView.Adapter<QhsDBResultListAdapter.MyViewHolder>{


    /**
     * Backing list read by position in onBindViewHolder and in the click handler. It is only
     * cleared or appended to.
     */
    private List<DbResult.HistoryLuckyBean> mData = new ArrayList<>();
    List<GoodBean.ListBean> datas;
    List<String> dataList;
    Context context;
    CollectPicAdapter picAdapter;
    private QhsDBResultListAdapter.OnItemClickListener mOnItemClickListener;

    //用于获取数据
    public QhsDBResultListAdapter(Context context, List<String> dataList) {
        this.dataList = dataList;
        this.context=context;
    }


    //创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes are lost and the holder sets
        // width and height itself.
        View itemView = View.inflate(context, R.layout.item_qhs_db_result_list, null);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Binds the seven row views through ButterKnife once per holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_active_number)
        TextView tvActiveNumber;
        @BindView(R.id.tv_treasure_no)
        TextView tvTreasureNo;
        @BindView(R.id.tv_win_number)
        TextView tvWinNumber;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Width matches the list and height follows content.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(@NonNull QhsDBResultListAdapter.MyViewHolder holder, int position) {
        // The image request is skipped when the item has no picture list or an empty one. Otherwise the first
        // picture path follows the fixed URL prefix, and no_banner covers loading and failure.
        if (mData.get(position).getPic() != null && !mData.get(position).getPic().isEmpty()) {
            Picasso.with(context).load("https://img.example/beer" + mData.get(position).getPic().get(0)).placeholder(R.drawable.no_banner).error(R.drawable.no_banner).into(holder.ivPicture);
        }

        // Each text field is copied from the record at this position.
        holder.tvName.setText(mData.get(position).getName());
        holder.tvNickname.setText(mData.get(position).getNickname());
        holder.tvActiveNumber.setText(mData.get(position).getActive_number());
        holder.tvTreasureNo.setText(mData.get(position).getTreasure_no());
        holder.tvWinNumber.setText(mData.get(position).getWin_number());
        // The start-time view shows the record's win time.
        holder.tvStartTime.setText(mData.get(position).getWin_time());
        // Only the whole row is clickable here. It reports the position and record bound at this
        // point, and the listener is read when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
    }

    //数据数目
    @Override
    public int getItemCount() {
        // The row count is the list size, which is 0 when empty.
        if(mData != null){
            return mData.size();
        }else {
            return 0;
        }
    }
    /**
     * Clears and refills the list, so a later bind sees only these records. A null argument keeps
     * the old rows; an empty list removes them all.
     */
    public void setData(List<DbResult.HistoryLuckyBean> newLists) {
        if(newLists != null){
            mData.clear();
            mData.addAll(newLists);
            // Logs the new row count after the copy.
            Log.i("setData", ""+mData.size());
            notifyDataSetChanged();
        }
    }

    //刷新数据
    public void refreshData(List<DbResult.HistoryLuckyBean> newLists) {
        // Adds records after the existing ones for a further page, without checking for
        // duplicates. A null argument is ignored.
        if(newLists != null){
            mData.addAll(newLists);

            notifyDataSetChanged();
        }
    }

    /**
     * Callback receiving the tapped position and its record.
     */
    public interface OnItemClickListener {
        void onClickValue(int position, DbResult.HistoryLuckyBean historyLuckyBean);
    }

    public void setOnItemClickListener(QhsDBResultListAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
