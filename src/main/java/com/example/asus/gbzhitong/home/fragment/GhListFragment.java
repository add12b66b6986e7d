/*
 * Lists orders of one status and lets the user confirm receipt of an order. The status lives in
 * type; the parent page sets it and then calls onResume, which sends the token and status to fetch
 * the order list and passes the list to the adapter. Tapping an item sends a receiving request
 * with that order's id. On success the list is fetched again, so it reflects the server's new
 * state. The view is inflated once and rebound on each onCreateView.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.home.adapter.GhOrderLstAdapter;
import com.example.asus.gbzhitong.home.bean.HKOrderBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GhListFragment extends Fragment {

    private GhOrderLstAdapter adapter;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    View mView;
    Unbinder unbinder;
    /**
     * Sent as the "status" parameter; it stays "1" until a caller sets another value.
     */
    private String type = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mView == null) {
            mView = inflater.inflate(R.layout.gh_fragment, null);
        }
        // Binding must run before initView because initView uses the bound recyclerView.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getOrder();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private void initView() {
        List<String> mDatas = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            mDatas.add("item " + i);

        }
        adapter = new GhOrderLstAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//布局管理器
        recyclerView.setAdapter(adapter);//添加适配器
        // The RecyclerView's own size does not depend on its adapter's content.
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list leaves that scrolling to the enclosing layout.
        recyclerView.setNestedScrollingEnabled(false);
        // A tap on any item immediately sends a receiving request for that item's order id.
        adapter.setOnItemClickListener(new GhOrderLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, HKOrderBean.OrderBean value) {
                 receiving(value.getId());

            }
        });

    }
    /**
     * Fetches the orders for the current type; it runs from onResume and again after each
     * successful receiving call.
     */
    private void getOrder() {
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> pm = new HashMap<>();
        // The token is read from preferences on every request, so a new login takes effect on the
        // next fetch.
        pm.put("token", HCFPreference.getInstance().getToken(getActivity()));
        pm.put("status",type);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                // Only code 200 counts as success; any other code shows the server message and
                // leaves the adapter unchanged.
                if (httpResult.getCode() == 200) {
                    HKOrderBean bean = gson.fromJson(data, HKOrderBean.class);
                    List<HKOrderBean.OrderBean> list = bean.getOrder();
                    // The server's list is handed to the adapter as it is, with no null or empty
                    // check here.
                    adapter.setData(list);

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
        getNet.getRequestJsonData("https://api.shop.example/beer/hongkong/api.php?rec=order", pm);
    }
    /**
     * Tells the server that order id has been received, using the same token as the list request.
     */
    private void receiving(String id) {
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> pm = new HashMap<>();
        pm.put("token", HCFPreference.getInstance().getToken(getActivity()));
        pm.put("order_id",id);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }
            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                new Gson();
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {
                   // On success the list is fetched again with the current type, so the updated
                   // order shows its new state.
                   getOrder();
                } else {
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                // Shows the same network error string, read through the host activity's resources.
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        getNet.getRequestJsonData("https://api.shop.example/beer/hongkong/api.php?rec=receiving", pm);
    }
}
