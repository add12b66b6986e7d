package com.example.asus.gbzhitong.home.adapter;

import android.os.Handler;

import com.example.asus.gbzhitong.bean.CarData;
import com.example.asus.gbzhitong.home.activity.ShoppingCartActivity;

import java.util.List;

/**
 * The cart list of ShopCartAdapter, under the name the cart screen declares.
 */
public class ShopCartLstAdapter extends ShopCartAdapter {

    public ShopCartLstAdapter(ShoppingCartActivity context, List<CarData.ListBean> groups, List<List<CarData.ListBean.GoodsBean>> child, Handler handler) {
        super(context, groups, child, handler);
    }
}
