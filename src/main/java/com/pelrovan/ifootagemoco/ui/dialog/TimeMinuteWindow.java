/*
 * Shows a popup with a minute wheel and a second wheel and reports both positions to one listener
 * whenever either wheel settles. The wheels are filled once when the popup is built, and
 * setDefaultTime later moves them to match a total in seconds. isShow is raised by the show
 * methods and lowered by the dismiss listener.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeMinuteWindow extends BasePopupWindow {

    private Context context;
    private boolean isShow = false;
    private ArrayList<String> minute;
    private List<String> second;
    private OnTimeSelectListener onTimeSelectListener;
    WheelView minuteView, secondView;

    public TimeMinuteWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.time_minute_window,
                null);
        setContentView(view);
        minuteView = view.findViewById(R.id.minuteView);
        secondView = view.findViewById(R.id.secondView);

        // Builds 61 entries, "00m" through "60m", so a position equals minutes.
        minute = new ArrayList<>();
        for (int i = 0; i <= 60; i++) {
            String time;
            if (i < 10) {
                time = "0" + i;
            } else {
                time = String.valueOf(i);
            }
            minute.add(time + "m");
        }
        minuteView.setItems(minute, 0);
        // Sends the new minute index together with the second wheel's current position, so the
        // listener always gets both values.
        minuteView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i, String item) {
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onSelected(i, secondView.getSelectedPosition());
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

        // Builds 60 entries, "00s" through "59s".
        second = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String time;
            if (i < 10) {
                time = "0" + i;
            } else {
                time = String.valueOf(i);
            }
            second.add(time + "s");
        }
        secondView.setItems(second, 0);
        // Sends the minute wheel's current position together with the new second index.
        secondView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i, String item) {

                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onSelected(minuteView.getSelectedPosition(), i);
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

        setOutsideTouchable(true);
        // Resets the flag on every dismissal so isShow reflects whether the popup is visible.
        setOnDismissListener(() -> isShow = false);
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Anchors the popup at the view's screen coordinates, shifted down by the pixel value of
     * dp_30.
     */
    public void show(View view) {
        isShow = true;
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        showAtLocation(view, Gravity.NO_GRAVITY, locations[0], locations[1] + (int) context.getResources().getDimension(R.dimen.dp_30));
    }

    @Override
    public void showAsDropDown(View view) {
        isShow = true;
        super.showAsDropDown(view);
    }

    /**
     * For example, 90 selects "01m" and "30s". A total of 3660 seconds or more gives a minute
     * index past "60m".
     */
    public void setDefaultTime(int time) {
        int minutTime = time / 60;
        int secondTime = time % 60;
        minuteView.setItems(minute, minutTime);
        secondView.setItems(second, secondTime);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    /**
     * The values are wheel positions, and they equal the displayed minutes and seconds.
     */
    public interface OnTimeSelectListener {
        void onSelected(int minute, int second);
    }

}
