/*
 * Three digit wheels, each 0 to 9, form a step count from 1 to 999. onItemSelected reads hundreds,
 * tens and ones into a number and reports it to the CtrlWhiteBalanceListener's onValueChanged; 000
 * is turned into 1 and the ones wheel moves to 1. setValue accepts 0 to 999, pads the number to
 * three digits and puts each digit on its wheel. initViews binds and fills the wheels and is
 * called by every constructor.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import java.util.ArrayList;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import app.ui.ctrl.CtrlWhiteBalanceListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import app.nano2.ui.SettingsHolder;

import app.dialog.MacroStepDialog;

import enums.PickerTextUtils;

public class WheelCtrlStep999Picker extends RelativeLayout implements ItemSelectedListener {

    public WheelPicker hundredsWheel, tensWheel, onesWheel;
    public CtrlWhiteBalanceListener listener;

    public WheelCtrlStep999Picker(Context context) {
        super(context);
        initViews(context);
    }

    public WheelCtrlStep999Picker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WheelCtrlStep999Picker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final void onItemSelected(WheelPicker picker, int position) {
        StringBuilder builder = new StringBuilder();
        PickerTextUtils.appendPosition(hundredsWheel, builder, "");
        PickerTextUtils.appendPosition(tensWheel, builder, "");
        builder.append(onesWheel.getCurrentItemPosition());

        // Example: wheels at 0, 4, 7 give "047", which parses to 47.
        int step = Integer.parseInt(builder.toString());
        // A zero step is raised to 1, so the listener never receives 0.
        if (step == 0) {
            onesWheel.setSelectedItemPosition(1, false);
            step = 1;
        }

        CtrlWhiteBalanceListener listener = this.listener;
        if (listener != null) {
            listener.onValueChanged(step, this);
        }
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wheel_control_step_999_picker, this);

        onesWheel = (WheelPicker) findViewById(R.id.wheelpicker_ones);
        tensWheel = (WheelPicker) findViewById(R.id.wheelpicker_tens);
        hundredsWheel = (WheelPicker) findViewById(R.id.wheelpicker_hundreds);

        onesWheel.setOnItemSelectedListener(this);
        tensWheel.setOnItemSelectedListener(this);
        hundredsWheel.setOnItemSelectedListener(this);

        // One list of "0" to "9" is shared by all three wheels, so each position equals its digit.
        ArrayList digits = new ArrayList();
        for (int i = 0; i < 10; i++) {
            digits.add(String.valueOf(i));
        }
        onesWheel.setData(digits);
        tensWheel.setData(digits);
        hundredsWheel.setData(digits);
    }

    public void setListener(CtrlWhiteBalanceListener listener) {
        this.listener = listener;
    }

    public void setValue(int value) {
        // Out-of-range values are ignored, and the wheels keep their current positions.
        if (value < 0 || value >= 1000) {
            return;
        }

        String string = PickerTextUtils.toText(value, "");
        // Padding to three digits (7 becomes "007", 47 becomes "047") keeps the substring indexes
        // 0 to 2 valid.
        if (string.length() == 1) {
            string = "00" + string;
        } else if (string.length() == 2) {
            string = "0" + string;
        }

        // Example "047": hundreds is 0, tens is 4 and ones is 7.
        int hundreds = Integer.parseInt(string.substring(0, 1));
        int tens = Integer.parseInt(string.substring(1, 2));
        int ones = Integer.parseInt(string.substring(2, 3));

        onesWheel.setSelectedItemPosition(ones, false);
        tensWheel.setSelectedItemPosition(tens, false);
        hundredsWheel.setSelectedItemPosition(hundreds, false);
    }
}
