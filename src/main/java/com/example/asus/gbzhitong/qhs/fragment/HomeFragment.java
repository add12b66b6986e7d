/*
 * Builds a home screen with an auto-playing banner, a horizontal hot list, a paged two-column
 * goods grid and a flipping notice strip. requestData starts four independent requests: getWebData
 * fills the banner (through initData) and the hot list, getProductList fills the grid page by
 * page, getNotice fills the flipper (through initData2), and getData only reports failures. The
 * OkGo callbacks parse protobuf bytes in convertResponse and post view updates with
 * EasyUtils.runOnUiThread. The fields entity, page_index, imagePath and list are shared between
 * the request callbacks and the click or load-more listeners.
 */
package com.example.asus.gbzhitong.qhs.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.Home;
import com.example.asus.gbzhitong.HotLuckyOuterClass;
import com.example.asus.gbzhitong.NewListOuterClass;
import com.example.asus.gbzhitong.ProductListOuterClass;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.ShowListOuterClass;
import com.example.asus.gbzhitong.activity.NoticeDetailsActivity;
import com.example.asus.gbzhitong.bean.NoticeData;
import com.example.asus.gbzhitong.bean.NoticeError;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.adapter.QhsDBHomeListAdapter;
import com.example.asus.gbzhitong.home.adapter.QhsHomeGoodsListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.qhs.activity.DBDetailActivity;
import com.example.asus.gbzhitong.qhs.activity.DBResultActivity;
import com.example.asus.gbzhitong.qhs.activity.DirectPurchaseActivity;
import com.example.asus.gbzhitong.qhs.activity.MyCouponActivity;
import com.example.asus.gbzhitong.qhs.activity.PhoneActivity;
import com.example.asus.gbzhitong.qhs.activity.TreasureDistrictActivity;
import com.example.asus.gbzhitong.qhs.activity.ZGDetailActivity;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hjq.http.EasyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The views are bound from the layout returned by getLayout through the ButterKnife annotations,
 * and requestData, an override of MyFragment, starts all loading.
 */
