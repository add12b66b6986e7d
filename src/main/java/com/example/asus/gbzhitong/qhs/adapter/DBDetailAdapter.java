/*
 * Shows a vertical list of detail images, one per relative path. The paths are joined to the
 * server base, and setData replaces the whole list at once.
 */
package com.example.asus.gbzhitong.qhs.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DBDetailAdapter extends RecyclerView.Adapter<DBDetailAdapter.MyViewHolder> {

    Context context;
    private OnItemClickListener mOnItemClickListener;
    List<String> mData = new ArrayList<>();
    private ArrayList<String> strings;
    public DBDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public DBDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        View view = View.inflate(context, R.layout.item_db_detail, null);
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
    public void onBindViewHolder(DBDetailAdapter.MyViewHolder holder, final int position) {

        // Each path is appended to the server base. The fallback drawable is shown both while
        // loading and when the load fails.
        Picasso.with(context)
                .load("https://api.example/beer"+mData.get(position))
                .error(R.drawable.no_banner)
                .placeholder(R.drawable.no_banner)
                .into(holder.ivPicture);

    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The item is inflated without a parent, so full width and wrap-content height are set
            // explicitly.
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
     * Clears and copies the given paths, then redraws everything; null is ignored and the current
     * images are kept.
     */
    public void setData(List<String> dataList) {
        if (dataList != null) {
            mData.clear();
            mData.addAll(dataList);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

}
