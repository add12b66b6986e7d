/*
 * Binds the four row kinds of a service detail page, all filled from the one ServiceDetail given
 * at construction, while the bean list only decides each row's kind. getItemViewType maps a bean's
 * type to a view-type code and, as a side effect, picks the layout that getLayoutId returns, so
 * the layout follows the latest type lookup. onBindItemHolder dispatches on that code: setData1,
 * setData3 and setData4 fill the header, evaluation summary and comment rows, and the service-info
 * row renders HTML whose images imgGetter downloads and collects into strings for a picture list.
 * Each row also registers a layout listener through getMeasureHeight that reports its height to an
 * OnItemHeightListener, with the two evaluation rows summed.
 */
package com.example.asus.gbzhitong.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StrictMode;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.asus.gbzhitong.App;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.DetailsActivity;
import com.example.asus.gbzhitong.activity.ServiceCommentActivity;
import com.example.asus.gbzhitong.bean.DetailsBean;
import com.example.asus.gbzhitong.bean.ServiceDetail;
import com.example.asus.gbzhitong.home.activity.PhotoActivity;
import com.example.asus.gbzhitong.home.adapter.GoodPicListAdapter;
import com.example.asus.gbzhitong.home.adapter.PerServiceRecommentListAdapter;
import com.example.asus.gbzhitong.home.adapter.ServiceCommentAdapter;
import com.example.asus.gbzhitong.home.adapter.ServicePicAdapter;
import com.example.asus.gbzhitong.home.adapter.ServiceTagAdapter;
import com.example.asus.gbzhitong.view.RatingBar;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Each DetailsBean in mDataList only supplies a type from 1 to 4; the content of every row comes
 * from entity.
 */
public class DetailsAdapter extends ListBaseAdapter<DetailsBean> {
    /**
     * The single detail record shared by all rows; the list items carry no row data of their own.
     */
    private ServiceDetail entity;
    /**
     * Set by getItemViewType and read by getLayoutId, so it holds the layout of whichever position
     * was looked up last.
     */
    private int layoutID;
    Context context;
    private  OnItemHeightListener listener;
    /**
     * Holds the first of the 1003/1004 heights until the second arrives; zero means nothing is
     * pending.
     */
    private int height = 0;
    private OnMoreClickListener mOnMoreClickListener;

    String latitude;
    String longitude;
    /**
     * URLs of the images in the service info, filled by imgGetter while the HTML is parsed and
     * handed to the picture list and PhotoActivity.
     */
    private ArrayList<String> strings;


    public void setmOnMoreClickListener(OnMoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
    }

