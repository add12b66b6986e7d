/*
 * Lists the user's repair orders under three status tabs and opens the apply and detail screens.
 * initView highlights the first tab, sets status to "1" and prepares the list. onResume then calls
 * getData, so orders for the current status are fetched on first show and again whenever the user
 * comes back, for example from a new application or an order's details. Switching tabs updates the
 * shared status and position fields before refetching.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.RepairBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.RepairOrderLstAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * describe: 維修页面
 */
public class HomeRepairActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.main_activity_bar1)
    RadioButton btn_fg_1;
    @BindView(R.id.main_activity_bar2)
    RadioButton btn_fg_2;
    @BindView(R.id.main_activity_bar3)
    RadioButton btn_fg_3;
    @BindView(R.id.main_activity_bars)
    public RadioGroup mainActivityBars;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    RepairOrderLstAdapter adapter;

    /**
     * Status value posted with each request: "1", "2" or "3" for the first, second and third tab.
     */
    private String  status;
    /**
     * Index of the highlighted tab, 0 to 2. It starts at 0 to match the first tab that initView
     * highlights, and lets onCheckedChanged ignore a tab that is already selected.
     */
    private int position=0;
    @BindView(R.id.tv_immedi_appointment)
    TextView tvImmediAppointment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_repair;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        mainActivityBars.setOnCheckedChangeListener(this);
        btn_fg_1.setBackground(getResources().getDrawable(R.drawable.select_repair_bg));
        btn_fg_2.setBackground(null);
        btn_fg_3.setBackground(null);
        status = "1";
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than only in initView keeps the list current after returning from
        // another screen.
        getData();
    }

    @OnClick({R.id.iv_back, R.id.ll_apply,R.id.tv_immedi_appointment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_apply:
            // The apply row and the appointment text both open the same application screen.
            case R.id.tv_immedi_appointment:
                startActivity(new Intent(HomeRepairActivity.this,RepairApplyActivity.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: with tab one selected, checking tab three sets position to 2, highlights only
        // that tab, sets status to "3" and fetches. Checking tab three again returns early, so no
        // second request is sent.
        switch (checkedId) {
            case R.id.main_activity_bar1:
                if(position==0){
                    return;
                }
                position=0;
                btn_fg_1.setBackground(getResources().getDrawable(R.drawable.select_repair_bg));
                btn_fg_2.setBackground(null);
                btn_fg_3.setBackground(null);
                status = "1";
                getData();
                break;
            case R.id.main_activity_bar2:
                if(position==1){
                    return;
                }
                position=1;
                btn_fg_2.setBackground(getResources().getDrawable(R.drawable.select_repair_bg));
                btn_fg_1.setBackground(null);
                btn_fg_3.setBackground(null);
                status = "2";
                getData();
                break;
            case R.id.main_activity_bar3:
                if(position==2){
                    return;
                }
                position=2;
                btn_fg_3.setBackground(getResources().getDrawable(R.drawable.select_repair_bg));
                btn_fg_2.setBackground(null);
                btn_fg_1.setBackground(null);
                status = "3";
                getData();
                break;
        }
    }


    private void initListView() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add("item " + i);
        }
        adapter = new RepairOrderLstAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Opens the tapped order's detail screen, passing its id under the "id" extra.
        adapter.setOnItemClickListener(new RepairOrderLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, RepairBean.ListBean bean) {
                Intent intent = new Intent(HomeRepairActivity.this,RepairDetailActivity.class);
                intent.putExtra("id",bean.getId());
                startActivity(intent);
            }
        });
    }


    /**
     * Posts the stored token and the current tab's status. A 200 reply replaces whatever the
     * adapter showed, so switching tabs swaps the list.
     */
    private void  getData() {
        GetNet getNet =  new GetNet(this);
        HashMap<String,String> map = new HashMap<>();
        map.put("token", HCFPreference.getInstance().getToken(this));
        map.put("status", status);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功",data);
                Gson gson = new Gson();
                // The reply is read twice: fastjson for the code and message envelope, then Gson
                // for the order list once the code is 200.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                //请求成功
                if (httpResult.getCode()==200){
                    RepairBean bean = gson.fromJson(data, RepairBean.class);
                    List<RepairBean.ListBean> list = bean.getList();
                    // A null list is shown as an empty list, so the previous tab's orders are
                    // cleared.
                    if (list ==null) {
                        list = new ArrayList<>();
                    }
                    adapter.setData(list);
                }else if (httpResult.getCode() == 401){
                    // On 401 the login screen opens and this screen is finished, so going back
                    // from login does not return here.
                    startActivity(new Intent(HomeRepairActivity.this,LoginActivity.class));
                    finish();
                }else {
                    // Any other code shows the server's message and leaves the current list in
                    // place.
                    ToastUtils.showToast(HomeRepairActivity.this,httpResult.getMessage());
                }


            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(HomeRepairActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        getNet.getRequestJsonData("https://repair.example/beer/repair/api.php?rec=order", map);
    }
}
