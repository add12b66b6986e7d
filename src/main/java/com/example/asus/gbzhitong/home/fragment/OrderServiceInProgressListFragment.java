/*
 * Shows the user's in-progress service orders in a paged list with pull-to-refresh and pull-up
 * loading, and lets them open an order, phone its contact or confirm receipt. initView wires the
 * adapter callbacks and refresh listeners to getData, which fetches one page and either replaces
 * the list (page 1) or passes it to the adapter's refreshData. page_index and entity are shared
 * state: refresh, onResume and a successful receipt reset the page to 1, while load-more only
 * advances it once a response has been parsed. Calls run through a runtime permission check, and
 * pendingPhoneNumber carries the number across the permission dialog.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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
import java.util.Map;

public class OrderServiceInProgressListFragment extends MyFragment {

    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.ll_conent)
    LinearLayout llConent;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    /**
     * Created in initView and used by every later getData response, so initView has to run before
     * any page is parsed.
     */
    private OrderServiceListAdapter adapter;
    /**
     * One-based page currently shown; getData passes it straight into the request's page
     * parameter.
     */
    int page_index=1;
    private String status;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the
     * call-permission request.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Saved by call before the permission check so the same number can be dialled again once the
     * user answers the dialog.
     */
    private String pendingPhoneNumber;
    /**
     * Last successfully parsed list response; it stays null until one arrives, and load-more does
     * nothing while it is null.
     */
    ServiceOrderBean entity;
    @Override
    protected int getLayout() {
        return R.layout.order_mleas_list_fragment;
    }

    /**
     * Location set by the host through the setters below and forwarded as strings to the order
     * detail screen.
     */
    String longitude,latitude;
    View mView;
    Unbinder unbinder;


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
    protected void requestData() {
        initView();
    }
    @Override
    public void onResume() {
        // Each return to the screen reloads from the first page, so the list is replaced rather
        // than appended to.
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
        List<String> testNames = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            testNames.add("item " + i);
        }
      // A new adapter is attached on each initView call, and getData's callbacks always feed the
      // current one.
      adapter = new OrderServiceListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);//使RecyclerView保持固定的大小,这样会提高RecyclerView的性能
        recyclerView.setNestedScrollingEnabled(false);//使滑动具有平滑效果
        //Item点击监听
        adapter.setOnItemClickListener(new OrderServiceListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int positon, ServiceOrderBean.OrderBean entity) {
                // The extras are built by string concatenation, so an unset longitude or latitude
                // reaches the detail screen as the text "null" rather than as a missing extra.
                Intent intent = new Intent(getActivity(), ServiceOrderDetailActivity.class);
                intent.putExtra("id", "" + entity.getId());
                intent.putExtra("longitude", "" + longitude);
                intent.putExtra("latitude", "" + latitude);
                Logger.e("经纬度33333" + latitude + longitude);
                intent.putExtra("status", "" + entity.getStatus());
                startActivity(intent);
            }
        });
        adapter.setOnCallClickListener(new OrderServiceListAdapter.OnCallClickListener() {
            @Override
            public void onClickValue(int positon, ServiceOrderBean.OrderBean entity) {
                // The phone number comes from the order's nested data object and goes through the
                // permission-checked call flow below.
                call(entity.getData().getPhone());
            }
        });
        adapter.setmReceivedClickListener(new OrderServiceListAdapter.OnReceivedClickListener() {
            @Override
            public void onClickValue(int positon, ServiceOrderBean.OrderBean entity) {
                // Confirms receipt of this order; on success receivedOrder reloads the list from
                // page 1.
                receivedOrder(""+entity.getId());
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));//下拉刷新
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));//上拉加载更多
        // With auto load-more off, the next page is fetched only when the user actively pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//设置是否在加载更多完成后滚动内容显示新数据
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A pull-down always returns to page 1 so the result replaces the adapter's
                // contents.
                page_index=1;
                //加载数据
               getData(page_index);
                // The header is closed right away, without waiting for the network reply;
                // getData's own loading view covers the wait.
                refreshLayout.finishRefresh();
                // Clears any no-more-data state on the footer so loading further pages is possible
                // again after a refresh.
                refreshLayout.resetNoMoreData();
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page only advances after at least one successful response. It advances even
                // if the last page came back empty: after page 2 returns nothing, page_index stays
                // 2 and the next pull asks for page 3.
                if (entity != null) {
                    page_index = page_index + 1;
                    getData(page_index);
                }
                refreshLayout.finishLoadMore();
            }

        });
    }

    /**
     * 获取订单列表
     *
     */
    private void getData(int page) {
        // A fresh request object and listener are used per call; the listener captures page so it
        // knows whether to replace or extend the list.
        GetNet getNet = new GetNet(getActivity());
        Map<String, String> map = new HashMap<>();
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // Content is hidden and the spinner shown until parseData swaps them back.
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
                //将返回的数据转化为HttpResult类
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                int code = httpResult.getCode();
                if (code == 200) {
                    entity = gson.fromJson(result, ServiceOrderBean.class);
                     List<ServiceOrderBean.OrderBean> list  = entity.getOrder();
                    if (list != null && list.size() > 0) {
                        Log.i("list长度", "" + list.size());
                        // Page 1 replaces the adapter's data with setData; later pages go to
                        // refreshData.
                        if (page == 1) {
                            Log.i("setData", "" + list.size());
                          adapter.setData(list);
                        } else {
                          adapter.refreshData(list);
                        }
                        llNodata.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page shows the no-data view in place of the list; an
                        // empty later page keeps the rows already shown.
                        if (page == 1) {
                            llNodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            llNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Any code other than 200 shows the server's message and leaves the list and
                    // entity as they were.
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                // Transport or parse failures show a generic network-error string.
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache) {

            }
        });
        // The query carries a fixed status value and the requested page number; no form map is
        // sent with it.
        getNet.getRequestJsonData("https://service.example/beer/zhoubianshop/api_nearby.php?rec=order&status=2&page=" + String.valueOf(page));
    }

    //取消订单
    private void deleteOrder(String id) {
        GetNet getNet = new GetNet(getActivity());
        Map<String, String> map = new HashMap<>();
        // The server identifies the order by order_id and the user by the stored token.
        map.put("order_id", id);
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                //将返回的数据转化为HttpResult类
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                int code = httpResult.getCode();
                // On success the current page_index is fetched again; for example, at page 3 only
                // page 3 is requested and passed to refreshData.
                if (code == 200) {
                    ToastUtils.showToast(getActivity(), "取消订单成功");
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
            public void parseCacheData(String cache) {

            }
        });
        getNet.getRequestJsonData("https://service.example/beer/zhoubianshop/api_v2.php?rec=cancel", map);
    }

    //下单
    private void createOrder(ServiceOrderBean.OrderBean entity) {
        GetNet getNet = new GetNet(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("trade_no",entity.getTradeNo());
        // An empty coupon id is sent, so payment starts with no coupon applied.
        map.put("coupon_id", "");
        // The token goes both in the form map and in the URL query string.
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                //将返回的数据转化为HttpResult类
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                int code = httpResult.getCode();
                if (code == 200) {
                    // The success body is mapped onto PayIdWechatBean, and its wechat payload is
                    // handed to the payment screen.
                    PayIdWechatBean payBean = gson.fromJson(result, PayIdWechatBean.class);
                    Intent intent = new Intent(getActivity(), PayWayActivity.class);
                    intent.putExtra("data", payBean.getWechat());
                    // Price and trade number come from the order the user chose, not from the
                    // server reply.
                    intent.putExtra("price", ""+entity.getPrice());
                    intent.putExtra("sn", entity.getTradeNo());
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
            public void parseCacheData(String cache) {

            }
        });
        getNet.getRequestJsonData("https://service.example/beer/zhoubianshop/api_v2.php?rec=active_pay&token=" + HCFPreference.getInstance().getToken(getActivity()), map);
    }
    //接收订单
    private void receivedOrder(String id) {
        GetNet getNet = new GetNet(getActivity());
        Map<String, String> map = new HashMap<>();
        // Receipt is keyed by the order's id plus the user's token.
        map.put("id", id);
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                //将返回的数据转化为HttpResult类
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                int code = httpResult.getCode();
                if (code == 200) {
                    // On success the list is reloaded from page 1, so the received order's new state
                    // is shown.
                    page_index = 1;
                    getData(page_index);
                } else {
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                // The fragment may already be detached when the error arrives; without this check
                // getActivity() would be null and getResources() would throw.
                if (getActivity() == null) return;
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache) {

            }
        });
        // Unlike the other requests, this one is posted through the token-aware POST method.
        getNet.postRequestJsonDataByToken("https://service.example/beer/zhoubianshop/api_nearby.php?rec=order_receipt", map);
    }
    public void call(String phoneNumber) {
        // Saved first so that onRequestPermissionsResult can retry with the same number after the
        // dialog.
        pendingPhoneNumber = phoneNumber;
        // If the permission is missing, the dial is deferred: the request is shown and the dialler
        // is opened later from onRequestPermissionsResult.
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialler with the number filled in and does not place the call
            // by itself.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }

    }

    /**
     * 检测权限是否开启
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only if the permission is already granted. Otherwise it starts the system
        // request with the given code and returns false, and the result arrives in
        // onRequestPermissionsResult.
        boolean result = true;
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), permission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
            result = false;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // Only an explicit denial of the first permission shows the hint. An empty result
                // array, which Android uses when the dialog is interrupted, falls through to
                // another call attempt.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    // call re-checks the permission, so it dials if access was granted and
                    // requests it again if not.
                    call(pendingPhoneNumber);
                }
                break;
        }
    }

}
