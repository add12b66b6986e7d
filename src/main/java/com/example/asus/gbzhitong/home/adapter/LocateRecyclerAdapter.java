/*
 * Lists AMap PoiItem search results, showing each item's title and snippet. A row click hands the
 * position and the PoiItem to the listener set through setLocationItemClick. setData replaces the
 * whole list and refreshes it; the adapter has no append method.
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

import com.amap.api.services.core.PoiItem;
import com.example.asus.gbzhitong.R;

import java.util.ArrayList;
import java.util.List;

public class LocateRecyclerAdapter extends RecyclerView.Adapter<LocateRecyclerAdapter.LocateViewHolder> {
    private Context mContext;
    private List<PoiItem> mData = new ArrayList<>();

    public LocateRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clicks are dropped until this is called; passing null stops them being reported again.
     */
    public void setLocationItemClick(OnLocationItemClick locationItemClick) {
        mLocationItemClick = locationItemClick;
    }

    private OnLocationItemClick mLocationItemClick;

    public interface OnLocationItemClick {
        void OnLocationClick(int position, PoiItem poiItem);
    }

    @Override
    public LocateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent with attachToRoot false, so the layout params from
        // the XML root are kept. RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.locate_info_item, parent, false);
        LocateViewHolder viewHolder = new LocateViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LocateViewHolder holder, final int position) {
        // The title goes into the title view and the snippet into the address view.
        holder.title.setText(mData.get(position).getTitle());
        holder.locateInfoAdress.setText(mData.get(position).getSnippet());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and item reported are the ones from the last bind of this row.
                if (mLocationItemClick != null)
                    mLocationItemClick.OnLocationClick(position, mData.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        if (mData == null) return 0;
        return mData.size();
    }


    /**
     * A null list is ignored. Otherwise the old results are cleared and the new ones are copied
     * in, followed by a full refresh.
     */
    public void setData(List<PoiItem> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            this.notifyDataSetChanged();
        }
    }



    /**
     * Static, so holders keep no reference to the adapter; ButterKnife fills both TextViews from
     * the row view.
     */
    public static class LocateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.locate_info_adress)
        TextView locateInfoAdress;

        public LocateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
