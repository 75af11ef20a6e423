/*
 * Two wheels show a number with two decimal places: an integer part from 00 to 59 and a fraction
 * from 00 to 99. The value is passed around as an int in hundredths. setValue divides by 100,
 * formats to two decimals and splits on the dot to set both wheels. Each selection joins the
 * positions with a dot, parses a float, and moves the wheels to 00.01 when the result is zero.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import callbacks.MacroIntervalPickerListener;

import app.media.internal.DecimalFormatter;

import enums.PickerTextUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker is used to choose macro interval
 */
public class WheelControlMacroIntervalPicker extends LinearLayout implements ItemSelectedListener {
    /**
     * Each wheel's position equals the number on its label, because both lists start at 00.
     */
    public WheelPicker integerPartPicker;
    public WheelPicker fractionPicker;

    public WheelControlMacroIntervalPicker(Context context) {
      super(context);
      initView(context);
    }

    public WheelControlMacroIntervalPicker(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView(context);
    }

    public WheelControlMacroIntervalPicker(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView(context);
    }

    /**
     * The helper is given "." as the separator after the integer part, and then the fraction
     * position is appended; positions 3 and 25 give "3.25". The hundredths value is
     * Math.round(3.25 * 100) = 325, and rounding absorbs float error in the multiplication.
     */
    @Override
    public final void onItemSelected(WheelPicker picker, final int position) {
        StringBuilder valueStringBuilder = new StringBuilder();
        PickerTextUtils.appendPosition(integerPartPicker, valueStringBuilder, ".");
        String value = valueStringBuilder.append(fractionPicker.getCurrentItemPosition()).toString();

        float decimal = Float.parseFloat(value);
        int second = Math.round(decimal * 100);

        // Zero is never left selected. Both wheels are moved to give 00.01, the smallest nonzero
        // value the wheels can show.
        if (decimal == 0) {
            integerPartPicker.setSelectedItemPosition(0, false);
            fractionPicker.setSelectedItemPosition(1, false);
        }
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131493152, this);

        integerPartPicker = (WheelPicker) findViewById(2131297116);
        fractionPicker = (WheelPicker) findViewById(2131297114);

        integerPartPicker.setOnItemSelectedListener(this);
        fractionPicker.setOnItemSelectedListener(this);

        // The integer wheel gets 60 labels and the fraction wheel gets 100, each padded to two
        // digits, so 4 becomes "04".
        List<String> integerPartData = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String channel = PickerTextUtils.concat(i, "");

            if (channel.length() == 1) {
                channel = "0" + channel;
            }

            integerPartData.add(channel);
        }
        List<String> fractionPartData = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            String channel = PickerTextUtils.concat(i, "");

            if (channel.length() == 1) {
                channel = "0" + channel;
            }

            fractionPartData.add(channel);
        }
        integerPartPicker.setData(integerPartData);
        fractionPicker.setData(fractionPartData);
    }

    public void setValue(int second) {
        // For example, 250 gives 2.5, which is formatted with two decimals as "2.50". The integer
        // wheel then goes to 2 and the fraction wheel to 50.
        String value = DecimalFormatter.formatFloat((float) second / 100, 2);
        // split takes a regular expression, so the dot must be escaped; a bare "." would match
        // every character.
        String[] values =  value.split("\\.");
        integerPartPicker.setSelectedItemPosition(Integer.parseInt(values[0]), false);
        fractionPicker.setSelectedItemPosition(Integer.parseInt(values[1]), false);
    }

    public void setListener(MacroIntervalPickerListener listener) {

    }
}
