/*
 * Draws one tile for each string in the supplied list. The tile at seletPostion gets an orange
 * background and every other tile a white one. The strings' values are not read, so only their
 * count matters. The setter does not redraw any rows, so a caller changes the highlight by calling
 * setSeletPostion and then notifying the adapter.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;

import java.util.List;

public class ImageLstAdapter extends RecyclerView.Adapter<ImageLstAdapter.MyViewHolder> {
    List<String> datas;
    Context context;
    /**
     * Defaults to 0, so the first tile is highlighted until it is set; a value outside 0 to size-1
     * highlights no tile.
     */
    private int seletPostion;

    public int getSeletPostion() {
        return seletPostion;
    }

    public void setSeletPostion(int seletPostion) {
        this.seletPostion = seletPostion;
    }

    public ImageLstAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_image_layout, null);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both branches set a background, so a reused tile never keeps the previous highlight.
        if (getSeletPostion() == position) {
            // Context.getDrawable(int) needs API level 21 or later.
            holder.ivSetting.setBackgroundDrawable(context.getDrawable(R.drawable.shape_label_orange));
        } else {
            holder.ivSetting.setBackgroundDrawable(context.getDrawable(R.drawable.shape_label_white));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must be non-null.
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_setting)
        ImageView ivSetting;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both dimensions wrap the content, set because inflation had no parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }


    public interface OnItemClickListener {
        void clickListener(View view, int pos);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

}
