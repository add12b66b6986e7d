/*
 * Lets the user pick products from a two-pane catalogue, with categories on the left and the
 * selected category's goods on the right. Both panes are filled from one carry request. Changing a
 * product count on the right computes a line amount locally and posts it to addCarry with the
 * user's token. When that call returns code 200, the screen asks the detailed endpoint for the
 * current total and writes it into tvPrice. Until then tvPrice shows the caller's 'price' extra,
 * if it is non-empty. A left-pane position indexes list directly, so list and datas must stay in
 * the same order.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.activity.ChargeDetailActivity;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.LeftRecyclerViewAdapter;
import com.example.asus.gbzhitong.home.adapter.RightRecyclerViewAdapter;
import com.example.asus.gbzhitong.home.bean.FreeDetail;
import com.example.asus.gbzhitong.home.bean.ProductBean;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoseProductActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.leftRecyclerView)
    RecyclerView leftRecyclerView;
    @BindView(R.id.rightRecyclerView)
    RecyclerView rightRecyclerView;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private LeftRecyclerViewAdapter mLeftAdapter;
    private RightRecyclerViewAdapter mRightAdapter;
    /**
     * Category names in the same order as list, so one left-pane position indexes both.
     */
    List<String> datas;
    List<String> datasRight;
    /**
     * Categories with their goods from the last carry response; null until that response arrives.
     */
    List<ProductBean.GoodsListBean> list;
    /**
     * Result of the latest getTotalPrice(flag, price) call. It is assigned, not added to, so it
     * holds one product's count times unit price rather than a running sum.
     */
    private double total_price;//总价格
    String price;

    String ccid="1";

    @Override
    protected int getLayoutId(){
        return R.layout.activity_chose_product;
    }

    @Override
    protected void initView(){
        price=getIntent().getStringExtra("price");
        if(!TextUtils.isEmpty(price)){
            tvPrice.setText(price);
        }


        //数据源
        datas=new ArrayList<>();


        //左边列表
        mLeftAdapter=new LeftRecyclerViewAdapter(this);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        leftRecyclerView.setAdapter(mLeftAdapter);
        leftRecyclerView.setNestedScrollingEnabled(false);
        mLeftAdapter.setOnItemClickListener(new LeftRecyclerViewAdapter.OnItemClickListener(){
            @Override
            public void onClickValue(int position, String data){
                // Marks the tapped category and redraws the whole left list so the earlier
                // highlight is cleared.
                mLeftAdapter.setSelect(position);
                mLeftAdapter.notifyDataSetChanged();
                // position indexes list directly, which relies on datas having been built from
                // list in the same order.
                List<ProductBean.GoodsListBean.GoodsBean> goodsBeans=list.get(position).getGoods();
                mRightAdapter.setData(goodsBeans);
                mRightAdapter.notifyDataSetChanged();
            }
        });
        getLeftData();

        //右边的列表
        mRightAdapter=new RightRecyclerViewAdapter(this);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rightRecyclerView.setAdapter(mRightAdapter);
        rightRecyclerView.setNestedScrollingEnabled(false);
        mRightAdapter.setOnItemClickListener(new RightRecyclerViewAdapter.OnItemClickListener(){
            @Override
            public void onClickValue(int position, ProductBean.GoodsListBean.GoodsBean data){
            }
        });
        mRightAdapter.setOnChangeCountListener(new RightRecyclerViewAdapter.OnChangeCountListener(){
            @Override
            public void onChangeCount(String flag, String count, String price, String goods_name){
                // Must run before action, because action sends total_price as goods_price;
                // swapping the two calls would send the previous change's amount.
                getTotalPrice(flag,price);
                // Arguments map by position: flag is sent as goods_num, count as goods_id, and the
                // computed amount as goods_price.
                action(flag,count,String.valueOf(total_price),goods_name);
            }
        });

    }

    /**
     * Multiplies count by unit price, both parsed from strings; for example, flag "3" and price
     * "4.5" give 13.5. A non-numeric string makes Double.parseDouble throw NumberFormatException.
     */
    private void getTotalPrice(String flag, String price){
        total_price=Double.parseDouble(flag)*Double.parseDouble(price);

    }

    @OnClick({R.id.iv_back, R.id.tv_detail, R.id.tv_sure})
    public void onViewClicked(View view){
        Intent intent=null;
        switch(view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_detail:
                intent=new Intent(this,ChargeDetailActivity.class);
                break;
            // Confirm only closes the screen; no result intent is set here.
            case R.id.tv_sure:
                finish();
                break;
        }
        if(intent!=null){
            startActivity(intent);
        }
    }

    /**
     * 商品分类及商品列表
     */
    public void getLeftData(){
        // Parameters are not sent: the map stays empty and the request below passes null.
        GetNet getNet=new GetNet(this);
        Map<String,String> map=new HashMap<>();
        getNet.setRequestListener(new GetNet.RequestListener(){
            @Override
            public void startLoading(){
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String response){
                Log.i("成功",response);
                Gson gson=new Gson();
                // fastjson reads only the envelope, to check code and message. Gson then parses
                // the full body into ProductBean.
                HttpResult httpResult=JSON.parseObject(response,HttpResult.class);
                if(httpResult.getCode()==200){
                    ProductBean productBean=gson.fromJson(response,ProductBean.class);
                    list=productBean.getGoodsList();
                    if(list!=null && list.size()>0){
                        for(ProductBean.GoodsListBean goodsListBean : list){
                            // Names are appended to datas, which initView created empty.
                            datas.add(goodsListBean.getCategory_name());
                        }

                        mLeftAdapter.setData(datas);
                        // Fills the right pane with the first category's goods before any left tap
                        // happens.
                        mRightAdapter.setData(list.get(0).getGoods());
                    }

                }else{
                    ToastUtils.showToast(ChoseProductActivity.this,httpResult.getMessage());
                }

            }

            @Override
            public void parseErrorData(String resultDesc){
                ToastUtils.showToast(ChoseProductActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData){
            }
        });
        String url="https://api.shop.example/beer/banjia/api.php/?rec=carry";

        // Sent with a null parameter map, so only the URL query selects the data.
        getNet.getRequestJsonData(url,null);
    }


    /**
     * 加减商品数量
     */

    private void action(String goods_num,String goods_id,String goods_price,String goods_name){
        // Sends one product change to addCarry with the token both in the URL and in the form map.
        // Only a code-200 reply triggers the refresh of the total; other codes are only logged.
        GetNet getNet=new GetNet(ChoseProductActivity.this);
        Map<String,String> map=new HashMap<>();
        map.put("goods_num",goods_num);
        map.put("goods_id",goods_id);
        map.put("goods_price",goods_price);
        map.put("goods_name",goods_name);
        map.put("token",HCFPreference.getInstance().getToken(ChoseProductActivity.this));
        getNet.setRequestListener(new GetNet.RequestListener(){
            @Override
            public void startLoading(){
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result){
                Log.i("成功",result);
                Gson gson=new Gson();
                HttpResult baseRespons=JSON.parseObject(result,HttpResult.class);
                if(baseRespons.getCode()==200){
                    // Calls the no-argument overload, which fetches the server's total rather than
                    // using the locally computed total_price.
                    getTotalPrice();
                }else{
                    Log.i("成功",baseRespons.getMessage()+"");
                }
            }

            @Override
            public void parseErrorData(String resultDesc){
                ToastUtils.showToast(ChoseProductActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData){
            }
        });
        String url="https://api.shop.example/beer/banjia/api.php/?rec=addCarry&token="+ HCFPreference.getInstance().getToken(ChoseProductActivity.this);

        getNet.getRequestJsonData(url,map);
    }


    /**
     * 当前的总价格
     */
    public void getTotalPrice(){
        // Overload of the private two-argument method. This one sends no token or parameters, and
        // it replaces whatever tvPrice showed, including the intent's 'price', with the server's
        // total_price as text.
        GetNet getNet=new GetNet(this);
        Map<String,String> map=new HashMap<>();
        getNet.setRequestListener(new GetNet.RequestListener(){
            @Override
            public void startLoading(){
                Logger.e("开始请求");
            }

            @Override
            public void parseData(String result){
                Log.i("成功",result);
                Gson gson=new Gson();
                HttpResult httpResult=JSON.parseObject(result,HttpResult.class);
                if(httpResult.getCode()==200){
                    FreeDetail freeDetail=gson.fromJson(result,FreeDetail.class);
                    tvPrice.setText(""+freeDetail.getTotal_price());
                }else{
                    ToastUtils.showToast(ChoseProductActivity.this,httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String resultDesc){
                ToastUtils.showToast(ChoseProductActivity.this,getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String cacheData){
            }
        });
        String url="https://api.shop.example/beer/banjia/api.php/?rec=detailed";
        getNet.getRequestJsonData(url,null);
    }

}
