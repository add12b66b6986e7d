/*
 * Shows one shop's goods in a two-column grid and keeps their quantities in step with the user's
 * cart on the server. requestData loads the shop detail and hands its goods list to the adapter.
 * onResume fetches the cart for the same shop id and registers a receiver, which onPause
 * unregisters. The add and remove buttons change the bean's count locally, then call addCar. On
 * success addCar reloads the cart and broadcasts gotopage "1" on the shared action, and for
 * additions it follows up with editCart. setId must be called before the fragment loads, because
 * every request uses id.
 */
package com.example.asus.gbzhitong.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.ShopCarBean;
import com.example.asus.gbzhitong.bean.ShopDetail;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.activity.GoodsDetailActivity;
import com.example.asus.gbzhitong.home.adapter.ShopGoodsListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.http.model.HttpData;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGoodsListFragment extends MyFragment {

    Unbinder unbinder;
    View mView;

    /**
     * A new receiver is created on every onResume and unregistered in onPause, so registration
     * follows the resume/pause cycle.
     */
    MyBcReceiver mReceiver;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    private ShopGoodsListAdapter adapter;
    int page_index = 1;
    /**
     * The last shop detail parsed by getData; it is replaced on each response with code 200.
     */
    ShopDetail entity;
    List<ShopDetail.GoodsListBean> goodsList;

    public List<ShopCarBean.ListBean> getList() {
        return list;
    }

    public void setList(List<ShopCarBean.ListBean> list) {
        this.list = list;
    }

    /**
     * Cart lines for this shop from the checkout request. getCarData assigns them only when the
     * response has at least one line, so an empty cart leaves the previous value in place.
     */
    List<ShopCarBean.ListBean> list;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Optional; when it is null, getData puts the built-in longitude in the request URL instead.
     */
    String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Optional; when it is null, getData puts the built-in latitude in the request URL instead.
     */
    String latitude;
    /**
     * The last gotopage extra seen by MyBcReceiver; it becomes null if a matching broadcast
     * carries no such extra.
     */
    String gotopage="-1";
    /**
     * The shop id sent with the detail and cart requests; it is set through setId before the
     * fragment loads.
     */
    String id;
    int i=0;
    public void setId(String id) {
        this.id = id;
    }
    @Override
    protected int getLayout() {
        return R.layout.shop_goods_list;
    }


    @Override
    protected void requestData() {
        // Loads the goods for the shop id; keywords and type are passed empty.
        getData("", "",id);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading the cart on each resume keeps the adapter's cart lines matched to the server's
        // cart.
        getCarData(id);

        // Paired with the unregister in onPause, so the receiver only listens while the fragment
        // is resumed.
        initReceiver();
    }

    @Override
    protected void initView() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("item " + i);
        }

        adapter = new ShopGoodsListAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        int space = getResources().getDimensionPixelSize(R.dimen.px40);

        recyclerView.setHasFixedSize(true);

        adapter.setOnItemClickListener(new ShopGoodsListAdapter.OnItemClickListener() {

            @Override
            public void onClickValue(int i, ShopDetail.GoodsListBean bean) {
                // Both ids are passed to the detail screen as String extras built by string
                // concatenation.
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("id",""+bean.getId());
                intent.putExtra("shop_id",""+bean.getShop_id());
                startActivity(intent);
            }
        });

        adapter.setOnAddClickListener(new ShopGoodsListAdapter.OnAddClickListener() {
            @Override
            public void onClickValue(int i, ShopDetail.GoodsListBean bean, String num) {

                // num is the count the adapter currently shows, and Integer.valueOf throws
                // NumberFormatException if it is not a decimal integer. For num "2" the bean
                // becomes 3 before the server call is made.
                bean.setNum(Integer.valueOf(num)+1);

                // An empty add_type requests an addition, so addCar's success path also runs
                // editCart.
                addCar("",bean.getId());
            }
        });

        adapter.setOnDeleteClickListener(new ShopGoodsListAdapter.OnDeleteClickListener() {
            @Override
            public void onClickValue(int i, ShopDetail.GoodsListBean bean, String num) {

                // For num "2" the bean drops to 1 before the server call is made.
                bean.setNum(Integer.valueOf(num)-1);

                // add_type "1" marks a removal, and addCar returns before editCart for this value.
                addCar("1",bean.getId());
            }
        });

        // With a zero footer height and pull-to-refresh disabled, the refresh layout shows no
        // refresh UI here.
        refreshLayout.setFooterHeight(0);
        refreshLayout. setEnableRefresh(false);
    }

    private void getData(String keywords, String type,String id) {

        GetNet Net = new GetNet(getActivity());

        Map<String, String> postParams = new HashMap<>();
        postParams.put("lat",   "22.601119");
        postParams.put("lng", "114.122455");
        postParams.put("id",id);
        postParams.put("token", HCFPreference.getInstance().getToken(getActivity()));
        Net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {

                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("获取店铺详情成功",data);
                Gson gson = new Gson();

                // The body is parsed twice: fastjson reads only the shared code and message, and
                // Gson builds the full ShopDetail only when code is 200.
                HttpResult result = JSON.parseObject(data, HttpResult.class);


                if (result.getCode() ==200) {

                    entity  = gson.fromJson(data,ShopDetail.class);
                    goodsList = entity.getGoodsList();
                    adapter.setData(goodsList);

                } else {
                    ToastUtils.showToast(getActivity(),result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        // Only the URL carries the request data; lng and lat use the fields when they are set and
        // the built-in coordinates otherwise.
        Net.getRequestJsonData("https://shop-api.example/beer/zhoubianshop/api_v2.php?rec=shopDetail&lng=" + (longitude != null ? longitude : "114.122455") + "&lat=" + (latitude != null ? latitude : "22.601119") + "&id=" + id);
    }

    /**
     * Fetches the checkout cart for the given shop id and passes its lines to the adapter.
     */
    private void getCarData(String id) {

        GetNet Net = new GetNet(getActivity());

        Net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {

                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("获取购物车列表成功",data);
                Gson gson = new Gson();

                HttpResult result = JSON.parseObject(data, HttpResult.class);


                if (result.getCode() ==200) {

                    ShopCarBean entity  = gson.fromJson(data,ShopCarBean.class);
                    // When the cart is missing or empty, the goods list is reloaded instead. The
                    // new beans from the server replace the counts the buttons changed locally,
                    // and the adapter keeps its previous cart list.
                    if (entity.getList()==null||entity.getList().size()==0){

                        adapter.notifyDataSetChanged();
                        // This reads the field id; every caller in this class passes that same
                        // field as the parameter, so the two match.
                        getData("", "",ShopGoodsListFragment.this.id);

                    }else {

                        list = entity.getList();
                        adapter.setList(list);
                        adapter. notifyDataSetChanged();
                    }

                }   else {
                    ToastUtils.showToast(getActivity(),result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        // The token and shop id are both sent in the URL.
        Net.getRequestJsonData("https://shop-api.example/beer/zhoubianshop/api_v2.php?rec=checkout&" + "token=" + HCFPreference.getInstance().getToken(getActivity()) + "&shop_id=" + id);
    }
    /**
     * Sends a cart change for one goods item, where add_type is empty for an addition and "1" for
     * a removal, as the grid buttons use it. On code 200 it reloads the cart, broadcasts gotopage
     * "1", and for any add_type other than "1" follows with editCart.
     */
    private void addCar(String add_type,String goods_id) {

        GetNet Net = new GetNet(getActivity());

        Map<String, String> postParams = new HashMap<>();
        postParams.put("goods_id",   goods_id);
        postParams.put("add_type", add_type);
        Net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {

                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("添加购物车成功",data);
                Gson gson = new Gson();

                HttpResult result = JSON.parseObject(data, HttpResult.class);


                if (result.getCode() ==200) {

                    // The response can arrive after the fragment has detached. Without an
                    // activity, sendBroadcast would throw, so nothing more is done.
                    if (getActivity() == null) {
                        return;
                    }
                    getCarData(id);

                    // MyBcReceiver listens on this same action but acts only on gotopage "5", so
                    // this "1" does not start a second cart reload here.
                    Intent intent = new Intent("com.example.android.qdkj.myreceiver");
                    intent.putExtra("gotopage", "1");
                    getActivity().sendBroadcast(intent);
                    // Called on add_type, which the two callers here always set to "" or "1".
                    if (add_type.equals("1")){
                        return;
                    }
                    editCart(goods_id);



                } else {
                    ToastUtils.showToast(getActivity(),result.getMessage());
                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(getActivity(),getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
       Net.getRequestJsonData("https://shop-api.example/beer/zhoubianshop/api_v2.php?rec=addToCart&" + "token=" + HCFPreference.getInstance().getToken(getActivity()), postParams);
    }
    /**
     * Follows an addition with add_type "2" for the same goods item. Only a code other than 200 is
     * reported, and the response changes nothing locally.
     */
    private void editCart(String goods_id) {

        GetNet Net = new GetNet(getActivity());

        Map<String, String> params = new HashMap<String, String>();

        params.put("add_type","2");
        params.put("goods_id",goods_id);

        Net.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {

                Logger.e("开始请求");
            }

            @Override
            public void parseData(String data) {
                Log.i("成功",data);
                Gson gson = new Gson();

                HttpData httpData = gson.fromJson(data, HttpData.class);

                if (httpData.getCode() !=200) {
                    ToastUtils.showToast(getActivity(),"提交失败！");
                }
            }

            @Override
            public void parseErrorData(String data) {
                ToastUtils.showToast(getActivity(),getActivity().getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String data) {
            }
        });
        Net.getRequestJsonData("https://shop-api.example/beer/zhoubianshop/api_v2.php?rec=editCart&" + "token=" + HCFPreference.getInstance().getToken(getActivity()), params);

    }
    @Override
    public void onPause() {
        super.onPause();
        // mReceiver stays null until the first onResume has run.
        if (mReceiver !=null){
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    /**
     * Reloads the cart when a broadcast carries gotopage "5". Any other value, or none, only
     * updates gotopage.
     */
    public class MyBcReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.example.android.qdkj.myreceiver".equals(intent.getAction())) {
                gotopage = intent.getStringExtra("gotopage");
                // Only "5" reloads the cart; the broadcast that addCar sends carries "1", so it
                // leaves the cart alone.
                if ("5".equals(gotopage)) {

                    getCarData(id);
                }
            }



        }
    }

    /**
     * Creates a new receiver on each call, so the unregister in onPause must run before the next
     * onResume registers another.
     */
    private void initReceiver(){
        mReceiver = new MyBcReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.android.qdkj.myreceiver");
        getActivity().registerReceiver(mReceiver,filter);
    }
}
