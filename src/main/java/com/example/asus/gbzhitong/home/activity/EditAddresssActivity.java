/*
 * Edits an existing address that arrives as the serialized "data" extra, filling the form from it
 * and showing the stored property name in the address field. The default switch records its state
 * into `checked`, and the submit click validates the fields before sending a PUT with the record
 * id. The delete link opens a confirmation dialog, and its confirm button sends a DELETE by the
 * same id. Either request closes the screen only when the response code is 200.
 */
package com.example.asus.gbzhitong.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.AddressBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.DeleteDialog;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.pelritix.widget.view.ClearEditText;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class EditAddresssActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_submite)
    LinearLayout llSubmite;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_chose_address)
    LinearLayout llChoseAddress;
    @BindView(R.id.switch_bt)
    Switch mSwitch;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_detail_address)
    ClearEditText etDetailAddress;
    /**
     * These fields are filled from the form on each submit click so that submite() can read them
     * when it builds the request map.
     */
    String name;
    String phone;
    String detailAddress;
    String address;
    String checked;
    AddressBean.ListBean data;
    DeleteDialog deleteDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_addresss;
    }

    @Override
    protected void initView() {
        tvAddress.setText(HCFPreference.getInstance().getWUYENAME(getActivity()));
        // The caller must supply "data"; its getChecked() is dereferenced below, so a missing
        // extra or a null checked value throws here.
        data = (AddressBean.ListBean) getIntent().getSerializableExtra("data");
        etName.setText(data.getName());
        etPhone.setText(data.getMobile());
        etDetailAddress.setText(data.getAddress());
        deleteDialog = new DeleteDialog(this);

        tvDelete.setVisibility(View.VISIBLE);

        // Only the exact string "1" turns the switch on; "0" or any other value leaves it off.
        if (data.getChecked().equals("1")){
            mSwitch.setChecked(true);
        }else {
            mSwitch.setChecked(false);
        }
        // The listener is attached after the initial setChecked calls, so those calls don't write
        // `checked`. The field is assigned only when the user toggles the switch.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked){
                    checked = "1";
                }else {
                    checked = "0";
                }

            }
        });

    }


    /**
     * ll_chose_address is bound here, but its case does nothing.
     */
    @OnClick({R.id.iv_back, R.id.ll_submite, R.id.ll_chose_address, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chose_address:
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_submite:

                 name = etName.getText().toString();
                 phone = etPhone.getText().toString();
                 detailAddress = etDetailAddress.getText().toString();
                 address = tvAddress.getText().toString();
                // The checks run as name, phone, then detail address. The first empty field shows
                // its toast and returns before submite(). The address text is not checked.
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showToast(this,"请输入姓名!");
                    return;
                }
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showToast(this,"请输入联系电话!");
                    return;
                }
                if (TextUtils.isEmpty(detailAddress)){
                    ToastUtils.showToast(this,"请输入详细地址!");
                    return;
                }
                submite();

                break;
            case R.id.tv_delete:
            showDeleteDialog();
                break;
        }
    }

    /**
     * Sends name, mobile, address, checked and the record id. The token goes in the URL query
     * instead of the map.
     */
    private void submite() {

        GetNet net = new GetNet(this);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("name", name);
        requestMap.put("mobile", phone);
        requestMap.put("address", detailAddress);
        requestMap.put("checked", checked);
        requestMap.put("id",data.getId());
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("修改成功", result);
                Gson gson = new Gson();
                HttpData httpData = gson.fromJson(result, HttpData.class);
                // Only code 200 shows the success toast and closes the screen; any other code
                // leaves the form open with no message.
                if (httpData.getCode() == 200) {
                    ToastUtils.showToast(EditAddresssActivity.this,"修改成功！");
                    finish();
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(EditAddresssActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        net.getPutRequestJsonData("https://app.example/beer/zhoubianshop/api_v2.php?rec=user_address&token=" + HCFPreference.getInstance().getToken(this), requestMap);

    }
    /**
     * Sends only the record id from the intent's "data" to the delete endpoint.
     */
    private void delete(){
        GetNet net = new GetNet(this);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id",data.getId());
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("删除成功", result);
                Gson gson = new Gson();
                HttpData httpData = gson.fromJson(result, HttpData.class);
                // A code of 200 closes the screen without a toast; other codes keep it open.
                if (httpData.getCode() == 200) {
                  finish();
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(EditAddresssActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        net.deleteRequestJsonData("https://app.example/beer/zhoubianshop/api_v2.php?rec=user_address", requestMap);

    }

    /**
     * clickSure runs delete() and then dismisses the dialog; clickPositive only dismisses it. A
     * touch outside the dialog also cancels it.
     */
    private void showDeleteDialog() {
        deleteDialog.createDialog(new DeleteDialog.ISure() {
            @Override
            public void clickSure() {
                delete();
                deleteDialog.dismiss();
            }
            @Override
            public void clickPositive() {
                deleteDialog.dismiss();
            }
        }, "确定要删除该地址吗?");
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound after super.onCreate, once the base class has set the content view
        // from getLayoutId().
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
