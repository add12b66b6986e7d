/*
 * Shows a paged list of service orders for the status set through setStatus, and lets each row
 * open its detail, be cancelled or be paid. initView builds the adapter, its click handlers and
 * the refresh layout. getData sends the list request, and its callback fills the adapter and
 * switches between the loading, content and empty views. page_index and entity are shared by the
 * lifecycle, refresh and load-more paths and the response callback. Cancelling reloads page 1;
 * paying first asks the server for payment data, then opens PayWayActivity with it.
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
import com.example.asus.gbzhitong.activity.ServiceOrderDetailActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceOrderBean;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.adapter.OrderServiceListAdapter;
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

public class OrderServicePayListFragment extends MyFragment {
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    private OrderServiceListAdapter adapter;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number of the latest request. onResume, pull-to-refresh and a confirmed cancel reset it
     * to 1, and load-more increments it before requesting, so after page 1 the next pull-up asks
     * for page 2.
     */
    int page_index=1;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Last successful list response. It is assigned only when the server returns code 200, and
     * load-more only closes the footer while it is still null.
     */
    ServiceOrderBean entity;
    //加载
    @BindView(R.id.ll_conent)
    LinearLayout llConent;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    /**
     * Coordinates kept only to forward as strings to the detail screen; because of string
     * concatenation a null value is forwarded as the text null.
     */
    String longitude;
    String latitude;
    View mView;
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
     * Placed verbatim into the list query, so set it before the first load; otherwise the query
     * carries status=null.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    @Override
    protected void requestData() {
        // initView creates the adapter that getData's response callback writes to, so it must have
        // run before a list response is handled.
        initView();
    }
    @Override
    public void onResume() {
        // Every resume restarts from page 1, so coming back from the detail or payment screen
        // reloads the first page; the request starts before super.onResume runs.
        page_index=1;
        getData(page_index);
        super.onResume();
    }
    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected void initView() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++){
            list.add("item " + i);
        }
        // A new adapter is made on each initView call; setData and refreshData in getData write to
        // whichever adapter is current.
        adapter=new OrderServiceListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new OrderServiceListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int pos, ServiceOrderBean.OrderBean listBean) {
                //详情
                Intent intent=new Intent(getActivity(), ServiceOrderDetailActivity.class);
                // All extras are strings; id and status are joined to an empty string, so the
                // detail screen must read them as strings.
                intent.putExtra("id", ""+listBean.getId());
                intent.putExtra("longitude",""+longitude);
                intent.putExtra("latitude",""+latitude);
                Logger.e("经纬度33333"+latitude+longitude);
                intent.putExtra("status", ""+listBean.getStatus());
                startActivity(intent);
            }
        });
        // The list is reloaded only after the server confirms the cancel, in cancelOrder's
        // callback.
        adapter.setmOnCancelClickListener(new OrderServiceListAdapter.OnCancelClickListener() {
            @Override
            public void onClickValue(int pos, ServiceOrderBean.OrderBean listBean) {
                //取消订单
                cancelOrder(""+listBean.getId());
            }
        });
        // Paying does not open the payment screen directly: createOrder first fetches payment data
        // for the row's trade number.
        adapter.setmOnPayClickListener(new OrderServiceListAdapter.OnPayClickListener() {
            @Override
            public void onClickValue(int pos, ServiceOrderBean.OrderBean listBean) {
                //去付款
                createOrder(listBean);
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // With auto load-more off, the next page is fetched only when the user pulls up and
        // onLoadMore runs.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page_index=1;
                getData(page_index);
                // The header closes as soon as the request starts, not when the response arrives.
                // resetNoMoreData re-enables the footer for a new run of pages.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // No page has loaded successfully yet, so there is nothing to page from; the
                // footer is just closed.
                if (entity==null){
                    refreshlayout.finishLoadMore();
                    return;
                }
                // Example: after page 1 has loaded, page_index goes from 1 to 2 and page 2 is
                // requested. The footer closes while that response is still pending.
                page_index++;
                getData(page_index);
                refreshlayout.finishLoadMore();
            }
        });

    }

    private void getData(int page){
        // Each call makes its own GetNet and listener. The callback captures page, so a response
        // is handled for the page it asked for even if page_index changes meanwhile.
        GetNet getNet=new GetNet(getActivity());
        HashMap<String,String> params=new HashMap<String,String>();

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // The content is swapped for the loading indicator while the request runs;
                // parseData swaps them back.
                llConent.setVisibility(View.GONE);
                rlLoad.setVisibility(View.VISIBLE);
                indicator.show();
            }

            @Override
            public void parseData(String data) {
                Log.i("成功",data);
                llConent.setVisibility(View.VISIBLE);
                rlLoad.setVisibility(View.GONE);
                indicator.hide();
                Gson gson=new Gson();
                // The body is read twice: fastjson reads the code and message into HttpResult,
                // then Gson maps the same text into ServiceOrderBean.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode()==200){
                    entity=gson.fromJson(data, ServiceOrderBean.class);
                    List<ServiceOrderBean.OrderBean> orderBeans = entity.getOrder();
                    // A null or empty order list counts as no data.
                    if (orderBeans!=null && orderBeans.size() > 0 ) {
                        Log.i("list长度", ""+orderBeans.size());
                        // Page 1 goes to setData and later pages to refreshData, so a reload
                        // starts the adapter again from the first page's rows.
                        if (page == 1) {
                            Log.i("setData", ""+orderBeans.size());
                            adapter.setData(orderBeans);
                        } else {
                            adapter.refreshData(orderBeans);

                        }
                        llNodata.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page shows the no-data view and hides the refresh layout.
                        // An empty later page leaves the rows already loaded on screen.
                        if (page == 1) {
                            llNodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            llNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    // On a non-200 code the server message is shown, and entity and the adapter
                    // are left as they were.
                    ToastUtils.showToast(getActivity(),httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }

            // Cached responses are ignored; only live responses reach the list.
            @Override
            public void parseCacheData(String data) {

            }
        });
        // Only status and page go into the list query; no token is sent.
        getNet.getRequestJsonData("https://api.service.example/beer/zhoubianshop/api_nearby.php?rec=order&status="+getStatus()+"&page="+String.valueOf(page));
    }
    /**
     * Cancels by order id with the saved token, then on code 200 reloads the list from page 1.
     */
    private void cancelOrder(String id) {
        GetNet getNet=new GetNet(getActivity());
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("id",id);
        params.put("token", HCFPreference.getInstance().getToken(getActivity()));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功",data);
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                Gson gson=new Gson();
                if (httpResult.getCode()==200){
                    ToastUtils.showToast(getActivity(),"取消订单成功");
                    page_index=1;
                    getData(page_index);
                }else {
                    ToastUtils.showToast(getActivity(),httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String data) {
                // The response can arrive after the fragment has left its activity; with no
                // activity there is no context for the toast, so it returns.
                if (getActivity()==null){
                    return;
                }
                ToastUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        // id and token travel in params, while rec in the URL selects the cancel action.
        getNet.getRequestJsonData("https://api.service.example/beer/zhoubianshop/api_nearby.php?rec=order_cancel",params);

    }

    private void createOrder(ServiceOrderBean.OrderBean listBean) {
        GetNet getNet=new GetNet(getActivity());
        HashMap<String,String> params=new HashMap<String,String>();
        // The row's trade number identifies the order to pay. coupon_id is sent blank, and the
        // token goes both in params and in the URL query.
        params.put("trade_no",listBean.getTradeNo());
        params.put("coupon_id","");
        params.put("token", HCFPreference.getInstance().getToken(getActivity()));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String data) {
                Log.i("成功",data);
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                Gson gson=new Gson();
                if (httpResult.getCode()==200){
                    // The body is mapped to PayIdWechatBean only on code 200. Its wechat payload,
                    // the row price as text and the trade number as sn go to PayWayActivity, with
                    // extData fixed at 6.
                    PayIdWechatBean payIdWechatBean=gson.fromJson(data,PayIdWechatBean.class);
                    Intent intent=new Intent(getActivity(), PayWayActivity.class);
                    intent.putExtra("data",payIdWechatBean.getWechat());
                    intent.putExtra("price",listBean.getPrice()+"");
                    intent.putExtra("sn",listBean.getTradeNo());
                    intent.putExtra("extData","6");
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(getActivity(),httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String data) {
                // On failure only a toast appears, and no payment screen opens.
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        getNet.getRequestJsonData("https://api.service.example/beer/zhoubianshop/api_nearby.php?rec=active_pay&token="+ HCFPreference.getInstance().getToken(getActivity()),params);
    }


    @Override
    protected int getLayout() {
        // Layout shared with OrderServiceWaitCommentListFragment. It must contain every id bound
        // above: recycle, swipe_refresh, ll_nodata, ll_conent, rl_load and indicator.
        return R.layout.order_mleas_list_fragment;
    }
}
