/*
 * Shows a paged list of the user's orders fetched with status "1", with pull-to-refresh,
 * load-more, cancel and pay actions on each row. getData posts the page number and stored token,
 * shows a loading overlay, and on a code-200 reply either replaces the adapter's rows (page 1) or
 * appends them (later pages). page_index is the shared counter that onResume, refresh and cancel
 * reset, that load-more advances, and that a failed load-more rolls back. Row taps open
 * ShopOrderDetailActivity with the coordinates set on this fragment, cancel goes through
 * deleteOrder, and pay goes through createOrder to PayWayActivity.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.PayWayActivity;
import com.example.asus.gbzhitong.activity.ShopOrderDetailActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.OrderList;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.adapter.OrderMwalsLstAdapter;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//待付款
public class OrderPayListFragment extends MyFragment {

    private String status;
    View mView;
    Unbinder unbinder;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.ll_conent)
    LinearLayout llConent;

    private OrderMwalsLstAdapter adapter;


    /**
     * Page currently shown, starting at 1. getData receives a copy as its parameter, so its
     * callbacks compare against this field to tell whether a newer request has reset it.
     */
    int page_index = 1;

    /**
     * Latitude and longitude are supplied through the setters and are used here only as text
     * extras for the detail screen and in log output.
     */
    String latitude;


    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    protected int getLayout() {
        return R.layout.order_mleas_list_fragment;
    }

    @Override
    protected void requestData() {
        initView();

    }

    @Override
    public void onResume() {
        // Every resume resets the page_index field and reloads page 1.
        page_index = 1;
        getData(page_index);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Last page parsed from a code-200 reply, null before one arrives; load-more uses it only as a
     * has-loaded-once flag.
     */
    OrderList entity;

    @Override
    protected void initView() {

        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }

        // getData's callbacks write into this adapter and the bound views, so this setup has to be
        // done before the first response is handled.
        adapter = new OrderMwalsLstAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new OrderMwalsLstAdapter.OnItemClickListener() {

            @Override
            public void onClickValue(int v, OrderList.ListBean bean) {
                // Status "1" rows pass the order's own id plus the shop_id of its first orderInfo
                // entry; other rows pass the first orderInfo entry's id as "id". Both branches
                // call get(0), so orderInfo must hold at least one item, and status must not be
                // null.
                if (bean.getStatus().equals("1")) {
                    Intent intent = new Intent(getActivity(), ShopOrderDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("shop_id", bean.getOrderInfo().get(0).getShop_id());
                    // Prefixing "" turns each coordinate into text, so a coordinate that was never
                    // set arrives as the string "null".
                    intent.putExtra("longitude", "" + longitude);
                    intent.putExtra("latitude", "" + latitude);
                    Logger.e("经纬度33333" + latitude + longitude);

                    intent.putExtra("status", bean.getStatus());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShopOrderDetailActivity.class);
                    intent.putExtra("id", bean.getOrderInfo().get(0).getId());
                    intent.putExtra("longitude", "" + longitude);
                    intent.putExtra("latitude", "" + latitude);
                    intent.putExtra("status", bean.getStatus());
                    Logger.e("经纬度33333" + latitude + longitude);
                    startActivity(intent);
                }

            }

        });
        adapter.setmOnCancelClickListener(new OrderMwalsLstAdapter.OnCancelClickListener() {
            @Override
            public void onClickValue(int v, OrderList.ListBean bean) {
                // The list changes only after deleteOrder's success callback reloads page 1; a
                // failed cancel leaves the rows as they are.
                deleteOrder(bean.getId());
            }
        });
        adapter.setmOnPayClickListener(new OrderMwalsLstAdapter.OnPayClickListener() {
            @Override
            public void onClickValue(int v, OrderList.ListBean bean) {
                // The whole row is passed because createOrder needs its order number for the
                // request and its total price for the payment screen.
                createOrder(bean);
            }
        });


        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //没有更多数据禁止自动加载
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page_index = 1;
                getData(page_index);
                // finishRefresh runs right after the request is queued, not in its callback, so
                // the header closes before the data arrives; resetNoMoreData re-enables the footer
                // for the restarted paging.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });

        //加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // entity stays null until the first response with code 200, so load-more only
                // closes the footer before then. The page counter is only advanced when a request
                // is sent.
                if (entity == null) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                page_index++;
                getData(page_index);
                // As with refresh, the footer closes as soon as the request is sent, and parseData
                // appends the rows later.
                refreshlayout.finishLoadMore();
            }
        });

    }

    /**
     * Requests one page of orders with status "1". The parameter shadows the field, so the
     * callbacks below see the page this request asked for even if the field changes in the
     * meantime.
     */
    private void getData(int page_index) {
        GetNet net = new GetNet(getActivity());

        HashMap<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("page", String.valueOf(page_index));
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {

                Logger.e("开始请求");
                // The content is hidden while a request runs, and parseData or parseErrorData
                // shows it again.
                llConent.setVisibility(View.GONE);
                rlLoad.setVisibility(View.VISIBLE);
                indicator.show();

            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                llConent.setVisibility(View.VISIBLE);
                rlLoad.setVisibility(View.GONE);
                indicator.hide();

                Gson gson = new Gson();
                // The body is read twice: fastjson reads the code and message envelope, then Gson
                // fills OrderList only on code 200, so entity keeps its previous value after any
                // other code.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    entity = gson.fromJson(data, OrderList.class);


                    List<OrderList.ListBean> arr = entity.getList();

                    boolean isHaveData = arr != null && arr.size() > 0;

                    if (isHaveData) {
                        Log.i("list长度", arr.size() + "");
                        // Page 1 replaces the rows, so a refresh or cancel drops stale orders;
                        // later pages append. Example: page 1 shows 10 rows, a load-more bringing
                        // 10 more leaves 20.
                        if (page_index == 1) {
                            Log.i("setData", arr.size() + "");
                            adapter.setData(arr);
                        } else {
                            adapter.refreshData(arr);
                        }
                        llNodata.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty page 1 swaps the refresh layout for the no-data view; an empty
                        // later page keeps the rows already shown.
                        if (page_index == 1) {
                            llNodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            llNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // On other codes only the server message is shown; apart from the overlay
                    // hidden above, the views keep their state.
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                llConent.setVisibility(View.VISIBLE);
                rlLoad.setVisibility(View.GONE);
                indicator.hide();
                // Rolls back a failed load-more so the next swipe retries the same page. Example:
                // the field is at 3, the request for page 3 fails, the field drops to 2 and the
                // next load-more asks for 3 again. If a refresh reset the field to 1 meanwhile,
                // the values differ and nothing changes; a failed page 1 is never rolled back.
                if (page_index > 1 && OrderPayListFragment.this.page_index == page_index) {
                    OrderPayListFragment.this.page_index--;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }

        });

        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=order", map);
    }

    /**
     * Cancels one order by id; no loading overlay is shown, and only a code-200 reply triggers the
     * reload.
     */
    private void deleteOrder(String id) {
        GetNet net = new GetNet(getActivity());

        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", id);
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));

        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                Gson gson = new Gson();
                if (httpResult.getCode() == 200) {

                    ToastUtils.showToast(getActivity(), "取消订单成功");
                    // The list restarts from page 1 so the cancelled order is refreshed away.
                    page_index = 1;
                    getData(page_index);
                } else {
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }

        });

        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=cancel", map);
    }


    /**
     * Requests payment data for an unpaid order, sending its order number as trade_no and an empty
     * coupon_id; the token is sent both in the form map and in the URL query.
     */
    private void createOrder(OrderList.ListBean bean) {
        GetNet net = new GetNet(getActivity());

        HashMap<String, String> map = new HashMap<>();
        map.put("trade_no", bean.getOrder_no());
        map.put("coupon_id", "");
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));

        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                Gson gson = new Gson();
                if (httpResult.getCode() == 200) {
                    PayIdWechatBean bean1;
                    // Only the wechat part of the reply is forwarded as "data"; price and sn come
                    // from the list row, not from this reply.
                    bean1 = gson.fromJson(data, PayIdWechatBean.class);
                    Intent intent = new Intent(getActivity(), PayWayActivity.class);
                    intent.putExtra("data", bean1.getWechat());
                    intent.putExtra("price", bean.getTotal_price() + "");
                    intent.putExtra("sn", bean.getOrder_no());
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }

        });

        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=active_pay&token="
                + HCFPreference.getInstance().getToken(getActivity()), map);
    }

}
