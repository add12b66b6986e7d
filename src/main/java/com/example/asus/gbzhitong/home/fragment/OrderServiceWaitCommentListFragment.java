/*
 * Shows the paged list of service orders for the fixed status 3. It uses the same endpoint,
 * adapter and page and empty-view handling as OrderServicePayListFragment, but its row buttons
 * delete an order or start a repeat order instead of cancelling or paying. initView wires the
 * adapter callbacks and the refresh layout. getData fetches a page and fills the adapter, sharing
 * page_index and entity with the lifecycle, refresh and load-more paths. A successful delete
 * reloads from page 1, and a repeat order hands the whole row to ServiceSubmiteOrderActivity.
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
import com.example.asus.gbzhitong.activity.ServiceOrderDetailActivity;
import com.example.asus.gbzhitong.activity.ServiceSubmiteOrderActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceOrderBean;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.adapter.OrderServiceListAdapter;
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

public class OrderServiceWaitCommentListFragment extends MyFragment {
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    private OrderServiceListAdapter adapter;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number of the latest request. It is reset to 1 by onResume, refresh and a confirmed
     * delete, and incremented by load-more before the request is sent.
     */
    int page_index=1;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Assigned only on a code 200 list response; while it is null, load-more just closes the
     * footer.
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
     * Forwarded to the detail screen as strings, where a null becomes the text null.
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
     * Stored and returned, but getData always queries status 3, so setStatus does not change which
     * orders load.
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
        // Builds the adapter used by getData's callback; this must happen before any list response
        // is handled.
        initView();
    }
    @Override
    public void onResume() {
        // Each resume reloads page 1, so the list reflects deletes or new orders made on other
        // screens; the request starts before super.onResume.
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
                // Every extra is sent as a string, built by concatenation.
                intent.putExtra("id", ""+listBean.getId());
                intent.putExtra("longitude",""+longitude);
                intent.putExtra("latitude",""+latitude);
                Logger.e("经纬度33333"+latitude+longitude);
                intent.putExtra("status", ""+listBean.getStatus());
                startActivity(intent);
            }
        });
        // The adapter's cancel button is reused here to delete; the list reloads only after the
        // server confirms.
        adapter.setmOnCancelClickListener(new OrderServiceListAdapter.OnCancelClickListener() {
            @Override
            public void onClickValue(int pos, ServiceOrderBean.OrderBean listBean) {
                //删除订单
                deleteOrder(""+listBean.getId());
            }
        });
        adapter.setmOnAgainClickListener(new OrderServiceListAdapter.OnBuyAgainClickListener() {
            @Override
            public void onClickValue(int pos, ServiceOrderBean.OrderBean listBean) {
                //再来一单
                Intent intent=new Intent(getActivity(),ServiceSubmiteOrderActivity.class);
                // The row object itself goes into the intent, so OrderBean must be Serializable or
                // Parcelable for this putExtra to compile.
                intent.putExtra("listBean",listBean);
                startActivity(intent);
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Auto load-more is off, so a page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page_index=1;
                getData(page_index);
                // The header closes right after the request starts; resetNoMoreData re-enables the
                // footer for a new run of pages.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // No page has loaded successfully yet, so load-more only closes the footer.
                if (entity==null){
                    refreshlayout.finishLoadMore();
                    return;
                }
                // Example: after page 1 loads, page_index becomes 2 and page 2 is requested.
                page_index++;
                getData(page_index);
                refreshlayout.finishLoadMore();
            }
        });

    }

    /**
     * The callback captures page, so each response is applied to the page that was requested.
     */
    private void getData(int page){
        GetNet getNet=new GetNet(getActivity());
        HashMap<String,String> params=new HashMap<String,String>();

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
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
                // fastjson reads the code and message, then Gson maps the same body into
                // ServiceOrderBean.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode()==200){
                    entity=gson.fromJson(data, ServiceOrderBean.class);
                    List<ServiceOrderBean.OrderBean> orderBeans = entity.getOrder();
                    if (orderBeans!=null && orderBeans.size() > 0 ) {
                        Log.i("list长度", ""+orderBeans.size());
                        // Page 1 replaces the adapter data through setData; later pages go to
                        // refreshData.
                        if (page == 1) {
                            Log.i("setData", ""+orderBeans.size());
                            adapter.setData(orderBeans);
                        } else {
                            adapter.refreshData(orderBeans);

                        }
                        llNodata.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page shows the no-data view and hides the refresh layout;
                        // an empty later page keeps the loaded rows visible.
                        if (page == 1) {
                            llNodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            llNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    // A non-200 code shows the server message and leaves entity and the adapter
                    // unchanged.
                    ToastUtils.showToast(getActivity(),httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }

            // Cached responses are ignored.
            @Override
            public void parseCacheData(String data) {

            }
        });
        // The status in the query is the literal 3, not the status field; only page varies between
        // requests.
        getNet.getRequestJsonData("https://api.service.example/beer/zhoubianshop/api_nearby.php?rec=order&status="+"3"+"&page="+String.valueOf(page));
    }


    /**
     * Deletes by order id, sent as order_id (the cancel call uses id), together with the saved
     * token. On 200 it reloads the list from page 1.
     */
    private void deleteOrder(String id) {
        GetNet getNet=new GetNet(getActivity());
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("order_id",id);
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
                // A confirmed delete resets paging and reloads the first page, so the deleted row
                // disappears.
                if (httpResult.getCode()==200){
                    ToastUtils.showToast(getActivity(),"订单删除成功");
                    page_index=1;
                    getData(page_index);
                }else {
                    ToastUtils.showToast(getActivity(),httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String data) {
                // A late response after the fragment has left its activity has no context for the
                // toast, so it returns.
                if (getActivity()==null) return;
                ToastUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        // rec in the URL selects the delete action; order_id and token travel in params.
        getNet.getRequestJsonData("https://api.service.example/beer/zhoubianshop/api_nearby.php?rec=order_remove",params);
    }


    @Override
    protected int getLayout() {
        // The same layout as the pay list, so it must contain every id bound above.
        return R.layout.order_mleas_list_fragment;
    }
}
