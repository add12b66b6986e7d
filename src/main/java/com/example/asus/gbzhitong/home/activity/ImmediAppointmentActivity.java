/*
 * Booking form with name, phone and address fields and a RadioGroup of options. initView only
 * attaches this activity as the group's listener. onCheckedChanged records the checked button as
 * an index from 0 to 4 in position and returns early when the index is unchanged. The click
 * handler takes the address field and the booking button.
 */
package com.example.asus.gbzhitong.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.asus.gbzhitong.R;
import com.example.asus.gbzhitong.common.BaseActivity;

/**
 * 立即预约
 */
public class ImmediAppointmentActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.main_activity_bar1)
    RadioButton mainActivityBar1;
    @BindView(R.id.main_activity_bar2)
    RadioButton mainActivityBar2;
    @BindView(R.id.main_activity_bar3)
    RadioButton mainActivityBar3;
    @BindView(R.id.main_activity_bars)
    RadioGroup mainActivityBars;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_chose_address)
    EditText tvChoseAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_immedi_appointment)
    TextView tvImmediAppointment;
    /**
     * Index of the last checked option; it starts at 0, so checking bar1 first returns early
     * without a change.
     */
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_immedi_appointment;
    }

    @Override
    protected void initView() {
        // Without this listener, checking an option leaves position at 0.
        mainActivityBars.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.tv_chose_address, R.id.tv_immedi_appointment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chose_address:
                break;
            case R.id.tv_immedi_appointment:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps bar1 to bar5 onto indexes 0 to 4; an ID not listed leaves position unchanged.
        switch (checkedId) {
            case R.id.main_activity_bar1:
                if (position == 0) {
                    return;
                }
                position = 0;
                break;
            case R.id.main_activity_bar2:
                if (position == 1) {
                    return;
                }
                position = 1;
                break;
            case R.id.main_activity_bar3:
                if (position == 2) {
                    return;
                }
                position = 2;
                break;
            // bar4 and bar5 come from R and have no bound fields here, so this switch does not
            // depend on the bound buttons.
            case R.id.main_activity_bar4:
                if (position == 3) {
                    return;
                }
                position = 3;
                break;
            case R.id.main_activity_bar5:
                if (position == 4) {
                    return;
                }
                position = 4;
                break;

        }

    }
}
