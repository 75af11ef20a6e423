/*
 * Shows a phone battery reading as a percentage label and an icon, both inflated from a layout.
 * Callers set the public percent and charging fields and then call updateView, which picks the
 * icon and the text color from those two values. Setting the fields alone changes nothing on
 * screen.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;

public class ControlPhoneBattery extends LinearLayout {
    public TextView batteryText;
    public ImageView batteryIcon;
    /**
     * Value to display. updateView treats 100 and above as full, and anything below 10, including
     * negative values, as the lowest icon.
     */
    public int percent;
    public boolean charging;

    public ControlPhoneBattery(Context context) {
        super(context);
        initView(context);
    }

    public ControlPhoneBattery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ControlPhoneBattery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_control_phone_battery, this);
        batteryText = (TextView) findViewById(R.id.tv_label);
        batteryIcon = (ImageView) findViewById(R.id.iv_icon);
        // Runs with the field defaults, so a new view shows "0%", the empty non-charging icon and
        // the warning color.
        updateView();
    }

    public final void updateView() {
        batteryText.setText(percent + "%");
        if (charging) {
            // Picks a bucket in steps of 10, counting down from the top. For example, 57 fails
            // every test down to 60 and passes at 50, giving charging_50.
            batteryIcon.setImageResource(percent >= 100 ? R.drawable.charging_100 : percent >= 90 ? R.drawable.charging_90 : percent >= 80 ? R.drawable.charging_80 : percent >= 70 ? R.drawable.charging_70 : percent >= 60 ? R.drawable.charging_60 : percent >= 50 ? R.drawable.charging_50 : percent >= 40 ? R.drawable.charging_40 : percent >= 30 ? R.drawable.charging_30 : percent >= 20 ? R.drawable.charging_20 : percent >= 10 ? R.drawable.charging_10 : R.drawable.charging_0);
        } else {
            batteryIcon.setImageResource(percent >= 100 ? R.drawable.battery_100 : percent >= 90 ? R.drawable.battery_90 : percent >= 80 ? R.drawable.battery_80 : percent >= 70 ? R.drawable.battery_70 : percent >= 60 ? R.drawable.battery_60 : percent >= 50 ? R.drawable.battery_50 : percent >= 40 ? R.drawable.battery_40 : percent >= 30 ? R.drawable.battery_30 : percent >= 20 ? R.drawable.battery_20 : percent >= 10 ? R.drawable.battery_10 : R.drawable.battery_0);
        }
        // The 20% cutoff for the warning color ignores charging, so 19 shows the warning color and
        // 20 shows the safe color.
        if (percent >= 20) {
            batteryText.setTextColor(getContext().getColor(R.color.color_safe));
        } else {
            batteryText.setTextColor(getContext().getColor(R.color.color_warning));
        }
    }
}
