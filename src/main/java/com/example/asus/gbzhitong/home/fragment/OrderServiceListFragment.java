/*
 * Shows the service orders for one status as a paged list, and lets the user act on each order:
 * open its detail, dial its contact, cancel it, pay for it, order it again or confirm receipt.
 * init wires the adapter's click callbacks and the pull-down and pull-up handlers. onResume, a
 * pull-down, and a successful cancel or receipt each reset page_index to 1 and call getData, whose
 * response replaces the adapter's data. A pull-up increments page_index and appends the next page
 * instead. Status and coordinates come only from the setters: getData puts status into its query
 * and the item click forwards the coordinates. Dialing waits on a runtime permission check, with
 * the number held in pendingPhoneNO until the permission callback runs.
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
import com.example.asus.gbzhitong.activity.ServiceSubmiteOrderActivity;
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

public class OrderServiceListFragment extends MyFragment {

    @BindView(R.id.recycle)
    RecyclerView recyclerView;

    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_conent)
    LinearLayout llConent;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;

    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;

    /**
     * Page number shared by onResume, the refresh and load-more handlers, and the reloads after
     * cancel or receipt. It starts at 1, and every path that reloads from the top sets it back to
     * 1.
     */
    int page_index=1;

    private OrderServiceListAdapter adapter;

    /**
     * Holds the last response whose code was 200. It stays null until then, which is what the
     * load-more handler checks before requesting later pages.
     */
    ServiceOrderBean entity;

    View mView;

    Unbinder unbinder;


    private String status;
    /**
     * Not used for the list request; the item click only passes them on to the detail screen.
     */
    String latitude, longitude;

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

    /**
     * Read by getData on every request, so it should be set before the fragment resumes. If it is
     * never set, string concatenation puts the text null into the query.
     */
    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    protected int getLayout() {
        return R.layout.order_mleas_list_fragment;
    }

    @Override
    protected void initView() {
        // Only wires views and listeners; the first request comes from onResume.
        init();



    }





    /**
     * Left empty because the list is loaded in onResume, which also covers returning from the
     * detail or payment screens.
     */
    @Override
    protected void requestData() {

    }


    @Override
    public void onResume() {
        // Resets paging so each resume reloads page 1 and replaces whatever was shown.
        page_index = 1;
        getData(page_index);
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    private void init() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add("item " + i);
        }
        adapter = new OrderServiceListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Each extra is concatenated with an empty string, so a null coordinate reaches the detail
        // screen as the text null rather than as a missing extra.
        adapter.setOnItemClickListener(new OrderServiceListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, ServiceOrderBean.OrderBean order_name) {
                Intent intent = new Intent(getActivity(), ServiceOrderDetailActivity.class);
                intent.putExtra("id",""+ order_name.getId());
                intent.putExtra("longitude",""+longitude);
                intent.putExtra("latitude",""+latitude);
                Logger.e("经纬度33333"+latitude+longitude);
                intent.putExtra("status",""+ order_name.getStatus());
                startActivity(intent);
            }

        });

        adapter.setOnCallClickListener(new OrderServiceListAdapter.OnCallClickListener() {
            @Override
            public void onClickValue(int position, ServiceOrderBean.OrderBean order_name) {
                // Dials the contact phone stored in the order's data; permission handling is
                // inside call.
                call(order_name.getData().getPhone());
            }
        });

        adapter.setmOnCancelClickListener(new OrderServiceListAdapter.OnCancelClickListener() {
            @Override
            public void onClickValue(int position, ServiceOrderBean.OrderBean order_name) {
               cancelOrder(""+order_name.getId());

            }
        });

        adapter.setmOnPayClickListener(new OrderServiceListAdapter.OnPayClickListener() {
            @Override
            public void onClickValue(int position, ServiceOrderBean.OrderBean order_name) {
                createOrder(order_name);
            }
        });

        adapter.setmOnAgainClickListener(new OrderServiceListAdapter.OnBuyAgainClickListener() {
            @Override
            public void onClickValue(int position, ServiceOrderBean.OrderBean order_name) {
                Intent intent=new Intent(getActivity(), ServiceSubmiteOrderActivity.class);
                // Passes the whole OrderBean as one extra, which compiles only because the bean is
                // Serializable or Parcelable.
                intent.putExtra("listBean",order_name);
                startActivity(intent);
            }
        });

        adapter.setmReceivedClickListener(new OrderServiceListAdapter.OnReceivedClickListener() {
            @Override
            public void onClickValue(int position, ServiceOrderBean.OrderBean order_name) {
                receivedOrder(""+order_name.getId());
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Later pages are fetched only on an explicit pull-up, never by scrolling to the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page_index =1;
                getData(page_index);
                // The refresh indicator is closed right away, without waiting for getData's
                // response, and the no-more-data state is cleared for the fresh list.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Later pages are requested only after a first response with code 200 has set
                // entity, so pulling up before that only closes the footer.
                if (entity!=null){
                    page_index ++;
                    getData(page_index);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * The parameter shadows the field, and the callbacks below read the parameter. Each response
     * is therefore judged by the page it was requested for, even if the field has moved on since.
     */
    private void getData(int  page_index) {
        GetNet mGetNet = new GetNet(getActivity());
        Map<String, String> mHashMap = new HashMap<String, String>();
        mGetNet.setRequestListener(new GetNet.RequestListener() {

            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // Hides the content behind the loading indicator until parseData swaps them back.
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
                // Parses only the common envelope first to read code and message; the full
                // ServiceOrderBean is parsed with Gson only when code is 200.
                HttpResult bean = JSON.parseObject(result, HttpResult.class);
                if (bean.getCode() == 200) {
                    entity = gson.fromJson(result,ServiceOrderBean.class);
                    List<ServiceOrderBean.OrderBean> list =entity.getOrder();
                    boolean isNotNull = list != null;
                    boolean isNotEmpty = isNotNull && list.size() > 0;
                    // isNotEmpty already implies isNotNull, so this branch runs exactly when the
                    // page has at least one order.
                    if (isNotNull & isNotEmpty) {
                        Log.i("list长度",""+list.size());
                        // Example: after the first load, one pull-up makes page_index 2. The
                        // request carries page=2, this check fails, and refreshData appends those
                        // orders below the first page.
                        if (page_index == 1) {
                            Log.i("setData",""+list.size());
                            adapter.setData(list);
                        }else {
                            adapter.refreshData(list);
                        }
                        llNodata.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }else {
                        // An empty first page shows the no-data panel and hides the refresh
                        // layout. An empty later page keeps the current list visible and adds
                        // nothing.
                        if (page_index == 1) {
                            llNodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }else {
                            llNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // On a non-200 code, only the server's message is shown and the adapter keeps
                    // its current data.
                    ToastUtils.showToast(getActivity(), bean.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }
            @Override
            public void parseCacheData(String result) {

            }
        });
        // Sends a GET with status and page in the query string; the map built above is not passed.
        mGetNet.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_nearby.php?rec=order&status=" + getStatus()+"&page=" + String.valueOf(page_index));

    }


    /**
     * 取消订单
     */
    private void cancelOrder(String sn) {
        // Sends the order id with the stored login token as the request parameters.
        GetNet mGetNet = new GetNet(getActivity());
        Map<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", sn);
        mHashMap.put("token", HCFPreference.getInstance().getToken(getActivity()));
        mGetNet.setRequestListener(new GetNet.RequestListener() {

            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult bean = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                if (bean.getCode() == 200) {
                    ToastUtils.showToast(getActivity(), "取消订单成功");
                    // Reloads from page 1, so the response replaces the list through setData.
                    page_index = 1;
                    getData(page_index);
                } else {
                    ToastUtils.showToast(getActivity(), bean.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                // Returns early once the fragment has no activity, because building the toast text
                // needs one.
                if (getActivity() == null) return;
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {
            }
        });
        mGetNet.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_nearby.php?rec=order_cancel", mHashMap);
    }



    /**
     * 确认收货
     */
    private void receivedOrder(String sn) {
        // Confirms receipt of one order. Unlike cancel, it goes through
        // postRequestJsonDataByToken, and on success it reloads page 1 without a toast.
        GetNet mGetNet = new GetNet(getActivity());
        Map<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", sn);
        mHashMap.put("token", HCFPreference.getInstance().getToken(getActivity()));
        mGetNet.setRequestListener(new GetNet.RequestListener() {

            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult bean = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                // A successful receipt reloads from page 1, so the order's new status is taken
                // from the server.
                if (bean.getCode() == 200) {
                    page_index = 1;
                    getData(page_index);
                } else {
                   ToastUtils.showToast(getActivity(), bean.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                if (getActivity() == null) return;
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {
            }
        });
        mGetNet.postRequestJsonDataByToken("https://api.shop.example/beer/zhoubianshop/api_nearby.php?rec=order_receipt", mHashMap);
    }




    /**
     * 生成订单立即付款
     */
    private void createOrder(ServiceOrderBean.OrderBean orderBean) {

            GetNet mGetNet = new GetNet(getActivity());
            Map<String, String> mHashMap = new HashMap<String, String>();
            // The order is identified by its trade number, not its id, and no coupon is applied.
            mHashMap.put("trade_no", orderBean.getTradeNo());
            mHashMap.put("coupon_id", "");
            mHashMap.put("token", HCFPreference.getInstance().getToken(getActivity()));
            mGetNet.setRequestListener(new GetNet.RequestListener() {

                @Override
                public void startLoading() {
                    Logger.e("开始请求");
                }

                @Override
                public void parseData(String result) {
                    Log.i("成功", result);
                    HttpResult bean = JSON.parseObject(result, HttpResult.class);
                    Gson gson = new Gson();
                    if (bean.getCode() == 200) {
                        // The full response is parsed again into PayIdWechatBean so that its
                        // wechat data can be handed to the payment screen.
                        PayIdWechatBean bean2 = gson.fromJson(result, PayIdWechatBean.class);
                        Intent intent = new Intent(getActivity(), PayWayActivity.class);
                        intent.putExtra("data", bean2.getWechat());
                        intent.putExtra("price", ""+orderBean.getPrice());
                        intent.putExtra("sn", orderBean.getTradeNo());
                        // Sent as the fixed string "6" on every payment started from this list.
                        intent.putExtra("extData", "6");
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getActivity(), bean.getMessage());
                    }
                }

                @Override
                public void parseErrorData(String result) {
                    ToastUtils.showToast(getActivity(), getString(R.string.net_error));
                }

                @Override
                public void parseCacheData(String result) {
                }
            });
            String token = HCFPreference.getInstance().getToken(getActivity());
            // The token is sent both in the query string and in the parameter map.
            mGetNet.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_nearby.php?rec=active_pay&token=" + token, mHashMap);


    }



    public void call(String phoneNO) {
        // Stored before the permission check so that onRequestPermissionsResult can redial the
        // same number once the user answers.
        pendingPhoneNO = phoneNO;
        // Starts the dialer only when the permission is already granted. Otherwise
        // checkReadPermission raises the request and the dial happens from the callback.
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in, rather than placing the call
            // directly.
            intent.setAction(Intent.ACTION_DIAL);
            String uri = "tel:" + phoneNO;
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        }
    }

    /**
     * 检查并请求运行时权限
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted. A false result means a request
        // was just raised and the caller must wait for the callback.
        boolean flag = true;
        int checkPermission = ContextCompat.checkSelfPermission(getActivity(), permission);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            // The fragment's own request, so the result comes to onRequestPermissionsResult below.
            requestPermissions(new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    // 请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // A denial shows a toast and drops the pending number. If the permissions array is
                // empty, the else branch runs and call checks the permission again, raising a new
                // request if it is still not granted.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    // 权限被用户拒绝了
                    Toast.makeText(getActivity(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    // 权限被用户同意,立即调用方法
                    call(pendingPhoneNO);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Request code that sends the permission result to the CALL_PHONE case above.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * Number waiting for the permission result; it is overwritten on every call.
     */
    private String pendingPhoneNO;

}
