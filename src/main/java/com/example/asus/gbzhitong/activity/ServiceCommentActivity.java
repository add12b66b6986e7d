/*
 * Shows a service's evaluation summary and a list of evaluations that can be switched between all,
 * good, moderate and poor. initView sets up the RecyclerView and adapter, then requests the
 * service detail using the "id" intent extra. A successful response fills the summary texts and
 * tab labels from the evaluation info, splits the evaluation list into three star-based lists, and
 * shows the good list first. The radio buttons then swap the adapter's data among these four
 * lists, all of which are null before the response.
 */
package com.example.asus.gbzhitong.activity;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceDetail;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.ServiceCommentAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.RatingBar;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ServiceCommentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.stars)
    RatingBar stars;
    @BindView(R.id.tv_pf)
    TextView tvPf;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.main_activity_bar1)
    RadioButton mainActivityBar1;
    @BindView(R.id.main_activity_bar2)
    RadioButton mainActivityBar2;
    @BindView(R.id.main_activity_bar3)
    RadioButton mainActivityBar3;
    @BindView(R.id.main_activity_bar4)
    RadioButton mainActivityBar4;
    @BindView(R.id.main_activity_bars)
    RadioGroup mainActivityBars;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;
    /**
     * One adapter is reused for every tab; only its data list is replaced.
     */
    ServiceCommentAdapter commentLstAdapter;
    /**
     * list holds every evaluation from the response, and the other three are star buckets built
     * from it. All four stay null until a response arrives with a non-empty list.
     */
    List<ServiceDetail.DataBean.EvaluateListBean> list,goodList,moderateList,badList;
    @Override
    protected void initView() {
        commentLstAdapter = new ServiceCommentAdapter(this);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.setAdapter(commentLstAdapter);
        // 列表控件自身尺寸不随 adapter 内容变化
        commentRecyclerView.setHasFixedSize(true);
        // Disables the list's own nested scrolling so the enclosing NestedScrollView scrolls it
        // together with the header.
        commentRecyclerView.setNestedScrollingEnabled(false);
        // The id is appended to the request URL as it is, so a missing extra becomes the text
        // null.
        String id = getIntent().getStringExtra("id");
        getData(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_comment;
    }

    @OnClick({R.id.tv_title, R.id.main_activity_bar1, R.id.main_activity_bar2, R.id.main_activity_bar3, R.id.main_activity_bar4})
    public void onViewClicked(View view) {
        // The first tab shows all evaluations, and the others show the buckets built in parseData.
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.main_activity_bar1:
                commentLstAdapter.setData(list);
                break;
            case R.id.main_activity_bar2:
                commentLstAdapter.setData(goodList);
                break;
            case R.id.main_activity_bar3:
                commentLstAdapter.setData(moderateList);
                break;
            case R.id.main_activity_bar4:
                commentLstAdapter.setData(badList);
                break;
            default:
                break;
        }
    }
    private void getData(String id) {
        GetNet net = new GetNet(this);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                // fastjson reads the status code and message. Gson maps the whole body into
                // ServiceDetail only when the code is 200.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    ServiceDetail ServiceDetail = gson.fromJson(data, ServiceDetail.class);
                    list = ServiceDetail.getData().getEvaluateList();
                    // An empty or missing list skips everything below, so the summary texts, tab
                    // counts and buckets stay unset.
                    if (list!= null && list.size() > 0){
                        // Counts come from the server's summary fields, not from the bucket sizes,
                        // so a tab label and its list length can differ.
                        tvTotalNum.setText(("(" + ServiceDetail.getData().getEvaluateInfo().getTotalNum()) + ")");
                        tvPf.setText(ServiceDetail.getData().getEvaluateInfo().getTotalScore() + "评分");
                        mainActivityBar2.setText("好评"+ServiceDetail.getData().getEvaluateInfo().getGoodNum());
                        mainActivityBar3.setText("中评"+ServiceDetail.getData().getEvaluateInfo().getNormalNum());
                        mainActivityBar4.setText("差评"+ServiceDetail.getData().getEvaluateInfo().getPoorNum());
                        goodList = new ArrayList<ServiceDetail.DataBean.EvaluateListBean>();
                        moderateList = new ArrayList<ServiceDetail.DataBean.EvaluateListBean>();
                        badList = new ArrayList<ServiceDetail.DataBean.EvaluateListBean>();
                        if (list != null && list.size()>0){
                            for (ServiceDetail.DataBean.EvaluateListBean evaluateListBean:list){
                                // Buckets by star: 5 is good, below 5 and above 2 is moderate, and
                                // everything else is poor. For stars 5, 4, 3 and 1 the lists
                                // become [5], [4, 3] and [1].
                                if (evaluateListBean.getStar() == 5){
                                    goodList.add(evaluateListBean);
                                }
                                else if ((evaluateListBean.getStar() < 5) && evaluateListBean.getStar() > 2){
                                    moderateList.add(evaluateListBean);
                                }else {
                                    badList.add(evaluateListBean);
                                }
                            }
                            // The good bucket is shown first after loading.
                            commentLstAdapter.setData(goodList);
                        }
                    }
                } else {
                    // A non-200 code shows the server message and leaves all lists null.
                    ToastUtils.showToast(ServiceCommentActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                // A failed request shows a generic network-error string and leaves the lists null.
                ToastUtils.showToast(ServiceCommentActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        net.getRequestJsonData("https://api.service.example/beer/zhoubianshop/api_nearby.php?rec=detail&id="+id);
    }
}
