/*
 * Draws each string of the list as a round key. The key at selectedPosition gets the selected
 * style, and the key at index 3 is hidden unless it is selected. Clicks are wired once per holder,
 * and MyViewHolder forwards the view and its position to the listener passed in when the holder
 * was made. setItemClickListener must therefore be called before the RecyclerView creates holders,
 * because holders made earlier keep the old listener.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.asus.gbzhitong.R;

import java.util.List;

public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.MyViewHolder> {
    Context context;
    List<String> datas;
    private MyItemClickListener mItemClickListener;
    /**
     * -1 means no key is selected. The setter does not notify, so the caller must refresh the rows
     * for a change to show.
     */
    private int selectedPosition = -1;

    public KeyboardAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    //define interface
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    //setting Listener
    public void setItemClickListener(MyItemClickListener listener){
        this.mItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_recycler, null);
        // The current listener is captured here, so a listener set after this holder exists never
        // reaches it.
        MyViewHolder vh = new MyViewHolder(itemView,mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.textView.setText(datas.get(position));
        // Reset on every bind because the index-3 branch hides the view, and a reused holder must
        // show again at other positions.
        holder.textView.setVisibility(View.VISIBLE);
        // Selection is checked before the index-3 rule, so selecting index 3 shows that key
        // instead of hiding it.
        if (selectedPosition == position) {
            holder.textView.setBackgroundResource(R.drawable.cicle_bg);
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else if (position == 3) {
            holder.textView.setVisibility(View.GONE);
        }else {
            holder.textView.setBackgroundResource(R.drawable.cicle_bg_unselect);
            holder.textView.setTextColor(context.getResources().getColor(R.color.grayColor));
        }
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    event.getAction();
                }
                // Returning false lets the touch go on to the click listener set in MyViewHolder.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count includes index 3 even though that key is hidden, so it still takes a slot in
        // the adapter.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView textView;
        private MyItemClickListener mListener;

        public MyViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
            this.mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read at click time, not at bind time.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

}
