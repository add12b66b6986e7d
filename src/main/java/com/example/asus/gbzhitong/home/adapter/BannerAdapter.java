/*
 * Binds a list of image paths to banner rows, one picture per row. onCreateViewHolder inflates the
 * row layout, and the holder binds its ImageView through ButterKnife. onBindViewHolder then
 * appends the row's path to a fixed server prefix and hands it to Picasso, which shows a default
 * drawable while loading and when loading fails. The adapter keeps the caller's list as given, so
 * the caller's edits show up once the adapter is told to redraw.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.MyViewHolder> {

    private OnItemClickListener onItemClickListener;

    /**
     * The caller's list is stored as given, not copied; a null list yields zero rows.
     */
    List<String> datas;
    Context context;
    /**
     * Stored and returned through the getter and setter only; binding does not read it.
     */
    private int seletPostion;

    public int getSeletPostion() {
        return seletPostion;
    }

    public void setSeletPostion(int seletPostion) {
        this.seletPostion = seletPostion;
    }

    public BannerAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public BannerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_picture_layout, null);
        return new BannerAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null or empty path skips loading, so a recycled holder keeps whatever image it showed
        // before.
        if (! TextUtils.isEmpty(datas.get(position))){
            Picasso.with(context)
                    .load("https://app.example/beer" + datas.get(position))
                    .placeholder(R.drawable.no_banner)
                    .error(R.drawable.no_banner)
                    .into(holder.ivCover);
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty one give 0; otherwise the count is the list size.
        return ((datas != null) && (datas.size() > 0)) ? datas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizes the item to its content in both directions, since View.inflate with a null
            // parent leaves the view without layout params of its own.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void clickListener(View v, int position);
    }
}
