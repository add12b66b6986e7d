/*
 * Binds each label of the caller's list to a text cell. Only the cell whose position equals
 * selectedPosition gets the selected background and white text; every other cell gets the
 * unselected look. A tap goes from the holder to the item listener with the holder's current
 * adapter position. The adapter never changes the selection itself, so a new selection shows only
 * after setSelectedPosition and a notify.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.asus.gbzhitong.R;

import java.util.List;

/**
 * Sign-in reward cells. Exactly one cell is drawn as selected.
 */
public class SignedAdapter extends RecyclerView.Adapter<SignedAdapter.MyViewHolder> {
    Context context;
    List<String> datas;
    private MyItemClickListener mItemClickListener;
    /**
     * A value of -1 means no cell is selected.
     */
    private int selectedPosition = -1;

    public SignedAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Only stores the value; call a notify method to redraw the cells.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, and the holder sets no layout params, so the cell uses the
        // layout manager's defaults.
        return new MyViewHolder(View.inflate(context, R.layout.item_signed, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.textView.setText(datas.get(position));
        // Both branches set the background and the text colour, because a recycled holder keeps
        // the styling of the row it last showed. For example, selectedPosition 2 draws cell 2 as
        // selected and every other cell in grey.
        if (selectedPosition == position) {
            holder.textView.setBackgroundResource(R.drawable.cicle_bg);
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.textView.setBackgroundResource(R.drawable.cicle_bg_unselect);
            holder.textView.setTextColor(context.getResources().getColor(R.color.grayColor));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain a TextView with id text for binding to work.
            textView = (TextView) itemView.findViewById(R.id.text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position is read at click time, not at bind time, so it reflects changes to
                // the data made since the bind.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
