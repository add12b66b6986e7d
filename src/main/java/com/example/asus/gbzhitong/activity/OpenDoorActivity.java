/*
 * Shows the user's doors in a three-column grid, a banner of images, and the user's property name,
 * address and avatar, with a one-tap door-open flow. initView starts the door-list, banner and
 * user-info requests and builds the grid adapter; each request posts the identity parameters plus
 * its own fields and handles its reply in a GetNet listener. Tapping a grid cell stores that door
 * in data and calls open. The reply to open picks a dialog or a toast, and the retry dialog calls
 * open again with the same stored door. Pressing or releasing the Back key, or tapping the back
 * icon, sends the same gotopage=1 broadcast and finishes the screen.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HomeData;
import com.example.asus.gbzhitong.bean.LoginError;
import com.example.asus.gbzhitong.bean.OpenBean;
import com.example.asus.gbzhitong.bean.User;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.OpenDialog;
import com.example.asus.gbzhitong.home.adapter.OpenListAdapter;
import com.example.asus.gbzhitong.home.bean.ErrorBean;
import com.example.asus.gbzhitong.home.bean.ErrorBean2;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpenDoorActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_wuyename)
    TextView tvWuyename;
    @BindView(R.id.tv_wowner_address)
    TextView tvWownerAddress;
    @BindView(R.id.iv_operation)
    ImageView ivOperation;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.tv_help_fire)
    TextView tvHelpFire;
    @BindView(R.id.tv_first_aid)
    TextView tvFirstAid;
    @BindView(R.id.tv_guarding_alarm)
    TextView tvGuardingAlarm;
    /**
     * Created again on each initBanner call and handed to the banner so that Glide loads every
     * slide.
     */
    private MyImageLoader mMyImageLoader;
    private List testList;
    /**
     * Banner slide sources taken from the kmicon of each kaimengg entry. They are replaced only
     * when the home data has a non-empty kaimengg list.
     */
    private ArrayList<String> imagePath;
    /**
     * Icons taken from kaimentcgg and passed to every result dialog built in open. They are
     * rebuilt in the same step as imagePath.
     */
    private ArrayList<String> imagePath2;
    /**
     * Created in initViewList; getData's success callback writes into it, so it must exist before
     * that reply is handled.
     */
    OpenListAdapter adapter;
    /**
     * One dialog instance is built in initView and reused for every open result; createDialog
     * reconfigures it each time.
     */
    OpenDialog myDialog;
    /**
     * The door bean from the last grid tap; the retry buttons in open read it to repeat the same
     * request.
     */
    OpenBean.OpendoorBean data;

    /**
     * 开启倒计时  下一次数据更新
     */
    public void timerStart() {
        // Called only when the home-data reply has status 10, so the banner request is retried
        // after 5 seconds.
        if (timer != null) {
            timer.start();//启动
        }
    }

    /**
     * 停止倒计时
     */
    public void timerCancel() {
        // Called from onFinish and from onDestroy; the second call stops a pending retry from
        // firing after the screen is gone.
        if (timer != null) {
            timer.cancel();//关闭
        }
    }
    /**
     * 倒计时  多久之后更新数据
     */
    private CountDownTimer timer = new CountDownTimer(5 * 1000, 1000) {
        // The countdown lasts 5 seconds with 1-second ticks; ticks are ignored and only the end
        // matters.
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            Log.e("倒计时", "结束");
            // Each retry that again returns status 10 calls timerStart from the callback, so
            // retries repeat every 5 seconds until another status comes back.
            getBannerData();
            timerCancel();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_door;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the banner's auto-scroll each time the screen comes back to the foreground.
        mBanner.startAutoPlay();
    }

    @Override
    protected void initView() {
        // Built before any request so open's callbacks always have a dialog to configure.
        myDialog = new OpenDialog(this);
        // getData runs before initViewList creates the adapter; its success callback relies on the
        // adapter already being set when the reply is handled.
        getData();
        getBannerData();
        initViewList();
        // Shows the name and address cached in preferences at once; getInfo overwrites both the
        // labels and the cache when the server replies.
        tvWuyename.setText(HCFPreference.getInstance().getWUYENAME(getActivity()));
        tvWownerAddress.setText(HCFPreference.getInstance().getWUYEADDRESS(getActivity()));
        getInfo();
        // Uses the cached avatar URL, with the head drawable as both the placeholder and the
        // fallback on a load error.
        Glide.with(getActivity())
                .load(HCFPreference.getInstance().getUSERHEAD(getActivity()))
                .apply(new RequestOptions().placeholder(R.drawable.head).error(R.drawable.head))
                .into(ivHead);
        ivOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The operation icon opens a WebViewActivity page with this title.
                WebViewActivity.startWebViewIntent(getActivity(), "關於智通", "http://www.vendor.example/m/");
            }
        });
    }


    /**
     * @method  轮播图
     */
    private void initBanner() {
        mMyImageLoader = new MyImageLoader();
        mBanner.setImageLoader(mMyImageLoader);
        // Each slide stays 3000 ms before the banner moves on.
        mBanner.setDelayTime(3000);// 轮播时间
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);//指示器位置
        // Starts the banner with the current imagePath list. It is called again after every
        // successful home-data reply, which restarts it with the new list.
        mBanner.setImages(imagePath)
                .setOnBannerListener(this)
                .start();
    }

    /**
     * Banner taps are received but do nothing.
     */
    @Override
    public void OnBannerClick(int position) {
    }


    // 自行定义ImageLoader
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The path objects come from imagePath, so Glide loads each slide from its string
            // source.
            Glide.with(context).load(path).into(imageView);
        }
    }


    /**
     * @method  获取开门列表
     */
    private void getData() {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        // These three identity fields are also sent by the other requests here: an MD5 hash of a
        // fixed string, the stored token and the stored owner id.
        map.put("shenfen", MD5Util.getMd5Value("13000000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));

        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // The tip row stays hidden while loading and is shown again only when a non-empty
                // door list arrives.
                rlTip.setVisibility(View.GONE);
                indicator.show();
            }

            @Override
            public void parseData(String s) {
                Logger.e("成功" + s);
                indicator.hide();
                // If Gson returns null, the grid and tip are left unchanged.
                OpenBean openBean = new Gson().fromJson(s, OpenBean.class);
                if (openBean != null) {
                    List<OpenBean.OpendoorBean> opendoorBeanList = openBean.getOpendoor();
                    // A null or empty opendoor list gives the adapter an empty list, which clears
                    // any doors shown before, and the tip stays hidden.
                    if (opendoorBeanList != null && opendoorBeanList.size() > 0) {
                        adapter.setData(opendoorBeanList);
                        rlTip.setVisibility(View.VISIBLE);
                    } else {
                        adapter.setData(new ArrayList<OpenBean.OpendoorBean>());
                    }
                }
            }

            @Override
            public void parseErrorData(String s) {
                // Any request failure shows only the generic network-error toast.
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String s) {
            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptopendoor.php", map);
    }

    /**
     * @method    list
     */
    private void initViewList() {
        List<String> name = new ArrayList<>();
        while (name.size() < 18) {
            name.add("item " + name.size());
        }

        adapter = new OpenListAdapter(this);
        // Three columns; the cells come from the adapter's door list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the grid does not start nested scrolls with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OpenListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, OpenBean.OpendoorBean data) {
                // Saved so the retry dialogs in open can repeat the request for this exact door.
                OpenDoorActivity.this.data = data;
                showDialog("開門中...");
                // The door's getDoor value goes as door and its getDoorqx value as doorquanxian.
                open(OpenDoorActivity.this.data.getDoor(), OpenDoorActivity.this.data.getDoorqx());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending banner retry so it cannot run on a destroyed screen.
        timerCancel();
    }

    /**
     * @method  获取首页数据
     */
    private void getBannerData() {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("13000000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        // The home-data request sends the identity fields plus hk=1.
        map.put("hk", "1");

        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String s) {
                Logger.e("首页获取成功" + s);
                Gson gson = new Gson();
                // The reply is first read as a status message. If index_putinet is present, it is
                // treated as a status and never as home data: 2 gives a wrong-credentials toast, 3
                // an unknown-identity toast, and 10 a retry in 5 seconds. Other statuses are
                // ignored.
                LoginError loginError = gson.fromJson(s, LoginError.class);
                if (loginError != null && loginError.getIndex_putinet() != null) {
                    if (loginError.getIndex_putinet().getStatus() == 2) {
                        ToastUtils.showToast(getActivity(), "手機號碼或密碼不正確!");
                    } else if (loginError.getIndex_putinet().getStatus() == 3) {
                        ToastUtils.showToast(getActivity(), "不明身份!");
                    } else if (loginError.getIndex_putinet().getStatus() == 10) {
                        // 稍后重新获取
                        timerStart();
                    }
                } else {
                    HomeData homeData = gson.fromJson(s, HomeData.class);
                    if (homeData != null) {
                        // Reads fixed positions of ptindex: index 2 holds kaimentcgg and index 5
                        // holds kaimengg, so the reply must have at least six entries.
                        List<HomeData.PtindexBean.KaimentcggBean> kaimentcgg = homeData.getPtindex().get(2).getKaimentcgg();
                        List<HomeData.PtindexBean.KaimenggBean> kaimengg = homeData.getPtindex().get(5).getKaimengg();
                        // The banner is rebuilt only when kaimengg has items; otherwise both image
                        // lists and the banner keep their earlier state.
                        if (kaimengg != null && kaimengg.size() > 0) {
                            // New lists on each reply, so a retry replaces the images instead of
                            // appending to them.
                            imagePath = new ArrayList<>();
                            imagePath2 = new ArrayList<>();
                            if (kaimengg != null && kaimengg.size() > 0) {
                                for (HomeData.PtindexBean.KaimenggBean k : kaimengg) {
                                    imagePath.add(k.getKmicon());
                                }
                            }
                            // imagePath2 stays empty if kaimentcgg is null or empty, and the
                            // dialogs then get an empty list.
                            if (kaimentcgg != null && kaimentcgg.size() > 0) {
                                for (HomeData.PtindexBean.KaimentcggBean k : kaimentcgg) {
                                    imagePath2.add(k.getKicon());
                                }
                            }
                            //加载数据
                            initBanner();
                            // Logs the size of index 4's kaimen list, so that entry must also
                            // carry a non-null list.
                            Logger.e("获取成功" + homeData.getPtindex().get(4).getKaimen().size());
                        }
                    }
                }
            }

            @Override
            public void parseErrorData(String s) {
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String s) {

            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptindex.php", map);
    }

    /**
     * @method  开门
     */
    private void open(String door, String doorqx) {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("13000000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        map.put("doorquanxian", doorqx);
        // The open request sends the identity fields plus the tapped door's door and doorquanxian
        // values.
        map.put("door", door);

        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String s) {
                Logger.e("成功" + s);
                // The "開門中..." progress dialog is hidden before any branch runs, so it closes even
                // when no branch matches.
                hideDialog();
                Gson gson = new Gson();
                // First format: index_putinet with a string status compared by equals. "1" shows
                // dialog mode "1", whose button only dismisses. "-1" and "10" show mode "2", whose
                // button retries. "2", "3" and "0" show toasts, and any other status shows
                // nothing.
                ErrorBean errorBean = gson.fromJson(s, ErrorBean.class);
                if (errorBean != null && errorBean.getIndex_putinet() != null) {
                    if (errorBean.getIndex_putinet().getStatus().equals("1")) {
                        myDialog.createDialog(new OpenDialog.ISure() {
                            @Override
                            public void clickSure() {
                                if (myDialog != null && myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                            }
                        }, imagePath2, "1");
                        // Touching outside cannot close it, so the dialog's button is the only way
                        // out.
                        myDialog.setCanceledOnTouchOutside(false);
                        myDialog.show();
                    } else if (errorBean.getIndex_putinet().getStatus().equals("-1")) {
                        myDialog.createDialog(new OpenDialog.ISure() {
                            @Override
                            public void clickSure() {
                                showDialog("開門中...");
                                // The retry reads the stored data rather than this call's
                                // arguments; both refer to the last tapped door, so the same door
                                // is requested again.
                                open(data.getDoor(), data.getDoorqx());
                                if (myDialog != null && myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                            }
                        }, imagePath2, "2");
                        myDialog.setCanceledOnTouchOutside(false);
                        myDialog.show();
                    } else if (errorBean.getIndex_putinet().getStatus().equals("2")) {
                        ToastUtils.showToast(getActivity(), "手機號碼或密碼不正確!");
                    } else if (errorBean.getIndex_putinet().getStatus().equals("3")) {
                        ToastUtils.showToast(getActivity(), "不明身份!");
                    } else if (errorBean.getIndex_putinet().getStatus().equals("10")) {
                        myDialog.createDialog(new OpenDialog.ISure() {
                            @Override
                            public void clickSure() {
                                showDialog("開門中...");
                                open(data.getDoor(), data.getDoorqx());
                                if (myDialog != null && myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                            }
                        }, imagePath2, "2");
                        myDialog.setCanceledOnTouchOutside(false);
                        myDialog.show();
                    } else if (errorBean.getIndex_putinet().getStatus().equals("0")) {
                        ToastUtils.showToast(getActivity(), "操作有誤!");
                    }
                } else {
                    // Second format, used when index_putinet is absent: jieguo with an integer
                    // status. 1 and -1 map to the same dialogs as "1" and "-1" above, and 2 to the
                    // credentials toast.
                    ErrorBean2 errorBean2 = gson.fromJson(s, ErrorBean2.class);
                    if (errorBean2 == null || errorBean2.getJieguo() == null) {
                        // When jieguo is missing the reply is dropped silently; the progress
                        // dialog was already hidden above.
                        return;
                    }
                    if (errorBean2.getJieguo().getStatus() == 1) {
                        myDialog.createDialog(new OpenDialog.ISure() {
                            @Override
                            public void clickSure() {
                                if (myDialog != null && myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                            }
                        }, imagePath2, "1");
                        myDialog.setCanceledOnTouchOutside(false);
                        myDialog.show();
                    } else if (errorBean2.getJieguo().getStatus() == -1) {
                        myDialog.createDialog(new OpenDialog.ISure() {
                            @Override
                            public void clickSure() {
                                showDialog("開門中...");
                                // Same retry as in the first format: show progress, resend for the
                                // stored door, then close this dialog.
                                open(data.getDoor(), data.getDoorqx());
                                if (myDialog != null && myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                            }
                        }, imagePath2, "2");
                        myDialog.setCanceledOnTouchOutside(false);
                        myDialog.show();
                    } else if (errorBean2.getJieguo().getStatus() == 2) {
                        ToastUtils.showToast(getActivity(), "手機號碼或密碼不正確!");
                    }
                }
            }

            @Override
            public void parseErrorData(String s) {
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String s) {

            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptdoorok.php", map);
    }

    /**
     * @method  获取用户信息
     */
    private void getInfo() {
        // Same request as getUserInfo but with getToken2 as the token, the lovelycat fallback
        // avatar and a write-back to preferences.
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("13000000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(this));
        map.put("owner", HCFPreference.getInstance().getOwner(this));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String s) {
                Log.i("成功", s);
                Gson gson = new Gson();
                User user = gson.fromJson(s, User.class);
                // The avatar is loaded whenever usernamexx is present, with lovelycat as the
                // placeholder and error image.
                if (user != null && user.getUsernamexx() != null) {
                    Glide.with(OpenDoorActivity.this)
                            .load(user.getUsernamexx().getOwner_img())
                            .apply(new RequestOptions().placeholder(R.drawable.lovelycat).error(R.drawable.lovelycat))
                            .into(ivHead);
                    if (user.getUsernamexx() != null) {
                        // The labels change only when owner_name is non-empty; they then take
                        // wuyename and owner_address.
                        if (!TextUtils.isEmpty(user.getUsernamexx().getOwner_name())) {
                            tvWuyename.setText(user.getUsernamexx().getWuyename());
                            tvWownerAddress.setText(user.getUsernamexx().getOwner_address());
                        }
                    }
                    // Preferences are updated whatever the owner_name check gave, so the next
                    // initView first shows these values.
                    HCFPreference.getInstance().setWUYENAME(getActivity(), user.getUsernamexx().getWuyename());
                    HCFPreference.getInstance().setWUYEADDRESS(getActivity(), user.getUsernamexx().getOwner_address());
                    HCFPreference.getInstance().setUSERHEAD(getActivity(), user.getUsernamexx().getOwner_img());
                }
            }

            @Override
            public void parseErrorData(String s) {
                ToastUtils.showToast(OpenDoorActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String s) {

            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/pt_user_xx.php", map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the gotopage=1 broadcast is sent, then the screen finishes, and
        // returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent("com.example.android.qdkj.myreceiver");
            intent.putExtra("gotopage", "1");
            getActivity().sendBroadcast(intent);
            finish();
            return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key-up is handled the same way as key-down.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent("com.example.android.qdkj.myreceiver");
            intent.putExtra("gotopage", "1");
            getActivity().sendBroadcast(intent);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon sends the same broadcast as the Back key before finishing.
        Intent intent = new Intent("com.example.android.qdkj.myreceiver");
        intent.putExtra("gotopage", "1");
        getActivity().sendBroadcast(intent);
        finish();
    }

    /**
     * @method  获取用户信息
     */
    private void getUserInfo() {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("13000000000"));
        // Uses getToken, whereas the other requests here use getToken2.
        map.put("usertoke", HCFPreference.getInstance().getToken(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String s) {
                Log.i("成功", s);
                Gson gson = new Gson();
                User user = gson.fromJson(s, User.class);
                if (user != null && user.getUsernamexx() != null) {
                    Glide.with(getActivity())
                            .load(user.getUsernamexx().getOwner_img())
                            .apply(new RequestOptions().placeholder(R.drawable.my_head).error(R.drawable.my_head))
                            .into(ivHead);
                    if (user.getUsernamexx() != null) {
                        // The name changes only when wuyename is non-empty. The address is always
                        // set, and because of the "" concatenation a null address shows as the
                        // text "null".
                        if (!TextUtils.isEmpty(user.getUsernamexx().getWuyename())) {
                            tvWuyename.setText(user.getUsernamexx().getWuyename());
                        }
                        tvWownerAddress.setText("" + user.getUsernamexx().getOwner_address());
                    }
                }
            }

            @Override
            public void parseErrorData(String s) {
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String s) {

            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/pt_user_xx.php", map);
    }
}
