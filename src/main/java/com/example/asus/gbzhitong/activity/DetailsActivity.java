/*
 * Shows one service's detail page: it reads an id from the launching intent, fetches the detail
 * JSON, and fills an LRecyclerView with a header image and four typed sections. A scroll listener
 * keeps a running vertical offset in totaldy. It uses that offset to fade the title bar in and to
 * highlight one of three tab labels. The tabs scroll the list by distances derived from
 * item1..item3, which stay 0 until DetailsAdapter reports section heights after the data arrives.
 * The bottom buttons dial the shop, open search or start an order; they do nothing for call or
 * order until entity is set.
 */
package com.example.asus.gbzhitong.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.DetailsBean;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceDetail;
import com.example.asus.gbzhitong.dialog.TagDialog;
import com.example.asus.gbzhitong.home.adapter.ServiceTagListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.DensityUtil;
import com.example.asus.gbzhitong.util.DetailsAdapter;
import com.example.asus.gbzhitong.util.StatusBarUtil;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DetailsActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions in callPhone; onRequestPermissionsResult only
     * reacts to results carrying this code.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tv_zx)
    TextView tvZx;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titlel)
    TextView titlel;
    @BindView(R.id.titler)
    TextView titler;
    @BindView(R.id.button)
    LinearLayout title_button;
    @BindView(R.id.iv_zx)
    ImageView ivZx;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.lin1)
    View lin1;
    @BindView(R.id.lin2)
    View lin2;
    @BindView(R.id.lin3)
    View lin3;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    private List<DetailsBean> list;
    private List<ServiceDetail.DataBean.EvaluateListBean> evaluateList;
    private LinearLayoutManager manager;
    private Resources res;
    /**
     * Scroll distance over which the title bar goes from transparent to opaque: 180dp minus the
     * status bar height, set in initTitle before any scrolling.
     */
    private float mRecyclerFactor;
    /**
     * Running sum of every dy seen by the scroll listener, used as the current vertical offset of
     * the list; it starts at 0, so it matches the real offset only while every scroll passes
     * through that listener.
     */
    private float totaldy = 0;

    /**
     * Offsets where the tab sections start, built in setAdapter from reported heights; 0 means not
     * yet known, and the tab click handlers and highlight logic skip work while the value they
     * test is 0.
     */
    private int item1 = 0;
    private int item2 = 0;
    private int item3 = 0;
    ServiceDetail entity;
    private List<ServiceDetail.DataBean.TagBean> tagList;
    String id;
    String latitude;
    String longitude;
    TagDialog dialog;
    private PopupWindow popupWindow;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");

        dialog = new TagDialog(this);

        // The stored preference coordinates replace the latitude and longitude read from the
        // intent two lines above, so the intent extras only matter if these calls return null.
        longitude=HCFPreference.getInstance().getLongtiude(this);
        latitude=HCFPreference.getInstance().getLatitude(this);
        initTitle();

        initListener();
        initData();

    }

    /**
     * 设置标题栏
     */
    private void initTitle() {
        res = getResources();
        StatusBarUtil.setTranslucentForImageView(this, 0, titleBar);
        left.setBackgroundResource(R.drawable.fwxq_btn_back_s);
        right.setBackgroundResource(R.drawable.search_detail);
        icon.setVisibility(View.GONE);
        // Example: if dp2px gives 540 and the status bar is 72px, the fade spans 468px of
        // scrolling.
        mRecyclerFactor = DensityUtil.dp2px(this, 180) - DensityUtil.getStatusBarHeight(this);
    }

    /**
     * 设置点击监听
     */
    private void initListener() {
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item1 != 0) {
                    // Scrolling back by the accumulated offset returns the list to the top.
                    recyclerView.scrollBy(0, (int) -totaldy);
                }
            }
        });
        titlel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item2 != 0) {
                    // Both branches end at offset item1 + 20. Example with item1 = 800: from
                    // totaldy 300 it scrolls by 520; from totaldy 1000 it scrolls by -200 + 20 =
                    // -180; either way the list lands at 820.
                    if (totaldy > item1) {
                        recyclerView.scrollBy(0, (int) -(totaldy - item1) + 20);
                    } else {
                        recyclerView.scrollBy(0, (int) (item1 - totaldy) + 20);
                    }
                }
            }
        });
        titler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard tests item3, but the scroll targets item2: it moves by item2 - totaldy
                // so the list lands exactly at offset item2.
                if (item3 != 0) {
                    recyclerView.scrollBy(0, (int) (item2 - totaldy));
                }
            }
        });

        //监听滚动距离
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totaldy += dy;
                // Highlighting waits until both section offsets are known. An offset exactly equal
                // to item1 or item2 matches no branch, so the colors keep their previous state.
                if (item2 != 0 && item1 != 0) {
                    if (totaldy < item1) {
                        title.setTextColor(res.getColor(R.color.colorBlue));
                        titlel.setTextColor(res.getColor(R.color.colorBlue));
                        titler.setTextColor(res.getColor(R.color.grayColor));
                        lin1.setVisibility(View.VISIBLE);
                        lin3.setVisibility(View.INVISIBLE);
                    } else if (totaldy > item1 && totaldy < item2) {
                        titlel.setTextColor(res.getColor(R.color.colorBlue));
                        title.setTextColor(res.getColor(R.color.colorBlue));
                        titler.setTextColor(res.getColor(R.color.grayColor));
                        lin1.setVisibility(View.VISIBLE);
                        lin3.setVisibility(View.INVISIBLE);
                    } else if (totaldy > item2) {
                        titler.setTextColor(res.getColor(R.color.colorBlue));
                        title.setTextColor(res.getColor(R.color.grayColor));
                        titlel.setTextColor(res.getColor(R.color.grayColor));
                        lin1.setVisibility(View.INVISIBLE);
                        lin3.setVisibility(View.VISIBLE);
                    }
                }
                // Within the fade range, alpha grows linearly with the offset. Example with
                // mRecyclerFactor 468: at totaldy 234 the percent is 0.5 and alfp is 127.5, which
                // is below 160, so the status bar stays translucent at alpha 127 and the tab row
                // stays hidden. At totaldy 400, alfp is about 218, so the tabs show and the status
                // bar turns white at that alpha.
                if (totaldy <= mRecyclerFactor) {
                    float percent = totaldy / mRecyclerFactor;
                    float alfp = percent * 255f;
                    if (alfp < 160f) {
                        title_button.setVisibility(View.GONE);
                        StatusBarUtil.setTranslucentForImageView(DetailsActivity.this, (int) (alfp), titleBar);
                        left.setBackgroundResource(R.drawable.fwxq_btn_back_s);
                    } else {
                        title_button.setVisibility(View.VISIBLE);
                        StatusBarUtil.setColor(DetailsActivity.this, Color.argb((int) (alfp), 255, 255, 255));
                    }
                    titleBar.setBackgroundColor(Color.argb((int) (alfp), 255, 255, 255));
                } else {
                    // Past the fade range, the bar is fully opaque white and the back button
                    // switches to the drawable used on a light background.
                    titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
                    title_button.setVisibility(View.VISIBLE);
                    left.setBackgroundResource(R.drawable.qhs_back);
                }


            }
        });
    }

    /**
     * Requires showPopwindow to have run first, because popupWindow and contentView are only
     * assigned there.
     */
    public void openPopWindow() {
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds a bottom popup listing the given tags through ServiceTagListAdapter. A background
     * drawable is set together with outside touchability so taps outside the window can dismiss
     * it; the close icon also dismisses it.
     */
    private void showPopwindow(List<ServiceDetail.DataBean.TagBean> tagList) {
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout2, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        ServiceTagListAdapter adapter = new ServiceTagListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setData(tagList);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Four placeholder beans with types 1 to 4 act as the section list for DetailsAdapter; their
     * content comes from entity, which is passed to the adapter separately once the request
     * succeeds.
     */
    private void initData() {
        list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            DetailsBean bean = new DetailsBean();
            bean.setType(i + 1);
            list.add(bean);
        }
        GetNet net = new GetNet(this);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                // rlLoad covers the page while the request runs and is hidden again as soon as any
                // successful response text arrives.
                rlLoad.setVisibility(View.VISIBLE);
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                rlLoad.setVisibility(View.GONE);
                Gson gson = new Gson();
                // The body is parsed twice: fastjson reads only the code and message, and Gson
                // builds the full ServiceDetail only when the code is 200, so entity stays null
                // for any other code.
                HttpResult result1 = JSON.parseObject(result, HttpResult.class);

                if (result1.getCode() == 200) {
                    entity = gson.fromJson(result, ServiceDetail.class);
                    evaluateList = entity.getData().getEvaluateList();
                    tagList = entity.getData().getTag();
                    setAdapter(list, evaluateList, entity);
                } else {
                    ToastUtils.showToast(DetailsActivity.this, result1.getMessage());
                }


            }

            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(DetailsActivity.this, getString(R.string.net_error));
            }

            // Cached responses are ignored; the page renders only from a live response.
            @Override
            public void parseCacheData(String result) {

            }
        });
        net.getRequestJsonData("https://api.service.example/beer/zhoubianshop/api_nearby.php?rec=detail&id=" + id);
    }

    /**
     * Takes the section list, the evaluations and the parsed entity, and installs them in the
     * LRecyclerView, replacing any previous adapter and layout manager.
     */
    private void setAdapter(List<DetailsBean> list, List<ServiceDetail.DataBean.EvaluateListBean> evaluateList, ServiceDetail entity) {
        recyclerView.setNestedScrollingEnabled(false);
        DetailsAdapter adapter = new DetailsAdapter(this, entity, latitude, longitude);

        adapter.setDataList(list);
        adapter.setmOnMoreClickListener(new DetailsAdapter.OnMoreClickListener() {
            @Override
            public void onClickValue(List<ServiceDetail.DataBean.TagBean> list) {
                // Both dialog buttons just dismiss it; the dialog shows the tag list passed in by
                // the adapter.
                dialog.createDialog(new TagDialog.ISure() {
                    @Override
                    public void clickSure() {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickPositive() {
                        dialog.dismiss();
                    }
                }, list);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        // LRecyclerViewAdapter wraps DetailsAdapter so a header view can be added above the
        // sections.
        LRecyclerViewAdapter lAdapter = new LRecyclerViewAdapter(adapter);


        View headView = View.inflate(this, R.layout.details_head, null);

        lAdapter.addHeaderView(headView);
        ImageView headImg = headView.findViewById(R.id.headImg);



        // The image path from the response is appended to the fixed base address; if loading
        // fails, the fwxq_img drawable is shown instead.
        Picasso.with(this).load("https://api.service.example/beer" + entity.getData().getImage()).error(R.drawable.fwxq_img).into(headImg);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(lAdapter);
        recyclerView.setPullRefreshEnabled(false);

        recyclerView.setLoadMoreEnabled(false);

        // Section offsets are built from heights in the order the adapter reports them, so item2
        // depends on item1 and item3 on item2 having been set first. Example with mRecyclerFactor
        // 468: if type 1001 reports 300, item1 is 768. If type 1002 then reports 1500 and getWidth
        // gives 1080, item2 is 768 + 420 = 1188. Any other type reporting 600 makes item3 1788.
        // Heights of 0 are ignored.
        adapter.setListener(new DetailsAdapter.OnItemHeightListener() {
            @Override
            public void setOnItemHeightListener(int height, int type) {
                if (height != 0) {

                    if (type == 1001) {
                        item1 = (int) (height + mRecyclerFactor);

                    } else if (type == 1002) {
                        item2 = item1 + (height - DensityUtil.getWidth(DetailsActivity.this));
                    } else {
                        item3 = item2 + height;
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_zx, R.id.left, R.id.right, R.id.tv_subscribe, R.id.tv_zx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zx:
                // Both the icon and the text button dial the shop phone; before the data has
                // loaded, entity is null and the click is ignored.
                if (entity != null) callPhone(entity.getData().getBaseInfo().getPhone());
                break;
            case R.id.left:
                finish();
                break;
            case R.id.right:
                Intent search = new Intent(this, SearchPerServiceActivity.class);
                // Concatenating with an empty string turns a null coordinate into the text "null"
                // rather than a null extra.
                search.putExtra("latitude", ""+ latitude);
                search.putExtra("longitude",""+ longitude);
                startActivity(search);
                break;
            case R.id.tv_subscribe:
                Intent intent = new Intent(this, ServiceSubmiteOrderActivity.class);
                // The order screen receives the parsed data object, so it cannot open until the
                // detail request has succeeded.
                if (entity == null) break;
                intent.putExtra("data",entity.getData());
                startActivity(intent);
                break;
            case R.id.tv_zx:
                if (entity != null) callPhone(entity.getData().getBaseInfo().getPhone());
                break;
        }
    }

    /**
     * Dials directly with ACTION_CALL only when the permission is already held. Otherwise
     * checkReadPermission starts the permission request and this call ends, and
     * onRequestPermissionsResult calls callPhone again with the entity phone number.
     */
    public void callPhone(String phone) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            } catch (ActivityNotFoundException a) {
                // If no app handles ACTION_CALL, a short message is shown.
                Toast.makeText(this, "无法拨打电话", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true when the permission is already granted. Otherwise it asks for the permission
     * under requestCode and returns false at once, without waiting for the user's answer.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean result = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            //没有权限则申请权限
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            result = false;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // A refusal is reported only when the result arrays are non-empty and the first
            // permission was denied. Every other result, including an empty array, retries the
            // call through callPhone, which checks the permission again.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                callPhone(entity.getData().getBaseInfo().getPhone());
            }
        }
    }

}
