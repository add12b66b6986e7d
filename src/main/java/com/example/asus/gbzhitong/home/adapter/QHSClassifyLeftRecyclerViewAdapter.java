/*
 * Shows the left column of a two-column category picker, with one text row per top-level category.
 * The row at index select is drawn white, bold and in the highlight color, and the other rows get
 * a grey background. setData replaces the categories and refreshData appends, and both redraw
 * every row. A tap reports the index and its CatListBean to an optional listener. Because the
 * adapter never changes select itself, the click handler must call setSelect and refresh for the
 * highlight to move.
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
import com.example.asus.gbzhitong.bean.QhsClassify;

import java.util.ArrayList;
import java.util.List;

public class QHSClassifyLeftRecyclerViewAdapter extends RecyclerView.Adapter<QHSClassifyLeftRecyclerViewAdapter.MyViewHolder> {
    List<QhsClassify.CatListBean> mData = new ArrayList<>();
    Context context;
    /**
     * Index of the highlighted category. It is 0 until set, so the first category starts
     * highlighted.
     */
    private int select;
    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public QHSClassifyLeftRecyclerViewAdapter(Context context1){
        context=context1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View localView;
        localView = View.inflate(context,R.layout.item_left_classfity,null);
        MyViewHolder myViewHolder = new MyViewHolder(localView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
       holder.tvContent.setText(mData.get(position).getCat_name());
        // Each property set in one branch is reset in the other, including fake bold, because a
        // holder may move between selected and unselected rows when recycled.
        if(position==select){
            holder.tvContent.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colortype));
            // Fake bold thickens the glyph strokes through the TextView's Paint rather than
            // changing the typeface.
            holder.tvContent.getPaint().setFakeBoldText(true);
        }else{
            holder.tvContent.setBackgroundColor(Color.parseColor("#F6F6F6"));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorFont));
            holder.tvContent.getPaint().setFakeBoldText(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onClickValue(position,mData.get(position));
                }
            }
        });
    }



    @Override
    public int getItemCount() {
       // mData is created with the adapter and only cleared or extended by setData and
       // refreshData, so its size is read directly.
       return mData.size();
    }


    //给此适配器设置数据的方法，并要求传过来的是一个List集合
    public void setData(List<QhsClassify.CatListBean> datas){
        // A null list is ignored and the current categories stay; an empty list clears the column.
        if(datas != null){
            mData.clear();
            mData.addAll(datas);
            Log.i("setData",""+mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends more categories after the existing ones; the selected index is not adjusted.
     */
    public void refreshData(List<QhsClassify.CatListBean> datas){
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
            // The null-root inflate loses the item layout's params, so each row is given full
            // width and wrapped height here.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onClickValue(int position, QhsClassify.CatListBean dataBean);
    }

}
