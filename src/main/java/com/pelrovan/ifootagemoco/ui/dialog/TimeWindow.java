/*
 * Shows a popup with minute and second wheels, each running from 0 to 59. It reports changes
 * through TimeMinuteFpsWindow's listener type with the frame argument fixed at 0. It has no show
 * helpers or isShow flag. Besides the callback, callers can read the selection at any time through
 * getMinute and getSecond, and setDefault moves both wheels to a total in seconds.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeWindow extends BasePopupWindow {

    private Context context;
    List<String> second;
    ArrayList<String> minute;
    /**
     * Uses TimeMinuteFpsWindow's listener type, so a listener written for that window can be
     * passed here; its third argument is always 0.
     */
    private TimeMinuteFpsWindow.OnTimeSelectListener onTimeSelectListener;
    WheelView minuteView, secondView;

    public TimeWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.time_window, null);
        setContentView(view);
        minuteView = view.findViewById(R.id.minuteView);
        secondView = view.findViewById(R.id.secondView);
        // Builds 60 entries, "00m" through "59m", one fewer than the other minute pickers.
        minute = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String hour;
            if (i < 10) {
                hour = "0" + i;
            } else {
                hour = String.valueOf(i);
            }
            minute.add(hour + "m");
        }
        minuteView.setItems(minute, 0);
        minuteView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i, String item) {
                if (onTimeSelectListener != null) {
                    // Sends 0 for the frame value because this window has no frame wheel.
                    onTimeSelectListener.onSelected(i, secondView.getSelectedPosition(), 0);
                }
            }

            @Override
            public void onFilingSelected(int i, String item) {

            }

            @Override
            public boolean onItemClick(int i, String item) {
                return false;
            }
        });

        second = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String hour;
            if (i < 10) {
                hour = "0" + i;
            } else {
                hour = String.valueOf(i);
            }
            second.add(hour + "s");
        }
        secondView.setItems(second, 0);
        secondView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i, String item) {

                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onSelected(minuteView.getSelectedPosition(), i, 0);
                }
            }

            @Override
            public void onFilingSelected(int i, String item) {

            }

            @Override
            public boolean onItemClick(int i, String item) {
                return false;
            }
        });
    }

    /**
     * The wheel position equals the minutes shown.
     */
    public int getMinute() {
        return minuteView.getSelectedPosition();
    }

    public int getSecond() {
        return secondView.getSelectedPosition();
    }

    /**
     * For example, 3599 selects "59m" and "59s", the last entries. A total of 3600 or more gives a
     * minute index past the end of the list.
     */
    public void setDefault(int time) {
        int minutTime = time / 60;
        int secondTime = time % 60;
        minuteView.setItems(minute, minutTime);
        secondView.setItems(second, secondTime);
    }

    public void setOnTimeSelectListener(TimeMinuteFpsWindow.OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public interface OnTimeSelectListener {
        void onSelected(int minute, int second, int mm);
    }
}
