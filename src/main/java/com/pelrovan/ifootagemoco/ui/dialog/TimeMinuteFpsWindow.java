/*
 * Shows a popup with three wheels for minutes, seconds and a frame index. Whenever any wheel
 * settles on an item, one listener receives the current positions of all three wheels. The minute
 * and second wheels are filled when the popup is built. The frame wheel gets its items and its
 * listener only from setFrame, so callers set it up after construction. setDefaultTime moves the
 * minute and second wheels to match a total in seconds, and isShow follows the popup being shown
 * and dismissed.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeMinuteFpsWindow extends BasePopupWindow {

    private Context context;
    /**
     * Set true by show and showAsDropDown, and set back to false by the dismiss listener
     * registered in init.
     */
    private boolean isShow = false;
    private ArrayList<String> minute;
    private List<String> second;
    private List<String> list;
    private OnTimeSelectListener onTimeSelectListener;
    WheelView minuteView, secondView, mmView;

    public TimeMinuteFpsWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.time_minute_fps_window,
                null);
        setContentView(view);
        minuteView = view.findViewById(R.id.minuteView);
        secondView = view.findViewById(R.id.secondView);
        mmView = view.findViewById(R.id.mmView);

        // Builds 61 entries, "00m" through "60m", so a wheel position equals the number of minutes
        // it shows.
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
        // Each wheel reports its own new index together with the other two wheels' current
        // positions, so the callback always carries the full minute, second and frame triple.
        minuteView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i, String item) {
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onSelected(i, secondView.getSelectedPosition(), mmView.getSelectedPosition());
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

        // Builds 60 entries, "00s" through "59s", so a position equals seconds.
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
        secondView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i, String item) {

                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onSelected(minuteView.getSelectedPosition(), i, mmView.getSelectedPosition());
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
        // Clears the flag however the popup is closed, so isShow stays in step with the screen.
        setOnDismissListener(() -> isShow = false);
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Places the popup's top-left corner at the anchor's screen position, moved down by the dp_30
     * dimension; getDimension gives pixels as a float and the cast truncates them.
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
     * Splits a total in seconds into wheel positions. For example, 125 gives minute index 2 and
     * second index 5. A total of 3660 or more gives a minute index past the last entry, "60m".
     */
    public void setDefaultTime(int time) {
        int minutTime = time / 60;
        int secondTime = time % 60;
        minuteView.setItems(minute, minutTime);
        secondView.setItems(second, secondTime);
    }

    /**
     * Fills the frame wheel with entries "00" up to frame-1 and selects defaultIndex. For example,
     * frame 24 gives "00".."23", and frame 0 leaves the wheel empty. The listener is set again on
     * each call.
     */
    public void setFrame(int frame, int defaultIndex) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < frame; i++) {
            String time;
            if (i < 10) {
                time = "0" + i;
            } else {
                time = String.valueOf(i);
            }
            list.add(time);
        }
        mmView.setItems(list, defaultIndex);
        mmView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i, String item) {

                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onSelected(minuteView.getSelectedPosition(), secondView.getSelectedPosition(), i);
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

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    /**
     * All three values are wheel positions: minute and second equal the shown numbers, and mm is
     * the frame wheel's index.
     */
    public interface OnTimeSelectListener {
        void onSelected(int minute, int second, int mm);
    }

}
