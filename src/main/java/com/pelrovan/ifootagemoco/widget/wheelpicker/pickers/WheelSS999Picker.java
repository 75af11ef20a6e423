/*
 * Builds a three-digit number from hundreds, tens and ones wheels and stores it as the output time
 * of the key point selected in a KeyPointDialog. The wheel positions are concatenated as digits,
 * so a wheel's position is its digit value. Timelapse and StopMotion modes each write to their own
 * parameter set, and other modes are ignored. setValue breaks a 0–999 value back into the three
 * wheel positions.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import listeners.SS999Listener;

import app.media.ui.KeyPointAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam;
import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import kotlin.jvm.internal.Intrinsics;

import dialog.CheckListener;
import app.dialog.KeyPointDialog;

import enums.PickerTextUtils;

/**
 * 秒 999 标准滚轮
 */
public class WheelSS999Picker extends RelativeLayout implements ItemSelectedListener {

    public WheelPicker onesPicker;  //个
    public WheelPicker tensPicker;  //十
    public WheelPicker hundredsPicker; //百

    /**
     * Must be a CheckListener, because onItemSelected casts it to reach the KeyPointDialog and its
     * adapter.
     */
    public SS999Listener listener;

    public WheelSS999Picker(Context context) {
        super(context);
        initThreeDigitView(context);
    }

    public WheelSS999Picker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initThreeDigitView(context);
    }

    public WheelSS999Picker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initThreeDigitView(context);
    }

    /**
     * picker 选中时的回调
     *
     * @param picker picker 控件
     * @param pos    当前 picker 选中下标
     */
    @Override
    public final void onItemSelected(WheelPicker picker, int pos) {
        // All three wheels are read on every change, whichever one fired, in hundreds-tens-ones
        // order, so that the string parses as a decimal number; positions 0, 4, 2 give "042",
        // which becomes 42.
        StringBuilder builder = new StringBuilder();
        PickerTextUtils.appendPosition(hundredsPicker, builder, "");
        PickerTextUtils.appendPosition(tensPicker, builder, "");
        builder.append(onesPicker.getCurrentItemPosition());

        String numbers = builder.toString();
        int result = Integer.parseInt(numbers);
        // Zero is not allowed as an output time: it becomes 1, and the ones wheel is moved to
        // position 1 so the display reads 001 and matches the stored value.
        if (result == 0) {
            result = 1;
            onesPicker.setSelectedItemPosition(1, false);
        }
        if (listener != null) {
            KeyPointDialog keyPointDialog = ((CheckListener) listener).dialog;
            KeyPointAdapter adapter = keyPointDialog.adapter;
            if (adapter == null) {
                // Raises Kotlin's uninitialized-property exception when the dialog's adapter was
                // never set, and the following throw is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            KeyPoint point = adapter.selectedPoint;
            // Nothing is written when no key point is selected, but the zero-to-one correction
            // above has already been made to the wheels.
            if (point != null) {
                ProjectData projectData = keyPointDialog.projectData;
                Nano2RunMode runMode = keyPointDialog.runMode;
                // The same result goes to whichever parameter set matches the run mode, looked up
                // by the point's index; a missing entry for that index is skipped.
                if (runMode == Nano2RunMode.Timelapse) {
                    TimelapseParam.Params pointParam = projectData.getTimelapseParam().getPointParam(point.getPointIndex());
                    if (pointParam != null) {
                        pointParam.setOutputTime(result);
                    }
                } else if (runMode == Nano2RunMode.StopMotion) {
                    StopMotionParam.Params pointParam = projectData.getStopMotionParam().getPointParam(point.getPointIndex());
                    if (pointParam != null) {
                        pointParam.setOutputTime(result);
                    }
                }
            }
        }

    }

    public final void initThreeDigitView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_ss999_picker, this);

        onesPicker = findViewById(R.id.ones_picker);
        tensPicker = findViewById(R.id.tens_picker);
        hundredsPicker = findViewById(R.id.hundreds_picker);

        onesPicker.setOnItemSelectedListener(this);
        tensPicker.setOnItemSelectedListener(this);
        hundredsPicker.setOnItemSelectedListener(this);

    }

    /**
     * 设置数值监听器
     *
     * @param listener SS999Listener
     */
    public void setListener(SS999Listener listener) {
        this.listener = listener;
    }

    /**
     * 设置三位数值
     *
     * @param value 整数 0-999
     */
    public void setValue(int value) {
        // Values outside 0–999 are ignored entirely, and the wheels keep their current positions.
        if (value < 0 || value >= 1000) {
            return;
        }
        // Pads to three characters so each digit can be read by position: 7 becomes "007", and 42
        // becomes "042".
        String s = PickerTextUtils.concat(value, "");
        if (s.length() == 1) {
            s = "00" + s;
        } else if (s.length() == 2) {
            s = "0" + s;
        }

        int a = Integer.parseInt(s.substring(0, 1));//百位
        int b = Integer.parseInt(s.substring(1, 2));//十位
        int c = Integer.parseInt(s.substring(2, 3));//个位

        // Each wheel is set by digit, so for "042" hundreds goes to 0, tens to 4 and ones to 2.
        onesPicker.setSelectedItemPosition(c, false);
        tensPicker.setSelectedItemPosition(b, false);
        hundredsPicker.setSelectedItemPosition(a, false);
    }

}
