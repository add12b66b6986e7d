/*
 * Shows notice entries with a title, an HTML-formatted body and a time, filled through setData,
 * which replaces the contents and redraws every row. Row taps go to an optional
 * OnItemClickListener with the row position and its entry.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.NoticeData;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.MyViewHolder> {
    /**
     * setData copies the given elements into this list, so later changes to the caller's list do
     * not reach the rows until setData is called again.
     */
    private List<NoticeData.HuodongBean> mData = new ArrayList<>();
    Context context;
    int position = 0;

    public NoticeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View header = View.inflate(context, R.layout.item_notice_list, null);
        NoticeListAdapter.MyViewHolder viewHolder = new NoticeListAdapter.MyViewHolder(header);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        myViewHolder.tvTitle.setText(mData.get(i).getTitle());
        Spanned spanned = null;
        // Html.fromHtml(String) is deprecated from API 24 (N), so newer devices pass
        // FROM_HTML_MODE_LEGACY, which matches the old single-argument behaviour; in both branches
        // tags such as <b> become styled spans instead of visible text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(mData.get(i).getContent(), Html.FROM_HTML_MODE_LEGACY);
        }else{
            spanned = Html.fromHtml(mData.get(i).getContent());
        }
        myViewHolder.tvContent.setText(spanned);
        myViewHolder.tvTime.setText(mData.get(i).getS_time());
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when no listener is set; otherwise reports the position captured at
                // bind time and that entry.
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onClickValue(i,mData.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A null list is ignored and keeps the current rows; an empty list clears them.
     */
    public void setData(List<NoticeData.HuodongBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        List<NoticeData.HuodongBean> mData = new ArrayList<>();

        /**
         * Inflating with a null parent drops the layout's own width and height, so the row is
         * given full width and content height here.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int temp, NoticeData.HuodongBean data);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
