/*
 * Shows one product's detail page and lets the user collect it, pick specs, view coupons and
 * activity text, and go to checkout. initView reads the product id and stock text from the intent
 * and sets up the tag row, the spec row, the two-tab pager and the dialogs. It then calls getData,
 * whose response fills the header fields, the banner and both fragments. The fields entity,
 * specList and couponList stay null until that first successful response, and the dialogs opened
 * from onViewClicked read them. Toggling the collect box posts the new state and, on success,
 * reloads the whole detail. The cart dialog's confirm button runs a checkout request that opens
 * the order screen and closes this one.
 */
package com.example.asus.gbzhitong.qhs.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.example.asus.gbzhitong.dialog.AddQhsTypeChoseDialog;
import com.example.asus.gbzhitong.dialog.AddShopCartDialog;
import com.example.asus.gbzhitong.dialog.GetCouponDialog;
import com.example.asus.gbzhitong.dialog.QhsGetCouponDialog;
import com.example.asus.gbzhitong.dialog.QhsHuodongDialog;
import com.example.asus.gbzhitong.dialog.QhsTagDialog;
import com.example.asus.gbzhitong.helper.ConvertUtils;
import com.example.asus.gbzhitong.home.activity.ShopSubmiteOrderActivity;
import com.example.asus.gbzhitong.home.adapter.GoodsAdapter;
import com.example.asus.gbzhitong.home.adapter.TagLstAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.qhs.adapter.DBTagAdapter;
import com.example.asus.gbzhitong.qhs.adapter.SpectListAdapter;
import com.example.asus.gbzhitong.qhs.bean.ZgDetail;
import com.example.asus.gbzhitong.qhs.fragment.CommentFragment;
import com.example.asus.gbzhitong.qhs.fragment.ZGDetailFragment;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getLayoutId, initView, onCreate and onResume override hooks of BaseActivity; the views bound
 * below only exist after ButterKnife.bind in onCreate.
 */
