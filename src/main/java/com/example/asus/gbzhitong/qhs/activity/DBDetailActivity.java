/*
 * Shows the detail screen for one draw item, whose id comes from the "id" intent extra. getData
 * fetches the item once the views are set up, and again after every collect request that gets a
 * response. Each successful load fills the header texts, the collect checkbox, the picture banner
 * and the three tab fragments from one Dbdetail. The Dbdetail is kept in entity, and the buy
 * button reads it later to build a one-line order for SubmiteOrderActivity. The "more" button
 * instead opens a cart dialog whose confirm runs a checkout request and then moves to
 * ShopSubmiteOrderActivity.
 */
package com.example.asus.gbzhitong.qhs.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.example.asus.gbzhitong.dialog.AddQhsShopCartDialog;
import com.example.asus.gbzhitong.dialog.AddShopCartDialog;
import com.example.asus.gbzhitong.dialog.GetCouponDialog;
import com.example.asus.gbzhitong.dialog.QhsHuodongDialog;
import com.example.asus.gbzhitong.dialog.QhsTagDialog;
import com.example.asus.gbzhitong.helper.ConvertUtils;
import com.example.asus.gbzhitong.home.activity.ShopSubmiteOrderActivity;
import com.example.asus.gbzhitong.home.adapter.GoodsAdapter;
import com.example.asus.gbzhitong.home.adapter.TagLstAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.qhs.adapter.DBTagAdapter;
import com.example.asus.gbzhitong.qhs.bean.Dbdetail;
import com.example.asus.gbzhitong.qhs.fragment.DBDetailFragment;
import com.example.asus.gbzhitong.qhs.fragment.DBHistoryFragment;
import com.example.asus.gbzhitong.qhs.fragment.DBRecordFragment;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.example.asus.gbzhitong.qhs.bean.CartBean;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Screen state is shared through fields: id is set once in initView and used by every request,
 * entity stays null until the first successful detail response, and settingCollect separates
 * code-driven checkbox changes from the user's own.
 */
