/*
 * Three wheels build an exposure time in units where 600 make a minute and 10 make a second, with
 * the last wheel giving the units below a second. initView fills the first two wheels with labels
 * 00 to 59; the last wheel gets no data here. Selections keep the total above zero, and setValue
 * splits an int back into the three positions.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import callbacks.ExposurePickerListener;

import enums.PickerTextUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker is used to choose exposure time.
 *
 */
public class WheelControlExposurePicker extends RelativeLayout implements ItemSelectedListener {
    /**
     * Positions are used as numbers, so the 00 to 59 lists must start at 0 for a position to equal
     * its label.
     */
    public WheelPicker tensOfMinutesPicker;
    public WheelPicker secondsTensPicker;
    public WheelPicker tenthsPicker;

    public WheelControlExposurePicker(Context context) {
        super(context);
        initView(context);
    }

    public WheelControlExposurePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WheelControlExposurePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131493151, this);
        tensOfMinutesPicker = (WheelPicker) findViewById(2131297113);
        secondsTensPicker = (WheelPicker) findViewById(2131297117);
        tenthsPicker = (WheelPicker) findViewById(2131297118);

        tensOfMinutesPicker.setOnItemSelectedListener(this);
        secondsTensPicker.setOnItemSelectedListener(this);
        tenthsPicker.setOnItemSelectedListener(this);

        // Both wheels share this one list object. Single digits get a leading zero, so 5 becomes
        // "05".
        List<String> channels = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String channel = PickerTextUtils.concat(i, "");

            if (channel.length() == 1) {
                channel = "0" + channel;
            }

            channels.add(channel);
        }

        tensOfMinutesPicker.setData(channels);
        secondsTensPicker.setData(channels);
    }

    /**
     * The total is first * 600 + second * 10 + last, so positions 2, 3, 4 give 1234. A total of 0
     * moves the last wheel to 1, which keeps the exposure above zero.
     */
    @Override
    public final void onItemSelected(WheelPicker picker, final int position) {
        int exposure = tensOfMinutesPicker.getCurrentItemPosition() * 600 + secondsTensPicker.getCurrentItemPosition() * 10 + tenthsPicker.getCurrentItemPosition();
        if (exposure == 0) {
            tenthsPicker.setSelectedItemPosition(1);
        }
    }

    /**
     * This reverses the selection sum, and the % 36000 drops whole hours. For example, 1234 gives
     * (1234 / 60) / 10 = 2, (1234 % 600) / 10 = 3 and 1234 % 10 = 4, while 36010 gives 0, 1, 0.
     */
    public void setValue(int decimal) {
        int minutesValue = ((decimal % 36000) / 60) / 10;
        int secondsValue = (decimal % 600) / 10;
        int tenthsValue = decimal % 10;
        tensOfMinutesPicker.setSelectedItemPosition(minutesValue, false);
        secondsTensPicker.setSelectedItemPosition(secondsValue, false);
        tenthsPicker.setSelectedItemPosition(tenthsValue, false);
    }

    public void setListener(ExposurePickerListener listener) {

    }
}
