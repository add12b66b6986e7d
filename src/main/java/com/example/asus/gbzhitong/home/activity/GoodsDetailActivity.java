/*
 * Shows one goods item fetched by the id passed in the starting intent, and lets the user change
 * its count in that shop's cart, open the cart dialog and check out. initView reads the intent
 * extras and starts getData. getData fills the header, prices and pictures, and on Android N and
 * above parses the HTML detail on a worker thread; there imgGetter downloads each picture and
 * records its URL in strings for the picture list. getCarData reloads the cart on every resume,
 * after each successful add or decrement, and when the cart dialog closes. It stores the cart
 * list, from which computeNum and computePrice derive the badge count, this goods' count and the
 * total. Checkout through submite passes the server's list and the stored total to the order page.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.CreateOrderActivity;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.bean.GoodsDetailBean;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.OrderDetail;
import com.example.asus.gbzhitong.bean.ShopCarBean;
import com.example.asus.gbzhitong.bean.SubmiteBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.AddShopCartDialog;
import com.example.asus.gbzhitong.home.adapter.GoodPicListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.example.asus.gbzhitong.view.RatingBar;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Image URLs that imgGetter records while the detail HTML is parsed, in the order they are
     * met. The list is given to the picture adapter and to PhotoActivity, and is created near the
     * end of initView.
     */
    private ArrayList<String> strings;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicatorView;
    Unbinder unbinder;
    /**
     * Goods id from the intent extra "id". It is sent by getData, addCar and deleteCar.
     */
    String id;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    /**
     * Parsed detail response, set only when the detail request returns code 200.
     */
    GoodsDetailBean entity;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.iv_picture)
    CircleImageView ivPicture;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.stars)
    RatingBar stars;
    @BindView(R.id.tv_fire)
    TextView tvFire;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.tv_sell_num)
    TextView tvSellNum;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_botom)
    LinearLayout llBotom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_goto_shop)
    LinearLayout llGotoShop;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    AddShopCartDialog cartDialog;
    /**
     * 1 while the detail request is loading and 2 once it has been answered. getCarData shows the
     * cart badge tvNumber only when this is not 1.
     */
    int type = 1;
    String shop_id;
    String longitude;
    String latitude;
    String videoTimes = "0";
    String videoWidth = "0";
    String videoHeight = "0";
    int number = 0; //购物车商品的数量
    /**
     * Latest non-empty cart from getCarData, null until one arrives. computeNum and computePrice
     * both read it.
     */
    List<ShopCarBean.ListBean> list;
    private GoodPicListAdapter adapter;
    /**
     * Sum of price times number over the cart, as computed last by computePrice. submite passes it
     * on as the order price.
     */
    private float total;
    private int totalNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        // Installs the StrictMode policies before any request is started.
        struct();
        // The list is set up before the first request so that its adapter already exists when the
        // detail answer calls setData.
        initList();
        id = getIntent().getStringExtra("id");
        shop_id = getIntent().getStringExtra("shop_id");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        // Starts the detail request. startLoading hides the content until parseData shows it
        // again.
        getData(id);
        cartDialog = new AddShopCartDialog(GoodsDetailActivity.this);
        indicatorView.setIndicator("LineSpinFadeLoaderIndicator");

        // Returning true consumes every touch, so the rating bar only displays a value and the
        // user cannot change it.
        stars.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;

            }
        });
        strings = new ArrayList<>();
    }

    private void initList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("item " + i);
        }
        // The adapter starts with five placeholder strings, "item 0" to "item 4". They stay until
        // getData replaces them through setData with the recorded picture URLs.
        adapter = new GoodPicListAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off, so the list does not take part in nested scrolling with
        // its parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new GoodPicListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, String url) {
                Intent intent = new Intent(GoodsDetailActivity.this, PhotoActivity.class);

                // Every recorded picture URL is passed, together with the tapped index, so
                // PhotoActivity can open the whole set at that picture.
                intent.putStringArrayListExtra("url", strings);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.iv_jian, R.id.ll_goto_shop,R.id.ll_more,R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                //商品添加至购物车
                addCar("");

                break;
            case R.id.iv_jian:
                // The count is lowered only while this goods' count shown in tvSellNum is above
                // zero. add_type "1" marks a decrement, which addCar follows with a cart refresh
                // only.
                if (Integer.valueOf(tvSellNum.getText().toString()) > 0) {
                    addCar("1");
                }
                if (number == 0) {
                    tvSellNum.setVisibility(View.GONE);
                    ivJian.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_goto_shop:
                // Opens the shop page with the shop_id that came in the starting intent.
                Intent intentShop = new Intent(this, SurroundingShopsDetailActivity.class);
                intentShop.putExtra("id", shop_id);
                startActivity(intentShop);
                break;
            case R.id.ll_more:
                // Confirming in the dialog goes straight to checkout, and cancelling only closes
                // it. Any close, confirm or cancel, triggers the dismiss listener below.
                cartDialog.createDialog(new AddShopCartDialog.ISure() {
                    @Override
                    public void clickSure() {
                        submite();
                    }

                    @Override
                    public void clickCancel() {
                        cartDialog.dismiss();
                    }
                },shop_id);
                cartDialog.setCanceledOnTouchOutside(true);
                cartDialog.show();
                // Counts may have been changed inside the dialog, so the cart is reloaded whenever
                // it closes.
                cartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getCarData(shop_id);//购物车列表
                    }
                });
                break;
            case R.id.tv_buy:
                // Checkout needs a login. Without one, the login page is opened and onResume
                // reloads the cart when the user comes back.
                if (HCFPreference.getInstance().getIsLogin(this)) {
                    //直接调起购物车给的结算接口 然后跳转至订单确认页面
                    submite();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /*获取商品详情*/
    private void getData(String goods_id) {
        // Every request in this activity follows the same pattern. A GetNet instance receives a
        // listener: startLoading runs before the request, parseData gets the raw body,
        // parseErrorData shows a network-error toast, and parseCacheData is left empty.
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map;
        map = new HashMap<>();
        map.put("id", goods_id);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                indicatorView.show();
                rlLoad.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
                llBotom.setVisibility(View.GONE);
                type = 1;
                tvNumber.setVisibility(View.GONE);
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                // Any answer, including an error code, removes the loader and shows the content
                // again.
                type = 2;
                rlLoad.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                llBotom.setVisibility(View.VISIBLE);
                indicatorView.hide();
                Gson gson = new Gson();
                // fastjson reads only the envelope to check the code. Gson then parses the same
                // text a second time into the full bean.
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    entity = gson.fromJson(result, GoodsDetailBean.class);
                    tvGoodsName.setText(entity.getInfo().getGoods_name());
                    // A cart that came before the name is counted again, as this goods' count is
                    // found by its name.
                    if (list != null) {
                        computeNum();
                    }
                    tvShopName.setText(entity.getInfo().getShop_name());
                    tvPrice.setText(entity.getInfo().getPrice());
                    tvSell.setText("月售 " + entity.getInfo().getSell());
                    // Always shows five stars; no rating from the response is used.
                    stars.setSelectedNumber((int) Float.parseFloat(5 + ""));
                    //店铺logo
                    if (entity.getInfo().getLogo() != null) {
                        // The logo path from the response is appended to the base address and cut
                        // to a circle. no_banner is shown while it loads or if it fails.
                        Picasso.with(GoodsDetailActivity.this).load("https://app.example/beer" + entity.getInfo().getLogo()).transform(new CircleTransform()).placeholder(R.drawable.no_banner).into(ivPicture);
                    }
                    //商品banner图
                    if (entity.getInfo().getGoods_pic() != null) {
                        // Only the first goods picture is used, as the header background.
                        Picasso.with(GoodsDetailActivity.this).load("https://app.example/beer" + entity.getInfo().getGoods_pic().get(0)).placeholder(R.drawable.no_banner).into(ivBg);
                    }
                    //原价
                    if (!TextUtils.isEmpty(entity.getInfo().getOriginal_price())) {
                        // An original price is shown only when the response has one. Otherwise its
                        // view turns INVISIBLE, so it keeps its space in the layout.
                        tvOriginalPrice.setText("￥" + entity.getInfo().getOriginal_price());
                    } else {
                        tvOriginalPrice.setVisibility(View.INVISIBLE);
                    }
                    tvDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // This call replaces the scrolling method set just above, so only link
                    // handling stays active on the detail text.
                    tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
                    // Below Android N the detail HTML is never parsed, so imgGetter adds nothing
                    // and the adapter gets strings in whatever state it is in.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Html.fromHtml calls imgGetter, which downloads each image, so the detail
                        // is parsed off the main thread; its text and the pictures that imgGetter
                        // put in strings are shown once it is done.
                        String detail = entity.getInfo().getDetail();
                        // The lambda captures the local detail string, so the worker thread does
                        // not read entity again.
                        new Thread(() -> {
                            CharSequence text = Html.fromHtml(detail, imgGetter, null);
                            // Views may only be changed on the main thread, so the parsed text and
                            // the collected URLs are posted back to it.
                            runOnUiThread(() -> {
                                tvDetail.setText(text);
                                adapter.setData(strings);
                            });
                        }).start();
                    } else {
                        adapter.setData(strings);
                    }
                } else {
                    // A non-200 code shows the server's message, and the content stays empty.
                    ToastUtils.showToast(GoodsDetailActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(GoodsDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        // The goods id travels in the query string of this GET address.
        getNet.getRequestJsonData("https://app.example/beer/zhoubianshop/api_v2.php?rec=commodity&id=" + goods_id);
    }

    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // Html.fromHtml calls this once for each img tag, on the worker thread, with the tag's
            // src as source. Returning null makes that image show as a placeholder.
            Drawable drawable = null;
            URL url;
            Log.i("RG", "source---?>>>" + source);
            try {
                url = new URL("https://app.example/" + source);
                // The URL is recorded before the download starts, so a picture whose download
                // fails still appears in the picture list.
                strings.add("https://app.example/"+source);
                Log.i("RG", "url---?>>>" + url);
                // This opens a network stream, which is why the caller runs the parse off the main
                // thread.
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }


                WindowManager wm = getWindowManager();
                Display d = wm.getDefaultDisplay();
                Point p = new Point();
                d.getSize(p);
                int widthScreeen = p.x;
                int heightScreeen = p.y;
                BitmapFactory.Options options = new BitmapFactory.Options();

                // This second load is started on the main thread, as Glide needs, finishes later
                // and only logs the size; it has no effect on the drawable returned below.
                runOnUiThread(() -> Glide.with(mContext)
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                //此方法在主线程中执行//

                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                Log.i("图片宽高", "width " + width + "height " + height);
                            }}));

            Log.i("RG", "url---?>>>" + url);

        return drawable;
    }
    };
    /**
     * The thread policy only logs disk reads, disk writes and network use on the calling thread.
     * The VM policy ends the process when a leaked SQLite object is detected.
     */
    public static void struct() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }

    //下单
    private void createOrder(String shop_id, String goods_id, String goods_name) {
        // Places an order for this single goods. The server's order id, together with the
        // coordinates from the starting intent, is passed to CreateOrderActivity.
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map;
        map = new HashMap<>();
        map.put("shop_id", shop_id);
        map.put("goods_id", goods_id);
        map.put("goods_name", goods_name);
        // The token is sent both in the parameter map and in the query of the request address.
        map.put("token", HCFPreference.getInstance().getToken(this));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("下单成功", result);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    OrderDetail orderResult = gson.fromJson(result, OrderDetail.class);
                    Intent intent = new Intent(GoodsDetailActivity.this, CreateOrderActivity.class);
                    intent.putExtra("id", orderResult.getRes().getOrder_id());
                    intent.putExtra("shop_id", shop_id);
                    intent.putExtra("lng", longitude);
                    intent.putExtra("lat", latitude);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(GoodsDetailActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(GoodsDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        // This overload of getRequestJsonData also takes the parameter map.
        getNet.getRequestJsonData("https://app.example/beer/zhoubianshop/api_v2.php?rec=saveOrder&token="+HCFPreference.getInstance().getToken(this), map);
    }

    /*添加购物车*/
    private void addCar(String add_type) {
        // Changes this goods' count in the cart. add_type "1" lowers it, while an empty add_type
        // adds one and is then followed by editCart.
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map;
        map = new HashMap<>();
        map.put("goods_id", id);
        map.put("add_type", add_type);
        getNet.setRequestListener(new GetNet.RequestListener() {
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
                    // The cart is reloaded after every successful change, so the badge, this
                    // goods' count and the total follow the server.
                    getCarData(shop_id);
                    // A decrement stops here. Only an add goes on to the editCart call below.
                    if(add_type.equals("1")){
                        return;
                    }
                    // After a successful add, the same goods is sent to the editCart endpoint with
                    // add_type "2".
                    editCart(id);
                } else {
                    ToastUtils.showToast(GoodsDetailActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(GoodsDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        getNet.getRequestJsonData("https://app.example/beer/zhoubianshop/api_v2.php?rec=addToCart&token=" + HCFPreference.getInstance().getToken(this), map);
    }

    private void editCart(String goods_id){
        // Unlike the other handlers, this one reads the reply with Gson into HttpData. Success is
        // silent, and any other code shows a fixed failure toast.
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map;
        map = new HashMap<>();
        map.put("add_type", "2");
        map.put("goods_id", goods_id);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                HttpData httpData = gson.fromJson(result, HttpData.class);
                if (httpData.getCode() != 200) {
                    ToastUtils.showToast(GoodsDetailActivity.this,"提交失败！");
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(GoodsDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        getNet.getRequestJsonData("https://app.example/beer/zhoubianshop/api_v2.php?rec=editCart&token=" + HCFPreference.getInstance().getToken(this), map);
    }

    /*删除购物车*/
    private void deleteCar() {
        // Removes this goods from the cart. Success is silent, and only a non-200 code shows the
        // server's message.
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map;
        map = new HashMap<>();
        map.put("goods_id", id);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("删除成功", result);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() != 200) {
                    ToastUtils.showToast(GoodsDetailActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(GoodsDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        getNet.getRequestJsonData("https://app.example/beer/zhoubianshop/api_v2.php?rec=deleteCart&token=" + HCFPreference.getInstance().getToken(this), map);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The cart is reloaded every time the screen returns to the foreground, for example after
        // login or after leaving the shop page.
        getCarData(shop_id);//购物车列表
    }

    /*我的购物车列表*/
    private void getCarData(String shop_id) {
        // Calls the checkout endpoint without check_type to read the shop's cart. An empty or
        // missing list resets the badge, this goods' count and the total text, and disables the
        // buy button and the cart dialog area.
        GetNet getNet = new GetNet(this);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("获取购物车列表成功", result);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    ShopCarBean carData = gson.fromJson(result, ShopCarBean.class);
                    if (carData.getList() == null || carData.getList().size() == 0) {
                        tvNumber.setVisibility(View.GONE);
                        ivJian.setVisibility(View.GONE);
                        tvSellNum.setVisibility(View.GONE);
                        tvTotalPrice.setText("0.00");
                        llMore.setClickable(false);
                        tvBuy.setEnabled(false);
                        tvBuy.setBackground(getResources().getDrawable(R.drawable.buy_false_bg));
                    } else {
                        // Kept in the field so that getData can count it again once the goods name
                        // is known.
                        list = carData.getList();
                        llMore.setClickable(true);
                        tvBuy.setEnabled(true);
                        tvBuy.setBackground(getResources().getDrawable(R.drawable.buy_yellow_bg));
                        if (list.size() > 0) {
                            computeNum();
                            // While the detail is still loading, the badge stays hidden even
                            // though it has just been counted.
                            if (type == 1) {
                                tvNumber.setVisibility(View.GONE);
                            } else {
                                tvNumber.setVisibility(View.VISIBLE);
                            }
                            computePrice();

                        } else {
                            ivJian.setVisibility(View.GONE);
                            tvSellNum.setVisibility(View.GONE);
                            tvTotalPrice.setText("0.00");
                        }
                    }
                } else {
                    ToastUtils.showToast(GoodsDetailActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(GoodsDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        getNet.getRequestJsonData("https://app.example/beer/zhoubianshop/api_v2.php?rec=checkout&token=" + HCFPreference.getInstance().getToken(this) + "&shop_id=" + shop_id);
    }

    /*动态计算总价*/
    public void computePrice() {
        // Adds price times number for each cart line. For example, lines of "12.5" x "2" and "3" x
        // "1" give 28.0, which is shown as "28.00" and kept in total.
        if (list != null & list.size() > 0) {
            float price = 0;
            for (int i = 0; i < list.size(); i++) {
                ShopCarBean.ListBean s = list.get(i);
                // Both values arrive as strings. Float.valueOf throws NumberFormatException if
                // either is not a number.
                price = price + Float.valueOf(s.getPrice()) * Float.valueOf(s.getNumber());
            }
            total = price;
            tvTotalPrice.setText(String.format("%.2f", total));
        }

    }

    /*计算数量*/
    public void computeNum() {
        // Sums every line's number for the badge and picks out this goods' own number. For
        // example, lines "A" x 2 and "B" x 3 with "B" on screen give a badge of 5 and a count of
        // 3, and the minus button is shown.
        int number = 0;
        // This goods' own count, 0 while the cart holds only other goods.
        int goodsNum = 0;
        for (int i = 0; i < list.size(); i++) {
            ShopCarBean.ListBean s = list.get(i);
            number = number + Integer.valueOf(s.getNumber());
            // The count for this goods is found by matching the goods name against the title on
            // screen, not by id.
            if (s.getGoods_name().equals(tvGoodsName.getText().toString())){
                    // If several lines carry the same name, the last one met wins.
                    goodsNum = Integer.valueOf(s.getNumber());
            }
        }
        // totalNum is kept in a field, while number here is a local variable separate from the
        // field of the same name.
        totalNum = number;
        tvNumber.setText(totalNum + "");
        tvSellNum.setText(goodsNum + "");
        // The minus button and this goods' count are shown only while the cart holds at least one
        // of this goods.
        if (goodsNum > 0) {
            ivJian.setVisibility(View.VISIBLE);
            tvSellNum.setVisibility(View.VISIBLE);
        } else {
            ivJian.setVisibility(View.GONE);
            tvSellNum.setVisibility(View.GONE);
        }
    }

    /*提交选中购物车*/
    private void submite() {
        // Calls the checkout endpoint with check_type=1 for this shop. On code 200 it opens the
        // order page with the returned list, then finishes this activity so going back skips it.
        GetNet getNet = new GetNet(this);
        getNet.setRequestListener(new GetNet.RequestListener() {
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
                    SubmiteBean bean = gson.fromJson(result, SubmiteBean.class);
                    Intent intent = new Intent(GoodsDetailActivity.this, ShopSubmiteOrderActivity.class);
                    Bundle bundle = new Bundle();
                    // The list is put into the Bundle by casting it to Serializable. The cast
                    // throws ClassCastException if the list object is not Serializable at runtime.
                    bundle.putSerializable("list", (Serializable) bean.getList());
                    // The total from the last computePrice is passed through
                    // String.valueOf(float). For example, 28 becomes "28.0", not the two-decimal
                    // text shown on screen.
                    bundle.putString("price", String.valueOf(total));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    // On failure this screen stays open and shows the server's message.
                    ToastUtils.showToast(GoodsDetailActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(GoodsDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {
            }
        });
        // Same address as getCarData, plus check_type=1.
        getNet.getRequestJsonData("https://app.example/beer/zhoubianshop/api_v2.php?rec=checkout&token=" + HCFPreference.getInstance().getToken(this) + "&shop_id=" + shop_id + "&check_type=1");
    }
}
