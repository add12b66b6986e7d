// Stand-in for Android-PickerView's TimePickerView: a dialog with Android's DatePicker and
// TimePicker (each shown when the builder's type asks for its fields) that delivers a Date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder builder;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
    }

    public void show() {
        final Dialog dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(builder.context);
        TextView cancel = text(builder.cancelText, 16, 0);
        TextView title = text(builder.titleText, builder.titleSize, 1);
        final TextView submit = text(builder.submitText, 16, 0);
        header.addView(cancel);
        header.addView(title);
        header.addView(submit);
        root.addView(header);
        Calendar start = builder.date != null ? builder.date : Calendar.getInstance();
        final boolean[] type = builder.type;
        final DatePicker datePicker = new DatePicker(builder.context);
        if (builder.startDate != null) datePicker.setMinDate(builder.startDate.getTimeInMillis());
        if (builder.endDate != null) datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        datePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);
        root.addView(datePicker);
        final TimePicker timePicker = new TimePicker(builder.context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(start.get(Calendar.MINUTE));
        timePicker.setVisibility(type[3] || type[4] ? View.VISIBLE : View.GONE);
        root.addView(timePicker);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type[5] is never read and seconds are always 0, while Android-PickerView can
                // show a seconds wheel; an hour or minute that type does not ask for comes back as
                // 0.
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        type[3] ? timePicker.getHour() : 0, type[4] ? timePicker.getMinute() : 0);
                dialog.dismiss();
                builder.listener.onTimeSelect(picked.getTime(), submit);
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private TextView text(String text, int size, int weight) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * builder.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : 0,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }
}
