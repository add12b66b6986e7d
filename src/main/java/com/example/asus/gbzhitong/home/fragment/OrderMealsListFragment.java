/*
 * Shows a paged list of the user's meal orders for one status and lets the user open, cancel, pay
 * for or reorder each one. Each resume and each pull-to-refresh reset page_index to 1 and call
 * getData, which sends status, page and token, then hands page 1 to the adapter's setData and
 * later pages to refreshData. Load-more raises page_index only after a successful response has set
 * entity. The cancel and pay buttons call deleteOrder and createOrder; a successful cancel reloads
 * page 1 and a successful pay request opens the payment screen. getData reads status and the item
 * click forwards the coordinates, so the setters need to be called before the list loads.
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

public class OrderMealsListFragment extends MyFragment {

    private OrderMwalsLstAdapter adapter;
    /**
     * Page last asked for, starting at 1; load-more raises it before the request and
     * parseErrorData lowers it again if that page fails.
     */
    int page_index=1;
    /**
     * Body of the last response whose code was 200; it stays null until then, which keeps
     * load-more from moving past page 1, and it is never cleared afterwards.
     */
    OrderList entity;
    /**
     * Sent as the status filter of every list request; without a setStatus call the map gets a
     * null status value.
     */
    private String status;
    /**
     * Only forwarded to the order detail screen.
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



    @BindView(R.id.recycle) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh) SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_load) RelativeLayout rlLoad;
    @BindView(R.id.ll_nodata) LinearLayout llNodata;
    @BindView(R.id.ll_conent) LinearLayout llConent;
    @BindView(R.id.indicator) AVLoadingIndicatorView indicator;

    Unbinder unbinder;
    @Override
    protected int getLayout() {
        return R.layout.order_mleas_list_fragment;
    }

    @Override
    protected void initView() {
        init();

    }

    @Override
    protected void requestData() {
    }




    View mView;



    @Override
    public void onResume() {
        // Runs on every resume, including the return from the detail, payment and shop screens
        // this fragment opens, so the list is reloaded from page 1 each time.
        page_index = 1;
        getData(1);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init() {
        //模拟数据
        List<String> listdata = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            listdata.add("item " + i);
        }
        adapter = new OrderMwalsLstAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new OrderMwalsLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, OrderList.ListBean data) {
                // Status "1" orders open the detail screen with the order's own id plus the shop
                // id of the first order line; other statuses pass the first order line's id as
                // "id" and no shop id. Both branches read getOrderInfo().get(0), so each listed
                // order needs at least one order line, and getStatus must not be null since equals
                // is called on it.
                if (data.getStatus().equals("1")) {
                    Intent intent = new Intent(getActivity(), ShopOrderDetailActivity.class);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("shop_id", data.getOrderInfo().get(0).getShop_id());
                    // The ""+ concatenation turns a null coordinate into the string "null" instead
                    // of a null extra.
                    intent.putExtra("longitude", ""+longitude);
                    intent.putExtra("latitude", ""+latitude);
                    Logger.e("经纬度33333"+latitude+longitude);
                    intent.putExtra("status", data.getStatus());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), ShopOrderDetailActivity.class);
                    intent.putExtra("id", data.getOrderInfo().get(0).getId());
                    intent.putExtra("longitude", ""+longitude);
                    intent.putExtra("latitude", ""+latitude);
                    intent.putExtra("status", data.getStatus());
                    Logger.e("经纬度33333"+latitude+longitude);
                    startActivity(intent);
                }

            }
        });
        adapter.setmOnCancelClickListener(new OrderMwalsLstAdapter.OnCancelClickListener() {
            @Override
            public void onClickValue(int p, OrderList.ListBean data) {
                // The cancel request goes out at once with this order's id; the list is refreshed
                // only when the server answers with code 200.
                deleteOrder(data.getId());
            }
        });

        adapter.setmOnPayClickListener(new OrderMwalsLstAdapter.OnPayClickListener() {
            @Override
            public void onClickValue(int p, OrderList.ListBean data) {
                // Starts the pay flow for this order; the list itself is not changed here.
                createOrder(data);
            }
        });
        adapter.setmOnAgainClickListener(new OrderMwalsLstAdapter.OnBuyAgainClickListener() {
            @Override
            public void onClickValue(int p, OrderList.ListBean data) {
                Intent intent = new Intent(getActivity(), SurroundingShopsDetailActivity.class);
                // The first order line's shop id picks the shop, and the whole order item is
                // passed as dataList, which putExtra only accepts if ListBean is Serializable or
                // Parcelable.
                intent.putExtra("id", "" + data.getOrderInfo().get(0).getShop_id());
                intent.putExtra("dataList",data);
                startActivity(intent);
            }
        });

        //SmartRefresh

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载功能
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page_index=1;
                getData( page_index);
                // finishRefresh and resetNoMoreData run right after getData returns, not from its
                // callbacks, so the header closes without waiting for the response and any earlier
                // no-more-data state is cleared.
                OrderMealsListFragment.this.refreshLayout.finishRefresh();
                OrderMealsListFragment.this.refreshLayout.resetNoMoreData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                if (entity != null) {
                    // Example: once page 1 has loaded, entity is set, so the first load-more asks
                    // for page 2; if nothing has loaded yet the page stays at 1 and the footer
                    // just closes.
                    page_index++;
                    getData( page_index);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
    /**
     * The parameter shadows the field, so the callbacks below see the page this call requested
     * even if the field changes before the response arrives.
     */
    private void getData(int page_index) {
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("status", getStatus());
        params.put("page", String.valueOf(page_index));
        params.put("token", HCFPreference.getInstance().getToken(getActivity()));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // The content is hidden behind the loading indicator until parseData or
                // parseErrorData swaps them back.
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
                // The body is read twice: with fastjson into HttpResult for the code and message,
                // then with Gson into OrderList only when the code is 200.
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode()==200){
                    entity = gson.fromJson(result, OrderList.class);
                    List<OrderList.ListBean> list = entity.getList();
                    // A null list and an empty list are both treated as no data.
                    boolean success = list != null && list.size() > 0;
                    if (success) {
                        Log.i("list长度", "" + list.size());
                        // Page 1 replaces the adapter contents through setData; every later page
                        // goes to refreshData.
                        if (page_index == 1) {
                            Log.i("setData",""+list.size());
                            adapter.setData(list);
                        } else {
                            adapter.refreshData(list);
                        }
                        llNodata.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page shows the no-data view and hides the list; an empty
                        // later page only means the end was reached, so the rows already shown
                        // stay visible.
                        if (page_index == 1) {
                            llNodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            llNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    // A non-200 code leaves the adapter, entity and page_index as they were and
                    // only shows the server's message.
                    ToastUtils.showToast(getActivity(),httpResult.getMessage());
                }
            }

            @Override
            public void parseCacheData(String resultdata) {
            }

            @Override
            public void parseErrorData(String result) {
                llConent.setVisibility(View.VISIBLE);
                rlLoad.setVisibility(View.GONE);
                indicator.hide();
                // Rolls the field back only when this call was a load-more and no newer request
                // has changed the field meanwhile. Example: field is 3, page 3 fails, field
                // becomes 2, so the next load-more asks for page 3 again; if a refresh had already
                // reset the field to 1, it is left alone.
                if (page_index > 1 && OrderMealsListFragment.this.page_index == page_index) {
                    OrderMealsListFragment.this.page_index--;
                }
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=order", params);
    }

    private void deleteOrder(String id) {
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", id);
        params.put("token", HCFPreference.getInstance().getToken(getActivity()));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                Gson gson =new Gson();
                if (httpResult.getCode()==200){
                    ToastUtils.showToast(getActivity(),"取消订单成功");
                    // Reloads from page 1, so the list is replaced and the cancelled order shows
                    // its new status.
                    page_index = 1;
                    // Calling getData here also shows the loading indicator again while the first
                    // page is fetched.
                    getData(page_index);
                }else {
                    ToastUtils.showToast(getActivity(),httpResult.getMessage());
                }
            }

            @Override
            public void parseCacheData(String resultdata) {
            }

            @Override
            public void parseErrorData(String result) {
                // A failed cancel only shows the network error; the list is not reloaded.
                ToastUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.net_error));
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=cancel", params);
    }

    private void createOrder(OrderList.ListBean data) {
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> params = new HashMap<>();
        // The order number is sent as trade_no and coupon_id is sent empty.
        params.put("trade_no", data.getOrder_no());
        params.put("coupon_id", "");
        params.put("token", HCFPreference.getInstance().getToken(getActivity()));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                Gson gson =new Gson();
                if (httpResult.getCode()==200){
                    // On code 200 the response is read as PayIdWechatBean, and its wechat payload,
                    // together with the order's total price and order number, is handed to the
                    // payment screen.
                    PayIdWechatBean wechatBean = gson.fromJson(result, PayIdWechatBean.class);
                    Intent intent = new Intent(getActivity(), PayWayActivity.class);
                    intent.putExtra("data", wechatBean.getWechat());
                    intent.putExtra("price", ""+data.getTotal_price());
                    intent.putExtra("sn", data.getOrder_no());
                    startActivity(intent);
                }else {
                    // A non-200 answer stays on this screen and shows the server's message.
                    ToastUtils.showToast(getActivity(),httpResult.getMessage());
                }

            }

            @Override
            public void parseCacheData(String resultdata) {
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }
        });
        // The token is sent both in the query string and in the params map.
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=active_pay&token="+HCFPreference.getInstance().getToken(getActivity()), params);
    }

}
