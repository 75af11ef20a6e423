/*
 * Three digit wheels, hundreds to ones, show a speed between 1 and 100. initView limits the
 * hundreds wheel to 0 and 1. Each selection rebuilds the number and pulls the wheels back inside
 * the range. setValue clamps an int to the same range, pads it to three characters and sets each
 * wheel from one digit.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import callbacks.SpeedPickerListener;

import enums.PickerTextUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker is used to choose speed.
 */
public class WheelControlSpeedPicker extends RelativeLayout implements ItemSelectedListener {
    /**
     * A wheel's position is read as its digit, so the hundreds list must stay "0", "1" in that
     * order.
     */
    public WheelPicker onesPicker;
    public WheelPicker tensPicker;
    public WheelPicker hundredsPicker;

    public WheelControlSpeedPicker(Context context) {
        super(context);
        initView(context);
    }

    public WheelControlSpeedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WheelControlSpeedPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {

        LayoutInflater.from(context).inflate(2131493154, this);
        onesPicker = (WheelPicker) findViewById(2131297102);
        tensPicker = (WheelPicker) findViewById(2131297103);
        hundredsPicker = (WheelPicker) findViewById(2131297104);

        onesPicker.setOnItemSelectedListener(this);
        tensPicker.setOnItemSelectedListener(this);
        hundredsPicker.setOnItemSelectedListener(this);

        // Limiting the hundreds wheel to 0 and 1 caps raw input at 199.
        List<String> hundredsPart = new ArrayList<>();
        hundredsPart.add("0");
        hundredsPart.add("1");

        hundredsPicker.setData(hundredsPart);
    }

    /**
     * The digits are joined hundreds, tens, ones and then parsed, so positions 1, 5, 0 give 150.
     */
    @Override
    public final void onItemSelected(WheelPicker picker, int position) {

        StringBuilder valueStringBuilder = new StringBuilder();
        PickerTextUtils.appendPosition(hundredsPicker, valueStringBuilder, "");
        PickerTextUtils.appendPosition(tensPicker, valueStringBuilder, "");
        int value = Integer.parseInt(valueStringBuilder.append(onesPicker.getCurrentItemPosition()).toString());
        // Anything above 100 snaps the wheels to 1, 0, 0. The return skips the lower check, which
        // could not apply to 100 anyway.
        if (value > 100) {
            hundredsPicker.setSelectedItemPosition(1);
            tensPicker.setSelectedItemPosition(0);
            onesPicker.setSelectedItemPosition(0);
            return;
        }

        // Only 000 reaches this branch; moving the ones wheel gives 1, the minimum.
        if (value < 1) {
            onesPicker.setSelectedItemPosition(1);
        }
    }

    /**
     * Clamping first keeps the padded text at exactly three digits. For example, 250 becomes 100
     * and 0 becomes 1.
     */
    public void setValue(int value) {
        if (value > 100) {
            value = 100;
        }
        value = value < 1 ? 1 : value;

        // For example, 7 is padded to "007" and 42 to "042". After filtering, data holds the
        // hundreds, tens and ones digits at indexes 0, 1 and 2.
        String valueString = PickerTextUtils.concat(value, "");

        if (valueString.length() == 1) {
            valueString = "00" + valueString;
        } else if (valueString.length() == 2) {
            valueString = "0" + valueString;
        }

        String[] values = valueString.split("");

        List<String> data = new ArrayList<>();

        // Skip the empty pieces that split("") may produce
        for (int i = 0; i < values.length; i++) {
            if (!TextUtils.isEmpty(values[i].trim())) {
                data.add(values[i]);
            }
        }

        onesPicker.setSelectedItemPosition(Integer.parseInt(data.get(2)), false);
        tensPicker.setSelectedItemPosition(Integer.parseInt(data.get(1)), false);
        hundredsPicker.setSelectedItemPosition(Integer.parseInt(data.get(0)), false);
    }

    public void setListener(SpeedPickerListener listener) {

    }
}
