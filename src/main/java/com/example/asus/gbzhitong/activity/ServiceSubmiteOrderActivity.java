/*
 * Shows the order confirmation screen for a service. The service shown comes from one of three
 * serializable extras, and the contact block comes from the user's address list. On resume,
 * getData loads the addresses and fills the contact block from the first entry, unless the type
 * flag was set to 1 by opening the address picker. A picked address shows a masked phone and keeps
 * the full number as the view's tag. Submitting calls submite, and on a 200 code it passes the
 * returned trade number to createOrder. A 200 response there opens PayWayActivity and closes this
 * screen, and the progress dialog stays up across both requests.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.AddressBean;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceDetail;
import com.example.asus.gbzhitong.bean.ServiceOrderBean;
import com.example.asus.gbzhitong.bean.ServiceOrderDetail;
import com.example.asus.gbzhitong.bean.SubmiteService;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.activity.AddressListActivity;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.pelritix.base.BaseActivitys;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class ServiceSubmiteOrderActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time_price)
    TextView tvTimePrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_submite)
    TextView tvSubmite;
    @BindView(R.id.tv_chose_address)
    TextView tvChoseAddress;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_chose_address)
    LinearLayout llChoseAddress;
    /**
     * The service to show and order can come from any of three sources; initView reads each from
     * its own intent extra, and any of them may be null.
     */
    ServiceDetail.DataBean entity;
    /**
     * Holds the addresses from the last getData response. The submit button refuses while this is
     * null or empty. An address picked in the list screen goes into a local of the same name, so
     * it does not change this field.
     */
    List<AddressBean.ListBean> list;
    ServiceOrderDetail.DataBeanX data;
    ServiceOrderBean.OrderBean listBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_submite_order;
    }

    @Override
    protected void initView() {
        entity = (ServiceDetail.DataBean) getIntent().getSerializableExtra("data");
        data = (ServiceOrderDetail.DataBeanX) getIntent().getSerializableExtra("bean");
        listBean = (ServiceOrderBean.OrderBean) getIntent().getSerializableExtra("listBean");

        // The three blocks run in order and write the same views. When several extras are present,
        // listBean's values win over data's, and data's win over entity's.
        if (entity!=null){

            tvName.setText(entity.getBaseInfo().getName());
            tvType.setText("服务项目："+entity.getBaseInfo().getServiceType());
            tvTimePrice.setText("¥" + entity.getBaseInfo().getPrice() + "/小时");
            // The total holds the bare price with no currency sign, because createOrder forwards
            // this text as the price extra.
            tvTotalPrice.setText(""+entity.getBaseInfo().getPrice());
            tvPrice.setText("¥" + entity.getBaseInfo().getPrice());
            // The image URL is the fixed base with the service's head path appended; the banner
            // drawable shows while loading and on failure.
            Picasso.with(this).load("https://shop.example/beer" + entity.getBaseInfo().getHead()).error(R.drawable.no_banner).placeholder(R.drawable.no_banner).into(ivPicture);
        }
        if (data!=null){
            tvName.setText(data.getData().getName());
            tvType.setText("服务项目："+data.getServiceType());
            tvTimePrice.setText("¥" + data.getPrice() + "/小时");
            tvTotalPrice.setText(""+data.getPrice());
            tvPrice.setText("¥" + data.getPrice());
            Picasso.with(this).load("https://shop.example/beer" + data.getData().getHead()).error(R.drawable.no_banner).placeholder(R.drawable.no_banner).into(ivPicture);

        }
        if (listBean!=null){

            tvName.setText(listBean.getData().getName());
            tvType.setText("服务项目："+listBean.getServiceType());
            tvTimePrice.setText("¥" + listBean.getPrice() + "/小时");
            tvTotalPrice.setText(""+listBean.getPrice());
            tvPrice.setText("¥" + listBean.getPrice());
            Picasso.with(this).load("https://shop.example/beer" + listBean.getData().getHead()).error(R.drawable.no_banner).placeholder(R.drawable.no_banner).into(ivPicture);

        }

    }
    /**
     * A value of 0 means the address list is reloaded on resume. Opening the picker sets it to 1,
     * so coming back does not replace the picked address with the first stored one. The picker's
     * result can reset it through its type extra, which defaults to 1.
     */
    int type=0;
    @Override
    protected void onResume() {
        super.onResume();
        if (type==0){

            getData();
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_chose_address,R.id.ll_chose_address,R.id.tv_address,R.id.tv_submite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chose_address:

                type=1;
                startActivityForResult(new Intent(getActivity(), AddressListActivity.class), new BaseActivitys.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // Only result code 200 with a result Intent is handled; here data is that
                        // Intent, not the field of the same name.
                        if (resultCode == 200 && data != null) {
                            AddressBean.ListBean list = (AddressBean.ListBean) data.getSerializableExtra("data");
                            type = data.getIntExtra("type", 1);
                            if (list != null) {
                                // Name and visibility change only when the name is non-empty, but
                                // the phone and address below are set either way.
                                if (!TextUtils.isEmpty(list.getName())) {
                                    tvMyName.setText(list.getName());
                                    tvChoseAddress.setVisibility(View.GONE);
                                    tvDefault.setVisibility(View.VISIBLE);
                                    tvMyName.setVisibility(View.VISIBLE);
                                    tvPhone.setVisibility(View.VISIBLE);
                                    tvAddress.setVisibility(View.VISIBLE);
                                }
                                String mobile = list.getMobile();
                                // Keeps the first three characters and everything from index 7,
                                // with four stars between: abcdefghijk becomes abc****hijk. The
                                // mobile must be non-null and at least 7 characters long, or the
                                // substring calls throw.
                                String s = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                                tvPhone.setText(s);
                                // The tag keeps the unmasked number, which submite sends in place
                                // of the masked text.
                                tvPhone.setTag(mobile);
                                // The address line is the stored preference name followed by the
                                // picked address.
                                tvAddress.setText(HCFPreference.getInstance().getWUYENAME(ServiceSubmiteOrderActivity.this) + list.getAddress());
                            }

                        }
                    }
                });
                break;
            // Same picker flow and result handling as tv_chose_address, started from the whole
            // address row.
            case R.id.ll_chose_address:
                type=1;
                startActivityForResult(new Intent(getActivity(), AddressListActivity.class), new BaseActivitys.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == 200 && data != null) {
                            AddressBean.ListBean list = (AddressBean.ListBean) data.getSerializableExtra("data");
                            type = data.getIntExtra("type", 1);
                            if (list != null) {
                                if (!TextUtils.isEmpty(list.getName())) {
                                    tvMyName.setText(list.getName());
                                    tvChoseAddress.setVisibility(View.GONE);
                                    tvDefault.setVisibility(View.VISIBLE);
                                    tvMyName.setVisibility(View.VISIBLE);
                                    tvPhone.setVisibility(View.VISIBLE);
                                    tvAddress.setVisibility(View.VISIBLE);
                                }
                                String mobile = list.getMobile();
                                String s = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                                tvPhone.setText(s);
                                tvPhone.setTag(mobile);
                                tvAddress.setText(HCFPreference.getInstance().getWUYENAME(ServiceSubmiteOrderActivity.this) + list.getAddress());
                            }

                        }
                    }
                });
                break;

            // Same picker flow again, started from the address text itself.
            case R.id.tv_address:
                type=1;
                startActivityForResult(new Intent(getActivity(), AddressListActivity.class), new BaseActivitys.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == 200 && data != null) {
                            AddressBean.ListBean list = (AddressBean.ListBean) data.getSerializableExtra("data");
                            type = data.getIntExtra("type", 1);
                            if (list != null) {
                                if (!TextUtils.isEmpty(list.getName())) {
                                    tvMyName.setText(list.getName());
                                    tvChoseAddress.setVisibility(View.GONE);
                                    tvDefault.setVisibility(View.VISIBLE);
                                    tvMyName.setVisibility(View.VISIBLE);
                                    tvPhone.setVisibility(View.VISIBLE);
                                    tvAddress.setVisibility(View.VISIBLE);
                                }
                                String mobile = list.getMobile();
                                String s = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                                tvPhone.setText(s);
                                tvPhone.setTag(mobile);
                                tvAddress.setText(HCFPreference.getInstance().getWUYENAME(ServiceSubmiteOrderActivity.this) + list.getAddress());
                            }

                        }
                    }
                });
                break;

            case R.id.tv_submite:
                if (list == null || list.size()==0){
                    ToastUtils.showToast(getActivity(), "请先添加收货地址！");
                    return;
                }
                // The dialog opened here is closed by whichever request ends the chain: submite's
                // callback on a non-200 code or network error, otherwise createOrder's callback.
                showDialog("生成订单中...");
                  submite();

                break;
        }
    }

    private void submite() {
        GetNet mGetNet = new GetNet(this);
        final HashMap<String, String> mMap = new HashMap<>();
        // The id is taken from entity first, then data, then listBean; the final branch expects
        // listBean to be set when the other two are null.
        if (entity!=null){
            mMap.put("id",""+ entity.getId());

        } else if (data!=null){
            mMap.put("id",""+ data.getId());
        }else {

            mMap.put("id",""+ listBean.getId());
        }

        mMap.put("remark",etRemark.getText().toString());
        mMap.put("name", tvMyName.getText().toString());
        // Prefers the tag because the visible text may be masked. The tag is set by both the
        // picker and getData, so the text fallback is used only when neither has run.
        mMap.put("phone", tvPhone.getTag() != null ? tvPhone.getTag().toString() : tvPhone.getText().toString());
        mMap.put("address", tvAddress.getText().toString());
        mGetNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("提交成功",json);



                Gson mGson = new Gson();
                // The body is first read as a generic result only to check its code; on 200 it is
                // read again as SubmiteService to get the trade number.
                HttpResult bean = JSON.parseObject(json, HttpResult.class);
                if (bean.getCode()==200){
                    SubmiteService submiteService = mGson.fromJson(json, SubmiteService.class);
                    // Concatenating with an empty string turns a null trade number into the text
                    // null rather than failing.
                    String trade_no = "" + submiteService.getTradeNo();
                    // The dialog is left open here because createOrder hides it when its own
                    // response arrives.
                    createOrder(trade_no);
                }else {
                    Log.i("成功","" + bean.getMessage());

                    hideDialog();
                    ToastUtils.showToast(ServiceSubmiteOrderActivity.this, bean.getMessage());
                }
            }

            @Override
            public void parseErrorData(String json) {

                hideDialog();
                ToastUtils.showToast(ServiceSubmiteOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }

        });
        mGetNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_nearby.php?rec=submit&token=" + HCFPreference.getInstance().getToken(this), mMap);

    }

    /**
     * Asks the server to prepare payment for the trade number from submite. It sends the trade
     * number, an empty coupon id and the token, and the token also goes in the query string.
     */
    private void createOrder(String trade_no) {
        GetNet mGetNet = new GetNet(this);
        final HashMap<String, String> mMap = new HashMap<>();
        mMap.put("trade_no", trade_no);
        mMap.put("coupon_id", "");
        mMap.put("token", HCFPreference.getInstance().getToken(this));
        mGetNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功",json);
                HttpResult bean = JSON.parseObject(json, HttpResult.class);

                // The dialog is hidden before the code is checked, so it closes on both success
                // and failure.
                hideDialog();

                Gson gson = new Gson();
                if (bean.getCode() == 200) {
                    // On success the same body is read as PayIdWechatBean, and its wechat part
                    // goes to the payment screen with the total text, the trade number and a fixed
                    // extData of 6.
                    PayIdWechatBean payIdWechatBean = gson.fromJson(json, PayIdWechatBean.class);
                    Intent intent = new Intent(ServiceSubmiteOrderActivity.this, PayWayActivity.class);
                    intent.putExtra("data", payIdWechatBean.getWechat());
                    intent.putExtra("price",tvTotalPrice.getText().toString());
                    intent.putExtra("sn", trade_no);
                    intent.putExtra("extData", "6");

                    startActivity(intent);

                    // Finishing removes this screen, so backing out of the payment screen does not
                    // return to it.
                    finish();

                } else {
                    // On a non-200 code the activity stays open, so the user can submit again;
                    // each submit starts a new submite and createOrder chain.
                    ToastUtils.showToast(ServiceSubmiteOrderActivity.this, bean.getMessage());
                }

            }

            @Override
            public void parseErrorData(String json) {

                hideDialog();
                ToastUtils.showToast(ServiceSubmiteOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }

        });
        mGetNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_nearby.php?rec=active_pay&token=" + HCFPreference.getInstance().getToken(this), mMap);
    }

    /**
     * Loads the user's addresses and fills the contact block from the first entry. It runs from
     * onResume only while type is 0, and its result also sets the list field that the submit check
     * reads.
     */
    private void getData() {
        GetNet mGetNet = new GetNet(this);
        mGetNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                Gson gson = new Gson();
                HttpData bean = gson.fromJson(json, HttpData.class);

                // Any code other than 200 leaves the views and the list field unchanged without a
                // message.
                if (bean.getCode() == 200) {
                    AddressBean addressBean = gson.fromJson(json, AddressBean.class);

                    list = addressBean.getList();
                    boolean size = list != null && list.size() > 0 ? true : false;

                    if (size) {
                        tvMyName.setText(list.get(0).getName());
                        // Unlike a picked address, the first entry shows its number unmasked and
                        // its address without the preference name prefix.
                        tvPhone.setText(list.get(0).getMobile());
                        tvPhone.setTag(list.get(0).getMobile());
                        tvAddress.setText(list.get(0).getAddress());
                        tvChoseAddress.setVisibility(View.GONE);
                        tvDefault.setVisibility(View.VISIBLE);
                        tvMyName.setVisibility(View.VISIBLE);
                        tvPhone.setVisibility(View.VISIBLE);
                        tvAddress.setVisibility(View.VISIBLE);



                    } else {
                        tvChoseAddress.setVisibility(View.VISIBLE);
                        tvDefault.setVisibility(View.GONE);
                        tvMyName.setVisibility(View.GONE);
                        tvPhone.setVisibility(View.GONE);
                        tvAddress.setVisibility(View.GONE);
                        // With no addresses, the contact rows are hidden and the stored address
                        // preference is cleared to an empty string.
                        HCFPreference.getInstance().setAddress(ServiceSubmiteOrderActivity.this, "");
                    }



                }
            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(ServiceSubmiteOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        mGetNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=user_address&token=" + HCFPreference.getInstance().getToken(this));
    }
}
