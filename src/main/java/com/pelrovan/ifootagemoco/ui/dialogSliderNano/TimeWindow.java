/*
 * Shows a popup, placed above or below a source view, with four wheels for picking hours, minutes,
 * seconds and milliseconds in steps of 10 ms. newInstance stores the source's screen position and
 * size, the starting time and the placement type in the arguments, so getX and getY still work
 * when the fragment is rebuilt without its source. onViewCreated fills the wheels from the
 * starting time, draws the separators and stops the picked time from resting on all zeros. Callers
 * then read the choice through the getters or move the wheels through the setters, which need the
 * view to exist first.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;

/**
 * 选择时间窗口
 */
public class TimeWindow extends BaseDialogFragment {
    /**
     * Placement types read by getHeight and getY: TYPE_DOWN puts the window above the source view,
     * and any other value puts it below.
     */
    public final static int TYPE_UP = 1;
    public final static int TYPE_DOWN = 2;
    /**
     * Stays TYPE_DOWN for a window built with the empty constructor until onViewCreated reads TYPE
     * from the arguments.
     */
    int type_UPDOWN = TYPE_DOWN;
    /**
     * Set only by the two-argument constructor, so it is null in a recreated fragment; getX and
     * getY then fall back to the stored arguments.
     */
    private View source;
    /**
     * Screen coordinates of the source's top-left corner, taken once at construction, so later
     * moves of the source are not seen.
     */
    private int[] location;//位置
    @BindView(R.id.hourView)
    WheelView hourView;
    @BindView(R.id.minuteView)
    WheelView minuteView;
    @BindView(R.id.secondView)
    WheelView secondView;
    @BindView(R.id.msView)
    WheelView msView;
    Unbinder unbinder;
    /**
     * Label lists shared by the wheels and the setters; they are built in onViewCreated, so
     * setHour, setMinute, setSecond and setDefault must not run before it.
     */
    ArrayList<String> hour;
    ArrayList<String> minute;
    ArrayList<String> second;
    ArrayList<String> ms;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes the dismissal on to the listener held by the base class, if one is set.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Used when the system recreates the fragment; source and location stay null and all position
     * data comes from the arguments.
     */
    public TimeWindow() {
    }

    public TimeWindow(View source, int type) {
        this.source = source;
        this.type_UPDOWN = type;
        location = new int[2];
        source.getLocationOnScreen(location);
    }

    /**
     * 静态实例
     * 用bundle传参
     */
    public static TimeWindow newInstance(int ms, View source, int type) {
        // The two-argument constructor fills fragment.location before it is stored below, so the
        // field and the argument hold the same position.
        TimeWindow fragment = new TimeWindow(source, type);
        Bundle args = new Bundle();
        args.putInt("MS", ms);
        args.putIntArray("LOCATION", fragment.location);
        // Width and height are read now, so a source that has not been laid out yet stores 0.
        args.putInt("SOURCE_W", source.getWidth());
        args.putInt("SOURCE_H", source.getHeight());
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates only once per instance; a later onCreateView reuses the same view and binds it
        // again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_time, container, false);
        }
        // Binds the four wheels; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A window recreated through the empty constructor takes its type from the arguments.
        type_UPDOWN = getArguments().getInt("TYPE", type_UPDOWN);
        // Both sizes are in pixels; because the separator height equals dp_30, the dp_30 added to
        // each top margin cancels it, so every separator's top margin is getHeight()/2.
        float textHeight = mContext.getResources().getDimension(R.dimen.dp_30);
        float textWidth = mContext.getResources().getDimension(R.dimen.dp_8);
        //Camera界面
        if (mContext instanceof NanoCameraActivity) {
            // Semi-transparent black background only when shown over the camera screen.
            contentView.setBackgroundColor((0xcc000000));
        }
        TextView startTime = new TextView(mContext);
        RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams((int) textWidth, (int) textHeight);
        // Centres the separator on the first quarter of the window width: with a 300 px window and
        // an 8 px text width the left margin is 300/4 - 4 = 71.
        parameters.setMargins((int) (getWidth() / 4 - textWidth / 2), getHeight() / 2 + (int) mContext.getResources().getDimension(R.dimen.dp_30) - (int) textHeight, 0, 0);
        parameters.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        parameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        startTime.setTextColor(mContext.getResources().getColor(R.color.theme));
        startTime.setGravity(Gravity.CENTER);
        startTime.setTextSize(24);
        startTime.setText(":");
        startTime.setLayoutParams(parameters);
        ((RelativeLayout) contentView).addView(startTime);

