/*
 * Shows the details of one service review, identified by the "id" intent extra, and lets the user
 * delete it. initView reads the id and calls getData. getData fetches the review as JSON, checks
 * its status code with fastjson, then maps the body with Gson into ServiceComentBean to fill the
 * header, rating label, text and a three-column picture grid. delete posts the same id through
 * postRequestJsonDataByToken and closes the screen on code 200. Both requests toast the server
 * message on any other code, and a generic network-error string when the request fails.
 */
package com.example.asus.gbzhitong.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceComentBean;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.ServicePicAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.RatingBar;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * 我的评价详情
 * SubComentServiceActivity opens it with the "id" of the review just posted.
 */
public class CommentResultActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_commetn_type)
    TextView tvCommetnType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ServicePicAdapter picAdapter;
    /**
     * Review id from the launching intent. getData and delete both use it, so it has to be read
     * before either of them runs.
     */
    String id;
    List<String> datas;

    @Override
    protected void initView() {
        // Must come before getData, which builds its request URL from this field.
        id = getIntent().getStringExtra("id");
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myservice_comment;
    }

    @OnClick({R.id.iv_back, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                delete();
                break;
        }
    }

    private void getData() {
        GetNet getNet = new GetNet(this);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);

                Gson gson = new Gson();
                // Only the envelope is parsed here, to read the code. The full Gson mapping into
                // ServiceComentBean runs only when the code is 200; any other code shows
                // result.getMessage() instead.
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                if (result.getCode() == 200) {
                    ServiceComentBean dataList = gson.fromJson(data, ServiceComentBean.class);
                    // The head value is appended to the server base address to form the image URL.
                    // no_banner is shown while loading and if loading fails.
                    Picasso.with(CommentResultActivity.this)
                            .load("https://app.example/beer" + dataList.getData().getData().getHead())
                            .placeholder(R.drawable.no_banner)
                            .error(R.drawable.no_banner)
                            .into(imgHead);
                    tvName.setText(dataList.getData().getData().getName());
                    tvType.setText(dataList.getData().getData().getServiceType());

                    // A type of 2 shows the public-review label. Every other value, including 0,
                    // shows the anonymous label.
                    if (dataList.getData().getType() == 2) {
                        tvCommetnType.setText("公开评价");
                    } else {
                        tvCommetnType.setText("匿名评价");
                    }


                    // Stars 1 to 4 map to their own labels, so 3 gives "一般". Any other value, such
                    // as 0 or 5, falls through to "非常满意".
                    if (dataList.getData().getStar() == 1) {
                        tvStatus.setText("非常差");
                    } else if (dataList.getData().getStar() == 2) {
                        tvStatus.setText("差");
                    } else if (dataList.getData().getStar() == 3) {
                        tvStatus.setText("一般");
                    } else if (dataList.getData().getStar() == 4) {
                        tvStatus.setText("满意");
                    } else {
                        tvStatus.setText("非常满意");
                    }

                    tvContent.setText(dataList.getData().getContent());
                    // The adapter gets the bean's picture list as it is, laid out three per row.
                    // For example, 5 pictures fill two rows of 3 and 2. Disabling nested scrolling
                    // stops the grid from scrolling separately from its parent.
                    datas = dataList.getData().getPics();
                    picAdapter = new ServicePicAdapter(CommentResultActivity.this, datas);
                    recyclerView.setLayoutManager(new GridLayoutManager(CommentResultActivity.this, 3));
                    recyclerView.setAdapter(picAdapter);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                } else {
                    ToastUtils.showToast(CommentResultActivity.this, result.getMessage());
                }


            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(CommentResultActivity.this,
                        getString( R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        // The id is concatenated into the query string without encoding.
        getNet.getRequestJsonData("https://app.example/beer/zhoubianshop/api_nearby.php?rec=evaluateDetail&id=" + id);
    }


    /**
     * Posts the current review id as the "id" form field. On success this screen finishes without
     * setting a result for the caller.
     */
    private void delete() {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);

                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(data, HttpResult.class);
                if (result.getCode() == 200) {
                    finish();

                } else {
                    ToastUtils.showToast(CommentResultActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(CommentResultActivity.this,
                        getString( R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {

            }
        });
        getNet.postRequestJsonDataByToken("https://app.example/beer/zhoubianshop/api_nearby.php?rec=evaluateDelete", map);
    }
}
