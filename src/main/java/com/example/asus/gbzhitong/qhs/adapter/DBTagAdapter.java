/*
 * Lists tags as wrap-content text items and reports the position of a tapped item through an
 * optional listener set with setOnItemClickListener. The constructor keeps the passed list by
 * reference, so the item count follows later changes to that list.
 */
package com.example.asus.gbzhitong.qhs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;

import java.util.List;

/**
 * The fixed service tags of a goods detail page; a tap reports the tag's position.
 */
public class DBTagAdapter extends RecyclerView.Adapter<DBTagAdapter.MyViewHolder> {
    Context context;
    List<String> datas;
    private OnItemClickListener mOnItemClickListener;

    public DBTagAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so the holder sets its RecyclerView layout params
        // itself.
        return new MyViewHolder(View.inflate(context, R.layout.item_db_tag, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvTag.setText(datas.get(position));
        // The listener is read at tap time, so one set after binding still receives taps; with
        // none set, taps do nothing. The reported position is the one captured when the item was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
