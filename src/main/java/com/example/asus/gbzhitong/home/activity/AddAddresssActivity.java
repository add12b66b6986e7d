/*
 * Collects a contact name, phone number and detail address for a new address, checks that none is
 * empty, and posts them to the user_address endpoint. initView fills the address line from
 * HCFPreference and tracks the switch in checked. onViewClicked reads the input fields into the
 * String fields, and submite then copies those fields into the request parameters, so submite must
 * run only after those reads. A response code of 200 closes the screen.
 */
package com.example.asus.gbzhitong.home.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.CodeData;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.pelritix.widget.view.ClearEditText;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class AddAddresssActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_chose_address)
    LinearLayout llChoseAddress;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_detail_address)
    ClearEditText etDetailAddress;
    @BindView(R.id.switch_bt)
    Switch mSwitch;
    @BindView(R.id.ll_submite)
    LinearLayout llSubmite;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Holds "1" or "0" from the switch listener; it is assigned only when the switch changes, so
     * it stays null if the user never touches the switch.
     */
    String checked;
    String name;
    String phone;
    String detailAddress;
    String address;

    @Override
    protected void initView() {
        // The address line is not typed by the user; it comes from the stored preference value and
        // is read back from this TextView on submit.
        tvAddress.setText(HCFPreference.getInstance().getWUYENAME(getActivity()));
        tvDelete.setVisibility(View.GONE);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    checked = "1";
                } else {
                    checked = "0";
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_addresss;
    }

    @OnClick({R.id.iv_back, R.id.ll_submite, R.id.ll_chose_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Choosing an address has no action here; the row only consumes the click.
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

                // Fields are checked in the order name, phone, detail address, and only the first
                // empty one is reported. Only emptiness is tested, so any non-empty text passes,
                // e.g. a one-digit phone.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请输入姓名!");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入联系电话!");
                } else if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtils.showToast(this, "请输入详细地址!");
                } else {
                    submite();
                }
                break;
        }
    }

    /**
     * Sends name, mobile, address (the detail text) and checked as parameters, while the login
     * token is carried in the URL query rather than in the parameter map.
     */
    private void submite() {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", phone);
        params.put("address", detailAddress);
        params.put("checked", checked);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("添加成功", result);
                // Any code other than 200 leaves the screen open with no message; only a network
                // failure shows net_error.
                CodeData codeData = new Gson().fromJson(result, CodeData.class);
                if (codeData.getCode() == 200) {
                    finish();
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(AddAddresssActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });

        String url= "https://shop.example/beer/zhoubianshop/api_v2.php?rec=user_address&token="+HCFPreference.getInstance().getToken(this);
        getNet.getRequestJsonData(url, params);
    }
}
