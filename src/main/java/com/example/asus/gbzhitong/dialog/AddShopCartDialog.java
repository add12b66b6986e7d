/*
 * A bottom-anchored dialog that loads a shop's cart from the checkout endpoint, lists its goods
 * and shows their summed price. createDialog must be called first: it inflates the layout, binds
 * views, sizes the window, wires the listeners and starts the first load through getData. When a
 * quantity changes in the list, addCar posts the change, then reloads the cart and may follow with
 * editCart. A successful load replaces the list field, which computePrice reads to refresh the
 * total. The caller's ISure receives the two button taps.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ShopCarBean;
import com.example.asus.gbzhitong.home.adapter.AddGoodsListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加购物车
 */
public class AddShopCartDialog extends Dialog {
    /**
     * Built in createDialog; every successful load replaces its rows via setData.
     */
    private AddGoodsListAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.iv_customer)
    ImageView ivCustomer;
    @BindView(R.id.tv_fire)
    TextView tvFire;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more_moeny)
    TextView tvMoreMoeny;

    /**
     * Uses the MyDialog style; the second constructor keeps the platform default theme.
     */
    public AddShopCartDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public AddShopCartDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Assigned by both constructors and used for the adapter, resources, toasts and preferences.
     */
    public Context context;
    /**
     * Last cart list from the server, or null until the first load succeeds; computePrice reads
     * it.
     */
    List<ShopCarBean.ListBean> list;
    /**
     * shopId keeps the shop_id given to createDialog so addCar can reload the same shop's cart.
     */
    String shopId,shop_id;
    /**
     * Total from the latest computePrice run.
     */
    private float total;

    /**
     * Call once, before show(), because every view used below only exists after setContentView and
     * bind.
     */
    public AddShopCartDialog createDialog(ISure iSure, String shop_id) {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.add_shop_car_dialog);
        ButterKnife.bind(this);//必须写在setView()方法之后，不然无法找到控件
        // 高度、宽度
        WindowManager.LayoutParams wlp = window.getAttributes();
        // On a 1080x1920 display the dialog becomes 993 pixels wide (1080 x 0.92 = 993.6,
        // truncated) and 960 high.
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        int height = window.getWindowManager().getDefaultDisplay().getHeight();
        wlp.width = (int) (width * 0.92);
        wlp.height = (int) (height * 0.5);
        window.setAttributes(wlp);
        shopId = shop_id;

        //试一下 adapter
        List list = new ArrayList<>();
        // The adapter first gets eight "item i" strings, which getData replaces with cart rows
        // through setData.
        for (int i = 0; i < 8; i++) {
            list.add("item " + i);
        }
        adapter = new AddGoodsListAdapter(context, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnValueChangeListene(new AddGoodsListAdapter.OnValueChangeListener() {
            @Override
            public void onValueChange(int mValue, int position, String goodsId, ShopCarBean.ListBean goodsBean) {
                // A position argument of 1 sends an empty add_type, and any other sends "1";
                // addCar calls editCart only when add_type is not "1".
                if (position == 1) {
                    addCar(mValue, "", goodsId, goodsBean);
                } else {
                    addCar(mValue, "1", goodsId, goodsBean);
                }
            }
        });
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSure.clickCancel();
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSure.clickSure();
            }
        });
        // The first cart load starts only after the adapter and listeners are ready, so its
        // callback can fill them.
        getData(shop_id);
        return this;
    }

    /**
     * 获取购物车数据
     *
     * @param shop_id
     */
    private void getData(String shop_id) {
        // Builds the checkout URL from the saved token and shop_id and handles the JSON answer in
        // parseData.
        GetNet getNet = new GetNet(context);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("获取购物车列表成功", data);
                Gson gson = new Gson();
                // fastjson reads only the code and message; Gson parses the full cart body only
                // when the code is 200.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    ShopCarBean shopCarBean = gson.fromJson(data, ShopCarBean.class);
                    // A null or empty list greys out and disables the buy button and shows 0.00.
                    // Otherwise it turns yellow and clickable again, so a later non-empty reload
                    // undoes the disabled state.
                    if (shopCarBean.getList() == null || shopCarBean.getList().size() == 0) {
                        tvMoreMoeny.setVisibility(View.GONE);
                        tvBuy.setClickable(false);
                        tvBuy.setBackground(context.getResources().getDrawable(R.drawable.buy_false_bg));
                        tvTotalPrice.setText("0.00");
                    } else {
                        tvMoreMoeny.setVisibility(View.VISIBLE);
                        tvBuy.setClickable(true);
                        tvBuy.setBackground(context.getResources().getDrawable(R.drawable.buy_yellow_bg));
                    }
                    // Assigned in both branches, so an empty answer also clears the total through
                    // computePrice.
                    list = shopCarBean.getList();
                    adapter.setData(list);
                    computePrice();
                } else {
                    ToastUtils.showToast(context, httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorInfo) {
                // Transport failures show a generic network-error toast and leave the current list
                // unchanged.
                ToastUtils.showToast(context, context.getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        String url = "https://shop.example/beer/zhoubianshop/api_v2.php?rec=checkout&token="
                + HCFPreference.getInstance().getToken(context) + "&shop_id=" + shop_id;
        getNet.getRequestJsonData(url);
    }

    /**
     * Implemented by the caller: clickCancel fires on the "more" row, clickSure on the buy button.
     */
    public interface ISure {
        void clickCancel();

        void clickSure();
    }

    /**
     * 计算购物车总价
     */
    public void computePrice() {
        // Both price and number are strings parsed with Float.valueOf, so a non-numeric value
        // throws NumberFormatException. Example: prices "2.5" x "3" and "4.0" x "1" give 7.5 + 4.0
        // = 11.5, shown as "11.50".
        float price = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ShopCarBean.ListBean goodsBean = list.get(i);
                price += (Float.valueOf(goodsBean.getPrice()) * Float.valueOf(goodsBean.getNumber()));
            }
        }
        total = price;
        tvTotalPrice.setText(String.format("%.2f", total));
    }

    /**
     * 添加购物车
     *
     * @param mValue
     * @param goodsId
     */
    private void addCar(int mValue, String addType, String goodsId, ShopCarBean.ListBean goodsBean) {
        // Posts goods_id and add_type to addToCart, with only the token in the URL.
        GetNet getNet = new GetNet(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("add_type", addType);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("添加购物车成功", data);
                Gson gson = new Gson();
                HttpResult httpData = JSON.parseObject(data, HttpResult.class);
                if (httpData.getCode() == 200) {
                    // On success the whole cart is reloaded for the stored shopId, which refreshes
                    // the rows and the total.
                    getData(shopId);
                    // Stores the changed quantity on the row object handed over by the adapter.
                    goodsBean.setNumber(String.valueOf(mValue));
                    // For "1" nothing more is sent. Any other value, including the empty one sent
                    // for position 1, is followed by an editCart request for the same goods.
                    if (addType.equals("1")) {
                        //加到购物车
                    } else {
                        editCart(goodsId);
                    }
                } else {
                    ToastUtils.showToast(context, httpData.getMessage());
                }
            }

            @Override
            public void parseErrorData(String errorInfo) {
                ToastUtils.showToast(context, context.getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        String url = "https://shop.example/beer/zhoubianshop/api_v2.php?rec=addToCart&token="
                + HCFPreference.getInstance().getToken(context);
        getNet.getRequestJsonData(url, params);
    }

    /**
     * 编辑购物车数量
     *
     * @param goodsId
     */
    private void editCart(String goodsId) {
        // Sends add_type "2" with the goods id to editCart. The response is checked only for a
        // non-200 code, which shows a fixed failure toast, and the cart is not reloaded here.
        GetNet getNet = new GetNet(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("add_type", "2");
        params.put("goods_id", goodsId);//商品goodsid
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                HttpData httpData = gson.fromJson(data, HttpData.class);
                if (httpData.getCode() != 200) {
                    ToastUtils.showToast(context, "提交失败！");
                }
            }

            @Override
            public void parseErrorData(String errorInfo) {
                ToastUtils.showToast(context, context.getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        String url = "https://shop.example/beer/zhoubianshop/api_v2.php?rec=editCart&token="
                + HCFPreference.getInstance().getToken(context);
        getNet.getRequestJsonData(url, params);
    }
}
