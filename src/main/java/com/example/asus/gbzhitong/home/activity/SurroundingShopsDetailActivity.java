/*
 * Shows one nearby shop's detail page and lets the user claim coupons, favourite the shop, manage
 * a shop-scoped cart and go to checkout. initView reads the shop id from the intent and builds the
 * coupon list, tag list, three tab fragments and app bar fade. It then starts the shop-detail
 * request and the cart request, whose callbacks fill the header and the bottom cart bar. Cart
 * changes come back through a broadcast receiver and the cart dialog, and both refetch the cart
 * with getCarData. A cart list and a total price are shared between computeNum, computePrice and
 * submite.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.activity.SearchGoodsActivity;
import com.example.asus.gbzhitong.base.CommPagerAdapter;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.OrderList;
import com.example.asus.gbzhitong.bean.ShopCarBean;
import com.example.asus.gbzhitong.bean.ShopDetail;
import com.example.asus.gbzhitong.bean.SubmiteBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.AddShopCartDialog;
import com.example.asus.gbzhitong.dialog.GetCouponDialog;
import com.example.asus.gbzhitong.home.adapter.CouponListAdapter;
import com.example.asus.gbzhitong.home.adapter.GoodsAdapter;
import com.example.asus.gbzhitong.home.adapter.TagLstAdapter;
import com.example.asus.gbzhitong.home.fragment.ShopCommentFragment;
import com.example.asus.gbzhitong.home.fragment.ShopGoodsListFragment;
import com.example.asus.gbzhitong.home.fragment.ShopInformationFragment;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.AutoNewLineLayout;
import com.example.asus.gbzhitong.view.RatingBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：周边商家详情
 */

