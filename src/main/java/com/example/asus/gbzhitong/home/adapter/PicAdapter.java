/*
 * Shows a list of image paths as pictures in a RecyclerView, loading each with Picasso by
 * appending the path to a fixed base URL. The list is the one handed to the constructor; the
 * adapter keeps it and has no method to replace it. Tapping any picture opens
 * SttoreDetailActivity, and it does the same for every row.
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

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.MyViewHolder> {
    List<String> datas;
    Context context;
    public PicAdapter(Context context1,List<String> datas1){
        context=context1;
        this.datas=datas1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View localView;
        localView = View.inflate(context,R.layout.item_pic,null);
        MyViewHolder myViewHolder = new MyViewHolder(localView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null entry skips the Picasso request entirely, so no placeholder is applied for that
        // row.
        if(datas.get(position)!=null){
            Picasso.with(context).load("https://images.example/beer" +datas.get(position))
                    .placeholder(R.drawable.no_banner)
                    .into(holder.ivPicture);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started with no extras, so nothing tells it which picture was
                // tapped.
                context.startActivity(new Intent(context,SttoreDetailActivity.class));
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list passed to the constructor gives zero rows here.
        if(datas!=null){
            return datas.size();
        }
        return 0;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // Each item matches the parent in both width and height, because the null-root inflate
            // discarded the layout's own params.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onClickValue(int position, String dataBean);
    }

}
