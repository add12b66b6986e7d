/*
 * Shows one service's detail page inside a fragment. The id set through setmId is sent to the
 * detail endpoint, and the JSON reply fills the profile fields, the HTML service description, a
 * picture list, the first evaluation and a recommendation list. initView must have run before a
 * reply arrives, since it creates both adapters and the strings list that imgGetter appends image
 * URLs to while the description is parsed on a worker thread. requestData attaches a scroll
 * listener that broadcasts a page switch whenever the detail block is off screen, then starts the
 * request.
 */
package com.example.asus.gbzhitong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StrictMode;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.ServiceDetailActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceDetail;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.activity.PhotoActivity;
import com.example.asus.gbzhitong.home.adapter.GoodPicListAdapter;
import com.example.asus.gbzhitong.home.adapter.PerServiceRecommentListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.util.DetailTagHandler;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.example.asus.gbzhitong.view.RatingBar;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InforDetailFragment extends MyFragment {
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    Unbinder unbinder;
    @BindView(R.id.sameRecyclerView)
    RecyclerView sameRecyclerView;
    /**
     * Image URLs collected by imgGetter in the order its img tags are met; the picture list and
     * PhotoActivity both read this list.
     */
    private ArrayList<String> strings;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_workYears)
    TextView tvWorkYears;
    @BindView(R.id.tv_serviceInfo)
    TextView tvServiceInfo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.picRecyclerView)
    RecyclerView picRecyclerView;
    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.stars)
    RatingBar stars;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_addTime)
    TextView tvAddTime;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;
    /**
     * latitude and longitude are read once, when initView builds the recommendation adapter, so
     * any value must be set before that.
     */
    String longitude;
    String latitude;
    /**
     * Appended to the request URL in getData; if setmId was never called, the text "null" is sent
     * as the id.
     */
    String mId;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    PerServiceRecommentListAdapter adapter;
    GoodPicListAdapter picListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.detail_frament;
    }

    @Override
    protected void requestData() {

        // Runs on every scroll step; the direction and edge checks only log, and only the
        // visibility test below acts.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    Log.i(EventBus.TAG, "Scroll DOWN");
                }
                if (scrollY < oldScrollY) {

                    Log.i(EventBus.TAG, "Scroll UP");
                }

                if (scrollY == 0) {
                    Log.i(EventBus.TAG, "TOP SCROLL");
                }

                // The bottom is an exact match of content height minus viewport height, e.g. 3000
                // − 1200 = 1800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    Log.i(EventBus.TAG, "BOTTOM SCROLL");
                }


                Rect rect = new Rect();

                // getHitRect only seeds rect; getLocalVisibleRect overwrites it with llDetail's
                // own visible area and returns false once no part of llDetail is on screen.
                scrollView.getHitRect(rect);
                if (llDetail.getLocalVisibleRect(rect)) {
                    Log.e(EventBus.TAG, "onScrollChange:  商品详情可见");
                } else {
                    Log.e(EventBus.TAG, "onScrollChange:  商品详情不可见");

                    // Detail section scrolled out of view: ask the host to switch page
                    Intent intent = new Intent("com.example.android.qdkj.myreceiver");
                    intent.putExtra("gotopage", "2");

                    // Sent on every scroll event while the block stays hidden, not only the first,
                    // so a receiver gets repeated requests for page 2.
                    getActivity().sendBroadcast(intent);
                }
            }
        });

        // The reply comes back later through the listener set up in getData.
        getData(getmId());


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {

        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            list1.add("item " + i);
        }

        // latitude and longitude are passed as they are now; reassigning the fields later does not
        // reach this adapter.
        adapter = new PerServiceRecommentListAdapter(getContext(), latitude, longitude);
        sameRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sameRecyclerView.setAdapter(adapter);
        sameRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        sameRecyclerView.setNestedScrollingEnabled(false);


        List<String> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(i + "km");
        }

        adapter.setOnItemClickListener(new PerServiceRecommentListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, ServiceDetail.DataBean.RecommandBean item) {

                Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                // The id goes as a string extra under "id", the same form getData's request takes.
                intent.putExtra("id", item.getId() + "");
                startActivity(intent);
            }
        });

        // Created here so that it exists before any reply is parsed.
        strings = new ArrayList<>();


        // Installs the StrictMode policies for the thread running initView, before any description
        // image is fetched.
        struct();

        // Starts with no data; getData hands it strings once the description has been parsed.
        picListAdapter = new GoodPicListAdapter(getActivity(), null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        picRecyclerView.setLayoutManager(manager);
        picRecyclerView.setAdapter(picListAdapter);
        picRecyclerView.setHasFixedSize(true);

        picRecyclerView.setNestedScrollingEnabled(false);

        picListAdapter.setOnItemClickListener(new GoodPicListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, String item) {
                Intent intent = new Intent(getActivity(), PhotoActivity.class);
                // Every recorded URL goes with the tapped index, under "url" and "position".
                intent.putStringArrayListExtra("url", strings);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });


    }


    // Loads HTML images and records their URLs for the picture list
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            Log.i("RG", "source---?>>>" + source);

            try {

                url = new URL("https://server.example/" + source);
                // The URL is recorded before the download, so it stays in strings even when the
                // image can't be read.
                strings.add("https://server.example/" + source);
                Log.i("RG", "url---?>>>" + url);


                InputStream in = url.openStream();
                try {
                    drawable = Drawable.createFromStream(in, "");
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, a bad URL or a read error alike, yields null instead of throwing
                // into fromHtml.
                return null;
            }

            // Read through mContext: this runs off the main thread, and the fragment may have left
            // its activity by the time the image is in.
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;

            BitmapFactory.Options option = new BitmapFactory.Options();

            Log.i("RG", "url---?>>>" + url);
            // drawable can itself be null when createFromStream can't decode the bytes.
            return drawable;
        }
    };


    public static void struct() {

        // Replaces the whole thread policy with one that only logs. Network reads on this thread
        // are logged rather than stopped by the platform's default network penalty.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()

                .detectDiskReads()

                .detectDiskWrites()

                .detectNetwork()   // or .detectAll() for all detectable problems

                .penaltyLog()

                .build());


        // VM-wide: a leaked SQLite object is logged and then the process is killed.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()

                .detectLeakedSqlLiteObjects()

                .penaltyLog()

                .penaltyDeath()

                .build());

    }

    /**
     * Makes one GET request; a 200 reply is turned into view contents, any other code shows the
     * server's message, and transport errors show a generic one.
     */
    private void getData(String id) {


        final GetNet getNet = new GetNet(getActivity());
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();

                // The reply is parsed twice: fastjson reads only the status envelope, and Gson
                // maps the full body only when code is 200.
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                if (result.getCode() == 200) {
                    ServiceDetail serviceDetail2 = gson.fromJson(data, ServiceDetail.class);
                    // Sex codes map as 0 unknown and 1 male, and every other value, e.g. 2, shows
                    // female.
                    if (serviceDetail2.getData().getBaseInfo().getSex() == 0) {
                        tvSex.setText("性别：" + "未知");
                    } else if (serviceDetail2.getData().getBaseInfo().getSex() == 1) {
                        tvSex.setText("性别：" + "男");
                    } else {
                        tvSex.setText("性别：" + "女");
                    }
                    tvAge.setText("年龄：" + serviceDetail2.getData().getBaseInfo().getAge() + "岁");
                    tvPhone.setText("联系电话：" + serviceDetail2.getData().getBaseInfo().getPhone());
                    tvWorkYears.setText("工龄：" + serviceDetail2.getData().getBaseInfo().getWorkYears() + "年");
                    tvServiceInfo.setMovementMethod(ScrollingMovementMethod.getInstance());

                    // Replaces the method set just above; LinkMovementMethod extends
                    // ScrollingMovementMethod, so the text still scrolls and links become
                    // tappable.
                    tvServiceInfo.setMovementMethod(LinkMovementMethod.getInstance());

                    // This fromHtml overload and FROM_HTML_MODE_LEGACY exist only from API 24.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // imgGetter downloads each image, so the service info is parsed off the
                        // main thread; its text and the pictures that imgGetter put in strings are
                        // shown once it is done.
                        String serviceInfo = serviceDetail2.getData().getServiceInfo();
                        DetailTagHandler tagHandler = new DetailTagHandler(getActivity());
                        new Thread(() -> {
                            CharSequence text = Html.fromHtml(serviceInfo, Html.FROM_HTML_MODE_LEGACY, imgGetter, tagHandler);
                            // post queues the result on the view's thread, so the text and the
                            // picture list are set together only after every image has been
                            // fetched.
                            tvServiceInfo.post(() -> {
                                tvServiceInfo.setText(text);
                                picListAdapter.setData(strings);
                            });
                        }).start();
                    } else {
                        // Below API 24 the description isn't parsed here, so the picture list gets
                        // strings as it stands and tvServiceInfo keeps its layout text.
                        picListAdapter.setData(strings);
                    }


                    List<ServiceDetail.DataBean.EvaluateListBean> evaluateList = serviceDetail2.getData().getEvaluateList();
                    // Only the first evaluation is shown, while the count uses the whole list,
                    // e.g. five entries show 共5条评价. Without evaluations llComment keeps its layout
                    // visibility and tvContent is not set.
                    if (evaluateList != null && evaluateList.size() > 0) {
                        Picasso.with(getActivity()).
                                load("https://server.example/beer" + evaluateList.get(0).getHead()).
                                transform(new CircleTransform()).
                                error(R.drawable.fwxq_img).into(headImg);
                        tvName.setText(evaluateList.get(0).getName());
                        tvContent.setText(serviceDetail2.getData().getDescription());
                        tvAddress.setText(evaluateList.get(0).getCity() + "-" + evaluateList.get(0).getDist());
                        tvAddTime.setText(evaluateList.get(0).getAddTime());
                        tvCommentNum.setText("共" + evaluateList.size() + "条评价");
                        llComment.setVisibility(View.VISIBLE);
                    }

                    // Recommendations are filled whether or not any evaluation exists.
                    List<ServiceDetail.DataBean.RecommandBean> recommand = serviceDetail2.getData().getRecommand();
                    // A missing or empty list leaves the adapter's current data in place.
                    if (recommand != null && recommand.size() > 0) {
                        adapter.setData(recommand);
                    }


                } else {
                    ToastUtils.showToast(getActivity(), result.getMessage());
                }


            }


            @Override
            public void parseCacheData(String cache) {


            }

            @Override
            public void parseErrorData(String error) {
                // Unlike a non-200 reply in parseData, a failed request shows the app's own
                // network-error text.
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }
        });
        getNet.getRequestJsonData("https://server.example/beer/zhoubianshop/api_nearby.php?rec=detail&id=" + id);


    }


}
