/*
 * Hours, minutes and seconds wheels build a buffer duration of at most 1 hour 29 minutes 59
 * seconds. initView fills the wheels with two-digit labels and keeps two minute lists: a full one
 * from 00 to 59, and a short one from 00 to 29 that is used while the hour wheel shows 01.
 * Selections swap the minute list when the hour wheel moves and keep the total above zero.
 * setValue decodes an int in which 10 units make a second, swaps the minute list to match, and
 * then sets all three positions.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import callbacks.BufferPickerListener;

import enums.PickerTextUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;

/**
 * The picker is used to choose buffer time.
 *
 */
public class WheelControlBufferPicker extends RelativeLayout implements ItemSelectedListener {
    public WheelPicker hoursPicker;
    public WheelPicker minutesPicker;
    public WheelPicker secondsPicker;

    /**
     * These label lists live as long as the view, so setData can switch the minute wheel between
     * minuteItems and shortMinuteItems without rebuilding them.
     */
    public ArrayList hoursItems;
    public ArrayList shortMinuteItems;
    public ArrayList minuteItems;
    public ArrayList secondItems;

    public WheelControlBufferPicker(Context context) {
        super(context);
        initView(context);
    }

    public WheelControlBufferPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WheelControlBufferPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131493150, this);
        hoursPicker = (WheelPicker) findViewById(2131297111);
        minutesPicker = (WheelPicker) findViewById(2131297113);
        secondsPicker = (WheelPicker) findViewById(2131297117);

        minutesPicker.setOnItemSelectedListener(this);
        secondsPicker.setOnItemSelectedListener(this);
        hoursPicker.setOnItemSelectedListener(this);

        hoursItems = new ArrayList();
        shortMinuteItems = new ArrayList();
        minuteItems = new ArrayList();
        secondItems = new ArrayList();

        // One pass builds every list. The condition i < 2 gives hours 00 and 01, i < 30 gives
        // minutes 00 to 29, and every i goes into the full minute and second lists. Single digits
        // get a leading zero, so 7 becomes "07".
        for (int i = 0; i < 60; i++) {
            String label = PickerTextUtils.concat(i, "");
            if (label.length() == 1) {
                label = "0" + label;
            }

            if (i < 2) {
                hoursItems.add(label);
            }

            if (i < 30) {
                shortMinuteItems.add(label);
            }

            minuteItems.add(label);
            secondItems.add(label);
        }
        hoursPicker.setData(hoursItems);
        minutesPicker.setData(minuteItems);
        secondsPicker.setData(secondItems);

    }

    /**
     * All three positions are read before any wheel is changed. As a result, the total below uses
     * the minute position as it was before any clamping.
     */
    @Override
    public final void onItemSelected(WheelPicker picker, final int position) {

        int hoursValue = hoursPicker.getCurrentItemPosition();
        int minutesValue = minutesPicker.getCurrentItemPosition();
        int secondsValue = secondsPicker.getCurrentItemPosition();


        // Only the hour wheel changes the minute list. Choosing hour 1 first clamps the minutes to
        // at most 29 (45 becomes 29) and then swaps in the 30-item list, so the position stays
        // inside it. Hour 0 restores the 60-item list.
        if (picker == hoursPicker) {
            if (position >= 1) {
                int minuteValue = minutesValue >= 29 ? 29 : minutesValue;

                minutesPicker.setSelectedItemPosition(minuteValue);
                minutesPicker.setData(shortMinuteItems);
            } else {
                minutesPicker.setData(minuteItems);
            }
        }

        // The total is in seconds: 1 h 2 min 5 s gives 3600 + 120 + 5 = 3725. At zero the seconds
        // wheel moves to 1, so the duration never stays at 0.
        int value = (minutesValue * 60) + (hoursValue * 3600) + secondsValue;
        if (value == 0) {
            secondsPicker.setSelectedItemPosition(1);
        }
    }

    /**
     * decimal is split as though 36000 units make an hour, 600 a minute and 10 a second; anything
     * below 10 units is dropped. For example, 37250 gives hours 1, minutes (1250 / 60) / 10 = 2
     * and seconds (37250 % 600) / 10 = 5.
     */
    public void setValue(int decimal) {

        int hoursValue = decimal / 36000;
        int minutesValue = ((decimal % 36000) / 60) / 10;
        int secondsValue = (decimal % 600) / 10;

        // Hours above 1 are shown as 1, and minutes are clamped to 29 to fit the short list. The
        // wheel is moved before setData only when its current position would fall outside 00 to
        // 29.
        if (hoursValue >= 1) {
            hoursValue = 1;

            int minuteValue = minutesValue >= 29 ? 29 : minutesValue;

            if (minutesPicker.getData().size() > 30) {
                if (minutesPicker.getCurrentItemPosition() >= 30) {
                    minutesPicker.setSelectedItemPosition(minuteValue, false);
                }
                minutesPicker.setData(shortMinuteItems);
            }

            minutesValue = minuteValue;
        } else {

            // Under an hour, the full list is restored only if the short one is currently in
            // place, which avoids an unneeded setData.
            if (minutesPicker.getData().size() <= 30) {
                minutesPicker.setData(minuteItems);
            }
        }

        hoursPicker.setSelectedItemPosition(hoursValue, false);
        minutesPicker.setSelectedItemPosition(minutesValue, false);
        secondsPicker.setSelectedItemPosition(secondsValue, false);
    }

    public void setListener(BufferPickerListener listener) {

    }
}
