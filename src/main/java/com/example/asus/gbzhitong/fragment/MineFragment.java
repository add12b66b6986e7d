/*
 * Shows the user's personal page: avatar and name, a points balance, order-count badges and a grid
 * of entries that open other screens. Each resume fetches the user profile and the order counts
 * through GetNet, writes the results into the bound views and caches some profile fields in
 * HCFPreference. All clicks go through one handler; most entries open their screen only when the
 * stored login flag is set and open LoginActivity otherwise. The sign-in entry adds points in
 * HCFPreference and shows the new balance when its dialog closes.
 */
package com.example.asus.gbzhitong.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.ConvenientInformationActivity;
import com.example.asus.gbzhitong.activity.FacilitatePeopleActivity;
import com.example.asus.gbzhitong.activity.FeedBackActivity;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.activity.MyActivitiesActivity;
import com.example.asus.gbzhitong.activity.MyCommentActivity;
import com.example.asus.gbzhitong.activity.MyCouponActivity;
import com.example.asus.gbzhitong.activity.MyOrderActivity;
import com.example.asus.gbzhitong.activity.MyShopOrderActivity;
import com.example.asus.gbzhitong.activity.NoticeListActivity;
import com.example.asus.gbzhitong.activity.OpenRecordsActivity;
import com.example.asus.gbzhitong.activity.PeripheralServiceActivity;
import com.example.asus.gbzhitong.activity.PropPaymentActivity;
import com.example.asus.gbzhitong.activity.SettingActivity;
import com.example.asus.gbzhitong.activity.UserInformationActivity;
import com.example.asus.gbzhitong.activity.VideoSurveillanceActivity;
import com.example.asus.gbzhitong.bean.CountBean;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.User;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.dialog.CallHelpDialog;
import com.example.asus.gbzhitong.dialog.SignedDialog;
import com.example.asus.gbzhitong.home.activity.MoveServiceActivity;
import com.example.asus.gbzhitong.home.activity.MyCollectActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class MineFragment extends MyFragment {
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_update_info)
    TextView tvUpdateInfo;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_wait_comment)
    TextView tvWaitComment;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    @BindView(R.id.tv_huodong)
    TextView tvHuodong;
    @BindView(R.id.tv_open_record)
    TextView tvOpenRecord;
    @BindView(R.id.tv_jf)
    TextView tvJf;
    @BindView(R.id.tv_bianming)
    TextView tvBianming;
    @BindView(R.id.tv_qiandao)
    TextView tvQiandao;
    @BindView(R.id.tv_qhs)
    TextView tvQhs;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.coupon_number)
    TextView couponNumber;
    @BindView(R.id.ll_coupon_number)
    LinearLayout llCouponNumber;
    @BindView(R.id.open_record_number)
    TextView openRecordNumber;
    @BindView(R.id.ll_open_record_number)
    LinearLayout llOpenRecordNumber;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.ll_ongoing)
    LinearLayout llOngoing;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    Unbinder unbinder;
    @BindView(R.id.iv_number1)
    TextView ivNumber1;
    @BindView(R.id.iv_number2)
    TextView ivNumber2;
    @BindView(R.id.iv_number3)
    TextView ivNumber3;
    @BindView(R.id.iv_number4)
    TextView ivNumber4;

    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_new_message)
    TextView tvNewMessage;
    @BindView(R.id.tv_zx)
    TextView tvZx;
    @BindView(R.id.tv_zb)
    TextView tvZb;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.tv_jinxing)
    TextView tvJinxing;
    @BindView(R.id.tv_coupont)
    TextView tvCoupont;
    @BindView(R.id.tv_jk)
    TextView tvJk;
    @BindView(R.id.tv_first_aid)
    TextView tvFirstAid;
    @BindView(R.id.tv_pingjia)
    TextView tvPingjia;
    @BindView(R.id.tv_suggestion)
    TextView tvSuggestion;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_move)
    TextView tvMove;
    private CallHelpDialog myDialog;
    /**
     * Stays false until requestData runs. setUserVisibleHint reads it so that a visibility change
     * before that point starts no profile request.
     */
    public boolean isViewCreated;

    @Override
    protected int getLayout() {
        return R.layout.mine_fragment;
    }

    @Override
    public void requestData() {
        // Only sets the flag; the data itself is loaded in onResume.
        isViewCreated = true;
    }

    @Override
    public void onResume() {
        // Both requests run on every resume, so coming back from the profile, order or login
        // screens shows fresh name, avatar and badge counts.
        super.onResume();

        getUserInfo();
        getData();
    }

    @Override
    protected void initView() {
        // Both dialogs are built once per view here. The sign-in case reuses signedDialog, so a
        // click that came before initView would find it null.
        myDialog = new CallHelpDialog(getActivity());
        // The open-record count is read from HCFPreference, not from the network, so it shows
        // whatever value was last stored there.
        openRecordNumber.setText(HCFPreference.getInstance().getOPENNUBMER(getActivity()));
        signedDialog=new SignedDialog(getActivity());
        // An empty stored points string shows "0"; any other stored string is shown as it is.
        if (!TextUtils.isEmpty(HCFPreference.getInstance().getJifen(getActivity()))){
            tvJifen.setText(HCFPreference.getInstance().getJifen(getActivity())+"");

        }else {
            tvJifen.setText("0");
        }


    }

    @OnClick({R.id.iv_setting, R.id.iv_news, R.id.tv_update_info, R.id.ll_pay, R.id.ll_ongoing, R.id.ll_comment, R.id.ll_finish,
            R.id.ll_info, R.id.tv_all_order, R.id.tv_new_message, R.id.tv_jf, R.id.tv_bianming,R.id.tv_zx,R.id.tv_huodong,
            R.id.tv_zb, R.id.ll_coupon_number, R.id.ll_open_record_number, R.id.tv_open_record, R.id.tv_shop,R.id.tv_jk,
            R.id.tv_first_aid,R.id.tv_pingjia,R.id.tv_suggestion,R.id.tv_qhs,R.id.tv_qiandao,R.id.tv_collect,R.id.tv_xz,
            R.id.tv_coupont,R.id.tv_move,R.id.tv_finish,R.id.tv_jifen,R.id.tv_jinxing,R.id.tv_wait_comment,R.id.tv_wait_pay})
    public void onViewClicked(View view) {
        // Stays null for the toast, broadcast and sign-in-dialog cases, so the check at the end
        // starts no activity for them.
        Intent intent = null;
        switch (view.getId()) {

            case R.id.iv_setting://设置
                // This is the pattern most cases share: a true login flag in HCFPreference opens
                // the target screen, and a false flag opens LoginActivity in its place.
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), SettingActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.iv_news://消息
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), NoticeListActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.tv_shop://商铺查看
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {

                    // Sends a broadcast with "gotopage" set to "1" and starts no activity. intent
                    // stays null here, so only the logged-out branch opens a screen.
                    Intent intent2=new Intent("com.example.android.qdkj.myreceiver");
                    intent2.putExtra("gotopage", "1");
                    getActivity().sendBroadcast(intent2);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }

                break;

            case R.id.tv_suggestion://投诉建议
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), FeedBackActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_qhs:
                // Unlike the shop entry, this broadcast ("gotopage" = "3") is sent without a login
                // check.
                Intent intent2=new Intent("com.example.android.qdkj.myreceiver");
                intent2.putExtra("gotopage", "3");
                getActivity().sendBroadcast(intent2);



                break;

            case R.id.tv_new_message:
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyShopOrderActivity.class);
                    // MyShopOrderActivity gets a "type" extra. This entry passes "1", and the pay,
                    // ongoing, comment and finish rows pass "2" to "5".
                    intent.putExtra("type", "1");
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.tv_zx://便民资讯
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), ConvenientInformationActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_zb://周边服务
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), PeripheralServiceActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_first_aid://急救救助/救助服务
                ToastUtils.showToast(getActivity(),"功能开发中，敬请期待!");
                break;
            case R.id.tv_jk://监控
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), VideoSurveillanceActivity.class);

                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);

                }
                break;
            case R.id.tv_qiandao://签到

                // The ISure callback only closes the dialog. The point total is written below,
                // whether or not the user confirms.
                signedDialog.createDialog(new SignedDialog.ISure() {

                    @Override
                    public void clickSure() {
                        signedDialog.dismiss();
                    }

                });
                signedDialog.show();
                signedDialog.setCanceledOnTouchOutside(true);
                // A new dismiss listener is set on each tap. It reads the stored points again, so
                // the label shows the total saved a few lines below once the dialog closes.
                signedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tvJifen.setText(HCFPreference.getInstance().getJifen(getActivity())+"");
                    }
                });
                String jf = HCFPreference.getInstance().getJifen(getActivity());
                // Adds 5 to the stored total. With "12" stored, total is 17 and "17" is saved;
                // with an empty value, total is 5. trim() lets a stored " 12" parse as well.
                int total = TextUtils.isEmpty(jf) ? 5 : Integer.parseInt(jf.trim()) + 5;
                HCFPreference.getInstance().setJifen(getActivity(), String.valueOf(total));
                break;
            case R.id.tv_coupont://优惠券
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyCouponActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_huodong://我的活动
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyActivitiesActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_collect://我的收藏
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyCollectActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_jf://缴费
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), PropPaymentActivity.class);
                    // The payment screen is opened with "type" set to "5"; the meaning of that
                    // code is decided inside PropPaymentActivity.
                    intent.putExtra("type", "5");
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_bianming://便民服务
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), FacilitatePeopleActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_pingjia://我的评价
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyCommentActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_xz:
                ToastUtils.showToast(getActivity(),"功能开发中，敬请期待!");
                break;
            case R.id.tv_all_order://全部订单
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_update_info://个人资料
            // The "edit info" text and the avatar row fall through to the same login-checked
            // profile screen.
            case R.id.ll_info://头像
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), UserInformationActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.tv_open_record:
            // The open-record label and its count row share one destination.
            case R.id.ll_open_record_number:
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), OpenRecordsActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_coupon_number:
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyCouponActivity.class);

                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);

                }
                break;
            case R.id.ll_pay:
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyShopOrderActivity.class);
                    intent.putExtra("type", "2");
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);

                }
                break;
            case R.id.ll_ongoing:
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyShopOrderActivity.class);
                    intent.putExtra("type", "3");
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);

                }
                break;
            case R.id.ll_comment:
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyShopOrderActivity.class);
                    intent.putExtra("type", "4");
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);

                }
                break;
            case R.id.ll_finish://已完成
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MyShopOrderActivity.class);
                    intent.putExtra("type", "5");
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_move://搬家
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MoveServiceActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);

                }
                break;
        }
        // Cases that set no intent, such as the toasts and the sign-in dialog, skip this.
        if (intent != null)
            startActivity(intent);

    }

    //获取用户的信息
    private void getUserInfo() {
        // Sends the login token and owner value from HCFPreference, along with an MD5 hash of a
        // fixed string under "shenfen". The reply fills the avatar and name and caches the
        // property name, address and avatar path.
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> hashMap = new HashMap<>();

        // The hash comes from this constant, so "shenfen" has the same value for every user.
        String il = "13800000000";

        hashMap.put("shenfen", MD5Util.getMd5Value(il));


        hashMap.put("usertoke", HCFPreference.getInstance().getToken(getActivity()));
        hashMap.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {

            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String string) {
                Log.i("成功", string);
                Gson gson = new Gson();
                // Gson maps the whole response onto User, and the profile fields are read from its
                // usernamexx object.
                User user = gson.fromJson(string, User.class);

                // With no usernamexx object the callback changes nothing, and the views keep their
                // previous values.
                if (user != null && user.getUsernamexx() != null) {

                    // Glide shows my_head while the image loads and also when it fails, including
                    // a null or empty avatar path.
                    Glide.with(MineFragment.this.getActivity()).load(user.getUsernamexx().getOwner_img()).apply(new RequestOptions().placeholder(R.drawable.my_head)
                            .error(R.drawable.my_head)).into(ivHead);
                    // Name and cached preferences are updated only when owner_name is non-empty,
                    // so a reply with an avatar but no name changes only the image.
                    if (user.getUsernamexx() != null && !TextUtils.isEmpty(user.getUsernamexx().getOwner_name())) {
                        tvNickName.setText(user.getUsernamexx().getOwner_name());
                        HCFPreference.getInstance().setWUYENAME(MineFragment.this.getActivity(), user.getUsernamexx().getWuyename());
//                    用户地址
                        HCFPreference.getInstance().setWUYEADDRESS(MineFragment.this.getActivity(), user.getUsernamexx().getOwner_address());
                        HCFPreference.getInstance().setUSERHEAD(MineFragment.this.getActivity(), user.getUsernamexx().getOwner_img());
                    }
                }
            }

            @Override
            public void parseErrorData(String string) {

                // Every failure path reports the same generic network-error toast; the error body
                // is not shown.
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String string) {

            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/pt_user_xx.php", hashMap);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("我的fragment", " setUserVisibleHint() --> isVisibleToUser = " + isVisibleToUser);

        // Only the profile is reloaded when the page becomes visible; order counts wait for the
        // next onResume.
        if (isViewCreated && isVisibleToUser) {
            getUserInfo();

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getData() {
        // Asks for the current user's order counts with the token in the query string, and turns
        // them into the three number badges.
        GetNet net = new GetNet(getActivity());

        net.setRequestListener(new GetNet.RequestListener() {

            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String string) {
                Log.i("成功", string);
                Gson gson = new Gson();
                // fastjson reads only the status code first. Gson then parses the same string
                // again into CountBean, and only after a 200 code.
                HttpResult json = JSON.parseObject(string, HttpResult.class);
                int code = json.getCode();
                if (code == 200) {
                    CountBean entity = gson.fromJson(string, CountBean.class);
                    if (entity != null) {
                        // Each badge follows one rule: a non-zero count is shown as text, and zero
                        // hides the view with GONE so it takes no space. With wait_pay = 3,
                        // ivNumber1 shows "3"; with wait_pay = 0 it disappears.
                        if (entity.getData().getWait_pay() != 0) {
                            ivNumber1.setVisibility(View.VISIBLE);
                            ivNumber1.setText(String.valueOf(entity.getData().getWait_pay()));
                        } else {
                            ivNumber1.setVisibility(View.GONE);
                        }
                        // ivNumber2 shows using_count.
                        if (entity.getData().getUsing_count() != 0) {
                            ivNumber2.setVisibility(View.VISIBLE);
                            ivNumber2.setText(String.valueOf(entity.getData().getUsing_count()));
                        } else {
                            ivNumber2.setVisibility(View.GONE);
                        }
                        // ivNumber3 shows wait_evalute.
                        if (entity.getData().getWait_evalute() != 0) {
                            ivNumber3.setVisibility(View.VISIBLE);
                            ivNumber3.setText(String.valueOf(entity.getData().getWait_evalute()));
                        } else {
                            ivNumber3.setVisibility(View.GONE);
                        }
                    }
                }


            }

            @Override
            public void parseErrorData(String string) {

                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String string) {

            }
        });
        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=order_count&token=" + HCFPreference.getInstance().getToken(getActivity()));
    }

/**
 * Created in initView and shared by every tap on the sign-in entry. Each tap calls createDialog
 * again and replaces the dismiss listener.
 */
SignedDialog signedDialog;
	public void refresh(){

	}

}
