/*
 * Shows a list of service orders, one row per ServiceOrderBean.OrderBean. setData replaces the
 * rows and refreshData appends to them; both redraw the whole list. onBindViewHolder fills text
 * and a head image from the order and its nested getData object, and picks the visible action
 * buttons from the integer status. The comment tap opens the review screen itself. Taps on the
 * row, call, cancel, received, pay and buy-again go to optional listeners the host sets.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.SubComentServiceActivity;
import com.example.asus.gbzhitong.bean.ServiceOrderBean;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class OrderServiceListAdapter extends RecyclerView.Adapter<OrderServiceListAdapter.MyViewHolder> {
    Context context;
    /**
     * Created once in the constructor and never reassigned; setData and refreshData change this
     * list in place, and getmData hands out the same live list.
     */
    private List<ServiceOrderBean.OrderBean> mData;
    OrderGoodListAdapter adapter;

    public OrderServiceListAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public List<ServiceOrderBean.OrderBean> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item gets no RecyclerView layout params from XML;
        // MyViewHolder sets width and height itself.
        View view = View.inflate(context, R.layout.item_my_order_service, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // getData must be non-null for every order. The head image loads only when a head path is
        // present, and that path is appended to a fixed base URL. Otherwise the placeholder is
        // shown.
        if (mData.get(position).getData().getHead() != null) {
            Picasso.with(context).load("https://shop.example/beer" + mData.get(position).getData().getHead()).
                    placeholder(R.drawable.no_banner).
                    error(R.drawable.no_banner)
                    .into(holder.headImg);
        } else {
            // Cancelling first stops a load started for an earlier row from finishing later and
            // putting that row's head into this recycled holder. Here the placeholder drawable is
            // shown rather than an empty view.
            Picasso.with(context).cancelRequest(holder.headImg);
            holder.headImg.setImageResource(R.drawable.no_banner);
        }
        // Time, service type and price get fixed prefixes. The service type label comes from the
        // order itself, while the name comes from getData.
        holder.tvTime.setText("创建时间：" + mData.get(position).getTime());
        holder.tvName.setText(mData.get(position).getData().getName());
        holder.tvServiceType.setText("服务项目：" + mData.get(position).getServiceType());
        holder.tvPrice.setText("¥" + mData.get(position).getPrice());
        holder.tvStatusName.setText(mData.get(position).getStatusName());

        // Action buttons shown depend on the order status
        if (mData.get(position).getStatus() == 1) {

            // Status 1 shows pay and cancel; 2 shows call and received; 3 shows comment and
            // buy-again; 4 shows only buy-again. Each branch sets all six buttons because holders
            // are recycled. Only status 3 uses colorStatus1; the others use colorStatus5.
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.GONE);
            holder.tvCall.setVisibility(View.GONE);
            holder.tvReceived.setVisibility(View.GONE);
            holder.tvAgain.setVisibility(View.GONE);
            holder.tvStatusName.setTextColor(context.getResources().getColor(R.color.colorStatus5));
        } else if (mData.get(position).getStatus() == 3) {

            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCall.setVisibility(View.GONE);
            holder.tvAgain.setVisibility(View.VISIBLE);
            holder.tvReceived.setVisibility(View.GONE);
            holder.tvStatusName.setTextColor(context.getResources().getColor(R.color.colorStatus1));
        } else if (mData.get(position).getStatus() == 2) {

            holder.tvComment.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvAgain.setVisibility(View.GONE);
            holder.tvCall.setVisibility(View.VISIBLE);
            holder.tvReceived.setVisibility(View.VISIBLE);
            holder.tvStatusName.setTextColor(context.getResources().getColor(R.color.colorStatus5));
        } else if (mData.get(position).getStatus() == 4) {

            holder.tvComment.setVisibility(View.GONE);
            holder.tvPay.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvAgain.setVisibility(View.VISIBLE);
            holder.tvReceived.setVisibility(View.GONE);
            holder.tvCall.setVisibility(View.GONE);
            holder.tvStatusName.setTextColor(context.getResources().getColor(R.color.colorStatus5));
        }
        // The call tap here, and the cancel, received, pay and buy-again taps below, pass the
        // position and order to a host listener. When that listener is null the tap does nothing.
        holder.tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallClickListener != null) {
                    mOnCallClickListener.onClickValue(position, mData.get(position));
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
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayClickListener != null) {
                    mOnPayClickListener.onClickValue(position, mData.get(position));
                }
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
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order id becomes a String extra by appending "". serviceType, name and head
                // are read from getData, not from the order's own getServiceType shown in the row,
                // so the review screen gets the nested values.
                Intent intent = new Intent(context, SubComentServiceActivity.class);
                intent.putExtra("order_id", mData.get(position).getId() + "");
                intent.putExtra("serviceType", mData.get(position).getData().getServiceType());
                intent.putExtra("name", mData.get(position).getData().getName());
                intent.putExtra("head", mData.get(position).getData().getHead());
                context.startActivity(intent);
            }
        });
        // A tap anywhere on the row that is not taken by a button goes to the item listener, if
        // one is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickValue(position, mData.get(position));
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
     * Each listener field stays null until its setter is called. Setting a new one replaces the
     * old one, and setting null turns that tap off.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onClickValue(int position, ServiceOrderBean.OrderBean banner);
    }


    private OnCancelClickListener mOnCancelClickListener;

    public void setmOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    public interface OnCancelClickListener {
        public void onClickValue(int position, ServiceOrderBean.OrderBean data);
    }

    private OnPayClickListener mOnPayClickListener;

    public void setmOnPayClickListener(OnPayClickListener mOnPayClickListener) {
        this.mOnPayClickListener = mOnPayClickListener;
    }

    public interface OnPayClickListener {
        public void onClickValue(int position, ServiceOrderBean.OrderBean data);
    }

    private OnBuyAgainClickListener mOnAgainClickListener;

    public void setmOnAgainClickListener(OnBuyAgainClickListener mOnAgainClickListener) {
        this.mOnAgainClickListener = mOnAgainClickListener;
    }

    public interface OnBuyAgainClickListener {
        public void onClickValue(int position, ServiceOrderBean.OrderBean data);
    }

    private OnReceivedClickListener mOnReceivedClickListener;

    public void setmReceivedClickListener(OnReceivedClickListener mOnReceivedClickListener) {
        this.mOnReceivedClickListener = mOnReceivedClickListener;
    }

    public interface OnReceivedClickListener {
        public void onClickValue(int position, ServiceOrderBean.OrderBean data);
    }

    /**
     * Only this adapter has a call listener. It is reached from tvCall, which is visible only for
     * status 2.
     */
    private OnCallClickListener mOnCallClickListener;

    public void setOnCallClickListener(OnCallClickListener mOnCallClickListener) {
        this.mOnCallClickListener = mOnCallClickListener;
    }

    public interface OnCallClickListener {
        public void onClickValue(int position, ServiceOrderBean.OrderBean data);
    }

    /**
     * Replaces all rows with the given list and logs the new count. A null list is ignored, so the
     * rows already shown stay as they are.
     */
    public void setData(List<ServiceOrderBean.OrderBean> list) {
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows with no duplicate check, so an order passed twice shows
     * twice. A null list is ignored.
     */
    public void refreshData(List<ServiceOrderBean.OrderBean> list) {
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife fills these fields from the inflated item view; each id must exist in
     * item_my_order_service or binding fails.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headImg)
        ImageView headImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status_name)
        TextView tvStatusName;
        @BindView(R.id.tv_serviceType)
        TextView tvServiceType;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        @BindView(R.id.tv_received)
        TextView tvReceived;

        @BindView(R.id.tv_call)
        TextView tvCall;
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
