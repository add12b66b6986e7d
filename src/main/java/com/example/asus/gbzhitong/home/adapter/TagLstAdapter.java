/*
 * Copies the given tag strings into a private list through setData and shows each one as a label
 * sized to its text. setData is the only way to change the rows, and labels take no clicks.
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

/**
 * A shop's tags as small text labels.
 */
public class TagLstAdapter extends RecyclerView.Adapter<TagLstAdapter.MyViewHolder> {
    private List<String> mData = new ArrayList<>();
    Context context;

    public TagLstAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the holder supplies the wrap-content params.
        return new MyViewHolder(View.inflate(context, R.layout.item_tag_lst, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each string is shown as it is, one tag per label.
        holder.tvTag.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the tags; null is ignored.
     */
    public void setData(List<String> list) {
        // A null list keeps the current tags; an empty list clears them and still notifies.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each tag is as wide as its text.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
