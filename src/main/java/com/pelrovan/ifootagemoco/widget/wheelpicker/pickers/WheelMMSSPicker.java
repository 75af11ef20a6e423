/*
 * A pair of minute and second wheels that writes straight into a key point's video settings
 * instead of returning a value. On each scroll, onItemSelected turns the two positions into whole
 * seconds and follows the listener to its KeyPointDialog and that dialog's adapter. If a point is
 * selected and the dialog runs in Video mode, it stores the seconds as the point's output time and
 * sets the point's time speed mode to 0. setValue places the wheels from a count of seconds, and
 * initViews, called from each constructor, binds and fills both wheels.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker.pickers;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker.ItemSelectedListener;

import callback.NanoCameraCallback;

import app.media.ui.KeyPointAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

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

public class WheelMMSSPicker extends LinearLayout implements ItemSelectedListener {

    public WheelPicker minuteWheel, secondWheel;
    public NanoCameraCallback listener;

    public WheelMMSSPicker(Context context) {
        super(context);
        initViews(context);
    }

    public WheelMMSSPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WheelMMSSPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public final void onItemSelected(WheelPicker wv, int position) {
        StringBuilder sb = new StringBuilder();
        PickerTextUtils.appendPosition(minuteWheel, sb, ":");
        sb.append(secondWheel.getCurrentItemPosition());
        String sxx = sb.toString();
        // Two parts in 0 to 59 give minute × 60 + second, e.g. "3:20" gives 200; any other shape
        // leaves 0. Unlike the other time pickers, 0 is stored as it is and not raised to 1.
        String[] strArray = sxx.split(":");
        int totalSeconds = 0;
        if (strArray.length == 2) {
            int minute = Integer.parseInt(strArray[0]);
            int second = Integer.parseInt(strArray[1]);
            if (minute >= 0 && minute <= 59 && second >= 0 && second <= 59) {
                totalSeconds = (minute * 60) + second;
            }
        }

        // The listener is cast to CheckListener, so any other NanoCameraCallback set through
        // setListener makes this line throw ClassCastException.
        CheckListener listener = (CheckListener) this.listener;
        if (listener != null) {
            KeyPointDialog keyPointDialog = listener.dialog;
            KeyPointAdapter keyPointAdapter = keyPointDialog.adapter;
            if (keyPointAdapter == null) {
                // the adapter is initialized late; reading it before that fails
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // With no point selected, the change is dropped.
            KeyPoint originKp = keyPointAdapter.selectedPoint;
            if (originKp != null) {
                // In any other run mode, nothing is written.
                if (keyPointDialog.runMode == Nano2RunMode.Video) {
                    // The params are looked up by the selected point's index; a null result means
                    // nothing is written.
                    VideoParam.Params p = keyPointDialog.projectData.getVideoParam()
                            .getPointParam(originKp.getPointIndex());
                    if (p != null) {
                        p.setOutputTime(totalSeconds);
                        p.setTimeSpeedMode(0);
                    }
                }
            }
        }
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wheel_mmss_picker, this);

        minuteWheel = (WheelPicker) findViewById(R.id.wheelpicker_minute);
        secondWheel = (WheelPicker) findViewById(R.id.wheelpicker_second);

        minuteWheel.setOnItemSelectedListener(this);
        secondWheel.setOnItemSelectedListener(this);

        // Items "00" to "59", each equal to its index, shared by both wheels.
        ArrayList items = new ArrayList();
        for (int i = 0; i < 60; i++) {
            String string = PickerTextUtils.toText(i, "");
            if (string.length() == 1) {
                string = "0" + string;
            }

            items.add(string);
        }

        minuteWheel.setData(items);
        secondWheel.setData(items);
    }

    public void setListener(NanoCameraCallback onValueChangeListener) {
        this.listener = onValueChangeListener;
    }

    public void setValue(int value) {
        // Example: 200 gives minute 3 and second 20.
        int minute = value / 60;
        int second = value % 60;

        minuteWheel.setSelectedItemPosition(minute, false);
        secondWheel.setSelectedItemPosition(second, false);
    }
}
