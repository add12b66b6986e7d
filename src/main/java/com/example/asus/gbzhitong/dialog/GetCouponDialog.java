/*
 * Centered coupon popup that shows an image and a close button and reports the close tap through
 * ISure. createDialog stores the path list, inflates and binds get_coupon_dialog, and sizes the
 * window. When the list has entries, it loads the first one with Glide into ivPic.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.R;

import java.util.List;

public class GetCouponDialog extends Dialog {
    public Context context;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_colse)
    ImageView ivColse;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * Holds the list from the last createDialog call; only its first element is read.
     */
    List<String> path;

    public GetCouponDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context=context;
    }

    public GetCouponDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }
    public GetCouponDialog createDialog(ISure dialogSubmite, List<String> path){
        this.path=path;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.get_coupon_dialog);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParamsMain = window.getAttributes();
        int width = window.getWindowManager().getDefaultDisplay()
                .getWidth();
        int height = window.getWindowManager().getDefaultDisplay()
                .getHeight();

        // The window is 80% of the display width and half its height, so 1080×1920 gives 864×960.
        layoutParamsMain.width = (int) (width * 0.8);
        layoutParamsMain.height = (int) (height*0.5);
        window.setAttributes(layoutParamsMain);
        // A null or empty list skips loading and leaves ivPic as the layout draws it. The first
        // entry is appended to a fixed base address, so entries are relative paths. The same
        // drawable serves as the placeholder while loading and the fallback on failure, and
        // centerCrop fills the view.
        if (path!=null&&path.size()>0){
            Glide.with(context).load("https://app.example/beer"+this.path.get(0))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.open_dialog_bg).error(R.drawable.open_dialog_bg)).into(ivPic);

        }
        ivColse.setOnClickListener(new View.OnClickListener() {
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
