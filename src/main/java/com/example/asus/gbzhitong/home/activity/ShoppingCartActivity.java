/*
 * Shows the user's shopping cart as an expandable list of groups and their goods, loaded from the
 * checkout endpoint, and lets the user change quantities, select goods, delete them and check out.
 * getData fetches the cart, rebuilds groupArray and the parallel childArray, and then calls init,
 * which creates a fresh ShopCartAdapter over them. Quantity changes reported by the adapter go
 * through addCar, which updates the server first and then the local item and the price. Selection
 * state lives on the group and goods beans themselves, so setSelect, computePrice, initDelete and
 * the submit branch all walk groupArray to read or write it. Checkout runs submite and then
 * createOrder, passing the trade number returned by the first to the second, and ends by opening
 * the payment screen.
 */
package com.example.asus.gbzhitong.home.activity;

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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.CarData;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.Submite;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.dialog.DeleteDialog;
import com.example.asus.gbzhitong.home.adapter.ShopCartAdapter;
import com.example.asus.gbzhitong.home.adapter.ShopCartLstAdapter;
import com.example.asus.gbzhitong.home.bean.PayIdWechatBean;
import com.example.asus.gbzhitong.home.bean.ProjectBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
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
 * getLayoutId and initView override BaseActivity; mContext, showDialog and hideDialog used below
 * also come from it.
 */
public class ShoppingCartActivity extends BaseActivity {

