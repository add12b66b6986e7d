/*
 * Bottom sheet listing the tags of a service in a vertical RecyclerView, with a close icon that
 * calls ISure.clickPositive. The caller passes the tag list to createDialog, which inflates
 * popup_layout2, binds views, stretches the window to full width and hands the list to
 * ServiceTagListAdapter.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ServiceDetail;
import com.example.asus.gbzhitong.home.adapter.ServiceTagListAdapter;

import java.util.List;

public class TagDialog extends Dialog {

    public Context context;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public TagDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public TagDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Must be called before show; ivClose and recyclerView are null until ButterKnife.bind runs
     * after setContentView.
     */
    public TagDialog createDialog(final ISure dialogSubmite, List<ServiceDetail.DataBean.TagBean> mTag) {

        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);//底部
        this.setContentView(R.layout.popup_layout2);
        ButterKnife.bind(this);
        // Zeroing the decor view padding removes the window's built-in inset so the MATCH_PARENT
        // width reaches both screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;      //宽度铺满全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;       //高度
        // 设置生效
        win.setAttributes(lp);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickPositive();
            }
        });
        // A new adapter is built on each call and attached before setData fills it with mTag as
        // passed in.
        ServiceTagListAdapter adapter = new ServiceTagListAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setData(mTag);

        return this;
    }

    /**
     * Only clickPositive is used here, for the close icon.
     */
    public interface ISure {
        void clickSure();//同意
        void clickPositive();//不同意
    }
}
