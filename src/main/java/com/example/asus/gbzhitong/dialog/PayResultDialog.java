/*
 * Centered payment-result dialog with order and finish views whose taps go to the caller through
 * ISure. createDialog must run before show, because it inflates dialog_pay_result, binds the
 * fields, sizes the window and centers it. tvPrice is bound, but nothing here sets its text.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;

public class PayResultDialog extends Dialog {
    public Context context;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    public PayResultDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context=context;
    }

    public PayResultDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }
    public PayResultDialog createDialog(ISure dialogSubmite){
        Window window = getWindow();
        setContentView(R.layout.dialog_pay_result);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParamsMain = window.getAttributes();
        int width = window.getWindowManager().getDefaultDisplay()
                .getWidth();
        int height = window.getWindowManager().getDefaultDisplay()
                .getHeight();

        // The width is 80% of the display width and the height is the full display height, so a
        // 720-pixel-wide display gives 576.
        layoutParamsMain.width = (int) (width * 0.8);
        layoutParamsMain.height = height;
        window.setAttributes(layoutParamsMain);
        window.setGravity(Gravity.CENTER);
        // The order view fires clickSure and the finish view fires clickPositive. Neither tap
        // dismisses the dialog, so the callbacks must.
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickSure();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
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