        TextView endTime = new TextView(mContext);
        RelativeLayout.LayoutParams etParameters = new RelativeLayout.LayoutParams((int) textWidth, (int) textHeight);
        // Same rule at half the width: 150 - 4 = 146 in the 300 px example.
        etParameters.setMargins((int) (getWidth() / 4 * 2 - textWidth / 2), getHeight() / 2 + (int) mContext.getResources().getDimension(R.dimen.dp_30) - (int) textHeight, 0, 0);
        etParameters.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        etParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        endTime.setTextColor(mContext.getResources().getColor(R.color.theme));
        endTime.setGravity(Gravity.CENTER);
        endTime.setTextSize(24);
        endTime.setText(":");
        endTime.setLayoutParams(etParameters);
        ((RelativeLayout) contentView).addView(endTime);

        TextView msTime = new TextView(mContext);
        RelativeLayout.LayoutParams msParameters = new RelativeLayout.LayoutParams((int) textWidth, (int) textHeight);
        // Three quarters of the width, 225 - 4 = 221 in the example; this separator shows a dot
        // instead of a colon.
        msParameters.setMargins((int) (getWidth() / 4 * 3 - textWidth / 2), getHeight() / 2 + (int) mContext.getResources().getDimension(R.dimen.dp_30) - (int) textHeight, 0, 0);
        msParameters.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        msParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        msTime.setTextColor(mContext.getResources().getColor(R.color.theme));
        msTime.setGravity(Gravity.CENTER);
        msTime.setTextSize(24);
        msTime.setText(".");
        msTime.setLayoutParams(msParameters);
        ((RelativeLayout) contentView).addView(msTime);

        // Splits MS into wheel indexes: 3,723,450 gives sec 3723, hour 1, minute 2, second 3 and
        // mss 45, which selects "450" on the millisecond wheel, and the last digit of MS is
        // dropped. MS of 24 hours or more gives an hour index past the 24 entries, passed to
        // setItems unchanged.
        int totalMs = getArguments().getInt("MS");
        int sec = totalMs / 1000;
        int hourIndex = sec / 3600;
        int minuteIndex = (sec % 3600) / 60;
        int secondIndex = (sec % 3600) % 60;
        int mss = (totalMs % 1000) / 10;

        //小时
        hour = new ArrayList<>();
        // Zero-padded labels 00 to 23, so each position equals the value it shows and getHour can
        // return the position.
        for (int i = 0; i < 24; i++) {
            String s = "";
            if (i < 10) {
                s = "0" + i;
            } else {
                s = String.valueOf(i);
            }
            hour.add(s);
        }
        hourView.setItems(hour, hourIndex);
        hourView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public boolean onItemClick(int position, String item) {
                return false;
            }

            @Override
            public void onItemSelected(int position, String item) {
                // When all four wheels sit on position 0, the millisecond wheel is moved to
                // position 1 ("10"), so the chosen time never stays at zero. The ms list is read
                // when this fires, so it only has to be filled, further down, before a selection
                // happens.
                if (hourView.getSelectedPosition() == 0 && minuteView.getSelectedPosition() == 0 && secondView.getSelectedPosition() == 0 && msView.getSelectedPosition() == 0) {
                    msView.setItems(ms, 1);
                }
            }