public class HomeFragment extends MyFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.ll_recomment)
    LinearLayout llRecomment;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_win_reslt)
    LinearLayout llWinReslt;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    /**
     * Last parsed product page, written in getProductList's convertResponse whatever its code;
     * load-more treats a non-null value as a sign that a page has been parsed.
     */
    ProductListOuterClass.ProductList entity;
    @BindView(R.id.flipper)
    ViewFlipper flipper;
    @BindView(R.id.ll_duobao)
    LinearLayout llDuobao;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_allGood)
    TextView tvAllGood;
    @BindView(R.id.goodRecyclerView)
    RecyclerView goodRecyclerView;
    QhsHomeGoodsListAdapter goodAdapter;
    @BindView(R.id.tv_db)
    TextView tvDb;
    @BindView(R.id.dbRecyclerView)
    RecyclerView dbRecyclerView;
    QhsDBHomeListAdapter adapter;
    private MyImageLoader mMyImageLoader;
    /**
     * Banner URLs, rebuilt from scratch on each getWebData response; MyImageLoader draws nothing
     * while this is null.
     */
    private ArrayList<String> imagePath;
    private ArrayList<String> imagePath2;
    /**
     * Notices from the last successful getNotice response; initData2 and the flipper click
     * listener index into it.
     */
    List<NoticeData.HuodongBean> list;
    private int count;
    private List testList;
    /**
     * Caps the status-10 re-request in getNotice to one per requestData call.
     */
    private boolean noticeRetried;

    @Override
    public void requestData() {
        getData();
        // Reset before getNotice so each new requestData may retry once more.
        noticeRetried = false;
        getNotice();
        getWebData();
        // Always asks for page 1 here; later pages come only from the load-more listener.
        getProductList(1);
    }

    @Override
    protected void initView() {
        // Ten placeholder strings give both adapters content until real data arrives; the same
        // list instance is passed to both adapters.
        List list = new ArrayList();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }
        adapter = new QhsDBHomeListAdapter(getActivity(), list);
        LinearLayoutManager recommentLinearLayoutManager = new LinearLayoutManager(getActivity());
        // The hot list scrolls horizontally.
        recommentLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dbRecyclerView.setLayoutManager(recommentLinearLayoutManager);
        dbRecyclerView.setAdapter(adapter);
        dbRecyclerView.setHasFixedSize(true);
        // A hot item opens DBDetailActivity with its goods id converted to a string.
        adapter.setOnItemClickListener(new QhsDBHomeListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int positon, HotLuckyOuterClass.HotLucky value) {
                Intent intent = new Intent(HomeFragment.this.getActivity(), DBDetailActivity.class);
                intent.putExtra("id", value.getGoodsId() + "");
                startActivity(intent);
            }
        });
        goodAdapter = new QhsHomeGoodsListAdapter(getActivity(), list);
        // Goods are shown two per row.
        goodRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goodRecyclerView.setAdapter(goodAdapter);
        getResources().getDimensionPixelSize(R.dimen.px40);
        goodRecyclerView.setHasFixedSize(true);
        goodAdapter.setOnItemClickListener(new QhsHomeGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int positon, NewListOuterClass.NewList value) {
                // Type 1 opens ZGDetailActivity with the id and the stock under "shenyu"; any
                // other type opens DBDetailActivity with the id only.
                if (value.getType() == 1) {
                    Intent intent = new Intent(HomeFragment.this.getActivity(), ZGDetailActivity.class);
                    intent.putExtra("id", value.getGoodsId() + "");
                    intent.putExtra("shenyu", value.getStock() + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HomeFragment.this.getActivity(), DBDetailActivity.class);
                    intent.putExtra("id", value.getGoodsId() + "");
                    startActivity(intent);
                }

            }
        });
        // With a zero-height footer and pull-to-refresh disabled, the load-more gesture is the
        // only way the grid gets further pages.
        refreshLayout.setFooterHeight(0);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After any parsed product response the page advances, otherwise the same page is
                // asked for again; e.g. page_index 1 with entity set requests page 2, and if that
                // fails onError sets the field back to 1.
                if (entity != null) {
                    page_index++;
                    getProductList(page_index);
                } else {
                    getProductList(page_index);
                }
                // Called right after the request is fired, not when its response arrives, so the
                // footer closes at once.
                refreshLayout.finishLoadMore();

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Current page of the goods grid; starts at 1, is raised by load-more and is lowered by
     * getProductList's onError.
     */
    int page_index = 1;

    /**
     * Each bound id maps to one destination activity; ll_duobao and tv_db share
     * TreasureDistrictActivity, and tv_allGood also passes cat_id "1".
     */
    @OnClick({R.id.ll_recomment, R.id.ll_coupon, R.id.ll_duobao, R.id.tv_db, R.id.ll_win_reslt, R.id.tv_allGood})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_recomment:
                intent = new Intent(getActivity(), DirectPurchaseActivity.class);
                break;
            case R.id.ll_coupon:
                intent = new Intent(getActivity(), MyCouponActivity.class);
                break;
            case R.id.ll_win_reslt:
                intent = new Intent(getActivity(), DBResultActivity.class);
                break;
            case R.id.ll_duobao:
            case R.id.tv_db:
                intent = new Intent(getActivity(), TreasureDistrictActivity.class);
                break;
            case R.id.tv_allGood:
                intent = new Intent(getActivity(), PhoneActivity.class);
                intent.putExtra("cat_id", "1");
                break;
        }
        // intent stays null only for an id with no case, so nothing is started then.
        if (intent != null) {
            getActivity().startActivity(intent);
        }
    }

    /**
     * Runs after every getWebData response: it sets a new loader, a 3000 ms slide delay and auto
     * play, then starts the banner with the current URLs.
     */
    private void initData() {
        mMyImageLoader = new MyImageLoader();
        mBanner.setImageLoader(mMyImageLoader);
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        if (imagePath != null) {
            mBanner.setImages(imagePath).start();
        }
    }

    /**
     * Loads each banner path with Glide, using the same banner drawable as placeholder and as
     * error image.
     */
    private class MyImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (imagePath != null) {
                //Glide 加载图片简单用法
                Glide.with(context).load(path)
                        .apply(new RequestOptions().placeholder(R.drawable.top_bannner)
                                .error(R.drawable.top_bannner)).into(imageView);
            }


        }
    }


    /**
     * Posts the notice request through GetNet. A reply is first read as NoticeError; when it
     * carries index_putinet, statuses "2" and "3" show a toast, "10" triggers one re-request, and
     * any other status is ignored; otherwise the reply is read as NoticeData.
     */
    private void getNotice() {
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> params = new HashMap<>();
        // shenfen carries an MD5 digest of a fixed value, while usertoke and owner come from
        // HCFPreference.
        params.put("shenfen", MD5Util.getMd5Value("10000000000"));
        params.put("usertoke", HCFPreference.getInstance().getToken2(getActivity()));
        params.put("owner", HCFPreference.getInstance().getOwner(getActivity()));

        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Logger.e("获取公告成功" + json);
                Gson gson = new Gson();
                NoticeError error = gson.fromJson(json, NoticeError.class);
                // The presence of index_putinet decides whether the JSON is handled as a status
                // reply or as notice data.
                if (error != null && error.getIndex_putinet() != null) {
                    if (error.getIndex_putinet().getStatus().equals("2")) {
                        ToastUtils.showToast(getActivity(), "手机号码或密码不正确!");
                    } else if (error.getIndex_putinet().getStatus().equals("3")) {
                        ToastUtils.showToast(getActivity(), "不明身份!");
                    } else if (error.getIndex_putinet().getStatus().equals("10") && !noticeRetried) {
                        // status 10: request the notices again once
                        noticeRetried = true;
                        getNotice();
                    }
                } else {
                    NoticeData data = gson.fromJson(json, NoticeData.class);
                    // The old list is emptied before the reference is replaced with the new
                    // notices.
                    if (list != null) {
                        list.clear();
                    }
                    list = data.getHuodong();
                    // The flipper is only built when at least one notice came back.
                    if (list != null && list.size() > 0) {
                        initData2();
                    }
                }
            }

            @Override
            public void parseErrorData(String message) {
                // Network failures only show the generic error toast.
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        getNet.getRequestJsonData("https://203.0.113.10/putinetjson/ptnotice.php", params);
    }

    /**
     * Loads the home configuration as protobuf; the query string begins with "&", so the token
     * follows "?&".
     */
    private void getWebData() {
        String paramStr = "&" + "token=" + HCFPreference.getInstance().getToken(getActivity());
        OkGo.<String>get("https://shop.example/beer/app/qhs.php?" + paramStr)
                .tag(this)
                .execute(new AbsCallback<String>() {
                    @Override
                    public String convertResponse(okhttp3.Response response) throws Throwable {
                        // The body is read once into bytes, since an OkHttp response body can be
                        // consumed only once.
                        byte[] bytes = response.body().bytes();
                        try {
                            // This local entity is a HomeConfig and shadows the ProductList field
                            // of the same name.
                            Home.HomeConfig entity = Home.HomeConfig.parseFrom(bytes);
                            System.out.println("**************" + entity.getCode());
                            System.out.println("分类获取成功" + entity.getCategoryListList().size());
                            System.out.println("getCode成功" + entity.getCode());
                            // Banner and adapter changes are posted to the UI thread because they
                            // touch views.
                            EasyUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<ShowListOuterClass.ShowList> showListList = entity.getShowListList();
                                    imagePath = new ArrayList<>();
                                    for (ShowListOuterClass.ShowList show : showListList) {
                                        // Only the first picture of each show entry is used,
                                        // prefixed with the site base path; entries without
                                        // pictures are skipped.
                                        if (show.getPicCount() > 0) {
                                            imagePath.add("https://shop.example/beer" + show.getPic(0));
                                        }
                                    }
                                    // imagePath is non-null here, so initData always starts the
                                    // banner on this path.
                                    initData();
                                    List<HotLuckyOuterClass.HotLucky> hotLuckyList = entity.getHotLuckyList();
                                    // The real hot list replaces the placeholder strings in the
                                    // horizontal adapter.
                                    adapter.setData(hotLuckyList);


                                }
                            });
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                            EasyUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The toast is skipped when the fragment is no longer attached
                                    // to an activity.
                                    if (getActivity() != null) {
                                        ToastUtils.showToast(getActivity(), getActivity().getString(R.string.net_error));
                                    }
                                }
                            });
                        }
                        // The returned string is not used; onSuccess is empty, so all handling
                        // happens in convertResponse.
                        return response.toString();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // A failed home request is only logged.
                        Logger.e("没有网");
                        final String s = response.body();
                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<String> response) {
                        super.onCacheSuccess(response);
                        final String s = response.body();
                    }
                });
    }

    /**
     * The page_index parameter shadows the field; it builds the URL and decides between setData
     * and refreshData.
     */
    private void getProductList(int page_index) {
        String paramStr = "token=" + HCFPreference.getInstance().getToken(getActivity());
        OkGo.<String>get("https://shop.example/beer/app/qhs.php?" + paramStr + "&rec=goodsList&page=" + page_index).tag(this)
                .execute(new AbsCallback<String>() {
                    @Override
                    public String convertResponse(okhttp3.Response response) throws Throwable {
                        byte[] bytes = response.body().bytes();
                        try {
                            entity = ProductListOuterClass.ProductList
                                    .parseFrom(bytes);
                            System.out.println("返回结果" + entity.getCode());
                            System.out.println("数量" + entity.getProductListList().size());
                            // Only code 200 updates the grid; any other code posts an empty
                            // runnable and leaves the grid unchanged.
                            if (entity.getCode() == 200) {
                                List list = entity.getProductListList();
                                // An empty page changes neither the adapter nor the refresh
                                // layout's visibility.
                                if (list != null & list.size() > 0) {
                                    Log.i("list长度", list.size() + "");
                                    EasyUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Page 1 replaces the adapter data, including the
                                            // placeholder strings; later pages go through
                                            // refreshData instead.
                                            if (page_index == 1) {
                                                Log.i("setData", list.size() + "");
                                                goodAdapter.setData(list);
                                            } else {
                                                goodAdapter.refreshData(list);
                                            }
                                            // The grid container becomes visible once a non-empty
                                            // page has been shown.
                                            refreshLayout.setVisibility(View.VISIBLE);
                                        }
                                    });

                                }
                            } else {
                                EasyUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                            EasyUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        ToastUtils.showToast(getActivity(), getActivity().getString(R.string.net_error));
                                    }
                                }
                            });
                            // Rethrowing after the toast turns a parse failure into a failed
                            // request rather than a normal return.
                            throw e;
                        }
                        return response.toString();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Logger.e("没有网");
                        // The field is lowered only when the failed page is the one it points at
                        // and is above 1; e.g. field 3 with page 3 failing becomes 2, a late page
                        // 2 failure leaves 3 alone, and page 1 is never lowered.
                        if (page_index > 1 && HomeFragment.this.page_index == page_index) {
                            HomeFragment.this.page_index = page_index - 1;
                        }
                        final String s = response.body();
                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<String> response) {
                        super.onCacheSuccess(response);
                        final String s = response.body();
                    }
                });
    }

    private void getData() {

        // Sends a byte request to the shop endpoint; parseData is empty, so only a failure has a
        // visible effect, the error toast.
        GetNet getNet = new GetNet(getActivity());
        HashMap<String, String> params = new HashMap<>();
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {

            }

            @Override
            public void parseErrorData(String message) {
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }


        });
        getNet.getByteRequestJsonData("https://shop.example/beer/app/qhs.php?");
    }

    /**
     * Inflates one item_flipper view per notice with its title and s_time, appends it to the
     * flipper in list order, then starts auto flipping.
     */
    private void initData2() {
        count = list.size();
        for (int i = 0; i < count; i++) {
            View view = View.inflate(getActivity(), R.layout.item_flipper, null);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_time = view.findViewById(R.id.tv_time);
            tv_content.setText(list.get(i).getTitle());
            tv_time.setText(list.get(i).getS_time());
            flipper.addView(view);
        }
        flipper.setAutoStart(true);
        flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
                // With one notice its id is used directly; otherwise the displayed child index
                // picks the notice, which works because views were added in list order.
                if (list.size() == 1) {
                    // The hdsf value of the notice is passed as "id" to NoticeDetailsActivity.
                    intent.putExtra("id", list.get(0).getHdsf());
                } else {
                    intent.putExtra("id", list.get(flipper.getDisplayedChild()).getHdsf());
                }
                startActivity(intent);
            }
        });
    }


    /**
     * Supplies the layout MyFragment inflates for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.qhs_home_fragment;
    }

}
