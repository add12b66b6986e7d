/*
 * Loads one repair order by the "id" extra and shows its status, address, remarks, contact name
 * and mobile, plus its photos in a banner with a "current/total" counter. The flow runs initView,
 * then getData, then parseData, then bannerinitView. The order's status string decides the label
 * and whether the comment entry is visible. The comment entry and the appointment button both open
 * RepairCommentActivity with the same id and close this screen.
 */
package com.example.asus.gbzhitong.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.RepairDetail;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RepairDetailActivity extends BaseActivity implements OnBannerListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_immedi_appointment)
    TextView tvImmediAppointment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.banner)
    Banner mBanner;

    //定义Banner图片加载
    private MyImageLoader mMyImageLoader;

    /**
     * Starts as an empty list so onPageSelected has a size to read before data arrives. The
     * server's image list then replaces it, and that list may be null.
     */
    private List<String> imagePath;
    /**
     * Read from the launching intent and reused for the detail request and for the id extra passed
     * to RepairCommentActivity.
     */
    private String id;

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        imagePath = new ArrayList<>();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_detail2;
    }

    //Banner
    private void bannerinitView(List<String> imagePath) {

        //设置加载器
        mMyImageLoader = new MyImageLoader();
        mBanner.setImageLoader(mMyImageLoader);

        //设置轮播间隔
        mBanner.setDelayTime(3000);
        // With autoplay off, pages change only when the user swipes, so the 3000 ms delay has no
        // visible effect.
        mBanner.isAutoPlay(false);
        //设置指示器位置
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        Log.i("imagePath-----》", (imagePath == null ? 0 : imagePath.size()) + "");
        if (imagePath != null && imagePath.size() > 0) {
            //设置图片集合

            mBanner.setImages(imagePath).setOnBannerListener(this).start();
        }
        mBanner.setOnPageChangeListener(this);
    }

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Each banner path is cast to String and loaded with Picasso. This works because the banner is
     * only ever given imagePath, a list of strings. The same drawable is shown while loading and
     * when a load fails.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //引入Picasso
            Picasso.with(context)
                    .load((String) path)
                    .placeholder(R.drawable.no_banner)
                    .error(R.drawable.no_banner)
                    .into(imageView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Positions count from 0, so the counter adds 1. For example, the second of three images gives
     * position 1 and shows "2/3".
     */
    @Override
    public void onPageSelected(int position) {
        System.out.println("--onPageSelected--position--:" + position);


        tvNumber.setText(position + 1 + "/" + imagePath.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * The comment entry and the appointment button run the same steps: open the comment screen for
     * this order, then finish this one.
     */
    @OnClick({R.id.back, R.id.ll_comment, R.id.tv_immedi_appointment})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_comment:
                Intent intent = new Intent(this, RepairCommentActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_immedi_appointment:
                Intent intent1 = new Intent(this, RepairCommentActivity.class);
                intent1.putExtra("id", id);
                startActivity(intent1);
                finish();
                break;
        }
    }

    /**
     * The id and the token go into the query string of a single GET-style request; the reply
     * drives the whole screen.
     */
    private void getData() {
        GetNet getGoodDetailNet = new GetNet(this);
        getGoodDetailNet.setRequestListener(new GetNet.RequestListener() {

            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String arg) {
                Log.i("成功", arg);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(arg, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    RepairDetail repairDetail = gson.fromJson(arg, RepairDetail.class);
                    if (repairDetail != null) {
                        // The status is compared as text: "1" shows 处理中 and hides the comment
                        // entry, "2" shows 待评价 and shows it, and any other value shows 已完成 and
                        // hides it.
                        if (repairDetail.getOrderInfo().getStatus().equals("1")) {
                            tvStatus.setText("处理中");
                            llComment.setVisibility(View.GONE);

                        } else if (repairDetail.getOrderInfo().getStatus().equals("2")) {
                            tvStatus.setText("待评价");
                            llComment.setVisibility(View.VISIBLE);
                        } else {
                            tvStatus.setText("已完成");
                            llComment.setVisibility(View.GONE);

                        }
                    }
                    tvAddress.setText(repairDetail.getOrderInfo().getAddress());
                    tvRemarks.setText(repairDetail.getOrderInfo().getRemarks());
                    tvName.setText(repairDetail.getOrderInfo().getName());
                    tvMobile.setText(repairDetail.getOrderInfo().getMobile());

                    // The field is replaced so later page changes count against the server list.
                    // If that list is empty or null, the banner is not started and the counter
                    // keeps its layout text.
                    imagePath = repairDetail.getOrderInfo().getImg();
                    bannerinitView(imagePath);
                    if (imagePath != null && imagePath.size() > 0) {
                        tvNumber.setText(1 + "/" + imagePath.size());
                    }


                } else if (httpResult.getCode() == 401) {
                    startActivity(new Intent(RepairDetailActivity.this, LoginActivity.class));

                    finish();
                } else {
                    ToastUtils.showToast(RepairDetailActivity.this, httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String arg) {
                ToastUtils.showToast(RepairDetailActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cache) {

            }
        });

        getGoodDetailNet.getRequestJsonData("https://api.example/beer/repair/api.php?rec=order_detail&id=" + id + "&token=" + HCFPreference.getInstance().getToken(this));
    }
}
