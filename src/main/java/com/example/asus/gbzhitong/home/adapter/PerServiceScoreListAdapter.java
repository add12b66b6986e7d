/*
 * Shows a list of strings as selectable chips in a RecyclerView and highlights the row whose index
 * equals selPostion with a selected background and text color. setData replaces the list and
 * refreshData appends to it, and both redraw every row. A tap passes the row index and its string
 * to an optional listener. The adapter never moves the highlight on a click itself, so the caller
 * must call setSelPostion and then refresh the adapter for the highlight to follow.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;

import java.util.ArrayList;
import java.util.List;

public class PerServiceScoreListAdapter extends RecyclerView.Adapter<PerServiceScoreListAdapter.MyViewHolder> {
    private List<String> mData = new ArrayList<>();
    /**
     * Index of the highlighted row. It defaults to 0, so the first row starts highlighted, and a
     * value outside 0..size-1 highlights no row.
     */
    int selPostion;

    public int getSelPostion() {
        return selPostion;
    }

    public void setSelPostion(int selPostion) {
        this.selPostion = selPostion;
    }

    Context context;
    public PerServiceScoreListAdapter(Context context1){
        context=context1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View localView;
        localView = View.inflate(context,R.layout.item_my_distance,null);
        MyViewHolder myViewHolder = new MyViewHolder(localView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Both branches set the background and the text color because holders are recycled. For
        // example, with selPostion 2, a holder reused from row 2 for row 5 must be reset to the
        // plain style.
        if(selPostion==position){
            holder.tvContent.setBackground(context.getResources().getDrawable(R.drawable.distance_sel_bg));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorbg2));
        }else{
            holder.tvContent.setBackground(context.getResources().getDrawable(R.drawable.distance_bg));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorbg1));
        }
        holder.tvContent.setText(mData.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setOnItemClickListener is called do nothing.
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onClickValue(position,mData.get(position));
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


    //给此适配器设置数据的方法，并要求传过来的是一个List集合
    public void setData(List<String> datas){
        // A null list is ignored and the current rows stay; an empty list clears them.
        if(datas != null){
            mData.clear();
            mData.addAll(datas);
            Log.i("setData",""+mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without clearing, so passing the same list twice shows each entry twice.
     */
    public void refreshData(List<String> datas){
        if(datas != null){
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // View.inflate with a null root drops the item layout's own root params, so they are
            // set here: full width, height wrapping the content.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
