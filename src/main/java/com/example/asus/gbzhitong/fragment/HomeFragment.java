/*
 * Drives a home screen that loads its content from the network in a timed chain. When requestData
 * runs, getData posts to the home endpoint and fills two Banners, a header image and up to three
 * door-open rows. It then starts a five-second CountDownTimer whose onFinish calls getData or
 * getNotice depending on the shared field type. getNotice fills a ViewFlipper with notice titles,
 * and each help button opens a CallHelpDialog that posts askHelp with a category code when
 * confirmed. Views are bound with ButterKnife in onCreateView, and onDestroyView unbinds them and
 * cancels the timer.
 */
package com.example.asus.gbzhitong.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.ElevatorActivity;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.activity.NoticeListActivity;
import com.example.asus.gbzhitong.activity.OpenRecordsActivity;
import com.example.asus.gbzhitong.bean.AskData;
import com.example.asus.gbzhitong.bean.ErrorBean;
import com.example.asus.gbzhitong.bean.HomeData;
import com.example.asus.gbzhitong.bean.NoticeData;
import com.example.asus.gbzhitong.bean.NoticeError;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.dialog.CallHelpDialog;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the OnBannerListener for both banners, so taps on either one arrive in OnBannerClick.
 */
public class HomeFragment extends MyFragment implements OnBannerListener {

    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.ll_lin1)
    LinearLayout llLin1;
    @BindView(R.id.ll_lin2)
    LinearLayout llLin2;
    @BindView(R.id.ll_lin3)
    LinearLayout llLin3;
    @BindView(R.id.tv_opentime1)
    TextView tvOpentime1;
    @BindView(R.id.tv_opentime2)
    TextView tvOpentime2;
    @BindView(R.id.tv_opentime3)
    TextView tvOpentime3;
    @BindView(R.id.tv_opendoor1)
    TextView tvOpendoor1;
    @BindView(R.id.tv_opendoor2)
    TextView tvOpendoor2;
    @BindView(R.id.tv_opendoor3)
    TextView tvOpendoor3;
    @BindView(R.id.tv_elevator)
    TextView tvElevator;
    @BindView(R.id.tv_charging_pile)
    TextView tvChargingPile;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.bannerTop)
    Banner bannerTop;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Replaced with a new instance each time initData or initDataTop runs, so both banners end up
     * sharing the latest loader.
     */
    private MyImageLoader mMyImageLoader;
    /**
     * Icon URLs taken from the lunhuan list of ptindex entry 1; they feed bannerTop and ivImg and
     * stay null until the first successful home response.
     */
    private ArrayList<String> imagePath;
    /**
     * Xicon URLs taken from the xgg list of ptindex entry 3; they feed mBanner.
     */
    private ArrayList<String> imagePath2;
    @BindView(R.id.flipper)
    ViewFlipper flipper;
    private List testList;
    /**
     * Notice items from the latest getNotice response; initData2 reads them, and a tap on the
     * flipper hands the whole list to NoticeListActivity.
     */
    List<NoticeData.HuodongBean> list;
    private int count;
    private String mParam1;
    Unbinder unbinder;

    private CallHelpDialog myDialog;
    /**
     * Picks what the timer's onFinish requests: 1 calls getData and any other value calls
     * getNotice. It starts at 1, and a successful home response sets it to 2 so the next timed
     * request loads notices.
     */
    private int type = 1;
    public boolean isViewCreated;


    @Override
    protected int getLayout() {
        return R.layout.home_fragment;
    }

    /**
     * Starts the request chain; every later timed request comes from a timer.start() inside a
     * response handler.
     */
    @Override
    public void requestData() {
        isViewCreated = true;
        getData();
    }

    /**
     * Sets 3000 ms autoplay on mBanner but starts it only when imagePath2 exists, which is true
     * only after parseData has built that list just before calling here.
     */
    private void initData() {
        mMyImageLoader = new MyImageLoader();
        mBanner.setImageLoader(mMyImageLoader);
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        if (imagePath2 != null) {
            mBanner.setImages(imagePath2)
                    .setOnBannerListener(this)
                    .start();
        }
    }

    /**
     * Unlike initData this has no null check, so it relies on imagePath already being assigned;
     * parseData builds that list before calling it.
     */
    private void initDataTop() {
        mMyImageLoader = new MyImageLoader();
        bannerTop.setImageLoader(mMyImageLoader);
        bannerTop.setDelayTime(3000);
        bannerTop.isAutoPlay(true);
        bannerTop.setImages(imagePath)
                .setOnBannerListener(this)
                .start();
    }


    /**
     * Autoplay starts here before any images are set, because the banner content arrives later
     * through initData and initDataTop. The address text is written again on each home response.
     */
    @Override
    protected void initView() {
        myDialog = new CallHelpDialog(getActivity());
        mBanner.startAutoPlay();
        bannerTop.startAutoPlay();
        tvAddress.setText(HCFPreference.getInstance().getWUYENAME(getActivity()));
    }


    /**
     * The news, more and elevator branches pick a target activity, or LoginActivity when the user
     * is not logged in. The four help branches show the dialog instead, and the charging-pile
     * branch does nothing.
     */
    @OnClick({R.id.iv_news, R.id.ll_first_aid, R.id.ll_help_fire, R.id.ll_help_push, R.id.tv_elevator, R.id.ll_guarding_alarm, R.id.iv_more,R.id.tv_charging_pile})
    public void onViewClicked(View view) {
        // Stays null in the dialog and charging-pile branches, so the check at the end skips
        // startActivity for them.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_news:
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), NoticeListActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.iv_more:
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), OpenRecordsActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }

                break;
            case R.id.tv_elevator://电梯
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), ElevatorActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_first_aid://紧急救护
                // Confirming dismisses the dialog and posts askHelp with the same code given to
                // createDialog. Per askHelp's doc the codes are 1 fire, 2 anti-theft, 3 emergency
                // aid and 4 property complaint.
                myDialog.createDialog(new CallHelpDialog.ISure() {
                    @Override
                    public void clickSure() {
                        if (myDialog != null && myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                        askHelp("3");
                    }

                    @Override
                    public void clickPositive() {
                        if (myDialog != null && myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                    }
                }, "3");
                myDialog.show();
                // Tapping outside the dialog closes it without calling either callback, so no
                // request is sent.
                myDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.ll_help_fire://火情
                myDialog.createDialog(new CallHelpDialog.ISure() {
                    @Override
                    public void clickSure() {
                        if (myDialog != null && myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                        askHelp("1");
                    }

                    @Override
                    public void clickPositive() {
                        if (myDialog != null && myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                    }
                }, "1");
                myDialog.show();
                myDialog.setCanceledOnTouchOutside(true);
                break;

            case R.id.ll_guarding_alarm:// 防盗警报

                myDialog.createDialog(new CallHelpDialog.ISure() {
                    @Override
                    public void clickSure() {
                        if (myDialog != null && myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                        askHelp("2");
                    }

                    @Override
                    public void clickPositive() {
                        if (myDialog != null && myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                    }
                }, "2");
                myDialog.show();
                myDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.ll_help_push:// 物业投诉

                myDialog.createDialog(new CallHelpDialog.ISure() {
                    @Override
                    public void clickSure() {
                        if (myDialog != null && myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                        askHelp("4");
                    }

                    @Override
                    public void clickPositive() {
                        if (myDialog != null && myDialog.isShowing()) {
                            myDialog.dismiss();
                        }
                    }
                }, "4");
                myDialog.show();
                myDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.tv_charging_pile://充电桩

                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        timerCancel();
    }

    /**
     * Adds one item_flipper page per notice, with its title and s_time, and starts flipping; for
     * example 3 notices give count 3 and 3 pages. The caller ensures list is non-null and
     * non-empty.
     */
    private void initData2() {
        testList = new ArrayList();
        testList.add("关于修建地铁只道路封堵的相关通告");
        testList.add("我爱奥黛丽·赫本");
        testList.add("我爱苍进空");
        testList.add("我爱斯嘉丽·约翰逊");
        count = list.size();
        for (int i = 0; i < count; i++) {
            View view = View.inflate(getActivity(), R.layout.item_flipper, null);//导入布局
            TextView mTitle = view.findViewById(R.id.tv_content);
            TextView mTime = view.findViewById(R.id.tv_time);
            mTitle.setText(list.get(i).getTitle());
            mTime.setText(list.get(i).getS_time());
            flipper.addView(view);
        }
        flipper.setAutoStart(true);
        flipper.startFlipping();
        flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NoticeListActivity.class);
                // The list is cast because the intent extra needs a Serializable.
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取首页数据
     */
    private void getData() {
        // Posts the identity fields plus hk=1 to the home endpoint. The reply is first read as an
        // error object and read as HomeData only when that object has no index_putinet part.
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        // The same hashed value is sent as shenfen by all three requests in this class.
        map.put("shenfen", MD5Util.getMd5Value("13000000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        map.put("hk", "1");
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String info) {
                Logger.e("首页获取成功" + info);
                // The reply can arrive after the fragment is detached or its view destroyed, so
                // this returns before touching any bound view.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                tvAddress.setText(HCFPreference.getInstance().getWUYENAME(getActivity()));
                Gson gson = new Gson();
                ErrorBean errorBean = gson.fromJson(info, ErrorBean.class);
                // A present index_putinet marks an error reply. Only statuses 2, 3 and 10 are
                // handled, and any other status neither toasts nor restarts the timer, so the
                // chain stops there.
                if (errorBean == null || errorBean.getIndex_putinet() == null) {
                    HomeData infoData = gson.fromJson(info, HomeData.class);
                    if (infoData != null) {
                        // Sections are read by fixed position: entry 1 holds lunhuan, 3 holds xgg
                        // and 4 holds kaimen, so ptindex must have at least five entries.
                        List<HomeData.PtindexBean.LunhuanBean> lunhuan1 = infoData.getPtindex().get(1).getLunhuan();
                        List<HomeData.PtindexBean.XggBean> xgg = infoData.getPtindex().get(3).getXgg();
                        imagePath = new ArrayList<>();
                        for (HomeData.PtindexBean.LunhuanBean bean2 : lunhuan1) {
                            imagePath.add(bean2.getIcon());
                        }
                        // The header image shows the first top-banner URL; for example [a, b]
                        // loads a into ivImg, and an empty list leaves ivImg as it was.
                        if (imagePath.size() > 0) {
                            Glide.with(getActivity())
                                    .load(imagePath.get(0))
                                    .apply(new RequestOptions().placeholder(R.drawable.top_bannner)
                                            .error(R.drawable.top_bannner))
                                    .into(ivImg);
                        }
                        initDataTop();
                        imagePath2 = new ArrayList<>();
                        for (HomeData.PtindexBean.XggBean bean2 : xgg) {
                            imagePath2.add(bean2.getXicon());
                        }
                        initData();
                        List<HomeData.PtindexBean.KaimenBean> kaimen = infoData.getPtindex().get(4).getKaimen();
                        if (kaimen != null) {
                            Logger.e("获取成功" + kaimen.size());
                            // Stores the full record count as text, for example 5 records gives
                            // "5", even though at most three rows are shown.
                            HCFPreference.getInstance().setOPENNUBMER(getActivity(), kaimen.size() + "");
                            //1,2,3条记录
                            if (kaimen.size() > 0 && kaimen.get(0) != null) {
                                // Each row becomes visible only when its record exists. With 2
                                // records rows 1 and 2 are shown and row 3 keeps its previous
                                // visibility.
                                tvOpendoor1.setText(kaimen.get(0).getOpendoor());
                                tvOpentime1.setText(kaimen.get(0).getOpentime());
                                llLin1.setVisibility(View.VISIBLE);
                            }
                            if (kaimen.size() >= 2 && kaimen.get(1) != null) {
                                tvOpendoor2.setText(kaimen.get(1).getOpendoor());
                                tvOpentime2.setText(kaimen.get(1).getOpentime());
                                llLin2.setVisibility(View.VISIBLE);
                            }
                            if (kaimen.size() >= 3 && kaimen.get(2) != null) {
                                tvOpendoor3.setText(kaimen.get(2).getOpendoor());
                                tvOpentime3.setText(kaimen.get(2).getOpentime());
                                llLin3.setVisibility(View.VISIBLE);
                            }
                        }
                        // Five seconds after a successful home load the timer fetches notices,
                        // because type is already 2 by the time onFinish runs.
                        timer.start();
                        type = 2;
                    }
                } else {
                    // Statuses here are strings, unlike the numeric ones in askHelp. Status "10"
                    // restarts the timer with type 1, so home data is requested again after five
                    // seconds.
                    if (errorBean.getIndex_putinet().getStatus().equals("2")) {//手机号码或密码不正确
                        ToastUtils.showToast(getActivity(), "手機號碼或密碼不正確!");
                    } else if (errorBean.getIndex_putinet().getStatus().equals("3")) {//不明身份
                        ToastUtils.showToast(getActivity(), "不明身份!");
                    } else if (errorBean.getIndex_putinet().getStatus().equals("10")) {
                        timer.start();
                        type = 1;
                    }
                }
            }

            @Override
            public void parseErrorData(String error) {
                if (getActivity() == null || getView() == null) {
                    return;
                }
                // Only a toast is shown and the timer is not restarted, so no further request
                // follows until requestData runs again.
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptindex.php", map);
    }

    /**
     * 一键求助
     *
     * @param type 类型(1火情、2防盗、3紧急救护、4物业投诉)
     */
    private void askHelp(String type) {
        // Posts the identity fields and the category code as leixing to the help endpoint, then
        // maps the numeric status to a toast.
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("13000000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        map.put("leixing", type);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String info) {
                Logger.e("shenfen" + MD5Util.getMd5Value("13000000000") +
                        "owner" + HCFPreference.getInstance().getOwner(getActivity()));
                Logger.e("成功" + info);
                Gson gson = new Gson();
                AskData data = gson.fromJson(info, AskData.class);
                // When the reply does not parse or has no jieguo part, no toast appears, and
                // status values not listed below are also silent.
                if (data != null && data.getJieguo() != null) {
                    if (data.getJieguo().getStatus() == 1) {//成功
                        ToastUtils.showToast(getActivity(), "成功!");
                    } else if (data.getJieguo().getStatus() == 2) {//手机号码或密码不正确
                        ToastUtils.showToast(getActivity(), "手機號碼或密碼不正確!");
                    } else if (data.getJieguo().getStatus() == 3) {//不明身份
                        ToastUtils.showToast(getActivity(), "不明身份!");
                    } else if (data.getJieguo().getStatus() == 10) {//10秒只能请求一次
                        ToastUtils.showToast(getActivity(), "10秒只能請求壹次!");
                    } else if (data.getJieguo().getStatus() == 0) {//操作有误
                        ToastUtils.showToast(getActivity(), "操作有誤!");
                    }
                }
            }

            @Override
            public void parseErrorData(String error) {
                if (getActivity() == null || getView() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptqzbj.php", map);
    }

    /**
     * Shared by both banners, it loads each path with Glide. Once both lists are set, both
     * branches target the same ImageView, and the later load, using the banner drawable as
     * placeholder, is the one that stays on the view.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (imagePath != null) {
                Glide.with(context).load(path)
                        .apply(new RequestOptions().placeholder(R.drawable.top_bannner).error(R.drawable.top_bannner))
                        .into(imageView);
            }
            if (imagePath2 != null) {
                Glide.with(context).load(path)
                        .apply(new RequestOptions().placeholder(R.drawable.banner).error(R.drawable.banner))
                        .into(imageView);
            }
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * 获取公告数据
     */
    private void getNotice() {
        // Same identity fields as getData, except usertoke is sent only when the stored token is
        // non-null.
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("shenfen", MD5Util.getMd5Value("13000000000"));
        if (HCFPreference.getInstance().getToken2(getActivity()) != null) {
            map.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        }
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String info) {
                Logger.e("获取公告成功" + info);
                if (getActivity() == null || getView() == null) {
                    return;
                }
                Gson gson = new Gson();
                NoticeError errorBean = gson.fromJson(info, NoticeError.class);
                // As in getData, an index_putinet part marks an error reply; otherwise the body is
                // read as NoticeData.
                if (errorBean == null || errorBean.getIndex_putinet() == null) {
                    NoticeData noticedata = gson.fromJson(info, NoticeData.class);
                    // The old notice list is emptied before the field points to the new one.
                    if (list != null) {
                        list.clear();
                    }
                    // A reply that does not parse leaves list null, so isFlipper is false and the
                    // flipper is not changed.
                    list = noticedata != null ? noticedata.getHuodong() : null;
                    boolean isFlipper = list != null && list.size() > 0;
                    if (isFlipper) {
                        initData2();
                    }
                } else {
                    if (errorBean.getIndex_putinet().getStatus().equals("2")) {//手机号码或密码不正确
                        ToastUtils.showToast(getActivity(), "手機號碼或密碼不正確!");
                    } else if (errorBean.getIndex_putinet().getStatus().equals("3")) {//不明身份
                        ToastUtils.showToast(getActivity(), "不明身份!");
                    } else if (errorBean.getIndex_putinet().getStatus().equals("10")) {
                        timer.start();
                        type = 2;
                    }
                }
            }

            @Override
            public void parseErrorData(String error) {
                if (getActivity() == null || getView() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptnotice.php", map);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 5秒后重新请求首页数据或公告
    private CountDownTimer timer = new CountDownTimer(1000 * 5, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            Log.e("倒计时", "结束");
            // Cancelling before the next request keeps one timer run from overlapping the
            // timer.start() that the next response may trigger.
            timerCancel();
            if (type == 1) {
                getData();
            } else {
                getNotice();
            }
        }
    };

    /**
     * Public so other code can stop the chain; onDestroyView calls it as well.
     */
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
