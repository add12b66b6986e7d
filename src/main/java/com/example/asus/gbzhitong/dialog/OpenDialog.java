/*
 * Centered result popup shown after an open attempt. status selects the success or failure text,
 * the icon and whether the retry view is visible, and a random picture from path is loaded into
 * ivPic. createDialog must run before show, because it inflates open_dialog, binds the views and
 * attaches the listeners. Close dismisses directly, while retry goes to the caller through ISure.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.R;

import java.util.ArrayList;

public class OpenDialog extends Dialog {
    public Context context;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_colse)
    ImageView ivColse;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.iv_pic)
    ImageView ivPic;


    public OpenDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public OpenDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * The window takes 80% of the display width and 60% of its height, so 1080×1920 gives
     * 864×1152. status must not be null, because equals is called on it.
     */
    public OpenDialog createDialog(ISure dialogSubmite, ArrayList<String> path, String status) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.open_dialog);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParamsMain = window.getAttributes();
        int width = window.getWindowManager().getDefaultDisplay()
                .getWidth();
        int height = window.getWindowManager().getDefaultDisplay()
                .getHeight();

        layoutParamsMain.width = (int) (width * 0.8);
        layoutParamsMain.height = (int) (height * 0.6);
        window.setAttributes(layoutParamsMain);

        // Only the exact string "1" counts as success and hides the retry view. Every other status
        // shows the failure text, the failure icon and the retry view.
        if (status.equals("1")) {
            tvStatus.setText("開門成功");
            ivStatus.setBackground(context.getResources().getDrawable(R.drawable.reason_select));
            tvAgain.setVisibility(View.GONE);
        } else {
            tvStatus.setText("開門失敗");
            ivStatus.setBackground(context.getResources().getDrawable(R.drawable.open_fail));
            tvAgain.setVisibility(View.VISIBLE);
        }
        if (path!=null&&path.size()>0){
            // The index is floor(random × size), which always falls in 0..size-1. With 3 entries,
            // a random value of 0.7 gives 2.1, which floors to 2. Unlike GetCouponDialog, entries
            // are loaded as given, with no base address prepended.
            Glide.with(context).load(path.get((int) Math.floor(Math.random()*path.size())))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.open_dialog_bg).error(R.drawable.open_dialog_bg)).into(ivPic);

        }

        ivColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing calls dismiss here instead of a callback, so the caller is not notified.
                dismiss();
            }
        });
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickSure();
            }
        });


        return this;
    }

    public interface ISure {

        void clickSure();
    }
}
