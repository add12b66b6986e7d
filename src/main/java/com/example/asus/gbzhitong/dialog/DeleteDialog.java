/*
 * Centered confirmation dialog built from dialog_ui: msg goes into the title view, and the confirm
 * and cancel views report through ISure. Call createDialog before show, because the
 * ButterKnife-bound views are null until it inflates and binds them.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.pelritix.widget.view.SmartTextView;

public class DeleteDialog extends Dialog {
    public Context context;
    @BindView(R.id.tv_ui_title)
    SmartTextView tvUiTitle;
    @BindView(R.id.tv_ui_cancel)
    SmartTextView tvUiCancel;
    /**
     * The confirm view is a plain AppCompatTextView, while title and cancel use SmartTextView.
     * Only text and clicks are used here.
     */
    @BindView(R.id.tv_ui_confirm)
    AppCompatTextView tvUiConfirm;

    public DeleteDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context=context;
    }

    public DeleteDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }
    /**
     * Sizes the window to 80% of the display width and the full display height, then centers it.
     * For example, a 720-pixel-wide display gives 576. The dialog does not dismiss itself on
     * either tap.
     */
    public DeleteDialog createDialog(ISure dialogSubmite, String msg){
        Window window = getWindow();
        setContentView(R.layout.dialog_ui);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParamsMain = window.getAttributes();
        int width = window.getWindowManager().getDefaultDisplay()
                .getWidth();
        int height = window.getWindowManager().getDefaultDisplay()
                .getHeight();

        layoutParamsMain.width = (int) (width * 0.8);
        layoutParamsMain.height = height;
        window.setAttributes(layoutParamsMain);
        window.setGravity(Gravity.CENTER);
        tvUiTitle.setText(msg);
        // Confirm fires clickSure and cancel fires clickPositive.
        tvUiConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickSure();
            }
        });
        tvUiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickPositive();
            }
        });



        return this;
    }

    public interface ISure {
        void clickPositive();

        void clickSure();
    }

}
