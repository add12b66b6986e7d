/*
 * Builds a bottom-anchored, full-width dialog from popup_layout_qhs whose close icon reports back
 * through ISure.clickPositive. Callers construct it, call createDialog to inflate and size the
 * window, then show the returned instance.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.bean.ServiceDetail;

import java.util.List;

public class QhsTagDialog extends Dialog {

    public Context context;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    public QhsTagDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public QhsTagDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Must run before show. setContentView inflates the layout and ButterKnife.bind then fills
     * ivClose, so binding before inflation would leave it null and the listener line would fail.
     * Clearing the decor padding lets MATCH_PARENT reach the screen edges.
     */
    public QhsTagDialog createDialog(final ISure dialogSubmite, List<ServiceDetail.DataBean.TagBean> mTag) {

        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);//底部
        this.setContentView(R.layout.popup_layout_qhs);
        ButterKnife.bind(this);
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


        return this;
    }

    /**
     * Callback pair shared with the caller; this dialog itself only invokes clickPositive.
     */
    public interface ISure {
        void clickSure();//同意
        void clickPositive();//不同意
    }
}
