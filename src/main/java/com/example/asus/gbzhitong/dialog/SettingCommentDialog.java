/*
 * Centered confirm/cancel dialog with a caller-supplied title. Confirm calls ISure.clickSure and
 * cancel calls ISure.clickPositive; neither listener dismisses the dialog, so the caller decides
 * that.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.pelritix.widget.view.SmartTextView;

public class SettingCommentDialog extends Dialog {

    public Context context;
    @BindView(R.id.ll_ui_container)
    LinearLayout llUiContainer;
    @BindView(R.id.v_ui_line)
    View vUiLine;
    @BindView(R.id.tv_ui_title)
    SmartTextView tvUiTitle;
    @BindView(R.id.tv_ui_confirm)
    AppCompatTextView tvUiConfirm;
    @BindView(R.id.tv_ui_cancel)
    SmartTextView tvUiCancel;
    /**
     * Applies the MyDialog style; the cancelable constructor keeps the default theme but takes a
     * cancel listener.
     */
    public SettingCommentDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public SettingCommentDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Call before show, since it inflates dialog_setting_ui and binds the views that the title and
     * click listeners need.
     */
    public SettingCommentDialog createDialog(final ISure dialogSubmite,String title) {
        Window win = this.getWindow();
        this.setContentView(R.layout.dialog_setting_ui);
        ButterKnife.bind(this);
        tvUiTitle.setText(title);
        WindowManager.LayoutParams layoutParams = win.getAttributes();

        int screenWidth = win.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = win.getWindowManager().getDefaultDisplay().getHeight();

        // Width is 80% of the display and height the full display height, e.g. a 1080×1920 screen
        // gives an 864×1920 window; the int cast truncates any fraction.
        layoutParams.width = (int)(screenWidth * 0.8);
        layoutParams.height = screenHeight;
        win.setAttributes(layoutParams);
        win.setGravity(Gravity.CENTER);//居中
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

    /**
     * Callback pair: clickSure for the confirm label, clickPositive for the cancel label.
     */
    public interface ISure {
        void clickSure();//同意
        void clickPositive();//不同意
    }
}
