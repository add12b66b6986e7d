/*
 * createDialog must run before getTvTip or getTvDh, because it sets the layout and fills those two
 * fields; until then both return null. It fills in the name and phone, then routes answer to
 * clickSure, open-door to clickOpen and hang-up to clickPositive on the ISure passed in. No button
 * dismisses the dialog, so the ISure implementation decides when it closes.
 */
package com.example.asus.gbzhitong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.asus.gbzhitong.R;

/**
 * Incoming visitor call: shows who calls, with answer, open-door and hang-up buttons. The caller
 * decides what each does; the tip line and the answer button are open to it for the call state.
 */
public class VisitCustomerDialog extends Dialog {

    private TextView tvTip;
    private View tvDh;

    /**
     * No title bar. The feature must be requested before setContentView, which createDialog calls
     * later.
     */
    public VisitCustomerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * sure must be non-null, and the three click listeners keep hold of it for the dialog's
     * lifetime.
     */
    public VisitCustomerDialog createDialog(final ISure sure, String name, String phone) {
        setContentView(R.layout.dialog_visit_customer);
        ((TextView) findViewById(R.id.tv_visit_name)).setText(name);
        ((TextView) findViewById(R.id.tv_visit_phone)).setText(phone);
        tvTip = findViewById(R.id.tv_visit_tip);
        tvDh = findViewById(R.id.tv_visit_answer);
        tvDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure.clickSure();
            }
        });
        findViewById(R.id.tv_visit_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure.clickOpen();
            }
        });
        findViewById(R.id.tv_visit_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure.clickPositive();
            }
        });
        return this;
    }

    public TextView getTvTip() {
        return tvTip;
    }

    public View getTvDh() {
        return tvDh;
    }

    /**
     * Callbacks for the three buttons, in order: answer, open door, hang up.
     */
    public interface ISure {
        void clickSure();

        void clickOpen();

        void clickPositive();
    }
}
