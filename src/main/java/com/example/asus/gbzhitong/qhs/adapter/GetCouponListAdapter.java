/*
 * Shows a list of coupon rows, each with a title and a claim label, and reports taps on that
 * label. The owner fills the list with setData, which replaces the contents, or with refreshData,
 * which appends to them, and both redraw every row through notifyDataSetChanged. onBindViewHolder
 * reads the bean at a position and colours the label by comparing its claim type with a fixed
 * literal. A listener registered through setOnItemClickListener receives the position and bean of
 * the row whose label was tapped.
 */
package com.example.asus.gbzhitong.qhs.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.qhs.bean.ZgDetail;

import java.util.ArrayList;
import java.util.List;

public class GetCouponListAdapter extends RecyclerView.Adapter<GetCouponListAdapter.MyViewHolder> {

    /**
     * The backing list is created here and only changed in place, so before the first setData the
     * adapter reports zero rows.
     */
    private List<ZgDetail.CouponListBean> mData = new ArrayList<>();
    Context context;

    public GetCouponListAdapter(Context context){
        this.context = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the size given on the layout's root element, which
        // MyViewHolder sets again.
        View view = View.inflate(context, R.layout.item_qhs_get_coupon, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvTitle.setText(mData.get(position).getTitle());
        holder.tvGet.setText(mData.get(position).getClaim_type());
        // Only an exact match with the literal gets the first colour, and any other text gets the
        // second. A null claim type throws NullPointerException at this equals call.
        if(mData.get(position).getClaim_type().equals("已领取")){
            holder.tvGet.setTextColor(context.getResources().getColor(R.color.colordb));
        }else{
            holder.tvGet.setTextColor(context.getResources().getColor(R.color.colortype));
        }
        // Only the label reacts to taps, not the whole row. With no listener set, a tap does
        // nothing.
        holder.tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GetCouponListAdapter.this.mOnItemClickListener != null) {
                    GetCouponListAdapter.this.mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Replaces the contents: with 5 rows held, setData of 3 leaves 3. An empty list clears the
     * adapter, while null is ignored and keeps the old rows.
     */
    public void setData(List<ZgDetail.CouponListBean> listBeans) {
        if (listBeans != null) {
            mData.clear();
            mData.addAll(listBeans);
            Log.i("setData", "" + mData.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends instead of replacing: 10 rows held plus 5 passed gives 15. The parameter hides the
     * field, so this.mData names the adapter's list.
     */
    public void refreshData(List<ZgDetail.CouponListBean> mData) {
        if (mData != null) {
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_get)
        TextView tvGet;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Gives each row full width and the height of its content, because the inflate call
            // above kept no size for the row.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public interface OnItemClickListener {
        void onClickValue(int position, ZgDetail.CouponListBean item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
