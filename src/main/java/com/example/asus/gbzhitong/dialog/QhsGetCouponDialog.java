/*
 * Bottom sheet that lists coupons in a RecyclerView. Tapping a row sends a claim request for that
 * coupon's id, and the close icon reports through ISure. createDialog stores the list, inflates
 * and binds get_qhs_coupon_dialog, sizes the window, and wires the GetCouponListAdapter and its
 * item listener. getChoseData then runs a GetNet request with the stored token and either shows
 * the outcome as a toast or opens LoginActivity. Call createDialog before show, because the bound
 * views are null until binding.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.qhs.adapter.GetCouponListAdapter;
import com.example.asus.gbzhitong.qhs.bean.ZgDetail;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class QhsGetCouponDialog extends Dialog {
    public Context context;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    String shopId;
    private GetCouponListAdapter adapter;
    List<ZgDetail.CouponListBean> list;
    String shop_id;
    private float total;


    public QhsGetCouponDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public QhsGetCouponDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * The window spans the full display width and half its height, so 1080×1920 gives 1080×960.
     * Gravity BOTTOM anchors it to the lower edge.
     */
    public QhsGetCouponDialog createDialog(ISure dialogSubmite, List<ZgDetail.CouponListBean> list) {
        this.list = list;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.get_qhs_coupon_dialog);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParamsMain = window.getAttributes();
        int width = window.getWindowManager().getDefaultDisplay()
                .getWidth();
        int height = window.getWindowManager().getDefaultDisplay()
                .getHeight();

        layoutParamsMain.width = width;
        layoutParamsMain.height = (int) (height * 0.5);
        window.setAttributes(layoutParamsMain);
        shopId = shop_id;
        adapter = new GetCouponListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter content changes.
        // Turning nested scrolling off stops it from passing scroll to a parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setData(this.list);

        adapter.setOnItemClickListener(new GetCouponListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, ZgDetail.CouponListBean value) {

                // Each tap claims immediately, and nothing here deduplicates, so tapping the same
                // row twice sends two requests.
                getChoseData(value.getId());

            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickCancel();
            }
        });

        return this;
    }

    public interface ISure {

        void clickSure();

        void clickCancel();
    }

    /**
     * Builds the claim address with the token appended as a query parameter, and also sends token
     * and coupon_id in the map; coupon 15, for example, becomes the string "15". Replies arrive
     * through the listener: parseData handles a reply body, parseErrorData handles a failed
     * request, and cache data is ignored.
     */
    private void getChoseData(int coupon_id) {
        String url = "https://app.example/beer/app/coupon.php?rec=claimCoupon";
        String token = HCFPreference.getInstance().getToken(context);
        String param = "&" + "token" + "=" + token;
        GetNet getNet = new GetNet(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", HCFPreference.getInstance().getToken(context));
        map.put("coupon_id", coupon_id + "");
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String s) {
                Log.i("成功", s);

                Gson gson = new Gson();
                // fastjson parses the body into HttpResult. Code 200 shows the server message, 401
                // opens LoginActivity from the dialog's context, and any other code logs and
                // toasts the message. The dialog stays open in every case.
                HttpResult result = JSON.parseObject(s, HttpResult.class);
                if (result.getCode() == 200) {
                    ToastUtils.showToast(context,result.getMessage());
                } else if (result.getCode()==401) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }else {
                    Log.i("Message", result.getMessage());
                    ToastUtils.showToast(context,result.getMessage());
                }

            }

            @Override
            public void parseCacheData(String s) {

            }

            @Override
            public void parseErrorData(String s) {
                // A failed request shows the app's generic network error string, not the body.
                ToastUtils.showToast(context,context.getString(R.string.net_error));
            }
        });
        getNet.getRequestJsonData(url + param, map);
    }
}
