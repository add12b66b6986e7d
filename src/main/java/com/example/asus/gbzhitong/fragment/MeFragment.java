/*
 * The fragment shows the signed-in user's profile header, a rotating notice banner and a grid of
 * entries that open other screens. The header is first filled from values cached in HCFPreference.
 * getUserInfo then replaces those values with the server's profile reply and writes them back to
 * the cache. getNotice loads notices into the shared list field, and initData2 turns that list
 * into flipper pages. Most entries check the login flag and open LoginActivity instead when the
 * user is not logged in.
 */
package com.example.asus.gbzhitong.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.FacilitatePeopleActivity;
import com.example.asus.gbzhitong.activity.FeedBackActivity;
import com.example.asus.gbzhitong.activity.HelpRecordActivity;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.activity.MySettingActivity;
import com.example.asus.gbzhitong.activity.NoticeDetailsActivity;
import com.example.asus.gbzhitong.activity.NoticeListActivity;
import com.example.asus.gbzhitong.activity.OpenRecordsActivity;
import com.example.asus.gbzhitong.activity.UserInformationActivity;
import com.example.asus.gbzhitong.activity.VisitRecordActivity;
import com.example.asus.gbzhitong.activity.WebViewActivity;
import com.example.asus.gbzhitong.bean.NoticeData;
import com.example.asus.gbzhitong.bean.NoticeError;
import com.example.asus.gbzhitong.bean.User;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.dialog.VisitCustomerDialog;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Profile screen fragment; MyFragment calls getLayout, initView and requestData, and ButterKnife
 * binds the annotated views and click handler.
 */
