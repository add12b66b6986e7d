package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;

import java.util.List;

/**
 * The image strip of ImageLstAdapter (one selected position), under the name the product page uses.
 */
public class ProductImageLstAdapter extends ImageLstAdapter {

    public ProductImageLstAdapter(Context context, List<String> datas) {
        super(context, datas);
    }
}
