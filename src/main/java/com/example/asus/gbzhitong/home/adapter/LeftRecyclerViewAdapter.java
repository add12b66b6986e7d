/*
 * Shows a list of strings as rows and highlights one row, the row whose index equals select, with
 * a white background while the others get a light grey one. A row click passes its position and
 * text to an optional listener. The caller keeps the highlight in step by calling setSelect and
 * then having the rows rebound. setData replaces the list and refreshData appends to it.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class LeftRecyclerViewAdapter extends RecyclerView.Adapter<LeftRecyclerViewAdapter.MyViewHolder> {
    List<String> mData = new ArrayList<>();
    Context context;
    /**
     * Index of the highlighted row. It defaults to 0, so the first row is white until setSelect
     * runs. A value outside 0..size-1 leaves every row grey.
     */
    private int select;
    public int getSelect() {
        return select;
    }

    /**
     * Only stores the index. Rows already on screen keep their old colours until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    public LeftRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int intviewType) {
        // The row is inflated with a null parent, so the XML root's layout params are not applied;
        // MyViewHolder sets its own params instead.
        View view = View.inflate(context, R.layout.item_left, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tvContent.setText(mData.get(position));
        // Both branches set a colour because recycled holders keep the old background. For
        // example, with select = 2, row 2 is white and rows 0, 1 and 3 are #F6F6F6.
        if (position == select) {
            holder.tvContent.setBackgroundColor(Color.parseColor("#ffffff"));//选中的颜色
        } else {
            holder.tvContent.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }
        // The listener field is read at click time, so a listener set after binding still works.
        // The position is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {//建议将点击回调写成接口的方式
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position,mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return mData.size();
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the items are copied into mData,
     * so a later change to the caller's list does not show here.
     */
    public void setData(List<String> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", mData.size() + "");
            this.notifyDataSetChanged();
        }
    }


    /**
     * Appends after the current rows without touching select, so the highlighted index stays on
     * the same position.
     */
    public void refreshData(List<String> data) {
        if (data != null) {
            mData.addAll(data);
            this.notifyDataSetChanged();
        }
    }



    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // WRAP_CONTENT width, so each row is only as wide as its text and background.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //接口
    public interface OnItemClickListener{
        public void onClickValue(int position,String name);
    }
}
