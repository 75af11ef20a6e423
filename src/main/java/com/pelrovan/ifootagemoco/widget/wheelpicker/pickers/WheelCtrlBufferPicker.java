/*
 * Three wheels pick an hour (00 or 01), minutes and seconds. Each scroll on any wheel runs
 * onItemSelected, which reads all three positions, sums them into seconds and reports the total
 * through the ToggleStateListener. setValue works the other way: it splits an incoming value in
 * tenths of a second into the three wheel positions. While the hour is 1 the minute wheel holds
 * only 00 to 29, so both paths swap the minute list between halfHourItems and minuteItems and pull
 * the minute down to 29 when needed. initViews finds the wheels and builds the lists, so it must
 * run before either path; each constructor calls it.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import app.ui.listener.ToggleStateListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;

import app.dialog.ToggleForwarder;

import enums.PickerTextUtils;

public class WheelCtrlBufferPicker extends RelativeLayout implements ItemSelectedListener {

    public WheelPicker hourWheel, minuteWheel, secondWheel;
    /**
     * minuteItems and secondItems hold "00" to "59", halfHourItems holds "00" to "29" and
     * hourItems holds "00" and "01". All four are built once in initViews and reused by every
     * later setData call.
     */
    public ArrayList minuteItems, halfHourItems, secondItems, hourItems;
    public ToggleStateListener listener;

    public WheelCtrlBufferPicker(Context context) {
        super(context);
        initViews(context);
    }

    public WheelCtrlBufferPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WheelCtrlBufferPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final void onItemSelected(WheelPicker picker, int position) {
        // Positions are read before any list swap, so nMinute is the minute chosen under the list
        // that was showing at the time.
        int hour = hourWheel.getCurrentItemPosition();
        int nMinute = minuteWheel.getCurrentItemPosition();
        int nSecond = secondWheel.getCurrentItemPosition();
        if (picker == hourWheel) {
            if (position >= 1) {
                // With the hour at 1 the minute is capped at 29. The selection is moved before the
                // 30-entry list replaces the 60-entry one, so that it points inside the new list.
                if (nMinute >= 29) {
                    nMinute = 29;
                }
                minuteWheel.setSelectedItemPosition(nMinute);
                minuteWheel.setData(halfHourItems);
            } else {
                minuteWheel.setData(minuteItems);
            }
        }
        // Total in seconds, e.g. hour 1, minute 12, second 30 gives 3600 + 720 + 30 = 4350.
        int value = (hour * 3600) + (nMinute * 60) + nSecond;
        // A zero buffer is not reported. The second wheel moves to 01 and 1 is sent instead.
        if (value == 0) {
            secondWheel.setSelectedItemPosition(1);
            value = 1;
        }
        if (listener != null) {
            listener.onBufferChanged(value, this);
        }
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wheel_control_buffer_picker, this);

        hourWheel = (WheelPicker) findViewById(R.id.wheelpicker_hour);
        minuteWheel = (WheelPicker) findViewById(R.id.wheelpicker_minute);
        secondWheel = (WheelPicker) findViewById(R.id.wheelpicker_second);

        minuteWheel.setOnItemSelectedListener(this);
        secondWheel.setOnItemSelectedListener(this);
        hourWheel.setOnItemSelectedListener(this);

        hourItems = new ArrayList();
        halfHourItems = new ArrayList();
        minuteItems = new ArrayList();
        secondItems = new ArrayList();

        // Index i doubles as the item text, padded to two digits, so an item's position equals its
        // number.
        for (int i = 0; i < 60; i++) {
            String string = PickerTextUtils.toText(i, "");
            if (string.length() == 1) {
                string = "0" + string;
            }

            if (i < 2) {
                hourItems.add(string);
            }

            if (i < 30) {
                halfHourItems.add(string);
            }

            minuteItems.add(string);
            secondItems.add(string);
        }

        hourWheel.setData(hourItems);
        minuteWheel.setData(minuteItems);
        secondWheel.setData(secondItems);
    }

    public void setListener(ToggleStateListener listener) {
        this.listener = listener;
    }

    // value is in tenths of a second
    public void setValue(int value) {
        // Worked case: 37250 tenths gives hour 37250 / 36000 = 1, minute 1250 / 600 = 2 and second
        // 50 / 10 = 5.
        int hour = value / 36000;
        int minute = (value % 36000) / 60 / 10;
        int second = (value % 600) / 10;

        if (hour >= 1) {
            if (minute >= 29) {
                minute = 29;
            }
            // A list of more than 30 entries means the full minute list is showing. It is swapped
            // only then, and the selection is moved first only when it sits past 29.
            if (minuteWheel.getData().size() > 30) {
                if (minuteWheel.getCurrentItemPosition() >= 30) {
                    minuteWheel.setSelectedItemPosition(minute, false);
                }
                minuteWheel.setData(halfHourItems);
            }
            // Hours above 1 are clamped, since the hour wheel only has 00 and 01.
            hour = 1;
        } else {
            // With hour 0 the full 60-entry minute list is restored if the short one is showing.
            if (minuteWheel.getData().size() <= 30) {
                minuteWheel.setData(minuteItems);
            }
        }

        hourWheel.setSelectedItemPosition(hour, false);
        minuteWheel.setSelectedItemPosition(minute, false);
        secondWheel.setSelectedItemPosition(second, false);
    }
}
