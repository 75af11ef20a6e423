/*
 * Shows a single wheel labelled 1 to 60 and writes the chosen value into the buffer time of the
 * key point that is selected in a KeyPointDialog. The listener is expected to be a CheckListener,
 * and its dialog supplies the adapter, run mode and project data. The write happens only in
 * Timelapse mode. setValue clamps its input to 1–60 and moves the wheel without going through the
 * dialog.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import listeners.SS60Listener;

import app.media.ui.KeyPointAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import dialog.CheckListener;
import app.dialog.KeyPointDialog;

/**
 * 秒 60 标准滚轮
 */
public class WheelSS60Picker extends RelativeLayout implements ItemSelectedListener {

    public WheelPicker picker;  //滚轮

    /**
     * Must be a CheckListener, because onItemSelected casts it to reach the KeyPointDialog.
     */
    public SS60Listener listener;

    public WheelSS60Picker(Context context) {
        super(context);
        initSecondsView(context);
    }

    public WheelSS60Picker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSecondsView(context);
    }

    public WheelSS60Picker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSecondsView(context);
    }

    /**
     * picker 选中时的回调
     *
     * @param picker picker 控件
     * @param pos    当前 picker 选中下标
     */
    @Override
    public final void onItemSelected(WheelPicker picker, int pos) {
        if (listener != null) {
            // Labels start at 1, so position 0 means 1 second and position 59 means 60.
            int seconds = pos + 1;
            KeyPointDialog keyPointDialog = ((CheckListener) listener).dialog;
            KeyPointAdapter adapter = keyPointDialog.adapter;
            // An unset adapter raises Kotlin's uninitialized-property exception, and the throw
            // after it is never reached.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            KeyPoint point = adapter.selectedPoint;
            // Only a selected key point in Timelapse mode is updated, and other run modes ignore
            // the wheel.
            if (point != null && keyPointDialog.runMode == Nano2RunMode.Timelapse) {
                TimelapseParam.Params pointParam = keyPointDialog.projectData.getTimelapseParam().getPointParam(point.getPointIndex());
                if (pointParam != null) {
                    // Bulb and exposure time are cleared before the buffer time is stored as
                    // seconds × 10, so choosing 3 stores 30.
                    pointParam.setBulb(0);
                    pointParam.setExposureTime(0);
                    pointParam.setBufferTime(seconds * 10);
                }
            }
        }

    }


    public final void initSecondsView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_ss60_picker, this);
        picker = findViewById(R.id.picker);

        ArrayList<String> seconds = new ArrayList<>();
        // The label is the loop index plus one, which gives "1" through "60" with no padding.
        for (int sec = 0; sec < 60; sec++) {
            int a = sec + 1;
            seconds.add("" + a);
        }
        picker.setOnItemSelectedListener(this);
        picker.setData(seconds);
    }

    /**
     * 设置数值监听器
     *
     * @param listener SS60Listener
     */
    public void setListener(SS60Listener listener) {
        this.listener = listener;
    }

    /**
     * 设置60秒内数值
     *
     * @param value 整数 1-60
     */
    public void setValue(int value) {
        // Out-of-range input is clamped rather than rejected: 0 or less selects label 1, and 75
        // selects label 60 at position 59.
        if (value <= 0) {
            value = 1;
        } else if (value > 60) {
            value = 60;
        }
        picker.setSelectedItemPosition(value - 1, false);

    }

}
