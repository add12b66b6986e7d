/*
 * Shows the reviews of one service: the overall score, the total count, the good, neutral and poor
 * counts on three radio buttons, and a vertical list of reviews. The caller sets the id with
 * setmId; requestData then passes it to getData, which fetches the service detail and fills the
 * views when the reply carries code 200 and at least one review.
 */
package com.example.asus.gbzhitong.fragment;

import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceDetail;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.adapter.ServiceCommentAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.RatingBar;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ServiceCommentFragment extends MyFragment {
    Unbinder unbinder;
    ServiceCommentAdapter commentLstAdapter;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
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
    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    /**
     * Id of the service whose reviews are loaded; it must be set before requestData runs, because
     * it is appended to the request as the id parameter.
     */
    String mId;

    @Override
    protected int getLayout() {
        return R.layout.service_comment_fragment;
    }

    @Override
    protected void requestData() {
        getData(getmId());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        List list = new ArrayList();
        for (int i = 0; i < 18; i++) {
            list.add("item " + i);
        }
        commentLstAdapter = new ServiceCommentAdapter(getActivity());
        // Reviews are listed vertically; nested scrolling is off so the list scrolls with
        // scrollView instead of on its own.
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentRecyclerView.setAdapter(commentLstAdapter);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Parses each reply twice: first with fastjson into HttpResult to read the code, then with
     * Gson into ServiceDetail for the data.
     */
    private void getData(String id) {
        GetNet net = new GetNet(getActivity());
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                Gson gson = new Gson();
                HttpResult httpResult = JSON.parseObject(json, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    ServiceDetail bean = gson.fromJson(json, ServiceDetail.class);
                    List<ServiceDetail.DataBean.EvaluateListBean> shops = bean.getData().getEvaluateList();
                    // Score, counts and list are updated only when the list is non-empty; an empty
                    // list leaves the views as they were, and mainActivityBar1 is never relabelled
                    // here.
                    boolean res = (shops != null) && (shops.size() > 0);
                    if (res) {
                        // For example, a total of 12 shows as (12), and a score of 4.5 shows as
                        // 4.5 followed by the rating label.
                        tvTotalNum.setText("(" + bean.getData().getEvaluateInfo().getTotalNum() + ")");
                        tvPf.setText(bean.getData().getEvaluateInfo().getTotalScore() + "评分");
                        commentLstAdapter.setData(shops);
                        mainActivityBar2.setText("好评" + bean.getData().getEvaluateInfo().getGoodNum());
                        mainActivityBar3.setText("中评" + bean.getData().getEvaluateInfo().getNormalNum());
                        mainActivityBar4.setText("差评" + bean.getData().getEvaluateInfo().getPoorNum());
                    }
                } else {
                    // Any code other than 200 shows the server's message as a toast.
                    ToastUtils.showToast(ServiceCommentFragment.this.getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String json) {
                // A network failure shows the generic net_error string.
                ToastUtils.showToast(ServiceCommentFragment.this.getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.getRequestJsonData("https://api.service.example/beer/zhoubianshop/api_nearby.php?rec=detail&id=" + id);

    }

}
