/*
 * Shows a bottom-anchored detail card for one service and fills it asynchronously from a network
 * response. createDialog inflates the layout, binds the views, wires the detail label to
 * ISure.clickSure and starts getData. The GetNet callback later writes the avatar, name, type and
 * price into the bound views, so the dialog can appear before its contents arrive. A non-200 code
 * or a network error shows a toast instead.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ServiceDetail;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.CircleTransform;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.example.asus.gbzhitong.view.CircleImageView;
import com.example.asus.gbzhitong.view.RatingBar;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

public class ServiceDetailDialog extends Dialog {

    public Context context;

    /**
     * Uses the MyDialog2 style; the three-argument constructor below keeps the default theme
     * instead.
     */
    public ServiceDetailDialog(Context context) {
        super(context, R.style.MyDialog2);
        this.context = context;
    }
    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.stars)
    RatingBar stars;
    @BindView(R.id.tv_pf)
    TextView tvPf;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    public ServiceDetailDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * The id is handed straight to getData, so it decides which record is fetched. setContentView
     * has to precede ButterKnife.bind, otherwise tvDetail and the other bound views are null when
     * the listener and the response handler use them.
     */
    public ServiceDetailDialog createDialog(final ISure dialogSubmite, int id) {
        final Window win = this.getWindow();
        this.setContentView(R.layout.show_detail_layout);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = win.getAttributes();

        int screenWidth = win.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = win.getWindowManager().getDefaultDisplay().getHeight();

        win.setGravity(Gravity.BOTTOM);//底部
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickSure();
            }
        });
        getData(id);

        return this;
    }

    public interface ISure {
        void clickSure();//同意
        void clickPositive();//不同意
    }

    /**
     * A new GetNet is created per call, so each createDialog issues its own request; the id
     * becomes the last query parameter, e.g. id 7 ends the query with id=7.
     */
    private void getData(int id) {
        GetNet getNet = new GetNet(context);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功",result);
                Gson gson = new Gson();
                // The body is parsed twice: first with fastjson into the generic HttpResult just
                // to read code and message, then with Gson into ServiceDetail only when the code
                // is 200.
                HttpResult httpResult = JSON.parseObject(result, HttpResult.class);
                if (httpResult.getCode()==200){
                    ServiceDetail data = gson.fromJson(result, ServiceDetail.class);
                    // Loads the avatar from a fixed prefix plus the returned head path, cropped
                    // round by CircleTransform; the drawable fallback is shown when the load
                    // fails.
                    Picasso.with(context)
                            .load("https://service.example/beer"+data.getData().getBaseInfo().getHead())
                            .transform(new CircleTransform())
                            .error(R.drawable.sea_img_touxiang)
                            .into(headImg);
                    tvTitle.setText(data.getData().getBaseInfo().getName());
                    tvType.setText(data.getData().getBaseInfo().getServiceType());
                    tvInfo.setText(data.getData().getBaseInfo().getServiceType());
                    // Appending an empty string turns the price into text; if the price is
                    // numeric, passing it directly would pick the setText overload that expects a
                    // string resource id.
                    tvPrice.setText(data.getData().getBaseInfo().getPrice()+"");
                }else {
                    ToastUtils.showToast(context,httpResult.getMessage());
                }

            }
            @Override
            public void parseErrorData(String result) {
                ToastUtils.showToast(context,context.getString(R.string.net_error));

            }

            @Override
            public void parseCacheData(String cacheResult) {

            }
        });
        getNet.getRequestJsonData("https://service.example/beer/zhoubianshop/api_nearby.php?rec=detail&id="+id);
    }

}
