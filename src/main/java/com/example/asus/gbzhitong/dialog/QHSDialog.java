/*
 * Centered popup that shows the static qihuasuan_dialog layout and has no bound views or listeners
 * of its own.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;

public class QHSDialog extends Dialog {
    public Context context;


    public QHSDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public QHSDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Inflates the layout and sizes the window to 80% of the display width and 60% of its height,
     * so 1080×1920 gives 864×1152. Returns this, so creation and show can be chained.
     */
    public QHSDialog createDialog(ISure dialogSubmite) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.qihuasuan_dialog);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParamsMain = window.getAttributes();
        int width = window.getWindowManager().getDefaultDisplay()
                .getWidth();
        int height = window.getWindowManager().getDefaultDisplay()
                .getHeight();

        layoutParamsMain.width = (int) (width * 0.8);
        layoutParamsMain.height = (int) (height * 0.6);
        window.setAttributes(layoutParamsMain);


        return this;
    }

    public interface ISure {

        void clickSure();
    }
}
