/*
 * A percentage picker built from three digit wheels: hundreds (0 or 1), tens and ones.
 * onItemSelected reads the digits into a number, clamps it to 1 to 100 and reports it to the
 * CtrlIsoListener's onValueChanged. Out-of-range choices are also pushed back onto the wheels, so
 * the display matches what was reported. setValue clamps the same way, splits the number into
 * three digits and sets each wheel. initViews, which each constructor calls, binds and fills the
 * wheels.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import app.ui.ctrl.CtrlIsoListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;

import app.nano2.ui.SettingsHolder;

import app.dialog.ValuePickerDialog;

import enums.PickerTextUtils;

public class WheelCtrlPercentPicker extends RelativeLayout implements ItemSelectedListener {

    public WheelPicker onesWheel, tensWheel, hundredsWheel;
    public CtrlIsoListener listener;

    public WheelCtrlPercentPicker(Context context) {
        super(context);
        initViews(context);
    }

    public WheelCtrlPercentPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WheelCtrlPercentPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final void onItemSelected(WheelPicker picker, int position) {
        StringBuilder stringBuilder = new StringBuilder();
        PickerTextUtils.appendPosition(hundredsWheel, stringBuilder, "");
        PickerTextUtils.appendPosition(tensWheel, stringBuilder, "");
        stringBuilder.append(onesWheel.getCurrentItemPosition());
        String str = stringBuilder.toString();
        // The wheels can form 0 to 199; e.g. 1, 4, 2 gives 142.
        int percent = Integer.parseInt(str);
        // Anything above 100 snaps the wheels to 1, 0, 0 and reports 100.
        if (percent > 100) {
            hundredsWheel.setSelectedItemPosition(1);
            tensWheel.setSelectedItemPosition(0);
            onesWheel.setSelectedItemPosition(0);
            percent = 100;

        } else if (percent < 1) {
            // Only 000 reaches this branch. The ones wheel moves to 1, so the wheels read 001.
            percent = 1;
            onesWheel.setSelectedItemPosition(1);
        }

        CtrlIsoListener listener = this.listener;
        if (listener != null) {
            listener.onValueChanged(percent, this);
        }
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wheel_control_percent_picker, this);

        onesWheel = (WheelPicker) findViewById(R.id.wheelpicker_ones);
        tensWheel = (WheelPicker) findViewById(R.id.wheelpicker_tens);
        hundredsWheel = (WheelPicker) findViewById(R.id.wheelpicker_hundreds);

        onesWheel.setOnItemSelectedListener(this);
        tensWheel.setOnItemSelectedListener(this);
        hundredsWheel.setOnItemSelectedListener(this);

        ((TextView) findViewById(R.id.textview_unit)).setText("%");

        // The hundreds wheel only offers 0 and 1; the tens and ones wheels offer 0 to 9.
        ArrayList digits = new ArrayList();
        for (int i = 0; i < 10; i++) {
            digits.add(String.valueOf(i));
        }
        onesWheel.setData(digits);
        tensWheel.setData(digits);
        // The hundreds wheel gets its own two-item list, which caps the readable value at 199.
        ArrayList itemInBitrate = new ArrayList();
        itemInBitrate.add("0");
        itemInBitrate.add("1");
        hundredsWheel.setData(itemInBitrate);
    }

    public void setListener(CtrlIsoListener onValueChangeListener) {
        this.listener = onValueChangeListener;
    }

    public void setValue(int percent) {
        // Same 1 to 100 clamp as onItemSelected, so the three-digit split below always gets a
        // value that fits the wheels.
        if (percent > 100) {
            percent = 100;
        }

        if (percent < 1) {
            percent = 1;
        }

        String resolution = PickerTextUtils.toText(percent, "");

        // Left-padded to three characters, e.g. 7 becomes "007" and 42 becomes "042".
        if (resolution.length() == 1) {
            resolution = "00" + resolution;
        } else if (resolution.length() == 2) {
            resolution = "0" + resolution;
        }

        //Add all number into array
        String[] resArr = resolution.split("");
        // Entries that are blank after trimming are skipped, so res holds just the three digits,
        // with hundreds at index 0.
        ArrayList<String> res = new ArrayList<>();

        for (int i = 0; i < resArr.length; i++) {
            if (!TextUtils.isEmpty(resArr[i].trim())) {
                res.add(resArr[i]);
            }
        }

        //Refresh pickers
        onesWheel.setSelectedItemPosition(Integer.parseInt(res.get(2)), false);
        // Example 42: res is "0", "4", "2", so ones is 2, tens is 4 and hundreds is 0.
        tensWheel.setSelectedItemPosition(Integer.parseInt(res.get(1)), false);
        hundredsWheel.setSelectedItemPosition(Integer.parseInt(res.get(0)), false);
    }
}
