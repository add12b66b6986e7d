/*
 * Builds a centered dialog from the dialog_greement layout whose close icon reports back through a
 * callback. Callers construct it, call createDialog with an ISure implementation, then show it.
 * The click handler only calls clickSure and does not dismiss the dialog itself, so the callback
 * decides what happens next.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;

public class AgreementDialog extends Dialog {

    @BindView(R.id.iv_colse)
    ImageView colse;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    public Context context;

    /**
     * Applies the MyDialog style, while the three-argument constructor keeps the platform theme
     * and takes the given cancel settings.
     */
    public AgreementDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public AgreementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    public AgreementDialog createDialog(final ISure dialogSubmite) {

        final AgreementDialog dialog;
        Window window = (dialog = this).getWindow();
        dialog.setContentView(R.layout.dialog_greement);
        // Binding has to follow setContentView; otherwise colse stays null and the
        // setOnClickListener below throws.
        ButterKnife.bind(this);

        WindowManager.LayoutParams params = window.getAttributes();
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        int height = window.getWindowManager().getDefaultDisplay().getHeight();
        // Width is 80% of the display, for example 1080 px gives 864, and height is the full
        // display height.
        params.width = (int) (width * 0.8);
        params.height = height;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickSure();
            }
        });

        return this;
    }

    public interface ISure {

        public void clickSure();
    }

}
