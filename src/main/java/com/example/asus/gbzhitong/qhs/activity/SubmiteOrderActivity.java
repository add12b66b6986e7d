/*
 * Order confirmation screen for items handed over from the cart: it lists them, shows a delivery
 * address, and on submit creates the order and moves on to PayWayActivity. The address comes from
 * two places: getData loads the saved address list on resume while type is 0, and the address
 * picker fills the same views directly and sets type from its result. Submitting needs the list
 * stored by getData to be non-empty, then joins the cart items into a sku*num string for
 * createOrder. A successful createOrder passes the payment data and that string to PayWayActivity
 * and closes this screen.
 */
package com.example.asus.gbzhitong.qhs.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.PayWayActivity;
import com.example.asus.gbzhitong.bean.AddressBean;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceOrderBean;
import com.example.asus.gbzhitong.bean.ServiceOrderDetail;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.helper.ConvertUtils;
import com.example.asus.gbzhitong.home.activity.AddressListActivity;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.qhs.adapter.QhsSubmiteCarListAdapter;
import com.example.asus.gbzhitong.qhs.bean.CartBean;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.pelritix.base.BaseActivitys;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * 提交订单
 *
 */
public class SubmiteOrderActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tv_submite)
    TextView tvSubmit;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.imgGoods)
    ImageView imgGoods;
    @BindView(R.id.btn_reduce)
    ImageView btnReduce;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    QhsSubmiteCarListAdapter shopCarListAdapter;
    //从购物车过来的数据
    List<CartBean.CartListBean> dataList;
    ServiceOrderBean.OrderBean listBean;
    ServiceOrderDetail.DataBeanX data;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tv_chose_address)
    TextView tvChoseAddress;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_chose_address)
    LinearLayout llChoseAddress;
    /**
     * Addresses from the last successful getData; submit checks only that it is non-empty, and
     * getData displays its first entry.
     */
    List<AddressBean.ListBean> list;
    @BindView(R.id.tv_fh)
    TextView tvFh;
    //0需要刷新请求,1不需要刷新
    int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qhs_submite_order;
    }


    @Override
    protected void initView() {
        // Indents only the first line of the goods name by 50dp and later lines by 0, keeping the
        // text the layout already set; the span covers the whole text.
        LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(ConvertUtils.dip2px(this, 50), 0);
        SpannableString ss = new SpannableString(tvGoodsName.getText().toString());
        ss.setSpan(what, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvGoodsName.setText(ss);

        // Cart items from the caller under the "list" extra; they feed the adapter and later the
        // order string built on submit.
        dataList = (List<CartBean.CartListBean>) getIntent().getSerializableExtra("list");

        shopCarListAdapter = new QhsSubmiteCarListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shopCarListAdapter);
        recyclerView.setHasFixedSize(true);
        // Both adapter callbacks have empty bodies, so taps and quantity changes in the list
        // trigger nothing in this activity.
        shopCarListAdapter.setOnItemClickListener(new QhsSubmiteCarListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int flag, CartBean.CartListBean result) {
            }
        });
        shopCarListAdapter.setOnValueChangeListene(new QhsSubmiteCarListAdapter.OnValueChangeListener() {
            @Override
            public void onValueChange(int value, int position, CartBean.CartListBean id) {
            }
        });

        shopCarListAdapter.setData(dataList);

    }


    @OnClick({R.id.iv_back, R.id.ll_chose_address, R.id.tv_chose_address, R.id.tv_submite, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_chose_address:
                // Setting type to 1 before opening the picker stops the next onResume from
                // reloading the default address. The picker's own "type" extra (1 when absent)
                // then decides later resumes.
                type = 1;
                //选择地址
                Intent intent = new Intent(getActivity(), AddressListActivity.class);
                // The picker reports a chosen address with result code 200; the callback reads the
                // AddressBean.ListBean and the next refresh mode from the returned extras.
                startActivityForResult(intent, new BaseActivitys.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent dataIntent) {
                        if (resultCode == 200 && dataIntent != null) {
                            AddressBean.ListBean bean = (AddressBean.ListBean) dataIntent.getSerializableExtra("data");
                            // A missing "type" extra counts as 1, so later resumes skip getData
                            // unless the picker sends 0.
                            int newType = dataIntent.getIntExtra("type", 1);
                            type = newType;
                            if (bean != null) {
                                //重新刷新页面
                                if (!TextUtils.isEmpty(bean.getName())) {
                                    tvMyName.setText(bean.getName());
                                    tvChoseAddress.setVisibility(View.GONE);
                                    tvDefault.setVisibility(View.VISIBLE);
                                    tvMyName.setVisibility(View.VISIBLE);
                                    tvPhone.setVisibility(View.VISIBLE);
                                    tvAddress.setVisibility(View.VISIBLE);
                                }
                                String mobile = bean.getMobile();
                                // Masks the middle of the number: 13812345678 becomes 138****5678,
                                // keeping the first three characters and everything from index 7
                                // on.
                                String phone = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                                tvPhone.setText(phone);
                                // The picked address is prefixed with the name from
                                // HCFPreference.getWUYENAME, unlike getData, which shows the
                                // address as returned.
                                tvAddress.setText(HCFPreference.getInstance().getWUYENAME(SubmiteOrderActivity.this) + bean.getAddress());
                            }

                        }
                    }

                });

                break;
            case R.id.tv_address:
                // Same flow as the ll_chose_address case, started from the address text itself.
                type = 1;
                //选择地址
                Intent intent3 = new Intent(getActivity(), AddressListActivity.class);
                startActivityForResult(intent3, new BaseActivitys.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent dataIntent) {
                        if (resultCode == 200 && dataIntent != null) {
                            AddressBean.ListBean bean = (AddressBean.ListBean) dataIntent.getSerializableExtra("data");
                            int newType = dataIntent.getIntExtra("type", 1);
                            type = newType;
                            if (bean != null) {
                                //重新刷新页面
                                if (!TextUtils.isEmpty(bean.getName())) {
                                    tvMyName.setText(bean.getName());
                                    tvChoseAddress.setVisibility(View.GONE);
                                    tvDefault.setVisibility(View.VISIBLE);
                                    tvMyName.setVisibility(View.VISIBLE);
                                    tvPhone.setVisibility(View.VISIBLE);
                                    tvAddress.setVisibility(View.VISIBLE);
                                }
                                String mobile = bean.getMobile();
                                String phone = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                                tvPhone.setText(phone);
                                tvAddress.setText(HCFPreference.getInstance().getWUYENAME(SubmiteOrderActivity.this) + bean.getAddress());
                            }

                        }
                    }

                });
                break;
            case R.id.tv_chose_address:
                // Same flow again, started from the prompt that is shown when no saved address
                // exists.
                type = 1;
                //选择地址
                Intent intent1 = new Intent(getActivity(), AddressListActivity.class);
                startActivityForResult(intent1, new BaseActivitys.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent dataIntent) {
                        if (resultCode == 200 && dataIntent != null) {
                            AddressBean.ListBean bean = (AddressBean.ListBean) dataIntent.getSerializableExtra("data");
                            int newType = dataIntent.getIntExtra("type", 1);
                            type = newType;
                            if (bean != null) {
                                //重新刷新页面
                                if (!TextUtils.isEmpty(bean.getName())) {
                                    tvMyName.setText(bean.getName());
                                    tvChoseAddress.setVisibility(View.GONE);
                                    tvDefault.setVisibility(View.VISIBLE);
                                    tvMyName.setVisibility(View.VISIBLE);
                                    tvPhone.setVisibility(View.VISIBLE);
                                    tvAddress.setVisibility(View.VISIBLE);
                                }
                                String mobile = bean.getMobile();
                                String phone = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                                tvPhone.setText(phone);
                                tvAddress.setText(HCFPreference.getInstance().getWUYENAME(SubmiteOrderActivity.this) + bean.getAddress());
                            }

                        }
                    }

                });
                break;
            case R.id.tv_submite:
                //提交支付
                if (list == null || list.size() == 0) {
                    ToastUtils.showToast(getActivity(), "请先添加收货地址！");
                } else {
                    showDialog("生成订单中...");
                    StringBuilder goods = new StringBuilder();
                    // Joins cart items as sku*num separated by commas: skus A1 with quantity 2 and
                    // B3 with quantity 1 give "A1*2,B3*1"; the comma is added only once goods
                    // already has content.
                    for (CartBean.CartListBean bean : dataList) goods.append(goods.length() > 0 ? "," : "").append(bean.getSku_no()).append("*").append(bean.getNum());
                    createOrder(goods.toString());
                }
                break;
        }
    }

    /**
     * 请求支付信息，成功后进入选择支付方式页面
     */
    private void createOrder(String data) {
        // Posts the joined string as trade_no with an empty coupon_id and the token, and the token
        // is also added to the query string below.
        GetNet wxNet = new GetNet(this);
        HashMap maps = new HashMap();
        maps.put("trade_no", data);
        maps.put("coupon_id", "");
        maps.put("token", HCFPreference.getInstance().getToken(this));
        wxNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String s) {
                Log.i("成功", s);
                HttpResult result = JSON.parseObject(s, HttpResult.class);
                // The dialog is hidden before branching, so both the 200 path and the
                // message-toast path close it; parseErrorData hides it as well.
                hideDialog();
                Gson golistBean = new Gson();
                if (result.getCode() == 200) {
                    // On code 200 the same JSON is parsed again as PayIdWechatBean; its wechat
                    // field, the sku string as "sn" and the fixed extData "6" go to
                    // PayWayActivity, and finish takes this screen off the back stack.
                    PayIdWechatBean detailBean = golistBean.fromJson(s, PayIdWechatBean.class);
                    //拿到数据直接进入选择支付类型
                    Intent intent = new Intent(SubmiteOrderActivity.this, PayWayActivity.class);
                    intent.putExtra("data", detailBean.getWechat());
                    intent.putExtra("sn", data);
                    intent.putExtra("extData", "6");
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast(SubmiteOrderActivity.this, result.getMessage());
                }

            }

            @Override
            public void parseErrorData(String s) {
                hideDialog();
                ToastUtils.showToast(SubmiteOrderActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String s) {

            }
        });
        String token = HCFPreference.getInstance().getToken(this);
        wxNet.getRequestJsonData("https://api.example/beer/zhoubianshop/api_nearby.php?rec=active_pay&token=" + token, maps);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // type starts at 0, so the first resume loads addresses; once the picker leaves it at 1,
        // later resumes stop reloading, which keeps the picked address on screen.
        if (type == 0) {
            //重新刷新页面
            getData();
        }
    }

    /**
     * 获取数据-收货地址
     */
    private void getData() {
        // Fetches the user's saved addresses with the token in the query; a code other than 200
        // leaves the views and list's display untouched.
        GetNet wxNet = new GetNet(this);
        wxNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String s) {
                Log.i("成功", s);
                Gson gson = new Gson();
                HttpData data = gson.fromJson(s, HttpData.class);
                if (data.getCode() == 200) {
                    //获取返回结果
                    AddressBean detailBean = gson.fromJson(s, AddressBean.class);
                    list = detailBean.getList();
                    // A non-empty list shows its first entry with the phone unmasked and hides the
                    // prompt to choose an address.
                    if (list != null && list.size() > 0) {
                        tvMyName.setText(list.get(0).getName());
                        tvPhone.setText(list.get(0).getMobile());
                        tvAddress.setText(list.get(0).getAddress());
                        tvChoseAddress.setVisibility(View.GONE);
                        tvDefault.setVisibility(View.VISIBLE);
                        tvMyName.setVisibility(View.VISIBLE);
                        tvPhone.setVisibility(View.VISIBLE);
                        tvAddress.setVisibility(View.VISIBLE);
                    } else {
                        // With no addresses the prompt is shown, the detail views are hidden, and
                        // the address saved in HCFPreference is reset.
                        tvChoseAddress.setVisibility(View.VISIBLE);
                        tvDefault.setVisibility(View.GONE);
                        tvMyName.setVisibility(View.GONE);
                        tvPhone.setVisibility(View.GONE);
                        tvAddress.setVisibility(View.GONE);
                        HCFPreference.getInstance().setAddress(SubmiteOrderActivity.this,"");
                    }

                }
            }

            @Override
            public void parseErrorData(String s) {
                // A network failure only shows a toast; list keeps whatever value it had before.
                ToastUtils.showToast(SubmiteOrderActivity.this, getString(R.string.net_error));

            }

            @Override
            public void parseCacheData(String s) {

            }
        });
        String token = HCFPreference.getInstance().getToken(this);
        wxNet.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=user_address&token=" + token);

    }


}
