/*
 * Shows the user's shopping cart as an expandable list, with each ListBean as a group and its
 * goods as the children, and a two-column grid of recommended items below it. getData fetches the
 * cart, rebuilds the shared groupArray and childArray, and then init binds a fresh
 * QhsShopCartAdapter over them. Quantity changes from the adapter go through addCar; when it
 * succeeds, addCar calls editCart, stores the new count and reruns computePrice. Delete and
 * checkout both read the isSelect flags on the beans. Delete joins the chosen ids with commas and,
 * after confirmation, posts them and reloads the cart. Checkout posts saveOrder, then active_pay
 * with the returned trade number, and opens PayWayActivity.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.NewListOuterClass;
import com.example.asus.gbzhitong.R;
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
import com.example.asus.gbzhitong.qhs.adapter.QhsShopCartAdapter;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cart state lives in groupArray and childArray, which are replaced on each successful load.
 * Selection is kept as flags on the beans themselves, so any code that changes a flag should then
 * call computePrice to keep the price label and the submit button in step.
 */
public class ShoppingCartActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.shoppingCartListView)
    ExpandableListView shoppingCartListView;
    private QhsShopCartAdapter adapter;
    /**
     * Toggled by the select-all button; setSelect reads it to decide whether every flag is set or
     * cleared.
     */
    private boolean isCilck = false;
    /**
     * Starts false and is applied to the select-all button in initView and again in each init.
     */
    private boolean isClicked = false;

    /**
     * Sum from the last computePrice run; a value of zero disables the submit button.
     */
    private float total;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fh)
    TextView tvFh;
    @BindView(R.id.rb_select_all)
    RadioButton rbSelectAll;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_goto)
    TextView tvGoto;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_edit)
    TextView ivEdit;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicatorView;

    Unbinder unbinder;

    /**
     * Filled in initView from the embedded JSON array, with one bean per element.
     */
    private ArrayList<ProjectBean> projectBeans;

    /**
     * Created anew by each init, so it is null until the first successful cart load; setSelect
     * checks for that.
     */
    QhsShopCartAdapter mAdapter;

    /**
     * Entry i holds whatever getGoods returned for groupArray entry i, so the two lists stay
     * index-aligned.
     */
    List<List<CarData.ListBean.GoodsBean>> childArray; // 子类集合
    List<CarData.ListBean> groupArray; // 父类集合
    QhsRecomentLikeListAdapter goodAdapter;
    /**
     * Scratch reference that setSelect and computePrice reassign for each group they visit.
     */
    List<CarData.ListBean.GoodsBean> childList;
    /**
     * Built once in initView and reused for every delete confirmation.
     */
    DeleteDialog deleteDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qhs_shopping_cart;
    }

    @Override
    protected void initView() {
        // Applies the initial, unselected state to the select-all button before any data arrives.
        rbSelectAll.setSelected(isClicked);
        // The string must parse as a JSON array; otherwise getAsJsonArray throws and initView
        // stops before the cart loads.
        JsonParser parser = new JsonParser();
        String jsonStr = "[{\"id\":117,\"area_name\":\"昌平区\",\"cinemas\":[{\"id\":\"1\",\"cinema_name\":\"DMC昌平保利影剧院\",\"cinema_address\":\"昌平区鼓楼南街佳莲时代广场4楼\",\"area_id\":\"117\",\"area_name\":\"昌平区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14205106672446.jpg\"},{\"id\":\"2\",\"cinema_name\":\"保利国际影城-龙旗广场店\",\"cinema_address\":\"昌平区黄平路19号院3号楼龙旗购物中心3楼\",\"area_id\":\"117\",\"area_name\":\"昌平区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14203529883434.jpg\"}]},{\"id\":109,\"area_name\":\"朝阳区\",\"cinemas\":[{\"id\":\"7\",\"cinema_name\":\"北京剧院\",\"cinema_address\":\"朝阳区安慧里三区10号\",\"area_id\":\"109\",\"area_name\":\"朝阳区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14207675478321.jpg\"},{\"id\":\"8\",\"cinema_name\":\"朝阳剧场\",\"cinema_address\":\"朝阳区东三环北路36号\",\"area_id\":\"109\",\"area_name\":\"朝阳区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14203512065410.jpg\"},{\"id\":\"10\",\"cinema_name\":\"劲松电影院\",\"cinema_address\":\"朝阳区劲松中街404号\",\"area_id\":\"109\",\"area_name\":\"朝阳区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14213800192810.jpg\"}]},{\"id\":110,\"area_name\":\"丰台区\",\"cinemas\":[{\"id\":\"67\",\"cinema_name\":\"保利国际影城-大峡谷店\",\"cinema_address\":\"丰台区南三环西路首地大峡谷购物中心5楼\",\"area_id\":\"110\",\"area_name\":\"丰台区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14203575287090.jpg\"},{\"id\":\"68\",\"cinema_name\":\"保利国际影城-万源店\",\"cinema_address\":\"丰台区东高地万源北路航天万源广场5楼\",\"area_id\":\"110\",\"area_name\":\"丰台区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14203530487616.jpg\"},{\"id\":\"69\",\"cinema_name\":\"恒业国际影城-北京六里桥店\",\"cinema_address\":\"北京市丰台区万丰路68号银座和谐广场购物中心5层\\t\",\"area_id\":\"110\",\"area_name\":\"丰台区\",\"logo\":\"\"}]}]";
        JsonArray jsonArray = parser.parse(jsonStr).getAsJsonArray();
        Gson gson = new Gson();
        projectBeans = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {  //遍历jsonArray
            ProjectBean bean = gson.fromJson(jsonElement, ProjectBean.class);  //使用GSON，直接转成Bean对象
            projectBeans.add(bean);
        }
        // The cart arrives asynchronously through the listener, and the list adapter is only set
        // once parseData calls init.
        getData();
        deleteDialog = new DeleteDialog(this);
        // Builds the recommendation grid independently of the cart request.
        likeList();
    }

    /**
     * Message what-codes; the handler below is handed to each QhsShopCartAdapter that init
     * creates.
     */
    public static final int DELETE_SHOPPING_CART = 100;
    public static final int DELETE_ALL_SHOPPING_CART = 101;
    public static final int UPDATE_SHOPPING_CART = 200;

    /**
     * Created as an activity field, so the no-argument Handler binds to the looper of the thread
     * that builds the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {    //根据Message对象的what属性来判断消息的来源
            }
        }

    };

    /**
     * Feeds ten placeholder strings, "item 0" to "item 9", to the grid adapter.
     */
    private void likeList() {
        List list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }
        goodAdapter = new QhsRecomentLikeListAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(goodAdapter);
        recyclerView.setHasFixedSize(true);
        goodAdapter.setOnItemClickListener(new QhsRecomentLikeListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, NewListOuterClass.NewList newList) {
                // Type 1 opens ZGDetailActivity with the goods id and stock as strings; any other
                // type opens DBDetailActivity with only the id. Concatenating with "" turns a
                // goods id of 42 into "42".
                if (newList.getType() == 1) {
                    Intent intent = new Intent(getActivity(), ZGDetailActivity.class);
                    intent.putExtra("id", "" + newList.getGoodsId());
                    intent.putExtra("shenyu", "" + newList.getStock());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), DBDetailActivity.class);
                    intent.putExtra("id", "" + newList.getGoodsId());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Loads the cart with the stored token. startLoading shows the indicator, and both parseData
     * and parseErrorData hide it again.
     */
    private void getData() {
        GetNet getNet = new GetNet(this);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
                indicatorView.show();
            }

            @Override
            public void parseData(String result) {
                Log.i("获取购物车列表成功", result);
                indicatorView.hide();
                Gson gson = new Gson();
                // The response code is read first with fastjson; the body is mapped to CarData
                // with Gson only when that code is 200.
                HttpResult httpData = JSON.parseObject(result, HttpResult.class);
                if (httpData.getCode() == 200) {
                    CarData submite = gson.fromJson(result, CarData.class);
                    // Empties the previous lists before the fields are pointed at the new response
                    // data.
                    if (groupArray != null) {
                        groupArray.clear();
                    }
                    if (childArray != null) {
                        childArray.clear();
                    }
                    groupArray = submite.getList();
                    childArray = new ArrayList<>();
                    // The empty-cart view is shown when the server returns no list or an empty
                    // one.
                    if (groupArray == null || groupArray.size() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                    }
                    // A null list is swapped for an empty one, so the loop runs zero times and
                    // childArray stays empty instead of throwing.
                    for (CarData.ListBean data : groupArray == null ? new ArrayList<CarData.ListBean>() : groupArray) {
                        childArray.add(data.getGoods());
                    }
                    // Rebinds the list so that it shows the newly loaded groups.
                    init();
                } else {
                    ToastUtils.showToast(ShoppingCartActivity.this, httpData.getMessage());
                }
            }

            @Override
            public void parseErrorData(String url) {
                indicatorView.hide();
                ToastUtils.showToast(ShoppingCartActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        String url = "https://api.shop-backend.example/beer/zhoubianshop/api_v2.php?rec=checkout" + "&token=" + HCFPreference.getInstance().getToken(ShoppingCartActivity.this);
        getNet.getRequestJsonData(url);

    }


    /**
     * Builds a new adapter over the current lists and the handler on every load, replacing
     * whatever adapter was bound before.
     */
    private void init() {
        mAdapter = new QhsShopCartAdapter(this, groupArray, childArray, mHandler);
        shoppingCartListView.setAdapter(mAdapter);
        // A null group indicator removes the expand arrow from each group header.
        shoppingCartListView.setGroupIndicator(null);// 设置分组项的箭头图标

        // 默认展开所有分组
        if (groupArray != null && groupArray.size() > 0) {
            // Every group is expanded once after each bind, so all goods are visible straight
            // away.
            for (int i = 0; i < groupArray.size(); i++) {
                shoppingCartListView.expandGroup(i);
            }
        }

        shoppingCartListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Consuming the group click stops ExpandableListView from collapsing the group.
                return true;// return true 禁止分组收缩
            }
        });

        // 监听某个分组中的item项被点击
        shoppingCartListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(final ExpandableListView parent,
                                        View v, final int groupPosition, int childPosition,
                                        long id) {
                // Consuming the child click keeps the list from acting on it.
                return true;
            }
        });

        rbSelectAll.setSelected(isClicked);
        // A value of 1 sends add_type "", and any other value sends "1". The flag becomes the
        // stored count on success: onValueChange(3, 1, "57", bean) calls addCar(3, "", "57",
        // bean), and on a 200 reply the bean's number becomes "3".
        mAdapter.setOnValueChangeListene(new QhsShopCartAdapter.OnValueChangeListener() {
            @Override
            public void onValueChange(int flag, int value, String goodsId, CarData.ListBean.GoodsBean goodsBean) {
                if (value == 1) {
                    addCar(flag, "", goodsId, goodsBean);
                } else {
                    addCar(flag, "1", goodsId, goodsBean);
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rb_select_all, R.id.tv_delete, R.id.tv_goto, R.id.tv_submit,R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                // Switches between normal and edit mode by comparing tvEdit's text with the edit
                // label. Edit mode hides the submit, price, tip and tvFh views and shows delete;
                // leaving edit mode reverses this.
                if (tvEdit.getText().toString().trim().equals("编辑")) {
                    tvEdit.setText("完成");
                    tvSubmit.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.GONE);
                    tip.setVisibility(View.GONE);
                    tvFh.setVisibility(View.GONE);
                    ivEdit.setBackground(getResources().getDrawable(R.drawable.finish_car));
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvSubmit.setVisibility(View.VISIBLE);
                    tvPrice.setVisibility(View.VISIBLE);
                    tip.setVisibility(View.VISIBLE);
                    tvFh.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvEdit.setText("编辑");
                    ivEdit.setBackground(getResources().getDrawable(R.drawable.edit_car));

                }
                break;
            case R.id.rb_select_all:
                // The view is set to the negation of the old flag before the flag flips, so the
                // button and isCilck agree afterwards. The price is then recomputed from the new
                // flags.
                view.setSelected(!isCilck);
                isCilck = !isCilck;
                setSelect();
                computePrice();
                break;
            case R.id.tv_delete:
                initDelete();
                break;
            // Goes back the same way as the back icon.
            case R.id.tv_goto:
                finish();
                break;
            case R.id.tv_submit:
                int num = 0;
                // selectList is rebuilt on every submit. The saveOrder request carries these goods'
                // ids with the cart type.
                selectList = new ArrayList<>();
                boolean a = groupArray != null;
                boolean b = a && groupArray.size() > 0;
                // Both checks are true only when groupArray is non-null and non-empty; otherwise
                // num stays 0.
                if (a & b) {
                    for (CarData.ListBean list : groupArray) {
                        for (CarData.ListBean.GoodsBean bean : list.getGoods()) {
                            if (bean.isSelect()) {
                                num++;
                                selectList.add(bean);
                            }
                        }
                    }
                }
                Log.i("111", "请选择要结算的商品---------" + num);
                // Returning here means no progress dialog opens and no order request is sent.
                if (num == 0) {
                    ToastUtils.showToast(this, "请选择要结算的商品");
                    return;
                }
                // The progress dialog is closed by hideDialog() in submite() on a non-200 code or a
                // network error, or in createOrder() on any response.
                showDialog("生成订单中...");
                submite();
                tvSubmit.setEnabled(true);
                break;
        }
    }

    //用于选择所有商品
    private void setSelect() {
        if (isCilck) {
            type = "";
            boolean a = groupArray != null;
            boolean b = a && groupArray.size() > 0;
            if (a & b) {
                int groupLength = groupArray.size();
                for (int i = 0; i < groupLength; i++) {
                    // The group flag is set along with every child flag, so state_Btn sees each
                    // group as selected.
                    groupArray.get(i).setIsSelect(true);
                    childList = groupArray.get(i).getGoods();
                    int childLength = childList.size();
                    for (int j = 0; j < childLength; j++) {
                        childList.get(j).setisSelect(true);
                    }
                }
            }
        } else {
            type = "1";
            boolean a = groupArray != null;
            boolean b = a && groupArray.size() > 0;
            if (a & b) {
                int groupLength = groupArray.size();
                for (int i = 0; i < groupLength; i++) {
                    groupArray.get(i).setIsSelect(false);
                    childList = groupArray.get(i).getGoods();
                    int childLength = childList.size();
                    for (int j = 0; j < childLength; j++) {
                        childList.get(j).setisSelect(false);
                    }
                }
            }
        }
        // Before the first load there is no adapter, so only the flags change.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sums price times number over the selected goods; both are strings parsed by Float.valueOf,
     * so a non-numeric value throws NumberFormatException. For example, "12.50"×"2" plus
     * "3.00"×"1" gives 28.0, which is shown as "28.00".
     */
    public void computePrice() {
        // groupList长度
        // 商家个数
        float totalPrice = 0;
        int size = groupArray == null ? 0 : groupArray.size();
        for (int i = 0; i < size; i++) {
            //childList长度
            // 单个商家下面的商品个数
            childList = groupArray.get(i).getGoods();
            int cSize = childList.size();
            for (int j = 0; j < cSize; j++) {
                CarData.ListBean.GoodsBean group = childList.get(j);// 获取单个商品
                if (group.isSelect()) {
                    totalPrice += Float.valueOf(group.getPrice()) * Float.valueOf(group.getNumber());
                }
            }
        }
        total = totalPrice;
        tvPrice.setText(String.format("%.2f", total));
        // Zero means nothing is selected or the selected goods total zero. Either way the submit
        // button is greyed out and disabled, and select-all is unchecked.
        if (total == 0) {
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.buy_false_bg));
            tvSubmit.setEnabled(false);
            rbSelectAll.setChecked(false);
        } else {
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.qhs_buy_bg));
            tvSubmit.setEnabled(true);
        }
    }

    // 改变底部按钮的显示状态
    public void state_Btn() {
        int n = 0;
        int num = groupArray.size();
        for (int i = 0; i < num; i++) {
            if (groupArray.get(i).getIsSelect()) {
                n++;
            }
        }
        if (n == num) {
            rbSelectAll.setSelected(true);
        } else {
            rbSelectAll.setSelected(false);
        }

    }


    /**
     * Posts goods_id and add_type to addToCart. On a 200 reply it follows up with editCart for the
     * same goods, sets the bean's count to number and recomputes the total. On any other code the
     * bean keeps its old count.
     */
    private void addCar(int number, String type, String goodsId, CarData.ListBean.GoodsBean goodsBean) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("goods_id", goodsId);
        postMap.put("add_type", type);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("添加购物车成功", result);
                Gson gson = new Gson();
                HttpResult httpData = JSON.parseObject(result, HttpResult.class);
                if (httpData.getCode() == 200) {
                    editCart(goodsId);
                    goodsBean.setNumber(String.valueOf(number));
                    computePrice();
                    // The server's message is shown on success as well as on failure.
                    ToastUtils.showToast(ShoppingCartActivity.this, httpData.getMessage());
                } else {
                    ToastUtils.showToast(ShoppingCartActivity.this, httpData.getMessage());
                }
            }

            @Override
            public void parseErrorData(String url) {
                ToastUtils.showToast(ShoppingCartActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        String url = "https://api.shop-backend.example/beer/zhoubianshop/api_v2.php?rec=addToCart" + "&token=" + HCFPreference.getInstance().getToken(ShoppingCartActivity.this);
        getNet.getRequestJsonData(url, postMap);
    }


    /**
     * Posts add_type "2" for the goods. A 200 reply causes nothing visible; any other code or a
     * network error shows a toast through mContext.
     */
    private void editCart(String id) {
        GetNet getNet = new GetNet(mContext);
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("add_type", "2");
        postMap.put("goods_id", id);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                Gson gson = new Gson();
                HttpData httpData = gson.fromJson(result, HttpData.class);
                if (httpData.getCode() == 200) {
                } else {
                    ToastUtils.showToast(mContext, "提交失败！");
                }
            }

            @Override
            public void parseErrorData(String url) {
                ToastUtils.showToast(mContext, mContext.getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        String url = "https://api.shop-backend.example/beer/zhoubianshop/api_v2.php?rec=editCart" + "&token=" + HCFPreference.getInstance().getToken(mContext);
        getNet.getRequestJsonData(url, postMap);
    }


    /**
     * id may be one goods id or several joined by commas, as built in initDelete.
     */
    private void deleteCar(String id) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("goods_id", id);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("购物车删除成功", result);
                Gson gson = new Gson();
                HttpResult httpData = JSON.parseObject(result, HttpResult.class);
                if (httpData.getCode() == 200) {
                    // A successful delete reloads the whole cart, and that reload rebinds the list
                    // from the server's response.
                    getData();
                } else {
                    ToastUtils.showToast(ShoppingCartActivity.this, httpData.getMessage());
                }
            }

            @Override
            public void parseErrorData(String url) {
                ToastUtils.showToast(ShoppingCartActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        String url = "https://api.shop-backend.example/beer/zhoubianshop/api_v2.php?rec=deleteCart" + "&token=" + HCFPreference.getInstance().getToken(ShoppingCartActivity.this);
        getNet.getRequestJsonData(url, postMap);
    }


    List<CarData.ListBean.GoodsBean> selectList;

    /**
     * Joins the ids of the selected goods with a comma only between entries: ids 5 and 9 give
     * "5,9", and a single id 5 gives "5".
     */
    private void initDelete() {
        int num = 0;
        StringBuilder builder = new StringBuilder();
        boolean a = groupArray != null;
        boolean b = a && groupArray.size() > 0;
        if (a & b) {
            for (CarData.ListBean list : groupArray) {
                for (CarData.ListBean.GoodsBean bean : list.getGoods()) {
                    if (bean.isSelect()) {
                        num++;
                        // 多个商品id以逗号分隔
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(bean.getGoods_id());
                    }
                    Log.i("111", "拼接好的字符串---------" + builder.toString());
                }
            }
        }
        // With nothing selected, a toast is shown and the confirmation dialog never opens.
        if (num == 0) {
            ToastUtils.showToast(this, "请选择要删除的商品");
            return;
        }
        showDeleteDialog(builder.toString());
    }

    /**
     * Confirming sends the delete and then dismisses the dialog; the other button and a touch
     * outside only close it.
     */
    private void showDeleteDialog(String id) {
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
     * Sent as the "cart" parameter. It starts as "1", and setSelect switches it between "" and
     * "1".
     */
    String type = "1";

    /**
     * Reads selectList, so it must run after the submit branch fills that list. On a 200 reply the
     * res value from the response is passed to createOrder as the trade number, and the progress
     * dialog stays open until createOrder answers.
     */
    private void submite() {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("cart", type);
        // The chosen goods go with the order, so it holds the goods whose total was shown.
        StringBuilder ids = new StringBuilder();
        for (CarData.ListBean.GoodsBean goodsBean : selectList) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(goodsBean.getGoods_id());
        }
        postMap.put("goods_id", ids.toString());
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("提交订单成功", result);
                Gson gson = new Gson();
                HttpData httpData = gson.fromJson(result, HttpData.class);
                if (httpData.getCode() == 200) {
                    Submite submite = gson.fromJson(result, Submite.class);
                    createOrder(submite.getRes());
                } else {
                    hideDialog();
                    ToastUtils.showToast(ShoppingCartActivity.this, "提交失败！");
                }
            }

            @Override
            public void parseErrorData(String url) {
                hideDialog();
                ToastUtils.showToast(ShoppingCartActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });
        String url = "https://api.shop-backend.example/beer/zhoubianshop/api_v2.php?rec=saveOrder" + "&token=" + HCFPreference.getInstance().getToken(ShoppingCartActivity.this);
        getNet.postRequestJsonDataByToken(url, postMap);
    }

    /**
     * Sends the trade number, an empty coupon_id and the token in the request map rather than in
     * the URL. On a 200 reply it passes the wechat data, the shown price text and the trade number
     * (as "sn") to PayWayActivity, then closes the cart. On any other code it shows the server
     * message and stays open.
     */
    private void createOrder(String id) {
        GetNet http = new GetNet(this);
        HashMap<String, String> mHeader = new HashMap<>();
        mHeader.put("trade_no", id);
        mHeader.put("coupon_id", "");
        mHeader.put("token", HCFPreference.getInstance().getToken(this));
        http.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result) {
                Log.i("成功", result);
                HttpResult httpData = JSON.parseObject(result, HttpResult.class);
                Gson gson = new Gson();
                // The progress dialog closes on every parsed response, before the code is checked.
                hideDialog();
                if (httpData.getCode() == 200) {
                    PayIdWechatBean bean = gson.fromJson(result, PayIdWechatBean.class);
                    Intent intent = new Intent(ShoppingCartActivity.this, PayWayActivity.class);
                    intent.putExtra("data", bean.getWechat());
                    intent.putExtra("price", tvPrice.getText().toString());
                    intent.putExtra("sn", id);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast(ShoppingCartActivity.this, httpData.getMessage());
                }
            }

            @Override
            public void parseErrorData(String url) {
                hideDialog();
                ToastUtils.showToast(ShoppingCartActivity.this, getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData) {

            }
        });

        http.getRequestJsonData("https://api.shop-backend.example/beer/zhoubianshop/api_v2.php?rec=active_pay", mHeader);
    }


}
