/*
 * Shows a shop landing page: an auto-playing banner of two local drawable images above a
 * two-column grid of placeholder items. initView runs initData, then init, then initView2, in that
 * order because init hands imagePath to the banner and needs it filled. The banner draws each
 * slide through MyImageLoader, which hands the path to Glide. SpaceItemDecoration adds spacing
 * between grid cells and no left margin on the left column.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.ProjectLstAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购码头
 */
public class MallActivity extends BaseActivity implements OnBannerListener {

    //轮播图源
    private ArrayList<Integer> imagePath;
    /**
     * Set on the banner in init; the banner calls displayImage once per slide.
     */
    private MyImageLoader mMyImageLoader;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ProjectLstAdapter adapter;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void initView() {
        //轮播图加载路径
        initData();
        // init needs imagePath from initData, so this order must be kept.
        init();
        initView2();
    }


    private void initData() {
        imagePath = new ArrayList<>();
        imagePath.add(R.drawable.banner_bg);
        imagePath.add(R.drawable.banner_bg);

    }

    private void init() {
        mMyImageLoader = new MyImageLoader();
        mBanner.setImageLoader(mMyImageLoader);
        // Each slide stays for 3000 ms before auto-play moves on.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        // start is called last, after the loader, delay, auto-play and indicator settings are in
        // place.
        mBanner.setImages(imagePath)
                .setOnBannerListener(this)
                .start();
    }


    private class MyImageLoader extends ImageLoader {
        /**
         * path is an Integer drawable ID taken from imagePath, and Glide loads it as a resource.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //使用Glide图片加载框架
            Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }

    //==========RecyclerView=======================================
    private void initView2() {
        // Ten placeholder strings, "item 0" to "item 9", fill the grid.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }
        adapter = new ProjectLstAdapter(this, list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing value is resolved from a dimension resource into pixels.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.common_line_margin);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Gives each grid cell a left and a bottom offset of space pixels.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = space;

            outRect.bottom = space;

            // 左列不留左边距
            int itemPosition = parent.getChildLayoutPosition(view);
            // In a two-span grid where each item takes one span, even positions are in the left
            // column; for example, position 4 gets no left offset, while position 5 keeps space as
            // the gap between the columns.
            if (itemPosition % 2 == 0) {
                outRect.left = 0;
            }
        }
    }


}
