/*
 * Shows a shop's pictures, each loaded from the fixed URL prefix plus its path. Tapping any
 * picture opens PhotoActivity with the full URL list under "url" and the tapped index under
 * "position".
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.activity.PhotoActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShopPicAdapter extends RecyclerView.Adapter<ShopPicAdapter.MyViewHolder> {
    List<String> mData = new ArrayList<>();
    Context context;


    public ShopPicAdapter(Context context) {
        this.context = context;
    }


    /**
     * A null list is ignored. Otherwise the pictures become exactly the given paths and all rows
     * are redrawn.
     */
    public void setData(List<String> list) {
        if (list != null) {
            this.mData.clear();
            this.mData.addAll(list);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_pic_shop, null);
        return new MyViewHolder(view);
    }

    /**
     * Rebuilt on each bind and read only when a picture is tapped, so a tap sends the list from
     * the latest bind. Since it is built from all of mData, every row produces the same contents.
     */
    private ArrayList<String> strings;

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // load_bg shows until the picture arrives.
        Picasso.with(context).load("https://api.example/beer" + mData.get(position))
                .placeholder(R.drawable.load_bg).into(holder.ivPicture);
        strings = new ArrayList<>();
        for (String str : mData) {
            strings.add("https://api.example/beer" + str);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The extras carry every picture's URL together with the tapped index, not just
                // the one tapped URL.
                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putStringArrayListExtra("url", strings);
                intent.putExtra("position", position);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Wraps both dimensions, unlike the full-width rows of the other adapters.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position, String url);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


}
