/*
 * Lists the caller's category strings and shows a check icon on the row at selectedPosition only.
 * A tap goes through the holder, which reads the current adapter position and gives the listener
 * the view, that position and the string at it. The check moves only when setSelectedPosition is
 * called and the rows are then notified.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.asus.gbzhitong.R;

import java.util.List;

/**
 * Feedback categories, one per row. The selected row shows a check mark; a tap reports the
 * position and the row's text.
 */
public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.MyViewHolder> {
    Context context;
    List<String> datas;
    private MyItemClickListener mItemClickListener;
    /**
     * A value of -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public SuggestAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Only stores the value; call a notify method to redraw the rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position, String tag);
    }

    public void setItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_suggest, null);
        // Layout params are set here because inflating with a null parent leaves the root with
        // none.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvTitle.setText(datas.get(position));
        // INVISIBLE keeps the icon's space, so the title does not shift when the check moves.
        // Visibility is set in both cases because holders are recycled.
        holder.ivSelect.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        ImageView ivSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                int position = getAdapterPosition();
                // NO_POSITION comes back while a row is being removed or the data changed before
                // the next layout. Returning here keeps datas.get from being called with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The tag is the row's own text; position 1 of the list ["A", "B"] reports "B".
                mItemClickListener.onItemClick(v, position, datas.get(position));
            }
        }
    }
}
