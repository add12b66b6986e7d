/*
 * Shows the orders returned for the stored token in a pull-to-refresh list, and sends each row's
 * actions to the detail, cancel, pay and buy-again flows. initView wires the adapter callbacks and
 * refresh listeners once. onResume and the refresh listener reset page_index to 1 and call
 * getData, while load-more advances it. getData's callbacks switch between the loading, content
 * and no-data views, and either replace or extend the adapter's rows depending on the requested
 * page. Cancel and pay send their own requests: a successful cancel reloads page 1, and a
 * successful pay request opens the payment screen.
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
import com.example.asus.gbzhitong.home.activity.SurroundingShopsDetailActivity;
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
import java.util.Map;

public class OrderWaitCommentListFragment extends MyFragment {

    @BindView(R.id.recycle)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_conent)
    LinearLayout llConent;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;

    Unbinder unbinder;
    private OrderMwalsLstAdapter adapter;

    /**
     * Last successfully parsed page. It stays null until a response with code 200 arrives, and
     * only then does pulling up start loading further pages.
     */
    OrderList entity;
    /**
     * Page currently shown. Page 1 means the adapter's rows are replaced rather than extended.
     */
    int page_index = 1;
    /**
     * Coordinates supplied through the setters. They are only forwarded as intent extras to the
     * order detail screen.
     */
    String latitude;
    String longitude;
    private String status;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    View mView;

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

    /**
     * No request is made here; fetching is left to onResume and the refresh listeners.
     */
    @Override
    protected void requestData() {
        initView();
    }

    @Override
    public void onResume() {
        // Resetting to page 1 on every resume reloads the first page after returning from the
        // detail, pay or shop screens. Any pages loaded further down are discarded.
        page_index = 1;
        getData(page_index);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initView() {

        List list = new ArrayList();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }
        adapter = new OrderMwalsLstAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // A status of "1" opens the detail screen with the order's own id and the first item's
        // shop_id; any other status passes the first orderInfo entry's id instead. Both branches
        // expect a non-null status and at least one orderInfo entry. The "" + prefix turns an
        // unset coordinate into the text "null".
        adapter.setOnItemClickListener(new OrderMwalsLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, OrderList.ListBean strValue) {

                if (strValue.getStatus().equals("1")) {
                    Intent intent = new Intent(getActivity(), ShopOrderDetailActivity.class);
                    intent.putExtra("id", strValue.getId());
                    intent.putExtra("shop_id", strValue.getOrderInfo().get(0).getShop_id());
                    intent.putExtra("longitude", "" + longitude);
                    intent.putExtra("latitude", "" + latitude);

                    Logger.e("经纬度33333" + latitude + longitude);
                    intent.putExtra("status", strValue.getStatus());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShopOrderDetailActivity.class);
                    intent.putExtra("id", strValue.getOrderInfo().get(0).getId());
                    intent.putExtra("longitude", "" + longitude);
                    intent.putExtra("latitude", "" + latitude);
                    intent.putExtra("status", strValue.getStatus());
                    Logger.e("经纬度33333" + latitude + longitude);

                    startActivity(intent);
                }
            }
        });

        adapter.setmOnCancelClickListener(new OrderMwalsLstAdapter.OnCancelClickListener() {
            @Override
            public void onClickValue(int position, OrderList.ListBean strValue) {

                // A successful cancel reloads the list from page 1.
                deleteOrder(strValue.getId());
            }
        });

        adapter.setmOnPayClickListener(new OrderMwalsLstAdapter.OnPayClickListener() {
            @Override
            public void onClickValue(int position, OrderList.ListBean strValue) {

                createOrder(strValue);
            }
        });

        // Buy-again opens the shop of the first orderInfo entry and passes the whole row as the
        // dataList extra.
        adapter.setmOnAgainClickListener(new OrderMwalsLstAdapter.OnBuyAgainClickListener() {
            @Override
            public void onClickValue(int position, OrderList.ListBean strValue) {

                Intent intent = new Intent(getActivity(), SurroundingShopsDetailActivity.class);
                intent.putExtra("id", "" + strValue.getOrderInfo().get(0).getShop_id());
                intent.putExtra("dataList", strValue);
                startActivity(intent);
            }
        });


        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // With auto load disabled, the next page is requested only when the user pulls up past the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                page_index = 1;
                getData(page_index);
                // The header is closed right away rather than after the response arrives.
                // resetNoMoreData clears any no-more-data state so load-more works again on the
                // fresh list.
                OrderWaitCommentListFragment.this.refreshLayout.finishRefresh();
                OrderWaitCommentListFragment.this.refreshLayout.resetNoMoreData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // page_index is raised before the request and is lowered again if the request fails.
                if (entity != null) {
                    page_index++;
                    getData(page_index);
                }
                // The footer also closes at once; the indicator shown by startLoading covers the
                // wait.
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * The parameter shadows the field, so the callbacks see the page this request was made for,
     * even if the field changes before the response arrives.
     */
    private void getData(int page_index) {

        GetNet getNet = new GetNet(getActivity());
        Map<String, String> mapList = new HashMap<>();
        // The status filter sent to the server is fixed at "3" for this list.
        mapList.put("status", "3");
        mapList.put("page", String.valueOf(page_index));
        mapList.put("token", HCFPreference.getInstance().getToken(getActivity()));

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // Hides the content and shows the indicator. parseData reverses this on any
                // response, including codes other than 200, and parseErrorData on a network error.
                llConent.setVisibility(View.GONE);
                rlLoad.setVisibility(View.VISIBLE);
                indicator.show();
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                llConent.setVisibility(View.VISIBLE);
                rlLoad.setVisibility(View.GONE);
                indicator.hide();
                Gson gson = new Gson();
                // fastjson reads only the envelope's code and message. Once the code is 200, the
                // same body is parsed a second time with Gson into OrderList.
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    entity = gson.fromJson(result, OrderList.class);

                    List<OrderList.ListBean> orderList = entity.getList();
                    if (orderList != null && orderList.size() > 0) {
                        Log.i("list长度", "" + orderList.size());
                        // Page 1 replaces the adapter's rows with setData, and any later page goes
                        // to refreshData. For example, pulling up from page 2 requests page 3, and
                        // its rows reach refreshData.
                        if (page_index == 1) {
                            Log.i("setData", "" + orderList.size());

                            adapter.setData(orderList);
                        } else {
                            adapter.refreshData(orderList);
                        }
                        llNodata.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page shows the no-data view and hides the list. An empty
                        // later page leaves the existing rows visible.
                        if (page_index == 1) {
                            llNodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            llNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // A code other than 200 leaves entity and the adapter untouched and only shows
                    // the server's message.
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                llConent.setVisibility(View.VISIBLE);
                rlLoad.setVisibility(View.GONE);
                indicator.hide();
                // Undoes the load-more increment only when the request was for a page above 1 and
                // the field still holds that page. For example, a failed page-3 request while the
                // field is 3 drops it to 2; if a refresh has meanwhile set the field to 1, then 1
                // != 3 and nothing changes.
                if (page_index > 1 && OrderWaitCommentListFragment.this.page_index == page_index) {
                    OrderWaitCommentListFragment.this.page_index--;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheResult) {

            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=order", mapList);

    }


    /**
     * Cancels an order by its id without showing the loading view. Only a reply with code 200
     * triggers the reload.
     */
    private void deleteOrder(String id) {


        GetNet getNet = new GetNet(getActivity());
        Map<String, String> params = new HashMap<>();

        params.put("order_id", id);
        params.put("token", HCFPreference.getInstance().getToken(getActivity()));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String cacheResult) {
                Log.i("成功", cacheResult);


                HttpResult httpResult = JSON.parseObject(cacheResult, HttpResult.class);

                Gson gson = new Gson();
                if (httpResult.getCode() == 200) {

                    ToastUtils.showToast(getActivity(), "取消订单成功");
                    page_index = 1;
                    getData(page_index);

                } else {
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String error) {
                // A network failure only shows a toast; the list is not reloaded.
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheResult) {

            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=cancel", params);

    }


    /**
     * Asks the server to start payment for an order by its order number, with an empty coupon_id.
     * The token is sent both as a parameter and in the URL query.
     */
    private void createOrder(OrderList.ListBean data) {


        GetNet getNet = new GetNet(getActivity());
        Map<String, String> params = new HashMap<>();

        params.put("trade_no", data.getOrder_no());
        params.put("coupon_id", "");
        params.put("token", HCFPreference.getInstance().getToken(getActivity()));

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String cacheResult) {
                Log.i("成功", cacheResult);

                HttpResult httpResult = JSON.parseObject(cacheResult, HttpResult.class);

                Gson gson = new Gson();
                if (httpResult.getCode() == 200) {
                    // Only the wechat part of the reply is passed on; price and sn come from the
                    // list row rather than from the reply.
                    PayIdWechatBean entity = gson.fromJson(cacheResult, PayIdWechatBean.class);

                    Intent intent = new Intent(getActivity(), PayWayActivity.class);
                    intent.putExtra("data", entity.getWechat());
                    intent.putExtra("price", "" + data.getTotal_price());
                    intent.putExtra("sn", data.getOrder_no());
                    startActivity(intent);


                } else {
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheResult) {

            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=active_pay&token=" + HCFPreference.getInstance().getToken(getActivity()), params);

    }

}
