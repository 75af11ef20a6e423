/*
 * Shows a two-wheel minutes-and-seconds picker and turns its selection into a total number of
 * seconds. Inflating the layout wires both wheels to this view as their selection listener and
 * fills each with the same 00–59 labels. Any wheel change reads both wheel positions, converts
 * them to seconds and writes the total into the target of the attached listener. setValue goes the
 * other way, splitting a total back into the two wheel positions.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import app.dispatch.EventDispatcher;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import listeners.MinuteSecondListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;

import app.camera.settings.TargetPickerDialog;

import enums.PickerTextUtils;

public class WheelMiniMMSSPicker extends LinearLayout implements ItemSelectedListener {

    public WheelPicker minutePicker;//分钟选择
    public WheelPicker secondPicker;//秒钟选择

    /**
     * Must be an EventDispatcher whose target is a TargetPickerDialog, because onItemSelected
     * casts it that way; any other implementation fails with a ClassCastException on the first
     * wheel change.
     */
    public MinuteSecondListener listener;

    public WheelMiniMMSSPicker(Context context) {
        super(context);
        initMinuteSecondView(context);
    }

    public WheelMiniMMSSPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMinuteSecondView(context);
    }

    public WheelMiniMMSSPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMinuteSecondView(context);
    }

    /**
     * picker 选中时的回调
     *
     * @param picker picker 控件
     * @param pos    当前 picker 选中下标
     */
    @Override
    public final void onItemSelected(WheelPicker picker, int pos) {
        // Both wheels are read on every change, whichever one fired, so pos is not used; the
        // minute position goes through PickerTextUtils.appendPosition with a ':' separator and the
        // second position is appended directly.
        StringBuilder builder = new StringBuilder();
        PickerTextUtils.appendPosition(minutePicker, builder, ":");
        builder.append(secondPicker.getCurrentItemPosition());

        String numbers = builder.toString();
        String[] split = numbers.split(":");
        // Stays 0 unless the text splits into exactly two parts that each lie in 0–59; for minute
        // position 2 and second position 5 it becomes 2*60+5 = 125.
        int totalSeconds = 0;  // 用于存储最终结果的秒数
        if (split.length == 2) {
            int minutes = Integer.parseInt(split[0]);
            int seconds = Integer.parseInt(split[1]);
            if (minutes >= 0 && minutes <= 59 && seconds >= 0 && seconds <= 59) {
                totalSeconds = minutes * 60 + seconds;
            }
        }

        // With no listener the total is computed and then dropped.
        if (listener != null) {
            // 将总秒数写回监听器持有的目标
            ((TargetPickerDialog) ((EventDispatcher) listener).target).value = totalSeconds;
        }

    }

    public final void initMinuteSecondView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_mini_mmss_picker, this);

        minutePicker = findViewById(R.id.minute_picker);
        secondPicker = findViewById(R.id.second_picker);
        minutePicker.setOnItemSelectedListener(this);
        secondPicker.setOnItemSelectedListener(this);

        // Labels are 00–59, zero-padded to two characters, so a wheel's position equals the number
        // it shows and positions can be read as values; one list backs both wheels.
        ArrayList<String> seconds = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String s = PickerTextUtils.concat(i, "");
            if (s.length() == 1)
                s = "0" + s;
            seconds.add(s);
        }
        minutePicker.setData(seconds);
        secondPicker.setData(seconds);
    }

    /**
     * 设置数值监听器
     *
     * @param listener MinuteSecondListener
     */
    public void setListener(MinuteSecondListener listener) {
        this.listener = listener;
    }

    /**
     * 设置分秒数值
     *
     * @param totalSeconds 总秒数
     */
    public void setValue(int totalSeconds) {
        // Inverse of onItemSelected: 125 gives minutes 2 and seconds 5. Minutes index the same
        // 60-item list, so totals are expected below 3600.
        int minutes = totalSeconds / 60;  // 计算分钟
        int seconds = totalSeconds % 60;  // 计算剩余秒数
        minutePicker.setSelectedItemPosition(minutes, false);
        secondPicker.setSelectedItemPosition(seconds, false);
    }


}
