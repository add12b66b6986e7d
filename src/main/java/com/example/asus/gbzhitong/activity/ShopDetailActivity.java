/*
 * Shows one shop's details: reads the shop id and optional coordinates from the launching Intent,
 * sets up the coupon, comment and tag lists, then fires the shop-detail and comment requests. A
 * successful shop-detail response fills the header text, the rating tabs and the list adapters,
 * and only then builds the goods list. Taps go to login, coupon creation, the filtered comment
 * screen, all products or product detail, and tapping a coupon claims it when the user is logged
 * in. The `entity` field is null until the detail request succeeds, so screens opened before that
 * receive a null "data" extra.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ShopBean;
import com.example.asus.gbzhitong.bean.ShopDetail;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.GoodsAdapter;
import com.example.asus.gbzhitong.home.adapter.ShopCommentAdapter;
import com.example.asus.gbzhitong.home.adapter.ShopCouponLstAdapter;
import com.example.asus.gbzhitong.home.adapter.TagLstAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_per_capita)
    TextView tvPerCapita;
    @BindView(R.id.tv_stars)
    TextView tvStars;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.tv_working_day)
    TextView tvWorkingDay;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_all_coment)
    TextView tvAllComent;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    /**
     * Fed from the evaluate list in the shop-detail response, not from getCommentData.
     */
    private ShopCommentAdapter commentLstAdapter;
    TagLstAdapter tagLstAdapter;
    /**
     * Stays null until the first successful shop-detail response, and is replaced by a new adapter
     * on each one.
     */
    GoodsAdapter goodsListAdapter;
    @BindView(R.id.main_activity_bars)
    RadioGroup mainActivityBars;
    @BindView(R.id.main_activity_bar1)
    RadioButton mainActivityBar1;
    @BindView(R.id.main_activity_bar2)
    RadioButton mainActivityBar2;
    @BindView(R.id.main_activity_bar3)
    RadioButton mainActivityBar3;
    @BindView(R.id.main_activity_bar4)
    RadioButton mainActivityBar4;
    @BindView(R.id.tv_haoping)
    TextView tvHaoping;
    private ShopCouponLstAdapter couponLstAdapter;
    @BindView(R.id.tv_create_coupon)
    TextView tvCreateCoupon;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.iv_move)
    ImageView ivMove;


    /**
     * Layout resource for this screen, returned to BaseActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;
    @BindView(R.id.tagRecyclerView)
    RecyclerView tagRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.goods_recyclerView)
    RecyclerView goodsRecyclerView;
    /**
     * Coordinates and shop id as raw Intent extras; the coordinates may be null and are forwarded
     * unchanged as "lng"/"lat" to product screens.
     */
    String longitude;
    String latitude;
    String id;
    /**
     * Full parsed shop-detail response; null until getData gets code 200.
     */
    ShopDetail entity;
    List<ShopDetail.CouponListBean> couponList;
    List<ShopDetail.EvaluateListBean> comentList;
    List<ShopDetail.GoodsListBean> goodsList;
    ShopBean.ListBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and @OnClick handler in this class to the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Back arrow in the header closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initView() {
        // Extras are read on every initView, so this screen depends on the caller passing "id";
        // the coordinates are optional because getData supplies defaults.
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        id = getIntent().getStringExtra("id");
        Log.i("shopid",id);
        // The adapters must exist before the requests start, because parseData calls setData on
        // them.
        initRecycle();
        initCommentRecycle();
        initTagRecycle();
        getData(longitude,latitude,id);
        // Requests the first page of all comments; its success path only reports a non-200 message
        // and keeps no data.
        getCommentData(id,"all");
    }

    /**
     * Built after the detail response rather than in initView because GoodsAdapter takes the list
     * in its constructor; it is called again on each successful response.
     */
    private void initGoodsRecycle() {
        goodsListAdapter = new GoodsAdapter(this,goodsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodsRecyclerView.setLayoutManager(linearLayoutManager);
        goodsRecyclerView.setAdapter(goodsListAdapter);
        goodsRecyclerView.setHasFixedSize(true);
        goodsRecyclerView.setNestedScrollingEnabled(false);

        // Opening a product passes the goods id, this shop id and the coordinates, then finishes
        // this screen so Back does not return here.
        goodsListAdapter.setOnItemClickListener(new GoodsAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int data,ShopDetail.GoodsListBean goodsListBean) {
                Intent intent = new Intent(ShopDetailActivity.this, ProductDetailActivity.class);
                intent.putExtra("id",goodsListBean.getId());
                intent.putExtra("shop_id",id);
                intent.putExtra("lng",longitude);
                intent.putExtra("lat",latitude);
                startActivity(intent);
                finish();
            }

        });
    }

    /**
     * Horizontal tag row; its data arrives later through setData in getData's success path.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Vertical coupon list; items are supplied by couponLstAdapter.setData once the shop detail
     * loads.
     */
    private void initRecycle() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("item " + i);
        }
        couponLstAdapter = new ShopCouponLstAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(couponLstAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);


        // A logged-in user claims the tapped coupon using the coupon's own shop id and id;
        // otherwise login opens and this screen finishes.
        couponLstAdapter.setOnItemClickListener(new ShopCouponLstAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int i,ShopDetail.CouponListBean couponBean) {
                if(HCFPreference.getInstance().getIsLogin(ShopDetailActivity.this)) {
                    getCoupon(couponBean.getShop_id(),couponBean.getId());
                }else{
                    Intent intent = new Intent(ShopDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Vertical comment preview list, filled with the evaluate list from the shop-detail response.
     */
    private void initCommentRecycle() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("item " + i);
        }
        commentLstAdapter = new ShopCommentAdapter(this);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.setAdapter(commentLstAdapter);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * One handler for several views: each case builds at most one Intent, and the single
     * startActivity at the end launches it; cases that leave it null start nothing.
     */
    @OnClick({R.id.tv_create_coupon,R.id.back,R.id.main_activity_bar1, R.id.main_activity_bar2, R.id.main_activity_bar3, R.id.main_activity_bar4,R.id.tv_all_coment,R.id.tv_all,R.id.iv_move})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_move:
                ToastUtils.showToast(ShopDetailActivity.this,"功能开发中，敬请期待");
                break;
            case R.id.tv_create_coupon:
                if(HCFPreference.getInstance().getIsLogin(ShopDetailActivity.this)){
                    intent = new Intent(this, CreateCouponActivity.class);
                    intent.putExtra("shop_id",id);
                }else{
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    // Reset because login was already started above; without this, the common
                    // startActivity at the end would launch login a second time.
                    intent = null;
                }

                break;
            // The four rating tabs differ only in "state" (all, pic, good, bad); tv_all_coment
            // repeats the bar1 case.
            case R.id.main_activity_bar1:
                intent = new Intent(this, ShopCommentActivity.class);
                intent.putExtra("shop_id", id);
                intent.putExtra("state", "all");
                intent.putExtra("data", (entity));
                intent.putExtra("type", "1");
                break;
            case R.id.main_activity_bar2:
                intent = new Intent(this, ShopCommentActivity.class);
                intent.putExtra("shop_id", id);
                intent.putExtra("state", "pic");
                intent.putExtra("data", (entity));
                intent.putExtra("type", "1");
                break;
            case R.id.main_activity_bar3:
                intent = new Intent(this, ShopCommentActivity.class);
                intent.putExtra("shop_id", id);
                intent.putExtra("state", "good");
                intent.putExtra("data", (entity));
                intent.putExtra("type", "1");
                break;
            case R.id.main_activity_bar4:
                intent = new Intent(this, ShopCommentActivity.class);
                intent.putExtra("shop_id", id);
                intent.putExtra("state", "bad");
                intent.putExtra("data", (entity));
                intent.putExtra("type", "1");
                break;
            case R.id.tv_all_coment:
                intent = new Intent(this, ShopCommentActivity.class);
                intent.putExtra("shop_id", id);
                intent.putExtra("state", "all");
                intent.putExtra("data", (entity));
                intent.putExtra("type", "1");
                break;
            // Opens the full product list for this shop, carrying the same coordinates used for
            // distance.
            case R.id.tv_all:
                intent = new Intent(this, AllProductActivity.class);
                intent.putExtra("shop_id", id);
                intent.putExtra("lng",longitude);
                intent.putExtra("lat",latitude);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * Loads the shop detail and, on code 200, fills every header view and adapter from the
     * response; other codes show the server message and leave the views as they were.
     */
    private void getData(String longitude, String latitude,String id_shop) {
        GetNet getNet = new GetNet(this);
        Map<String, String> params = new HashMap<>();
        // fall back to default coordinates when no location was passed in
        params.put("lat", latitude == null ? "22.54829" : "" + latitude);
        params.put("lng", longitude == null ? "114.10696" : "" + longitude);
        params.put("id", id_shop);
        // The login token is sent even when the user is not logged in, using whatever
        // HCFPreference returns.
        params.put("token", HCFPreference.getInstance().getToken(this));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String response) {
                Log.i("成功", response);
                Gson gson = new Gson();
                // fastjson reads only the envelope code and message first; the full body is parsed
                // with Gson into ShopDetail only when the code is 200.
                HttpResult res = JSON.parseObject(response, HttpResult.class);
                if (res.getCode() == 200) {
                    entity = gson.fromJson(response, ShopDetail.class);
                    tvShopName.setText(entity.getInfo().getShop_name());
                    // Server values are concatenated as they come, e.g. count 12 gives "12人评" and
                    // stars 4.5 gives "4.5分".
                    tvCount.setText(entity.getInfo().getCount() + "人评");
                    tvPerCapita.setText("人均" + entity.getInfo().getPer_capita());
                    tvStars.setText(entity.getInfo().getStars() + "分");
                    tvSlogan.setText(entity.getInfo().getSlogan());
                    tvWorkingDay.setText("周一-周五 " + entity.getInfo().getWorking_day() + "    周六日 " + entity.getInfo().getWeekend());
                    tvDetailAddress.setText(entity.getInfo().getDetail_address());
                    // For example, distance 1.2 and walk_time 15 give "距您1.2km步行约15分钟".
                    tvDistance.setText("距您" + entity.getInfo().getDistance() + "km步行约" + entity.getInfo().getWalk_time() + "分钟");
                    goodsList = entity.getGoodsList();
                    comentList = entity.getEvaluateList();
                    couponList = entity.getCouponList();
                    List<String> tag = entity.getInfo().getTag();

                    // Tab labels join each label with its count, e.g. all_count 30 gives "全部30".
                    mainActivityBar1.setText("全部" + entity.getAll_count());
                    mainActivityBar2.setText("晒图" + entity.getPic_count());
                    mainActivityBar3.setText("好评" + entity.getGood_count());
                    mainActivityBar4.setText("差评" + entity.getBad_count());
                    tvHaoping.setText("好评率" + entity.getHaoping());
                    commentLstAdapter.setData(comentList);
                    // The coupon title and container are shown only for a non-null, non-empty
                    // coupon list, so a shop without coupons shows no empty section.
                    if(couponList != null&&couponList.size()>0){
                        tvCoupon.setVisibility(View.VISIBLE);
                        llCoupon.setVisibility(View.VISIBLE);
                    }else{
                        tvCoupon.setVisibility(View.GONE);
                        llCoupon.setVisibility(View.GONE);
                    }
                    couponLstAdapter.setData(couponList);
                    tagLstAdapter.setData(tag);
                    // goodsList was assigned just above, so the new GoodsAdapter receives the
                    // current response's goods.
                    initGoodsRecycle();
                    // Only the first picture is loaded, with its path appended to the fixed base
                    // address; getPic() must be non-null here, and an empty list leaves the
                    // placeholder-free image view as it was.
                    if (!entity.getInfo().getPic().isEmpty()) {
                        Picasso.with(ShopDetailActivity.this).load("https://shop.example/beer" + entity.getInfo().getPic().get(0)).placeholder(R.drawable.load_bg).into(ivPic);
                    }
                } else {

                    // Non-200 codes surface the server's message without clearing previously shown
                    // data.
                    ToastUtils.showToast(ShopDetailActivity.this, res.getMessage());
                }

            }

            // Cached responses are ignored; only live responses update the screen.
            @Override
            public void parseCacheData(String response) {

            }

            @Override
            public void parseErrorData(String response) {
                // Transport failures show the generic network error string.
                ToastUtils.showToast(ShopDetailActivity.this, getString(R.string.net_error));
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=shopDetail", params);
    }


    /**
     * Requests the first page of comments for a shop filtered by state ("all" from initView).
     */
    private void getCommentData(String shopid, String state) {
        GetNet getNet = new GetNet(this);
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", shopid);

        params.put("state", state);
        params.put("page", "1");
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String response) {
                Log.i("成功", response);
                Gson gson = new Gson();
                HttpResult res = JSON.parseObject(response, HttpResult.class);
                // Only failure is reported to the user; a 200 response changes nothing on screen.
                if (res.getCode() != 200) {
                    ToastUtils.showToast(ShopDetailActivity.this, res.getMessage());
                }

            }

            @Override
            public void parseCacheData(String response) {

            }

            @Override
            public void parseErrorData(String response) {
                ToastUtils.showToast(ShopDetailActivity.this, getString(R.string.net_error));
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=whole", params);
    }

    /**
     * Claims one coupon for the logged-in user, sending the shop id, coupon id and stored token.
     */
    private void getCoupon(String shopId,String couponId) {
        GetNet getNet = new GetNet(this);
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);
        params.put("coupon_id", couponId);
        params.put("token", HCFPreference.getInstance().getToken(this));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String response) {
                Log.i("成功", response);
                Gson gson = new Gson();
                HttpResult res = JSON.parseObject(response, HttpResult.class);
                // Code 200 shows the server's confirmation, 401 opens login without finishing this
                // screen so the user can come back, and any other code is logged and shown.
                if (res.getCode() == 200) {
                    ToastUtils.showToast(ShopDetailActivity.this, res.getMessage());
                } else if(res.getCode() == 401){
                    Intent intent = new Intent(ShopDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    Log.i("Message",res.getMessage());
                    ToastUtils.showToast(ShopDetailActivity.this, res.getMessage());
                }

            }

            @Override
            public void parseCacheData(String response) {

            }

            // Network failures while claiming show the same generic error as the other requests.
            @Override
            public void parseErrorData(String response) {
                ToastUtils.showToast(ShopDetailActivity.this, getString(R.string.net_error));
            }
        });
        getNet.getRequestJsonData("https://shop.example/beer/zhoubianshop/api_v2.php?rec=claimCoupon", params);
    }

}
