package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;

import java.util.List;

/**
 * The shop detail's coupon strip: the same rows and claim button as ShopCouponLstAdapter. Rows
 * come from setData; the list given to the constructor is kept but not shown.
 */
public class CouponListAdapter extends ShopCouponLstAdapter {
    List datas;

    public CouponListAdapter(Context context, List datas) {
        super(context);
        this.datas = datas;
    }
}
