/*
 * Shows the door-opening screen: a banner of images, the user's property name, address and avatar
 * read from HCFPreference, and a three-column grid of doors fetched from the server. requestData
 * loads the door list through getData, while onResume fetches home data through getBannerData,
 * which fills both the banner image list and the image list that the result dialog later uses.
 * Tapping a door stores it in data and calls open, whose reply chooses a success dialog, a retry
 * dialog that calls open again with the stored door, or a toast. A home-data status of 10 starts a
 * five-second timer that fetches home data again.
 */
package com.example.asus.gbzhitong.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.WebViewActivity;
import com.example.asus.gbzhitong.bean.HomeData;
import com.example.asus.gbzhitong.bean.LoginError;
import com.example.asus.gbzhitong.bean.OpenBean;
import com.example.asus.gbzhitong.common.MyFragment;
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
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpenFragment extends MyFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    @BindView(R.id.tv_wuyename)
    TextView tvWuyename;
    @BindView(R.id.tv_wowner_address)
    TextView tvWownerAddress;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_operation)
    ImageView ivOperation;
    @BindView(R.id.tv_first_aid)
    TextView tvFirstAid;
    @BindView(R.id.tv_guarding_alarm)
    TextView tvGuardingAlarm;
    @BindView(R.id.tv_help_fire)
    TextView tvHelpFire;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private MyImageLoader mMyImageLoader;
    /**
     * Banner image URLs, rebuilt from the kaimengg list of a home-data reply and handed to the
     * banner in initBanner.
     */
    private ArrayList<String> imagePath;
    private List testList;
    OpenDialog myDialog;
    OpenListAdapter adapter;
    /**
     * Images passed to every OpenDialog built in open; filled in the same pass as imagePath, so
     * they change only when a home-data reply also carries banner images.
     */
    private ArrayList<String> imagePath2;
    /**
     * Door last tapped in the grid; the retry dialogs in open read this field, so a retry always
     * targets the most recently tapped door.
     */
    OpenBean.OpendoorBean data;
    public boolean isViewCreated;


    /**
     * Marks the view as created and loads the door list; the banner is loaded separately from
     * onResume.
     */
    @Override
    public void requestData() {
        isViewCreated = true;
        getData();
    }


    /**
     * Banner loader that hands each path, here a URL string from imagePath, to Glide for display.
     */
    private class MyImageLoader extends ImageLoader {

        /**
         * 用Glide加载图片
         *
         * @param context
         * @param path
         * @param imageView
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.open_door_fragment;
    }


    @Override
    protected void initView() {
        // The dialog is created once here and reconfigured with createDialog for each open result,
        // so it must exist before any door can be tapped.
        myDialog= new OpenDialog(getActivity());
        // Builds the grid and its adapter before any request, because getData writes into adapter
        // when its reply arrives.
        initViewList();
        tvWuyename.setText(HCFPreference.getInstance().getWUYENAME(getActivity()));
        tvWownerAddress.setText(HCFPreference.getInstance().getWUYEADDRESS(getActivity()));
        // The avatar falls back to the user_head drawable both while loading and when the stored
        // address fails to load.
        Glide.with(getActivity()).load(HCFPreference.getInstance().getUSERHEAD(getActivity())).apply(new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.user_head)
                .error(R.drawable.user_head))
                .into(ivHead);
        // The operation icon opens a fixed web page in WebViewActivity.
        ivOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWebViewIntent(getActivity(),"關於智通","http://www.company.example/m/");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Home data is fetched on every resume, so returning to the screen refreshes the banner;
        // autoplay restarts at once on whatever images the banner already holds.
        getBannerData();//获取数据
        mBanner.startAutoPlay();//开始轮播
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending retry countdown so its onFinish does not request home data after the
        // fragment is destroyed.
        timerCancel();
    }

    /**
     * Reconfigures the banner from scratch on each home-data reply that has banner images: 3000 ms
     * between slides, autoplay on, centred indicator, then start() with the current imagePath.
     */
    private void initBanner() {
        //创建ImagerLoader
        mMyImageLoader = new MyImageLoader();
        mBanner.setImageLoader(mMyImageLoader);//初始化
        mBanner.setDelayTime(3000);//设置轮播时间
        mBanner.isAutoPlay(true);//设置是否自动轮播
        mBanner.setIndicatorGravity(BannerConfig.CENTER);//设置指示器位置（当banner模式中有指示器时）
        mBanner.setImages(imagePath).start();//设置数据开始轮播
    }

    /**
     * Requests the door list; the same identity hash, stored token and owner go into every request
     * this class sends.
     */
    private void getData() {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("00000000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // The tip row is hidden while loading and shown again below only when the server
                // returns at least one door.
                rlTip.setVisibility(View.GONE);
                indicator.show();
            }

            @Override
            public void parseData(String json) {
                Logger.e("成功" + json);
                indicator.hide();
                Gson gson = new Gson();
                OpenBean bean = gson.fromJson(json, OpenBean.class);
                // When Gson yields null the indicator is already hidden and the grid keeps its
                // previous contents.
                if (bean != null) {
                    List<OpenBean.OpendoorBean> opendoor = bean.getOpendoor();
                    if (opendoor != null && opendoor.size() > 0) {
                        // A non-empty list replaces the grid contents; a missing or empty list
                        // clears the grid and leaves the tip row hidden.
                        adapter.setData(opendoor);
                        rlTip.setVisibility(View.VISIBLE);
                    } else {
                        //无数据时清空列表
                        adapter.setData(new ArrayList<OpenBean.OpendoorBean>());
                    }
                }
            }

            @Override
            public void parseErrorData(String json) {
                // Skips UI work when the reply arrives after the fragment has detached or lost its
                // view.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                indicator.hide();
                ToastUtils.showToast(OpenFragment.this.getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptopendoor.php", map);
    }

    private void initViewList() {
        List list = new ArrayList();
        for (int i = 0; i < 18; i++) {
            list.add("item " + i);
        }
        adapter = new OpenListAdapter(getActivity());
        // Doors are laid out three per row; nested scrolling is off so the grid scrolls together
        // with its parent.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OpenListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int index, OpenBean.OpendoorBean data) {
                // Saves the tapped door before the request so the retry dialogs can reuse it.
                OpenFragment.this.data = data;
                // Shows the progress dialog; open's reply handlers close it with hideDialog.
                showDialog("開門中...");
                open(OpenFragment.this.data.getDoor(), OpenFragment.this.data.getDoorqx());
            }
        });
    }

    /**
     * Loads home data. The reply is first read as a LoginError; if it carries an index_putinet
     * object it is treated as a status, otherwise the same JSON is read again as HomeData.
     */
    private void getBannerData() {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("00000000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Logger.e("首页获取成功" + json);
                if (getActivity() == null || getView() == null) {
                    return;
                }
                Gson gson = new Gson();
                LoginError loginError = gson.fromJson(json, LoginError.class);
                if (loginError != null && loginError.getIndex_putinet() != null) {
                    // Status 2 shows a wrong phone-or-password toast, 3 an unknown-identity toast,
                    // and 10 schedules a new request after five seconds through timer; any other
                    // status does nothing.
                    if (loginError.getIndex_putinet().getStatus() == 2) {
                        ToastUtils.showToast(getActivity(), "手機號碼或密碼不正確!");
                    } else if (loginError.getIndex_putinet().getStatus() == 3) {
                        ToastUtils.showToast(getActivity(), "不明身份!");
                    } else if (loginError.getIndex_putinet().getStatus() == 10) {
                            timerStart();
                    }
                } else {
                    HomeData homeData = gson.fromJson(json, HomeData.class);
                    if (homeData != null) {
                        // Item 2 of ptindex holds the dialog images and item 5 the banner images.
                        List<HomeData.PtindexBean.KaimentcggBean> kaimentcgg = homeData.getPtindex().get(2).getKaimentcgg();
                        List<HomeData.PtindexBean.KaimenggBean> kaimengg = homeData.getPtindex().get(5).getKaimengg();
                        // Both image lists are replaced only when banner images exist; otherwise
                        // the banner and imagePath2 keep their last values.
                        if (kaimengg != null && kaimengg.size() > 0) {
                            imagePath = new ArrayList<>();
                            imagePath2 = new ArrayList<>();
                            if (kaimengg != null && kaimengg.size() > 0) {
                                for (HomeData.PtindexBean.KaimenggBean bean : kaimengg) {
                                    imagePath.add(bean.getKmicon());
                                }
                            }
                            if (kaimentcgg != null && kaimentcgg.size() > 0) {
                                for (HomeData.PtindexBean.KaimentcggBean bean : kaimentcgg) {
                                    imagePath2.add(bean.getKicon());
                                }
                            }
                            // Runs on each such reply, so the banner restarts with the new list.
                            initBanner();//初始化轮播图
                            Logger.e("获取成功" + homeData.getPtindex().get(4).getKaimen().size());
                        }
                    }
                }
            }

            @Override
            public void parseErrorData(String json) {
                if (getActivity() == null || getView() == null) {
                    return;
                }
                ToastUtils.showToast(OpenFragment.this.getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptindex.php", map);
    }

    /**
     * Sends an open request for one door with its permission value. The reply has one of two
     * shapes: ErrorBean with a string status under index_putinet, or, when that object is missing,
     * ErrorBean2 with an integer status under jieguo.
     */
    private void open(String door, String doorqx) {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("00000000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        map.put("doorquanxian", doorqx);
        map.put("door", door);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Logger.e("成功" + json);
                // The progress dialog is dismissed before any result is shown.
                hideDialog();
                Gson gson = new Gson();
                ErrorBean bean = gson.fromJson(json, ErrorBean.class);
                if (bean != null && bean.getIndex_putinet() != null) {
                    // Status "1" shows dialog type 1, whose button only closes it; "-1" and "10"
                    // show dialog type 2, whose button shows the progress dialog and repeats open
                    // with the stored door; "2", "3" and "0" show toasts; any other value shows
                    // nothing.
                    if (bean.getIndex_putinet().getStatus().equals("1")) {
                        myDialog.createDialog(new OpenDialog.ISure() {
                            @Override
                            public void clickSure() {//弹框1
                                if (myDialog != null && myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                            }
                        }, imagePath2, "1");
                        myDialog.setCanceledOnTouchOutside(false);
                        myDialog.show();
                    } else if (bean.getIndex_putinet().getStatus().equals("-1")) {
                        myDialog.createDialog(new OpenDialog.ISure() {
                            @Override
                            public void clickSure() {//弹框2
                                showDialog("開門中...");
                                //重新开门
                                open(data.getDoor(), data.getDoorqx());
                                if (myDialog != null && myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                            }
                        }, imagePath2, "2");
                        myDialog.setCanceledOnTouchOutside(false);
                        myDialog.show();
                    } else if (bean.getIndex_putinet().getStatus().equals("2")) {
                        ToastUtils.showToast(getActivity(), "手機號碼或密碼不正確!");
                    } else if (bean.getIndex_putinet().getStatus().equals("3")) {
                        ToastUtils.showToast(getActivity(), "不明身份!");
                    } else if (bean.getIndex_putinet().getStatus().equals("10")) {
                        myDialog.createDialog(new OpenDialog.ISure() {
                            @Override
                            public void clickSure() {//弹框2
                                showDialog("開門中...");
                                //重新开门
                                open(data.getDoor(), data.getDoorqx());
                                if (myDialog != null && myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                            }
                        }, imagePath2, "2");
                        myDialog.setCanceledOnTouchOutside(false);
                        myDialog.show();
                    } else if (bean.getIndex_putinet().getStatus().equals("0")) {
                        ToastUtils.showToast(getActivity(), "操作有誤!");
                    }
                } else {
                    // Fallback shape: integer 1, -1 and 2 map to the same dialogs and toast as the
                    // string statuses; any other value shows nothing.
                    ErrorBean2 bean1 = gson.fromJson(json, ErrorBean2.class);
                    if (bean1.getJieguo().getStatus() == 1) {
                        myDialog.createDialog(new OpenDialog.ISure() {
                            @Override
                            public void clickSure() {//弹框1
                                if (myDialog != null && myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                            }
                        }, imagePath2, "1");
                        myDialog.setCanceledOnTouchOutside(false);
                        myDialog.show();
                    } else if (bean1.getJieguo().getStatus() == -1) {
                        myDialog.createDialog(new OpenDialog.ISure() {
                            @Override
                            public void clickSure() {//弹框2
                                showDialog("開門中...");
                                //重新开门
                                open(data.getDoor(), data.getDoorqx());
                                if (myDialog != null && myDialog.isShowing()) {
                                    myDialog.dismiss();
                                }
                            }
                        }, imagePath2, "2");
                        myDialog.setCanceledOnTouchOutside(false);
                        myDialog.show();
                    } else if (bean1.getJieguo().getStatus() == 2) {
                        ToastUtils.showToast(getActivity(), "手機號碼或密碼不正確!");
                    }
                }
            }

            @Override
            public void parseErrorData(String json) {
                if (getActivity() == null || getView() == null) {
                    return;
                }
                // The progress dialog is hidden only when the fragment is still attached;
                // otherwise the handler returns early.
                hideDialog();
                ToastUtils.showToast(OpenFragment.this.getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptdoorok.php", map);
    }


    /**
     * One-shot 5000 ms countdown whose 1000 ms ticks do nothing; when it finishes it requests home
     * data again, which can start it once more if the status is still 10.
     */
    private CountDownTimer timer = new CountDownTimer(5000L, 1000L) {//倒计时5秒
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Log.e("倒计时", "结束");
            getBannerData();
            timerCancel();
        }
    };

    /**
     * Started by a status of 10 in the home-data reply.
     */
    public void timerStart() {
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Called when the countdown finishes and from onDestroy.
     */
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
