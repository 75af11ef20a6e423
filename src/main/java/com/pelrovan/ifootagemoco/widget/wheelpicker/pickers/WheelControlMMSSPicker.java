/*
 * Two wheels labelled 00 to 59 show a duration as minutes and seconds. initView inflates the
 * layout, registers this view on both wheels and gives them one shared label list. setValue turns
 * a count of seconds into the two positions. Each selection rebuilds an "m:s" string from the
 * positions and parses both parts back into ints.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import callbacks.MMSSPickerListener;

import enums.PickerTextUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker is used to choose MMSS.
 *
 */
public class WheelControlMMSSPicker extends LinearLayout implements ItemSelectedListener {
    /**
     * Both wheels use their position as the number shown, which holds because the label list
     * starts at 00.
     */
    public WheelPicker minutesPicker;
    public WheelPicker secondsPicker;

    public WheelControlMMSSPicker(Context context) {
        super(context);
        initView(context);
    }

    public WheelControlMMSSPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WheelControlMMSSPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {

        LayoutInflater.from(context).inflate(2131493153, this);
        minutesPicker = (WheelPicker) findViewById(2131297113);
        secondsPicker = (WheelPicker) findViewById(2131297117);

        minutesPicker.setOnItemSelectedListener(this);
        secondsPicker.setOnItemSelectedListener(this);


        // Single digits get a leading zero, so 9 becomes "09", while positions still map to plain
        // numbers.
        List<String> channels = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String channel = PickerTextUtils.concat(i, "");

            if (channel.length() == 1) {
                channel = "0" + channel;
            }

            channels.add(channel);
        }

        minutesPicker.setData(channels);
        secondsPicker.setData(channels);
    }

    /**
     * The ':' passed to the helper after the minutes is what the split relies on. The length check
     * stops the parses from running unless the string splits into exactly two parts.
     */
    @Override
    public final void onItemSelected(WheelPicker picker, final int position) {
        StringBuilder valueStringBuilder = new StringBuilder();
        PickerTextUtils.appendPosition(minutesPicker, valueStringBuilder, ":");
        String value = valueStringBuilder.append(secondsPicker.getCurrentItemPosition()).toString();

        String[] values = value.split(":");

        if (values.length == 2) {
            int m = Integer.parseInt(values[0]);
            int s = Integer.parseInt(values[1]);
        }
    }

    /**
     * Minutes are second / 60 and seconds are second % 60, so 125 gives 2 and 5. Input must stay
     * below 3600 for the minute position to exist in the 60-item list.
     */
    public void setValue(int second) {
        int m = second / 60;
        int s = second % 60;
        minutesPicker.setSelectedItemPosition(m, false);
        secondsPicker.setSelectedItemPosition(s, false);
    }

    public void setListener(MMSSPickerListener listener) {

    }
}
