/*
 * Shows the shopping cart, keeps its totals and buttons up to date, and sends cart changes and
 * orders to the server. initView loads the cart through getData and fills the "guess you like"
 * grid through getProductList. The per-item isSelect flags in cartList are the shared state:
 * computePrice, initDelete, setSelect, state_Btn and the submit button all read or write them.
 * Server edits such as a quantity change, a delete or a select-all change the list or re-request
 * it only after the server answers with code 200. Payment runs submite, then createOrder, then
 * opens PayWayActivity.
 */
package com.example.asus.gbzhitong.qhs.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.NewListOuterClass;
import com.example.asus.gbzhitong.ProductListOuterClass;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.LoginActivity;
import com.example.asus.gbzhitong.activity.PayWayActivity;
import com.example.asus.gbzhitong.bean.CarData;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.Submite;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.DeleteDialog;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.home.bean.ProjectBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.qhs.adapter.QhsRecomentLikeListAdapter;
import com.example.asus.gbzhitong.qhs.adapter.QhsShopCarListAdapter;
import com.example.asus.gbzhitong.qhs.adapter.QhsShopCartAdapter;
import com.example.asus.gbzhitong.qhs.bean.CartBean;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * 描述：购物车
 */
public class MyShoppingCartActivity extends BaseActivity {
    /**
     * Public request/result codes for cart update, delete and delete-all; no code in this class
     * reads them.
     */
    public static final int UPDATE_SHOPPING_CART = 200;
    public static final int DELETE_SHOPPING_CART = 100;
    public static final int DELETE_ALL_SHOPPING_CART = 101;
    @BindView(R.id.shoppingCartListView)
    ExpandableListView shoppingCartListView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rb_select_all)
    RadioButton rbSelectAll;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_goto)
    TextView tvGoto;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicatorView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tv_fh)
    TextView tvFh;
    @BindView(R.id.recommentRecyclerView)
    RecyclerView recommentRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private QhsShopCartAdapter adapter;
    /**
     * Holds the most recent total from computePrice, kept apart from the local variable of the
     * same name inside that method.
     */
    private float total;
    /**
     * Select-all toggle state, flipped on every tap of rbSelectAll; setSelect reads it to decide
     * whether to select or clear every item.
     */
    private boolean isCilck = false;
    private boolean isClicked = false;
    private ArrayList<ProjectBean> projectBeans;
    DeleteDialog deleteDialog;
    /**
     * Cart scope code. setSelect sets it to "3" after selecting everything and to "1" after
     * clearing. checkState sends it as "type", and submite sends it as "cart".
     */
    String type = "1";
    int page_index = 1;
    //商品列表
    List<CartBean.CartListBean> cartList;
    //要结算的商品
    List<CartBean.CartListBean> selectList;
    Unbinder unbinder;
    List<CarData.ListBean> groupArray;
    List<CarData.ListBean.GoodsBean> childList;
    List<List<CarData.ListBean.GoodsBean>> childArray;
    QhsShopCarListAdapter shopCarListAdapter;
    QhsShopCartAdapter mAdapter;
    /**
     * Last protobuf product list decoded by getProductList; it is written from the network
     * callback, not on the UI thread.
     */
    ProductListOuterClass.ProductList entity;
    /**
     * Two-column grid adapter for recommended goods; likeList creates it and getProductList fills
     * it.
     */
    QhsRecomentLikeListAdapter goodAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qhs_my_cart;

    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        // Puts the select-all button's selected state in step with isClicked, which starts out
        // false.
        rbSelectAll.setSelected(isClicked);
        // Parses this embedded JSON array of districts and their cinemas into ProjectBean objects
        // with Gson. Each array element becomes one entry in projectBeans, in the order it
        // appears.
        String strings = "[{\"id\":117,\"area_name\":\"昌平区\",\"cinemas\":[{\"id\":\"1\",\"cinema_name\":\"DMC昌平保利影剧院\",\"cinema_address\":\"昌平区鼓楼南街佳莲时代广场4楼\",\"area_id\":\"117\",\"area_name\":\"昌平区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14205106672446.jpg\"},{\"id\":\"2\",\"cinema_name\":\"保利国际影城-龙旗广场店\",\"cinema_address\":\"昌平区黄平路19号院3号楼龙旗购物中心3楼\",\"area_id\":\"117\",\"area_name\":\"昌平区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14203529883434.jpg\"}]},{\"id\":109,\"area_name\":\"朝阳区\",\"cinemas\":[{\"id\":\"7\",\"cinema_name\":\"北京剧院\",\"cinema_address\":\"朝阳区安慧里三区10号\",\"area_id\":\"109\",\"area_name\":\"朝阳区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14207675478321.jpg\"},{\"id\":\"8\",\"cinema_name\":\"朝阳剧场\",\"cinema_address\":\"朝阳区东三环北路36号\",\"area_id\":\"109\",\"area_name\":\"朝阳区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14203512065410.jpg\"},{\"id\":\"10\",\"cinema_name\":\"劲松电影院\",\"cinema_address\":\"朝阳区劲松中街404号\",\"area_id\":\"109\",\"area_name\":\"朝阳区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14213800192810.jpg\"}]},{\"id\":110,\"area_name\":\"丰台区\",\"cinemas\":[{\"id\":\"67\",\"cinema_name\":\"保利国际影城-大峡谷店\",\"cinema_address\":\"丰台区南三环西路首地大峡谷购物中心5楼\",\"area_id\":\"110\",\"area_name\":\"丰台区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14203575287090.jpg\"},{\"id\":\"68\",\"cinema_name\":\"保利国际影城-万源店\",\"cinema_address\":\"丰台区东高地万源北路航天万源广场5楼\",\"area_id\":\"110\",\"area_name\":\"丰台区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14203530487616.jpg\"},{\"id\":\"69\",\"cinema_name\":\"恒业国际影城-北京六里桥店\",\"cinema_address\":\"北京市丰台区万丰路68号银座和谐广场购物中心5层\\t\",\"area_id\":\"110\",\"area_name\":\"丰台区\",\"logo\":\"\"}]}]";
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(strings).getAsJsonArray();
        Gson gson = new Gson();
        projectBeans = new ArrayList<>();
        for (JsonElement jsonElement : array) {
            ProjectBean customBean = gson.fromJson(jsonElement, ProjectBean.class);
            projectBeans.add(customBean);
        }

        // The cart list is a vertical RecyclerView. Its item click listener is empty, so tapping a
        // row does nothing here.
        shopCarListAdapter = new QhsShopCarListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shopCarListAdapter);
        recyclerView.setHasFixedSize(true);
        shopCarListAdapter.setOnItemClickListener(new QhsShopCarListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int value, CartBean.CartListBean items) {
            }
        });
        // getData and getProductList(1) start network requests. getProductList's response handler
        // calls into goodAdapter, which is created by likeList a few lines below.
        getData();
        getProductList(1);
        deleteDialog = new DeleteDialog(this);
        likeList();
        // A quantity change in a row is sent to the server first. The local item and the total
        // change only when editNumCar gets code 200 back.
        shopCarListAdapter.setOnValueChangeListene(new QhsShopCarListAdapter.OnValueChangeListener() {
            @Override
            public void onValueChange(int position, int num, CartBean.CartListBean items) {
                editNumCar(position, num, items.getSku_no());
            }
        });

    }


    /**
     * Builds the recommendation grid from ten strings, "item 0" to "item 9". getProductList later
     * replaces or extends that data with the product list.
     */
    private void likeList() {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            stringList.add("item " + i);
        }
        goodAdapter = new QhsRecomentLikeListAdapter(getActivity(), stringList);
        recommentRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recommentRecyclerView.setAdapter(goodAdapter);
        recommentRecyclerView.setHasFixedSize(true);
        goodAdapter.setOnItemClickListener(new QhsRecomentLikeListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int value, NewListOuterClass.NewList items) {
                // Type 1 goods open ZGDetailActivity with both the id and the stock (as "shenyu").
                // Every other type opens DBDetailActivity with the id only. Both values are sent
                // as strings.
                if (items.getType() == 1) {
                    Intent intent = new Intent(getActivity(), ZGDetailActivity.class);
                    intent.putExtra("id", "" + items.getGoodsId());
                    intent.putExtra("shenyu", "" + items.getStock());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), DBDetailActivity.class);
                    intent.putExtra("id", "" + items.getGoodsId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取购物车列表
     */
    private void getData() {
        // Loads the whole cart from the server and shows the loading indicator while the request
        // runs. Both the delete flow and the first screen load reach this method.
        GetNet net = new GetNet(this);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                indicatorView.show();
            }

            @Override
            public void parseData(String json) {
                Log.i("获取购物车列表成功", json);
                indicatorView.hide();
                Gson gson = new Gson();
                // The response is parsed twice. fastjson reads the common code and message, and
                // Gson reads the full CartBean only when the code is 200.
                HttpResult result = JSON.parseObject(json,HttpResult.class);
                if (result.getCode() == 200) {
                    CartBean cartBean = gson.fromJson(json, CartBean.class);
                    cartList = cartBean.getCartList();
                    // The adapter gets the new list before computePrice runs, so the displayed
                    // rows and the total come from the same cartList.
                    shopCarListAdapter.setData(cartList);
                    computePrice();
                    // A null or empty cart shows the no-data layout and hides the edit button. Any
                    // other result shows the edit button.
                    if (cartList == null || cartList.size() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                        tvEdit.setVisibility(View.GONE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                        tvEdit.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtils.showToast(MyShoppingCartActivity.this, result.getMessage());
                }
            }

            // On a network failure the indicator is hidden and a generic network error toast is
            // shown; cartList keeps whatever it held before.
            @Override
            public void parseErrorData(String json) {
                indicatorView.hide();
                ToastUtils.showToast(MyShoppingCartActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.getRequestJsonData("https://api.shop.example/beer/app/cart.php?");
    }

    /**
     * 删除购物车
     */
    private void deleteCar(String id) {
        // Removes the given sku numbers from the server cart. The id may be one sku or a
        // comma-joined list built by initDelete, and it is sent as sku_no with the user's token in
        // the URL.
        GetNet net = new GetNet(this);
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("sku_no", id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("购物车删除成功", json);
                Gson gson = new Gson();
                HttpResult result = JSON.parseObject(json,HttpResult.class);
                // After a successful delete the whole list is reloaded with getData, so nothing is
                // removed from cartList locally.
                if (result.getCode() == 200) {
                    //成功了，需要重新刷新列表
                    getData();
                } else {
                    ToastUtils.showToast(MyShoppingCartActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(MyShoppingCartActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.getRequestJsonData("https://api.shop.example/beer/app/cart.php?rec=del&token=" + HCFPreference.getInstance().getToken(this), hashMap);

    }

    /**
     * Collects the selected items for deletion. cartList must be non-null here, because the loop
     * runs over it without a check.
     */
    private void initDelete() {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        // The sku numbers of the selected entries are joined with commas, so selecting 5 and 9 gives
        // "5,9". That string goes to deleteCar as sku_no.
        for (CartBean.CartListBean beans : cartList) {
            if (beans.getIsSelect()) {
                n++;
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(beans.getSku_no());
            }
            Log.i("111", "拼接好的字符串---------" + sb.toString());
        }
        // With no item selected, a toast asks the user to pick goods and no dialog opens.
        if (n == 0) {
            ToastUtils.showToast(MyShoppingCartActivity.this, "请选择要删除的商品");
        } else {
            showDeleteDialog(sb.toString());
        }

    }

    /**
     * clickSure deletes the given ids and closes the dialog. clickPositive only closes it. Tapping
     * outside the dialog also closes it.
     */
    private void showDeleteDialog(final String id) {
        deleteDialog.createDialog(new DeleteDialog.ISure() {
            @Override
            public void clickSure() {
                deleteCar(id);
                deleteDialog.dismiss();
            }

            @Override
            public void clickPositive() {
                deleteDialog.dismiss();
            }
        }, "确定要删除宝贝吗?");
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }

    /**
     * Applies the select-all toggle to every item in cartList. Selecting everything also calls
     * checkState with type "3". Clearing sets type to "1" but sends no request.
     */
    private void setSelect() {
        if (isCilck) {
            type = "";
            if (cartList != null && cartList.size() > 0) {
                for (CartBean.CartListBean beans : cartList) {
                    beans.setIsSelect(true);
                }
            }
            type = "3";
            //请求接口
            checkState();
        } else {
            type = "1";
            if (cartList != null && cartList.size() > 0) {
                for (CartBean.CartListBean beans : cartList) {
                    beans.setIsSelect(false);
                }
            }
            type = "1";
        }
        // Redraws every row so the checkboxes match the flags just written; onViewClicked calls
        // computePrice right after this.
        shopCarListAdapter.notifyDataSetChanged();

    }

    /**
     * 添加，编辑数量
     */
    private void editNumCar(final int position, final int num, String id) {
        // Sends the new quantity for one sku. The position is captured so the matching cartList
        // entry can be updated once the server accepts the change.
        GetNet net = new GetNet(this);
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("num", num + "");
        hashMap.put("sku_no", id);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Gson gson = new Gson();
                HttpResult result = gson.fromJson(json, HttpResult.class);
                if (result.getCode() == 200) {
                    // Updates only the changed row and then recomputes the total. For example,
                    // raising an item priced 10 from 1 to 3 adds 20 to the total when that item is
                    // selected.
                    cartList.get(position).setNum(num);
                    shopCarListAdapter.notifyItemChanged(position);
                    computePrice();
                } else {
                    ToastUtils.showToast(MyShoppingCartActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(MyShoppingCartActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.getRequestJsonData("https://api.shop.example/beer/app/cart.php?rec=edit_num&token="
                + HCFPreference.getInstance().getToken(this), hashMap);

    }

    /**
     * 全选/全不选
     */
    private void checkState() {
        // Tells the server the select-all state, using the current type with an empty sku_no,
        // which marks the whole cart rather than one item. A successful reply only recomputes the
        // price, because the local flags were already set.
        GetNet net = new GetNet(this);
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("type", type);
        hashMap.put("sku_no", "");
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Gson gson = new Gson();
                HttpResult result = gson.fromJson(json, HttpResult.class);
                if (result.getCode() == 200) {
                    computePrice();
                } else {
                    ToastUtils.showToast(MyShoppingCartActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(MyShoppingCartActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.getRequestJsonData("https://api.shop.example/beer/app/cart.php?rec=is_check&token="
                + HCFPreference.getInstance().getToken(this), hashMap);

    }


    /**
     * Sums price times quantity over the selected items only. For example, a selected item with
     * price 12.5 and quantity 2 plus a selected item with price 3 and quantity 1 gives 28, shown
     * as "28.00". Unselected items add nothing.
     */
    public void computePrice() {
        float total = 0;
        if (cartList != null && cartList.size() > 0) {
            for (CartBean.CartListBean beans : cartList) {
                if (beans.getIsSelect()) {
                    total += Float.valueOf(beans.getPrice()) * Float.valueOf(beans.getNum());
                }
            }
        }
        this.total = total;
        tvPrice.setText(String.format("%.2f", this.total));
        // A zero total, meaning nothing is selected or the selected lines add up to zero, disables
        // the submit button, gives it the inactive background and unchecks select-all.
        if (total == 0) {
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.buy_false_bg));
            tvSubmit.setEnabled(false);
            rbSelectAll.setChecked(false);
        } else {
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.qhs_buy_bg));
            tvSubmit.setEnabled(true);
        }
    }

    /*
    底边button的状态
     */
    public void state_Btn() {
        // Counts the selected items and marks select-all as selected only when that count equals
        // the list size. An empty list gives 0 == 0, so it is marked selected. A null list marks
        // it not selected.
        int totalSelect = 0;
        if (cartList != null && cartList.size() > 0) {
            for (CartBean.CartListBean beans : cartList) {
                if (beans.getIsSelect()) {
                    totalSelect++;
                }
            }
        }
        if (this.cartList != null && totalSelect == this.cartList.size()) {
            rbSelectAll.setSelected(true);
        } else {
            rbSelectAll.setSelected(false);
        }
    }

    /**
     * 生成订单
     */
    private void submite() {
        // Saves an order on the server by POSTing the current type as "cart". On code 200 the
        // returned Submite res value is passed to createOrder as the trade number.
        GetNet net = new GetNet(this);
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("cart", type);
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("提交订单成功", json);
                Gson gson = new Gson();
                HttpData data = gson.fromJson(json, HttpData.class);
                // Only the code is read at first, through HttpData; the Submite body is parsed
                // only on success. A failure hides the dialog and shows a fixed "submit failed"
                // toast.
                if (data.getCode() == 200) {
                    Submite submite = gson.fromJson(json, Submite.class);
                    createOrder(submite.getRes());
                } else {
                    hideDialog();
                    ToastUtils.showToast(MyShoppingCartActivity.this, "提交失败！");
                }

            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(MyShoppingCartActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.postRequestJsonDataByToken("https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=saveOrder&token="
                + HCFPreference.getInstance().getToken(this), hashMap);
    }

    /**
     * 生成支付订单
     */
    private void createOrder(final String id) {
        // Asks the server for the payment data of trade number id, with an empty coupon_id and the
        // token sent as a parameter instead of in the URL.
        GetNet net = new GetNet(this);
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("trade_no", id);
        hashMap.put("coupon_id", "");
        hashMap.put("token", HCFPreference.getInstance().getToken(this));
        net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String json) {
                Log.i("成功", json);
                HttpResult result = JSON.parseObject(json,HttpResult.class);
                Gson gson = new Gson();
                // hideDialog runs before the code is checked, so it runs on both success and
                // failure.
                hideDialog();
                if (result.getCode() == 200) {
                    PayIdWechatBean bean = gson.fromJson(json, PayIdWechatBean.class);
                    Intent intent = new Intent(MyShoppingCartActivity.this, PayWayActivity.class);
                    intent.putExtra("data", bean.getWechat());
                    // The price passed on is the text computePrice wrote into tvPrice, already
                    // formatted with two decimals. The trade number goes along as "sn", and this
                    // screen closes once PayWayActivity starts.
                    intent.putExtra("price", tvPrice.getText().toString());
                    intent.putExtra("sn", id);
                    startActivity(intent);
                    MyShoppingCartActivity.this.finish();
                } else {
                    ToastUtils.showToast(MyShoppingCartActivity.this, result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String json) {
                ToastUtils.showToast(MyShoppingCartActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String json) {

            }
        });
        net.getRequestJsonData("https://api.shop.example/beer/zhoubianshop/api_v2.php?rec=active_pay", hashMap);

    }

    /**
     * 获取猜你喜欢商品列表
     */
    private void getProductList(final int page_index) {
        // Requests one page of recommended goods as a protobuf ProductList. Page 1 replaces the
        // grid's data, and any higher page is handed to refreshData.
        String token = "token=" + HCFPreference.getInstance().getToken(getActivity());
        OkGo.<String>get("https://api.shop.example/beer/app/qhs.php?" + token + "&rec=goodsList" + "&page=" + page_index)
                .tag(this)
                .execute(new AbsCallback<String>() {
                    @Override
                    public String convertResponse(Response response) throws Throwable {
                        byte[] result = response.body().bytes();
                        try {
                            entity = ProductListOuterClass.ProductList.parseFrom(result);
                            System.out.println("返回结果" + entity.getCode());
                            System.out.println("数量" + entity.getProductListList().size());
                            // The grid changes only when the code is 200 and the list has at least
                            // one entry. An empty page or another code leaves the current data as
                            // it is.
                            if (entity.getCode() == 200) {
                                final List list = entity.getProductListList();
                                if (list != null && list.size() > 0) {
                                    Log.i("list长度", "" + list.size());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (page_index == 1) {
                                                Log.i("setData", "" + list.size());
                                                goodAdapter.setData(list);
                                            } else {
                                                goodAdapter.refreshData(list);
                                            }
                                        }
                                    });
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                    }
                                });
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // If the protobuf bytes can't be decoded, the stack trace is printed
                            // and the grid keeps its old data. The callback still returns
                            // normally.
                            e.printStackTrace();
                        }
                        // The returned string is only the response's toString text, not the body,
                        // and onSuccess ignores it.
                        return response.toString();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                    }

                    // Network failures are only logged, and the grid keeps what it last showed.
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Logger.e("没有网");
                        String netError = response.body();
                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<String> response) {
                        super.onCacheSuccess(response);
                        String s = response.body();

                    }

                });
    }


    /**
     * Handles all bottom-bar and title-bar taps, one case per view id listed in the annotation.
     */
    @OnClick({R.id.iv_back, R.id.rb_select_all, R.id.tv_delete, R.id.tv_submit, R.id.tv_edit, R.id.tv_goto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_select_all:
                // The toggle is flipped before setSelect reads it, so the first tap selects every
                // item and the next tap clears them. computePrice then refreshes the total and the
                // submit button.
                isCilck = !isCilck;
                view.setSelected(isCilck);
                setSelect();
                computePrice();
                break;
            case R.id.tv_delete://编辑删除
                initDelete();

                break;
            case R.id.tv_edit:
                // The mode is worked out from the button text. "编辑" switches to delete mode: the
                // price, tip, tv_fh and submit views are hidden and the delete button is shown.
                // The other branch does the reverse and sets the text back.
                if (tvEdit.getText().toString().trim().equals("编辑")) {
                    tvEdit.setText("完成");
                    tvSubmit.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                    tip.setVisibility(View.GONE);
                    tvFh.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvPrice.setVisibility(View.VISIBLE);
                    tip.setVisibility(View.VISIBLE);
                    tvFh.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvEdit.setText("编辑");
                }
                break;
            case R.id.tv_goto:
                // A logged-in user triggers a broadcast with gotopage "3" and this screen closes.
                // A user who is not logged in is sent to LoginActivity and stays on the cart
                // underneath.
                boolean isLogin = HCFPreference.getInstance().getIsLogin(getActivity());
                if (isLogin) {
                    Intent intent = new Intent("com.example.android.qdkj.myreceiver");
                    intent.putExtra("gotopage", "3");
                    getActivity().sendBroadcast(intent);
                    finish();
                } else {
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_submit:
                // Builds selectList again on every tap from the items whose isSelect flag is set.
                // If nothing is selected, a toast is shown and no screen opens.
                selectList = new ArrayList<>();
                int totalSelect = 0;
                if (cartList != null && cartList.size() > 0) {
                    for (CartBean.CartListBean beans : cartList) {
                        if (beans.getIsSelect()) {
                            totalSelect++;
                            selectList.add(beans);
                        }
                    }
                }
                Log.i("111", "请选择要结算的商品---------" + totalSelect);
                if (totalSelect == 0) {
                    ToastUtils.showToast(MyShoppingCartActivity.this, "请选择要结算的商品");
                    return;
                }
                tvSubmit.setEnabled(true);
                Intent intent = new Intent(MyShoppingCartActivity.this, SubmiteOrderActivity.class);
                // selectList is an ArrayList, so the Serializable cast holds, and
                // SubmiteOrderActivity receives the selected items under "list".
                intent.putExtra("list", (Serializable) selectList);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Its only action is to pass each message to the default Handler handling, so messages posted
     * to it have no effect here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

}
