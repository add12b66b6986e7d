package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;

import com.example.asus.gbzhitong.bean.ShopBean;

import java.util.List;

/**
 * The goods grid of CollectPicAdapter, under the name the classify lists declare.
 */
public class MyCollectPicAdapter extends CollectPicAdapter {

    public MyCollectPicAdapter(Context context, List<ShopBean.ListBean.GoodsInfoBean> datas) {
        super(context, datas);
    }
}
