/*
 * Shows a full-width dialog at the bottom of the screen that asks the user to confirm a help
 * request of a chosen type. createDialog inflates ask_help_dialog, binds the views, restyles the
 * title, tip, picture and confirm button for the given typeId, and wires two callbacks. The close
 * icon calls clickPositive and the confirm area calls clickSure. Call createDialog before show,
 * since the bound views only exist after it runs. Neither click handler dismisses the dialog, so
 * the ISure implementation has to do that.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.asus.gbzhitong.R;
import com.squareup.picasso.Picasso;

public class CallHelpDialog extends Dialog {

    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.iv_colse)
    ImageView ivColse;
    @BindView(R.id.iv_img)
    ImageView ivPicture;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_type_tip)
    TextView tvTypeTip;

    public Context context;

    public CallHelpDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public CallHelpDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * typeId picks the texts, image and button background: "1" fire, "2" burglary, "3" first aid,
     * "4" safety bell. Any other value keeps the layout's defaults. A null typeId throws at the
     * first equals.
     */
    public CallHelpDialog createDialog(final ISure dialogSubmite,String  typeId) {
        final CallHelpDialog dialog;
        Window window=(dialog = this).getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(R.layout.ask_help_dialog);
        // Binding has to follow setContentView; otherwise the bound views are null and the setText
        // and listener calls below throw.
        ButterKnife.bind(this);
        // Zeroing the decor view padding removes the window background's inset so the MATCH_PARENT
        // width below reaches both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        // Height wraps the layout, so the dialog sits at the bottom with only the height its
        // content needs.
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window .setAttributes(params);
        if(typeId.equals("1")){
            tvTypeName.setText("火警求助");
            tvTypeTip.setText("確認需要火警求助?");
            // Picasso loads the drawable into ivPicture asynchronously, using the context passed
            // to the constructor.
            Picasso.with(context).load(R.drawable.hj).into(ivPicture);
            llSure.setBackground(context.getResources().getDrawable(R.drawable.hj_bt_style));
        }else   if(typeId.equals("2")){
            tvTypeName.setText("盜警求助");
            tvTypeTip.setText("確認需要盜警求助?");
            Picasso.with(context).load(R.drawable.dj).into(ivPicture);
            llSure.setBackground(context.getResources().getDrawable(R.drawable.dj_bt_style));
        } else if(typeId.equals("3")){
            tvTypeName.setText("急救求助");
            tvTypeTip.setText("確認需要急救求助?");
            Picasso.with(context).load(R.drawable.jj_help).into(ivPicture);
            llSure.setBackground(context.getResources().getDrawable(R.drawable.green_bt_style));
        }else if(typeId.equals("4")){
            tvTypeName.setText("平安鍾");
            tvTypeTip.setText("確認需要平安鍾?");
            Picasso.with(context).load(R.drawable.pa).into(ivPicture);
            llSure.setBackground(context.getResources().getDrawable(R.drawable.pa_bt_style));
        }
        ivColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reports through clickPositive, while llSure reports through
                // clickSure. The method names alone do not say which one means cancel.
                dialogSubmite.clickPositive();
            }
        });
        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSubmite.clickSure();
            }
        });

        return this;
    }

    /**
     * Callers implement both methods. Each one fires once per click on its view, as often as the
     * user clicks.
     */
    public interface ISure {
        public void clickPositive();
        public void clickSure();
    }
}
