/*
 * Shows one shop product, fetched by the "id" extra, together with the first page of the shop's
 * comments. From here the user can open filtered comment lists or place an order. initView reads
 * the id, shop and location extras, then starts two independent requests: getData fills the
 * product views and the shared entity field, and getCommentData feeds the comment adapter. The
 * comment-filter buttons forward entity to ShopCommentActivity, so before the detail response
 * arrives they pass null. Ordering goes through createOrder, and its response, not the click,
 * starts CreateOrderActivity with the new order id and the stored location.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.Coment;
import com.example.asus.gbzhitong.bean.GoodsDetailBean;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.OrderDetail;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.ShopCommentLstAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.main_activity_bar1)
    RadioButton mainActivityBar1;
    @BindView(R.id.main_activity_bar2)
    RadioButton mainActivityBar2;
    @BindView(R.id.main_activity_bar3)
    RadioButton mainActivityBar3;
    @BindView(R.id.main_activity_bar4)
    RadioButton mainActivityBar4;
    @BindView(R.id.main_activity_bars)
    RadioGroup mainActivityBars;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.tv_haoping)
    TextView tvHaoping;
    @BindView(R.id.tv_allComent)
    TextView tvAllComent;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    private ShopCommentLstAdapter commentLstAdapter;

    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    /**
     * Product bean from the detail response. It is null until getData gets a code 200, and each
     * later successful response replaces it. The comment-filter clicks send it as the "bean"
     * extra.
     */
    GoodsDetailBean entity;
    /**
     * Product id from the "id" extra. It is sent to the detail request and, as goods_id, to
     * createOrder.
     */
    String id;
    /**
     * Read from the "shop_id" extra and reused by the comment request, by every comment-list
     * intent and by the order request.
     */
    String shop_id;//门店 ID
    /**
     * Read from the "lng" and "lat" extras and used only when forwarding to CreateOrderActivity
     * after an order is created. They are null when the caller omits them.
     */
    String longitude;//定位经度
    String latitude;//定位纬度


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler of this activity to its views.
        ButterKnife.bind(this);

    }


    @Override
    protected int getLayoutId() {

        return R.layout.activity_shop_product_detail;
    }

    @Override
    protected void initView() {

        // The adapter is assigned before any request starts, so the comment response always finds
        // commentLstAdapter set.
        initCommentRecycle();
        id = getIntent().getStringExtra("id");
        shop_id = getIntent().getStringExtra("shop_id");
        longitude = getIntent().getStringExtra("lng");
        latitude = getIntent().getStringExtra("lat");
        // The two requests do not read each other's results, so their responses may arrive in
        // either order.
        getData(id);
        // First comment page with the unfiltered state "all".
        getCommentData(shop_id, "all");

    }

    /**
     * Sets up the comment list with a vertical linear layout. The adapter is created once here and
     * filled later by getCommentData.
     */
    private void initCommentRecycle() {

        List<String> data = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            data.add("item " + i);
        }

        commentLstAdapter = new ShopCommentLstAdapter(this);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.setAdapter(commentLstAdapter);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size. Turning off nested scrolling stops the list from running its own nested scroll.
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Each comment button opens ShopCommentActivity with the same shop_id, entity and type "2" and
     * differs only in the "state" filter. bar1 and tv_allComent use "all", bar2 "pic", bar3 "good"
     * and bar4 "bad". Back finishes the screen, and pay either redirects to login or starts an
     * order request.
     */
    @OnClick({R.id.iv_back, R.id.tv_allComent, R.id.main_activity_bar1, R.id.main_activity_bar2, R.id.main_activity_bar3, R.id.main_activity_bar4,R.id.tv_pay})
    public void onViewClicked(View view) {
        // Stays null for back and for a logged-in pay tap, so the check at the end starts nothing
        // in those cases.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.main_activity_bar1:
                intent = new Intent(ProductDetailActivity.this, ShopCommentActivity.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("state", "all");
                intent.putExtra("bean", entity);
                intent.putExtra("type", "2");
                break;
            case R.id.main_activity_bar2:
                intent = new Intent(ProductDetailActivity.this, ShopCommentActivity.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("state", "pic");
                intent.putExtra("bean", entity);
                intent.putExtra("type", "2");

                break;
            case R.id.main_activity_bar3:
                intent = new Intent(ProductDetailActivity.this, ShopCommentActivity.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("state", "good");
                intent.putExtra("bean", entity);
                intent.putExtra("type", "2");

                break;
            case R.id.main_activity_bar4:
                intent = new Intent(ProductDetailActivity.this, ShopCommentActivity.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("state", "bad");
                intent.putExtra("bean", entity);
                intent.putExtra("type", "2");

                break;
            case R.id.tv_allComent:
                intent = new Intent(ProductDetailActivity.this, ShopCommentActivity.class);
                intent.putExtra("shop_id", shop_id);
                intent.putExtra("state", "all");
                intent.putExtra("bean", entity);
                intent.putExtra("type", "2");

                break;
            case R.id.tv_pay://提交订单
                // When not logged in, only the login screen opens and createOrder is not called,
                // so the user has to tap pay again after logging in.
                if (!HCFPreference.getInstance().getIsLogin(this)){
                    intent = new Intent(ProductDetailActivity.this, LoginActivity.class);
                }else {
                    // The goods name is read from the displayed TextView, so it holds the server's
                    // name only after getData has filled it.
                    createOrder(shop_id, id, tvGoodsName.getText().toString());
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * 获取商品详情
     * @param id
     */
    private void getData(String id) {
        // Each call builds its own GetNet, and the listener below runs when the response comes
        // back.
        GetNet gg = new GetNet(this);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", id);
        gg.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                HttpResult changePasswordResult;
                Gson gson = new Gson();
                Log.i("成功", result);
                // The body is parsed twice: fastjson reads it into HttpResult only to check code
                // and message, then on code 200 Gson maps it into the full GoodsDetailBean.
                changePasswordResult = JSON.parseObject(result, HttpResult.class);
                //解析
                if (changePasswordResult.getCode() == 200) {
                    entity = gson.fromJson(result, GoodsDetailBean.class);
                    // Each tab label joins a fixed prefix with a server count; for example, an
                    // all_count of 12 shows the "all" prefix followed by 12.
                    mainActivityBar1.setText("全部" + entity.getAll_count());
                    mainActivityBar2.setText("晒图" + entity.getPic_count());
                    mainActivityBar3.setText("好评" + entity.getGood_count());
                    mainActivityBar4.setText("差评" + entity.getBad_count());
                    tvGoodsName.setText(entity.getInfo().getGoods_name());
                    tvPrice.setText("￥" + entity.getInfo().getPrice());
                    // The bottom total shows the raw price, while tvPrice adds the currency sign
                    // in front.
                    tvTotalPrice.setText(entity.getInfo().getPrice());
                    tvSell.setText("月售" + entity.getInfo().getSell() + "   好评率" + entity.getInfo().getHaoping());

                    // Only the first picture is shown, with its path appended to the fixed host
                    // prefix. An empty list skips loading and leaves the layout's image as it is.
                    if (!entity.getInfo().getGoods_pic().isEmpty()) {
                        Picasso.with(ProductDetailActivity.this).load("https://shop.example/beer" + entity.getInfo().getGoods_pic().get(0)).placeholder(R.drawable.load_bg).into(ivPicture);
                    }

                    // This label uses the bean's top-level haoping, while tvSell uses info's
                    // haoping.
                    tvHaoping.setText("好评率" + entity.getHaoping());
                    if (!TextUtils.isEmpty(entity.getInfo().getDetail())) {

                        Spanned sp;
                        // FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older devices use
                        // the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            sp = Html.fromHtml(entity.getInfo().getDetail(), Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            sp = Html.fromHtml(entity.getInfo().getDetail());
                        }
                        // Joining with an empty string turns the Spanned into a plain String, so
                        // tvDetail gets the text without its tags.
                        tvDetail.setText("" + sp);

                    } else {
                        // With no detail text, the view is hidden rather than left empty.
                        tvDetail.setVisibility(View.GONE);
                    }

                } else {
                    // Any non-200 code shows the server's message and leaves the views and entity
                    // unchanged.
                    ToastUtils.showToast(ProductDetailActivity.this, changePasswordResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                // Network failures show only the generic error string.
                ToastUtils.showToast(ProductDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        gg.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=commodity", maps);

    }


    /**
     * 获取评论数据
     */
    private void getCommentData(String shop_id, String state) {
        // Asks only for page 1, filtered by the given state.
        GetNet gg = new GetNet(this);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("shop_id", shop_id);
        maps.put("state", state);
        maps.put("page", "1");
        gg.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                HttpResult changePasswordResult;
                Gson gson = new Gson();
                Log.i("成功", result);
                changePasswordResult = JSON.parseObject(result, HttpResult.class);
                //解析
                if (changePasswordResult.getCode() == 200) {
                    // This local entity shadows the field, so the product bean is left untouched.
                    Coment entity = gson.fromJson(result, Coment.class);
                    List<Coment.EvaluateListBean> evaluateList = entity.getEvaluateList();
                    // The adapter receives the list even when it is null or empty; the "all
                    // comments" link below is shown only for a non-empty list.
                    commentLstAdapter.setData(evaluateList);

                    if (evaluateList != null && evaluateList.size() > 0) {
                        tvAllComent.setVisibility(View.VISIBLE);
                    } else {
                        tvAllComent.setVisibility(View.GONE);
                    }

                } else {
                    // Non-200 replies show the server message and leave the list as it was.
                    ToastUtils.showToast(ProductDetailActivity.this, changePasswordResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(ProductDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        gg.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=whole", maps);

    }


    /**
     * 产生订单
     *
     */
    private void createOrder(String shop_id, String goods_id, String goods_name) {
        // Sends the shop, goods id and goods name, plus the stored login token, to the save-order
        // endpoint.
        GetNet gg = new GetNet(this);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("shop_id", shop_id);
        maps.put("goods_id", goods_id);
        maps.put("goods_name", goods_name);
        maps.put("token", HCFPreference.getInstance().getToken(this));
        gg.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                HttpResult changePasswordResult;
                Gson gson = new Gson();
                Log.i("成功", result);
                changePasswordResult = JSON.parseObject(result, HttpResult.class);
                //解析
                if (changePasswordResult.getCode() == 200) {
                    // On success, the order id from the response becomes the "id" extra of
                    // CreateOrderActivity, and this activity stays on the back stack.
                    OrderDetail entity = gson.fromJson(result, OrderDetail.class);
                    Intent intent = new Intent(ProductDetailActivity.this, CreateOrderActivity.class);
                    // The location is passed on under the keys "lng" and "lat".
                    intent.putExtra("id", entity.getRes().getOrder_id());
                    intent.putExtra("shop_id", shop_id);
                    intent.putExtra("lng", longitude);
                    intent.putExtra("lat", latitude);
                    startActivity(intent);

                } else {
                    // Non-200 replies show the server message and no screen opens.
                    ToastUtils.showToast(ProductDetailActivity.this, changePasswordResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(ProductDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String result) {

            }
        });
        gg.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=saveOrder", maps);

    }


}
