/*
 * A two-wheel picker for an interval with two decimals: the left wheel gives the whole part 0 to
 * 59 and the right wheel gives the hundredths 00 to 99. onItemSelected joins them into text such
 * as "3.07", parses it and sends the value in hundredths (307) to the CtrlZoomListener; setValue
 * takes hundredths and sets both wheels. A zero interval is replaced by 0.01, that is, 1
 * hundredth. initViews, run from each constructor, binds and fills the wheels.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import app.ui.ctrl.CtrlZoomListener;

import app.media.internal.DecimalFormatter;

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

public class WheelCtrlMacroIntervalPicker extends LinearLayout implements ItemSelectedListener {

    public WheelPicker integerWheel, fractionWheel;
    public CtrlZoomListener listener;

    public WheelCtrlMacroIntervalPicker(Context context) {
        super(context);
        initViews(context);
    }

    public WheelCtrlMacroIntervalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WheelCtrlMacroIntervalPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final void onItemSelected(WheelPicker wv, int position) {
        StringBuilder sb = new StringBuilder();
        // The whole position and the two-digit fraction item (5 shows as 05) are joined with '.'
        // and parsed as a float. The float is then rounded to hundredths, so float error cannot
        // cut a hundredth off.
        PickerTextUtils.appendPosition(integerWheel, sb, ".");
        sb.append(fractionWheel.getData().get(fractionWheel.getCurrentItemPosition()));
        String sxx = sb.toString();

        float val = Float.parseFloat(sxx);
        // the value is passed on in hundredths
        int intval = Math.round(val * 100);

        // A 0.00 choice resets the wheels to 0 and 01 and reports 1.
        if (val == 0) {
            integerWheel.setSelectedItemPosition(0, false);
            fractionWheel.setSelectedItemPosition(1, false);
            intval = 1;
        }

        // The field is copied to a local once, so the null check and the call see the same
        // listener.
        CtrlZoomListener listener = this.listener;
        if (listener != null) {
            listener.onValueChanged(intval, this);
        }
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wheel_control_macro_interval_picker, this);

        integerWheel = (WheelPicker) findViewById(R.id.wheelpicker_int);
        fractionWheel = (WheelPicker) findViewById(R.id.wheelpicker_frac);

        integerWheel.setOnItemSelectedListener(this);
        fractionWheel.setOnItemSelectedListener(this);

        ArrayList item1 = new ArrayList();
        for (int i = 0; i < 60; i++) {
            String string = PickerTextUtils.toText(i, "");
            if (string.length() == 1) {
                string = "0" + string;
            }

            item1.add(string);
        }

        ArrayList item2 = new ArrayList();
        // 100 entries, "00" to "99", so each fraction position is one hundredth.
        for (int i = 0; i < 100; i++) {
            String string = PickerTextUtils.toText(i, "");
            if (string.length() == 1) {
                string = "0" + string;
            }

            item2.add(string);
        }

        integerWheel.setData(item1);
        fractionWheel.setData(item2);
    }

    public void setListener(CtrlZoomListener onValueChangeListener) {
        this.listener = onValueChangeListener;
    }

    public void setValue(int usdepsSec) {
        // Example: 307 becomes 3.07, formatted as "3.07", then split on a literal dot (escaped
        // because split takes a regex) into "3" and "07". The split expects formatFloat's text to
        // contain a '.'.
        float targetTime = usdepsSec / 100f;
        String target = DecimalFormatter.formatFloat(targetTime, 2);

        String k[] = target.split("\\.");
        // Positions equal the parsed numbers, since each item's text is its index padded to two
        // digits; "07" selects position 7.
        integerWheel.setSelectedItemPosition(Integer.parseInt(k[0]), false);
        fractionWheel.setSelectedItemPosition(Integer.parseInt(k[1]), false);
    }
}
