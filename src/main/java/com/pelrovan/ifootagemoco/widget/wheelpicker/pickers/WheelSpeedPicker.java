/*
 * Builds a speed from three digit wheels and stores it on the key point selected in a
 * KeyPointDialog while the dialog is in Video mode. The hundreds wheel offers only 0 and 1, and
 * any combination above 100 is snapped back to 100 on the wheels themselves. The value is written
 * together with a time-speed mode of 1. setValue clamps its input to 0–100 and spreads the digits
 * across the three wheels.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import listeners.SpeedListener;

import app.media.ui.KeyPointAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import dialog.CheckListener;
import app.dialog.KeyPointDialog;

import enums.PickerTextUtils;

/**
 * 速率选择
 */
public class WheelSpeedPicker extends RelativeLayout implements ItemSelectedListener {

    public WheelPicker onesPicker;  //个
    public WheelPicker tensPicker;  //十
    public WheelPicker hundredsPicker; //百

    /**
     * Must be a CheckListener, because onItemSelected casts it to reach the KeyPointDialog.
     */
    public SpeedListener listener;

    public WheelSpeedPicker(Context context) {
        super(context);
        initSpeedView(context);
    }

    public WheelSpeedPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSpeedView(context);
    }

    public WheelSpeedPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpeedView(context);
    }

    /**
     * picker 选中时的回调
     *
     * @param picker picker 控件
     * @param pos    当前 picker 选中下标
     */
    @Override
    public final void onItemSelected(WheelPicker picker, int pos) {
        // The positions are read in hundreds-tens-ones order and parsed as one number, so
        // positions 0, 7, 5 give 75.
        StringBuilder builder = new StringBuilder();
        PickerTextUtils.appendPosition(hundredsPicker, builder, "");
        PickerTextUtils.appendPosition(tensPicker, builder, "");
        builder.append(onesPicker.getCurrentItemPosition());

        String numbers = builder.toString();
        int result = Integer.parseInt(numbers);

        // Because the hundreds wheel can show 1 while the other wheels are free, combinations such
        // as 1, 5, 0 (which gives 150) are possible; these reset the wheels to 1, 0, 0 and cap the
        // result at 100.
        if (result > 100) {
            hundredsPicker.setSelectedItemPosition(1);
            tensPicker.setSelectedItemPosition(0);
            onesPicker.setSelectedItemPosition(0);

            result = 100;
        }

        if (listener != null) {
            KeyPointDialog keyPointDialog = ((CheckListener) listener).dialog;
            KeyPointAdapter adapter = keyPointDialog.adapter;
            if (adapter == null) {
                // Raises Kotlin's uninitialized-property exception when the dialog's adapter was
                // never set, and the throw after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            KeyPoint point = adapter.selectedPoint;
            // Only a selected key point in Video mode is updated. The speed is stored together
            // with time-speed mode 1, so choosing a speed always switches the point into that
            // mode.
            if (point != null && keyPointDialog.runMode == Nano2RunMode.Video) {
                VideoParam.Params pointParam = keyPointDialog.projectData.getVideoParam().getPointParam(point.getPointIndex());
                if (pointParam != null) {
                    pointParam.setSpeed(result);
                    pointParam.setTimeSpeedMode(1);
                }
            }
        }

    }


    public final void initSpeedView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_speed_picker, this);
        onesPicker = findViewById(R.id.ones_picker);
        tensPicker = findViewById(R.id.tens_picker);
        hundredsPicker = findViewById(R.id.hundreds_picker);

        onesPicker.setOnItemSelectedListener(this);
        tensPicker.setOnItemSelectedListener(this);
        hundredsPicker.setOnItemSelectedListener(this);

        ArrayList<String> speeds = new ArrayList<>();
        // Only the hundreds wheel gets data here, and its two labels limit the top digit to 0 or
        // 1, which keeps the range at 0–199 before the cap of 100.
        speeds.add("0");
        speeds.add("1");
        hundredsPicker.setData(speeds);


    }

    /**
     * 设置数值监听器
     *
     * @param listener SpeedListener
     */
    public void setListener(SpeedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置三位数值
     *
     * @param value 整数 0-100
     */
    public void setValue(int value) {

        // Clamps to 0–100 instead of rejecting input, so 250 becomes 100 and -5 becomes 0.
        if (value > 100) {
            value = 100;
        }

        if (value < 0) {
            value = 0;
        }

        // Padding to three characters makes 5 become "005" and 42 become "042", so the digit split
        // below always yields three entries.
        String s = PickerTextUtils.concat(value, "");
        if (s.length() == 1) {
            s = "00" + s;
        } else if (s.length() == 2) {
            s = "0" + s;
        }

        // The string is split into single characters, and any empty or blank pieces are dropped,
        // which leaves exactly the three digits in hundreds-tens-ones order.
        String[] letters = s.split("");
        ArrayList<String> values = new ArrayList<>();
        //取到字符组
        for (int i = 0; i < letters.length; i++) {
            String str = letters[i].trim();
            if (!TextUtils.isEmpty(str)) {
                values.add(letters[i]);
            }
        }

        int a = Integer.parseInt(values.get(0));//百位
        int b = Integer.parseInt(values.get(1));//十位
        int c = Integer.parseInt(values.get(2));//个位

        // For 100 this selects hundreds 1, tens 0 and ones 0, which matches the state that
        // onItemSelected snaps to.
        onesPicker.setSelectedItemPosition(c, false);
        tensPicker.setSelectedItemPosition(b, false);
        hundredsPicker.setSelectedItemPosition(a, false);
    }

}
