/*
 * Full-screen image gallery. It reads a list of image URLs ("url") and a start index ("position")
 * from the intent. SamplePagerAdapter shows each URL in a zoomable PhotoView that Picasso fills. A
 * page listener keeps tvNumber at "current/total" as the user swipes.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.view.HackyViewPager;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {

    @BindView(R.id.iv_colse)
    ImageView ivColse;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    private ArrayList<String> data;
    int position;


    @Override
    protected void initView() {

        data = getIntent().getStringArrayListExtra("url");
        position = getIntent().getIntExtra("position", 0);
        tvNumber.setText(position + 1 + "/" + data.size());
        // Looks up the same view id as the bound viewPager field. The adapter and listener are
        // attached to this reference.
        ViewPager mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(new SamplePagerAdapter(getActivity(), data));
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvNumber.setText(position + 1 + "/" + data.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @OnClick(R.id.iv_colse)
    public void onViewClicked() {
        finish();
    }

    /**
     * Each page's PhotoView is also its key object. That is why isViewFromObject compares by
     * identity and destroyItem can remove the object directly.
     */
    static class SamplePagerAdapter extends PagerAdapter {

        private List<String> mData;
        Context mContext;

        public SamplePagerAdapter(Context context, List<String> mData) {
            this.mData = mData;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is made for each page the pager asks for. Picasso loads the URL into
            // it asynchronously, so the view is added before the image arrives.
            PhotoView photoView = new PhotoView(container.getContext());
            Picasso.with(mContext).load(mData.get(position)).into(photoView);
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            return photoView;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}
