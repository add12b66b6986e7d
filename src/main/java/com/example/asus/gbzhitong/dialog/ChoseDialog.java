/*
 * Shows a bottom sheet with two option rows and a cancel row, and forwards each tap to a
 * caller-supplied ISure. The caller constructs the dialog and must call createDialog before show,
 * because that call inflates the layout, binds the views through ButterKnife and attaches the
 * listeners. The bound fields stay null until then.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;

public class ChoseDialog extends Dialog {
    public Context context;
    @BindView(R.id.sheetTextText1)
    TextView sheetTextText1;
    @BindView(R.id.sheetTextText2)
    TextView sheetTextText2;
    @BindView(R.id.sheetTextTextCancel)
    TextView sheetTextTextCancel;
    @BindView(R.id.layoutMain)
    LinearLayout layoutMain;

    /**
     * Applies the MyDialog style. The second constructor passes cancelable and the cancel listener
     * to Dialog and keeps Dialog's default theme.
     */
    public ChoseDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public ChoseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Content is set before binding so that ButterKnife can find the views. The window is then
     * pinned to the bottom edge, its decor padding is removed, and it spans the full width with
     * height wrapping the content. Returns this, so creation and show can be chained. No listener
     * here dismisses the dialog, so the callbacks must.
     */
    public ChoseDialog createDialog(ISure dialogSubmite) {
        final Window window = getWindow();
        setContentView(R.layout.item_bottom_chose);
        ButterKnife.bind(this);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        sheetTextText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSubmite.clickOpten1(sheetTextText1.getText().toString());
            }
        });
        sheetTextText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSubmite.clickOpten2(sheetTextText2.getText().toString());
            }
        });
        sheetTextTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSubmite.clickPositive();
            }
        });
        return this;
    }

    @OnClick({R.id.sheetTextText1, R.id.sheetTextText2})
    public void onViewClicked(View view) {
        view.getId();
    }


    /**
     * clickOpten1 and clickOpten2 receive the tapped row's displayed text. clickPositive is fired
     * by the cancel row and carries no value.
     */
    public interface ISure {
        void clickPositive();

        void clickOpten1(String value);

        void clickOpten2(String value);

    }
}
