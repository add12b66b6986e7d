/*
 * Lists earlier winners, each row with a round avatar, nickname, treasure number, winning number
 * and win time. setData copies a new list in and redraws every row.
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
import com.example.asus.gbzhitong.qhs.bean.Dbdetail;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DBHistoryAdapter extends RecyclerView.Adapter<DBHistoryAdapter.MyViewHolder> {

    Context context;
    private OnItemClickListener mOnItemClickListener;
    List<Dbdetail.HistoryLuckyBean> mData = new ArrayList<>();
    private ArrayList<String> strings;
    public DBHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public DBHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        View view = View.inflate(context, R.layout.item_db_history, null);
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(DBHistoryAdapter.MyViewHolder holder, final int position) {

        // The avatar URL is used as given, with no server base added. It is cropped round by
        // CircleTransform and falls back to the head drawable while loading or on error.
        Picasso.with(context)
                .load(mData.get(position).getHeadimgurl())
                .transform(new CircleTransform())
                .placeholder(R.drawable.head)
                .error(R.drawable.head)
                .into(holder.ivPicture);

        // The four text fields come straight from the bean, one for each TextView.
        holder.tvNickname.setText(mData.get(position).getNickname());
        holder.tvTreasureNo.setText(mData.get(position).getTreasure_no());
        holder.tvWinNumber.setText(mData.get(position).getWin_number());
        holder.tvWinTime.setText(mData.get(position).getWin_time());

    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picture)
        CircleImageView ivPicture;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_treasure_no)
        TextView tvTreasureNo;
        @BindView(R.id.tv_win_number)
        TextView tvWinNumber;
        @BindView(R.id.tv_win_time)
        TextView tvWinTime;
        @BindView(R.id.view)
        View view;
        /**
         * The constructor parameter shadows the field named view, so bind and the layout params
         * use the inflated item root.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Needed because View.inflate received no parent; width fills the list and height
            // wraps the row.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }


    public interface OnItemClickListener {
        void onClickValue(int position, String bean);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Replaces all winner rows with a copy of the given list; a null list keeps the current rows.
     */
    public void setData(List<Dbdetail.HistoryLuckyBean> dataList) {
        if (dataList != null) {
            mData.clear();
            mData.addAll(dataList);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

}
