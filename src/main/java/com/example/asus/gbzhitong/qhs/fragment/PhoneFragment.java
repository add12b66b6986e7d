/*
 * Shows a phone category screen with a five-column brand grid on top and a two-column product grid
 * below, both filled from the network. `requestData` builds both grids and then starts two
 * requests. The first reads the category id from the arguments and fetches a protobuf product list
 * for the goods grid. The second fetches a JSON classification whose keywords replace the brand
 * grid's labels. A broadcast receiver is also registered on the host activity, and every click
 * opens `PhoneActivity` with the current category id.
 */
package com.example.asus.gbzhitong.qhs.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.example.asus.gbzhitong.HCFPreference;
import com.example.asus.gbzhitong.NewListOuterClass;
import com.example.asus.gbzhitong.ProductListOuterClass;
import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.HttpResult;
import com.example.asus.gbzhitong.bean.QhsClassify;
import com.example.asus.gbzhitong.common.MyFragment;
import com.example.asus.gbzhitong.home.adapter.QhsHomeGoodsListAdapter;
import com.example.asus.gbzhitong.home.adapter.QhsPhoneListAdapter;
import com.example.asus.gbzhitong.http.model.GetNet;
import com.example.asus.gbzhitong.qhs.activity.PhoneActivity;
import com.example.asus.gbzhitong.util.ToastUtils;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hjq.http.EasyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 奇货说
 * 手机
 */
public class PhoneFragment extends MyFragment {
    @BindView(R.id.goodRecyclerView)
    RecyclerView goodRecyclerView;
    @BindView(R.id.tv_allGood)
    TextView tvAllGood;

    ProductListOuterClass.ProductList entity;

    Unbinder unbinder;
    View mView;
    QhsPhoneListAdapter adapter;
    QhsHomeGoodsListAdapter goodAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MyBcReceiver mReceiver;
    /**
     * Holds "1" only until `getWebData` replaces it with the argument value; the click handlers
     * read it at click time, so they use whatever it holds then.
     */
    String id="1";
    @Override
    protected int getLayout() {
        return R.layout.qhs_phone_fragment;
    }

