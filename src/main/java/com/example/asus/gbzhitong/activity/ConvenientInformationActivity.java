/*
 * Lists convenience-service entries fetched from a server and dials an entry's phone number when
 * it is tapped. getData sends an identity value plus the stored token and owner through GetNet;
 * parseData first reads the reply as a LoginError to detect an error status and otherwise reads it
 * as BianMing to fill the adapter. Dialing goes through call, which records the number, checks the
 * CALL_PHONE permission and either dials at once or asks for the permission.
 * onRequestPermissionsResult then dials the recorded number once the permission is granted.
 */
package com.example.asus.gbzhitong.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.BianMing;
import com.example.asus.gbzhitong.bean.LoginError;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.ConvenientInforListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConvenientInformationActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ConvenientInforListAdapter adapter;

    /**
     * Request code that links the permission request in call to its answer in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Number from the last call attempt, kept so the call can still be placed after the permission
     * dialog returns.
     */
    private String pendingCallNo;




    @Override
    protected void initView() {
        initViewList();
        getData();

    }
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    private void initViewList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item "+i);
        }
        adapter = new ConvenientInforListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new ConvenientInforListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, BianMing.BianmingBean bean) {
                // The "tel:" prefix turns the phone field into a URI that ACTION_CALL can dial.
                call("tel:" + bean.getPhone());
            }
        });

    }


    private void getData() {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shenfen", MD5Util.getMd5Value("10000000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(ConvenientInformationActivity.this));
        map.put("owner", HCFPreference.getInstance().getOwner(ConvenientInformationActivity.this));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Logger.e("获取成功" + result);
                Gson gson = new Gson();
                LoginError error = gson.fromJson(result, LoginError.class);
                // A reply counts as an error only when it parses into a LoginError with a non-null
                // index_putinet; statuses 2, 3 and 10 show a toast, and any other status shows
                // nothing and leaves the list as it was.
                if (error != null && error.getIndex_putinet() != null) {
                    if (error.getIndex_putinet().getStatus() == 2) {
                        ToastUtils.showToast(ConvenientInformationActivity.this, "手机号码或密码不正确!");
                    } else if (error.getIndex_putinet().getStatus() == 3) {
                        ToastUtils.showToast(ConvenientInformationActivity.this, "不明身份!");
                    } else if (error.getIndex_putinet().getStatus() == 10) {
                        ToastUtils.showToast(ConvenientInformationActivity.this, "不要恶意刷新!");
                    }
                } else {
                    // Otherwise the same string is parsed a second time as BianMing; a null body
                    // or null list leaves the adapter unchanged.
                    BianMing bianMing = gson.fromJson(result, BianMing.class);
                    if (bianMing != null) {
                        List<BianMing.BianmingBean> list = bianMing.getBianming();
                        if (list != null) {
                            adapter.setData(list);
                        }
                    }
                }
            }

            @Override
            public void parseErrorData(String error) {
                // Transport failures all show the same generic network-error string, whatever the
                // error text says.
                ToastUtils.showToast(ConvenientInformationActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/pt_bianming.php", map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bm_zx;
    }



    /**
     * Returns true only if the permission is already granted; otherwise it starts the request,
     * which completes asynchronously, and returns false, with the answer arriving in
     * onRequestPermissionsResult under the same request code.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // 0 is PackageManager.PERMISSION_GRANTED; an empty result array, as when the dialog is
            // dismissed, is treated as a denial.
            if (grantResults.length == 0 || grantResults[0] != 0) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            }else {
                // Retries with the stored number so the user does not have to tap the entry again.
                if (pendingCallNo != null) {
                    call(pendingCallNo);
                }
            }

        }

    }
    public void call(String no) {
        // Stored before the check, so the number survives the round trip through the permission
        // request.
        pendingCallNo = no;
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(no)));
        }
    }

}
