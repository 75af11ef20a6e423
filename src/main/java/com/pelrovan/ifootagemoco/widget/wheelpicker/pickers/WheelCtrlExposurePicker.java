/*
 * Three wheels give minutes, seconds and tenths of a second. Any scroll runs onItemSelected, which
 * folds the positions into one count of tenths and passes it to the ToggleCheckListener's
 * onExposureChanged; setValue splits such a count back into positions. A zero exposure is turned
 * into 1 tenth, with the tenths wheel moved to 1. Every constructor calls initViews, which binds
 * the wheels and so must run before either method.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import app.ui.listener.ToggleCheckListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;

import app.dialog.ToggleForwarder;

import enums.PickerTextUtils;

public class WheelCtrlExposurePicker extends RelativeLayout implements ItemSelectedListener {

    public WheelPicker firstWheel, secondWheel, thirdWheel;
    public ToggleCheckListener listener;

    public WheelCtrlExposurePicker(Context context) {
        super(context);
        initViews(context);
    }

    public WheelCtrlExposurePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WheelCtrlExposurePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final void onItemSelected(WheelPicker picker, int position) {
        // minutes, seconds and tenths combined into tenths of a second
        int exposure = (firstWheel.getCurrentItemPosition() * 600) + (secondWheel.getCurrentItemPosition() * 10) + thirdWheel.getCurrentItemPosition();
        // Example: with every wheel at 0 the sum is 0, so the tenths wheel moves to 1 and 1 is
        // reported.
        if (exposure == 0) {
            thirdWheel.setSelectedItemPosition(1);
            exposure = 1;
        }
        if (listener != null) {
            listener.onExposureChanged(exposure, this);
        }
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wheel_control_exposure_picker, this);

        firstWheel = (WheelPicker) findViewById(R.id.wheelpicker_minute);
        secondWheel = (WheelPicker) findViewById(R.id.wheelpicker_second);
        thirdWheel = (WheelPicker) findViewById(R.id.wheelpicker_frame);

        firstWheel.setOnItemSelectedListener(this);
        secondWheel.setOnItemSelectedListener(this);
        thirdWheel.setOnItemSelectedListener(this);

        // One list of "00" to "59" is shared by the minute and second wheels, so each position
        // equals the number shown.
        ArrayList items = new ArrayList();
        for (int i = 0; i < 60; i++) {
            String string = PickerTextUtils.toText(i, "");
            if (string.length() == 1) {
                string = "0" + string;
            }

            items.add(string);
        }

        firstWheel.setData(items);
        secondWheel.setData(items);
    }

    public void setListener(ToggleCheckListener listener) {
        this.listener = listener;
    }

    public void setValue(int value) {
        // Example 1234 tenths: minute (1234 % 36000) / 600 = 2, second (1234 % 600) / 10 = 3,
        // frame 1234 % 10 = 4, and 2 × 600 + 3 × 10 + 4 gives 1234 back. Because of the % 36000,
        // the minutes start again from 0 every full hour.
        int minute = (value % 36000) / 60 / 10;
        int second = (value % 600) / 10;
        int frame = value % 10;

        firstWheel.setSelectedItemPosition(minute, false);
        secondWheel.setSelectedItemPosition(second, false);
        thirdWheel.setSelectedItemPosition(frame, false);
    }
}
