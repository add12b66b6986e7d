/*
 * Drives a home screen fragment: it fetches a home payload and a notice list over HTTP, feeds
 * image paths into two auto-playing banners, fills up to three open-door rows, builds a flipping
 * notice ticker, and sends help requests of four types after a confirmation dialog. Views are
 * bound with ButterKnife in onCreateView and unbound in onDestroyView, so each success callback
 * first checks that the activity and view still exist. requestData marks the view as created and
 * triggers both fetches; after that, setUserVisibleHint repeats them whenever the fragment becomes
 * visible. All three requests share the same base parameters: an MD5 value, the stored token and
 * the stored owner.
 */
package com.example.asus.gbzhitong.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.activity.NoticeDetailsActivity;
import com.example.asus.gbzhitong.activity.OpenRecordsActivity;
import com.example.asus.gbzhitong.base.BaseVcFragment;
import com.example.asus.gbzhitong.bean.AskData;
import com.example.asus.gbzhitong.bean.HomeData;
import com.example.asus.gbzhitong.bean.LoginError;
import com.example.asus.gbzhitong.bean.NoticeData;
import com.example.asus.gbzhitong.bean.NoticeError;
import com.example.asus.gbzhitong.dialog.CallHelpDialog;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both banners register this fragment as their click listener, and OnBannerClick below does
 * nothing with the position it receives.
 */
public class MessageFragment extends BaseVcFragment implements OnBannerListener {

