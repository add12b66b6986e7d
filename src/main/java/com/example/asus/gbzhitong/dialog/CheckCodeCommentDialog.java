/*
 * Builds a centered dialog from dialog_check_ui that shows a title, a content text and a button
 * label passed in by the caller. Clicking the confirm text reports through ISure.clickSure. Sizing
 * follows the same rule as the other dialogs: 80% of the display width and the full display
 * height. createDialog must run before show, because the bound views are filled only inside it.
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

public class CheckCodeCommentDialog extends Dialog {

    @BindView(R.id.tv_ui_confirm)
    AppCompatTextView tvUiConfirm;

    @BindView(R.id.v_ui_line)
    View vUiLine;

    @BindView(R.id.tv_ui_title)
    SmartTextView tvUiTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.ll_ui_container)
    LinearLayout llUiContainer;

    public Context context;

    /**
     * Applies the MyDialog style, while the three-argument constructor keeps the platform theme
     * and takes the given cancel settings.
     */
    public CheckCodeCommentDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public CheckCodeCommentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    public CheckCodeCommentDialog createDialog(final ISure dialogSubmite, String title,String  content,String btnTx) {

        final CheckCodeCommentDialog dialog;
        Window window = (dialog = this).getWindow();
        dialog.setContentView(R.layout.dialog_check_ui);
        // Binding has to follow setContentView; otherwise the views are null and the listener and
        // setText calls below throw.
        ButterKnife.bind(this);

        WindowManager.LayoutParams params = window.getAttributes();
        int width = window .getWindowManager().getDefaultDisplay().getWidth();
        int height = window .getWindowManager().getDefaultDisplay().getHeight();
        // For example, a 720 px wide display gives a 576 px wide dialog.
        params.width = (int) (width * 0.8);
        params.height = height;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        tvUiConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickSure();
            }
        });
        // The three strings go straight into the views without any checks, so the caller controls
        // all the visible text.
        tvUiTitle.setText(title);
        tvContent.setText(content);
        tvUiConfirm.setText(btnTx);

        return this;
    }

    public interface ISure {
        public void clickPositive();
        public void clickSure();
    }
}
