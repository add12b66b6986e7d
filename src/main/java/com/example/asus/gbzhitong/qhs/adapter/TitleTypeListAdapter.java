/*
 * Shows one row per spec title, and under each title a wrapping row of tag views for that title's
 * spec values, taken from entity.getSpec() at the same index. Binding fills the fields position,
 * specList and mlist and then calls loadType, which reads mlist, so those steps must run in that
 * order within one bind. A tag tap selects it within its own row and stores its index in
 * oldPosition, a single field shared by every row. The spec list needs at least one group for each
 * title, because get(position) throws IndexOutOfBoundsException otherwise; a null spec list leaves
 * every row without tags.
 */
package com.example.asus.gbzhitong.qhs.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.qhs.bean.ZgDetail;
import com.example.asus.gbzhitong.view.AutoNewLineLayout;

import java.util.ArrayList;
import java.util.List;

public class TitleTypeListAdapter extends RecyclerView.Adapter<TitleTypeListAdapter.MyViewHolder> {
    private List<String> mData = new ArrayList<>();
    Context context;
    private int selectPostion;
    private OnItemClickListener mOnItemClickListener;
    TypeListAdapter adapter;
    /**
     * Rebuilt from entity on every bind. It holds one list of spec beans per title row, in the
     * same order as the titles.
     */
    List<List<ZgDetail.SpecBean>> specList;
    ZgDetail entity;
    /**
     * Spec beans of the row being bound. loadType reads this list, so it is only valid right after
     * onBindViewHolder has filled it.
     */
    List<ZgDetail.SpecBean> mlist;
    /**
     * Overwritten by each bind, so it holds the most recently bound row, not a row the user chose.
     */
    int position;

    public TitleTypeListAdapter(Context context, ZgDetail entity) {
        this.context = context;
        this.entity = entity;
    }

    public int getSelectPostion() {
        return selectPostion;
    }

    public void setSelectPostion(int selectPostion) {
        this.selectPostion = selectPostion;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.item_type_title, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        this.position = position;

        holder.tvTitle.setText(mData.get(position));
        // Reads the spec groups again on each bind, so a change inside entity shows up the next
        // time a row is bound.
        this.specList = entity.getSpec();
        mlist = new ArrayList<>();
        // A null spec list leaves mlist empty, so the row shows its title with no tags.
        if (specList != null) {
            for (ZgDetail.SpecBean bean : specList.get(position)) {
                mlist.add(bean);
            }
        }
        // Must come after mlist is filled, since loadType builds the tags from it.
        loadType(holder);
    }

    @Override
    public int getItemCount() {
        if (null != mData) {
            return mData.size();
        }
        return 0;
    }

    public void setData(List<String> mData) {
        if (null != mData) {
            this.mData.clear();
            this.mData.addAll(mData);
            Log.i("setData", "" + this.mData.size());

            notifyDataSetChanged();
        }
    }

    public void refreshData(List<String> mData) {
        if (null != mData) {
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    /**
     * 定义接口实现点击事件
     */
    public interface OnItemClickListener {
        void onClickValue(int id, String wId);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.lable_recyclerView)
        AutoNewLineLayout lableRecyclerView;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }

    }


    /**
     * -1 until the first tag tap. It then holds the tag's index inside its row, without the row,
     * so a tap in any row overwrites it. Example: tapping the third tag of any row sets it to 2.
     */
    public int oldPosition = -1;

    /**
     * 动态加载标签
     */
    private void loadType(final MyViewHolder holder) {
        // A recycled holder still holds the previous row's tags, and without this call the new
        // tags would be added after them.
        holder.lableRecyclerView.removeAllViews();
        for (int i = 0; i < mlist.size(); i++) {
            // A new view is inflated for each spec value. Example: three values give three
            // children in this row's layout.
            View view = LayoutInflater.from(context).inflate(R.layout.item_content_tags, null);
            final TextView tv = view.findViewById(R.id.content_tags);
            tv.setText(mlist.get(i).getSpec_value());
            holder.lableRecyclerView.addView(view);
            // The anonymous listener needs a final copy of the loop index.
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the selected state of each child of this row's tag layout and then
                    // selects the tapped TextView, so rows do not affect each other's marks.
                    for (int j = 0; j < holder.lableRecyclerView.getChildCount(); j++) {
                        holder.lableRecyclerView.getChildAt(j).setSelected(false);
                    }
                    tv.setSelected(true);
                    oldPosition = finalI;
                }
            });
        }
    }
}