    private String mParam1;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.bannerTop)
    Banner bannerTop;
    /**
     * Top banner image URLs, rebuilt from the lunhuan icons on each home response. It stays null
     * until the first response, and MyImageLoader checks it when choosing its placeholder.
     */
    private ArrayList<String> imagePath;
    /**
     * Lower banner image URLs taken from the xgg entries; initData hands them to mBanner only when
     * this list is non-null.
     */
    private ArrayList<String> imagePath2;
    private List testList;
    private MyImageLoader mMyImageLoader;
    Unbinder unbinder;
    @BindView(R.id.tv_opendoor1)
    TextView tvOpendoor1;
    @BindView(R.id.tv_opendoor2)
    TextView tvOpendoor2;
    @BindView(R.id.tv_opendoor3)
    TextView tvOpendoor3;
    @BindView(R.id.tv_opentime1)
    TextView tvOpentime1;
    @BindView(R.id.tv_opentime2)
    TextView tvOpentime2;
    @BindView(R.id.tv_opentime3)
    TextView tvOpentime3;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * Number of notices in list at the last initData2 call, which decides how many ticker views
     * are inflated.
     */
    private int count;
    @BindView(R.id.flipper)
    ViewFlipper flipper;
    /**
     * Single dialog shared by all four help buttons; each click reconfigures it through
     * createDialog before showing it.
     */
    private CallHelpDialog myDialog;
    @BindView(R.id.ll_lin1)
    LinearLayout llLin1;
    @BindView(R.id.ll_lin2)
    LinearLayout llLin2;
    @BindView(R.id.ll_lin3)
    LinearLayout llLin3;
    /**
     * Notices from the last getNotice response. The ticker's click handler indexes this list by
     * the flipper's displayed child, so its order must match the order in which the views were
     * added.
     */
    List<NoticeData.HuodongBean> list;
    /**
     * Set only in requestData; until then, setUserVisibleHint does not fetch anything.
     */
    public boolean isViewCreated;//fragment视图是否已经初始化

    @OnClick({R.id.ll_first_aid, R.id.ll_help_fire, R.id.ll_guarding_alarm, R.id.tv_help_push, R.id.iv_more})
    public void onViewClicked(View view) {
        // Only the iv_more branch assigns an intent. The help branches open the dialog instead, so
        // the null check below skips startActivity for them.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_help_fire://救火

                // Each ISure callback closes the dialog first. clickSure then sends askHelp with
                // code "1", while clickPositive only closes it; the same code "1" is also passed
                // to createDialog.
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
                // Outside-touch cancelling is set after show, on the same dialog instance that the
                // other branches reuse.
                myDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.ll_guarding_alarm://救警
                // Same pattern as the fire branch, with type code "2".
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
            case R.id.ll_first_aid://救伤
                // Same pattern as the fire branch, with type code "3".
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
                myDialog.setCanceledOnTouchOutside(true);


                break;
            case R.id.tv_help_push:

                // Same pattern as the fire branch, with type code "4".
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
            case R.id.iv_more:
                // The open records screen requires a login; a user who is not logged in is sent to
                // LoginActivity instead.
                if (HCFPreference.getInstance().getIsLogin(getActivity())) {
                    intent = new Intent(getActivity(), OpenRecordsActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.home_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class, so the @BindView fields are usable
        // only after this returns and until onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound fields back to null, which is why the network
        // callbacks check getView() before touching any view.
        unbinder.unbind();
    }

    @Override
    protected void initView() {
        // The dialog is built with the host activity as its context.
        myDialog = new CallHelpDialog(getActivity());
        // Autoplay starts before any images arrive; the banners receive their images later from
        // initDataTop and initData.
        mBanner.startAutoPlay();
        bannerTop.startAutoPlay();
    }

    /**
     * Glide-backed loader used by both banners. It keeps no state of its own and reads the
     * fragment's two path lists to pick the placeholder and error drawable.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {


            // Once the top list exists, each path is loaded with top_bannner as both placeholder
            // and error image.
            if (imagePath != null) {
                Glide.with(context)
                        .load(path)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.top_bannner)
                                .error(R.drawable.top_bannner))
                        .into(imageView);
            }
            if (imagePath2 != null) {
                Glide.with(context)
                        .load(path)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.banner)
                                .error(R.drawable.banner))
                        .into(imageView);
            }

        }
    }

    @Override
    public void requestData() {
        // The flag is set before fetching, so later visibility changes also trigger refreshes.
        isViewCreated = true;
        getData();
        getNotice();//获取公告信息
    }

    private void initData() {
        // A new loader is created on every call, which works because the loader holds no state.
        mMyImageLoader = new MyImageLoader();
        mBanner.setImageLoader(mMyImageLoader);
        // Slides change every 3000 ms, that is, every three seconds.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        // If there are no xgg paths yet, the lower banner is left without images.
        if (imagePath2 != null) {
            mBanner.setImages(imagePath2).setOnBannerListener(this).start();
        }

    }

    private void initDataTop() {
        mMyImageLoader = new MyImageLoader();
        bannerTop.setImageLoader(mMyImageLoader);
        bannerTop.setDelayTime(3000);
        bannerTop.isAutoPlay(true);
        // Unlike initData, this has no null check; it runs only from getData, right after
        // imagePath is rebuilt.
        bannerTop.setImages(imagePath).setOnBannerListener(this).start();
    }

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * 滚动文字广告
     */
    private void initData2() {

        testList = new ArrayList<>();
        testList.add("关于修建地铁只道路封堵的相关通告");
        testList.add("我爱奥黛丽·赫本");
        testList.add("我爱苍进空");
        testList.add("我爱斯嘉丽·约翰逊");

        // One ticker view is inflated per notice. For example, with 3 notices, views 0 to 2 show
        // the title and s_time of list entries 0 to 2.
        count = list.size();
        // Old views are cleared first, so a refresh replaces the ticker contents rather than
        // appending to them.
        flipper.removeAllViews();
        for (int i = 0; i < count; i++) {
            //循环创建View，并添加到ViewFlipper中
            View v = View.inflate(getActivity(), R.layout.item_flipper, null);

            //这里要用v.findViewById()，不然会提示找不到控件
            TextView tv_content = v.findViewById(R.id.tv_content);
            TextView tv_time = v.findViewById(R.id.tv_time);
            tv_content.setText(list.get(i).getTitle());
            tv_time.setText(list.get(i).getS_time());
            flipper.addView(v);
        }
        // Auto-start is enabled only when exactly one notice was received.
        if (count == 1) {
            flipper.setAutoStart(true);
        }
        flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取当前的Child视图
                Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
                // The displayed child index maps back to the list entry, and that entry's hdsf
                // value is sent as the "id" extra.
                intent.putExtra("id", list.get(flipper.getDisplayedChild()).getHdsf());
                startActivity(intent);
            }
        });

    }

    private void getData() {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> params = new HashMap<>();

        // shenfen is an MD5 hash of a fixed string. usertoke and owner are read from stored
        // preferences, so they reflect the current login state.
        params.put("shenfen", MD5Util.getMd5Value("13000000000"));
        params.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));

        params.put("owner", HCFPreference.getInstance().getOwner(getActivity()));

        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String data) {
                // An answer that comes after the view is gone is dropped.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                Logger.e("shenfen" + MD5Util.getMd5Value("13000000000") + "owner" + HCFPreference.getInstance().getOwner(getActivity()));
                Logger.e("首页获取成功" + data);

                Gson gson = new Gson();
                // The payload is first parsed as an error shape. If index_putinet is present,
                // status 2 or 3 shows a toast and any other status shows nothing; otherwise the
                // payload is parsed again as HomeData.
                LoginError info = gson.fromJson(data, LoginError.class);
                if (info != null && info.getIndex_putinet() != null) {
                    if (info.getIndex_putinet().getStatus() == 2) {
                        ToastUtils.showToast(getActivity(), "手机号码或密码不正确!");

                    } else if (info.getIndex_putinet().getStatus() == 3) {
                        //不明身份
                        ToastUtils.showToast(getActivity(), "不明身份!");

                    }
                } else {
                    HomeData homeData = gson.fromJson(data, HomeData.class);
                    if (homeData != null) {
                        // Fixed positions in ptindex are read: index 1 for lunhuan, 3 for xgg and
                        // 4 for kaimen, so the response must contain at least five entries.
                        List<HomeData.PtindexBean.LunhuanBean> lunhuan = homeData.getPtindex().get(1).getLunhuan();
                        List<HomeData.PtindexBean.XggBean> xgg = homeData.getPtindex().get(3).getXgg();
                        imagePath = new ArrayList<>();
                        for (HomeData.PtindexBean.LunhuanBean s : lunhuan) {
                            imagePath.add(s.getIcon());
                        }
                        //设置bannerTop
                        initDataTop();
                        // imagePath2 is filled only after initDataTop has run, so on the first
                        // response the top banner is set up while this list is still null.
                        imagePath2 = new ArrayList<>();
                        for (HomeData.PtindexBean.XggBean s : xgg) {
                            imagePath2.add(s.getXicon());
                        }
                        initData();
                        //设置开门记录
                        List<HomeData.PtindexBean.KaimenBean> kaimen = homeData.getPtindex().get(4).getKaimen();
                        // Up to three records fill three fixed rows. For example, with two
                        // records, rows 1 and 2 are filled and made visible and row 3 is left
                        // unchanged. Nothing here hides a row, so a row shown by an earlier
                        // response stays visible.
                        if (kaimen != null) {
                            Logger.e("获取成功" + kaimen.size());
                            if (kaimen.size() > 0 && kaimen.get(0) != null) {
                                tvOpendoor1.setText(kaimen.get(0).getOpendoor());
                                tvOpentime1.setText(kaimen.get(0).getOpentime());
                                llLin1.setVisibility(View.VISIBLE);
                            }
                            if (kaimen.size() > 1 && kaimen.get(1) != null) {
                                tvOpendoor2.setText(kaimen.get(1).getOpendoor());
                                tvOpentime2.setText(kaimen.get(1).getOpentime());
                                llLin2.setVisibility(View.VISIBLE);
                            }
                            if (kaimen.size() > 2 && kaimen.get(2) != null) {
                                tvOpendoor3.setText(kaimen.get(2).getOpendoor());
                                tvOpentime3.setText(kaimen.get(2).getOpentime());
                                llLin3.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void parseErrorData(String errorData) {
                // getString needs an attached fragment, so a detached fragment returns before
                // showing the network error toast.
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }

        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptindex.php", params);
    }


    private void askHelp(String type) {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("shenfen", MD5Util.getMd5Value("13000000000"));
        params.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        params.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        // leixing carries the help type code chosen in onViewClicked, from "1" to "4".
        params.put("leixing", type);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                // An answer that comes after the view is gone is dropped.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                Logger.e("shenfen" + MD5Util.getMd5Value("13000000000") + "owner" + HCFPreference.getInstance().getOwner(getActivity()));
                Logger.e("成功" + data);

                Gson gson = new Gson();
                AskData info = gson.fromJson(data, AskData.class);
                // Status codes map to toasts: 1 success, 2 wrong phone number or password, 3
                // unknown identity, 10 one request per 10 seconds, 0 wrong operation. Any other
                // value, or a missing jieguo, shows nothing.
                if (info != null && info.getJieguo() != null) {
                    if (info.getJieguo().getStatus() == 1) {
                        //操作成功
                        ToastUtils.showToast(getActivity(), "成功!");
                    } else if (info.getJieguo().getStatus() == 2) {
                        ToastUtils.showToast(getActivity(), "手机号码或密码不正确!");
                    } else if (info.getJieguo().getStatus() == 3) {
                        //不明身份
                        ToastUtils.showToast(getActivity(), "不明身份!");
                    } else if (info.getJieguo().getStatus() == 10) {
                        ToastUtils.showToast(getActivity(), "10秒只能请求一次!");

                    } else if (info.getJieguo().getStatus() == 0) {
                        ToastUtils.showToast(getActivity(), "操作有误!");

                    }

                }
            }

            @Override
            public void parseErrorData(String errorData) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }

        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptqzbj.php", params);
    }

    /**
     * 获取公告
     */
    private void getNotice() {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("shenfen", MD5Util.getMd5Value("13000000000"));
        params.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        params.put("owner", HCFPreference.getInstance().getOwner(getActivity()));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");

            }

            @Override
            public void parseData(String data) {
                // An answer that comes after the view is gone is dropped.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                Logger.e("shenfen" + MD5Util.getMd5Value("13000000000") + "owner" + HCFPreference.getInstance().getOwner(getActivity()));
                Logger.e("获取公告成功" + data);

                Gson gson = new Gson();
                // Same two-step parse as getData, except that the status here is a string and is
                // compared with equals.
                NoticeError info = gson.fromJson(data, NoticeError.class);
                if (info != null && info.getIndex_putinet() != null) {
                    if (info.getIndex_putinet().getStatus().equals("2")) {
                        ToastUtils.showToast(getActivity(), "手机号码或密码不正确!");

                    } else if (info.getIndex_putinet().getStatus().equals("3")) {
                        //不明身份
                        ToastUtils.showToast(getActivity(), "不明身份!");

                    }
                } else {
                    NoticeData noticeData = gson.fromJson(data, NoticeData.class);
                    // list is replaced before initData2 runs, so the ticker views and the click
                    // handler use the same notices.
                    list = noticeData.getHuodong();
                    initData2();

                }
            }

            @Override
            public void parseErrorData(String errorData) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }

        });
        net.getRequestJsonData("https://203.0.113.10/putinetjson/ptnotice.php", params);
    }

    /**
     * 视图创建后，每次对用户可见时重新请求首页数据和公告
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("首页fragment", " setUserVisibleHint() --> isVisibleToUser = " + isVisibleToUser);
        // Before requestData has run, the flag is false and an early visibility callback fetches
        // nothing. Both fetches start before the base class is told the new hint.
        if (isViewCreated && isVisibleToUser) {
            getData();
            getNotice();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }
}
