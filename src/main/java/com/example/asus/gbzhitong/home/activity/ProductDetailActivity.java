/*
 * Product detail screen. A horizontal RecyclerView strip is fed three strings, "item 0" to "item
 * 2". On every scroll, the first visible position is passed to the adapter and the whole list is
 * redrawn. The collect checkbox toasts its new state through onCheckedChanged. The buy and my-cart
 * buttons open SubmiteOrderActivity and ShoppingCartActivity.
 */
package com.example.asus.gbzhitong.home.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;
import com.example.asus.gbzhitong.home.adapter.ProductImageLstAdapter;
import com.example.asus.gbzhitong.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_colloect)
    CheckBox ivColloect;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_shopCart)
    TextView tvShopCart;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_myShopCart)
    TextView tvMyShopCart;
    private ProductImageLstAdapter adapter;
    /**
     * Overwritten on each scroll event with the first visible item index.
     */
    int position;

    @Override
    protected void initView() {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            stringList.add("item " + i);
        }

        adapter = new ProductImageLstAdapter(this, stringList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Declares that the RecyclerView's size does not depend on adapter contents. Nested
        // scrolling is turned off so the strip does not share its scroll with a scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // onScrolled runs for every scroll step, so the adapter is fully redrawn each time.
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item is
        // visible, and that value is passed on as it is.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获得recyclerView的layoutManager，因为在上面我们已经为recyclerView设置了layoutManager，所以可以通过recyclerView.getLayoutManager()就能得到当前的LayoutManager
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取当前第一个可见的item位置
                position = layoutManager.findFirstVisibleItemPosition();
                Log.d("位置信息", position + "");
                adapter.setSeletPostion(position);
                adapter.notifyDataSetChanged();
            }
        });

        // iv_colloect is also in the @OnClick list, where it reaches the default branch and does
        // nothing. Its toast comes only from this listener.
        ivColloect.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @OnClick({R.id.iv_back, R.id.tv_myShopCart, R.id.tv_buy, R.id.tv_shopCart, R.id.iv_colloect})
    public void onViewClicked(View view) {
        // intent stays null for back, add-to-cart and any other id. Only tv_buy and tv_myShopCart
        // reach startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shopCart:
                ToastUtils.showToast(ProductDetailActivity.this, "添加成功\n在购物车中等亲哟~");
                break;
            case R.id.tv_buy:
                intent = new Intent(ProductDetailActivity.this, SubmiteOrderActivity.class);
                break;
            case R.id.tv_myShopCart:
                intent = new Intent(ProductDetailActivity.this, ShoppingCartActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs on every change of the checked state, whether it comes from a tap or from code.
        if (isChecked) {
            ToastUtils.showToast(ProductDetailActivity.this, "收藏");
        } else {
            ToastUtils.showToast(ProductDetailActivity.this, "取消收藏");
        }
    }
}
