/*
 * Shows the user's orders whose status is 2 as a paged list with pull-to-refresh and
 * pull-to-load-more, and handles each row's actions. The list reloads page 1 on every onResume,
 * and paging is tracked in the page_index field, which load-more advances and a failed load rolls
 * back. Row taps open order detail, buy-again opens the shop, and the pay, cancel and received
 * buttons each send their own request. After a successful cancel or receipt the list reloads from
 * page 1. initView must run, through requestData, before any getData response arrives, because the
 * callbacks use the adapter it creates.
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

public class OrderInProgressListFragment extends MyFragment {

    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Page most recently asked for, starting at 1. Refresh and onResume set it to 1, load-more
     * adds one, and a failed load of a later page takes it back by one.
     */
    int page_index=1;
    private OrderMwalsLstAdapter adapter;
    /**
     * Last parsed successful list response. It stays null until the first one arrives, and
     * load-more does nothing while it is null.
     */
    OrderList entity;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    View mView;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    @BindView(R.id.ll_conent)
    LinearLayout llConent;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    private String status;
    Unbinder unbinder;
    /**
     * Coordinates forwarded to ShopOrderDetailActivity as strings. Since they are appended to "",
     * an unset value arrives as the text "null".
     */
    String longitude,latitude;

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
     * Only wires up the views and listeners here. The first data load comes from onResume, which
     * also runs again whenever the fragment comes back to the foreground.
     */
    @Override
    protected void requestData() {
        initView();
    }

    /**
     * Reloads page 1 on each resume, so the list shows fresh state after returning from detail or
     * payment screens.
     */
    @Override
    public void onResume() {
        page_index=1;
        getData(1);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Creates the adapter and connects its five row callbacks and the two refresh-layout
     * listeners. The list built at the top is not passed anywhere below.
     */
    @Override
    protected void initView() {
        List<String> s=new ArrayList<>();
        for (int i=0;i<10;i++){
            s.add("item "+i);
        }
        adapter=new OrderMwalsLstAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OrderMwalsLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, OrderList.ListBean dataList) {
                // A status of "1" opens detail with the order's own id plus the first item's shop
                // id. Any other status passes the first orderInfo entry's id instead and no
                // shop_id. Both branches call get(0), so orderInfo must hold at least one entry.
                if (dataList.getStatus().equals("1")){
                    Intent intent=new Intent(getActivity(), ShopOrderDetailActivity.class);
                    intent.putExtra("id",dataList.getId());
                    intent.putExtra("shop_id",dataList.getOrderInfo().get(0).getShop_id());
                    intent.putExtra("longitude",""+longitude);
                    intent.putExtra("latitude",""+latitude);
                    Logger.e("经纬度33333"+latitude+longitude);
                    intent.putExtra("status",dataList.getStatus());
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), ShopOrderDetailActivity.class);
                    intent.putExtra("id",dataList.getOrderInfo().get(0).getId());
                    intent.putExtra("longitude",""+longitude);
                    intent.putExtra("latitude",""+latitude);
                    intent.putExtra("status",dataList.getStatus());
                    Logger.e("经纬度33333"+latitude+longitude);
                    startActivity(intent);
                }

            }
        });
        adapter.setmOnCancelClickListener(new OrderMwalsLstAdapter.OnCancelClickListener() {
            @Override
            public void onClickValue(int position, OrderList.ListBean dataList) {
                // On success this reloads the list from page 1.
                deleteOrder(dataList.getId());
            }
        });
        // Pay first asks the server for payment data through createOrder, and only its success
        // opens PayWayActivity.
        adapter.setmOnPayClickListener(new OrderMwalsLstAdapter.OnPayClickListener() {
            @Override
            public void onClickValue(int position, OrderList.ListBean dataList) {
                createOrder(dataList);
            }
        });
        adapter.setmOnAgainClickListener(new OrderMwalsLstAdapter.OnBuyAgainClickListener() {
            @Override
            public void onClickValue(int position, OrderList.ListBean dataList) {
                // The shop id comes from the first orderInfo entry. Passing the whole ListBean as
                // an extra requires it to be Serializable or Parcelable.
                Intent intent=new Intent(getActivity(), SurroundingShopsDetailActivity.class);
                intent.putExtra("id",""+dataList.getOrderInfo().get(0).getShop_id());
                intent.putExtra("dataList",dataList);
                startActivity(intent);
            }
        });
        adapter.setmReceivedClickListener(new OrderMwalsLstAdapter.OnReceivedClickListener() {
            @Override
            public void onClickValue(int position, OrderList.ListBean dataList) {
                receivedOrder(dataList.getId());
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // With auto load off, the next page loads only when the user pulls up past the end of the
        // list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在刷新完成时滚动列表显示新的内容
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh is called at once rather than after the response, so the header
                // closes while the request is still running and the loading overlay takes over.
                page_index=1;
                getData(page_index);
                refreshLayout.finishRefresh();
                // Clears any earlier no-more-data state so that load-more works again after a
                // refresh.
                refreshLayout.resetNoMoreData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, the field goes from 1 to 2 and page 2 is
                // requested. If no response has ever succeeded, entity is null and the page stays
                // put. finishLoadMore is called either way, without waiting for the request.
                if (entity!=null) {
                    page_index+=1;
                    getData(page_index);
                }
                refreshLayout.finishLoadMore();
            }
        });

    }
    /**
     * The parameter shadows the field, so callbacks below see the page passed in, not the field.
     * onResume resets the field to 1 before calling getData(1).
     */
    private void getData(int page_index){
        GetNet getNet=new GetNet(getActivity());
        HashMap<String,String> map=new HashMap<>();
        // Status "2" is fixed here; the status field set through setStatus does not take part in
        // the request.
        map.put("status","2");
        map.put("page",String.valueOf(page_index));
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // Content is hidden while loading and shown again in parseData or parseErrorData.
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
                HttpResult results = JSON.parseObject(data, HttpResult.class);
                // Only code 200 is parsed into OrderList. Fastjson reads just the envelope, and
                // Gson then maps the same text to the full list type.
                if (results.getCode()==200) {
                    entity=gson.fromJson(data,OrderList.class);
                    List<OrderList.ListBean> dataList= entity.getList();
                    // Despite its name, isNull is true when the page has at least one order.
                    boolean  isNull=(dataList!=null)&&(dataList.size()>0);
                    if (isNull){
                        Log.i("list长度",""+dataList.size());
                        // The page checked here is the parameter sent with this request, not the
                        // field. Page 1 replaces the adapter's data and later pages go through
                        // refreshData.
                        if (page_index==1){
                            Log.i("setData",""+dataList.size());
                            adapter.setData(dataList);
                        }
                        else {
                            adapter.refreshData(dataList);
                        }
                        llNodata.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }else {
                        // An empty first page swaps the list for the no-data view. An empty later
                        // page just means there is nothing more, so the list stays visible.
                        if (page_index==1){
                            llNodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }else {
                            llNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Non-200 replies keep the current list unchanged and only show the server's
                    // message.
                    ToastUtils.showToast(getActivity(), results.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorMsg) {
                llConent.setVisibility(View.VISIBLE);
                rlLoad.setVisibility(View.GONE);
                indicator.hide();
                // Undoes the load-more step only when it belongs to this request. Example: the
                // field goes to 3, page 3 fails, and the field returns to 2, so the next pull asks
                // for 3 again. If a refresh has meanwhile set the field to 1, the values differ
                // and nothing changes. Page 1 failures never change it.
                if (page_index>1 && OrderInProgressListFragment.this.page_index==page_index) {
                    OrderInProgressListFragment.this.page_index--;
                }
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache_data) {

            }
        });
        // Sent through getRequestJsonData with the status, page and token map.
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=order",map);
    }
    /**
     * Cancels an order by its id. A failure only shows a toast; success shows a confirmation toast
     * and reloads the list from page 1.
     */
    private void deleteOrder(String order_id){
        GetNet getNet=new GetNet(getActivity());
        HashMap<String,String> map=new HashMap<>();
        map.put("order_id",order_id);
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }
            @Override
            public void parseData(String data) {
                Log.i("成功",data);
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                Gson gson=new Gson();
                if (result.getCode()==200){
                    ToastUtils.showToast(getActivity(),"取消订单成功");
                    // Reloads from the first page so the cancelled order's state is shown.
                    page_index=1;
                    getData(page_index);
                }else {
                    ToastUtils.showToast(getActivity(),result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorMsg) {
                // The string is read through getActivity(), so this callback needs the fragment to
                // be attached when the error arrives.
                ToastUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache_data) {

            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=cancel",map);
    }

    /**
     * Asks the server to start payment for an existing order number with an empty coupon_id. The
     * response's wechat field is passed on, together with the row's total price and order number,
     * to PayWayActivity.
     */
    private void createOrder(OrderList.ListBean dataList){
        GetNet net=new GetNet(getActivity());
        HashMap<String,String> map=new HashMap<>();
        map.put("trade_no",dataList.getOrder_no());
        map.put("coupon_id","");
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }
            @Override
            public void parseData(String data) {
                Log.i("成功",data);
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                Gson gson=new Gson();
                if (result.getCode()==200) {
                    // This local entity is separate from the list field, so a payment reply never
                    // changes the paging state.
                    PayIdWechatBean entity =gson.fromJson(data, PayIdWechatBean.class);
                    Intent intent=new Intent(getActivity(), PayWayActivity.class);
                    intent.putExtra("data",entity.getWechat());
                    intent.putExtra("price",""+dataList.getTotal_price());
                    intent.putExtra("sn",dataList.getOrder_no());
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(getActivity(),result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorMsg) {
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache_data) {

            }
        });

        // The token is sent both in the map and appended to the query string of the request
        // address.
        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=active_pay"+"&token="+HCFPreference.getInstance().getToken(getActivity()),map);
    }
    /**
     * Marks an order as received by its id. Unlike the other calls it uses
     * postRequestJsonDataByToken, and a success reloads page 1 with no toast.
     */
    private void receivedOrder(String id){
        GetNet net=new GetNet(getActivity());
        HashMap<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }
            @Override
            public void parseData(String data) {
                Log.i("成功",data);
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                Gson gson=new Gson();
                // Any code other than 200 keeps the current list and shows the server's message.
                if (result.getCode()==200) {
                    // Refreshes from the first page without a toast on success.
                    page_index=1;
                    getData(page_index);
                }else {
                    ToastUtils.showToast(getActivity(),result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorMsg) {
                // As with cancel, a network failure leaves the list and page_index untouched and
                // only shows the generic error string.
                ToastUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache_data) {

            }
        });

        net.postRequestJsonDataByToken("https://shop.example/beer/zhoubianshop/api_v2.php?rec=receiptOrder",map);
    }

}