    @Override
    protected void requestData() {
        // `initView` must come first, because the callbacks of both requests call `setData` on
        // adapters that `initView` creates.
        initView();
         getWebData();
        initReceiver();
        getClassifyData();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The id is stored as a string under "id", the key `getWebData` reads back. `getWebData` calls
     * `getArguments` without a check, so the fragment expects these arguments to be present.
     */
    public static PhoneFragment newInstance(int id) {
        PhoneFragment fragment = new PhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",String.valueOf(id));
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView() {
        List<String> list = new ArrayList<>();
        list.add("华为");
        list.add("Xiaomi/小米");
        list.add("Apple/苹果");
        list.add("honor/荣耀");
        list.add("vivo");
        list.add("飞利浦");
        list.add("OPPO");
        list.add("三星");
        list.add("魅族");
        list.add("更多品牌");
        // The ten labels pair by position with the ten drawables, so adding a label needs a
        // matching drawable at the same index.
        adapter = new QhsPhoneListAdapter(getActivity(), list, new int[]{R.drawable.hw,R.drawable.xiaomi,R.drawable.apple,R.drawable.honor,R.drawable.vivo,R.drawable.flp,R.drawable.oppo,R.drawable.samsung,R.drawable.meizu,R.drawable.more_phone});
        // Five columns lay the ten initial items out as two rows of five.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),5));
        recyclerView.setAdapter(adapter);
        getResources().getDimensionPixelSize(R.dimen.px40);
        recyclerView.setHasFixedSize(true);
        adapter.setOnItemClickListener(new QhsPhoneListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, QhsClassify.CatListBean.ChildBean.KeywordsListBean bean) {
                // The position and bean are ignored, so every brand opens the same category id.
                startActivity(new Intent(getActivity(), PhoneActivity.class).putExtra("cat_id", id));
            }
        });
        // The goods grid starts with the same brand label list and is replaced once the product
        // list is parsed.
        goodAdapter = new QhsHomeGoodsListAdapter(getActivity(), list);
        goodRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goodRecyclerView.setAdapter(goodAdapter);
        goodRecyclerView.setHasFixedSize(true);

        goodAdapter.setOnItemClickListener(new QhsHomeGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onClickValue(int position, NewListOuterClass.NewList newList) {
                startActivity(new Intent(getActivity(), PhoneActivity.class).putExtra("cat_id", id));
            }
        });
    }

    private void getWebData() {
        // The token from preferences is sent as a query parameter together with the category id.
        String result = "token=" + HCFPreference.getInstance().getToken(getActivity());
        Bundle bundle=getArguments();

        id=bundle.getString("id");
        System.out.println("点击id"+id);

        // `tag(this)` ties the request to this fragment in OkGo.
        OkGo.<String>get("https://api.shop.example/beer/app/category.php?" + result + "&category_id=" + id ).tag(this).execute(new AbsCallback<String>() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            // Left empty because the product list is parsed and shown inside `convertResponse`.
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Logger.e("没有网");
                String response1 = response.body();

            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<String> response) {
                super.onCacheSuccess(response);
                String response2 = response.body();

            }

            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                // OkGo calls `convertResponse` off the main thread. The body is read once as bytes
                // and parsed as a protobuf `ProductList` into the `entity` field.
                byte[] buf = response.body().bytes();
                try {
                    entity = ProductListOuterClass.ProductList.parseFrom(buf);
                    System.out.println("返回结果"+entity.getCode());
                    System.out.println("数量"+entity.getProductListList().size());
                    // Adapter updates must happen on the UI thread, so the list is posted there
                    // rather than set from this background callback.
                    EasyUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the `entity` field when the runnable runs, not a copy taken at
                            // parse time.
                            List<NewListOuterClass.NewList> list = entity.getProductListList();
                            goodAdapter.setData(list);

                        }
                    });
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                // This string becomes the body passed to `onSuccess`, which ignores it.
                return response.toString();
            }


        });
    }

    @OnClick(R.id.tv_allGood)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), PhoneActivity.class).putExtra("cat_id", id));
    }



    // 动态注册内部类广播接收者
    public class MyBcReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the action registered in `initReceiver` is handled. A missing or non-numeric
            // "gotopage" returns early; for example, " 8 " trims to 8 and is logged, and any other
            // number does nothing.
            if ("com.example.android.qdkj.myreceiver".equals(intent.getAction())) {
                String getpage = intent.getStringExtra("gotopage");
                if (getpage == null) {
                    return;
                }
                int page;
                try {
                    page = Integer.parseInt(getpage.trim());
                } catch (NumberFormatException e) {
                    return;
                }
                if (page == 8) {
                    Log.e("接受到", "" + getpage);
                }
            }

        }
    }

    private void initReceiver() {
        mReceiver = new MyBcReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.android.qdkj.myreceiver");  //只有持有相同的action的接受者才能接收此广播
        // Registered on the host activity rather than the fragment, so the receiver is bound to
        // that activity.
        getActivity().registerReceiver(mReceiver, filter);
    }



    // 获取标签列表
    private void getClassifyData() {
        GetNet netUtils = new GetNet(getActivity());
        Map<String, String> params = new HashMap<>();
        netUtils.setRequestListener(new GetNet.RequestListener() {
            @Override
            public void startLoading() {

                Logger.e("开始请求");
            }

            @Override
            public void parseData(String content) {
                Log.i("成功", content);
                Gson gson = new Gson();
                // fastjson reads only the response envelope first; the full body is mapped with
                // Gson into `QhsClassify` only when the code is 200.
                final HttpResult httpResult = JSON.parseObject(content, HttpResult.class);
                if (httpResult.getCode() == 200) {
                    QhsClassify list = gson.fromJson(content, QhsClassify.class);
                    List<QhsClassify.CatListBean> cat_list = list.getCatList();
                    // Needs at least one category with at least two children. The keyword lists of
                    // the first two children are merged into the first list, so, for example, 4
                    // and 6 keywords give 10 items.
                    List<QhsClassify.CatListBean.ChildBean.KeywordsListBean> listBeans = cat_list.get(0).getChild().get(0).getKeywordsList();
                    List<QhsClassify.CatListBean.ChildBean.KeywordsListBean> listBeans1 = cat_list.get(0).getChild().get(1).getKeywordsList();
                    for (QhsClassify.CatListBean.ChildBean.KeywordsListBean child : listBeans1) {
                        // Appends into the list object held by the parsed bean itself, not into a
                        // new list.
                        listBeans.add(child);
                    }

                    adapter.setData(listBeans);
                } else {
                    // Any other code shows the server's message and leaves the brand grid with its
                    // placeholder labels.
                    ToastUtils.showToast(getActivity(), httpResult.getMessage());
                }
            }

            @Override
            public void parseErrorData(String content) {
                // A failed request shows the generic network error text.
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            }

            @Override
            public void parseCacheData(String content) {

            }
        });
        netUtils.getRequestJsonData("https://api.shop.example/beer/app/qhs.php?rec=cate");
    }
}
