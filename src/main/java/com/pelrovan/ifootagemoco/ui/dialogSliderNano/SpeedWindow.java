/*
 * Dialog that sets a move's duration either as a speed percentage (seek bar plus ±1% buttons) or
 * as an hour/minute/second wheel time, with the tvSpeed and tvTime tabs switching between the two
 * panels. onViewCreated creates a ControlSaveParams, fills the controls from its speed, time and
 * mode, and wires listeners that write back into that same object. onDismiss reads the wheels and
 * the stored speed, raises the time to the minimum ControlHelper allows for the current slide
 * length and pan angle, and stores the result for the active mode. newInstance captures the anchor
 * view's screen position, which getY uses to place the dialog above it.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.model.CameraSaveParams;
import com.pelrovan.ifootagemoco.model.ControlSaveParams;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.utils.ControlHelper;
import com.pelrovan.ifootagemoco.widget.PanProgress;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;

/**
 * Speed控制窗口
 */
public class SpeedWindow extends BaseDialogFragment {
    @BindView(R.id.bSpeedMin)
    ImageButton bSpeedMin;
    @BindView(R.id.bSpeedAdd)
    ImageButton bSpeedAdd;
    @BindView(R.id.tvSpeedValue)
    TextView tvSpeedValue;
    @BindView(R.id.sbSpeed)
    SeekBar sbSpeed;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R.id.SpeedCL)
    ConstraintLayout SpeedCL;
    @BindView(R.id.hourView)
    WheelView hourView;
    @BindView(R.id.minuteView)
    WheelView minuteView;
    @BindView(R.id.secondView)
    WheelView secondView;
    @BindView(R.id.TimeRL)
    RelativeLayout TimeRL;

    /**
     * Wheel labels, zero-padded so that each item's index equals its numeric value; onDismiss
     * relies on this by reading the selected position as the value.
     */
    ArrayList<String> hour;
    ArrayList<String> minute;
    ArrayList<String> second;
    ArrayList<String> ms;

    Unbinder unbinder;

    /**
     * 1 when hosted by NanoCameraActivity, otherwise 2; passed to every ControlHelper time
     * calculation.
     */
    private int controlType;

    public static final int TYPE_UP = 1;
    public static final int TYPE_DOWN = 2;
    int type_UPDOWN = TYPE_DOWN;

    private float progress;

    /**
     * Video time in ms derived from the speed; computed in onViewCreated and computed again in
     * onDismiss.
     */
    public int timeFromSpeed;
    public int timeFromTime;

    /**
     * Anchor screen coordinates as [x, y], filled by the constructor; getY uses y.
     */
    private int[] location;
    private View source;

    public SpeedWindow() {
    }

    /**
     * Created in onViewCreated and shared by all listeners and onDismiss, so every edit made in
     * the dialog lands in this one instance.
     */
    private ControlSaveParams controlSaveParams;

    /**
     * Listener a host can register through setSpeedWindowCallback.
     */
    public interface SpeedWindowCallback {
        public void onSpeed(float progress);
        public void onClickTime();
    }

    private SpeedWindowCallback speedWindowCallback;

    public void setSpeedWindowCallback(SpeedWindowCallback speedwindowcallback){
        this.speedWindowCallback = speedwindowcallback;
    }

    /**
     * Computes the final video time when the dialog closes. TimeFromTimeInMs is saved in both
     * modes, so the wheel time survives while speed mode is active.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        CameraSaveParams cameraSaveParams1 = new CameraSaveParams();
        int videoSlideLength = 0;
        // A negative endpoint counts as unset, so the slide length stays 0 unless both are set.
        if(controlSaveParams.getVideoSliderA() >= 0 && controlSaveParams.getVideoSliderB() >= 0) {
            videoSlideLength = Math.abs(controlSaveParams.getVideoSliderA()-controlSaveParams.getVideoSliderB());
        }
        int videoPanAngle = 0;
        // UNINIT_ANGLE means no pan offset was set, so the angle falls back to 0.
        if(controlSaveParams.getVideoPanOffset() != PanProgress.UNINIT_ANGLE) {
            videoPanAngle = controlSaveParams.getVideoPanOffset();
        }
        int minTime = ControlHelper.getMinTimeInMs(controlType, (float)videoSlideLength, (float)videoPanAngle);

        int time = getTimeInWheelView();
        // Clamps the wheel time up to the minimum. For example, wheels at 00:00:05 give 5000 ms;
        // with minTime 8000, 8000 is kept.
        int videoTime = (time >= minTime) ? time : minTime;
        //此处保存通过时间设置的这个值。
        controlSaveParams.setTimeFromTimeInMs(videoTime);
        if(controlSaveParams.getTSMode() == 0) {//时间模式
            controlSaveParams.setVideoTimeInMS(videoTime);
            cameraSaveParams1.setVideoTimeInMS(videoTime);
        }else{
            //基于本次设置的速度，从参数进行计算，并保存。
            float speed = controlSaveParams.getVideoSpeed();
            // Speed is floored at 0.0001 so a zero speed never reaches ControlHelper.
            timeFromSpeed = ControlHelper.getTimeInMsFromSpeed(controlType, (float)videoSlideLength, (float)videoPanAngle, speed < (float)0.0001 ? (float)0.0001 : speed);
            controlSaveParams.setVideoTimeInMS(timeFromSpeed);
            cameraSaveParams1.setVideoTimeInMS(timeFromSpeed);
        }


        super.onDismiss(dialog);
        // The extra listener runs only after the base class has finished its own dismissal.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * The anchor location is also stored under "Location" in the arguments, so getY can recover it
     * when the field is null.
     */
    public static SpeedWindow newInstance(float progress, View source, int up_down) {
        SpeedWindow instance = new SpeedWindow(source, up_down);
        Bundle bundle = new Bundle();
        bundle.putFloat("Progress", progress);
        bundle.putIntArray("Location", instance.location);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Reads the anchor's screen position at construction time, so the anchor must already be laid
     * out for the coordinates to be meaningful.
     */
    public SpeedWindow(View source ,int UP_DOWN) {
        this.source = source;
        this.type_UPDOWN = UP_DOWN;
        this.location = new int[2];
        source.getLocationOnScreen(location);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_speed, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);//初始化ButterKnife
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity decides the ControlHelper type; other hosts also get a solid dark
        // background.
        if(mContext instanceof NanoCameraActivity) {
            controlType = 1;
        }else{
            controlType = 2;
            contentView.setBackgroundColor(0xff3c3c3c);
        }

        controlSaveParams = new ControlSaveParams();
        progress = controlSaveParams.getVideoSpeed();
        int videoSlideLength = 0;
        if(controlSaveParams.getVideoSliderA() >= 0 && controlSaveParams.getVideoSliderB() >= 0) {
            videoSlideLength = Math.abs(controlSaveParams.getVideoSliderA()-controlSaveParams.getVideoSliderB());
        }
        int videoPanAngle = 0;
        if(controlSaveParams.getVideoPanOffset() != PanProgress.UNINIT_ANGLE) {
            videoPanAngle = controlSaveParams.getVideoPanOffset();
        }
        // This value is overwritten in onDismiss when speed mode is active.
        timeFromSpeed = ControlHelper.getTimeInMsFromSpeed(controlType, (float)videoSlideLength, (float)videoPanAngle, progress < (float)0.0001 ? (float)0.0001 : progress);


        // Speed is a fraction from 0 to 1 shown as a percent, so 0.35 becomes "35%". %2d pads
        // single digits, so 0.05 shows as " 5%".
        tvSpeedValue.setText(String.format("%2d", (int)(controlSaveParams.getVideoSpeed()*100))+"%");
        sbSpeed.setProgress((int)(controlSaveParams.getVideoSpeed()*100));
        // Disables the button that would step past an end of the range. The lower end here is 0.0,
        // while the seek listener uses 0.01.
        if(controlSaveParams.getVideoSpeed() == (float)1.0) {
            bSpeedAdd.setEnabled(false);
            bSpeedMin.setEnabled(true);
        }else if(controlSaveParams.getVideoSpeed() == (float)0.0){
            bSpeedAdd.setEnabled(true);
            bSpeedMin.setEnabled(false);
        }else{
            bSpeedAdd.setEnabled(true);
            bSpeedMin.setEnabled(true);
        }
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps seek progress 0–100 to a fraction and clamps it to [0.01, 1.0]; progress 0
                // becomes 0.01 and shows " 1%". setProgress calls from the buttons also trigger
                // this method, which re-applies the clamp and the button states.
                controlSaveParams.setVideoSpeed((float)(progress/100.0));
                if(controlSaveParams.getVideoSpeed() <= 0.01) {
                    controlSaveParams.setVideoSpeed(0.01f);
                }else if(controlSaveParams.getVideoSpeed() >= 1.0){
                    controlSaveParams.setVideoSpeed(1.0f);
                }

                tvSpeedValue.setText(String.format("%2d", (int)(controlSaveParams.getVideoSpeed()*100))+"%");
                if(controlSaveParams.getVideoSpeed() == (float)1.0) {
                    bSpeedAdd.setEnabled(false);
                    bSpeedMin.setEnabled(true);
                }else if(controlSaveParams.getVideoSpeed() == 0.01f){
                    bSpeedAdd.setEnabled(true);
                    bSpeedMin.setEnabled(false);
                }else{
                    bSpeedAdd.setEnabled(true);
                    bSpeedMin.setEnabled(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Adds one percent as a float step. The setProgress call below routes through
        // onProgressChanged, which caps the speed at 1.0 and resets both buttons.
        bSpeedAdd.setOnClickListener((v)->{
            controlSaveParams.setVideoSpeed(controlSaveParams.getVideoSpeed()+(float)0.01);
            tvSpeedValue.setText(String.format("%2d", (int)(controlSaveParams.getVideoSpeed()*100))+"%");
            sbSpeed.setProgress((int)(controlSaveParams.getVideoSpeed()*100));
            if(controlSaveParams.getVideoSpeed() == (float)1.0) {
                bSpeedAdd.setEnabled(false);
            }else{
                bSpeedAdd.setEnabled(true);
            }
        });
        // Subtracts one percent. The seek listener then raises anything below 0.01 back to 0.01.
        bSpeedMin.setOnClickListener((v)->{
            controlSaveParams.setVideoSpeed(controlSaveParams.getVideoSpeed()-(float)0.01);
            tvSpeedValue.setText(String.format("%2d", (int)(controlSaveParams.getVideoSpeed()*100))+"%");
            sbSpeed.setProgress((int)(controlSaveParams.getVideoSpeed()*100));
            // Rounds the float speed to a whole percent so the 1% limit is found despite float
            // steps.
            if(Math.round(controlSaveParams.getVideoSpeed()*100) <= 1) {
                bSpeedMin.setEnabled(false);
            }else{
                bSpeedMin.setEnabled(true);
            }
        });

        // Adds the h/min/s unit labels to TimeRL with fixed margins. Each label's left edge is the
        // matching third of the dialog width minus the label width; for a 300 dp width, the hour
        // label starts at 100 dp − 20 dp = 80 dp. The top margin is half the height, minus half of
        // dp_54, minus half the label height.
        float height_rl = mContext.getResources().getDimension(R.dimen.dp_45);
        float width_rl = mContext.getResources().getDimension(R.dimen.dp_20);

        TextView tvhour = new TextView(mContext);
        RelativeLayout.LayoutParams rl_params_hour = new RelativeLayout.LayoutParams((int) width_rl, (int) height_rl);
        rl_params_hour.setMargins((int)(getWidth()/3-width_rl), getHeight() / 2 - (int) mContext.getResources().getDimension(R.dimen.dp_54)/2-(int)(height_rl/2), 0, 0);
        rl_params_hour.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rl_params_hour.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tvhour.setTextColor(0xff9b9e9a);
        tvhour.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tvhour.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvhour.setText("h");
        tvhour.setLayoutParams(rl_params_hour);
        TimeRL.addView(tvhour);


        TextView tvminute = new TextView(mContext);
        RelativeLayout.LayoutParams rl_params_minute = new RelativeLayout.LayoutParams((int) width_rl, (int) height_rl);
        rl_params_minute.setMargins((int)(getWidth()/3*2-width_rl), getHeight() / 2 - (int) mContext.getResources().getDimension(R.dimen.dp_54)/2-(int)(height_rl/2), 0, 0);
        rl_params_minute.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rl_params_minute.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tvminute.setTextColor(0xff9b9e9a);
        tvminute.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tvminute.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvminute.setText("min");
        tvminute.setLayoutParams(rl_params_minute);
        TimeRL.addView(tvminute);

        TextView tvsecond = new TextView(mContext);
        RelativeLayout.LayoutParams rl_params_second = new RelativeLayout.LayoutParams((int) width_rl, (int) height_rl);
        rl_params_second.setMargins((int)(getWidth()/3*3-width_rl), getHeight() / 2 - (int) mContext.getResources().getDimension(R.dimen.dp_54)/2-(int)(height_rl/2), 0, 0);
        rl_params_second.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rl_params_second.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tvsecond.setTextColor(0xff9b9e9a);
        tvsecond.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tvsecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvsecond.setText("s");
        tvsecond.setLayoutParams(rl_params_second);
        TimeRL.addView(tvsecond);


        //处理原来设置的时间
        int timeMS = controlSaveParams.getTimeFromTimeInMs();
        // Splits the saved ms into wheel values. For example, 3725500 ms gives 3725 s, which is 1
        // h, 2 min and 5 s, plus msValue 50.
        int timeS = timeMS / 1000;
        int hourValue = timeS / (60*60);
        int minuteValue = (timeS % (60*60)) / 60;
        int secondValue = timeS % (60);
        int msValue = (timeMS % 1000) / 10;

        hour = new ArrayList<>();
        // The hour wheel offers 00–23.
        for(int i = 0; i < 24; i++) {
            hour.add(i < 10 ? ("0"+i) : (i+""));
        }
        hourView.setItems(hour, hourValue);
        // The wheel listeners do nothing; wheel values are only read back through
        // getSelectedPosition when the dialog is dismissed.
        hourView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onFilingSelected(int index, String item) {

            }

            @Override
            public void onItemSelected(int index, String item) {

            }

            @Override
            public boolean onItemClick(int index, String item) {
                return false;
            }
        });

        minute = new ArrayList<>();
        for(int i = 0; i < 60; i++) {
            minute.add(i < 10 ? ("0"+i) : (i+""));
        }
        minuteView.setItems(minute, minuteValue);
        minuteView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onFilingSelected(int index, String item) {

            }

            @Override
            public void onItemSelected(int index, String item) {

            }

            @Override
            public boolean onItemClick(int index, String item) {
                return false;
            }
        });

        second = new ArrayList<>();
        for(int i = 0; i < 60; i++) {
            second.add(i < 10 ? ("0"+i) : (i+""));
        }
        secondView.setItems(second, secondValue);
        secondView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onFilingSelected(int index, String item) {

            }

            @Override
            public void onItemSelected(int index, String item) {

            }

            @Override
            public boolean onItemClick(int index, String item) {
                return false;
            }
        });

        ms = new ArrayList<>();
        for(int i = 0; i < 100; i++) {
            ms.add(i+"0");
        }

        // Switches to speed mode (TSMode 1) and makes the video time the stored time derived from
        // speed.
        tvSpeed.setOnClickListener((v -> {
            tvSpeed.setBackground(getContext().getResources().getDrawable(R.drawable.btn_background_red_right));
            tvSpeed.setTextColor(getContext().getColor(R.color.white));
            tvTime.setBackground(getContext().getResources().getDrawable(R.drawable.btn_background_deep_red_left));
            tvTime.setTextColor(getContext().getColor(R.color.white));
            SpeedCL.setVisibility(View.VISIBLE);
            TimeRL.setVisibility(View.INVISIBLE);
            controlSaveParams.setTSMode(1);
            controlSaveParams.setVideoTimeInMS(controlSaveParams.getTimeFromSpeedInMs());
        }));

        // Switches to time mode (TSMode 0) and restores the stored wheel time as the video time.
        tvTime.setOnClickListener((v -> {
            tvSpeed.setBackground(getContext().getResources().getDrawable(R.drawable.btn_background_deep_red_right));
            tvSpeed.setTextColor(getContext().getColor(R.color.white));
            tvTime.setBackground(getContext().getResources().getDrawable(R.drawable.btn_background_red_left));
            tvTime.setTextColor(getContext().getColor(R.color.white));
            SpeedCL.setVisibility(View.INVISIBLE);
            TimeRL.setVisibility(View.VISIBLE);
            controlSaveParams.setTSMode(0);
            controlSaveParams.setVideoTimeInMS(controlSaveParams.getTimeFromTimeInMs());
        }));

        //处理当前模式
        if(controlSaveParams.getTSMode() == 0){
            // Styles the tabs and shows the panel to match the stored mode, where 0 means time
            // mode.
            tvSpeed.setBackground(getContext().getResources().getDrawable(R.drawable.btn_background_deep_red_right));
            tvSpeed.setTextColor(getContext().getColor(R.color.white));
            tvTime.setBackground(getContext().getResources().getDrawable(R.drawable.btn_background_red_left));
            tvTime.setTextColor(getContext().getColor(R.color.white));
            SpeedCL.setVisibility(View.INVISIBLE);
            TimeRL.setVisibility(View.VISIBLE);
        }else{
            tvSpeed.setBackground(getContext().getResources().getDrawable(R.drawable.btn_background_red_right));
            tvSpeed.setTextColor(getContext().getColor(R.color.white));
            tvTime.setBackground(getContext().getResources().getDrawable(R.drawable.btn_background_deep_red_left));
            tvTime.setTextColor(getContext().getColor(R.color.white));
            SpeedCL.setVisibility(View.VISIBLE);
            TimeRL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Converts the wheel positions to ms with no sub-second part; positions 1, 2 and 5 give 3725
     * s, which is 3725000 ms.
     */
    private int getTimeInWheelView() {
        int time = 0;
        time += getHour()*3600;
        time += getMinute()*60;
        time += getSecond();
        time *= 1000;
        return time;
    }

    public int getHour() {
        return hourView.getSelectedPosition();
    }

    public int getMinute() {
        return minuteView.getSelectedPosition();
    }

    public int getSecond() {
        return secondView.getSelectedPosition();
    }

    @Override
    public int getWidth() {
        // A fixed size from dimens, which the label margins in onViewCreated also use.
        return (int) mContext.getResources().getDimension(R.dimen.dp_300);
    }

    @Override
    public int getHeight() {
        return (int) mContext.getResources().getDimension(R.dimen.dp_240);
    }

    @Override
    public int getX() {
        // For the Nano host the dialog is centred horizontally using screenWidth; otherwise it
        // uses a fixed left offset.
        if(mContext instanceof NanoCameraActivity) {
            return screenWidth/2 - getWidth()/2;
        }else{
            return (int) mContext.getResources().getDimension(R.dimen.dp_30);
        }
    }

    @Override
    public int getY() {
        // Recovers the anchor location from the arguments when the field is null.
        if (location == null && getArguments() != null) {
            location = getArguments().getIntArray("Location");
        }
        // Puts the dialog's bottom edge dp_17 above the anchor's top. For example, anchor y 900
        // px, height 480 px and a 34 px gap give 386.
        return  location[1] - getHeight() - (int) getContext().getResources().getDimension(R.dimen.dp_17);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }
}
