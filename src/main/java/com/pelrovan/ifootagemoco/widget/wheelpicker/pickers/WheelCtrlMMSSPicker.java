/*
 * A pair of wheels for minutes and seconds, each running 00 to 59. On any scroll, onItemSelected
 * rebuilds "m:s" text from the two positions, parses it back into whole seconds and hands the
 * result to the CtrlModeListener's onValueChanged. setValue takes seconds and places both wheels.
 * Zero is never reported: it becomes 1 second and the second wheel moves to 01. initViews, called
 * by every constructor, binds the wheels and fills them.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import app.ui.ctrl.CtrlModeListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;

import app.nano2.ui.SettingsHolder;

import app.dialog.ValuePickerDialog;

import enums.PickerTextUtils;

public class WheelCtrlMMSSPicker extends LinearLayout implements ItemSelectedListener {

    public WheelPicker minuteWheel, secondWheel;
    public CtrlModeListener listener;

    public WheelCtrlMMSSPicker(Context context) {
        super(context);
        initViews(context);
    }

    public WheelCtrlMMSSPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WheelCtrlMMSSPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final void onItemSelected(WheelPicker wv, int position) {
        StringBuilder sb = new StringBuilder();
        PickerTextUtils.appendPosition(minuteWheel, sb, ":");
        sb.append(secondWheel.getCurrentItemPosition());
        String sxx = sb.toString();
        // The text must split into exactly two numbers in 0 to 59. Any other shape leaves
        // totalSeconds at 0, which the zero rule below turns into 1. Example "2:5" gives 2 × 60 +
        // 5 = 125.
        String[] strArray = sxx.split(":");
        int totalSeconds = 0;
        if (strArray.length == 2) {
            int minute = Integer.parseInt(strArray[0]);
            int second = Integer.parseInt(strArray[1]);
            if (minute >= 0 && minute <= 59 && second >= 0 && second <= 59) {
                totalSeconds = (minute * 60) + second;
            }
        }
        if (totalSeconds == 0) {
            secondWheel.setSelectedItemPosition(1, false);
            totalSeconds = 1;
        }

        // Read into a local once, so the null check and the call use the same listener.
        CtrlModeListener valueChangeListener = this.listener;
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(totalSeconds, this);
        }
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wheel_control_mmss_picker, this);

        minuteWheel = (WheelPicker) findViewById(R.id.wheelpicker_minute);
        secondWheel = (WheelPicker) findViewById(R.id.wheelpicker_second);

        minuteWheel.setOnItemSelectedListener(this);
        secondWheel.setOnItemSelectedListener(this);

        // Item text is the index padded to two digits, so position and value match.
        ArrayList items = new ArrayList();
        for (int i = 0; i < 60; i++) {
            String string = PickerTextUtils.toText(i, "");
            if (string.length() == 1) {
                string = "0" + string;
            }

            items.add(string);
        }

        minuteWheel.setData(items);
        secondWheel.setData(items);
    }

    public void setListener(CtrlModeListener onValueChangeListener) {
        this.listener = onValueChangeListener;
    }

    public void setValue(int value) {
        // Example: 125 gives minute 2 and second 5. A value of 3600 or more gives a minute above
        // 59, the last position on the minute wheel.
        int minute = value / 60;
        int second = value % 60;

        minuteWheel.setSelectedItemPosition(minute, false);
        secondWheel.setSelectedItemPosition(second, false);
    }
}