    /**
     * latitude and longitude are only passed on to the recommendation list adapter; the header
     * distance reads its coordinates from HCFPreference instead.
     */
    public DetailsAdapter(Context con, ServiceDetail entity,String latitude,String longitude) {
        super(con);
        context = con;
        this.entity = entity;
        this.latitude=latitude;
        this.longitude=longitude;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 to 4 map to codes 1001 to 1004 and layouts item_details1 to item_details4; for
        // example, type 3 returns 1003 and selects item_details3. Any other type falls through to
        // the base class and leaves layoutID at its previous value.
        int type = mDataList.get(position).getType();
        switch (type) {
            case 1:
                layoutID = R.layout.item_details1;
                return 1001;
            case 2:
                layoutID = R.layout.item_details2;
                return 1002;
            case 3:
                layoutID = R.layout.item_details3;
                return 1003;
            case 4:
                layoutID = R.layout.item_details4;
                return 1004;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getLayoutId() {
        // Correct only when called right after getItemViewType for the same position, since it
        // returns the side effect of that call.
        return layoutID;
    }


    /**
     * Called once per img tag: it prefixes the tag's source with the image host, records that URL
     * in strings before downloading, then reads the image synchronously on the calling thread.
     * Because the URL is recorded first, an image that fails to download still shows up in the
     * picture list; the getter itself then returns null.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Log.i("RG", "source---?>>>" + source);
            URL url = null;
            Drawable drawable = null;
            try {
                url = new URL("https://images.example/" + source);// 利用这串地址创建网络资源对象
                strings.add("https://images.example/" + source);
                Log.i("RG", "url---?>>>" + url);
                try (InputStream in = url.openStream()) {
                    drawable = Drawable.createFromStream(in, "");// 通过得到网络资源对象直接创建流对象，其中""填的是这个流对象的名字
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();

            Log.i("RG", "url---?>>>" + url);
            return drawable;
        }
    };


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // getItemViewType is called again here, which also resets layoutID to this position's
        // layout.
        switch (getItemViewType(position)) {
            case 1001:
                setData1(holder, 1001, entity);
                break;
            case 1002:
                // A fresh list per bind, so pictures from an earlier bind of this row are not
                // carried over.
                strings = new ArrayList<>();

                // Replaces the main thread's policy with one that only logs.
                struct();


                RecyclerView picRecyclerView = (RecyclerView) holder.getView(R.id.picRecyclerView);


                TextView tv_welfare = (TextView) holder.getView(R.id.tv_serviceInfo);
                tv_welfare.setMovementMethod(ScrollingMovementMethod.getInstance());
                // 这两行代码是为了能让TextView支持json中HTML内容的超链接和"电话号码,邮箱,网址等格式"的连接
                 tv_welfare.setMovementMethod(LinkMovementMethod.getInstance());

                // Html.FROM_HTML_MODE_LEGACY needs API 24, so on older devices this block is
                // skipped and the service info text is not set here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String da = entity.getData().getServiceInfo();
                    // imgGetter downloads each image, so the service info is parsed off the main
                    // thread; its text and the pictures put in strings are shown once it is done.
                    new Thread(() -> {
                        CharSequence text = Html.fromHtml(da,Html.FROM_HTML_MODE_LEGACY,imgGetter,new DetailTagHandler(context));
                        // post runs the update on the UI thread, the only thread allowed to touch
                        // the TextView and the RecyclerView adapter.
                        tv_welfare.post(() -> {
                            tv_welfare.setText(text);
                            ((GoodPicListAdapter) picRecyclerView.getAdapter()).setData(strings);
                        });
                    }).start();
                }
                 // Created with no list; the pictures arrive through setData.
                 GoodPicListAdapter adapter = new GoodPicListAdapter(context, null);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                picRecyclerView.setLayoutManager(manager);
                picRecyclerView.setAdapter(adapter);
                picRecyclerView.setHasFixedSize(true);
                picRecyclerView.setNestedScrollingEnabled(false);


                // Empty here; from API 24 the parse above hands the pictures over once it is done.
                adapter.setData(strings);

                adapter.setOnItemClickListener(new GoodPicListAdapter.OnItemClickListener() {
                    @Override
                    public void onClickValue(int position, String url) {

                        Intent intent = new Intent(context, PhotoActivity.class);
                        // The viewer gets the whole URL list plus the tapped index, so it can open
                        // at that picture and page through the rest.
                        intent.putStringArrayListExtra("url", strings);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });

                TextView tvMore = (TextView) holder.getView(R.id.tv_more);
               // Tapping the more label reveals the picture list and hides the label itself, so it
               // works once per bind.
               tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picRecyclerView.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                    }
                });


                LinearLayout item = (LinearLayout) holder.getView(R.id.item);
                // Type 1002 is passed as its own code, so its height is reported alone.
                getMeasureHeight(item, 1002);

                break;
            case 1003:
                setData3(holder, 1003, entity);
                break;
            case 1004:
                setData4(holder, 1004, entity);
                break;
        }

    }

    /**
     * 先获取头部信息
     */
    private void setData1(SuperViewHolder holder, int position, ServiceDetail entity) {
        // The position parameter actually carries the view-type code 1001, which getMeasureHeight
        // uses as the row type.
        LinearLayout item = (LinearLayout) holder.getView(R.id.item);
        getMeasureHeight(item, position);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        RatingBar stars = (RatingBar) holder.getView(R.id.stars);
        TextView tv_pf = (TextView) holder.getView(R.id.tv_pf);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        TextView tv_distance = (TextView) holder.getView(R.id.tv_distance);

        TextView tv_sell = (TextView) holder.getView(R.id.tv_sell);
        TextView tv_info = (TextView) holder.getView(R.id.tv_info);
        TextView tv_age = (TextView) holder.getView(R.id.tv_age);
        TextView tv_sex = (TextView) holder.getView(R.id.tv_sex);
        TextView tv_phone = (TextView) holder.getView(R.id.tv_phone);
        TextView tv_workYears = (TextView) holder.getView(R.id.tv_workYears);

        ImageView iv_more = (ImageView) holder.getView(R.id.iv_more);

        tv_name.setText(entity.getData().getBaseInfo().getName());
        tv_type.setText(entity.getData().getBaseInfo().getServiceType());
        tv_info.setText(entity.getData().getDescription());
        tv_price.setText("" + entity.getData().getBaseInfo().getPrice());
        tv_sell.setText("已售" + entity.getData().getSold() + "单");

        // The star value goes through Double.valueOf, so a star of 4 is shown as "4.0评分".
        tv_pf.setText(Double.valueOf(entity.getData().getBaseInfo().getStar()) + "评分");
        // Sex code 0 shows unknown, 1 shows male, and any other value shows female.
        if (entity.getData().getBaseInfo().getSex() == 0) {
            tv_sex.setText("性别：未知");
        } else if (entity.getData().getBaseInfo().getSex() == 1) {
            tv_sex.setText("性别：男");
        } else {
            tv_sex.setText("性别：女");
        }
        tv_age.setText("年龄：" + entity.getData().getBaseInfo().getAge()+"岁");
        tv_phone.setText("联系电话：" + entity.getData().getBaseInfo().getPhone());

        tv_workYears.setText("工龄：" + entity.getData().getBaseInfo().getWorkYears()+"年");


        CalulateTwoLanLon calulateTwoLanLon = new CalulateTwoLanLon();
        // The service's own lat and lng are measured against the user's position stored in
        // HCFPreference, not against the latitude and longitude fields.
        double d2 = calulateTwoLanLon.getDistance(Double.valueOf(entity.getData().getLat()), Double.valueOf(entity.getData().getLng()), (double) Double.valueOf(HCFPreference.getInstance().getLatitude(context)), (double) Double.valueOf(HCFPreference.getInstance().getLongtiude(context)));
        // Below 1000 the raw double is shown with "m", for example 850 becomes "850.0m"; otherwise
        // it is divided by 1000 through MathUtil.div with 2 as its last argument and shown with
        // "km".
        if (d2 < 1000) {
            tv_distance.setText(d2 + "m");
        } else {
            tv_distance.setText(MathUtil.div(d2, 1000, 2) + "km");
        }

        // Tags are laid out in a single horizontal line, with the full list available through
        // iv_more.
        RecyclerView tagRecyclerView = (RecyclerView) holder.getView(R.id.tagRecyclerView);
        ServiceTagAdapter serviceTagAdapter = new ServiceTagAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(manager);
        tagRecyclerView.setAdapter(serviceTagAdapter);
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setNestedScrollingEnabled(false);
        serviceTagAdapter.setData(entity.getData().getTag());
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap hands the complete tag list to the registered listener and does nothing
                // if none is set.
                if (mOnMoreClickListener != null)
                    mOnMoreClickListener.onClickValue(entity.getData().getTag());
            }
        });

    }

    /**
     * 设置评价概要及第一条评价
     */
    private void setData3(SuperViewHolder holder, int position, ServiceDetail entity) {
        LinearLayout item = (LinearLayout) holder.getView(R.id.item);
        getMeasureHeight(item, position);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        TextView tv_total_num = (TextView) holder.getView(R.id.tv_total_num);
        RatingBar stars = (RatingBar) holder.getView(R.id.stars);
        // The total-count label doubles as the entry to the full comment list, opened with the
        // service id as a string.
        tv_total_num.setText("共" + entity.getData().getEvaluateInfo().getTotalNum() + "条评价");
        tv_total_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ServiceCommentActivity.class);
                intent.putExtra("id", entity.getData().getId() + "");
                context.startActivity(intent);
            }
        });

        ImageView iv_head = (ImageView) holder.getView(R.id.iv_head);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_add = (TextView) holder.getView(R.id.tv_add);
        TextView tv_desc = (TextView) holder.getView(R.id.tv_desc);
        TextView tv_address = (TextView) holder.getView(R.id.tv_address);

        List<ServiceDetail.DataBean.EvaluateListBean> list = entity.getData().getEvaluateList();
        // Only the first evaluation is shown; with a null or empty list the name, text, avatar and
        // picture views are left as they were.
        if (list != null && list.size() > 0) {
            tv_name.setText(list.get(0).getName());
            tv_add.setText(list.get(0).getAddTime());
            tv_desc.setText(list.get(0).getEvaluate());
            tv_address.setText(list.get(0).getCity()+list.get(0).getDist());
            // The avatar path is appended to the image host, shaped by CircleTransform, and
            // replaced by fwxq_img if loading fails.
            Picasso.with(context).load("https://images.example/beer" + list.get(0).getHead())
                    .transform(new CircleTransform()).error(R.drawable.fwxq_img).into(iv_head);
            List<String> picList = list.get(0).getPics();
            ServicePicAdapter adapter = new ServicePicAdapter(context, picList);
            // Pictures of the first evaluation are laid out four per row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }


    /**
     * 设置评论相关信息
     */
    private void setData4(SuperViewHolder holder, int position, ServiceDetail entity) {
        LinearLayout item = (LinearLayout) holder.getView(R.id.item);
        getMeasureHeight(item, position);

        RecyclerView commentRecyclerView = (RecyclerView) holder.getView(R.id.commentRecyclerView);
        ServiceCommentAdapter adapter = new ServiceCommentAdapter(context);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        commentRecyclerView.setAdapter(adapter);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setNestedScrollingEnabled(false);
        // The comment list gets every evaluation, while setData3 only shows the first one.
        adapter.setData(entity.getData().getEvaluateList());

        /**
         * 相同服务推荐
         */
        RecyclerView sameRecyclerView = (RecyclerView) holder.getView(R.id.sameRecyclerView);
        PerServiceRecommentListAdapter adapter1 = new PerServiceRecommentListAdapter(context,latitude,longitude);
        sameRecyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        sameRecyclerView.setAdapter(adapter1);
        sameRecyclerView.setHasFixedSize(true);
        sameRecyclerView.setNestedScrollingEnabled(false);

        List<ServiceDetail.DataBean.RecommandBean> recommandBean = entity.getData().getRecommand();
        boolean isNotEmpty = null!=recommandBean && recommandBean.size()>0;
        // An empty or null recommendation list is never passed to the adapter, which then keeps
        // its initial contents.
        if (isNotEmpty) {
            adapter1.setData(recommandBean);
        }

        adapter1.setOnItemClickListener(new PerServiceRecommentListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, ServiceDetail.DataBean.RecommandBean data) {
                // Tapping a recommendation opens another detail page for that service, passing its
                // id as a string.
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("id", data.getId()+"");
                context.startActivity(intent);
            }
        });

    }

    /**
     * Registers, once per row view, a layout listener that runs on every layout pass of the view.
     * Types 1001 and 1002 report their own height. Types 1003 and 1004 share the height field: the
     * first callback only stores a value, and the next one adds to it, reports the sum and clears
     * it. For example, if 1003 lays out at 400, nothing is reported; if 1004 then lays out at 600,
     * 1000 is reported with type 1004.
     */
    public void getMeasureHeight(View view, int type) {
        // A rebound row view keeps the listener it got on its first bind.
        if (view.getTag(R.id.item) != null) return;
        view.setTag(R.id.item, type);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (listener != null) {
                    if (type != 1003 && type != 1004) {
                        listener.setOnItemHeightListener(view.getHeight(), type);
                    } else {
                        // A row that lays out at height 0 keeps height at 0, so it counts as
                        // nothing stored and the next 1003/1004 callback starts a new pair.
                        if (height != 0) {
                            listener.setOnItemHeightListener(height + view.getHeight(), type);
                            height = 0;
                        } else {
                            height = view.getHeight();
                        }

                    }
                }
            }
        });
    }

    /**
     * Until a listener is set, the layout callbacks registered by getMeasureHeight report nothing.
     */
    public void setListener(OnItemHeightListener listener) {
        this.listener = listener;
    }

    /**
     * Receives a row height in pixels, as returned by View.getHeight, together with the row's type
     * code.
     */
    public interface OnItemHeightListener {
        void setOnItemHeightListener(int height, int type);

    }




    /**
     * Sets the current thread's policy to log disk reads, disk writes and network use, and sets
     * the process-wide VM policy to log leaked SQLite objects and then end the process.
     */
    public static void struct() {
        //penaltyDeath如果违规直接crash
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }


    /**
     * Receives the service's complete tag list when the header's more icon is tapped.
     */
    public interface OnMoreClickListener {

        void onClickValue(List<ServiceDetail.DataBean.TagBean> value);

    }

}
