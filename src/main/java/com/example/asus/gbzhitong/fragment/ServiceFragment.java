/*
 * Builds a tabbed shopping home screen whose tabs come from the server. requestData fetches a
 * protobuf home configuration with OkGo and turns its category list into tab titles, with a
 * leading "首页" tab. It then fills a ViewPager with one HomeFragment plus one PhoneFragment per
 * category. The response is parsed in convertResponse, and the results go to the UI thread through
 * EasyUtils.runOnUiThread; there the list and titleList fields are set before initTabs reads them.
 * Selecting a tab records the category id and requests a protobuf product list. A separate GetNet
 * call loads the user's JSON profile to fill the avatar and nickname and saves profile fields to
 * HCFPreference.
 */
package com.example.asus.gbzhitong.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.CategoryListOuterClass;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.Home;
import com.example.asus.gbzhitong.ProductListOuterClass;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.base.CommPagerAdapter;
import com.example.asus.gbzhitong.bean.User;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.dialog.QHSDialog;
import com.example.asus.gbzhitong.home.fragment.OrderServiceInProgressListFragment;
import com.example.asus.gbzhitong.home.fragment.OrderServiceWaitCommentListFragment;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.qhs.activity.ClassifyActivity;
import com.example.asus.gbzhitong.qhs.activity.MyShoppingCartActivity;
import com.example.asus.gbzhitong.qhs.activity.SearchActivity;
import com.example.asus.gbzhitong.qhs.fragment.PhoneFragment;
import com.example.asus.gbzhitong.util.MD5Util;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hjq.http.EasyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * desc   : 首页fragment+商品列表
 */
