/*
 * Shows a grid of pictures. Each cell loads the list entry added to a fixed base URL with Picasso.
 * The constructor stores the caller's list as given and there is no setter, so whoever owns that
 * list must call a notify method after changing it. Tapping any picture opens
 * SttoreDetailActivity, and the Intent carries no data about which picture was tapped.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.home.activity.SttoreDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ServicePicAdapter extends RecyclerView.Adapter<ServicePicAdapter.MyViewHolder> {

    List<String> datas;
    Context context;

    private OnItemClickListener mOnItemClickListener;

    public ServicePicAdapter(Context context, List<String> datas) {
        this.context = context;
        // The reference is stored, not copied, and may be null; getItemCount handles the null
        // case.
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(context, R.layout.service_item_pic, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A null entry starts no load for that cell and shows the placeholder.
        if (datas.get(position) != null) {
            Picasso.with(context).load("https://media.example/beer" + datas.get(position))
                    .placeholder(R.drawable.no_banner)
                    .into(holder.ivPicture);
        } else {
            // Cancelling first stops a load started for this view's earlier position from
            // finishing on top of the placeholder.
            Picasso.with(context).cancelRequest(holder.ivPicture);
            holder.ivPicture.setImageResource(R.drawable.no_banner);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // Uses the context given to the constructor, so it must be one that can start
                    // activities.
                    context.startActivity(new Intent(context, SttoreDetailActivity.class));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, such as a review with no pictures, gives zero cells.
        int i = 0;
        if (datas != null) {
            i = datas.size();
        }
        return i;
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        void onClickValue(int position, String value);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Both sides wrap, so each cell takes its image's size, limited to what the grid
            // column allows.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

}
