/*
 * Bottom sheet that shows a title and a close icon whose tap goes to the caller through ISure.
 * createDialog must run before show, because it inflates qhs_huodong, binds the views, and sizes
 * the window to the full display width and half its height.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;

public class QhsHuodongDialog extends Dialog {
    public Context context;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;



    public QhsHuodongDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public QhsHuodongDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public QhsHuodongDialog createDialog(ISure dialogSubmite, String title) {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.qhs_huodong);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParamsMain = window.getAttributes();
        int width = window.getWindowManager().getDefaultDisplay()
                .getWidth();
        int height = window.getWindowManager().getDefaultDisplay()
                .getHeight();

        // On a 1080×1920 display the window becomes 1080×960, anchored to the bottom edge.
        layoutParamsMain.width = width;
        layoutParamsMain.height = (int) (height * 0.5);
        window.setAttributes(layoutParamsMain);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only calls clickCancel, so dismissing is up to the caller.
                dialogSubmite.clickCancel();
            }
        });
        // String concatenation turns a null title into the text "null" rather than passing null to
        // setText.
        tvTitle.setText(""+title);



        return this;
    }

    public interface ISure {

        void clickSure();

        void clickCancel();
    }


}
