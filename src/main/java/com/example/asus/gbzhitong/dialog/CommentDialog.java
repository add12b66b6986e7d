/*
 * Centered confirm dialog that shows a caller-given message with two buttons and reports the
 * tapped button through ISure. createDialog must run before show, since it inflates
 * dialog_off_appl, binds the fields and wires the buttons. Until then the bound views are null.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;

public class CommentDialog extends Dialog {
    public Context context;
    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.custom_view)
    LinearLayout customView;
    @BindView(R.id.negative_btn)
    Button negativeBtn;
    @BindView(R.id.button_separator)
    ImageView buttonSeparator;
    @BindView(R.id.positive_btn)
    Button positiveBtn;
    @BindView(R.id.layout_positive_btn)
    LinearLayout layoutPositiveBtn;
    public CommentDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context=context;
    }

    public CommentDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }
    /**
     * The window width is 80% of the display width, truncated: a 1080-pixel-wide display gives
     * 864. The height is the full display height rather than wrapping the content. Gravity is
     * applied after the attributes, and CENTER places the window in the middle.
     */
    public CommentDialog createDialog(ISure dialogSubmite, String msg){
        Window window = getWindow();
        setContentView(R.layout.dialog_off_appl);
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
        message.setText(msg);
        // The negative button reports clickSure and the positive button reports clickPositive.
        // Neither tap dismisses the dialog, so callers must match callbacks by button and close it
        // themselves.
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickSure();
            }
        });
        positiveBtn.setOnClickListener(new View.OnClickListener() {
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
