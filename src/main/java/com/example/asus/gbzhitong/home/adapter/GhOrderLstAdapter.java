/*
 * Shows a list of orders, each row with its add time, status name, item count, price and a
 * three-column grid of the order's goods pictures. The order's status decides which action buttons
 * are visible. Pay posts the order id and the stored token to the server, and a reply with code
 * 200 opens the payment screen. Update opens the edit screen with the order, and confirm-receipt
 * is passed to the listener set through setOnItemClickListener. setData replaces the rows and
 * refreshData appends to them, and both rebind every row.
 */
package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.home.activity.PayWayActivity;
import com.example.asus.gbzhitong.home.activity.UpdateOrderActivity;
import com.example.asus.gbzhitong.home.bean.HKOrderBean;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GhOrderLstAdapter extends RecyclerView.Adapter<GhOrderLstAdapter.MyViewHolder> {

    /**
     * Used to inflate rows, build requests, show toasts and start activities. startActivity is
     * called on it without FLAG_ACTIVITY_NEW_TASK, so it must be an Activity context.
     */
    Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The rows shown. setData and refreshData only clear and fill this same list, so the click
     * closures created in onBindViewHolder always read the current rows.
     */
    List<HKOrderBean.OrderBean> mData = new ArrayList<>();
    int pos;
    String type;

    public GhOrderLstAdapter(Context context) {
        this.context = context;
        this.type = type;
    }


    /**
     * Gives each grid cell a gap of space pixels on its left and below, except cells in the first
     * column, which get no left gap. For example, with space 6 the cells at positions 0, 3 and 6
     * get left 0 and bottom 6, and the cells at 1, 2, 4 and 5 get left 6 and bottom 6.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,  @NonNull View view,  @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            // The offsets are added around the child's bounds, so this widens each cell's slot and
            // does not shrink the picture.
            outRect.left = space;
            outRect.bottom = space;

            //由于每行都只有3个，所以第一个都是3的倍数，把左边距设为0
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            }
        }
    }

    /**
     * Replaced by a new BannerAdapter on every bind, so it only refers to the picture adapter of
     * the row bound last.
     */
    BannerAdapter adapter;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout root's own layout params are lost;
        // MyViewHolder replaces them with match-parent width and wrap-content height.
        View view = View.inflate(context, R.layout.item_my_gh_order, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        pos = position;
        holder.tvAddTime.setText(mData.get(position).getAdd_time());
        holder.tvState.setText(mData.get(position).getStatus_name());
        // Concatenating with an empty string hands setText text, so a numeric count is never taken
        // as a string resource id.
        holder.tvTotalNum.setText(mData.get(position).getTotal_num() + "");
        holder.tvPayPrice.setText("￥" + mData.get(position).getTotal_price());

        // Collects each goods' picture path in order for the grid. An order with an empty goods
        // list gives an empty grid.
        List<String> list = new ArrayList<>();
        for (HKOrderBean.OrderBean.GoodsInfoBean goodsInfoBean : mData.get(position).getGoodsInfo()) {
            list.add(goodsInfoBean.getGoods_pic());
        }
        adapter = new BannerAdapter(context, list);
        // The three columns must match the % 3 test in SpaceItemDecoration. If the span changes,
        // that modulus must change with it, or the wrong cells will lose their left gap.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        // 复用的视图已带间距，避免重复叠加
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        }
        holder.recyclerView.setAdapter(adapter);

        // The inner grid does not scroll on its own, so drags go to the outer order list. Fixed
        // size lets it skip relayout when its adapter's contents change.
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setNestedScrollingEnabled(false);

        // Status 1 shows only update and hides the price. Status 2 shows pay and the price, status
        // 3 shows only the price, status 4 shows confirm-receipt and the price, and status 5 shows
        // buy-again and hides the price. Any other status changes no visibility, so a recycled row
        // keeps the buttons set by the order it showed before.
        if (mData.get(position).getStatus() == 1) {
            holder.tvPay.setVisibility(View.GONE);
            holder.tvAginBuy.setVisibility(View.GONE);
            holder.tvSureRecevied.setVisibility(View.GONE);
            holder.tvUpdate.setVisibility(View.VISIBLE);
            holder.tvPayPrice.setVisibility(View.GONE);
        } else if (mData.get(position).getStatus() == 2) {
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.tvAginBuy.setVisibility(View.GONE);
            holder.tvSureRecevied.setVisibility(View.GONE);
            holder.tvPayPrice.setVisibility(View.VISIBLE);
            holder.tvUpdate.setVisibility(View.GONE);
        } else if (mData.get(position).getStatus() == 3) {
            holder.tvPay.setVisibility(View.GONE);
            holder.tvAginBuy.setVisibility(View.GONE);
            holder.tvSureRecevied.setVisibility(View.GONE);
            holder.tvUpdate.setVisibility(View.GONE);
            holder.tvPayPrice.setVisibility(View.VISIBLE);
        } else if (mData.get(position).getStatus() == 4) {
            holder.tvPay.setVisibility(View.GONE);
            holder.tvAginBuy.setVisibility(View.GONE);
            holder.tvSureRecevied.setVisibility(View.VISIBLE);
            holder.tvUpdate.setVisibility(View.GONE);
            holder.tvPayPrice.setVisibility(View.VISIBLE);
        } else if (mData.get(position).getStatus() == 5) {
            holder.tvPay.setVisibility(View.GONE);
            holder.tvAginBuy.setVisibility(View.VISIBLE);
            holder.tvSureRecevied.setVisibility(View.GONE);
            holder.tvUpdate.setVisibility(View.GONE);
            holder.tvPayPrice.setVisibility(View.GONE);
        }


        // Each listener captures the position from bind time and reads mData when tapped.
        // notifyDataSetChanged in setData and refreshData rebinds all rows, so the captured
        // positions are renewed after each change.
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(mData.get(position).getId(), position);
            }
        });

        holder.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UpdateOrderActivity.class);
                // putExtra with the order bean only compiles if the bean is Serializable or
                // Parcelable, so the edit screen receives a copy of the order.
                intent.putExtra("data", mData.get(position));
                context.startActivity(intent);
            }
        });

        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(mData.get(position).getId(), position);
            }
        });

        // Confirm-receipt is handled outside this adapter. If no listener was set, the tap does
        // nothing.
        holder.tvSureRecevied.setOnClickListener(new View.OnClickListener() {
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
        return mData.size();
    }

    /**
     * A null list is ignored and the current rows stay; an empty list clears the rows. The
     * elements are copied into mData, so the caller's list object is not retained.
     */
    public void setData(List<HKOrderBean.OrderBean> datas) {
        if (datas != null) {
            mData.clear();
            mData.addAll(datas);
            Log.i("setData", mData.size() + "");
            notifyDataSetChanged();
        }

    }

    /**
     * Appends one page of orders. notifyDataSetChanged still rebinds every row, not only the new
     * ones.
     */
    public void refreshData(List<HKOrderBean.OrderBean> datas) {
        if (datas != null) {
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        //下单时间
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        //订单状态
        @BindView(R.id.tv_state)
        TextView tvState;
        //购买数量
        @BindView(R.id.tv_total_num)
        TextView tvTotalNum;
        //订单金额
        @BindView(R.id.tv_pay_price)
        TextView tvPayPrice;
        @BindView(R.id.recycle)
        RecyclerView recyclerView;
        //修改订单
        @BindView(R.id.tv_update)
        TextView tvUpdate;
        //去支付
        @BindView(R.id.tv_pay)
        TextView tvPay;
        //确认收货
        @BindView(R.id.tv_sureRecevied)
        TextView tvSureRecevied;
        //再次购买
        @BindView(R.id.tv_aginBuy)
        TextView tvAginBuy;

        public MyViewHolder(View itemView) {
            super(itemView);
            //绑定控件
            ButterKnife.bind(this, itemView);
            // Needed because the row was inflated without a parent, so it has no
            // RecyclerView.LayoutParams of its own.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Receives the position and order when confirm-receipt is tapped.
     */
    public interface OnItemClickListener {
        public void onClickValue(int position, HKOrderBean.OrderBean orderBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Sends the stored login token and the order id to the pay endpoint through GetNet, and the
     * listener below handles the reply. The position is captured so that the order can be read
     * from mData when the reply arrives.
     */
    private void pay(String orderId, final int position) {
        GetNet getNet = new GetNet(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", HCFPreference.getInstance().getToken(context));
        map.put("order_id", orderId);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                // fastjson reads only the code and message. On 200, Gson parses the same JSON
                // again into PayIdWechatBean, and its getWechat() value goes to PayWayActivity as
                // "entity", with the order as "data".
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                if (result.getCode() == 200) {
                    PayIdWechatBean payWayActivity = gson.fromJson(data, PayIdWechatBean.class);
                    Intent intent_pay = new Intent(context, PayWayActivity.class);
                    intent_pay.putExtra("data", mData.get(position));
                    intent_pay.putExtra("entity", payWayActivity.getWechat());
                    context.startActivity(intent_pay);
                } else {
                    // On any code other than 200, the server's own message is shown as a toast.
                    ToastUtils.showToast(context, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                // Transport errors show the generic net_error string and discard the body.
                ToastUtils.showToast(context, context.getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }

            @Override
            public void startLoading() {
                // Only logs that the request has started; no loading indicator is shown.
                Logger.e("开始请求");
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/hongkong/api.php?rec=pay", map);
    }
}
