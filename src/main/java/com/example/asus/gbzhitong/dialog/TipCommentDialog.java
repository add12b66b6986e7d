/*
 * Centered message dialog whose body text and confirm label come from the caller. Confirm calls
 * ISure.clickSure and cancel calls ISure.clickPositive, and neither listener dismisses the dialog
 * itself.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.pelritix.widget.view.SmartTextView;

public class TipCommentDialog extends Dialog {

    public Context context;
    @BindView(R.id.ll_ui_container)
    LinearLayout llUiContainer;
    @BindView(R.id.v_ui_line)
    View vUiLine;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ui_cancel)
    SmartTextView tvUiCancel;
    @BindView(R.id.tv_ui_confirm)
    AppCompatTextView tvUiConfirm;
    @BindView(R.id.tv_ui_title)
    SmartTextView tvUiTitle;

    /**
     * The MyDialog style is applied here only; the other constructor uses the default theme with
     * the given cancel behaviour.
     */
    public TipCommentDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public TipCommentDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Call before show. content fills tvContent and showBtn replaces the confirm label's text;
     * both are set after binding, which needs setContentView first.
     */
    public TipCommentDialog createDialog(final ISure dialogSubmite,String content,String showBtn) {
        Window win = this.getWindow();
        this.setContentView(R.layout.dialog_setting_tip_ui);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = win.getAttributes();

        int screenWidth = win.getWindowManager().getDefaultDisplay().getWidth();

        // 80% of the display width, e.g. 864 px on a 1080-px screen, while WRAP_CONTENT lets the
        // height follow the message length.
        layoutParams.width = (int)(screenWidth * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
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

        tvContent.setText(content);
        tvUiConfirm.setText(showBtn);

        return this;
    }

    /**
     * clickSure maps to the confirm label and clickPositive to the cancel label.
     */
    public interface ISure {
        void clickSure();//同意
        void clickPositive();//不同意
    }
}