public class DBDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.iv_colloect)
    CheckBox ivColloect;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_shengyu_number)
    TextView tvShengyuNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tagRecyclerView)
    RecyclerView tagRecyclerView;
    @BindView(R.id.tv_win_time)
    TextView tvWinTime;
    @BindView(R.id.iv_win_head)
    CircleImageView ivWinHead;
    @BindView(R.id.tv_win_name)
    TextView tvWinName;
    @BindView(R.id.tv_treasure_no)
    TextView tvTreasureNo;
    @BindView(R.id.tv_p_add_time)
    TextView tvPAddTime;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicatorView;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_pic_number)
    TextView tvPicNumber;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Rebuilt on every initData call, which happens after each successful detail load, so the
     * banner always gets a fresh loader.
     */
    private MyImageLoader mMyImageLoader;
    /**
     * Holds the product's picture paths as the server sends them; MyImageLoader turns each one
     * into a full address before loading it.
     */
    private ArrayList<String> bannerPath;


    /**
     * The order here must match mTitles by index, because the pager adapter gets both lists and
     * pairs them by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private final String[] mTitles = {
            "记录", "详情", "往期"
    };

    List<String> imagePath;
    /**
     * Null until a detail response with code 200 arrives; later loads replace it, so the buy
     * dialog and banner counter always read the latest product.
     */
    Dbdetail entity;

    /**
     * Kept as fields so that getData can hand each new Dbdetail to the same fragment instances the
     * pager shows.
     */
    DBRecordFragment fragment1;
    DBDetailFragment fragment2;
    DBHistoryFragment fragment3;
    GoodsAdapter goodsListAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_db_detail;
    }

    /**
     * The order matters: id must be read before getData and collect use it, and the fragments must
     * exist before the pager adapter gets mFragments. The dialogs are created before getData, so
     * the buy handler finds them ready.
     */
    @Override
    protected void initView() {
        id=getIntent().getStringExtra("id");
        initTagRecycle();
        initFragment();
        // Gets the fragment list and title array, which line up by index: the record, detail and
        // history fragments fall under the first, second and third titles.
        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // Tabs are linked after setAdapter so that they can take their pages from the pager that
        // now has an adapter.
        tabLayout.setupWithViewPager(mViewPager);
        dialog = new GetCouponDialog(this);
        cartDialog = new AddShopCartDialog(this);
        initReceiver();
        indicatorView.setIndicator("LineSpinFadeLoaderIndicator");

        // Checked sends status "1" and unchecked sends "-1". Changes made while getData updates
        // the box are ignored, so only the user's toggles send collect().
        ivColloect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The listener is attached once here, so it also sees every setChecked call made later
            // in getData, which is why the settingCollect flag exists.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (settingCollect) {
                    return;
                }
                if (isChecked) {
                    collect(id, "1");
                } else {
                    collect(id, "-1");
                }
            }
        });

        tagDialog=new QhsTagDialog(this);
        addQhsShopCartDialog=new AddQhsShopCartDialog(this);
        huodongDialog=new QhsHuodongDialog(this);
        getData(id);
    }



    QhsTagDialog tagDialog;
    DBTagAdapter tagAdapter;
    AddQhsShopCartDialog addQhsShopCartDialog;
    /**
     * Fills the horizontal strip with three fixed labels. A tap on any label opens the same
     * QhsTagDialog, whatever its position.
     */
    private void initTagRecycle() {
        List<String> strings=new ArrayList<>();
        strings.add("优惠夺宝");
        strings.add("闪电发货");
        strings.add("正品保证");
        tagAdapter=new DBTagAdapter(this,strings);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(linearLayoutManager);
        tagRecyclerView.setAdapter(tagAdapter);
        // The item count never changes after setup, so the list can keep a fixed size; nested
        // scrolling is turned off so that swipes on the strip are not passed on as nested scrolls
        // to the surrounding layout.
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setNestedScrollingEnabled(false);

        tagAdapter.setOnItemClickListener(new DBTagAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position) {
                // Both dialog callbacks only dismiss, so confirming and cancelling act the same;
                // the second argument is passed as null.
                tagDialog.createDialog(new QhsTagDialog.ISure() {
                    @Override
                    public void clickSure() {
                        tagDialog.dismiss();
                    }

                    @Override
                    public void clickPositive() {
                        tagDialog.dismiss();
                    }
                },null);
                tagDialog.setCanceledOnTouchOutside(true);
                tagDialog.show();


            }
        });
    }

    /**
     * Must run before the pager adapter is built in initView, and before any detail response calls
     * setEntity or getAdapter on these fragments.
     */
    private void initFragment() {

        fragment1 = new DBRecordFragment();
        fragment2 = new DBDetailFragment();
        fragment3 = new DBHistoryFragment();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);

    }
    /**
     * One handler serves all six clickable views and dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_more, R.id.iv_search, R.id.iv_car,R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                startActivity(new Intent(this, ZGDetailActivity.class));
                break;
            case R.id.ll_more:
                showDialog();
                break;
            // Passes the coordinates as strings and then finishes this screen, so leaving search
            // does not come back here.
            case R.id.iv_search:
                Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
                intent.putExtra("longitude", "" + longitude);
                intent.putExtra("latitude", "" + latitude);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_car:
                startActivity(new Intent(this, MyShoppingCartActivity.class));
                break;
            case R.id.tv_buy:
                // Buying is ignored until a detail has loaded, because the dialog and the order
                // line both need entity.
                if (entity == null) {
                    break;
                }
                addQhsShopCartDialog.createDialog(new AddQhsShopCartDialog.ISure() {
                    @Override
                    public void clickSure() {
                        addQhsShopCartDialog.dismiss();
                        // Serializes the product to a JSON tree and then overwrites some fields:
                        // sku_no and goods_id both become this screen's id, type becomes 2, price
                        // becomes the discount price, and num becomes whatever the dialog's tvNum
                        // shows. If tvNum shows "3", for example, num is the string "3".
                        JsonObject line = new Gson().toJsonTree(entity.getProduct()).getAsJsonObject();
                        line.addProperty("sku_no", id);
                        line.addProperty("goods_id", id);
                        line.addProperty("type", 2);
                        line.addProperty("price", entity.getProduct().getDiscount_price());
                        line.addProperty("num", ((TextView) addQhsShopCartDialog.findViewById(R.id.tvNum)).getText().toString());
                        // Gson maps the edited tree onto CartBean.CartListBean, and the result
                        // goes in a one-element list under the "list" extra.
                        startActivity(new Intent(DBDetailActivity.this,SubmiteOrderActivity.class).putExtra("list", new ArrayList<>(Collections.singletonList(new Gson().fromJson(line, CartBean.CartListBean.class)))));
                    }

                    @Override
                    public void clickCancel() {
                        addQhsShopCartDialog.dismiss();

                    }
                },entity);
                addQhsShopCartDialog.setCanceledOnTouchOutside(true);
                addQhsShopCartDialog.show();
                break;
            default:
                break;
        }
    }

    String gotopage = "-1";

    /**
     * Confirming the cart dialog starts submite, which leaves the screen only if checkout
     * succeeds; cancelling just dismisses.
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
        }, id);
        cartDialog.setCanceledOnTouchOutside(true);
        cartDialog.show();
        // The listener is set after show but before any dismissal, so it fires on every close,
        // whether from cancel, an outside touch or any other dismiss.
        cartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Goes to every receiver registered for this action string, with gotopage set to
                // "5".
                Intent intent = new Intent("com.example.android.qdkj.myreceiver");
                intent.putExtra("gotopage", "5");
                getActivity().sendBroadcast(intent);
            }
        });
    }

    String id;

    String latitude;

    String longitude;

    /**
     * Set to 1 when a detail request starts and to 2 when its response arrives.
     */
    int type = 1;

    int i = 0;
    /**
     * True only while getData sets the checkbox from server data, so the change listener can skip
     * those changes instead of sending collect again.
     */
    private boolean settingCollect;

    /**
     * startLoading hides the header and bottom bar behind the spinner. parseData shows them again
     * before it checks the code, so a non-200 reply leaves the previous content, or empty views on
     * the first load, visible under a toast. parseErrorData only hides the spinner and keeps the
     * loading layer visible.
     */
    private void getData(String id) {
        GetNet getNet = new GetNet(this);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                indicatorView.show();
                rlLoad.setVisibility(View.VISIBLE);
                appbarlayout.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                type = 1;
            }

            @Override
            public void parseData(String json) {
                Log.i("获取详情成功", json);
                type = 2;
                indicatorView.hide();
                rlLoad.setVisibility(View.GONE);
                appbarlayout.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // The body is parsed twice: fastjson reads only the code and message into
                // HttpResult, and Gson maps the full body into Dbdetail once the code is 200.
                HttpResult httpResult = JSON.parseObject(json, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    entity = gson.fromJson(json, Dbdetail.class);
                    tvName.setText(entity.getProduct().getName());
                    // LeadingMarginSpan.Standard(first, rest) indents only the first line of the
                    // name by 50 dp; later lines start at the left edge.
                    LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(ConvertUtils.dip2px(DBDetailActivity.this, 50), 0);
                    SpannableString s = new SpannableString(tvName.getText().toString());
                    // The span covers the whole name, from index 0 up to its length.
                    s.setSpan(standard, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvName.setText(s);
                    tvDiscountPrice.setText("￥"+entity.getProduct().getDiscount_price());
                    tvPrice.setText("￥"+entity.getProduct().getPrice());
                    tvShengyuNumber.setText(""+entity.getProduct().getShengyu_number());
                    tvNumber.setText("总需要" + entity.getProduct().getNumber());
                    tvTreasureNo.setText("期号：" + entity.getProduct().getTreasure_no());
                    tvWinName.setText("￥"+entity.getProduct().getWin_number());
                    tvWinTime.setText(entity.getProduct().getWin_time());

                    // The flag is set just around the two setChecked calls, so only the user's
                    // later toggles reach collect.
                    settingCollect = true;
                    if (entity.getProduct().isCollect()) {
                        ivColloect.setChecked(true);
                    } else {
                        ivColloect.setChecked(false);
                    }
                    settingCollect = false;
                    entity.getAllLucky();
                    // All three fragments get the same Dbdetail before their adapters are fed.
                    fragment1.setEntity(entity);
                    fragment2.setEntity(entity);
                    fragment3.setEntity(entity);
                    // Takes the first element of getAllLucky, so the response must carry at least
                    // one entry there; get(0) throws on an empty list.
                    fragment1.getAdapter().setData(entity.getAllLucky().get(0));
                    fragment2.getAdapter().setData(entity.getProduct().getPic());
                    bannerPath = new ArrayList<>();
                    // The counter starts at the first picture. For example, four pictures show "1
                    // / 4" until the banner moves on.
                    tvPicNumber.setText("1 / "+entity.getProduct().getPic().size());
                    for (String path : entity.getProduct().getPic()) {
                        bannerPath.add(path);
                    }
                    // Must come after bannerPath is filled, since initData starts the banner only
                    // when bannerPath is not null.
                    initData();
                } else {
                    ToastUtils.showToast(DBDetailActivity.this, httpResult.getMessage());
                }
            }


            @Override
            public void parseCacheData(String cacheData) {
            }

            @Override
            public void parseErrorData(String error_msg) {
                indicatorView.hide();
                ToastUtils.showToast(DBDetailActivity.this, getString(R.string.net_error));
            }
        });
        // The item id is appended to the detail endpoint as a query parameter.
        getNet.getRequestJsonData("https://shop.example/beer/app/treasureDetail.php?id=" + id);
    }

    /**
     * Pulls the app bar back to a top-and-bottom offset of 0, which fully expands it. Nothing
     * happens if the layout uses a different behavior or the offset is already 0.
     */
    private void coordinatorLayoutBackTop() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarBehavior.getTopAndBottomOffset() != 0) {
                appBarBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Views are bound right after the base class's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private int totalNum;

    /**
     * Adds up each item's number as an integer; numbers "2" and "3" give totalNum 5. list must be
     * set first, and a value that is not a whole number makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void computeNum() {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            count += Integer.valueOf(list.get(i).getNumber());
        }
        totalNum = count;
    }

    /**
     * Sends add_type "2" with the goods id and puts the login token in the query. Success is
     * silent; only a non-200 code or a network error shows a toast.
     */
    private void editCart(String goodsId) {
        GetNet getNet = new GetNet(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("add_type", "2");
        params.put("goods_id", goodsId);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                Gson gson = new Gson();
                HttpData httpData = gson.fromJson(json, HttpData.class);
                if (httpData.getCode() != 200) {
                    ToastUtils.showToast(mContext, "提交失败！");
                }
            }

            @Override
            public void parseCacheData(String cacheData) {
            }

            @Override
            public void parseErrorData(String error_msg) {
                ToastUtils.showToast(mContext, mContext.getString(R.string.net_error));
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=editCart&token=" + HCFPreference.getInstance().getToken(mContext), params);
    }

    /**
     * On a 200 reply it calls editCart for the same goods id, so each successful add is followed
     * by a second request.
     */
    private void addCar(String addType, String goods_id) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("add_type", addType);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("添加购物车成功", json);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(json, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    editCart(goods_id);
                } else {
                    ToastUtils.showToast(DBDetailActivity.this, httpResult.getMessage());
                }
            }


            @Override
            public void parseCacheData(String cacheData) {
            }

            @Override
            public void parseErrorData(String error_msg) {
                ToastUtils.showToast(DBDetailActivity.this, getString(R.string.net_error));
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=addToCart&token=" + HCFPreference.getInstance().getToken(this), params);
    }

    /**
     * Checks out with this screen's id as shop_id and check_type 1, and puts the token in the
     * query rather than in a body.
     */
    private void submite() {
        GetNet getNet = new GetNet(this);
        getNet.setRequestListener(new GetNet.RequestListener() {

            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("结算购物车成功", json);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(json, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    SubmiteBean submiteBean = gson.fromJson(json, SubmiteBean.class);
                    Intent intent = new Intent(DBDetailActivity.this, ShopSubmiteOrderActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast needs the list that Gson built to be Serializable so that it can go
                    // into the Bundle.
                    bundle.putSerializable("list", (Serializable) submiteBean.getList());
                    // The total is counted from the goods being settled.
                    total = submiteBean.getTotal();
                    // String.valueOf on a float always contains a decimal point, for example 12.5f
                    // gives "12.5".
                    bundle.putString("price", String.valueOf(total));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing here means the back button from the order screen skips this detail
                    // screen.
                    finish();
                } else {
                    ToastUtils.showToast(DBDetailActivity.this, httpResult.getMessage());
                }
            }


            @Override
            public void parseErrorData(String error_msg) {
                ToastUtils.showToast(DBDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=checkout&token=" + HCFPreference.getInstance().getToken(this) + "&shop_id=" + id + "&check_type=1");
    }

    OrderList.ListBean data;

    /**
     * On success it calls addCar with an empty add type for every goods id in data's order info,
     * and each successful add then triggers editCart. Three order lines therefore cause up to
     * three add requests and three edit requests. data must be set before the reply arrives.
     */
    private void deleteCar(String shop_id) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shop_id);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("购物车删除成功", json);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(json, HttpResult.class);
                // Unlike the other handlers, a null parse result is skipped here and no toast
                // appears.
                if (httpResult != null) {
                    if (httpResult.getCode() == 200) {
                        for (OrderList.ListBean.OrderInfoBean infoBean : data.getOrderInfo()) {
                            addCar("", infoBean.getGoods_id());
                        }

                    } else {
                        ToastUtils.showToast(DBDetailActivity.this, httpResult.getMessage());
                    }
                }
            }


            @Override
            public void parseErrorData(String error_msg) {
                ToastUtils.showToast(DBDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=deleteCart&token=" + HCFPreference.getInstance().getToken(this), params);
    }

    GetCouponDialog dialog;

    /**
     * Sends status "1" or "-1" for the item. Any server reply, success or error code, reloads the
     * detail so the checkbox matches the server again; a network error does not reload, so the box
     * stays where the user left it.
     */
    private void collect(String id, String status) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        getNet.setRequestListener(new GetNet.RequestListener() {

            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(json, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    // Qualified with DBDetailActivity.this to reach the field, since the parameter
                    // id hides it inside this method.
                    getData(DBDetailActivity.this.id);
                } else {
                    ToastUtils.showToast(DBDetailActivity.this, httpResult.getMessage());
                    getData(DBDetailActivity.this.id);
                }

            }

            @Override
            public void parseErrorData(String error_msg) {
                ToastUtils.showToast(DBDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/app/treasureDetail.php?rec=saveShoucang&token=" + HCFPreference.getInstance().getToken(this), params);
    }

    List<ShopCarBean.ListBean> list;


    List<ShopDetail.EvaluateListBean> comentList;

    List<ShopDetail.CouponListBean> couponList;

    List<ShopDetail.GoodsListBean> goodsList;

    /**
     * Set from the checkout response and passed on as the "price" string.
     */
    private float total;

    AddShopCartDialog cartDialog;


    QhsHuodongDialog huodongDialog;
    /**
     * The drag callback is set on each resume, so the behavior always has it when the screen comes
     * back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initAppBarStatus();
    }

    private void initAppBarStatus() {
        // The cast assumes the app bar's layout params hold an AppBarLayout.Behavior. With canDrag
        // returning true, touch drags on the app bar itself are always allowed.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams()).getBehavior();//获取AppBarLayout的behavior对象
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    /**
     * Sends shop_id, coupon_id and the token as parameters. Code 200 opens the coupon dialog with
     * imagePath; 401 opens LoginActivity and closes this screen; any other code shows the
     * already-claimed toast.
     */
    private void getCoupon(String shop_id, String id) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shop_id);
        params.put("coupon_id", id);
        params.put("token", HCFPreference.getInstance().getToken(this));
        getNet.setRequestListener(new GetNet.RequestListener() {

            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(json, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    dialog.createDialog(new GetCouponDialog.ISure() {
                        @Override
                        public void clickSure() {
                            dialog.dismiss();
                        }
                    }, imagePath);
                    dialog.show();
                    // The coupon dialog can be closed only through its confirm button, because
                    // touches outside it do not cancel it.
                    dialog.setCanceledOnTouchOutside(false);
                } else if (httpResult.getCode() == 401) {
                    startActivity(new Intent(DBDetailActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtils.showToast(DBDetailActivity.this, "已领取，请勿重复领取");
                }
            }

            @Override
            public void parseErrorData(String error_msg) {
                ToastUtils.showToast(DBDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=claimCoupon", params);
    }


    TagLstAdapter tagLstAdapter;

    private void loadTag(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(this);
            String text = list.get(i);
            textView.setTag(i);
            textView.setText(text);
            textView.setTextColor(getResources().getColor(R.color.colorStatus6));
            textView.setTextSize(11);
            textView.setPadding(22, 8, 22, 8);
            textView.setBackgroundResource(R.drawable.shop_tip_bg);
        }
    }

    private void initReceiver() {
    }
    /**
     * Sets a 3000 ms slide interval with autoplay. The page listener rewrites the counter from the
     * zero-based page index: page 2 of four pictures shows "3/ 4".
     */
    private void initData(){
        mMyImageLoader=new MyImageLoader();
        mBanner.setImageLoader(mMyImageLoader);
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        if (bannerPath != null) {
            mBanner.setImages(bannerPath)
                    .start();
        }
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads entity on each page change; the listener is set only after entity has been
                // filled by a successful load.
                tvPicNumber.setText((position+1)+"/ "+entity.getProduct().getPic().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Turns each relative picture path into a full address under the site base and loads it with
     * Glide, using the no_banner drawable both while loading and when loading fails. Nothing is
     * loaded while bannerPath is null.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, final Object path, ImageView imageView) {
            if (bannerPath != null) {
                Glide.with(context).load("https://shop.example/beer" + path).apply(new RequestOptions()
                        .placeholder(R.drawable.no_banner)
                        .error(R.drawable.no_banner))
                        .into(imageView);
            }
        }
    }
}