public class ZGDetailActivity extends BaseActivity {
    /**
     * Set to 1 when the detail request starts and to 2 once a response reaches parseData.
     */
    int type = 1;
    @BindView(R.id.iv_colloect)
    CheckBox ivColloect;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_sku_no)
    TextView tvSkuNo;
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_pic_number)
    TextView tvPicNumber;
    @BindView(R.id.tagRecyclerView)
    RecyclerView tagRecyclerView;
    @BindView(R.id.spectRecyclerView)
    RecyclerView spectRecyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.iv_chose_type)
    ImageView ivChoseType;
    @BindView(R.id.ll_chose_type)
    LinearLayout llChoseType;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicatorView;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_get_coupon)
    LinearLayout llGetCoupon;
    @BindView(R.id.ll_huodong)
    LinearLayout llHuodong;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Product id taken from the intent; it keys the detail request, the collect request, the cart
     * dialog and the shop_id of the checkout request.
     */
    String id;
    private MyImageLoader mMyImageLoader;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels, in the same order as the fragments added in initFragment, so index 0 is the
     * detail tab and index 1 the comment tab.
     */
    private final String[] mTitles = {
            "详情", "评价"
    };
    ZGDetailFragment fragment1;
    CommentFragment fragment2;
    /**
     * Cart entries whose quantities computeNum adds up into totalNum.
     */
    List<ShopCarBean.ListBean> list;
    /**
     * Parsed detail response; null until the first response with code 200, and replaced on every
     * reload, including the one that follows a collect toggle.
     */
    ZgDetail entity;
    private int totalNum;
    AddShopCartDialog cartDialog;
    /**
     * Stock text from the intent, shown as it is after the stock label; it does not come from the
     * detail response.
     */
    String shenyu;
    AddQhsTypeChoseDialog typeChoseDialog;
    /**
     * One inner list per spec group; the name of each group's first entry labels that group in the
     * spec row.
     */
    List<List<ZgDetail.SpecBean>> specList;
    SpectListAdapter spectListAdapter;
    GoodsAdapter goodsListAdapter;
    /**
     * Relative image paths for the banner, rebuilt from the product's pictures on every successful
     * load.
     */
    private ArrayList<String> bannerPath;
    TagLstAdapter tagLstAdapter;
    DBTagAdapter tagAdapter;
    AddQhsShopCartDialog addQhsShopCartDialog;
    private float total;
    GetCouponDialog dialog;
    QhsTagDialog tagDialog;
    QhsGetCouponDialog couponDialog;
    /**
     * Image URLs met by imgGetter while the HTML detail is parsed; cleared before each parse and
     * then handed to the detail fragment's adapter.
     */
    private ArrayList<String> strings;
    List<String> imagePath;
    QhsHuodongDialog huodongDialog;
    String gotopage="-1";
    String longitude;
    String latitude;
    /**
     * Guard that is true only while parseData sets the checkbox. Without it, each reload would
     * call collect, whose success calls getData again, and the calls would keep repeating.
     */
    private boolean settingCollect;
    /**
     * Called by Html.fromHtml once for each img tag. It downloads the image synchronously and
     * returns it as a Drawable, so it must never run on the main thread. Any exception, from a bad
     * URL or a failed download, makes it return null for that image.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Log.i("RG", "source---?>>>" + source);
            Drawable myDrawable = null;
            URL aryURI = null;
            try {
                // A source without a protocol, such as "img/a.png", throws here before the add
                // below, so it is never recorded. A well-formed URL is recorded even if the
                // download after it fails.
                aryURI = new URL(source);
                strings.add(source);
                Log.i("RG", "url---?>>>" + aryURI);
                // openStream blocks until the connection is made; the inner finally closes the
                // stream even when decoding throws.
                InputStream is = aryURI.openStream();
                try {
                    myDrawable = Drawable.createFromStream(is, "");
                } finally {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int i = point.x;
            int j = point.y;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This Glide load runs separately from the drawable returned below, started on the
            // main thread as Glide needs; its callback only logs the bitmap size.
            URL imageUrl = aryURI;
            runOnUiThread(() -> Glide.with(mContext).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    Log.i("图片宽高","width "+width+"height "+resource.getHeight());
                }
            }));
            Log.i("RG", "url---?>>>" + aryURI);
            return myDrawable;
        }
    };
    List<ShopDetail.GoodsListBean> goodsList;
    List<ZgDetail.CouponListBean> couponList;
    int i=0;
    OrderList.ListBean data;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_zg_detail;
    }

    @Override
    protected void initView() {
        // Both extras are read as strings; a missing extra leaves the field null, and the request
        // URL then ends in the text null.
        id = getIntent().getStringExtra("id");
        shenyu = getIntent().getStringExtra("shenyu");
        // StrictMode is set up first, so its policies already apply to the main-thread work done
        // by the rest of initView.
        struct();
        initTagRecycle();
        initSpectRecycle();
        initFragment();
        // The adapter takes the fragment list and the titles together, so initFragment must run
        // before this line or the pager starts empty.
        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(mViewPager);
        dialog = new GetCouponDialog(this);
        // The views and adapters above are configured first because parseData writes straight into
        // them.
        getData(id);
        strings = new ArrayList<>();
        cartDialog = new AddShopCartDialog(this);
        typeChoseDialog = new AddQhsTypeChoseDialog(this);
        couponDialog = new QhsGetCouponDialog(this);
        initReceiver();
        // The spinner style is chosen by name; the spinner is shown and hidden by the request
        // callbacks in getData.
        indicatorView.setIndicator("LineSpinFadeLoaderIndicator");
        // setChecked in parseData fires this listener too, but changes made while parseData
        // updates the box are ignored, so only the user's toggles send collect().
        ivColloect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (settingCollect) {
                    return;
                }
                // Checked sends status "1" and unchecked sends "-1"; the server result then drives
                // a reload that re-reads the collect state.
                if (isChecked) {
                    collect(id, "1");
                } else {
                    collect(id, "-1");
                }
            }
        });
        tagDialog = new QhsTagDialog(this);
        addQhsShopCartDialog = new AddQhsShopCartDialog(this);
        huodongDialog=new QhsHuodongDialog(this);
    }

    /**
     * Fills the horizontal tag row with three fixed labels. Tapping any label opens the same tag
     * dialog whatever its position, and both dialog buttons just dismiss it.
     */
    private void initTagRecycle() {
        List<String> tags = new ArrayList<>();
        tags.add("优惠直购");
        tags.add("闪电发货");
        tags.add("正品保证");
        tagAdapter = new DBTagAdapter(this, tags);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(manager);
        tagRecyclerView.setAdapter(tagAdapter);
        tagRecyclerView.setHasFixedSize(true);
        // Turned off so scrolls in this row are not passed on to the nested-scrolling parent that
        // holds the app bar.
        tagRecyclerView.setNestedScrollingEnabled(false);
        tagAdapter.setOnItemClickListener(new DBTagAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position) {
                tagDialog.createDialog(new QhsTagDialog.ISure() {
                    @Override
                    public void clickSure() {
                        tagDialog.dismiss();
                    }

                    @Override
                    public void clickPositive() {
                        tagDialog.dismiss();
                    }
                }, null);
                tagDialog.setCanceledOnTouchOutside(true);
                tagDialog.show();
            }
        });
    }

    /**
     * Sets up the horizontal spec row, whose labels come later from parseData. A tap on any label
     * opens the spec chooser with the full specList and the current entity, and both are null if
     * the detail has not loaded yet.
     */
    private void initSpectRecycle() {
        spectListAdapter = new SpectListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        spectRecyclerView.setLayoutManager(manager);
        spectRecyclerView.setAdapter(spectListAdapter);
        spectRecyclerView.setHasFixedSize(true);
        spectListAdapter.setOnItemClickListener(new SpectListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, String content) {
                typeChoseDialog.createDialog(new AddQhsTypeChoseDialog.ISure() {
                    @Override
                    public void clickSure() {
                        typeChoseDialog.dismiss();
                    }

                    @Override
                    public void clickCancel() {
                        typeChoseDialog.dismiss();
                    }
                }, specList,entity);
                typeChoseDialog.setCanceledOnTouchOutside(true);
                typeChoseDialog.show();

            }
        });
    }

    /**
     * Adds the detail fragment before the comment fragment to match the order of mTitles;
     * parseData later reaches both through these fields.
     */
    private void initFragment() {
        fragment1 = new ZGDetailFragment();
        fragment2 = new CommentFragment();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
    }

    /**
     * Handles taps for every view id listed in the annotation. The dialog cases pass whatever
     * specList, couponList or entity the last successful load left behind.
     */
    @OnClick({R.id.iv_back, R.id.tv_buy, R.id.ll_more, R.id.iv_search, R.id.spectRecyclerView,R.id.tagRecyclerView,R.id.ll_chose_type,R.id.ll_get_coupon,R.id.iv_car,R.id.ll_huodong,R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Intent intent=new Intent(getActivity(),SearchGoodsActivity.class);
                // Concatenating with "" turns a null coordinate into the text "null" rather than a
                // missing extra.
                intent.putExtra("longitude",longitude+"");
                intent.putExtra("latitude",latitude+"");
                startActivity(intent);
                // The detail page closes once search opens, so pressing back from search does not
                // return here.
                finish();
                break;
            case R.id.tagRecyclerView:
                tagDialog.createDialog(new QhsTagDialog.ISure() {
                    @Override
                    public void clickSure() {
                        tagDialog.dismiss();
                    }

                    @Override
                    public void clickPositive() {
                        tagDialog.dismiss();
                    }
                }, null);
                tagDialog.setCanceledOnTouchOutside(true);
                tagDialog.show();
                break;
            case R.id.spectRecyclerView:
                // Same chooser as the tv_buy case, but with empty callbacks, so its buttons do not
                // dismiss it from this side.
                typeChoseDialog.createDialog(new AddQhsTypeChoseDialog.ISure() {
                    @Override
                    public void clickSure() {

                    }

                    @Override
                    public void clickCancel() {

                    }
                }, specList,entity);
                typeChoseDialog.setCanceledOnTouchOutside(true);
                typeChoseDialog.show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_car:
                // Opens the cart screen without closing this page.
                startActivity(new Intent(this, MyShoppingCartActivity.class));
                break;
            case R.id.tv_buy:
                // Before the detail loads, entity is null and buying does nothing; this guard
                // stops the chooser from opening without product data.
                if (entity == null) {
                    break;
                }
                typeChoseDialog.createDialog(new AddQhsTypeChoseDialog.ISure() {
                    @Override
                    public void clickSure() {
                        typeChoseDialog.dismiss();
                    }

                    @Override
                    public void clickCancel() {
                        typeChoseDialog.dismiss();
                    }
                }, specList,entity);
                typeChoseDialog.setCanceledOnTouchOutside(true);
                typeChoseDialog.show();
                break;
            case R.id.ll_chose_type:
                typeChoseDialog.createDialog(new AddQhsTypeChoseDialog.ISure() {
                    @Override
                    public void clickSure() {

                    }

                    @Override
                    public void clickCancel() {

                    }
                }, specList,entity);
                typeChoseDialog.setCanceledOnTouchOutside(true);
                typeChoseDialog.show();
                break;
            case R.id.ll_get_coupon:
                // couponList comes from the last successful response; it is null before that, or
                // when the response held no coupon list.
                couponDialog.createDialog(new QhsGetCouponDialog.ISure() {
                    @Override
                    public void clickSure() {
                        couponDialog.dismiss();
                    }

                    @Override
                    public void clickCancel() {
                        couponDialog.dismiss();
                    }
                },couponList );
                couponDialog.setCanceledOnTouchOutside(true);
                couponDialog.show();
                break;

            case R.id.ll_huodong:
                huodongDialog.createDialog(new QhsHuodongDialog.ISure() {
                    @Override
                    public void clickSure() {
                        huodongDialog.dismiss();
                    }

                    @Override
                    public void clickCancel() {
                        huodongDialog.dismiss();
                    }
                },entity.getProduct().getActivity());
                huodongDialog.setCanceledOnTouchOutside(true);
                huodongDialog.show();
                break;
            case R.id.ll_more:
                showDialog();
                break;
        }
    }

    /**
     * Opens the cart dialog for this product. Confirm starts checkout, and cancel only dismisses
     * the dialog. The dismiss listener is set again on every call and fires on any dismissal,
     * whether from a button or a touch outside.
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
        cartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any receiver registered for this action gets gotopage "5" each time the cart
                // dialog closes.
                Intent intent = new Intent("com.example.android.qdkj.myreceiver");
                intent.putExtra("gotopage", "5");//标识跳转那个页面
                getActivity().sendBroadcast(intent);
            }
        });
    }

    /**
     * Fetches the product detail. startLoading swaps the content for the spinner, and parseData
     * swaps it back before checking the result code. A response with a code other than 200
     * therefore shows the empty layout together with a toast.
     */
    private void getData(String goods_id) {
        GetNet net = new GetNet(this);
        net.setRequestListener(new GetNet.RequestListener() {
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
            public void parseData(String result) {
                Log.i("获取详情成功", result);
                type = 2;
                indicatorView.hide();
                rlLoad.setVisibility(View.GONE);
                appbarlayout.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // The code is read first with fastjson; only on 200 is the same body parsed a
                // second time with Gson into the full ZgDetail.
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    entity = gson.fromJson(result, ZgDetail.class);
                    tvName.setText(entity.getProduct().getName());
                    // The first line of the name is indented by 50 dp converted to pixels, and
                    // wrapped lines start at 0. The span covers the whole name.
                    LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(
                            ConvertUtils.dip2px(ZGDetailActivity.this, 50), 0);
                    SpannableString spannableString = new SpannableString(tvName.getText().toString());
                    spannableString.setSpan(standard, 0, spannableString.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvName.setText(spannableString);
                    // Concatenating with "" passes text to setText, so a numeric price is never
                    // taken as a string resource id.
                    tvDiscountPrice.setText(entity.getProduct().getDiscount_price()+"");
                    tvSkuNo.setText("库存" + shenyu);
                    tvPostage.setText("￥"+entity.getProduct().getPostage());
                    tvActivity.setText(entity.getProduct().getActivity()+"");
                    // Joins the coupon titles with commas, adding a comma only before every title
                    // after the first: titles A, B, C give "A,B,C". An empty list gives "", and a
                    // null list leaves tvYh unchanged.
                    StringBuilder stringBuilder=new StringBuilder();
                    couponList=entity.getCouponList();
                    if(entity.getCouponList()!=null){
                        for (ZgDetail.CouponListBean bean:couponList){
                        if(stringBuilder.length()>0){
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(bean.getTitle());
                        }
                        tvYh.setText(stringBuilder.toString());
                    }

                    // Each group must have at least one entry. For groups [[colour red, colour
                    // blue],[size S]], the row shows the two labels taken from the first entry of
                    // each group.
                    List<String> specTag = new ArrayList<>();
                    specList = entity.getSpec();
                    if(specList != null){
                        for(List<ZgDetail.SpecBean> spec:specList){
                            specTag.add(spec.get(0).getSpec_name());
                        }
                        spectListAdapter.setData(specTag);
                    }

                    settingCollect = true;
                    if (entity.getProduct().isCollect()) {
                        ivColloect.setChecked(true);
                    } else {
                        ivColloect.setChecked(false);
                    }
                    settingCollect = false;
                    // Cleared before the new parse; otherwise a reload of a detail with 2 images
                    // would leave 4 URLs in the list.
                    strings.clear();
                    // Html.fromHtml calls imgGetter once per img tag, which downloads the image and
                    // adds its URL to strings, so the detail is parsed off the main thread and
                    // handed to fragment1 once it is done.
                    String detail = entity.getProduct().getDetail();
                    new Thread(() -> {
                        Spanned spanned = Html.fromHtml(detail, imgGetter, null);
                        runOnUiThread(() -> {
                            // Both the adapter and the TextView are touched only on the main
                            // thread, after the background parse has finished adding every URL.
                            fragment1.getAdapter().setData(strings);
                            fragment1.getTvDetail().setText(spanned);
                        });
                    }).start();
                    fragment1.setEntity(entity);
                    fragment2.setEntity(entity);
                    // The comment tab shows the evaluate list from this response; the detail tab
                    // also gets the whole entity.
                    fragment2.getAdapter().setData(entity.getEvaluateList());

                    bannerPath = new ArrayList<>();
                    // The counter starts at the first of n pictures; for 4 pictures it reads "1 /
                    // 4".
                    tvPicNumber.setText("1 / " + entity.getProduct().getPic().size());
                    for (String path : entity.getProduct().getPic()) {
                        bannerPath.add(path);
                    }
                    // Runs after bannerPath is rebuilt, so each reload restarts the banner with
                    // the new list.
                    initData();
                } else {
                    ToastUtils.showToast(ZGDetailActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorData) {
                // Only the spinner is hidden here; the loading layout's visibility is left as
                // startLoading set it.
                indicatorView.hide();
                ToastUtils.showToast(ZGDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        // goods_id is appended to the query string as it is, with no encoding.
        net.getRequestJsonData("https://shop.example/beer/app/goodsDetail.php?id=" + goods_id);
    }

    //返回顶部
    private void coordinatorLayoutBackTop() {
        // Puts the app bar back at offset 0, which shows it fully expanded. This only happens when
        // its behavior is an AppBarLayout.Behavior and the app bar has been moved.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    //StrictMode：检测磁盘读写、网络访问及未关闭的SQLite对象
    public static void struct() {
        // A ThreadPolicy applies only to the thread that sets it, here the main thread, so the
        // image downloads on the worker thread in parseData are not checked by it.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                .detectDiskWrites().detectNetwork().penaltyLog().build());
        // Leaked SQLite objects are logged and, through penaltyDeath, also end the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .penaltyLog().penaltyDeath().build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; no bound view can be used before
        // this call.
        ButterKnife.bind(this);
    }


    //计算数量
    public void computeNum() {

        // Parses each entry's number text and adds them up: "2" and "3" give 5. Text that is not
        // an integer, such as "", throws NumberFormatException.
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            num += Integer.valueOf(list.get(i).getNumber());
        }
        totalNum = num;
    }

    //修改购物车
    private void editCart(String goods_id) {
        // Sends add_type "2" with the goods id and the user token. A 200 response does nothing
        // more, and any other code shows a failure toast.
        GetNet net = new GetNet(mContext);
        Map map = new HashMap();
        map.put("add_type", "2");
        map.put("goods_id", goods_id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Gson gson = new Gson();
                Log.i("成功", result);
                HttpData entitys = gson.fromJson(result, HttpData.class);
                if (entitys.getCode() == 200) {
                } else {
                    ToastUtils.showToast(mContext, "提交失败！");
                }
            }

            @Override
            public void parseErrorData(String errorData) {
                ToastUtils.showToast(mContext, mContext.getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=editCart&token=" + HCFPreference.getInstance().getToken(mContext), map);
    }

    //添加购物车
    private void addCar(String num, String goods_id) {
        // Adds goods with add_type set to num. Only when the server answers 200 does editCart
        // follow, so one call can make two requests.
        GetNet net = new GetNet(this);
        Map map = new HashMap();
        map.put("goods_id", goods_id);
        map.put("add_type", num);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("添加购物车成功", result);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    editCart(goods_id);
                } else {
                    ToastUtils.showToast(ZGDetailActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorData) {
                ToastUtils.showToast(ZGDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=addToCart&token=" + HCFPreference.getInstance().getToken(this), map);
    }

    //结算购物车
    private void submite() {
        GetNet net = new GetNet(this);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("结算购物车成功", result);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    SubmiteBean submiteBean = gson.fromJson(result, SubmiteBean.class);
                    Intent intent = new Intent(ZGDetailActivity.this, ShopSubmiteOrderActivity.class);
                    Bundle bundle = new Bundle();
                    // Gson builds List fields as ArrayList, which is Serializable, so this cast
                    // holds for a list parsed here.
                    bundle.putSerializable("list", (Serializable) submiteBean.getList());
                    // The total is counted from the goods being settled.
                    total = submiteBean.getTotal();
                    // String.valueOf on a float always keeps a decimal part: a total of 10 is sent
                    // as "10.0".
                    bundle.putString("price", String.valueOf(total));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast(ZGDetailActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorData) {
                ToastUtils.showToast(ZGDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=checkout&token=" + HCFPreference.getInstance().getToken(this) + "&shop_id=" + id + "&check_type=1");
    }

    //购物车清空
    private void deleteCar(String shop_id) {
        // Clears the shop's cart. On 200 it re-adds every goods entry of data with an empty
        // add_type; with n entries, and each add followed by editCart, up to 2n more requests
        // follow.
        GetNet net = new GetNet(this);
        Map map = new HashMap();
        map.put("shop_id", shop_id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("购物车删除成功", result);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                // fastjson returns null for an empty body, so an empty reply skips both the re-add
                // and the toast.
                if (httpResult != null) {
                    if (httpResult.getCode() == 200) {
                        for (OrderList.ListBean.OrderInfoBean listBean:data.getOrderInfo()){
                            addCar("", listBean.getGoods_id());
                        }
                    } else {
                        ToastUtils.showToast(ZGDetailActivity.this, httpResult.getMessage());
                    }
                }
            }

            @Override
            public void parseErrorData(String errorData) {
                ToastUtils.showToast(ZGDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=deleteCart&token=" + HCFPreference.getInstance().getToken(this), map);
    }

    //收藏
    private void collect(String id, String status) {
        // Posts the collect status for the product. On 200 the detail is fetched again so the
        // checkbox shows the server's state; on other codes the box keeps the user's choice.
        GetNet net = new GetNet(this);
        Map map = new HashMap();
        map.put("id", id);
        map.put("status", status);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                HttpResult entitys = gson.fromJson(result, HttpResult.class);
                if (entitys.getCode() == 200) {
                    // The parameter id shadows the field, so the reload reads the activity's id
                    // field explicitly.
                    getData(ZGDetailActivity.this.id);
                }
            }

            @Override
            public void parseErrorData(String errorData) {
                ToastUtils.showToast(ZGDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        net.getRequestJsonData("https://shop.example/beer/app/treasureDetail.php?rec=saveShoucang&token=" + HCFPreference.getInstance().getToken(this), map);
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the drag callback is set again whenever the page comes back to
        // the front.
        initAppBarStatus();
    }

    private void initAppBarStatus() {
        // Assumes the app bar sits in a CoordinatorLayout with an AppBarLayout.Behavior; any other
        // layout params or behavior make the cast throw.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams()).getBehavior();
        // Always returning true lets the user drag the app bar itself to collapse or expand it.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }
   /**
    * Loads one banner page through Glide by appending the relative path to a fixed base address,
    * so paths must begin with a slash. The same drawable is shown while loading and on failure.
    */
   private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (bannerPath != null) {
                Glide.with(context)
                        .load("https://shop.example/beer" + path)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.no_banner)
                                .error(R.drawable.no_banner))
                        .into(imageView);
            }
        }
    }
    //领取优惠券
    private void getCoupon(String shop_id, String coupon_id) {
        // Unlike the other requests, this one sends the token inside the parameter map instead of
        // the URL.
        GetNet net = new GetNet(this);
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("coupon_id", coupon_id);
        map.put("token", HCFPreference.getInstance().getToken(this));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                HttpResult entitys = JSON.parseObject(result, HttpResult.class);
                // 200 shows the success dialog with imagePath, 401 sends the user to login and
                // closes this page, and any other code shows the already-claimed toast.
                if (entitys.getCode() == 200) {
                    dialog.createDialog(new GetCouponDialog.ISure() {
                        @Override
                        public void clickSure() {
                            dialog.dismiss();
                        }
                    }, imagePath);
                    dialog.show();
                    // Set after show, but it still applies to later taps, so a tap outside does
                    // not close this dialog.
                    dialog.setCanceledOnTouchOutside(false);
                } else if (entitys.getCode() == 401) {
                    Intent intent = new Intent(ZGDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast(ZGDetailActivity.this, "已领取，请勿重复领取");
                }
            }

            @Override
            public void parseErrorData(String errorData) {
                ToastUtils.showToast(ZGDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        net.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=claimCoupon", map);
    }
    private void loadTag(List<String> tagList){
        // Builds one styled TextView for each tag and stores its index as the view tag. Padding is
        // in raw pixels, and the text size 11 is in sp, the default unit of setTextSize(float).
        for(int i=0;i<tagList.size();i++){
            TextView textView = new TextView(this);
            String needTag = tagList.get(i);
            textView.setTag(i);
            textView.setText(needTag);
            textView.setTextColor(getResources().getColor(R.color.colorStatus6));
            textView.setTextSize(11);
            textView.setPadding(22, 8, 22, 8);
            textView.setBackgroundResource(R.drawable.shop_tip_bg);
        }
    }

    /**
     * Sets up the banner: a 3000 ms delay between pages, autoplay on, and images started only when
     * bannerPath exists. It is called after each successful detail load.
     */
    private void initData() {
        //设置图片加载器
        mMyImageLoader = new MyImageLoader();
        mBanner.setImageLoader(mMyImageLoader);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置图片网址或地址的集合
        if (bannerPath != null) {
            mBanner.setImages(bannerPath).start();
        }
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // One is added to the position given, so position 0 of 4 pictures reads "1/ 4"; it
                // reads entity, so it needs a loaded detail.
                tvPicNumber.setText(position + 1 + "/ " + entity.getProduct().getPic().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initReceiver() {
    }

}