public class MeFragment extends MyFragment {
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_update_info)
    ImageView ivUpdateInfo;
    @BindView(R.id.ll_open_record)
    LinearLayout llOpenRecord;
    @BindView(R.id.ll_visit_record)
    LinearLayout llVisitRecord;
    @BindView(R.id.ll_help_record)
    LinearLayout llHelpRecord;
    @BindView(R.id.ll_suggestion)
    LinearLayout llSuggestion;
    @BindView(R.id.ll_secrets)
    LinearLayout llSecrets;
    @BindView(R.id.ll_about_app)
    LinearLayout llAboutApp;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.flipper)
    ViewFlipper flipper;//公告
    private List testList;
    /**
     * Number of flipper pages built from list in the last initData2 call.
     */
    private int count;
    /**
     * Notices from the last successful notice reply; the flipper click listener reads it by page
     * index, so its order must match the page order.
     */
    List<NoticeData.HuodongBean> list;

    @Override
    protected int getLayout() {
        return R.layout.me_fragment;
    }

    VisitCustomerDialog customerDialog;

    @Override
    protected void initView() {
        customerDialog = new VisitCustomerDialog(getActivity());
        // Shows the cached name and property name at once, so the header is not blank until the
        // profile reply arrives and overwrites these same preferences.
        tvNickName.setText("" + HCFPreference.getInstance().getUserId(getActivity()));
        tvAddress.setText("" + HCFPreference.getInstance().getWUYENAME(getActivity()));
    }

    @Override
    protected void requestData() {
        // Both requests run when data is requested; only the profile is fetched again on each
        // resume.
        getUserInfo();
        getNotice();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again on every resume lets edits made in UserInformationActivity show up when
        // the user comes back.
        getUserInfo();
    }

    @OnClick({R.id.iv_head, R.id.tv_nickName, R.id.iv_update_info, R.id.ll_info, R.id.ll_open_record, R.id.ll_visit_record, R.id.ll_help_record, R.id.ll_suggestion, R.id.ll_secrets, R.id.ll_about_app, R.id.ll_tel, R.id.iv_news, R.id.iv_setting})
    public void onViewClicked(View view) {
        // A null intent at the end means nothing is launched here; branches that start their own
        // activity leave it null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_head://头像
            case R.id.iv_update_info://编辑资料
            case R.id.ll_info://编辑资料
            case R.id.tv_nickName://昵称
                // The four header views fall through to one shared branch, so they all behave the
                // same way.
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), UserInformationActivity.class);
                    // Started for a result with code 200 so onActivityResult can refresh the
                    // nickname.
                    startActivityForResult(intent, 200);
                    // Reset so the startActivity call at the end does not open the same screen a
                    // second time.
                    intent = null;
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_help_record://帮忙业务
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), HelpRecordActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_open_record://开门记录
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), OpenRecordsActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_visit_record://来访记录
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), VisitRecordActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_suggestion://投诉建议
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), FeedBackActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_tel://电话列表
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), FacilitatePeopleActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_secrets://用户协议与隐私政策
                // The web pages open without a login check, and the helper starts the activity
                // itself.
                WebViewActivity.startWebViewIntent(getActivity(),"用戶協議與私隱政策","https://docs.company.example/agreement/");
                intent = null;
                break;
            case R.id.ll_about_app://关于智通
                WebViewActivity.startWebViewIntent(getActivity(),"關於智通","http://www.company.example/m/");
                intent = null;
                break;
            case R.id.iv_news://公告
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), NoticeListActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.iv_setting://设置
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), MySettingActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Posts the identity hash, token and owner to the profile endpoint. A reply with a usernamexx
     * object updates the avatar, nickname and address, then saves them to preferences.
     */
    private void getUserInfo() {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("13800000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("获取个人资料成功", json);
                Gson gson = new Gson();
                User data = gson.fromJson(json, User.class);
                // The body is skipped if Gson returns null or the usernamexx object is absent.
                if (data != null && data.getUsernamexx() != null) {
                    // The default head image is shown while loading and also when the image URL
                    // fails to load.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.my_head)
                            .error(R.drawable.my_head);
                    Glide.with(getActivity()).load(data.getUsernamexx().getOwner_img()).apply(requestOptions).into(ivHead);
                    if(data.getUsernamexx() != null) {
                        // The alias check runs after this one, so the alias wins when both are
                        // set; with owner_name "A" and bieming "B", the label and the stored user
                        // id both end up "B".
                        if(!TextUtils.isEmpty(data.getUsernamexx().getOwner_name())) {
                            tvNickName.setText(data.getUsernamexx().getOwner_name());
                            HCFPreference.getInstance().setUserId(getActivity(), data.getUsernamexx().getOwner_name());
                        }
                        // If both are empty, the label keeps the value from initView.
                        if(!TextUtils.isEmpty(data.getUsernamexx().getBieming())) {
                            tvNickName.setText(data.getUsernamexx().getBieming());
                            HCFPreference.getInstance().setUserId(getActivity(), data.getUsernamexx().getBieming());
                        }
                        tvAddress.setText("" + data.getUsernamexx().getWuyename());
                        // Saved so initView can show these values before the next reply arrives.
                        HCFPreference.getInstance().setWUYENAME(getActivity(), data.getUsernamexx().getWuyename());
                        HCFPreference.getInstance().setWUYEADDRESS(getActivity(), data.getUsernamexx().getOwner_address());
                        HCFPreference.getInstance().setUSERHEAD(getActivity(), data.getUsernamexx().getOwner_img());
                    }
                }
            }

            @Override
            public void parseErrorData(String json) {
                // No toast is shown once the fragment is detached or its view is gone, because
                // getString needs an attached fragment.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.postRequestJsonDataByToken("https://203.0.113.10/putinetjson/pt_user_xx.php", map);
    }

    /**
     * Builds one flipper page for each notice in list order and starts rotation when there is more
     * than one. A click opens the detail screen for the notice on the visible page.
     */
    private void initData2() {
        testList = new ArrayList();
        testList.add("关于修建地铁只道路封堵的相关通告");
        testList.add("我爱奥黛丽·赫本");
        testList.add("我爱苍进空");
        testList.add("我爱斯嘉丽·约翰逊");
        // Callers run this only when list is non-empty, so count is at least 1.
        count = list.size();
        for (int i = 0; i < count; i++) {
            View view = View.inflate(getActivity(), R.layout.item_flipper, null);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_time = view.findViewById(R.id.tv_time);
            tv_content.setText(list.get(i).getTitle());
            tv_time.setText(list.get(i).getS_time());
            flipper.addView(view);
        }
        // With a single page there is nothing to rotate.
        if (count == 1) {
            flipper.stopFlipping();
        } else {
            flipper.setAutoStart(true);//设置自动播放
            flipper.startFlipping();
        }
        flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
                // Pages were added in list order, so the displayed child index is the list index;
                // if the third page is showing, getDisplayedChild returns 2 and list.get(2)'s hdsf
                // is sent as "id".
                if (list.size() == 1) {
                    intent.putExtra("id", list.get(0).getHdsf());
                } else {
                    intent.putExtra("id", list.get(flipper.getDisplayedChild()).getHdsf());
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the same three parameters as getUserInfo to the notice endpoint, then either handles a
     * status reply or rebuilds the notice list.
     */
    private void getNotice() {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("13800000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Logger.e("获取公告成功" + json);
                Gson gson = new Gson();
                // The reply is read first in the status shape; if index_putinet is present it is
                // treated as a status, otherwise the same JSON is read again as NoticeData.
                NoticeError patificationError = gson.fromJson(json, NoticeError.class);
                if (patificationError != null && patificationError.getIndex_putinet() != null) {
                    // Status "2" shows a wrong phone or password toast, "3" an unknown identity
                    // toast, and "10" repeats the request; any other status is ignored.
                    if (patificationError.getIndex_putinet().getStatus().equals("2")) {//密码错误
                        ToastUtils.showToast(getActivity(), "手机号码或密码不正确!");
                    } else if (patificationError.getIndex_putinet().getStatus().equals("3")) {
                        ToastUtils.showToast(getActivity(), "不明身份!");
                    } else if (patificationError.getIndex_putinet().getStatus().equals("10")) {
                        // The repeated request builds its parameters again, so it reads the token
                        // from preferences afresh.
                        getNotice();
                    }
                } else {
                    NoticeData data = gson.fromJson(json, NoticeData.class);
                    // Empties the previous notice list before the field is pointed at the new one.
                    if (list != null) {
                        list.clear();
                    }
                    list = data != null ? data.getHuodong() : null;
                    // Only a non-empty list builds pages; a null or empty reply leaves the flipper
                    // as it was.
                    boolean isDiffNotice = list != null && list.size() > 0;
                    if (isDiffNotice) {
                        initData2();
                    }
                }
            }

            @Override
            public void parseErrorData(String json) {
                // Same detach guard as the profile request.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.postRequestJsonDataByToken("https://203.0.113.10/putinetjson/ptnotice.php", map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name is read from preferences, which UserInformationActivity may have changed; the
        // getUserInfo call from onResume can overwrite it again afterwards.
        tvNickName.setText("" + HCFPreference.getInstance().getUserId(getActivity()));
    }
}
