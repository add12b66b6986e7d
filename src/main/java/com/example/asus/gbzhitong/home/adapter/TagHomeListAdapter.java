/*
 * Copies the keyword beans into a private list through setData and shows each bean's keyword text
 * in one label. Labels are sized to their text and take no clicks here.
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
import com.example.asus.gbzhitong.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The search keywords of the nearby-shops page as small text labels.
 */
public class TagHomeListAdapter extends RecyclerView.Adapter<TagHomeListAdapter.MyViewHolder> {
    private List<ShopBean.KeyWordsBean> mData = new ArrayList<>();
    Context context;

    public TagHomeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the holder sets wrap-content width and height so each label
        // fits its text.
        return new MyViewHolder(View.inflate(context, R.layout.item_tag_home, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the keyword text of each bean is read.
        holder.tvTag.setText(mData.get(position).getKeywords());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the tags; null is ignored.
     */
    public void setData(List<ShopBean.KeyWordsBean> list) {
        // A null list keeps the current labels; an empty list clears them and still notifies.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            // Logs the new row count after the copy.
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each tag is as wide as its text.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
