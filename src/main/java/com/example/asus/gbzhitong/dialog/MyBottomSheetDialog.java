/*
 * build must be called first, since it sets the layout. setFirstItem and setSecondItem look up
 * their rows in that layout, so they only work after build.
 */
package com.example.asus.gbzhitong.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.asus.gbzhitong.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Sheet from the bottom with two choices and a cancel; a choice closes the sheet, then runs its
 * listener.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(Context context) {
        super(context);
    }

    /**
     * Sets the sheet's layout and makes the cancel row dismiss the sheet. It returns this so the
     * item setters can chain.
     */
    public MyBottomSheetDialog build() {
        setContentView(R.layout.dialog_my_bottom_sheet);
        findViewById(R.id.tv_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    public MyBottomSheetDialog setFirstItem(String text, View.OnClickListener listener) {
        return setItem(R.id.tv_sheet_first, text, listener);
    }

    public MyBottomSheetDialog setSecondItem(String text, View.OnClickListener listener) {
        return setItem(R.id.tv_sheet_second, text, listener);
    }

    /**
     * Shared by both item setters. It sets the row's text and a click handler that dismisses the
     * sheet before passing the view to listener, which must be non-null.
     */
    private MyBottomSheetDialog setItem(int id, String text, final View.OnClickListener listener) {
        TextView item = findViewById(id);
        item.setText(text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }
}