    public static final int DELETE_SHOPPING_CART = 100;
    public static final int DELETE_ALL_SHOPPING_CART = 101;
    public static final int UPDATE_SHOPPING_CART = 200;
    @BindView(R.id.tv_goto)
    TextView tvGoto;
    @BindView(R.id.tv_fh)
    TextView tvFh;
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.shoppingCartListView)
    ExpandableListView shoppingCartListView;
    @BindView(R.id.rb_select_all)
    RadioButton rbSelectAll;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicatorView;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    Unbinder unbinder;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Scratch reference to one group's goods list. Each loop that walks groupArray reassigns it,
     * so it carries no meaning between calls.
     */
    List<CarData.ListBean.GoodsBean> childList;
    ShopCartAdapter mAdapter;
    /**
     * Goods chosen at the moment submit is pressed. The tv_submit branch fills it and submite
     * reads it, so submite must not run before that branch has built the list.
     */
    List<CarData.ListBean.GoodsBean> selectList;
    /**
     * Current select-all toggle. Each rb_select_all click flips it, and setSelect reads it to
     * decide whether to set or clear every flag.
     */
    private boolean isCilck = false;
    /**
     * Only read, to set rbSelectAll's selected state in initView and init; no shown code assigns
     * it, so it stays false.
     */
    private boolean isClicked = false;
    Unbinder unbinder1;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    private ArrayList<ProjectBean> projectBeans;
    /**
     * Cart groups from the last successful load. Each group owns its goods list and its own select
     * flag.
     */
    List<CarData.ListBean> groupArray;
    /**
     * Goods lists in the same order as groupArray, so index i here holds the goods of group i. The
     * adapter receives both lists.
     */
    List<List<CarData.ListBean.GoodsBean>> childArray;
    private ShopCartLstAdapter adapter;
    /**
     * Sum last computed by computePrice; tvPrice shows it rounded to two decimals.
     */
    private float total;
    DeleteDialog deleteDialog;
    /**
     * Sent as the cart parameter by submite. setSelect sets it to an empty string when select-all
     * turns on and to "1" when it turns off, and it starts at "1".
     */
    String type = "1";

    /**
     * Passed to ShopCartAdapter. Its handleMessage only calls the base Handler, whose default does
     * nothing with the message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initView() {

        rbSelectAll.setSelected(isClicked);

        // Parses the embedded JSON array and maps each element to a ProjectBean with Gson,
        // collecting the results in projectBeans.
        JsonArray asJsonArray = new JsonParser().parse("[{\"id\":117,\"area_name\":\"昌平区\",\"cinemas\":[{\"id\":\"1\",\"cinema_name\":\"DMC昌平保利影剧院\",\"cinema_address\":\"昌平区鼓楼南街佳莲时代广场4楼\",\"area_id\":\"117\",\"area_name\":\"昌平区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14205106672446.jpg\"},{\"id\":\"2\",\"cinema_name\":\"保利国际影城-龙旗广场店\",\"cinema_address\":\"昌平区黄平路19号院3号楼龙旗购物中心3楼\",\"area_id\":\"117\",\"area_name\":\"昌平区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14203529883434.jpg\"}]},{\"id\":109,\"area_name\":\"朝阳区\",\"cinemas\":[{\"id\":\"7\",\"cinema_name\":\"北京剧院\",\"cinema_address\":\"朝阳区安慧里三区10号\",\"area_id\":\"109\",\"area_name\":\"朝阳区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14207675478321.jpg\"},{\"id\":\"8\",\"cinema_name\":\"朝阳剧场\",\"cinema_address\":\"朝阳区东三环北路36号\",\"area_id\":\"109\",\"area_name\":\"朝阳区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14203512065410.jpg\"},{\"id\":\"10\",\"cinema_name\":\"劲松电影院\",\"cinema_address\":\"朝阳区劲松中街404号\",\"area_id\":\"109\",\"area_name\":\"朝阳区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14213800192810.jpg\"}]},{\"id\":110,\"area_name\":\"丰台区\",\"cinemas\":[{\"id\":\"67\",\"cinema_name\":\"保利国际影城-大峡谷店\",\"cinema_address\":\"丰台区南三环西路首地大峡谷购物中心5楼\",\"area_id\":\"110\",\"area_name\":\"丰台区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14203575287090.jpg\"},{\"id\":\"68\",\"cinema_name\":\"保利国际影城-万源店\",\"cinema_address\":\"丰台区东高地万源北路航天万源广场5楼\",\"area_id\":\"110\",\"area_name\":\"丰台区\",\"logo\":\"http:\\/\\/img.komovie.cn\\/cinema\\/14203530487616.jpg\"},{\"id\":\"69\",\"cinema_name\":\"恒业国际影城-北京六里桥店\",\"cinema_address\":\"北京市丰台区万丰路68号银座和谐广场购物中心5层\\t\",\"area_id\":\"110\",\"area_name\":\"丰台区\",\"logo\":\"\"}]}]").getAsJsonArray();
        Gson gson = new Gson();
        projectBeans = new ArrayList<>();
        for (JsonElement element : asJsonArray) {
            ProjectBean projectBean = gson.fromJson(element, ProjectBean.class);
            projectBeans.add(projectBean);
        }
        // Starts the cart request. The adapter and the list listeners are only set up once a 200
        // reply arrives and init runs.
        getData();
        // Created once here and reused by every delete confirmation.
        deleteDialog = new DeleteDialog(this);

    }

    /**
     * Runs after every successful load. It builds a new adapter over the current groupArray and
     * childArray instead of updating the old one, and it attaches all listeners again each time.
     */
    private void init() {
        mAdapter = new ShopCartAdapter(this, groupArray, childArray, mHandler);
        shoppingCartListView.setAdapter(mAdapter);
        shoppingCartListView.setGroupIndicator(null);  //将图标置空
        //默认展开全部商品
        if (groupArray != null && groupArray.size() > 0) {
            for (int i = 0; i < groupArray.size(); i++) {
                shoppingCartListView.expandGroup(i);
            }
        }
        //店铺分组点击不收起
        shoppingCartListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,long id) {
                return true;
            }
        });
        //商品不可以弹
        shoppingCartListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });

        rbSelectAll.setSelected(isClicked);
        // The adapter reports the new quantity with a type code: 1 is sent as add_type "" and any
        // other value as add_type "1". The count is only stored on the bean once the server
        // accepts it in addCar.
        mAdapter.setOnValueChangeListene(new ShopCartAdapter.OnValueChangeListener() {
            @Override
            public void onValueChange(int goodNum, int type, String goodId, CarData.ListBean.GoodsBean goodsBean) {
                //增加
                if (type == 1) {
                    addCar(goodNum, "", goodId, goodsBean);
                } else {
                    addCar(goodNum, "1", goodId, goodsBean);
                }
            }
        });

    }

    /**
     * 获取购物车列表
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
            public void parseData(String data) {
                Log.i("获取购物车列表成功", data);
                indicatorView.hide();
                Gson gson = new Gson();
                // fastjson reads only the code first; only a 200 reply is parsed in full into
                // CarData with Gson.
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    CarData bean = gson.fromJson(data, CarData.class);
                    // Clears the previous lists in place before the fields point at the new ones,
                    // so anything still holding the old references sees them as empty.
                    if (groupArray != null) {
                        groupArray.clear();
                    }
                    if (childArray != null) {
                        childArray.clear();
                    }
                    groupArray = bean.getList();
                    // A reply without a list becomes an empty cart rather than null, so later
                    // loops over groupArray can run.
                    if (groupArray == null) {
                        groupArray = new ArrayList<>();
                    }
                    childArray = new ArrayList<>();

                    //显示暂无数据图片
                    if (groupArray == null || groupArray.size() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                    }
                    // Fills childArray in group order, which keeps each index matched to the same
                    // index in groupArray.
                    for (CarData.ListBean data1 : groupArray) {
                        childArray.add(data1.getGoods());
                    }
                    // init runs even for an empty cart, so rows left over from the previous load
                    // are replaced by an empty adapter.
                    init();
                } else {
                    // On a non-200 code the old lists and adapter stay as they were; the indicator
                    // has already been hidden above.
                    ToastUtils.showToast(ShoppingCartActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseCacheData(String data) {

            }

            @Override
            public void parseErrorData(String data) {
                indicatorView.hide();
                ToastUtils.showToast(ShoppingCartActivity.this, getString(R.string.net_error));
            }
        });
        // The token travels as a query parameter; this request sends no map.
        String url = "https://shop.example/beer/zhoubianshop/api_v2.php" + "?rec=checkout" + "&token=" + HCFPreference.getInstance().getToken(ShoppingCartActivity.this);
        getNet.getRequestJsonData(url);
    }

    /**
     * Writes the select-all state into every group flag and every goods flag and then redraws,
     * since the adapter reads selection from those beans. It also sets type, which submite later
     * sends.
     */
    private void setSelect() {
        if (isCilck) {
            type = "";
            if (groupArray != null && groupArray.size() > 0) {
                for (int i = 0; i < groupArray.size(); i++) {
                    groupArray.get(i).setIsSelect(true);
                    childList = groupArray.get(i).getGoods();
                    for (int j = 0; j < childList.size(); j++) {
                        childList.get(j).setisSelect(true);
                    }
                }
            }
        } else {
            type = "1";
            if (groupArray != null && groupArray.size() > 0) {
                for (int i = 0; i < groupArray.size(); i++) {
                    groupArray.get(i).setIsSelect(false);
                    childList = groupArray.get(i).getGoods();
                    for (int j = 0; j < childList.size(); j++) {
                        childList.get(j).setisSelect(false);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 计算商品总价格
     */
    public void computePrice() {
        // Sums price times number over selected goods only. For example, goods at "12.5" with
        // number "2" and goods at "3" with number "1", both selected, give 28.0, shown as "28.00".
        // Both values are strings, so Float.valueOf throws NumberFormatException on text it cannot
        // parse. groupArray must be non-null, as it is after a load.
        float totalPrice = 0;
        for (int i = 0; i < groupArray.size(); i++) {
            childList = groupArray.get(i).getGoods();
            for (int j = 0; j < childList.size(); j++) {
                CarData.ListBean.GoodsBean goodsBean = childList.get(j);
                if (goodsBean.isSelect()) {
                    totalPrice += Float.valueOf(goodsBean.getPrice()) * Float.valueOf(goodsBean.getNumber());
                }
            }
        }
        total = totalPrice;
        tvPrice.setText(String.format("%.2f", total));
        // A zero total, from no selection or only zero-priced goods, disables checkout and
        // unchecks the select-all button.
        if (totalPrice == 0) {
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.buy_false_bg));
            tvSubmit.setEnabled(false);
            rbSelectAll.setChecked(false);
        } else {
            tvSubmit.setBackground(getResources().getDrawable(R.drawable.buy_yellow_bg));
            tvSubmit.setEnabled(true);
        }
    }

    /**
     * 设置全选按钮的状态
     */
    public void state_Btn() {
        // Marks select-all only when every group's own flag is set. With no groups both count and
        // sum are 0, so the button ends up selected.
        int count = 0;
        int sum = groupArray.size();
        for (int i = 0; i < sum; i++) {
            if (groupArray.get(i).getIsSelect()) {
                count++;
            }
        }
        if (count == sum) {
            rbSelectAll.setSelected(true);
        } else {

            rbSelectAll.setSelected(false);

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_goto, R.id.iv_edit, R.id.rb_select_all, R.id.tv_submit, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goto:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                // tvEdit's text holds the mode. "编辑" switches into edit mode, which hides
                // checkout, price and tips and shows delete; any other text switches back.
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
                // Before the first load finishes there is no adapter and the lists may be null, so
                // the click is ignored.
                if (mAdapter == null) {
                    break;
                }
                // The view gets !isCilck before the flip, which equals the new value once isCilck
                // flips on the next line.
                view.setSelected(!isCilck);
                isCilck = !isCilck;
                //全选或取消全选所有商品
                setSelect();
                // The total is recomputed after the flags change, so the price and the submit
                // button match the new selection.
                computePrice();
                break;
            case R.id.tv_submit:
                // The selected items are counted here; submite sends their goods ids with the
                // order.
                selectList = new ArrayList<>();
                int selectNum = 0;
                // A null or empty cart skips the scan and counts zero.
                boolean isExists = groupArray != null && groupArray.size() > 0;
                if (isExists) {
                    for (int i = 0; i < groupArray.size(); i++) {
                        CarData.ListBean integralListBean = groupArray.get(i);
                        for (CarData.ListBean.GoodsBean goodsBean : integralListBean.getGoods()) {
                            if (goodsBean.isSelect()) {
                                selectNum++;
                                selectList.add(goodsBean);
                            }
                        }
                    }
                }
                Log.i("111", "请选择要结算的商品---------" + selectNum);
                // With nothing selected only a toast appears and no request goes out.
                if (selectNum == 0) {
                    ToastUtils.showToast(ShoppingCartActivity.this, "请选择要结算的商品");
                } else {
                    // The progress dialog stays up through submite and createOrder. createOrder
                    // hides it when its reply or a network error arrives. submite hides it itself
                    // on a non-200 code or a network error.
                    showDialog("生成订单中...");
                    submite();
                    tvSubmit.setEnabled(true);
                }
                break;
            case R.id.tv_delete:

                // Collects the selected ids and asks for confirmation before anything is deleted.
                initDelete();
                break;
        }
    }

    /**
     * The type parameter shadows the field of the same name and is sent as add_type. On a 200
     * reply it starts editCart for the same goods id, then stores goodNum on the bean and
     * recomputes the total, so the price shown changes only after the server accepts the change.
     * On any other code the bean's number stays unchanged.
     */
    private void addCar(int goodNum, String type, String goodsId, CarData.ListBean.GoodsBean goodsBean) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("add_type", type);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("添加购物车成功", data);
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    // editCart is started before the local update, and a failure there only shows
                    // a toast without undoing the new number.
                    editCart(goodsId);
                    goodsBean.setNumber(String.valueOf(goodNum));
                    computePrice();
                } else {
                    ToastUtils.showToast(ShoppingCartActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseCacheData(String data) {

            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(ShoppingCartActivity.this, getString(R.string.net_error));
            }


        });
        String url = "https://shop.example/beer/zhoubianshop/api_v2.php" + "?rec=addToCart" + "&token=" + HCFPreference.getInstance().getToken(ShoppingCartActivity.this);
        getNet.getRequestJsonData(url, map);
    }

    /**
     * Sends add_type "2" for one goods id, using mContext from the base class. A non-200 code only
     * shows a toast; no local state changes.
     */
    private void editCart(String goodsId) {
        GetNet getNet = new GetNet(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("add_type", "2");
        map.put("goods_id", goodsId);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                Gson gson = new Gson();
                // The reply is parsed with Gson into HttpData, unlike the fastjson HttpResult used
                // by the other replies here.
                HttpData bean = gson.fromJson(data, HttpData.class);
                if (bean.getCode() != 200) {
                    ToastUtils.showToast(mContext, "提交失败！");
                }
            }

            @Override
            public void parseCacheData(String data) {

            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(mContext, mContext.getString(R.string.net_error));
            }


        });
        String url = "https://shop.example/beer/zhoubianshop/api_v2.php" + "?rec=editCart" + "&token=" + HCFPreference.getInstance().getToken(mContext);
        getNet.getRequestJsonData(url, map);
    }

    /**
     * ids is a comma-joined list of goods ids as built by initDelete. On success the whole cart is
     * reloaded through getData instead of rows being removed locally, so selections reset to
     * whatever the new reply holds.
     */
    private void deleteCar(String ids) {
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", ids);
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("购物车删除成功", data);
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    getData();
                } else {
                    ToastUtils.showToast(ShoppingCartActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseCacheData(String data) {

            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(ShoppingCartActivity.this, getString(R.string.net_error));
            }

        });
        String url = "https://shop.example/beer/zhoubianshop/api_v2.php" + "?rec=deleteCart" + "&token=" + HCFPreference.getInstance().getToken(ShoppingCartActivity.this);
        getNet.getRequestJsonData(url, map);
    }

    private void initDelete() {
        // Joins selected goods ids with commas, adding a comma only before the second and later
        // ids. For example, selected ids 5 and 9 give "5,9".
        StringBuilder ids = new StringBuilder();
        int selectNum = 0;
        boolean isExists = groupArray != null && groupArray.size() > 0;
        if (isExists) {
            for (int i = 0; i < groupArray.size(); i++) {
                CarData.ListBean integralListBean = groupArray.get(i);
                for (CarData.ListBean.GoodsBean goodsBean : integralListBean.getGoods()) {
                    if (goodsBean.isSelect()) {
                        selectNum++;
                        if (ids.length() > 0) {
                            ids.append(",");
                        }
                        ids.append(goodsBean.getGoods_id());
                    }
                    Log.i("111", "拼接好的字符串---------" + ids.toString());
                }
            }
        }
        // Nothing is sent without a selection; otherwise the user must confirm in the dialog
        // first.
        if (selectNum == 0) {
            ToastUtils.showToast(ShoppingCartActivity.this, "请选择要删除的商品");
        } else {
            showDeleteDialog(ids.toString());
        }
    }

    /**
     * clickSure starts the delete and then dismisses; clickPositive only dismisses, so deletion
     * happens only through clickSure.
     */
    private void showDeleteDialog(String ids) {
        deleteDialog.createDialog(new DeleteDialog.ISure() {
            @Override
            public void clickSure() {
                deleteCar(ids);
                deleteDialog.dismiss();
            }

            @Override
            public void clickPositive() {
                deleteDialog.dismiss();
            }
        }, "确定要删除宝贝吗?");
        // 触摸dialog外部，取消dialog
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }

    /**
     * 提交订单
     */
    private void submite() {
        // Precondition: selectList was filled by the submit click branch. The request carries
        // cart=type and the joined goods ids.
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("cart", type);
        // The chosen goods go with the order, so it holds the goods whose total was shown.
        StringBuilder ids = new StringBuilder();
        for (CarData.ListBean.GoodsBean goodsBean : selectList) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(goodsBean.getGoods_id());
        }
        map.put("goods_id", ids.toString());
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("提交订单成功", data);
                Gson gson = new Gson();
                HttpData bean = gson.fromJson(data, HttpData.class);
                // On 200 the reply's res value is passed on as the trade number, and the progress
                // dialog stays up for createOrder.
                if (bean.getCode() == 200) {
                    Submite submite = gson.fromJson(data, Submite.class);
                    createOrder(submite.getRes());
                } else {
                    hideDialog();
                    ToastUtils.showToast(ShoppingCartActivity.this, "提交失败！");
                }
            }

            @Override
            public void parseCacheData(String data) {

            }

            @Override
            public void parseErrorData(String data) {
                hideDialog();
                ToastUtils.showToast(ShoppingCartActivity.this, getString(R.string.net_error));
            }

        });
        String url = "https://shop.example/beer/zhoubianshop/api_v2.php" + "?rec=saveOrder" + "&token=" + HCFPreference.getInstance().getToken(ShoppingCartActivity.this);
        // Uses the POST helper, while the other requests here go through getRequestJsonData.
        getNet.postRequestJsonDataByToken(url, map);
    }

    /**
     * 生成订单
     *
     * @param tradeNo
     */
    private void createOrder(String tradeNo) {
        // The token goes in the map rather than in the url, and coupon_id is sent empty.
        GetNet getNet = new GetNet(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("trade_no", tradeNo);
        map.put("coupon_id", "");
        map.put("token", HCFPreference.getInstance().getToken(ShoppingCartActivity.this));
        getNet.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功", data);
                HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                Gson gson = new Gson();
                // The dialog is hidden before the code is checked, so it closes both on success
                // and on a non-200 reply.
                hideDialog();
                if (httpResult.getCode() == 200) {
                    PayIdWechatBean bean = gson.fromJson(data, PayIdWechatBean.class);
                    // The payment screen receives the wechat data, the price text exactly as
                    // formatted by computePrice, and the trade number; this activity then
                    // finishes.
                    Intent zftIntent = new Intent(ShoppingCartActivity.this, com.example.asus.gbzhitong.activity.PayWayActivity.class);
                    zftIntent.putExtra("data", bean.getWechat());
                    zftIntent.putExtra("price", tvPrice.getText().toString());
                    zftIntent.putExtra("sn", tradeNo);
                    startActivity(zftIntent);
                    finish();
                } else {
                    // A non-200 reply keeps the cart open with its selections intact.
                    ToastUtils.showToast(ShoppingCartActivity.this, httpResult.getMessage());
                }
            }

            @Override
            public void parseCacheData(String data) {

            }

            @Override
            public void parseErrorData(String data) {
                hideDialog();
                ToastUtils.showToast(ShoppingCartActivity.this, getString(R.string.net_error));
            }

        });
        String url = "https://shop.example/beer/zhoubianshop/api_v2.php" + "?rec=active_pay";
        getNet.getRequestJsonData(url, map);
    }


}
