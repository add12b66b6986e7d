/*
 * Shows a paged list of orders fetched with the status filter fixed at "4", with pull-to-refresh,
 * load-more and per-row actions to open details, cancel, pay or order again. Setup happens in
 * initView, which requestData runs. onResume, a refresh and a confirmed cancel each reload page 1,
 * and load-more asks for the next page. getData tracks the requested page in page_index and swaps
 * the content and loading views around each request; it hands page 1 to setData and later pages to
 * refreshData. Longitude and latitude come from the caller and are only forwarded to the detail
 * screen.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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

public class OrderFinishListFragment extends MyFragment {
    Unbinder unbinder;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    private OrderMwalsLstAdapter adapter;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Kept for callers through getStatus and setStatus; the list request sends the constant "4" in
     * its place.
     */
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

    /**
     * Set by the caller and forwarded as extras with ""+, so a value that was never set arrives as
     * the string "null".
     */
    String longitude,latitude;
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;

    View mView;
    /**
     * Page number of the latest list request, starting at 1. Load-more raises it; resume, refresh
     * and cancel reset it to 1; it drops back when a later page fails.
     */
    int page_index = 1;
    @BindView(R.id.ll_conent)
    LinearLayout llConent;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Last successfully parsed list response; it stays null until a page loads with code 200,
     * which keeps load-more from advancing before any data has arrived.
     */
    OrderList entity;

    @Override
    protected void requestData() {
        // Hook from the base class; all list setup lives in initView.
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.order_mleas_list_fragment;
    }

    @Override
    public void onResume() {
        // Every resume reloads page 1, which replaces the adapter data. page_index is reset to 1.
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
        List<Object> dataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            dataList.add("item " + i);

        }
        adapter = new OrderMwalsLstAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OrderMwalsLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int i, OrderList.ListBean entity) {
                // Status "1" rows pass the order id plus the first item's shop id, while other
                // rows pass the first item's id as "id". Both paths read getOrderInfo().get(0), so
                // every order needs at least one item.
                if (entity.getStatus().equals("1")) {
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class)
                            .putExtra("id", entity.getId()).putExtra("shop_id", entity.getOrderInfo().get(0).getShop_id()).putExtra("longitude", ""+longitude).putExtra("latitude", ""+latitude).putExtra("status", entity.getStatus()));
                        Logger.e("经纬度33333"+latitude+longitude);
                }else {
                    startActivity(new Intent(getActivity(), ShopOrderDetailActivity.class)
                            .putExtra("id", entity.getOrderInfo().get(0).getId()).putExtra("longitude", ""+longitude).putExtra("latitude", ""+latitude).putExtra("status", entity.getStatus()));
                    Logger.e("经纬度33333"+latitude+longitude);
                }

            }
        });
        adapter.setmOnCancelClickListener(new OrderMwalsLstAdapter.OnCancelClickListener() {
            @Override
            public void onClickValue(int i, OrderList.ListBean entity) {
                // Cancelling sends the order's own id, and the list reloads only after the server
                // confirms.
                deleteOrder(entity.getId());
            }
        });
        adapter.setmOnPayClickListener(new OrderMwalsLstAdapter.OnPayClickListener() {
            @Override
            public void onClickValue(int i, OrderList.ListBean entity) {
                // Paying first asks the server for payment data for this order's number before
                // leaving the screen.
                createOrder(entity);
            }
        });
        adapter.setmOnAgainClickListener(new OrderMwalsLstAdapter.OnBuyAgainClickListener() {
            @Override
            public void onClickValue(int i, OrderList.ListBean entity) {
                // The shop id is taken from the first item and turned into a string, and the whole
                // order travels as the dataList extra.
                startActivity(new Intent(getActivity(), SurroundingShopsDetailActivity.class).putExtra("id", entity.getOrderInfo().get(0).getShop_id() + "").putExtra("dataList", entity));

            }
        });
        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Load-more fires only on an explicit pull-up, not on reaching the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page_index = 1;
                getData(page_index);
                // The refresh animation finishes at once instead of waiting for the response,
                // which arrives later through getData's listener.
                refreshLayout.finishRefresh();
                // Clears any no-more-data state so that pulling up works again after a refresh.
                refreshLayout.resetNoMoreData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing is requested until one page has loaded. For example, after page 1
                // succeeds, a pull-up raises page_index to 2 and requests page 2.
                if (entity != null) {
                    page_index++;
                    getData(page_index);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void getData(int index) {
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap();
        // Every list request carries status "4", the page number as a string and the saved token.
        map.put("status", "4");
        map.put("page", String.valueOf(index));
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // The content is hidden and the loading indicator shown. parseData and
                // parseErrorData reverse this.
                llConent.setVisibility(View.GONE);
                rlLoad.setVisibility(View.VISIBLE);
                indicator.show();
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                // Any parsed response restores the content view, including one with a non-200
                // code.
                llConent.setVisibility(View.VISIBLE);
                rlLoad.setVisibility(View.GONE);
                indicator.hide();
                HttpResult httpResult;
                httpResult = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                if (httpResult.getCode() == 200) {
                    entity = gson.fromJson(result, OrderList.class);
                    List<OrderList.ListBean> list = entity.getList();
                    if (list != null && list.size() > 0) {
                        Log.i("list长度", "" + list.size());
                        // The index captured when the request was made, not the current
                        // page_index, decides between setData for page 1 and refreshData for later
                        // pages.
                        if (index == 1) {
                            Log.i("setData", "" + list.size());
                            adapter.setData(list);
                        } else {
                            adapter.refreshData(list);
                        }
                        llNodata.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {

                        // An empty page 1 swaps the list for the no-data view. An empty later page
                        // keeps the list visible, and page_index stays at that page, so after an
                        // empty page 3 the next pull-up requests page 4.
                        if (index == 1) {
                            llNodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            llNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // A non-200 code leaves the list as it was and toasts the server's message.
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                llConent.setVisibility(View.VISIBLE);
                rlLoad.setVisibility(View.GONE);
                indicator.hide();
                // Undoes the load-more step only while this failed request is still the latest
                // page: if page 3 fails with page_index at 3, it drops to 2 and the next pull-up
                // retries page 3. A failed page 1, or a request already overtaken by a newer one,
                // changes nothing.
                if (index > 1 && page_index == index) {
                    page_index--;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        getNet.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=order", map);
    }
    private void deleteOrder(String order_id) {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult httpResult;
                httpResult = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                if (httpResult.getCode() == 200) {
                    ToastUtils.showToast(getActivity(),"取消订单成功");
                    // After a cancel, the list is reloaded from page 1.
                    page_index = 1;
                    getData(page_index);
                } else {
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.net_error));

            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=cancel", map);
    }
    private void createOrder(OrderList.ListBean payList) {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        // The order number identifies the order to pay, and coupon_id is sent empty; the token
        // goes both in this map and in the URL query.
        map.put("trade_no", payList.getOrder_no());
        map.put("coupon_id", "");
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult httpResult;
                httpResult = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                if (httpResult.getCode() == 200) {
                    // On code 200, the response's wechat payload goes to the payment screen
                    // together with the order's total price and its order number as "sn".
                    PayIdWechatBean payId = gson.fromJson(result, PayIdWechatBean.class);
                    startActivity(new Intent(getActivity(), PayWayActivity.class)
                            .putExtra("data", payId.getWechat())
                            .putExtra("price", payList.getTotal_price() + "").putExtra("sn", payList.getOrder_no()));
                } else {

                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=active_pay&token=" + HCFPreference.getInstance().getToken(getActivity()), map);
    }

}
