/*
 * Lists the orders of one status, fetched from the server each time the fragment resumes, and
 * opens a detail screen when an order is tapped. The status has to be set through setStatus before
 * the fragment resumes, because getData sends it as a request parameter next to the saved token.
 * Each response is read twice: once as a generic result to check its code, then, on code 200, as
 * the order list that replaces the adapter's data.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.MoveOrderDetailActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.home.adapter.MoveOrderAdapter;
import com.example.asus.gbzhitong.home.bean.MoveOrder;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoveOrderListFragment extends Fragment{


    Unbinder unbinder;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    private MoveOrderAdapter adapter;
    /**
     * Sent unchanged as the status parameter of every request, and null if setStatus was never
     * called.
     */
    private String status;
    List<MoveOrder.OrderBean>list;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    View mView ;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view cycles, but the bindings are made again each time
        // because onDestroyView unbinds them.
        if (mView == null) {
            mView = inflater.inflate(R.layout.order_list_fragment, null);
        }
        unbinder = ButterKnife.bind(this,mView);
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again whenever the fragment comes back
        // to the foreground.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        List<Object> dataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            dataList.add("item " + i);

        }
        adapter = new MoveOrderAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new MoveOrderAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int i, MoveOrder.OrderBean entity) {
                // The tapped order's id is passed under the order_id extra.
                startActivity(new Intent(getActivity(), MoveOrderDetailActivity.class).putExtra("order_id",entity.getId()));

            }
        });
    }
    public void getData() {
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap();
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        map.put("status", status);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult httpResult;
                // fastjson reads the body only for its code and message; Gson then parses the same
                // string into MoveOrder when the code is 200.
                httpResult = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                if (httpResult.getCode() == 200) {
                    MoveOrder orderList = gson.fromJson(result, MoveOrder.class);
                    list = orderList.getOrder();
                    // The new list replaces whatever the adapter showed; any other code leaves the
                    // list as it was and toasts the server's message.
                    adapter.setData(list);
                } else {
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                // A network failure shows a generic message and keeps the current list.
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }

            // Cached responses are ignored, so only live responses update the list.
            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        getNet.getRequestJsonData("https://api.example/beer/banjia/api.php/?rec=order", map);
    }
}
