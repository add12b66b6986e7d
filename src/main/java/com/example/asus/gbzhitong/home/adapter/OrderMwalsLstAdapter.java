/*
 * Shows a list of shop orders, one row per order, each holding a nested list of that order's goods
 * built with OrderGoodListAdapter. setData replaces the rows and refreshData appends to them; both
 * redraw the whole list. onBindViewHolder fills a row from its ListBean and picks which action
 * buttons appear from the order's status string. Taps on goods lines, the comment button and the
 * shop name open activities directly. Taps on the row, pay, cancel, received and buy-again go to
 * optional listeners the host sets through the setters.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.ShopOrderDetailActivity;
import com.example.asus.gbzhitong.activity.UserEvaluationActivity;
import com.example.asus.gbzhitong.bean.OrderList;
import com.example.asus.gbzhitong.home.activity.SurroundingShopsDetailActivity;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class OrderMwalsLstAdapter extends RecyclerView.Adapter<OrderMwalsLstAdapter.MyViewHolder> {
    Context context;
    /**
     * Created once in the constructor and never reassigned, so setData and refreshData change this
     * same list in place and getItemCount reads it directly.
     */
    private List<OrderList.ListBean> mData;
    /**
     * Overwritten on every bind with the child adapter of the row just bound, so it only refers to
     * the most recently bound row's goods list.
     */
    OrderGoodListAdapter adapter;

    public OrderMwalsLstAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    /**
     * Returns the live backing list rather than a copy; changes made through it only appear on
     * screen after a notify call.
     */
    public List<OrderList.ListBean> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root gets no RecyclerView layout params from XML;
        // MyViewHolder sets them itself.
        View view = View.inflate(context, R.layout.item_my_order_meals, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        // Every order is expected to hold at least one OrderInfo entry, because get(0) is read
        // here and by the review and shop-name taps. Only the first entry's first picture is
        // shown, cropped to a circle. With no picture the image view is cleared.
        if (mData.get(position).getOrderInfo().get(0).getGoods_pic() != null && mData.get(position).getOrderInfo().get(0).getGoods_pic().size() > 0) {
            // The stored picture path is appended to the base URL; no_banner is shown both while
            // loading and when the load fails.
            Picasso.with(context).load("https://shop.example/beer" + mData.get(position).getOrderInfo().get(0).getGoods_pic().get(0)).transform(new CircleTransform()).
                    placeholder(R.drawable.no_banner).
                    error(R.drawable.no_banner)
                    .into(holder.ivHead);
        } else {
            // Holders are recycled, so the pending load is cancelled first; otherwise a load
            // started for an earlier row could finish later and put that row's picture into this
            // one.
            Picasso.with(context).cancelRequest(holder.ivHead);
            holder.ivHead.setImageDrawable(null);
        }
        holder.tvShopName.setText(mData.get(position).getShop_name());
        holder.tvTotalPrice.setText(mData.get(position).getTotal_price());
        holder.tvStatusName.setText(mData.get(position).getStatus_name());


        // Action buttons shown depend on the order status
        if (mData.get(position).getStatus().equals("1")) {

            // getStatus must be non-null because equals is called on it. Status "1" shows pay and
            // cancel; "2" shows buy-again and received; "3" shows comment and buy-again; "4" and
            // "7" show only buy-again. Every button is set explicitly in each branch because a
            // recycled holder keeps the visibility from its previous row.
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.GONE);
            holder.tvReceived.setVisibility(View.GONE);
            holder.tvAgain.setVisibility(View.GONE);
            holder.tvStatusName.setTextColor(context.getResources().getColor(R.color.colorStatus2));
        } else if (mData.get(position).getStatus().equals("3")) {

            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.GONE);
            holder.tvAgain.setVisibility(View.VISIBLE);
            holder.tvReceived.setVisibility(View.GONE);
            holder.tvStatusName.setTextColor(context.getResources().getColor(R.color.colorStatus2));
        } else if (mData.get(position).getStatus().equals("2")) {

            holder.tvComment.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvAgain.setVisibility(View.VISIBLE);
            holder.tvReceived.setVisibility(View.VISIBLE);
            holder.tvStatusName.setTextColor(context.getResources().getColor(R.color.colorStatus2));
        } else if (mData.get(position).getStatus().equals("4")) {

            holder.tvComment.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvAgain.setVisibility(View.VISIBLE);
            holder.tvReceived.setVisibility(View.GONE);
            holder.tvStatusName.setTextColor(context.getResources().getColor(R.color.colorStatus2));
        } else if (mData.get(position).getStatus().equals("7")) {

            holder.tvComment.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            // Only status "7" replaces the server's status name with a fixed label. This has to
            // run after the setText from getStatus_name above, or that text would overwrite it. It
            // is also the only status drawn in colorStatus1.
            holder.tvStatusName.setText("已取消");
            holder.tvStatusName.setTextColor(context.getResources().getColor(R.color.colorStatus1));
            holder.tvAgain.setVisibility(View.VISIBLE);
            holder.tvReceived.setVisibility(View.GONE);
        }
        // Adds up goods_num over all goods entries, so entries with 2 and 3 give "共5件商品 总计：¥".
        // Each goods_num must parse as a base-10 integer; if one does not, Integer.valueOf throws
        // NumberFormatException and binding stops.
        int count = 0;
        for (int i = 0; i < mData.get(position).getOrderInfo().size(); i++) {
            int num = Integer.valueOf(mData.get(position).getOrderInfo().get(i).getGoods_num());
            count += num;
        }
        holder.tvTotalNum.setText("共" + count + "件商品 总计：¥");

        // A new child adapter and layout manager are built on every bind, so the nested list
        // always shows the goods of the row now bound. Turning off nested scrolling leaves
        // scrolling to the outer list.
        adapter = new OrderGoodListAdapter(context, mData.get(position).getOrderInfo());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setNestedScrollingEnabled(false);
        // Tapping a goods line opens the order detail screen directly, with the id, shop_id and
        // status of that goods entry as extras. No listener on this adapter is involved.
        adapter.setOnItemClickListener(new OrderGoodListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, OrderList.ListBean.OrderInfoBean bean) {

                Intent intent = new Intent(context, ShopOrderDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("shop_id", bean.getShop_id());
                intent.putExtra("status", bean.getStatus());
                context.startActivity(intent);
            }
        });
        // The row tap here, and the pay, cancel, received and buy-again taps below, pass the
        // position and order to a host listener. When that listener is null the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both extras come from the first goods entry only; the other entries of the order
                // are not passed to the review screen.
                Intent intent = new Intent(context, UserEvaluationActivity.class);
                intent.putExtra("order_id", mData.get(position).getOrderInfo().get(0).getId());
                intent.putExtra("goods_id", mData.get(position).getOrderInfo().get(0).getGoods_id());
                context.startActivity(intent);
            }
        });
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayClickListener != null) {
                    mOnPayClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
        holder.tvReceived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReceivedClickListener != null) {
                    mOnReceivedClickListener.onClickValue(position, mData.get(position));
                }
            }
        });
        holder.tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SurroundingShopsDetailActivity.class);
                // Appending "" turns the shop id into a String, so the shop detail screen receives
                // "id" as a String extra.
                intent.putExtra("id", mData.get(position).getOrderInfo().get(0).getShop_id()+"");
                context.startActivity(intent);
            }
        });
        holder.tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnAgainClickListener != null) {
                    mOnAgainClickListener.onClickValue(position, mData.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // mData is never null after construction, so this returns the list size, which is 0 when
        // empty.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        } else {
            return 0;
        }
    }

    /**
     * Each listener field stays null until its setter is called. A setter replaces any earlier
     * listener, and passing null turns that tap off again.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onClickValue(int position, OrderList.ListBean banner);
    }


    private OnCancelClickListener mOnCancelClickListener;

    public void setmOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    public interface OnCancelClickListener {
        public void onClickValue(int position, OrderList.ListBean data);
    }

    private OnPayClickListener mOnPayClickListener;

    public void setmOnPayClickListener(OnPayClickListener mOnPayClickListener) {
        this.mOnPayClickListener = mOnPayClickListener;
    }

    public interface OnPayClickListener {
        public void onClickValue(int position, OrderList.ListBean data);
    }

    private OnBuyAgainClickListener mOnAgainClickListener;

    public void setmOnAgainClickListener(OnBuyAgainClickListener mOnAgainClickListener) {
        this.mOnAgainClickListener = mOnAgainClickListener;
    }

    public interface OnBuyAgainClickListener {
        public void onClickValue(int position, OrderList.ListBean data);
    }

    private OnReceivedClickListener mOnReceivedClickListener;

    public void setmReceivedClickListener(OnReceivedClickListener mOnReceivedClickListener) {
        this.mOnReceivedClickListener = mOnReceivedClickListener;
    }

    public interface OnReceivedClickListener {
        public void onClickValue(int position, OrderList.ListBean data);
    }

    /**
     * Replaces all rows with the given list. A null list is ignored and the current rows stay on
     * screen. The logged value is the new row count.
     */
    public void setData(List<OrderList.ListBean> list) {
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", mData.size()+"");
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current rows, which suits loading a further page. It does not check for
     * duplicates, so an order passed twice shows twice. A null list is ignored.
     */
    public void refreshData(List<OrderList.ListBean> list) {
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife fills these fields from the inflated item view; each id must exist in
     * item_my_order_meals or binding fails.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_status_name)
        TextView tvStatusName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_total_num)
        TextView tvTotalNum;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;

        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        @BindView(R.id.tv_received)
        TextView tvReceived;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_again)
        TextView tvAgain;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Gives the row full width and content height, which it would not otherwise get
            // because it was inflated without a parent.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        }
    }
}
