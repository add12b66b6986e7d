package com.example.asus.gbzhitong.home.adapter;

import android.content.Context;

/**
 * The same picture grid as AddGridImageAdapter, under the name the review and feedback screens use.
 */
public class UploadGridImageAdapter extends AddGridImageAdapter {

    public UploadGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, String type) {
        super(context, mOnAddPicClickListener, type);
    }
}
