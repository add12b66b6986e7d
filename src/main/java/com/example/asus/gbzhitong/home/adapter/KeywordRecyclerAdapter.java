/*
 * Lists map search tips from the AMap services library, showing each tip's address and district.
 * setData replaces the rows with a copy of the given list. A tap passes the position and the Tip
 * to the listener set by setLocationItemClick.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.help.Tip;
import com.example.asus.gbzhitong.R;

import java.util.ArrayList;
import java.util.List;

public class KeywordRecyclerAdapter extends RecyclerView.Adapter<KeywordRecyclerAdapter.LocateViewHolder> {
    /**
     * Starts empty, so the list shows no rows before the first setData.
     */
    private List<Tip> mData = new ArrayList<>();

    private Context mContext;

    public KeywordRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public LocateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false keeps the layout's own LayoutParams, so
        // the holder sets none.
        final View view = LayoutInflater.from(mContext)
                .inflate(R.layout.locate_info_item, parent, false);
        return new LocateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocateViewHolder holder, final int position) {
        // The title view gets the tip's address, and locateInfoAdress gets its district.
        holder.title.setText(mData.get(position).getAddress());
        holder.locateInfoAdress.setText(mData.get(position).getDistrict());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so it may be set after rows are bound.
                if (mLocationItemClick != null) {
                    mLocationItemClick.OnLocationClick(position,mData.get(position));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }

        return  0;
    }

    /**
     * A null list keeps the current rows and skips the notify; otherwise the items are copied in.
     */
    public void setData(List<Tip> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class LocateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.locate_info_adress)
        TextView locateInfoAdress;

        public LocateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    private OnLocationItemClick mLocationItemClick;

    public void setLocationItemClick(OnLocationItemClick locationItemClick) {
        this.mLocationItemClick = locationItemClick;
    }

    public interface OnLocationItemClick{
        void OnLocationClick(int position,Tip tip);
    }
}
