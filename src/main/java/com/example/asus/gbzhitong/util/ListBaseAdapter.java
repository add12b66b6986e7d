/*
 * Base adapter that owns the row list and leaves the row layout and binding to subclasses.
 * setDataList replaces the rows and redraws the whole list.
 */
package com.example.asus.gbzhitong.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list: rows are inflated from getLayoutId() and bound by
 * onBindItemHolder.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so each row gets the RecyclerView's
        // layout params.
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /** Replaces the rows with list. */
    public void setDataList(Collection<T> list) {
        // Copies the items into the adapter's own list, so later edits to the passed collection do
        // not show; an empty collection leaves zero rows.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }
}
