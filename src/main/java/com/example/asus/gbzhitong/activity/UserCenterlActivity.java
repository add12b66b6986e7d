/*
 * Shows the signed-in user's profile and routes taps to other screens, to a phone call, or to a
 * logout flow. Each time the screen resumes, getUserInfo posts the stored token and fills the
 * avatar, nickname and mobile number from the reply. A code of 401 sends the user to login
 * instead. Most entries check HCFPreference's login flag first and open LoginActivity when it is
 * false. Calling needs the CALL_PHONE permission, which is requested at runtime and retried in
 * onRequestPermissionsResult. Logout goes through a confirm dialog, then a server call that clears
 * the stored login state.
 */
package com.example.asus.gbzhitong.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.example.asus.gbzhitong.bean.UserInfo;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.CommentDialog;
import com.example.asus.gbzhitong.home.activity.HarborProductActivity;
import com.example.asus.gbzhitong.home.activity.MoveServiceActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class UserCenterlActivity extends BaseActivity {
    /**
     * Coordinates are kept as the raw strings from the launching Intent and are only forwarded to
     * the meals screen, never parsed here.
     */
    String longitude;
    String latitude;
    @BindView(R.id.imgHead)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_gh)
    TextView tvGh;
    @BindView(R.id.tv_yhj)
    TextView tvYhj;
    @BindView(R.id.tv_suggestion)
    TextView tvSuggestion;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_life_pay)
    TextView tvLifePay;
    @BindView(R.id.tv_moving_service)
    TextView tvMovingService;
    @BindView(R.id.tv_repair)
    TextView tvRepair;
    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;

    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult, so results for any
     * other request code are ignored there.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    @BindView(R.id.ll_edit_information)
    LinearLayout llEditInformation;
    /**
     * Created once in initView and reused by every showDialog call, so its callbacks are replaced
     * on each logout attempt.
     */
    CommentDialog myDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the caller did not supply the extra, and that null is
        // kept.
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        myDialog = new CommentDialog(this);

    }

    @Override
    protected void onResume() {
        // The profile is refetched on every resume, so changes made in EditInformationActivity
        // show up when the user comes back.
        getUserInfo();
        super.onResume();
    }

    @OnClick({R.id.tv_life_pay, R.id.tv_moving_service, R.id.tv_repair, R.id.tv_market, R.id.ll_customer, R.id.tv_comment, R.id.tv_near_shop, R.id.tv_gh, R.id.tv_yhj, R.id.ll_help, R.id.imgHead, R.id.ll_back, R.id.ll_edit_information, R.id.tv_customer, R.id.tv_name, R.id.tv_suggestion})
    public void onViewClicked(View view) {
        // Stays null for branches that only show a toast, open a dialog or place a call; the check
        // at the end starts an activity only when a branch set one.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_back:
                // Logout is offered only to a logged-in user; otherwise the user gets a toast and
                // the login screen.
                if (HCFPreference.getInstance().getIsLogin(UserCenterlActivity.this)) {
                    showDialog();
                } else {
                    ToastUtils.showToast(UserCenterlActivity.this, "你还未登录，请先登录");
                    intent = new Intent(UserCenterlActivity.this, LoginActivity.class);
                }
                break;
            case R.id.tv_comment:
                if (HCFPreference.getInstance().getIsLogin(UserCenterlActivity.this)) {
                    intent = new Intent(this, MyCommentActivity.class);
                } else {
                    intent = new Intent(UserCenterlActivity.this, LoginActivity.class);
                }
                break;
            case R.id.tv_near_shop:

                if (HCFPreference.getInstance().getIsLogin(UserCenterlActivity.this)) {
                    intent = new Intent(this, MyOrdeMealsActivity.class);
                    // Appending "" turns a null coordinate into the text "null" rather than
                    // passing null through.
                    intent.putExtra("longitude", longitude + "");
                    intent.putExtra("latitude", latitude + "");
                } else {
                    intent = new Intent(UserCenterlActivity.this, LoginActivity.class);
                }

                break;
            case R.id.tv_suggestion:
                intent = new Intent(this, SuggestionActivity.class);
                break;
            case R.id.tv_gh:
                intent = new Intent(this, HarborProductActivity.class);
                break;
            case R.id.tv_yhj:
                if (HCFPreference.getInstance().getIsLogin(UserCenterlActivity.this)) {
                    intent = new Intent(this, CouponActivity.class);
                    intent.putExtra("type", "1");
                } else {
                    intent = new Intent(UserCenterlActivity.this, LoginActivity.class);
                }
                break;
            case R.id.ll_help:
                intent = new Intent(this, SuggestionActivity.class);
                break;
            case R.id.imgHead:
            case R.id.tv_name:
            case R.id.ll_edit_information:
                if (HCFPreference.getInstance().getIsLogin(UserCenterlActivity.this)) {
                    intent = new Intent(this, EditInformationActivity.class);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                }
                break;
            case R.id.ll_customer:
            case R.id.tv_customer:
                // Goes through the permission check rather than dialing directly; the same number
                // is dialed again from onRequestPermissionsResult.
                callPhone("tel:" + "13800000000");
                break;
            case R.id.tv_moving_service:
                intent = new Intent(this, MoveServiceActivity.class);
                break;
            case R.id.tv_life_pay:
                // Shows the notice and leaves intent null, so nothing is started.
                ToastUtils.showToast(UserCenterlActivity.this, "功能开发中，敬请期待");
                break;
            case R.id.tv_market:
                ToastUtils.showToast(UserCenterlActivity.this, "功能开发中，敬请期待");
                break;
            case R.id.tv_repair:
                intent = new Intent(this, HomeRepairActivity.class);
                break;
        }

        // One shared exit point, so each case only decides which Intent to build.
        if (intent != null) {
            startActivity(intent);
        }


    }


    private void getUserInfo() {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        // The stored token is sent as-is, and the server decides from its reply code whether the
        // session is still valid.
        String token = HCFPreference.getInstance().getToken(UserCenterlActivity.this);
        map.put("token", token);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                // The reply is read twice: fastjson reads only the status code and message, and
                // Gson maps the full body to UserInfo once the code is 200.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    UserInfo userInfo = gson.fromJson(data, UserInfo.class);
                    // The avatar URL is the base address plus the relative path from the reply.
                    // The default head drawable is shown while loading and if loading fails, and
                    // CircleTransform crops the image to a circle.
                    Picasso.with(UserCenterlActivity.this)
                            .load("https://api.example/beer" + userInfo.getInfo().getHeadimgurl())
                            .transform(new CircleTransform())
                            .placeholder(R.drawable.head)//占位图
                            .error(R.drawable.head)//错误图
                            .into(imgHead);
                    tvName.setText(userInfo.getInfo().getNickname());
                    tvMobile.setText("MP: " + userInfo.getInfo().getMobile());
                } else if (httpResult.getCode() == 401) {
                    Intent intent = new Intent(UserCenterlActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    ToastUtils.showToast(UserCenterlActivity.this, httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String error) {
                // Transport failures leave the previously shown name and avatar unchanged and only
                // show the network error string.
                ToastUtils.showToast(UserCenterlActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });

        // The listener above must be set before this call, because the results are delivered
        // through it.
        getNet.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=user", map);
    }


    /**
     * 拨打电话
     */
    public void callPhone(String phoneUri) {
        //检查拨打电话权限
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            // ACTION_CALL dials without further confirmation, so this runs only once
            // checkReadPermission reports that CALL_PHONE is already granted.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phoneUri)));
        }
    }

    /**
     * 权限申请
     *
     * @param permission 权限名
     * @param requestCode 请求码
     * @return 权限是否打开
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true when the permission is already granted. Otherwise it starts the
        // asynchronous system request and returns false, and the caller's action is retried from
        // onRequestPermissionsResult.
        boolean result = true;
        //判断是否打开相应权限 PackageManager.PERMISSION_GRANTED是否打开
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);//没有打开则申请打开
            result = false;
        }
        return result;
    }

    /**
     * 申请权限的回调
     *
     * @param requestCode 该请求的请求码
     * @param permissions 该请求所申请的权限名
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //判断请求码是否一致
        if (requestCode != REQUEST_CALL_PERMISSION)
            return;
        //判断有没有授权
        if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Reached when the first permission in the result was denied; nothing is dialed.
            Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
        } else {
            // Retries the call. callPhone checks the permission again before it dials.
            callPhone("tel:" + "13800000000");
        }
    }

    private void showDialog() {
        // clickSure dismisses the dialog and then starts the server logout, while clickPositive
        // only dismisses it. The isShowing guard keeps a repeated tap from sending a second logout
        // request.
        myDialog.createDialog(new CommentDialog.ISure() {
            @Override
            public void clickSure() {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                    quitLogin();

                }
            }

            @Override
            public void clickPositive() {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        }, "");
        myDialog.show();
        // Touches outside the dialog do not close it, so the user has to pick one of its two
        // buttons.
        myDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Logs out on the server with the current token. Local login state is cleared only after a 200
     * reply, so a failed request leaves the user logged in.
     */
    private void quitLogin() {
        GetNet getNet = new GetNet(UserCenterlActivity.this);
        HashMap<String, String> map = new HashMap<>();
        String token = HCFPreference.getInstance().getToken(UserCenterlActivity.this);
        map.put("token", token);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                if (result.getCode() == 200) {
                    ToastUtils.showToast(UserCenterlActivity.this,"退出成功");
                    // The token is overwritten with "0" and the login flag is set to false before
                    // finishing. Later getIsLogin checks on any screen then route the user to
                    // LoginActivity.
                    HCFPreference.getInstance().setToken(UserCenterlActivity.this, "0");
                    HCFPreference.getInstance().setIsLogin(UserCenterlActivity.this, false);
                    finish();
                }else{
                    ToastUtils.showToast(UserCenterlActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String error) {

                ToastUtils.showToast(UserCenterlActivity.this, getString(R.string.net_error));

            }

            @Override
            public void parseCacheData(String result) {

            }
        });

        // Uses the same token-only parameter map as the profile request, sent to the logout
        // action.
        getNet.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=logout", map);

    }

}