            @Override
            public void onFilingSelected(int position, String item) {

            }
        });

        //分钟
        minute = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String s = "";
            if (i < 10) {
                s = "0" + i;
            } else {
                s = String.valueOf(i);
            }
            minute.add(s);
        }
        minuteView.setItems(minute, minuteIndex);
        minuteView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public boolean onItemClick(int position, String item) {
                return false;
            }

            @Override
            public void onItemSelected(int position, String item) {
                // Same zero guard as on the hour wheel, run when the minute wheel settles.
                if (hourView.getSelectedPosition() == 0 && minuteView.getSelectedPosition() == 0 && secondView.getSelectedPosition() == 0 && msView.getSelectedPosition() == 0) {
                    msView.setItems(ms, 1);
                }
            }

            @Override
            public void onFilingSelected(int position, String item) {

            }
        });

        //秒
        second = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String s = "";
            if (i < 10) {
                s = "0" + i;
            } else {
                s = String.valueOf(i);
            }
            second.add(s);
        }
        secondView.setItems(second, secondIndex);
        secondView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public boolean onItemClick(int position, String item) {
                return false;
            }

            @Override
            public void onItemSelected(int position, String item) {
                // Same zero guard, run when the second wheel settles.
                if (hourView.getSelectedPosition() == 0 && minuteView.getSelectedPosition() == 0 && secondView.getSelectedPosition() == 0 && msView.getSelectedPosition() == 0) {
                    msView.setItems(ms, 1);
                }
            }

            @Override
            public void onFilingSelected(int position, String item) {

            }
        });

        //毫秒
        ms = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            // Each label is i followed by a zero: index 0 gives "00", 45 gives "450" and 99 gives
            // "990", so this wheel moves in 10 ms steps up to 990.
            ms.add(String.valueOf(i) + "0");
        }
        msView.setItems(ms, mss);
        msView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public boolean onItemClick(int position, String item) {
                return false;
            }

            @Override
            public void onItemSelected(int position, String item) {
                // Same zero guard; here it can fire from the millisecond wheel itself landing on
                // "00".
                if (hourView.getSelectedPosition() == 0 && minuteView.getSelectedPosition() == 0 && secondView.getSelectedPosition() == 0 && msView.getSelectedPosition() == 0) {
                    msView.setItems(ms, 1);
                }
            }

            @Override
            public void onFilingSelected(int position, String item) {

            }
        });
    }

    @Override
    public int getWidth() {
        // Fixed width of dp_300 in pixels, also used to place the separators and to centre the
        // window.
        return (int) mContext.getResources().getDimension(R.dimen.dp_300);
    }

    @Override
    public int getHeight() {
        // TYPE_UP windows are dp_220 tall, all others dp_254.
        return (int) (type_UPDOWN == TYPE_UP ? mContext.getResources().getDimension(R.dimen.dp_220) : mContext.getResources().getDimension(R.dimen.dp_254));
    }

    @Override
    public int getX() {
        // Prefers the live fields and falls back to the arguments when the fragment was rebuilt
        // through the empty constructor.
        int[] loc = location != null ? location : getArguments().getIntArray("LOCATION");
        int sourceWidth = source != null ? source.getWidth() : getArguments().getInt("SOURCE_W");
        // Centres the window over the source: a source at x 100 that is 200 wide, under a 300 wide
        // window, gives 100 + 100 - 150 = 50.
        return loc[0] + sourceWidth / 2 - getWidth() / 2;
    }

    @Override
    public int getY() {
        int[] loc = location != null ? location : getArguments().getIntArray("LOCATION");
        int sourceHeight = source != null ? source.getHeight() : getArguments().getInt("SOURCE_H");
        // TYPE_DOWN ends the window dp_17 above the source's top edge, for example 800 - 254 - 17
        // = 529 at one pixel per dp; other types start dp_17 below its bottom edge.
        if (type_UPDOWN == TYPE_DOWN) {
            return loc[1] - getHeight() - (int) getContext().getResources().getDimension(R.dimen.dp_17);
        } else {
            return loc[1] + sourceHeight + (int) getContext().getResources().getDimension(R.dimen.dp_17);
        }
    }

    /**
     * Positions equal the shown values because the hour, minute and second labels count up from 00
     * in steps of one.
     */
    public int getHour() {
        return hourView.getSelectedPosition();
    }

    public int getMinute() {
        return minuteView.getSelectedPosition();
    }

    public int getSecond() {
        return secondView.getSelectedPosition();
    }

    public int getMs() {
        // Parses the selected label rather than using the position, so position 45 yields 450 and
        // "00" yields 0.
        return Integer.valueOf(msView.getSelectedItem());
    }

    /**
     * Rebuilds the wheel with the value as its selected index.
     */
    public void setMinute(int minute) {
        minuteView.setItems(this.minute, minute);
    }

    public void setHour(int hour) {
        hourView.setItems(this.hour, hour);
    }

    public void setSecond(int second) {
        secondView.setItems(this.second, second);
    }

    /**
     * Splits the seconds into hours, minutes and seconds and sets each wheel.
     */
    public void setDefault(int seconds) {
        // For 3725 seconds this gives hour 1, minute 2 and second 5; the hour is not capped and
        // the millisecond wheel is left as it is.
        int defaultMinute = (seconds % 3600) / 60;
        int defaultSecond = seconds % 60;
        hourView.setItems(hour, seconds / 3600);
        minuteView.setItems(minute, defaultMinute);
        secondView.setItems(second, defaultSecond);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound wheel fields; the inflated view stays cached in contentView.
        unbinder.unbind();
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }
}
