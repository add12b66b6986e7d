/*
 * Lists participation records, each row with a round avatar, nickname, time added and a SKU
 * number. setData replaces the rows with a copy of the given list and redraws them.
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

public class DBRecordAdapter extends RecyclerView.Adapter<DBRecordAdapter.MyViewHolder> {

    Context context;
    private OnItemClickListener mOnItemClickListener;
    List<Dbdetail.AllLuckyBean> mData = new ArrayList<>();
    private ArrayList<String> strings;
    public DBRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public DBRecordAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        View view = View.inflate(context, R.layout.item_db_record, null);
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
    public void onBindViewHolder(DBRecordAdapter.MyViewHolder holder, final int position) {

        // The head image URL is loaded as given, cropped round, with the head drawable shown while
        // loading or on failure.
        Picasso.with(context)
                .load(mData.get(position).getHeadimgurl())
                .transform(new CircleTransform())
                .placeholder(R.drawable.head)
                .error(R.drawable.head)
                .into(holder.ivHead);

        // Nickname, time added and SKU number are copied straight from the bean into their views.
        holder.tvNickname.setText(mData.get(position).getNickname());
        holder.tvAddTime.setText(mData.get(position).getAdd_time());
        holder.tvSkuNo.setText(mData.get(position).getSku_no());

    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.tv_sku_no)
        TextView tvSkuNo;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Sets full width and wrap-content height, because the item was inflated without a
            // parent.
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
     * Clears and copies in the new records before a full redraw; passing null leaves the rows
     * unchanged.
     */
    public void setData(List<Dbdetail.AllLuckyBean> dataList) {
        if (dataList != null) {
            mData.clear();
            mData.addAll(dataList);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

}
