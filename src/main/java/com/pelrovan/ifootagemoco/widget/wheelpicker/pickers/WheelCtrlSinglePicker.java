/*
 * A one-wheel picker with a unit label. It inflates the layout, binds the wheel and the label, and
 * on each selection passes only the chosen position, not a value, to the CtrlShutterListener's
 * onItemChanged. The wheel gets no items here, so the code that uses the picker fills valueWheel
 * through the public field and sets the label with setUnitText.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import app.ui.ctrl.CtrlShutterListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import app.nano2.ui.SettingsHolder;

import app.dialog.ListPickerDialog;

public class WheelCtrlSinglePicker extends RelativeLayout implements ItemSelectedListener {

    public WheelPicker valueWheel;
    public TextView unitText;
    public CtrlShutterListener listener;

    public WheelCtrlSinglePicker(Context context) {
        super(context);
        initViews(context);
    }

    public WheelCtrlSinglePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WheelCtrlSinglePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final void onItemSelected(WheelPicker wv, int position) {
        // Copied to a local so the null check and the call use one listener; with no listener set,
        // the selection is ignored.
        CtrlShutterListener listener = this.listener;
        if (listener != null) {
            listener.onItemChanged(position, this);
        }
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wheel_control_single_picker, this);

        valueWheel = (WheelPicker) findViewById(R.id.wheelpicker_value);
        unitText = (TextView) findViewById(R.id.textview_unit);

        valueWheel.setOnItemSelectedListener(this);
    }

    public void setListener(CtrlShutterListener onValueChangeListener) {
        this.listener = onValueChangeListener;
    }

    /**
     * Changes only the label; the wheel and its items are left as they are.
     */
    public void setUnitText(String unit) {
        unitText.setText(unit);
    }
}
