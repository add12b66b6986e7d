/*
 * Collects a new delivery address and submits it. Tapping the address field opens a CityPicker,
 * and the choice fills that field as province-city-district. The submit click reads sex from the
 * radio buttons and the text fields, validates them in order, and sends them with the saved token.
 * Code 200 hands the entered values back to the caller with result code 500, code 401 opens login,
 * and other codes toast the server message. While the soft keyboard is up, the submit bar is
 * hidden.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.SoftHideKeyBoardUtil;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class GhAddAddresssActivity extends BaseActivity {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_detai_address)
    EditText tvDetaiAddress;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.male_rb)
    RadioButton maleRb;
    @BindView(R.id.famale_rb)
    RadioButton famaleRb;
    @BindView(R.id.sex_rg)
    RadioGroup sexRg;
    @BindView(R.id.tv_mobile)
    EditText tvMobile;
    @BindView(R.id.ll_submite)
    LinearLayout llSubmite;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private Button mOkBt;
    /**
     * Only the picker sets province, city and district. They reach the request only through the
     * joined text in tvAddress.
     */
    private String province;
    private String city;
    private String district;
    private String detai_address;
    /**
     * sex stays null until a submit finds a checked radio button. Because it is a field, a value
     * set by an earlier click carries over to later clicks.
     */
    private String sex;
    private String name;
    private String mobile;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gh_add_addresss;
    }

    @Override
    protected void initView() {

        // 软键盘弹出时隐藏提交按钮，收起时再显示
        SoftHideKeyBoardUtil.addOnSoftKeyBoardListener(this, new SoftHideKeyBoardUtil.OnSoftKeyBoardListener() {
            @Override
            public void keyBoardShow() {
                llSubmite.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide() {
                llSubmite.setVisibility(View.VISIBLE);
            }
        });
    }
    @OnClick({R.id.iv_back, R.id.tv_address, R.id.ll_submite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_address:
                getAddress();
                break;
            case R.id.ll_submite:
                if (maleRb.isChecked()){
                    sex = "1";
                }
                // The female check runs second, so "2" wins if both buttons report checked.
                if (famaleRb.isChecked()){
                    sex = "2";
                }
                address = tvAddress.getText().toString();
                detai_address = tvDetaiAddress.getText().toString();
                name = tvName.getText().toString();
                mobile = tvMobile.getText().toString();
                // Validation order is address, detail address, name, sex, then mobile. The first
                // empty one toasts and returns, so submite() runs only when all five are filled.
                if (TextUtils.isEmpty(address)){
                    ToastUtils.showToast(this,"请选择收货地");
                    return;
                }
                if (TextUtils.isEmpty(detai_address)){
                    ToastUtils.showToast(this,"请填写详细地址");
                    return;
                }
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showToast(this,"请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(sex)){
                    ToastUtils.showToast(this,"请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(mobile)){
                    ToastUtils.showToast(this,"请填写收货手机号码");
                    return;
                }
                submite();
                break;
        }
    }

    private void getAddress() {

        // The picker opens on 广东省/深圳市/龙岗区, with only the province wheel cycling and 7 rows visible
        // per wheel.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#ffffff")
                .titleTextColor("#107cc4")
                .confirTextColor("#107cc4")
                .cancelTextColor("#107cc4")
                .province("广东省")
                .city("深圳市")
                .district("龙岗区")
                .textColor(Color.parseColor("#107cc4"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();

        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //返回结果，去掉省、市、区名称的最后一个字
                province = citySelected[0].substring(0, citySelected[0].length() - 1);
                city = citySelected[1].substring(0, citySelected[1].length() - 1);
                district = citySelected[2].substring(0, citySelected[2].length() - 1);
                String code = citySelected[3];
                // For the default selection, the field reads "广东-深圳-龙岗". That joined string is
                // what gets validated and sent as "address".
                tvAddress.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
            }

            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * Unlike the edit screen, the token travels inside the parameter map with the address fields,
     * and the request goes through getRequestJsonData.
     */
    private void submite() {

        GetNet net = new GetNet(this);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("token", HCFPreference.getInstance().getToken(this));
        requestMap.put("address", address);
        requestMap.put("detai_address", detai_address);
        requestMap.put("name", name);
        requestMap.put("sex", sex);
        requestMap.put("mobile", mobile);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                // The response is parsed with fastjson into HttpResult; its code decides which of
                // the three branches runs.
                HttpResult httpResult = JSON.parseObject(result,HttpResult.class);
                if (httpResult.getCode() == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("name",name);
                    intent.putExtra("mobile",mobile);
                    intent.putExtra("address",address);
                    intent.putExtra("detai_address",detai_address);
                    // The caller must check for result code 500 and read the "name", "mobile",
                    // "address" and "detai_address" extras, which hold the values just sent.
                    setResult(500,intent);
                    finish();
                }else if (httpResult.getCode() == 401) {
                    // A 401 code sends the user to LoginActivity and closes this form, so the
                    // entered values are not kept.
                    startActivity(new Intent(GhAddAddresssActivity.this,LoginActivity.class));
                    finish();
                }else {
                    ToastUtils.showToast(GhAddAddresssActivity.this,httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {
                // Transport failures show the generic network error string and keep the form open
                // for another try.
                ToastUtils.showToast(GhAddAddresssActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        net.getRequestJsonData("https://app.example/beer/hongkong/api.php?rec=saveAddress", requestMap);

    }
}
