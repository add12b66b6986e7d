/*
 * Shows one service's details, fetched by the id in the launching intent, along with a list of
 * similar services, a tag strip, a details/comments pager and the distance from the user to the
 * service. initView reads the id and user coordinates, wires the two lists, starts the request,
 * builds the tabs, attaches the collapse listener and registers the broadcast receiver. When the
 * response has code 200, it fills the header views, stores the parsed detail for the subscribe
 * button and builds the tag popup that the more button opens. The receiver and the collapse
 * listener both switch pager tabs by index.
 */
package com.example.asus.gbzhitong.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.base.CommPagerAdapter;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceBean;
import com.example.asus.gbzhitong.bean.ServiceDetail;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.fragment.InforDetailFragment;
import com.example.asus.gbzhitong.fragment.ServiceCommentFragment;
import com.example.asus.gbzhitong.home.adapter.PerServiceListAdapter;
import com.example.asus.gbzhitong.home.adapter.ServiceTagAdapter;
import com.example.asus.gbzhitong.home.adapter.ServiceTagListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.CalulateTwoLanLon;
import com.example.asus.gbzhitong.util.MathUtil;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.RatingBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailActivity extends BaseActivity {

    @BindView(R.id.sameRecyclerView)
    RecyclerView sameRecyclerView;
    @BindView(R.id.tagRecyclerView)
    RecyclerView tagRecyclerView;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_zx)
    ImageView ivZx;
    @BindView(R.id.tv_zx)
    TextView tvZx;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.stars)
    RatingBar stars;
    @BindView(R.id.tv_pf)
    TextView tvPf;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Created and registered in initReceiver and unregistered in onDestroy, so it lives exactly as
     * long as the activity's view setup.
     */
    MyBcReceiver mReceiver;
    private int mRequestCode = -1;
    private CommPagerAdapter pagerAdapter;
    /**
     * Index 0 holds the details fragment and index 1 the comments fragment. The receiver's
     * gotopage mapping and the collapse listener's reset both rely on this order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    InforDetailFragment mFragment1;
    ServiceCommentFragment mFragment2;

    private PopupWindow popupWindow;

    String id;
    /**
     * Assigned only when a response with code 200 is parsed. It stays null before that or after an
     * error.
     */
    ServiceDetail entity;
    /**
     * The same list object feeds both the horizontal tag strip and the popup's vertical list.
     */
    List<ServiceDetail.DataBean.TagBean>tagList;

    /**
     * User position as strings. They are passed to the similar-services adapter and parsed with
     * Double.valueOf when the distance is computed.
     */
    String latitude;
    String longitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected void initView() {
        id=getIntent().getStringExtra("id");
        latitude=getIntent().getStringExtra("latitude");
        longitude=getIntent().getStringExtra("longitude");
        // Each coordinate falls back to the value stored in preferences independently, so an
        // intent may supply only one of them.
        if (latitude == null) latitude = HCFPreference.getInstance().getLatitude(this);
        if (longitude == null) longitude = HCFPreference.getInstance().getLongtiude(this);
        List<String> columnModes = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            columnModes.add("item " + i);
        }

        // The adapter receives the user's coordinates. Clicking any row opens the order screen
        // with no extras, whatever bean was clicked.
        adapter = new PerServiceListAdapter(this,latitude,longitude);
        sameRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sameRecyclerView.setAdapter(adapter);
        sameRecyclerView.setHasFixedSize(true);
        sameRecyclerView.setNestedScrollingEnabled(false);



        List<String> areaModels = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            areaModels.add(i + "km");
        }
        adapter.setOnItemClickListener(new PerServiceListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, ServiceBean.ListBean bean) {
                startActivity(new Intent(ServiceDetailActivity.this,ServiceSubmiteOrderActivity.class));
            }
        });



        // Created empty here and filled with tags only once the detail response arrives.
        serviceTagAdapter=new ServiceTagAdapter(this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(manager);
        tagRecyclerView.setAdapter(serviceTagAdapter);
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setNestedScrollingEnabled(false);

        // getData only starts the request; the tabs, collapse listener and receiver are set up
        // right away with the id and do not wait for the response.
        getData(id);
        setTabLayout();
        setAppbarLayoutPercent();
        initReceiver();
    }

    PerServiceListAdapter adapter;
    ServiceTagAdapter serviceTagAdapter;
    /**
     * iv_share, iv_menu, iv_zx, iv_search and tv_sell are bound here but fall into default and do
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_back2, R.id.tv_subscribe, R.id.iv_more, R.id.iv_share, R.id.iv_menu, R.id.iv_zx, R.id.iv_search, R.id.tv_sell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_more:
                openPopWindow();
                break;
            case R.id.tv_subscribe:
               Intent intent=new Intent(this,ServiceSubmiteOrderActivity.class);
               // entity is assigned only by a response with code 200, so nothing opens until the
               // detail has loaded.
               if (entity == null) break;
               intent.putExtra("data",entity.getData());
               startActivity(intent);
                break;
            default:
                break;
        }
    }

    private View contentView;

    /**
     * Called after each successful response, so every call replaces popupWindow and contentView
     * with a new popup built from the current tagList.
     */
    private void showPopwindow() {

        // 加载popupWindow的布局文件
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout2, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popupWindow可点击
        popupWindow.setFocusable(true);
        // Together with setOutsideTouchable, a background drawable lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置外部可以触摸
        popupWindow.setOutsideTouchable(true);
        //设置可以触摸弹出框
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        ImageView iv_close=contentView.findViewById(R.id.iv_close);
        RecyclerView recyclerView=contentView.findViewById(R.id.recyclerView);

        ServiceTagListAdapter adapter=new ServiceTagListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Uses the tagList assigned just before this method is called in parseData.
        adapter.setData(tagList);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            popupWindow.dismiss();
            }
        });
    }

    /**
     * 打开popupWindow
     */
    public void openPopWindow() {
        // Only valid after showPopwindow has run, which happens only after a response with code
        // 200. Until then popupWindow and contentView are still null and nothing is shown.
        if (popupWindow == null) return;
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0,0);// 显示在窗口底部
    }
    /**
     * Builds the two fixed tabs and hands both fragments the service id.
     */
    private void setTabLayout() {
        String[] mTitles = {"详情", "评价"};
        // Clearing first keeps the list at exactly two fragments if this method runs again.
        mFragments.clear();

        mFragment1 = new InforDetailFragment();
        mFragment2 = new ServiceCommentFragment();

        mFragments.add(mFragment1);
        mFragments.add(mFragment2);

        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);

        // The id is passed after the adapter is attached. The fragments only receive it through
        // this setter.
        mFragment1.setmId(id);
        mFragment2.setmId(id);
    }

    private void setAppbarLayoutPercent() {
        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses. For
        // example, with a scroll range of 600 and an offset of -400, the ratio is 0.667, which
        // shows the title bar. A range of 0 gives 0/0 = NaN, and the comparison is false, so the
        // else branch runs.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            float verticalOffset1 = Math.abs(verticalOffset * 1.0f);
            float totalScrollRange = appBarLayout.getTotalScrollRange();

            // 折叠超过一半时显示标题栏
            if (verticalOffset1 / totalScrollRange > 0.5) {
                llTitle.setVisibility(View.VISIBLE);

            } else {
                llTitle.setVisibility(View.GONE);
                // This runs on every offset change while the bar is at most half collapsed.
                // Expanding the header therefore returns the pager to the details tab, even from
                // the comments tab.
                mViewPager.setCurrentItem(0);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initReceiver.
        unregisterReceiver(mReceiver);
    }
    private void initReceiver() {
        mReceiver = new MyBcReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this exact action string reach the receiver, and onReceive checks
        // the same string again.
        intentFilter.addAction("com.example.android.qdkj.myreceiver");
        registerReceiver(mReceiver, intentFilter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Requests the detail for the given id through GetNet. The listener callbacks fill the screen,
     * or show a toast on error.
     */
    private void getData(String id) {
        GetNet gn = new GetNet(this);
        gn.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功",data);
                Gson gson=new Gson();
                // The status code is read first with fastjson through the generic HttpResult. Only
                // on 200 is the full body parsed again with Gson into ServiceDetail.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode()==200)
                {
                    entity=gson.fromJson(data, ServiceDetail.class);

                    Picasso.with(ServiceDetailActivity.this)
                            .load("https://service.example/beer"+entity.getData().getImage()).error(R.drawable.fwxq_img)
                            .into(ivBg);

                    tvName.setText(entity.getData().getBaseInfo().getName());
                    tvType.setText(entity.getData().getBaseInfo().getServiceType());
                    tvInfo.setText(entity.getData().getDescription());
                    tvPrice.setText(entity.getData().getBaseInfo().getPrice()+"");
                    tvSell.setText("已售"+entity.getData().getSold()+"单");
                    tvPf.setText(Double.valueOf(entity.getData().getBaseInfo().getStar())+"评分");



                    // Shared by the popup and the tag strip, so both show the same tags.
                    tagList=entity.getData().getTag();


                    // The popup must be built before openPopWindow can show anything, because the
                    // more button checks popupWindow for null.
                    showPopwindow();
                    serviceTagAdapter.setData(tagList);
                    CalulateTwoLanLon calulateTwoLanLon=new CalulateTwoLanLon();

                    double lllat= Double.valueOf(entity.getData().getLat());
                    double lllng= Double.valueOf(entity.getData().getLng());
                    // The service's coordinates come from the response and the user's from the
                    // fields. The result is shown in metres below 1000 and converted to kilometres
                    // otherwise.
                    double dis=CalulateTwoLanLon.getDistance(lllat,lllng,Double.valueOf(latitude),Double.valueOf(longitude));

                    // A distance of 850 concatenates as the double "850.0m". A distance of 2345
                    // goes to MathUtil.div(2345, 1000, 2) and is shown with a "km" suffix.
                    if (dis<1000)
                    {
                        tvDistance.setText(dis+"m");
                    }else
                    {
                      double dd=  MathUtil.div(dis,1000,2);
                        tvDistance.setText(dd+"km");
                    }
                }else
                    {
                        ToastUtils.showToast(ServiceDetailActivity.this,httpResult.getMessage());
                    }
            }

            @Override
            public void parseErrorData(String error) {
                // Network failures show a generic string resource rather than any server message.
                ToastUtils.showToast(ServiceDetailActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        // The service id is appended to the query string as given, without encoding.
        gn.getRequestJsonData("https://service.example/beer/zhoubianshop/api_nearby.php?rec=detail&id="+id);
    }

    String gotopage = "1";
    /**
     * Lets other components switch this screen's tab by broadcasting the action with a gotopage
     * extra.
     */
    public class MyBcReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // intent的getAction可以获取发送的信息
            if("com.example.android.qdkj.myreceiver".equals(intent.getAction())){

                // A missing or non-numeric extra drops the broadcast. 1 selects the details tab
                // and 2 the comments tab. Any other number is ignored.
                int t;
                try {
                    t=Integer.parseInt(intent.getStringExtra("gotopage"));
                } catch (NumberFormatException e) {
                    return;
                }
                // The number is mapped to a pager index, so 1 becomes 0 and 2 becomes 1. Other
                // values match no case.
                switch (t){
                    case 1:
                        mViewPager.setCurrentItem(0);
                        break;
                    case 2:
                        mViewPager.setCurrentItem(1);
                        break;
                }
            }
        }
    }
}
