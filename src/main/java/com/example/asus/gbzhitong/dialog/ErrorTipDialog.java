/*
 * Centered tip dialog that turns a short code string into a fixed message in tvTip and reports
 * taps on the close view through ISure. createDialog must be called before show. It inflates
 * error_tip, binds the views, sizes the window to 80% of the display width and the full display
 * height, and centers it.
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

public class ErrorTipDialog extends Dialog {
    public Context context;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.colse)
    TextView colse;

    public ErrorTipDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context=context;
    }

    public ErrorTipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }
    public ErrorTipDialog createDialog(ISure dialogSubmite, String code){
        Window window = getWindow();
        setContentView(R.layout.error_tip);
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
        // The close view only calls clickSure, so dismissing is left to the callback.
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickSure();
            }
        });
        // Codes "1" to "5" each select one fixed text. Any other value leaves tvTip with whatever
        // the layout set. code must not be null, because equals is called on it.
        if (code.equals("1")){
            tvTip.setText("请填写房租地址");
        } else if (code.equals("2")){
            tvTip.setText("请填写问题描述");
        } else if (code.equals("3")){
            tvTip.setText("请填写姓名");
        } else if (code.equals("4")){
            tvTip.setText("请填写正确手机号码");
        }else if (code.equals("5")){
            tvTip.setText("提交成功");
        }


        return this;
    }

    public interface ISure {

        void clickSure();
    }
}
