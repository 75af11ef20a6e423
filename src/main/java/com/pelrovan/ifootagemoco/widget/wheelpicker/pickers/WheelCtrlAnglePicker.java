/*
 * Four digit wheels, thousands to ones, pick an angle from 1 to 1800 and report it to a
 * CtrlAnglePickerListener. initView limits the thousands wheel to 0 and 1. Each selection rebuilds
 * the number, corrects it when it leaves the range and passes on the corrected value, so the
 * listener never receives 0 or anything above 1800. setValue clamps an int to the same range and
 * spreads its padded digits over the wheels.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import app.ui.ctrl.CtrlAnglePickerListener;

import enums.PickerTextUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

import app.nano2.ui.SettingsHolder;

import app.dialog.ValuePickerDialog;

/**
 * The picker is used to choose angle.
 *
 */
public class WheelCtrlAnglePicker extends RelativeLayout implements ItemSelectedListener {
    /**
     * Each position is read as a digit. The thousands wheel offers only 0 and 1, which caps raw
     * input at 1999.
     */
    public WheelPicker thousandsPicker;
    public WheelPicker hundredsPicker;
    public WheelPicker tensPicker;
    public WheelPicker onesPicker;

    /**
     * This is set through setListener. While it is null, selections still correct the wheels but
     * nothing is reported.
     */
    public CtrlAnglePickerListener listener;

    public WheelCtrlAnglePicker(Context context) {
      super(context);
      initView(context);
    }

    public WheelCtrlAnglePicker(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView(context);
    }

    public WheelCtrlAnglePicker(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView(context);
    }

    /**
     * Every constructor calls this. The lookups must follow the inflate, because the wheels live
     * in the inflated layout.
     */
    public final void initView(Context context) {

        LayoutInflater.from(context).inflate(2131493161, this);
        thousandsPicker = (WheelPicker) findViewById(2131297105);
        hundredsPicker = (WheelPicker) findViewById(2131297106);
        tensPicker = (WheelPicker) findViewById(2131297107);
        onesPicker = (WheelPicker) findViewById(2131297108);

        thousandsPicker.setOnItemSelectedListener(this);
        hundredsPicker.setOnItemSelectedListener(this);
        tensPicker.setOnItemSelectedListener(this);
        onesPicker.setOnItemSelectedListener(this);

        List<String> firstAnglePickerData = new ArrayList<>();
        firstAnglePickerData.add("0");
        firstAnglePickerData.add("1");

        thousandsPicker.setData(firstAnglePickerData);
    }

    /**
     * The digits are joined thousands to ones and parsed, so positions 1, 2, 3, 0 give 1230.
     */
    @Override
    public final void onItemSelected(WheelPicker picker, int position) {

        StringBuilder valueStringBuilder = new StringBuilder();
        PickerTextUtils.appendPosition(thousandsPicker, valueStringBuilder, "");
        PickerTextUtils.appendPosition(hundredsPicker, valueStringBuilder, "");
        PickerTextUtils.appendPosition(tensPicker, valueStringBuilder, "");
        int value = Integer.parseInt(valueStringBuilder.append(onesPicker.getCurrentItemPosition()).toString());

        // Above 1800 the thousands wheel goes back to 0, and the value is rebuilt from the other
        // three digits; 1900 becomes 900. This way the listener receives what the wheels now show,
        // which is always at least 801 on this path.
        if (value > 1800) {
            thousandsPicker.setSelectedItemPosition(0);

            StringBuilder sb = new StringBuilder();
            PickerTextUtils.appendPosition(hundredsPicker, sb, "");
            PickerTextUtils.appendPosition(tensPicker, sb, "");
            value = Integer.parseInt(sb.append(onesPicker.getCurrentItemPosition()).toString());
        } else if (value <= 0) {
            // Only 0000 reaches this branch. The ones wheel moves to 1, and 1 is the value
            // reported.
            onesPicker.setSelectedItemPosition(1);
            value = 1;
        }

        // The field is copied to a local, so the check and the call see the same listener.
        CtrlAnglePickerListener listener = this.listener;
        if (listener != null) {
          // Hand the selected value to the listener
          listener.onValueChanged(value, this);
        }
    }

    /**
     * Out-of-range input is clamped; for example, 2000 shows 1800 and -5 shows 1.
     */
    public void setValue(int value) {
        if (value > 1800) {
            value = 1800;
        }
        value = value < 1 ? 1 : value;

        // The text is padded to four characters, so 90 becomes "0090". split("") then yields the
        // thousands, hundreds, tens and ones digits at indexes 0 to 3.
        String valueString = PickerTextUtils.concat(value, "");
        if (valueString.length() == 1) {
            valueString = "000" + valueString;
        } else if (valueString.length() == 2) {
            valueString = "00" + valueString;
        } else if (valueString.length() == 3) {
            valueString = "0" + valueString;
        }

        String[] values = valueString.split("");
        onesPicker.setSelectedItemPosition(Integer.parseInt(values[3]), false);
        tensPicker.setSelectedItemPosition(Integer.parseInt(values[2]), false);
        hundredsPicker.setSelectedItemPosition(Integer.parseInt(values[1]), false);
        thousandsPicker.setSelectedItemPosition(Integer.parseInt(values[0]), false);
    }

    public void setListener(CtrlAnglePickerListener listener) {
        this.listener = listener;
    }
}