public class SurroundingShopsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.stars)
    RatingBar stars;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.tv_working_day)
    TextView tvWorkingDay;
    @BindView(R.id.iv_colloect)
    CheckBox ivColloect;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.tv_gonggao)
    TextView tvGonggao;

    @BindView(R.id.tv_number)
    TextView tvNumber;


    /**
     * Parsed shop-detail response. It stays null until getData's callback succeeds.
     */
    ShopDetail entity;
    /**
     * Shop id taken from the launching intent. Every shop-scoped request (detail, cart, collect,
     * delete) sends it.
     */
    String id;

    List<ShopDetail.GoodsListBean> goodsList;
    List<ShopDetail.EvaluateListBean> comentList;
    List<ShopDetail.CouponListBean> couponList;
    /**
     * Shop picture paths from the detail response. getCoupon hands them to the coupon dialog, so
     * they are null if a coupon is claimed before the detail request has finished.
     */
    List<String> imagePath;

    /**
     * Registered in initReceiver during initView and unregistered in onDestroy. The null check
     * there covers the case where registration never happened.
     */
    MyBcReceiver mReceiver;


    private CouponListAdapter adapter;

    @BindView(R.id.view)
    View view;

    /**
     * Dialog shown after a coupon is claimed successfully. It is created once in initView and
     * refilled on each successful claim.
     */
    GetCouponDialog dialog;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.lable_tag)
    AutoNewLineLayout lableTag;

    @BindView(R.id.tagRecyclerView)
    RecyclerView tagRecyclerView;

    GoodsAdapter goodsListAdapter;


    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicatorView;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    TagLstAdapter tagLstAdapter;


    @BindView(R.id.imgHead)
    ImageView imgHead;

    @BindView(R.id.ll_more)
    LinearLayout llMore;

    AddShopCartDialog cartDialog;

    /**
     * Latest non-empty cart lines from the checkout request. computeNum, computePrice and
     * fragment1 all read this same list.
     */
    List<ShopCarBean.ListBean> list;

    /**
     * Cart total from the last computePrice run. submite passes it to the order screen as a
     * string.
     */
    private float total;

    private int totalNum;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab titles, in the same order as initFragment adds the goods, comment and shop-info
     * fragments. CommPagerAdapter pairs them with the fragments by position.
     */
    private final String[] mTitles = {
            "商品", "评价", "商家"
    };

    ShopGoodsListFragment fragment1;

    ShopCommentFragment fragment2;

    ShopInformationFragment fragment3;

    /**
     * Past order passed in as "dataList". When present, the cart for this shop is rebuilt from its
     * goods (see deleteCar).
     */
    OrderList.ListBean data;

    /**
     * Last "gotopage" value received by MyBcReceiver. It is parsed as an int there, so a missing
     * or non-numeric extra makes the receiver return early.
     */
    String gotopage="-1";

    /**
     * Load phase: 1 while the shop detail is loading and 2 once it has been parsed. getCarData
     * shows the cart badge only in phase 2, so cart data that arrives first leaves the badge
     * hidden.
     */
    int type=1;

    String longitude;

    String latitude;

    /**
     * Running count of add (+1) and remove (−1) broadcasts. When it reaches 0 the badge is hidden.
     */
    int i=0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_surrd_shop_detail;
    }

    @Override
    protected void initView() {
        // The shop id must be read before anything else, because every later request and both
        // fragment setters depend on it.
        id = getIntent().getStringExtra("id");
        data= (OrderList.ListBean) getIntent().getSerializableExtra("dataList");
        if(data!=null){
            // Reordering from a past order: the cart is first cleared for this shop, and
            // deleteCar's success callback then re-adds the order's goods.
            deleteCar(id);
        }
        initList();
        initTagRecycle();
        initFragment();
        // Must run after initFragment, since the fragments are created there. Otherwise these
        // calls would hit null references.
        fragment1.setId(id);
        fragment2.setShop_id(id);

        setAppbarLayoutPercent();


        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);

        //设置显示的标题
        mViewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(mViewPager);

        dialog = new GetCouponDialog(this);


        // Returning true consumes every touch, so the user cannot change the rating. parseData
        // sets it to 5.
        stars.setOnTouchListener(new View.OnTouchListener() {//设置监听

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;  // 不可滑动
            }
        });


        // Header and bottom bar stay hidden until this request's parseData makes them visible.
        getData(longitude,latitude,id);

        cartDialog=new AddShopCartDialog(this);
        //注册广播
        initReceiver();

        // Runs after cartDialog and the receiver exist, so a cart result or broadcast arriving
        // early finds everything it uses already created.
        getCarData(id);
        indicatorView.setIndicator("LineSpinFadeLoaderIndicator");



        // Only a tap (the box is pressed) sends collectShop; parseData's setChecked does not.
        ivColloect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if(!buttonView.isPressed()){
                    return;
                }else{
                    collect(id);
                }
            }
        });

    }

    /**
     * Horizontal, non-nested list for the shop's tags. parseData later fills it through
     * tagLstAdapter.setData.
     */
    private void initTagRecycle() {
        tagLstAdapter = new TagLstAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(linearLayoutManager);
        tagRecyclerView.setAdapter(tagLstAdapter);
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Horizontal coupon strip. The adapter starts with ten strings, and parseData replaces them
     * with couponList when the shop has coupons; otherwise it hides the strip.
     */
    private void initList() {
        List list = new ArrayList<>();
        for(int i = 0; i < 10; i++){
            list.add("item " + i);
        }
        adapter = new CouponListAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // Tapping a coupon claims it via getCoupon, using the bean's own shop id and coupon id.
        adapter.setOnItemClickListener(new CouponListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, ShopDetail.CouponListBean bean) {
                getCoupon(bean.getShop_id(),bean.getId());
            }
        });

    }

    /**
     * Creates the three tab fragments. The order they are added here is the tab order that mTitles
     * must match.
     */
    private void initFragment() {
        fragment1 = new ShopGoodsListFragment();

        fragment2 = new ShopCommentFragment();

        fragment3 = new ShopInformationFragment();

        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
    }

    /**
     * Back closes the screen. Search opens goods search and closes this screen. Buy checks out.
     * The cart area opens the cart dialog.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_buy,R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
                // The coordinates are concatenated with an empty string, so the extras are always
                // Strings, whatever the fields hold.
                intent.putExtra("longitude", longitude + "");
                intent.putExtra("latitude", latitude + "");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_buy:
                submite();
                break;
            case R.id.ll_more:
                showDialog();
                break;
        }
    }

    /**
     * Opens the cart dialog for this shop. Confirming checks out through submite. On any dismissal
     * the cart is refetched and a broadcast with gotopage "5" is sent.
     */
    private void showDialog() {
       cartDialog.createDialog(new AddShopCartDialog.ISure() {
           @Override
           public void clickSure() {
               submite();
           }

           @Override
           public void clickCancel() {
               cartDialog.dismiss();
           }
       },id);
       cartDialog.setCanceledOnTouchOutside(true);
       cartDialog.show();
       cartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
           @Override
           public void onDismiss(DialogInterface dialog) {
               getCarData(id);

               // This activity's own receiver also gets this action, but its switch handles only 1
               // and 2, so page 5 does nothing there.
               Intent mIntent = new Intent("com.example.android.qdkj.myreceiver");
               mIntent.putExtra("gotopage","5");
               getActivity().sendBroadcast(mIntent);
           }
       });

    }

    /**
     * Fetches the shop detail. startLoading hides the content behind the spinner, and parseData
     * fills the header, coupons, tags, images and shop-info fragment from the response.
     */
    private void getData(String lng, String lat, String id) {

        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", "22.601119");
        map.put("lng", "114.122455");
        map.put("id", id);
        map.put("token", HCFPreference.getInstance().getToken(SurroundingShopsDetailActivity.this));
        // Each GetNet request reports through this listener: startLoading before the call, then
        // parseData on success or parseErrorData on failure.
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                indicatorView.show();
                rlLoad.setVisibility(View.VISIBLE);
                appbarlayout.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);

                type=1;

            }

            @Override
            public void parseData(String data) {
                Log.i("获取店铺详情成功", data);
                // Marks the detail as loaded, so later cart refreshes may show the badge. It is
                // set before the response code is checked, so even a non-200 reply switches the
                // phase.
                type=2;
                indicatorView.hide();
                rlLoad.setVisibility(View.GONE);
                appbarlayout.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // The status code is read with fastjson into HttpResult first. The whole body is
                // parsed again with Gson into ShopDetail only when the code is 200.
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                int code = result.getCode();
                String message = result.getMessage();
                if (code == 200) {
                    entity = gson.fromJson(data, ShopDetail.class);

                        tvShopName.setText(entity.getInfo().getShop_name());
                        tvTitle.setText(entity.getInfo().getShop_name());
                        stars.setSelectedNumber(5);
                        tvSlogan.setText(entity.getInfo().getSlogan());
                        tvWorkingDay.setText(entity.getInfo().getWorking_day());
                        if(!TextUtils.isEmpty(entity.getInfo().getGonggao())){
                            tvGonggao.setText("公告："+entity.getInfo().getGonggao());
                        }else{
                            tvGonggao.setText("公告："+"暂无");
                        }

                        // setChecked here does not trigger collect, because that listener only
                        // acts when the box is pressed.
                        if (entity.getInfo().isCollect()) {
                            ivColloect.setChecked(true);
                        } else {
                            ivColloect.setChecked(false);
                        }


                        goodsList = entity.getGoodsList();
                        comentList = entity.getEvaluateList();
                        couponList = entity.getCouponList();
                        List<String> tags = entity.getInfo().getTag();

                        // With no coupons the strip is hidden and the adapter keeps its initial
                        // contents.
                        if (couponList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            adapter.setData(couponList);

                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        tagLstAdapter.setData(tags);
                        // Tags go both to the horizontal list and, as styled TextViews, into
                        // lableTag.
                        loadTag(tags);
                        // The logo and the first picture are stored as relative paths and get the
                        // API base prepended. The background image is loaded only when at least
                        // one picture exists.
                        Picasso.with(SurroundingShopsDetailActivity.this).load("https://api.example/beer"+entity.getInfo().getLogo()).placeholder(R.drawable.load_bg).into(imgHead);
                        if (entity.getInfo().getPic() != null && entity.getInfo().getPic() .size()> 0) {
                            Picasso.with(SurroundingShopsDetailActivity.this).load("https://api.example/beer"+entity.getInfo().getPic().get(0)).placeholder(R.drawable.load_bg).into(ivBg);
                        }


                       // The shop-info tab gets the whole parsed entity. The other two tabs were
                       // given only the shop id in initView.
                       fragment3.setEntity(entity);


                    imagePath=entity.getInfo().getPic();


                } else {
                    ToastUtils.showToast(SurroundingShopsDetailActivity.this, message);
                }
            }

            @Override
            public void parseErrorData(String error) {
               // A network failure leaves the spinner showing and the content hidden, since only
               // parseData reverses startLoading.
               ToastUtils.showToast(SurroundingShopsDetailActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache) {

            }
        });

        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=shopDetail&token=" + HCFPreference.getInstance().getToken(SurroundingShopsDetailActivity.this) + "&lng=114.122455&lat=22.601119&id=" + id);

    }

    private void coordinatorLayoutBackTop() {

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }

    }

    /**
     * Shows the toolbar title and divider only when the app bar is more than 80% collapsed, fading
     * the title in over the last 20%.
     */
    private void setAppbarLayoutPercent() {
        appbarlayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int percent) -> {
            // The listener's second argument is the vertical offset, which is 0 when expanded and
            // negative when collapsing. For example, an offset of −450 with a scroll range of 500
            // gives 0.9.
            float precentNum = Math.abs(percent * 1.0f) / appBarLayout.getTotalScrollRange();
            if (precentNum > 0.8) {
                tvTitle.setVisibility(View.VISIBLE);
                // Alpha rises from 0 at 0.8 to 1 at full collapse. At 0.9: 1 − 0.1 × 5 = 0.5.
                tvTitle.setAlpha(1 - (1 - precentNum) * 5);
                view.setVisibility(View.VISIBLE);
            } else {
                 tvTitle.setVisibility(View.GONE);
                 view.setVisibility(View.GONE);


            }

        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册
        if (null != mReceiver) {
            SurroundingShopsDetailActivity.this.unregisterReceiver(mReceiver);
        }
    }

    /**
     * 动态注册广播接收者
     */
    private void initReceiver() {
        //实例化广播接收者对象
        mReceiver = new MyBcReceiver() ;
        //实例化意图过滤器,
        IntentFilter mFilter = new IntentFilter();
        // The same action string is sent by showDialog's dismiss listener, and presumably by other
        // screens with gotopage 1 or 2.
        mFilter.addAction("com.example.android.qdkj.myreceiver");
        //通过上下文对象注册广播接收者
        SurroundingShopsDetailActivity.this.registerReceiver(mReceiver,mFilter);
    }

    /**
     * Turns cart broadcasts into badge updates. Page 1 (added) and page 2 (removed) adjust the
     * counter i and refetch the cart. Any other page value is ignored.
     */
    public class MyBcReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.example.android.qdkj.myreceiver".equals(intent.getAction())){

                    gotopage=intent.getStringExtra("gotopage");
                String goods_id = intent.getStringExtra("goods_id");

                int page;
                // A null or non-numeric "gotopage" extra throws NumberFormatException, which ends
                // handling silently. The goods_id extra read above is not used afterwards.
                try {
                    page = Integer.parseInt(gotopage);
                } catch (NumberFormatException e) {
                    return;
                }

                switch (page) {
                    case 1://增加
                        i++;
                        tvNumber.setVisibility(View.VISIBLE);
                        getCarData(id);


                        break;
                    case 2://减少
                        if(i>=0){
                            i--;
                        }
                        // The badge is hidden only when i is exactly 0. getCarData, called next,
                        // may still show it again if the cart has items and the detail has loaded.
                        if (i==0) {
                            tvNumber.setVisibility(View.GONE);
                        }

                        getCarData(id);

                      break;


                }
            }

        }
    }


    /**
     * Refetches this shop's cart through the checkout endpoint without check_type. It updates the
     * buy button, badge, total and goods fragment. An empty or missing list disables checkout and
     * shows 0.00.
     */
    private void getCarData(String id) {
        GetNet net = new GetNet(this);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("获取购物车列表成功", data);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                int code = result.getCode();
                String message = result.getMessage();
                if (code == 200) {
                    ShopCarBean entity = gson.fromJson(data, ShopCarBean.class);
                    // Empty cart: the cart area and buy button stop responding to taps and the buy
                    // background switches to the disabled drawable. list, total and the fragment
                    // keep their previous values.
                    if(entity.getList()==null||entity.getList().size()==0){
                        tvNumber.setVisibility(View.GONE);
                        llMore.setClickable(false);
                        tvBuy.setClickable(false);
                        tvBuy.setBackground(getResources().getDrawable(R.drawable.buy_false_bg));
                        tvTotalPrice.setText("0.00");
                    }else{
                        llMore.setClickable(true);
                        tvBuy.setClickable(true);
                        tvBuy.setBackground(getResources().getDrawable(R.drawable.buy_yellow_bg));
                        list = entity.getList();
                        // Uses the non-short-circuit & operator, so both sides are evaluated.
                        // entity.getList() was already checked non-empty above.
                        if(list!=null&list.size()>0){
                            computeNum();
                            // The badge shows only after the detail has loaded (type 2). During
                            // loading it stays hidden even when the cart has items.
                            if (type==1) {
                                tvNumber.setVisibility(View.GONE);
                            }else{
                                tvNumber.setVisibility(View.VISIBLE);
                            }

                            // The goods tab gets the same list instance that computeNum and
                            // computePrice just used.
                            fragment1.setList(list);
                            computePrice();
                        }


                    }

                } else {
                    ToastUtils.showToast(SurroundingShopsDetailActivity.this, message);
                }
            }

            @Override
            public void parseErrorData(String error) {

                ToastUtils.showToast(SurroundingShopsDetailActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache) {

            }
        });

        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=checkout&token=" + HCFPreference.getInstance().getToken(SurroundingShopsDetailActivity.this)+"&shop_id="+id);

    }
    public void computePrice() {
        float price=0;
        if (list != null & list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ShopCarBean.ListBean bean=list.get(i);
                price+=Float.valueOf(bean.getPrice())*Float.valueOf(bean.getNumber());
            }
            total=price;
            tvTotalPrice.setText(String.format("%.2f",total));
            }

    }
    /**
     * Total item count for the badge is the sum of every line's quantity, so quantities 2 and 3
     * show 5. It has no null guard and relies on getCarData calling it only with a non-empty list.
     */
    public void computeNum() {
        int Num=0;
            for (int i = 0; i < list.size(); i++) {
                Num+=Integer.valueOf(list.get(i).getNumber());
            }
          totalNum=Num;


                tvNumber.setText(totalNum+"");

        }

    /**
     * Posts an editCart request with add_type "2" for one goods id. A 200 reply changes nothing on
     * screen; any other code shows a submit-failed toast.
     */
    private void editCart(String id) {
        GetNet net = new GetNet(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("add_type", "2");
        map.put("goods_id", id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {

                Log.i("成功", data);
                Gson gson = new Gson();
                HttpData httpData = gson.fromJson(data, HttpData.class);
                if (httpData.getCode() == 200) {

                } else {
                    ToastUtils.showToast(mContext, "提交失败！");

                }

            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(mContext,mContext.getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache) {

            }
        });

        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=editCart&token=" + HCFPreference.getInstance().getToken(mContext), map);
    }

    /**
     * Adds one goods id to the cart with the given add_type. On success it refetches the cart and
     * then calls editCart for the same goods id.
     */
    private void addCar(String add_type, String goods_id) {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("add_type", add_type);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("添加购物车成功", data);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                int code = result.getCode();
                String message = result.getMessage();
                if (code == 200) {
                                  getCarData(id);
                                editCart(goods_id);

                } else {
                    ToastUtils.showToast(SurroundingShopsDetailActivity.this, message);

                }
            }

            @Override
            public void parseErrorData(String error) {

                ToastUtils.showToast(SurroundingShopsDetailActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache) {

            }
        });

        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=addToCart&token=" + HCFPreference.getInstance().getToken(SurroundingShopsDetailActivity.this), map);
    }

    /**
     * Checks out this shop's cart (check_type=1). On success it passes the returned line list and
     * the last computed total to ShopSubmiteOrderActivity, then closes this screen.
     */
    private void submite() {
        GetNet net = new GetNet(this);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("结算购物车成功", data);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                int code = result.getCode();
                String message = result.getMessage();
                if (code == 200) {
                    SubmiteBean entity = gson.fromJson(data, SubmiteBean.class);
                    Intent intent1=new Intent(SurroundingShopsDetailActivity.this,ShopSubmiteOrderActivity.class);
                    Bundle bundle=new Bundle();
                    // entity.getList() is cast to Serializable for the Bundle. The order screen
                    // reads it back under the key "list", and the price under "price".
                    bundle.putSerializable("list", (Serializable) entity.getList());
                    bundle.putString("price",String.valueOf(total));
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    finish();

                } else {
                    ToastUtils.showToast(SurroundingShopsDetailActivity.this, message);
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(SurroundingShopsDetailActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache) {

            }
        });

        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=checkout&token=" + HCFPreference.getInstance().getToken(SurroundingShopsDetailActivity.this)+"&shop_id="+id+"&check_type=1");

    }
    /**
     * Clears this shop's cart on the server. Only after a 200 reply are the past order's goods
     * re-added, so adds never race the delete.
     */
    private void deleteCar(String id) {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("购物车删除成功", data);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                if(result!=null){
                    int code = result.getCode();
                    String message = result.getMessage();
                    if (code == 200) {

                        // One addCar call per order line, each with an empty add_type. Each
                        // success triggers its own getCarData and editCart, so an order with three
                        // goods means three cart refreshes.
                        for (OrderList.ListBean.OrderInfoBean bean:SurroundingShopsDetailActivity.this.data.getOrderInfo()){
                               addCar("",bean.getGoods_id());
                        }

                    } else {
                        ToastUtils.showToast(SurroundingShopsDetailActivity.this, message);
                    }

                }

            }

            @Override
            public void parseErrorData(String error) {

                ToastUtils.showToast(SurroundingShopsDetailActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache) {

            }
        });

        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=deleteCart&token=" + HCFPreference.getInstance().getToken(SurroundingShopsDetailActivity.this), map);

    }
    /**
     * Sends collectShop for this shop on each user tap of the favourite box. The box has already
     * changed state by the time the reply arrives, and a 200 reply does nothing more.
     */
    private void collect(String id) {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                int code = result.getCode();
                String message = result.getMessage();
                if (code == 200) {

                } else {
                    ToastUtils.showToast(SurroundingShopsDetailActivity.this, message);
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(SurroundingShopsDetailActivity.this,getString(R.string.net_error));

            }

            @Override
            public void parseCacheData(String cache) {

            }
        });

        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=collectShop&token=" + HCFPreference.getInstance().getToken(SurroundingShopsDetailActivity.this), map);

    }


    /**
     * Re-installs the drag callback every time the screen comes to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initAppBarStatus();
    }

    private void initAppBarStatus() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        // Returning true lets the app bar be dragged by touches on the bar itself, not only by
        // scrolling content.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    /**
     * Claims one coupon. 200 shows the coupon dialog with the shop pictures, 401 sends the user to
     * login and closes this screen, and any other code shows the already-claimed toast whatever
     * the server message.
     */
    private void getCoupon(String shop_id, String coupon_id) {
        GetNet net = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("coupon_id", coupon_id);
        map.put("token", HCFPreference.getInstance().getToken(this));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {

                Log.i("成功", data);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                int code = result.getCode();
                String message = result.getMessage();
                if (code == 200) {
                    dialog.createDialog(new GetCouponDialog.ISure() {
                        @Override
                        public void clickSure() {
                            dialog.dismiss();
                        }

                    },imagePath);

                    dialog.show();
                    // With touch-outside cancel off, the dialog closes only through its confirm
                    // button, whose clickSure dismisses it.
                    dialog.setCanceledOnTouchOutside(false);

                } else if (code == 401) {
                    //需要登录
                    startActivity(new Intent(SurroundingShopsDetailActivity.this, LoginActivity.class));
                    finish();

                } else {
                    ToastUtils.showToast(SurroundingShopsDetailActivity.this, "已领取，请勿重复领取");
                }
            }

            @Override
            public void parseErrorData(String error) {
                ToastUtils.showToast(SurroundingShopsDetailActivity.this,getString(R.string.net_error));

            }

            @Override
            public void parseCacheData(String cache) {

            }
        });

        net.getRequestJsonData("https://api.example/beer/zhoubianshop/api_v2.php?rec=claimCoupon", map);

    }

    /**
     * Adds one styled TextView per tag to lableTag, each tagged with its index. Views are appended
     * without clearing earlier ones, and padding is given in pixels.
     */
    private void loadTag(List<String> tag) {
        for (int i = 0; i < tag.size(); i++) {
            TextView textView = new TextView(this);
            String string = tag.get(i);
            textView.setTag(i);
            textView.setText(string);
            textView.setTextColor(getResources().getColor(R.color.colorStatus6));
            textView.setTextSize(11);
            textView.setPadding(22, 8, 22, 8);
            textView.setBackgroundResource(R.drawable.shop_tip_bg);
            lableTag.addView(textView);
        }
    }

}
