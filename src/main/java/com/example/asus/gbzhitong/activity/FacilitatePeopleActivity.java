/*
 * Shows a list of public service phone numbers fetched from the server and dials the one the user
 * taps. getData fills the adapter from the response. A tap stores the number in phone and calls
 * call, which checks the CALL_PHONE permission. If the permission is missing, call asks for it,
 * and onRequestPermissionsResult retries with the stored number.
 */
package com.example.asus.gbzhitong.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.BianMing;
import com.example.asus.gbzhitong.bean.LoginError;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.FacilitatePeopleListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FacilitatePeopleActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    FacilitatePeopleListAdapter adapter;

    /**
     * Kept so the call can be retried once the permission dialog returns.
     */
    String phone;

    @Override
    protected void initView() {
        tvTitle.setText("便民電話");
        initViewList();
        getData();
    }


    @Override
    protected int getLayoutId() {

        return R.layout.activity_bm_people;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Vertical list with nested scrolling turned off; a tap both stores and dials the tapped
     * number.
     */
    private void initViewList(){
        List<String> mDatas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mDatas.add("item " + i);
        }

        adapter = new FacilitatePeopleListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new FacilitatePeopleListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, BianMing.BianmingBean bean) {
                phone = bean.getPhone();
                call(bean.getPhone());
            }
        });

    }

    private void getData(){

        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();

        // Request fields: an MD5 hash of a fixed number as shenfen, the stored second token and
        // owner, and hk set to 1.
        params.put("shenfen", MD5Util.getMd5Value("13800000000"));
       params.put("usertoke", HCFPreference.getInstance().getToken2(this));
        params.put("owner", HCFPreference.getInstance().getOwner(this));
        params.put("hk", "1");

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }
            @Override
            public void parseData(String data) {
                Logger.e("获取成功"+data);
                Gson gson = new Gson();
                // The response counts as the list only when it has no index_putinet object.
                // Otherwise its status picks the message: 2 for a wrong phone or password, 3 for
                // an unknown identity, 10 for refreshing too often; other statuses show nothing.
                LoginError loginError = gson.fromJson(data, LoginError.class);
                if (loginError == null || loginError.getIndex_putinet() == null){
                    BianMing bianMing = gson.fromJson(data, BianMing.class);
                    if (bianMing != null){
                        List<BianMing.BianmingBean> bianmingList = bianMing.getBianming();
                        if (bianmingList != null){
                            // A null list is skipped, so the adapter keeps its previous data.
                            adapter.setData(bianmingList);
                        }
                    }
                }else{
                    if ( loginError.getIndex_putinet().getStatus() == 2){
                        ToastUtils.showToast(FacilitatePeopleActivity.this, "手機號碼或密碼不正確!");
                    }else if( loginError.getIndex_putinet().getStatus() == 3){
                        ToastUtils.showToast(FacilitatePeopleActivity.this, "不明身份!");
                    }else if (loginError.getIndex_putinet().getStatus() == 10){
                        ToastUtils.showToast(FacilitatePeopleActivity.this, "不要惡意刷新!");
                    }
                }
            }
            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(FacilitatePeopleActivity.this, getString(R.string.net_error));

            }
            @Override
            public void parseCacheData(String data) {
            }
        });
        getNet.getRequestJsonData("https://203.0.113.10/putinetjson/pt_bianming.php", params);

    }

    /**
     * Returns true when the permission is already granted; otherwise it starts the request and
     * returns false, so the caller stops and onRequestPermissionsResult takes over.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(FacilitatePeopleActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }
    public static final int REQUEST_CALL_PERMISSION = 10111;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is empty when the request is interrupted, which falls through to the hint
        // toast.
        if (requestCode == REQUEST_CALL_PERMISSION){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // call() adds the "tel:" prefix itself
                call(phone);
            }else{
                Toast.makeText(this,"请允许拨号权限后再试",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * ACTION_CALL dials at once without asking the user, which is why CALL_PHONE is needed; for
     * example "123" becomes the data "tel:123".
     */
    public void call(String phoneNumber) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this,"无法拨打电话",Toast.LENGTH_SHORT).show();
            }
        }
    }


}
