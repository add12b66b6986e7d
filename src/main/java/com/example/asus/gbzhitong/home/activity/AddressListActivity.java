/*
 * Shows the user's saved delivery addresses and returns a tapped address to the calling screen.
 * The list is fetched from the user_address endpoint with the stored token each time the screen
 * resumes. Each successful response replaces list and rebuilds the adapter through init(), so the
 * first init() from initView binds an adapter built with a null list until the response arrives. A
 * tapped address goes back as the 'data' extra with result code 200. The back button also uses
 * result code 200 but carries a 'type' extra of 0 instead, so a caller must check which extra is
 * present.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.AddressBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.MyAddressListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表界面
 */
public class AddressListActivity extends BaseActivity
{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the addresses from the last successful response; it is null until then and is
     * reassigned, not merged, on each reload.
     */
    List<AddressBean.ListBean> list;
    MyAddressListAdapter adapter;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView(){
        init();
    }

    /**
     * Builds a new adapter from the current list and attaches it, replacing any earlier adapter.
     * It runs once at view setup and again after each load, and a changed list only reaches the
     * screen through this call.
     */
    private void init(){
        List<String> stringList=new ArrayList<>();
        for (int i=0;i<5;i++) {
            stringList.add("item "+i);
        }
        adapter=new MyAddressListAdapter(this,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The callback's second argument is not read; a tap on any item returns that item.
        adapter.setOnItemClickListener(new MyAddressListAdapter.OnItemClickListener(){
            @Override
            public void clickListener(AddressBean.ListBean listBean, int delete){
                // Reuses the launching intent as the result, so the caller gets back its own
                // extras plus the chosen address.
                Intent intent=getIntent();
                intent.putExtra("data",listBean);
                setResult(200,intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Fetching here rather than in initView makes an address added in AddAddresssActivity
        // appear when the user returns to this screen.
        getData();
    }

    @OnClick({R.id.iv_back, R.id.ll_add_address})
    public void onViewClicked(View view){
        switch(view.getId()){
            case R.id.iv_back:
                Intent intent=getIntent();
                intent.putExtra("type",0);
                setResult(200,intent);
                finish();
                break;
            case R.id.ll_add_address:
                // Started without expecting a result; the new address reaches this list only
                // through the reload in onResume.
                startActivity(new Intent(this,AddAddresssActivity.class));
                break;
        }
    }

    private void getData(){
        GetNet getNet=new GetNet(this);
        getNet.setRequestListener(new GetNet.RequestListener(){
            @Override
            public void startLoading(){
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String response){
                Log.i("成功",response);
                Gson gson=new Gson();
                // Parses the envelope first to read code. Only code 200 parses the same text again
                // as AddressBean; any other code keeps the old list and shows nothing.
                HttpData baseRespons=gson.fromJson(response,HttpData.class);
                if(baseRespons.getCode()==200){
                    AddressBean addressBean=gson.fromJson(response,AddressBean.class);
                    list=addressBean.getList();
                    init();
                }
            }

            @Override
            public void parseErrorData(String resultDesc){
                ToastUtils.showToast(AddressListActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData){
            }
        });
        // The token is read from HCFPreference on every call and appended as a query parameter.
        String url="https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=user_address&token="+ HCFPreference.getInstance().getToken(this);

        getNet.getRequestJsonData(url);
    }
}
