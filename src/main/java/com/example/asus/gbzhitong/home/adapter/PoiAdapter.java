/*
 * Lists location results as rows with a title and an address in a RecyclerView. A tap reports the
 * row index and its LocationBean to an optional OnLocationItemClick. setData replaces the whole
 * list and redraws, and there is no method that appends.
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

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.LocateViewHolder> {

    private List<LocationBean> mData = new ArrayList<>();
    private Context mContext;

    public PoiAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setLocationItemClick(OnLocationItemClick mLocationItemClick) {
        this.mLocationItemClick = mLocationItemClick;
    }

    private OnLocationItemClick mLocationItemClick;

    public interface OnLocationItemClick{
        /**
         * Receives the position captured when the row was bound, together with the bean at that
         * position.
         */
        void OnLocationClick(int position,LocationBean bean);
    }

    @Override
    public LocateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the item layout's root params
        // be resolved against the RecyclerView without adding the view to it; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.locate_info_item, parent, false);
        LocateViewHolder locationBeanList = new LocateViewHolder(view);
        return locationBeanList;
    }

    @Override
    public  void onBindViewHolder(LocateViewHolder holder,int position){
        holder.title.setText(mData.get(position).getTitle());
        holder.locateInfoAdress.setText(mData.get(position).getContent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setLocationItemClick is called are ignored.
                if(mLocationItemClick!=null){
                    mLocationItemClick.OnLocationClick(position,mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(mData!=null){
            return mData.size();
        }
        return 0;
    }

    /**
     * Declared static, so the holder keeps no reference to the adapter instance.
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

    public void setData(List<LocationBean> datas){
        // A null list is ignored and the current rows stay; an empty list clears all rows.
        if(datas != null){
            mData.clear();
            mData.addAll(datas);
            Log.i("setData",""+mData.size());
            notifyDataSetChanged();
        }
    }

}
