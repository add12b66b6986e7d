// Stand-in for CityPicker (com.lljjcoder.citypickerview.widget): a dialog with province, city and
// district wheels over the small list in cities.txt (class-path resource beside this class, one
// "province|city|district|code" a line); confirming gives the three names and the district code.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private final Builder builder;
    private final List<String[]> rows = new ArrayList<>();
    private OnCityItemClickListener listener;
    private NumberPicker provincePicker, cityPicker, districtPicker;

    private CityPicker(Builder builder) {
        this.builder = builder;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                CityPicker.class.getResourceAsStream("cities.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) rows.add(line.trim().split("\\|"));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cities.txt unreadable", e);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(context);
        header.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        TextView cancel = headerText(context, "取消", builder.cancelTextColor, 0);
        TextView title = headerText(context, builder.title, builder.titleTextColor, 1);
        TextView confirm = headerText(context, "确定", builder.confirmTextColor, 0);
        header.addView(cancel);
        header.addView(title);
        header.addView(confirm);
        root.addView(header);
        LinearLayout wheels = new LinearLayout(context);
        provincePicker = wheel(context, wheels, builder.provinceCyclic);
        cityPicker = wheel(context, wheels, builder.cityCyclic);
        districtPicker = wheel(context, wheels, builder.districtCyclic);
        districtPicker.setVisibility(builder.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);
        root.addView(wheels);
        fill(provincePicker, names(0, null, null), builder.province, builder.provinceCyclic);
        fillCities(builder.city, builder.district);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtPicker, names(2, selected(provincePicker), selected(cityPicker)), null, builder.districtCyclic);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) listener.onCancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener == null) return;
                String province = selected(provincePicker), city = selected(cityPicker);
                if (builder.onlyShowProvinceAndCity) {
                    listener.onSelected(province, city, "", "");
                    return;
                }
                String district = selected(districtPicker);
                for (String[] row : rows) {
                    if (row[0].equals(province) && row[1].equals(city) && row[2].equals(district)) {
                        listener.onSelected(province, city, district, row[3]);
                    }
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void fillCities(String city, String district) {
        fill(cityPicker, names(1, selected(provincePicker), null), city, builder.cityCyclic);
        fill(districtPicker, names(2, selected(provincePicker), selected(cityPicker)), district, builder.districtCyclic);
    }

    /** Distinct names in column {@code column} of the rows under the given province and city. */
    private List<String> names(int column, String province, String city) {
        List<String> names = new ArrayList<>();
        for (String[] row : rows) {
            if ((province == null || row[0].equals(province)) && (city == null || row[1].equals(city))
                    && !names.contains(row[column])) {
                names.add(row[column]);
            }
        }
        return names;
    }

    private static String selected(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }

    private static void fill(NumberPicker picker, List<String> names, String preset, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(Math.max(0, names.indexOf(preset)));
        picker.setWrapSelectorWheel(cyclic);
    }

    private NumberPicker wheel(Context context, LinearLayout parent, boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setPadding(builder.itemPadding, 0, builder.itemPadding, 0);
        // NumberPicker's setTextColor and setTextSize exist only from API 29, so on older devices
        // the builder's textColor and textSize have no effect, unlike CityPicker, whose own wheels
        // use them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(builder.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static TextView headerText(Context context, String text, String color, int weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : 0,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18, textColor = Color.BLACK, itemPadding;
        private String title = "", titleBackgroundColor = "#ffffff", titleTextColor = "#000000";
        private String confirmTextColor = "#000000", cancelTextColor = "#000000";
        private String province, city, district;
        private boolean provinceCyclic, cityCyclic, districtCyclic, onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** Android's NumberPicker always shows three rows, so the count is not used. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
