/*
 * Three digit wheels, hundreds to ones, pick a number of seconds from 0 to 999 and report each
 * selection to a CtrlSecondPickerListener. initView inflates the layout, registers this view on
 * every wheel and sets a label's text from a string resource. Selections are reported only after
 * setListener has stored a listener. setValue splits a number into the three wheel positions.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import app.ui.ctrl.CtrlSecondPickerListener;

import enums.PickerTextUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import app.nano2.ui.SettingsHolder;

import app.dialog.ValuePickerDialog;

/**
 * The picker is used to choose second value.
 *
 */
public class WheelCtrl999SecondPicker extends RelativeLayout implements ItemSelectedListener {
    /**
     * Positions are read directly as digits, so position n stands for the digit n.
     */
    public WheelPicker onesPicker;
    public WheelPicker tensPicker;
    public WheelPicker hundredsPicker;
    /**
     * This stays null until setListener is called, and while it is null, selections are not
     * reported.
     */
    public CtrlSecondPickerListener listener;

    public WheelCtrl999SecondPicker(Context context) {
        super(context);
        initView(context);
    }

    public WheelCtrl999SecondPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WheelCtrl999SecondPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131493167, this);
        onesPicker = (WheelPicker) findViewById(2131297102);
        tensPicker = (WheelPicker) findViewById(2131297103);
        hundredsPicker = (WheelPicker) findViewById(2131297104);

        onesPicker.setOnItemSelectedListener(this);
        tensPicker.setOnItemSelectedListener(this);
        hundredsPicker.setOnItemSelectedListener(this);
        TextView valueName = (TextView) findViewById(2131297555);
        valueName.setText(context.getString(2131886849));
    }

    /**
     * The digits are joined hundreds, tens, ones and parsed, so 1, 0, 5 give 105. No range check
     * is applied, so 000 is reported as 0.
     */
    @Override
    public final void onItemSelected(WheelPicker picker, int position) {

        StringBuilder valueStringBuilder = new StringBuilder();
        PickerTextUtils.appendPosition(hundredsPicker, valueStringBuilder, "");
        PickerTextUtils.appendPosition(tensPicker, valueStringBuilder, "");
        int value = Integer.parseInt(valueStringBuilder.append(onesPicker.getCurrentItemPosition()).toString());

        // The field is read into a local once, so the null check and the call use the same
        // reference.
        CtrlSecondPickerListener listener = this.listener;
        if (listener != null) {
            // Hand the selected value to the listener
            listener.onValueChanged(value, this);
        }
    }

    /**
     * Only 0 to 999 is accepted; other values leave the wheels as they are. The text is padded to
     * three characters (58 becomes "058"), and then each single-character substring gives one
     * wheel's digit.
     */
    public void setValue(int value) {
        if (value >= 0 && value < 1000) {
            String valueString = PickerTextUtils.concat(value, "");
            if (valueString.length() == 1) {
                valueString = "00" + valueString;
            } else if (valueString.length() == 2) {
                valueString = "0" + valueString;
            }

            int hundredsValue = Integer.parseInt(valueString.substring(0, 1));
            int tensValue = Integer.parseInt(valueString.substring(1, 2));
            int onesValue = Integer.parseInt(valueString.substring(2, 3));

            onesPicker.setSelectedItemPosition(onesValue, false);
            tensPicker.setSelectedItemPosition(tensValue, false);
            hundredsPicker.setSelectedItemPosition(hundredsValue, false);
        }
    }

    public void setListener(CtrlSecondPickerListener listener) {
      this.listener = listener;
    }
}
