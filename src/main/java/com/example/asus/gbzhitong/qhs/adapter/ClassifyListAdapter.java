/*
 * Renders keyword entries of a category as a picture plus a name and reports taps on the picture
 * to an optional listener. The list given to the constructor is stored by reference, so later
 * changes to it show up only after the caller notifies the adapter.
 */
package com.example.asus.gbzhitong.qhs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.QhsClassify;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClassifyListAdapter extends RecyclerView.Adapter<ClassifyListAdapter.MyViewHolder> {

    Context context;
    private OnItemClickListener mOnItemClickListener;
    List<QhsClassify.CatListBean.ChildBean.KeywordsListBean> dataList;
    int[] imgPathList;
    public ClassifyListAdapter(Context context, List<QhsClassify.CatListBean.ChildBean.KeywordsListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ClassifyListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        View view = View.inflate(context, R.layout.item_qhs_classflty_list, null);
        holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public int getItemCount() {
        // Returns 0 when the constructor received null, so the list stays empty instead of
        // failing.
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ClassifyListAdapter.MyViewHolder holder, final int position) {

        holder.tvName.setText(dataList.get(position).getKeywords());
        // The first picture path is relative and gets the server base prepended. An entry with no
        // pictures gets the fallback drawable.
        if (dataList.get(position).getKeywords_pic()!=null&&!dataList.get(position).getKeywords_pic().isEmpty())
        {
            Picasso.with(context)
                    .load("https://api.example/beer"+dataList.get(position).getKeywords_pic().get(0))
                    .placeholder(R.drawable.no_banner)
                    .error(R.drawable.no_banner)
                    .into(holder.ivPicture);
        }
        else
        {
            // Cancels any load still pending on this recycled ImageView, so an earlier row's image
            // cannot arrive late and overwrite the fallback.
            Picasso.with(context).cancelRequest(holder.ivPicture);
            holder.ivPicture.setImageResource(R.drawable.no_banner);
        }
        holder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is the one captured at bind time, and the listener receives
                    // that position's entry.
                    mOnItemClickListener.onClickValue(position, dataList.get(position));
                }
            }
        });
    }
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_name)
        TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // View.inflate with a null parent leaves the item without layout params, so full width
            // and content height are set here.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }


    public interface OnItemClickListener {
        void onClickValue(int position, QhsClassify.CatListBean.ChildBean.KeywordsListBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
