/*
 * Shows the right column of the category picker. Each child category gets a title and a nested
 * three-column grid of its keywords, which ClassifyListAdapter supplies. setData replaces the
 * child categories and refreshData appends them, and each redraws all rows. A tap on a row passes
 * the index and its ChildBean to an optional listener. Every bind builds a fresh inner adapter and
 * layout manager, so the nested grid matches whichever child category the holder currently shows.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.QhsClassify;
import com.example.asus.gbzhitong.qhs.adapter.ClassifyListAdapter;

import java.util.ArrayList;
import java.util.List;

public class QhsClassifyRightRecyclerViewAdapter extends RecyclerView.Adapter<QhsClassifyRightRecyclerViewAdapter.MyViewHolder> {
    private List<QhsClassify.CatListBean.ChildBean> mData = new ArrayList<>();
    List<String> datas;
    List<String> tagList;
    TagLstAdapter tagLstAdapter;
    MyCollectPicAdapter picAdapter;
    /**
     * Holds the inner adapter made by the most recent bind; each bind overwrites it, so it is not
     * tied to any particular row.
     */
    ClassifyListAdapter adapter;
    Context context;
    public QhsClassifyRightRecyclerViewAdapter(Context context1){
        context=context1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View localView;
        localView = View.inflate(context,R.layout.qhs_item_classify_right_list,null);
        MyViewHolder myViewHolder = new MyViewHolder(localView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvCatName.setText(mData.get(position).getCat_name());
        // The inner adapter is rebuilt on every bind because a recycled holder may still carry
        // another category's keywords.
        adapter=new ClassifyListAdapter(context, mData.get(position).getKeywordsList());
        // Three keywords per grid row; for example, seven keywords fill rows of 3, 3 and 1.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        holder.recyclerView.setAdapter(adapter);
        // Tells the inner RecyclerView that changes to its adapter's content never change its own
        // size, so it can skip a relayout of itself on updates.
        holder.recyclerView.setHasFixedSize(true);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps on the row itself, outside the nested grid's items, reach this
                // listener.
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
    public void setData(List<QhsClassify.CatListBean.ChildBean> datas){
        // A null list is ignored and the current rows stay; an empty list clears the column.
        if(datas != null){
            mData.clear();
            mData.addAll(datas);
            Log.i("setData",""+mData.size());
            notifyDataSetChanged();
        }
    }

    public void refreshData(List<QhsClassify.CatListBean.ChildBean> datas){
        if(datas != null){
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_cat_name)
        TextView tvCatName;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // Full-width, wrap-height params replace the ones the null-root inflate discarded, so
            // the nested grid can grow with its keyword count.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onClickValue(int position, QhsClassify.CatListBean.ChildBean dataBean);
    }

}
