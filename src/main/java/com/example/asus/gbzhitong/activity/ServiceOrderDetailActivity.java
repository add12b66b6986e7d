/*
 * Shows one service order's details and lets the user act on it according to the order's status.
 * initView reads the order id and status from the launching intent, sets the action buttons from
 * that status, and calls getData. The success callback of getData fills the views, stores the
 * parsed order in entity and sets the buttons again from the server's status. Each button goes
 * through onViewClicked either to a request method (pay, cancel, delete, confirm receipt) or to
 * another screen that receives entity's data, so those paths need a completed load. Calling the
 * merchant runs showDialog, then callPhone, then checkReadPermission, and returns to callPhone
 * from onRequestPermissionsResult when permission first had to be requested.
 */
package com.example.asus.gbzhitong.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceOrderDetail;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.CommentDialog;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class ServiceOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_status_bg)
    ImageView ivStatusBg;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_service_person)
    TextView tvServicePerson;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Holds the status string passed in the intent extra "status"; it is read only by initView to
     * choose the first button layout, while later layouts come from the server's numeric status.
     */
    private String status;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_pay_way)
    LinearLayout llPayWay;
    @BindView(R.id.ll_create_time)
    LinearLayout llCreateTime;
    /**
     * Holds the parsed detail response; it is replaced on each successful reload, for example
     * after receivedOrder calls getData again, so readers always see the most recent completed
     * load.
     */
    ServiceOrderDetail entity;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_received)
    TextView tvReceived;
       /**
        * Created once in initView and reused by showDialog for every call confirmation, so the
        * same dialog instance is shown and dismissed repeatedly.
        */
       CommentDialog myDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order_detail;
    }

    @Override
    protected void initView() {
        // The dialog must exist before any click on tv_call, because showDialog dereferences
        // myDialog without a null check.
        myDialog = new CommentDialog(this);

        // The id extra is stored in the field so every later request (cancel, delete, receipt,
        // reload, comment) sends the same order id.
        this.order_id = getIntent().getStringExtra("id");
        this.status = getIntent().getStringExtra("status");
        // The branches below set the buttons from the intent's status, and a successful response
        // in getData sets them again from the server's status, so both paths must keep the same
        // button sets to stay consistent.
        getData("114.10696", "22.54829", order_id);
        // Only the strings "1", "2", "3", "4" and "7" match; any other status leaves every button
        // at its layout default until the server response sets them.
        if (status.equals("1")) {
            tvPay.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            tvCall.setVisibility(View.GONE);
            tvReceived.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
            ivStatusBg.setBackgroundResource(R.drawable.ddxq_img_dzf);
            tvPayStatus.setText("待支付");

        } else if (status.equals("3")) {
            tvComment.setVisibility(View.VISIBLE);
            tvAgain.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvReceived.setVisibility(View.GONE);
            tvCall.setVisibility(View.GONE);
            ivStatusBg.setBackgroundResource(R.drawable.ddxq_img_ywc);
            tvPayStatus.setText("实付款");
        } else if (status.equals("2")) {
            tvComment.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            tvAgain.setVisibility(View.GONE);
            tvReceived.setVisibility(View.VISIBLE);
            tvCall.setVisibility(View.VISIBLE);
            ivStatusBg.setBackgroundResource(R.drawable.ddxq_img_jxz);
            tvPayStatus.setText("实付款");
        } else if (status.equals("4")) {
            tvDelete.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvAgain.setVisibility(View.VISIBLE);
            tvReceived.setVisibility(View.GONE);
            tvCall.setVisibility(View.GONE);
            ivStatusBg.setBackgroundResource(R.drawable.ddxq_img_ywc);
            tvPayStatus.setText("实付款");
        } else if (status.equals("7")) {
            tvDelete.setVisibility(View.VISIBLE);
            tvComment.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvCall.setVisibility(View.GONE);
            tvAgain.setVisibility(View.VISIBLE);
            tvReceived.setVisibility(View.GONE);
            ivStatusBg.setBackgroundResource(R.drawable.ddxq_img_ywc);
            tvPayStatus.setText("实付款");
        }
    }

    /**
     * Set from the "id" intent extra in initView and read by every request method and by the
     * comment screen extra.
     */
    private String order_id;


    /**
     * 获取个人订单信息
     */
    private void getData(String lng, String lat, String id) {
        // Each call builds a new GetNet with its own listener, so a reload after confirming
        // receipt does not share state with the first load.
        GetNet net = new GetNet(this);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                // The response is parsed twice: fastjson into HttpResult only to read the code and
                // message, then Gson into ServiceOrderDetail for the full data when the code is
                // 200.
                HttpResult entity = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                if (entity.getCode() == 200 ) {
                    // This field stays null until a response with code 200 arrives. The again and
                    // comment buttons, createOrder and the call flow all read it, so they do
                    // nothing before a completed load.
                    ServiceOrderDetailActivity.this.entity = gson.fromJson(result, ServiceOrderDetail.class);
                    tvName.setText(ServiceOrderDetailActivity.this.entity.getData().getAddress().getName());
                    // Phone and remark are set only when non-empty, so an empty value leaves
                    // whatever text the layout already holds instead of blanking the view.
                    if (!TextUtils.isEmpty(ServiceOrderDetailActivity.this.entity.getData().getAddress().getPhone()))
                        tvMobile.setText(ServiceOrderDetailActivity.this.entity.getData().getAddress().getPhone());
                    tvAddress.setText(ServiceOrderDetailActivity.this.entity.getData().getAddress().getAddress());
                    tvCreateTime.setText(ServiceOrderDetailActivity.this.entity.getData().getTime());
                    // The stored head value is a path appended to the backend base address; the
                    // no_banner drawable shows while loading and again if the load fails.
                    if (ServiceOrderDetailActivity.this.entity.getData().getData().getHead() != null)
                        Picasso.with(ServiceOrderDetailActivity.this).load("https://backend.example/beer" + ServiceOrderDetailActivity.this.entity.getData().getData().getHead())
                                .placeholder(R.drawable.no_banner).
                                error(R.drawable.no_banner)
                                .into(ivHead);
                    // Both the service name and the service person views take the name from the
                    // nested data object, so they always show the same text.
                    tvServiceName.setText(ServiceOrderDetailActivity.this.entity.getData().getData().getName());
                    tvServicePerson.setText(ServiceOrderDetailActivity.this.entity.getData().getData().getName());
                    tvPhone.setText(ServiceOrderDetailActivity.this.entity.getData().getData().getPhone());
                    // The unit price and total price views show the same value; for a price of 88
                    // both read the currency sign followed by 88.
                    tvPrice.setText("￥" + ServiceOrderDetailActivity.this.entity.getData().getPrice());
                    tvTotalPrice.setText("￥" + ServiceOrderDetailActivity.this.entity.getData().getPrice());
                    tvServiceType.setText("服务项目：" + ServiceOrderDetailActivity.this.entity.getData().getServiceType());
                    tvTradeNo.setText(ServiceOrderDetailActivity.this.entity.getData().getTradeNo());
                    if (!TextUtils.isEmpty(ServiceOrderDetailActivity.this.entity.getData().getRemark()))
                        tvRemark.setText(ServiceOrderDetailActivity.this.entity.getData().getRemark());
                    //值为1代表待付款、2代表进行中、3代表已完成
                    if (ServiceOrderDetailActivity.this.entity.getData().getStatus() == 1) {
                        tvPay.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.GONE);
                        tvComment.setVisibility(View.GONE);
                        tvCall.setVisibility(View.GONE);
                        tvReceived.setVisibility(View.GONE);
                        tvAgain.setVisibility(View.GONE);
                        ivStatusBg.setBackgroundResource(R.drawable.ddxq_img_dzf);
                        tvPayStatus.setText("待支付");
                    } else if (ServiceOrderDetailActivity.this.entity.getData().getStatus() == 3) {
                        tvComment.setVisibility(View.VISIBLE);
                        tvAgain.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        tvReceived.setVisibility(View.GONE);
                        tvCall.setVisibility(View.GONE);
                        ivStatusBg.setBackgroundResource(R.drawable.ddxq_img_ywc);
                        tvPayStatus.setText("实付款");
                    } else if (ServiceOrderDetailActivity.this.entity.getData().getStatus() == 2) {
                        tvComment.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.GONE);
                        tvAgain.setVisibility(View.GONE);
                        tvReceived.setVisibility(View.VISIBLE);
                        tvCall.setVisibility(View.VISIBLE);
                        ivStatusBg.setBackgroundResource(R.drawable.ddxq_img_jxz);
                        tvPayStatus.setText("实付款");
                    } else if (ServiceOrderDetailActivity.this.entity.getData().getStatus() == 4) {
                        tvDelete.setVisibility(View.GONE);
                        tvComment.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                        tvAgain.setVisibility(View.VISIBLE);
                        tvReceived.setVisibility(View.GONE);
                        tvCall.setVisibility(View.GONE);
                        ivStatusBg.setBackgroundResource(R.drawable.ddxq_img_ywc);
                        tvPayStatus.setText("实付款");
                    } else if (ServiceOrderDetailActivity.this.entity.getData().getStatus() == 7) {
                        tvDelete.setVisibility(View.VISIBLE);
                        tvComment.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                        tvCall.setVisibility(View.GONE);
                        tvAgain.setVisibility(View.VISIBLE);
                        tvReceived.setVisibility(View.GONE);
                        ivStatusBg.setBackgroundResource(R.drawable.ddxq_img_ywc);
                        tvPayStatus.setText("实付款");
                    }
                } else
                    ToastUtils.showToast(ServiceOrderDetailActivity.this, entity.getMessage());
            }

            // Cached responses are ignored; the screen fills only from parseData.
            @Override
            public void parseCacheData(String result) {

            }

            @Override
            public void parseErrorData(String result) {
                // A network failure only shows the generic error toast; entity stays null on a
                // first load, so the actions that need it stay inert.
                ToastUtils.showToast(ServiceOrderDetailActivity.this, getString(R.string.net_error));
            }
        });
        // The token and order id travel as query parameters of a GET request; the lng and lat
        // arguments are not part of the request.
        net.getRequestJsonData("https://backend.example/beer/zhoubianshop/api_nearby.php?rec=order_detail&token=" + HCFPreference.getInstance().getToken(mContext) + "&id="
                + id);
    }


    /**
     * Buttons that lead to another screen only prepare an intent here, and one shared
     * startActivity call at the end launches it; the other buttons run their request or finish
     * directly.
     */
    @OnClick({R.id.iv_back, R.id.tv_pay, R.id.tv_cancel, R.id.tv_again, R.id.tv_delete, R.id.tv_comment, R.id.tv_call, R.id.tv_received})
    public void onViewClicked(View view) {
        // Stays null for every case except again and comment, and for those too when entity has
        // not loaded yet, which is why the final launch checks it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                createOrder();
                break;
            case R.id.tv_cancel:
                cancelOrder(order_id);
                break;
            case R.id.tv_again:
                if (entity == null) break;
                intent = new Intent(this, ServiceSubmiteOrderActivity.class);
                // The rebooking screen receives the whole data object of the loaded order under
                // the "bean" key.
                intent.putExtra("bean", ServiceOrderDetailActivity.this.entity.getData());
                break;
            case R.id.tv_delete:
                deleteOrder(order_id);
                break;
            case R.id.tv_comment:
                if (entity == null) break;
                intent = new Intent(this, SubComentServiceActivity.class);
                intent.putExtra("data", ServiceOrderDetailActivity.this.entity.getData());
                // Concatenating with an empty string passes the id as a String extra.
                intent.putExtra("order_id", order_id + "");

                break;
            case R.id.tv_call:
                showDialog();
                break;
            case R.id.tv_received:
                receivedOrder(order_id);
                break;
        }
        // No screen is launched when no case set an intent, for example before the first
        // successful load.
        if (intent != null)
            startActivity(intent);
    }

    //确认订单收货

    private void receivedOrder(String order_id) {
        // On success the order is reloaded rather than the buttons changed locally, so the new
        // layout comes from the server's updated status.
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", order_id);
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult entity = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                if (entity.getCode() == 200 ) {
                    // Uses the order_id field, not the parameter, though both hold the same id
                    // when called from onViewClicked.
                    getData("114.10696", "22.54829", ServiceOrderDetailActivity.this.order_id);

                } else
                    ToastUtils.showToast(getActivity(), entity.getMessage());
            }

            @Override
            public void parseCacheData(String result) {

            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.net_error));
            }
        });
        // Unlike cancel and delete, this request goes through postRequestJsonDataByToken while
        // also carrying the token in the map.
        net.postRequestJsonDataByToken("https://backend.example/beer/zhoubianshop/api_nearby.php?rec=order_receipt", map);
    }
    ///取消订单
    private void cancelOrder(String order_id) {
        // Sends the order id and token as parameters; on success the screen closes, so the user
        // returns to the previous screen.
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", order_id);
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult entity = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                if (entity.getCode() == 200 ) {
                    ToastUtils.showToast(getActivity(), "取消订单成功");
                    // Finishing right after the toast means the detail screen never shows the
                    // cancelled state.
                    finish();
                } else
                    ToastUtils.showToast(getActivity(), entity.getMessage());
            }

            @Override
            public void parseCacheData(String result) {

            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.net_error));
            }
        });
        net.getRequestJsonData("https://backend.example/beer/zhoubianshop/api_nearby.php?rec=order_cancel", map);
    }
    //删除订单
    private void deleteOrder(String order_id) {
        // Follows the same flow as cancelOrder: id and token parameters, a toast and finish on
        // code 200, the server message otherwise.
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", order_id);
        map.put("token", HCFPreference.getInstance().getToken(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult entity = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                if (entity.getCode() == 200 ) {
                    ToastUtils.showToast(getActivity(), "订单删除成功");
                    finish();
                } else
                    ToastUtils.showToast(getActivity(), entity.getMessage());
            }

            @Override
            public void parseCacheData(String result) {

            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.net_error));
            }
        });
        net.getRequestJsonData("https://backend.example/beer/zhoubianshop/api_nearby.php?rec=order_remove", map);
    }
    //创建生成唯一支付订单
    private void createOrder() {
        // Without a loaded order there is no trade number to pay for, so the tap does nothing.
        if (entity == null) {
            return;
        }
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<String, String>();
        // The payment request identifies the order only by its trade number; the token is added to
        // the request address instead of the map.
        map.put("trade_no", entity.getData().getTradeNo());
        map.put("coupon_id", "");
        map.put("device", "1");
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult entity = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                if (entity.getCode() == 200 ) {
                    // The response is parsed again with Gson into the payment bean, whose wechat
                    // part is handed to PayWayActivity as the "data" extra.
                    PayIdWechatBean bean = gson.fromJson(result, PayIdWechatBean.class);
                    Intent intent = new Intent(ServiceOrderDetailActivity.this.getActivity(), PayWayActivity.class);
                    intent.putExtra("data", bean.getWechat());
                    // The price is passed as a String built from the loaded order, together with
                    // the trade number under "sn", so the payment screen can show and reference
                    // the same order.
                    intent.putExtra("price", ServiceOrderDetailActivity.this.entity.getData().getPrice() + "");
                    intent.putExtra("sn", ServiceOrderDetailActivity.this.entity.getData().getTradeNo());
                    intent.putExtra("extData", "6");
                    ServiceOrderDetailActivity.this.startActivity(intent);
                } else
                    ToastUtils.showToast(ServiceOrderDetailActivity.this.getActivity(), entity.getMessage());
            }

            @Override
            public void parseCacheData(String result) {

            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(ServiceOrderDetailActivity.this.getActivity(), getString(R.string.net_error));
            }
        });
        net.getRequestJsonData("https://backend.example/beer/zhoubianshop/api_nearby.php?rec=active_pay&token=" + HCFPreference.getInstance().getToken(getActivity()), map);
    }
    //=======申请拨号权限========

    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     *  调用拨号包
     */
    public void callPhone(String phoneNum) {
        // Dialing happens only when permission is already granted; otherwise checkReadPermission
        // starts the request and this method returns, to be called again from
        // onRequestPermissionsResult.
        if (this.checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            try {
                // ACTION_CALL dials at once without a confirmation step, which is why it needs the
                // CALL_PHONE permission checked above.
                Intent intent = new Intent(Intent.ACTION_CALL); //直接拨号
                intent.setData(Uri.parse("tel:" + phoneNum));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // With no app to handle the call intent, the exception is caught and a short
                // message is shown to the user.
                Toast.makeText(this, "无法拨打电话", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Asks the user to confirm before calling the merchant; only clickSure goes on to callPhone,
     * and clickPositive just closes the dialog.
     */
    private void showDialog() {
        myDialog.createDialog(new CommentDialog.ISure() {
            @Override
            public void clickSure() {
                // A click arriving when the dialog is no longer showing is ignored, so repeated
                // taps cannot dismiss twice or start a second call.
                if (myDialog == null || !myDialog.isShowing()) {
                    return;
                }
                myDialog.dismiss();
                if (entity != null) {
                    // The merchant's phone comes from the nested data object of the loaded order;
                    // with no order loaded the dialog closes and nothing is dialed.
                    callPhone(entity.getData().getData().getPhone());
                }
            }

            @Override
            public void clickPositive() {
                if (myDialog == null || !myDialog.isShowing()) {
                    return;
                }
                myDialog.dismiss();
            }
        },"确定要联系商家吗?");
        // Touching outside does not close the dialog, so it ends only through one of the two
        // buttons.
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
    }

    /**
     * 检查某个权限
     *
     * @param permission  应用申请的权限
     * @param requestCode 请求的code
     * @return true 表示需要的权限可用 false不可用
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted; otherwise it asks for it and
        // returns false, and the answer arrives in onRequestPermissionsResult with the same
        // request code.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 权限申请回调 打电话权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only results for the call permission code are handled; results for other request codes
        // are ignored.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // A denied first result shows a toast; a granted result, or an empty permissions
            // array, reaches the else branch, which calls callPhone again, and that call rechecks
            // the permission before dialing.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                //已授权则调用
                callPhone(entity.getData().getData().getPhone());
            }
        }
    }

}