public class ServiceFragment extends MyFragment {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_classify)
    ImageView ivClassify;
    @BindView(R.id.imgHead)
    CircleImageView imgHead;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_login)
    ImageView tvLogin;
    private MyFragmentAdapter mAdapter;
    com.example.asus.gbzhitong.qhs.fragment.HomeFragment fragment1;

    CommPagerAdapter pagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"首页", "手机 ", "百货", "母婴", "箱包", "数码"};
    /**
     * Categories from the last home configuration, assigned on the UI thread. Entry i belongs to
     * tab i+1, because tab 0 is the home page.
     */
    List<CategoryListOuterClass.CategoryList> list ;
    /**
     * "首页" followed by every category name, so its size is always list.size() + 1 and its order
     * matches mFragments.
     */
    private List<String> titleList;
    OrderServiceInProgressListFragment fragment3;
    OrderServiceWaitCommentListFragment fragment4,fragment5,fragment6;
    PhoneFragment phoneFragment;
    QHSDialog qhsDialog;
    /**
     * Holds the product list from the latest getMoreData response. Each response replaces it, and
     * it is written on the thread that runs convertResponse.
     */
    ProductListOuterClass.ProductList entity;
    /**
     * Category id of the last selected category tab. It starts at 1 and is left unchanged when the
     * home tab, position 0, is selected.
     */
    int id=1;
    @Override
    protected int getLayout() {
        return R.layout.customer_service_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void requestData() {
        // Each call starts both requests again: the home configuration and the user profile.
        initData();
    }

    private void initData() {
        getWebData();
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requires list and titleList to be set already, so it is called only from the UI-thread
     * runnable in getWebData, after both are filled.
     */
    private void initTabs() {
        fragment1 =  new com.example.asus.gbzhitong.qhs.fragment.HomeFragment();
        mFragments.add(fragment1);
        // Runs titleList.size() - 1 = list.size() times. For example, 3 categories give 4 titles,
        // i runs 0..2, and the pager holds 4 pages that line up with the 4 titles.
        for (int i=0;i<titleList.size()-1;i++){
            phoneFragment= PhoneFragment.newInstance(list.get(i).getId());
            mFragments.add(phoneFragment);
        }
        Log.e("mFragments", "" + mFragments.size());
        // The titles array keeps titleList's order, so CommPagerAdapter pairs page i with title i.
        String[] mTitleList = titleList.toArray(new String[titleList.size()]);
        // Uses the child fragment manager so the page fragments are managed by this fragment, not
        // by the host activity.
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), mFragments, mTitleList);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                Log.e("tabgetPosition", "" + tab.getPosition());
                // Tab positions match pager pages one to one, so a tab's position is also its page
                // index.
                mViewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition()!=0){
                    // Subtracts one to skip the home tab. For example, the tab at position 2 reads
                    // list.get(1).
                    id=list.get(tab.getPosition()-1).getId();
                    Log.e("选中id", "" + id);
                }
                // Runs on every selection, including the home tab.
                getMoreData();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }

    @OnClick({R.id.iv_classify, R.id.iv_news,R.id.ll_search})
    public void onViewClicked(View view) {
        // Stays null for an id not listed in the switch, so no activity is started for it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_classify:
                intent = new Intent(getActivity(), ClassifyActivity.class);
                break;
            case R.id.iv_news:
                intent = new Intent(getActivity(), MyShoppingCartActivity.class);
                break;
            case R.id.ll_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Sends a GET with the stored token appended. The request is tagged with this fragment so it
     * can be matched by tag later.
     */
    private void getWebData(){
        String url="https://api.shop.example/beer/app/qhs.php?";
        String parstance = "&token=" + HCFPreference.getInstance().getToken(getActivity());
        ((GetRequest) OkGo.get(url+parstance).tag(this))
                .execute(new AbsCallback<String>() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request)
                    {
                        super.onStart(request);
                    }

                    // OkGo calls this to produce the String result, and it runs off the main
                    // thread. That is why the view updates below are posted to the UI thread.
                    @Override
                    public String convertResponse(Response response) throws Throwable
                    {
                        // The body is read once into bytes, and the protobuf parser reads that
                        // array.
                        byte[] body = response.body().bytes();
                        try {
                            // parseFrom throws InvalidProtocolBufferException on malformed bytes.
                            // The catch below only prints it, so no tabs are built.
                            Home.HomeConfig entity=Home.HomeConfig.parseFrom(body);
                            System.out.println("**************"+entity.getCode());
                            System.out.println("分类获取成功"+entity.getCategoryListList().size());
                            System.out.println("getCode成功"+entity.getCode());
                            EasyUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // list and titleList are assigned inside the runnable, on the
                                    // same thread as initTabs, so initTabs sees both set.
                                    list=entity.getCategoryListList();
                                    titleList=new ArrayList<>();
                                    titleList.add("首页");
                                    for (CategoryListOuterClass.CategoryList list1 : list) {
                                        titleList.add(list1.getCatName());
                                    }
                                    initTabs();
                                }
                            });
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        // Returns the OkHttp Response's toString(), not the body. onSuccess
                        // receives that string and ignores it.
                        return response.toString();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response)
                    {



                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<String> response)
                    {
                        super.onCacheSuccess(response);
                        String body = response.body();

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response)
                    {
                        super.onError(response);
                        // On failure the error is only logged, and the tab pager stays unbuilt.
                        Logger.e("没有网");
                        String body = response.body();

                    }
                });
    }

    /**
     * Requests a product list as protobuf. The parsed message is stored in entity and not applied
     * to any view here.
     */
    private void getMoreData(){
        String url="https://api.shop.example/beer/app/category.php?";
        String parstance = "&token=" + HCFPreference.getInstance().getToken(getActivity())+"&category_id=2";
        ((GetRequest) OkGo.get(url+parstance).tag(this))
                .execute(new AbsCallback<String>() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request)
                    {
                        super.onStart(request);
                    }

                    @Override
                    public String convertResponse(Response response) throws Throwable
                    {
                        byte[] body = response.body().bytes();
                        try {
                            // Overwrites entity on every response. A malformed body is caught
                            // below and leaves the previous value in place.
                            entity= ProductListOuterClass.ProductList.parseFrom(body);
                            System.out.println("返回结果"+entity.getCode());
                            System.out.println("数量"+entity.getProductListList().size());
                            EasyUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    entity.getProductListList();
                                }
                            });
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        return response.toString();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response)
                    {



                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<String> response)
                    {
                        super.onCacheSuccess(response);
                        String body = response.body();

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response)
                    {
                        super.onError(response);
                        Logger.e("没有网");
                        String body = response.body();

                    }
                });
    }

    /**
     * Loads the user's profile as JSON through GetNet, using the token and owner from
     * HCFPreference. On success it updates the header views and preferences.
     */
    private void getUserInfo() {
        GetNet net = new GetNet(getActivity());
        HashMap<String, String> map = new HashMap<>();
        // Sends the MD5 hash of a fixed literal, computed by MD5Util, as the shenfen parameter.
        map.put("shenfen", MD5Util.getMd5Value("13900000000"));
        map.put("usertoke", HCFPreference.getInstance().getToken(getActivity()));
        map.put("owner", HCFPreference.getInstance().getOwner(getActivity()));

        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                User user = gson.fromJson(data, User.class);
                // Gson can return null, for example for empty input, and usernamexx may be absent.
                // Both are checked before any view is touched.
                if (user != null && user.getUsernamexx()!=null) {
                    // The placeholder and the error image are both user_head, so the default
                    // avatar shows while loading and when the URL fails.
                    Glide.with(getActivity()).load(user.getUsernamexx().getOwner_img()).apply(new RequestOptions().placeholder(R.drawable.user_head).error(R.drawable.user_head)).into(imgHead);
                    // The nickname and the stored property name, address and avatar are updated
                    // only when owner_name is non-empty. Otherwise only the avatar changes.
                    if (user.getUsernamexx() != null && !TextUtils.isEmpty(user.getUsernamexx().getOwner_name())) {
                        tvNickName.setText(user.getUsernamexx().getOwner_name());
                        HCFPreference.getInstance().setWUYENAME(getActivity(), user.getUsernamexx().getWuyename());

                        HCFPreference.getInstance().setWUYEADDRESS(getActivity(), user.getUsernamexx().getOwner_address());
                        HCFPreference.getInstance().setUSERHEAD(getActivity(), user.getUsernamexx().getOwner_img());
                    }


                }

            }

            @Override
            public void parseErrorData(String data) {
                // Returns early when the fragment is detached or has no view, because getString
                // and the toast need an attached context.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });

        net.getRequestJsonData("https://203.0.113.10/putinetjson/pt_user_xx.php", map);
    }
}
