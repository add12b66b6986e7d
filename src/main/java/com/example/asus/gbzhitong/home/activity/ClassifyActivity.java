/*
 * Lets the user browse shops by category. The left list holds shop categories from shopCategory,
 * and the right list holds the selected category's shops from cateShop, fetched page by page.
 * After the categories arrive, the first category's shops load automatically. Tapping a category
 * resets paging to page 1, and pulling up the footer advances page_index and requests the next
 * page for the category at pos. page_index and pos are the state shared by the category tap, the
 * load-more callback and the right-list request. Tapping a shop opens
 * SurroundingShopsDetailActivity with its id, and the search icon passes the caller's longitude,
 * latitude and num extras on to SearchGoodsActivity.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.SearchGoodsActivity;
import com.example.asus.gbzhitong.base.BaseActivity;
import com.example.asus.gbzhitong.bean.ClassifyBean;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ShopClassifyBean;
import com.example.asus.gbzhitong.home.adapter.ClassifyLeftRecyclerViewAdapter;
import com.example.asus.gbzhitong.home.adapter.ClassifyRightRecyclerViewAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyActivity extends BaseActivity{


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.leftRecyclerView)
    RecyclerView leftRecyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rightRecyclerView)
    RecyclerView rightRecyclerView;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;

    MyImageLoader mMyImageLoader;
    private ArrayList<String> imagePath;
    private ClassifyLeftRecyclerViewAdapter mLeftAdapter;
    private ClassifyRightRecyclerViewAdapter mRightAdapter;
    /**
     * These location values and num are only forwarded to the search screen; this screen's own
     * requests do not use them.
     */
    String latitude;//纬度
    String longitude;//经度
    String num;
    /**
     * Next page to request for the current category. It is reset to 1 on a category tap and
     * incremented before each load-more request.
     */
    int page_index=1;
    List<ClassifyBean.ListBean> list;
    List<ShopClassifyBean.ListBean> rightList;
    /**
     * Index into list of the selected category; load-more reads it to find which category id to
     * page.
     */
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        // Binding must come after setContentView, so the annotated views exist, and before
        // initView, which uses them.
        ButterKnife.bind(this);


        longitude=getIntent().getStringExtra("longitude");
        latitude=getIntent().getStringExtra("latitude");
        num=getIntent().getStringExtra("num");

        initView();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Auto-play restarts each time the screen comes back to the foreground.
        mBanner.startAutoPlay();
    }

    private void initView(){

        //左边列表
        mLeftAdapter=new ClassifyLeftRecyclerViewAdapter(this);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        leftRecyclerView.setAdapter(mLeftAdapter);
        leftRecyclerView.setNestedScrollingEnabled(false);
        // Highlights the first row before any data arrives, matching getLeftData loading the first
        // category's shops.
        mLeftAdapter.setSelect(0);
        mLeftAdapter.setOnItemClickListener(new ClassifyLeftRecyclerViewAdapter.OnItemClickListener(){
            @Override
            public void onClickValue(int pos, ClassifyBean.ListBean data){
                ClassifyActivity.this.pos=pos;
                mLeftAdapter.setSelect(pos);
                mLeftAdapter.notifyDataSetChanged();
                // The assignment inside the argument resets the field to 1 and also passes 1.
                // Load-more after a new category therefore continues from page 2.
                getRightData(page_index=1,data.getId());
            }
        });
        getLeftData();

        //右边的列表
        mRightAdapter=new ClassifyRightRecyclerViewAdapter(this);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rightRecyclerView.setAdapter(mRightAdapter);
        rightRecyclerView.setNestedScrollingEnabled(false);

        mRightAdapter.setOnItemClickListener(new ClassifyRightRecyclerViewAdapter.OnItemClickListener(){
            @Override
            public void onClickValue(int position, ShopClassifyBean.ListBean data){
                Intent intent=new Intent(ClassifyActivity.this,SurroundingShopsDetailActivity.class);
                intent.putExtra("id",""+data.getId());
                startActivity(intent);
            }
        });

        //加载更多
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Only pulling up the footer loads pages: loading does not start on its own at the bottom,
        // and pull-to-refresh is turned off below.
        refreshLayout.setEnableAutoLoadMore(false);//触底自动加载
        refreshLayout.setEnableScrollContentWhenLoaded(true);//加载更多时候滑动效果
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout refreshlayout){
                // The field is advanced before the request. Without a loaded category list there
                // is no category to page, and only the footer is closed.
                if(list!=null && pos<list.size()){
                    page_index++;
                    getRightData(page_index,list.get(pos).getId());
                }
                // Closes the footer at once, before the request returns, so the spinner does not
                // wait on the network call.
                refreshlayout.finishLoadMore();
            }
        });
    }



    /**
     * 初始化轮播图
     */

    private void initBanner(){
        mMyImageLoader=new MyImageLoader();
        mBanner.setImageLoader(mMyImageLoader);
        mBanner.setDelayTime(3000);//设置轮播时间
        mBanner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        imagePath=new ArrayList<>();

        mBanner.setImages(imagePath).start();
    }


    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view){
        switch(view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent=new Intent(this,SearchGoodsActivity.class);
                intent.putExtra("longitude",longitude);
                intent.putExtra("latitude",latitude);
                intent.putExtra("num",num);
                startActivity(intent);
                break;
        }
    }


    /**
     * Banner image loader: Glide loads whatever object the banner supplies for each slot and
     * scales it with centerInside.
     */
    private class MyImageLoader extends ImageLoader{

        @Override
        public void displayImage(Context context, Object object, ImageView imageView){
            Glide.with(context).load(object).apply(new RequestOptions().centerInside()).into(imageView);
        }
    }


    /**
     * 分类列表
     */
    public void getLeftData(){
        GetNet getNet=new GetNet(this);
        Map<String,String> map=new HashMap<>();
        getNet.setRequestListener(new GetNet.RequestListener(){
            @Override
            public void startLoading(){
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String response){
                Log.i("成功",response);
                Gson gson=new Gson();
                HttpResult httpResult=JSON.parseObject(response,HttpResult.class);
                // Only code 200 is parsed into ClassifyBean; any other code shows the server's
                // message instead.
                if(httpResult.getCode()==200){
                    ClassifyBean classifyBean=gson.fromJson(response,ClassifyBean.class);
                    list=classifyBean.getList();
                    if(list!=null && list.size()>0){

                        mLeftAdapter.setData(list);
                        // Loads page 1 of the first category directly and leaves the page_index
                        // and pos fields unchanged; they start at 1 and 0.
                        getRightData(1,list.get(0).getId());
                    }

                }else{
                    ToastUtils.showToast(ClassifyActivity.this,httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String resultDesc){
                ToastUtils.showToast(ClassifyActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData){
            }
        });
        String url="https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=shopCategory";
        // The empty map goes out as the parameter set; the category request carries no location or
        // token.
        getNet.getRequestJsonData(url,map);
    }

    /**
     * The page_index parameter shadows the field. The callback's page-1 check therefore uses the
     * value sent, so a late reply is still handled as the page it was requested for.
     */
    public void getRightData(int page_index,String id){
        GetNet getNet=new GetNet(this);
        Map<String,String> map=new HashMap<>();
        getNet.setRequestListener(new GetNet.RequestListener(){
            @Override
            public void startLoading(){
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String response){
                Log.i("成功",response);
                Gson gson=new Gson();
                HttpResult httpResult=JSON.parseObject(response,HttpResult.class);
                if(httpResult.getCode()==200){
                    ShopClassifyBean shopClassifyBean=gson.fromJson(response,ShopClassifyBean.class);
                    rightList=shopClassifyBean.getList();
                    Log.i("setData",""+(rightList!=null?rightList.size():0));
                    if(rightList!=null && rightList.size()>0){
                        // Page 1 replaces the adapter's data; later pages are passed to
                        // refreshData instead.
                        if(page_index==1){
                            mRightAdapter.setData(rightList);
                        }else{
                            mRightAdapter.refreshData(rightList);
                        }
                        llNodata.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }else{
                        // An empty first page means the category has no shops, so the no-data view
                        // takes the list's place. An empty later page keeps the list visible with
                        // what was already loaded.
                        if(page_index==1){
                            llNodata.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }else{
                            llNodata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }

                }else{
                    ToastUtils.showToast(ClassifyActivity.this,httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String resultDesc){
                ToastUtils.showToast(ClassifyActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData){
            }
        });
        // The category id and the page number are the only request inputs, and both go in the
        // query string.
        String url="https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=cateShop&id="+id+"&page="+page_index;
        // Uses the single-argument form, with no parameter map.
        getNet.getRequestJsonData(url);
    }


}
