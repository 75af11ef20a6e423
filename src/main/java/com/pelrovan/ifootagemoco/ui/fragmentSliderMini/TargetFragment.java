/*
 * Hosts a two-point "target" move for a motorised slider and a pan/tilt head, where the user jogs
 * the rig with two joysticks, captures points A and B, and then plays a timed move between them.
 * Joystick moves and point capture send commands straight through BLEService. Device readings
 * arrive as EventBus BusMessage objects in onBleData, which refreshes the labels, stores the last
 * position and angles, and forwards each reading to TargetHelper. TargetHelper runs playback,
 * returns the rig to a point and reports start and stop back through its listener. getRunTime
 * searches a single-thread executor for the shortest duration that keeps speeds within limits,
 * then posts the result back through EventBus. Code 4 only lengthens runTime, while code 3 also
 * starts playback, so Play must go through startPlay and must not call TargetHelper.start
 * directly.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.bean.TargetControlSlider;
import com.pelrovan.ifootagemoco.bean.TargetControlX2;
import com.pelrovan.ifootagemoco.bean.TargetMode;
import com.pelrovan.ifootagemoco.bean.TargetSlider;
import com.pelrovan.ifootagemoco.bean.TargetX2;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.base.LandscapeFragment;
import com.pelrovan.ifootagemoco.ui.base.EditDialog;
import com.pelrovan.ifootagemoco.ui.dialog.TargetListWindow;
import com.pelrovan.ifootagemoco.ui.dialog.TimeWindow;
import com.pelrovan.ifootagemoco.utils.IFootageLibUtils;
import com.pelrovan.ifootagemoco.utils.SPUtils;
import com.pelrovan.ifootagemoco.utils.TargetHelper;
import com.pelrovan.ifootagemoco.utils.Timer;
import com.pelrovan.ifootagemoco.widget.CircleTarget;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.SmoothnessView2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TargetFragment extends LandscapeFragment {

    /**
     * Tags for the last user action; only LEFT, RIGHT, PLAY and STOP are ever assigned to
     * USER_CONTROL in this class.
     */
    private final int USER_CONTROL_LEFT = 1;
    private final int USER_CONTROL_RIGHT = 2;
    private final int USER_CONTROL_PLAY = 3;
    private final int USER_CONTROL_STOP = 4;
    private final int USER_CONTROL_SYN_TIME = 5;
    private final int USER_CONTROL_STOP_PLAY = 6;
    private final int USER_CONTROL_START = 7;
    private final int USER_CONTROL_PLAYING = 10;

    /**
     * Cancelled by isReset once both devices report control == 1; nothing here creates it.
     */
    private CountDownTimer resetTimer;
    private CountDownTimer synTimer;
    /**
     * Move duration in whole seconds. It is loaded from and saved to the "target_time" preference
     * and shown as mm:ss, and it is passed as the last argument of every move command and of
     * TargetHelper.start.
     */
    private int runTime;

    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.replay)
    CheckBox replay;
    @BindView(R.id.play)
    CheckBox play;
    /**
     * Replay flag as 0 or 1, passed to TargetHelper.setIsReplay.
     */
    private int isReplay = 0;
    @BindView(R.id.nowTime)
    TextView nowTime;
    @BindView(R.id.progress)
    CircleTarget progress;
    @BindView(R.id.slideValueA)
    TextView slideValueA;
    @BindView(R.id.slideValueB)
    TextView slideValueB;
    @BindView(R.id.slideValue)
    TextView slideValue;
    @BindView(R.id.panValueA)
    TextView panValueA;
    @BindView(R.id.panValueB)
    TextView panValueB;
    @BindView(R.id.panValue)
    TextView panValue;
    @BindView(R.id.tiltValueA)
    TextView tiltValueA;
    @BindView(R.id.tiltValueB)
    TextView tiltValueB;
    @BindView(R.id.tiltValue)
    TextView tiltValue;
    @BindView(R.id.start)
    CheckBox start;
    @BindView(R.id.end)
    CheckBox end;
    @BindView(R.id.lockPan)
    CheckBox lockPan;
    @BindView(R.id.lockTilt)
    CheckBox lockTilt;
    /**
     * Lock flags start at 1 (free). At 0 the joystick keeps that axis at its centre speed.
     */
    private int isPanLock = 1;
    private int isTiltLock = 1;
    /**
     * Last pan and tilt angles reported by the head, in raw tenths-of-degree units. setAValue and
     * setBValue copy these into the A or B point.
     */
    private int panAngle, tiltAngle;

    @BindView(R.id.single)
    Button single;
    @BindView(R.id.multl)
    Button multl;
    /**
     * 1 after "single" is chosen and 0 after "multl" is chosen. It is saved with a TargetMode and
     * passed to TargetHelper.start.
     */
    private int zoom = 0;
    @BindView(R.id.smoothness)
    SmoothnessView2 smoothness;
    /**
     * Raw value from the smoothness view. getMinTime turns it into the fraction of the move spent
     * ramping.
     */
    private int smoothnessValue = 0;
    @BindView(R.id.leftHandle)
    HandleView sliderHandle;
    private Timer sliderTimer;
    @BindView(R.id.rightHandle)
    HandleView x2Handle;
    private Timer x2Timer;
    private BLEService mBLEService;
    /**
     * Last slider position from the device, in hundredths of a millimetre, so 12345 shows as
     * 123.45mm.
     */
    private int location;

    @BindView(R.id.save)
    TextView save;

    private EditDialog saveDialog;
    /**
     * Point values in raw device units, the same units as location, panAngle and tiltAngle. They
     * are used for display, for saving and for TargetHelper.
     */
    private int panA, tiltA;
    private int panB, tiltB;
    private int locationA, locationB;
    private Timer aPointTimer, bPointTimer;
    private ExecutorService mExecutorService;
    private TargetHelper mTargetHelper;
    private int panLocation, tiltLocation;
    /**
     * Non-null once a slider or head reading has arrived. setAValue and setBValue wait on these
     * before capturing a point.
     */
    private TargetSlider mTargetSlider;
    private TargetX2 mTargetX2;
    private TargetControlSlider mTargetControlSlider;
    private TargetControlX2 mTargetControlX2;
    private TimeWindow time;
    private TargetListWindow window;
    private int sliderLocation;

    Unbinder unbinder;
    public TargetFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses an inflated contentView if the base class still holds one. Binding runs every
        // time so the fields point at the current view; onDestroyView unbinds it.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.target_layout, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so each created view receives
        // onBleData once.
        EventBus.getDefault().register(this);
        // A single thread runs runtime searches one at a time, in submit order, so an older result
        // cannot overtake a newer one.
        mExecutorService = Executors.newSingleThreadExecutor();
        mBLEService = mActivity.getBLEService();
        // Sets the rail length on the progress view from a per-device table, indexed by the saved
        // "SILDER_LANE" choice (default 1).
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            progress.setLaneLenght(Config.SKARK_MINI[SPUtils.getInt("SILDER_LANE",1)]);
        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            progress.setLaneLenght(Config.S1A1_MIAN[SPUtils.getInt("SILDER_LANE",1)]);
        }
        sliderHandle.setType(1);
        x2Handle.setType(3);
        // The slider joystick maps its position to a speed around 5000. For example, p = 600 gives
        // 5000 + 100 * 10 * percent and p = 400 gives 5000 - 100 * 10 * percent, so p = 500 sends
        // exactly 5000.
        sliderHandle.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int p, int m) {

                // Cancels any pending release timer so its centre-speed ticks can't override the
                // speed sent for the new joystick position.
                if (sliderTimer != null) {
                    sliderTimer.cancel();
                    sliderTimer = null;
                }
                int mSliderSpeed = 0;
                if (p > 500) {
                    mSliderSpeed = (int) (5000 + (p - 500) * 10 * SPUtils.getFloat("MINI_SLIDE_SPEED_PERCENT", Config.MINI_SLIDE_SPEED_PERCENT));
                } else {
                    mSliderSpeed = (int) (5000 - (500 - p) * 10 * SPUtils.getFloat("MINI_SLIDE_SPEED_PERCENT", Config.MINI_SLIDE_SPEED_PERCENT));
                }
                mBLEService.targetMoveSlider(1, mSliderSpeed, 0, 0, runTime);

            }

            @Override
            public void cancel() {
                // On release the slider gets the centre speed again. DEVICE_TYPE 1 uses the
                // constant unscaled, and other types multiply it by 10.
                int centerSliderSpeed = (int) Config.SLIDER_SPEED_CENTER * 10;

                if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                    centerSliderSpeed = (int) Config.SLIDER_SPEED_CENTER * 10;
                } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                    centerSliderSpeed = (int) Config.SLIDER_SPEED_CENTER;
                }
                if (sliderTimer != null) {
                    sliderTimer.cancel();
                    sliderTimer = null;
                }
                // The Timer repeats the centre-speed command on each tick, so the stop is resent
                // rather than relying on a single packet.
                sliderTimer = new Timer(150, 50, centerSliderSpeed, (progress, isCompleted, value) ->
                        mBLEService.targetMoveSlider(1, (int) value, 0, 0, runTime));
                sliderTimer.start();
            }
        });
        // The pan/tilt joystick centres at 3000 on both axes. For example, p = 3500 gives a pan
        // speed of 3000 + 500 * pan percent, and p = 2500 gives 3000 - 500 * pan percent.
        x2Handle.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int p, int m) {
                if (x2Timer != null) {
                    x2Timer.cancel();
                    x2Timer = null;
                }
                int mPanSpeed = 3000;
                int mTiltSpeed = 3000;
                if (p > 3000) {
                    mPanSpeed = (int) (3000 + (p - 3000) * SPUtils.getFloat("MINI_PAN_SPEED_PERCENT", Config.MINI_PAN_SPEED_PERCENT));
                } else {
                    mPanSpeed = (int) (3000 - (3000 - p) * SPUtils.getFloat("MINI_PAN_SPEED_PERCENT", Config.MINI_PAN_SPEED_PERCENT));
                }
                if (m > 3000) {
                    mTiltSpeed = (int) (3000 + (m - 3000) * SPUtils.getFloat("MINI_TILT_SPEED_PERCENT", Config.MINI_TILT_SPEED_PERCENT));
                } else {
                    mTiltSpeed = (int) (3000 - (3000 - m) * SPUtils.getFloat("MINI_TILT_SPEED_PERCENT", Config.MINI_TILT_SPEED_PERCENT));
                }
                // A locked axis (flag 0) is forced to its centre speed whatever the stick
                // position, so only the other axis moves.
                if (isPanLock == 0) {
                    mPanSpeed = (int) Config.PAN_SPEED_CENTER * 10;
                }
                if (isTiltLock == 0) {
                    mTiltSpeed = (int) Config.TILT_SPEED_CENTER * 10;
                }
                mBLEService.targetMoveX2(1, mPanSpeed, mTiltSpeed, 0, 0, 0, 0, runTime);
            }

            @Override
            public void cancel() {
                if (x2Timer != null) {
                    x2Timer.cancel();
                    x2Timer = null;
                }
                // On release, both pan and tilt get their centre speeds, repeated by a Timer in
                // the same way as the slider handle.
                x2Timer = new Timer(150, 50, (progress1, isCompleted, value) -> mBLEService.targetMoveX2(1, (int) Config.PAN_SPEED_CENTER * 10, (int) Config.TILT_SPEED_CENTER * 10, 0, 0, 0, 0, runTime));
                x2Timer.start();
            }
        });
        // Each smoothness change triggers a runtime search with code 4, which can only lengthen
        // runTime.
        smoothness.setOnProgressChangeListener(max -> {
            getRunTime(4);
            smoothnessValue = (int) max;
        });
        mTargetHelper = new TargetHelper(mBLEService);
        // TargetHelper reports playback through this listener. While it plays, the Play box reads
        // "exit" and both joysticks are disabled so manual moves can't conflict.
        mTargetHelper.setOnPlayListener(new TargetHelper.OnPlayListener() {
            @Override
            public void onStart() {
                dismissLoadDialog(0, null);
                play.setChecked(true);
                play.setText(R.string.exit);
                sliderHandle.setEnable(false);
                x2Handle.setEnable(false);
            }

            @Override
            public void onStop() {
                play.setChecked(false);
                play.setText(R.string.play);
                sliderHandle.setEnable(true);
                x2Handle.setEnable(true);
            }

            @Override
            public void onReset() {
                dismissLoadDialog(0, null);
            }
        });
        // Default points sit at raw pan 3600, which shows as 3600 / 10 - 360 = 0.00°.
        panA = 3600;
        panB = 3600;
        panValueA.setText(String.format("%.2f", panA / 10f - 360)+ "°");
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            tiltA = 350;
        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            tiltA = 3600;
        }
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            tiltB = 350;
        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            tiltB = 350;
        }
        runTime = SPUtils.getInt("target_time", 2);
        // Formats runTime as zero-padded mm:ss. For example, 125 s gives "02" and "05", shown as
        // "02:05".
        String minits = runTime / 60 < 10 ? "0" + runTime / 60 : runTime / 60 + "";
        String seconds = runTime % 60 < 10 ? "0" + runTime % 60 : runTime % 60 + "";
        nowTime.setText(minits + ":" + seconds);
        // A "flag" argument of 1 means playback is already running on entry, so TargetHelper and
        // the Play box are put into the playing state without starting a new move.
        Bundle arguments = getArguments();
        if (arguments != null) {
            int flag = arguments.getInt("flag");
            if (flag == 1) {
                mTargetHelper.setPlaying();
                play.setChecked(true);
                play.setText(R.string.exit);
            }
        }
    }

    /**
     * Toggles between 1 (free) and 0 (locked). The joystick handler reads this on every move
     * event.
     */
    @OnClick(R.id.lockPan)
    void panLock(View view) {
        if (isPanLock == 1) {
            isPanLock = 0;
        } else {
            isPanLock = 1;
        }
    }

    @OnClick(R.id.lockTilt)
    void tiltLock() {
        if (isTiltLock == 1) {
            isTiltLock = 0;
        } else {
            isTiltLock = 1;
        }
    }

    /**
     * Only one time picker exists at a time; the null check blocks a second one until the dismiss
     * handler clears time.
     */
    @OnClick(R.id.nowTime)
    void nowTime(View view) {
        if (time == null) {
            time = new TimeWindow(getActivity());
            time.setOnTimeSelectListener((minits, seconds, milliseconds) -> {
                // A live selection updates runTime in seconds. For example, 1 min 5 s gives 65 and
                // shows "01:05".
                runTime = minits * 60 + seconds;
                String minits1 = minits < 10 ? "0" + minits : minits + "";
                String seconds1 = seconds < 10 ? "0" + seconds : seconds + "";

                nowTime.setText(minits1 + ":" + seconds1);
            });
            float width = getResources().getDimension(R.dimen.dp_60);
            time.setDefault(runTime);
            time.showAsDropDown(view, (int) -width, 0);
            // The final value is read 200 ms after dismissal. The nowTime check skips the label
            // update if the view has been unbound by then, and setting time to null lets the
            // picker open again.
            time.setOnDismissListener(() -> new Handler().postDelayed(() -> {
                if (nowTime != null) {
                    int minits = time.getMinute();
                    int seconds = time.getSecond();
                    runTime = minits * 60 + seconds;
                    String minits1 = minits < 10 ? "0" + minits : minits + "";
                    String seconds1 = seconds < 10 ? "0" + seconds : seconds + "";
                    nowTime.setText(minits1 + ":" + seconds1);
                }
                time = null;
            }, 200));
        }
    }

    /**
     * Highlights the chosen button and sets zoom: "single" gives 1 and "multl" gives 0. loadMode
     * applies the same styling when a saved mode is restored.
     */
    @OnClick({R.id.multl, R.id.single})
    void changeMode(View view) {
        switch (view.getId()) {
            case R.id.single:
                single.setTextColor(getColor(R.color.white));
                multl.setTextColor(getColor(R.color.red));
                single.setBackground(null);
                multl.setBackground(getResources().getDrawable(R.drawable.btn_background_white_right));
                zoom = 1;
                break;
            case R.id.multl:
                single.setTextColor(getColor(R.color.red));
                multl.setTextColor(getColor(R.color.white));
                single.setBackground(getResources().getDrawable(R.drawable.btn_background_white_left));
                multl.setBackground(null);
                zoom = 0;
                break;

        }
    }

    @OnCheckedChanged(R.id.start)
    void start(boolean ifzj, CheckBox viewById) {
        // Only user presses are acted on. Programmatic setChecked calls, such as the revert below
        // or loadMode ticking the box, report isPressed() false and so return here instead of
        // re-entering.
        if (!viewById.isPressed()) {
            return;
        }
        // With neither device connected, the box is put back to its previous state so it doesn't
        // show a point that was never set.
        if (mBLEService.sliderDevice == null && mBLEService.x2Device == null) {
            showDialog(R.string.please_connect_device);
            viewById.setChecked(!ifzj);
            return;
        }
        if (ifzj) {
            setAValue();
            progress.setLeft(true);
        } else {
            progress.setLeft(false);
            clearAValue();
        }
    }

    /**
     * Captures point A. A 500/50 Timer ticks until a reading is present for the devices implied by
     * the connect status: 3 needs both readings, 1 the slider's and 2 the head's. Until then, each
     * tick sends centre-speed commands and shows the loading dialog. Once a reading is present,
     * the current location and angles are copied into A, and the timer is cancelled. If the timer
     * completes first, an error toast is shown instead.
     */
    private void setAValue() {
        isAddStart = true;
        if (aPointTimer != null) {
            aPointTimer.cancel();
            aPointTimer = null;
        }
        // A null check guards the captured point only; when the timer reports isCompleted, the
        // callback shows the error and dismisses the dialog without storing anything.
        aPointTimer = new Timer(500, 50, (progress1, isCompleted, value) -> {
            if (isCompleted) {
                showToast(R.string.target_point_error);
                dismissLoadDialog(0, null);
                return;
            }
            boolean isok = false;
            if (mBLEService.getConnectStatus() == 3) {
                if (mTargetSlider == null || mTargetX2 == null) {
                    isok = true;
                } else {
                    isok = false;
                }
            } else if (mBLEService.getConnectStatus() == 1) {
                if (mTargetSlider == null) {
                    isok = true;
                } else {
                    isok = false;
                }
            } else if (mBLEService.getConnectStatus() == 2) {
                if (mTargetX2 == null) {
                    isok = true;
                } else {
                    isok = false;
                }
            } else {
                // Any other connect status stops polling without setting the point.
                aPointTimer.cancel();
                return;
            }
            if (isok) {
                showLoadDialog(getString(R.string.play_ing));
                int speed = (int) Config.SLIDER_SPEED_CENTER * 10;
                if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                    speed = (int) Config.SLIDER_SPEED_CENTER * 10;
                } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                    speed = (int) Config.SLIDER_SPEED_CENTER;
                }
                mBLEService.targetMoveSlider(1, speed, 0, 0, runTime);
                mBLEService.targetMoveX2(1, (int) Config.PAN_SPEED_CENTER * 10, (int) Config.TILT_SPEED_CENTER * 10, 0, 0, 0, 0, runTime);
            } else {
                dismissLoadDialog(0, null);
                aPointTimer.cancel();
                aPointTimer = null;
                if (mBLEService.getConnectStatus() == 3 || mBLEService.getConnectStatus() == 1) {
                    // Only the axes of the connected devices are copied, so a slider-only rig
                    // leaves pan and tilt A unchanged.
                    locationA = location;
                    slideValueA.setText(locationA / 100f + "mm");
                    progress.setPoint(locationA, locationB);
                }
                if (mBLEService.getConnectStatus() == 3 || mBLEService.getConnectStatus() == 2) {
                    panA = panAngle;
                    tiltA = tiltAngle;
                    // Pan shows as raw / 10 - 360. Tilt shows as raw / 10 - 35 on DEVICE_TYPE 0
                    // (350 gives 0.00°) and raw / 10 - 360 on type 1.
                    panValueA.setText(String.format("%.2f", panA / 10f - 360) + "°");
                    if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                        tiltValueA.setText(String.format("%.2f", tiltA / 10f - 35) + "°");
                    } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                        tiltValueA.setText(String.format("%.2f", tiltA / 10f - 360) + "°");
                    }
                }
                // A new point can change the distance, so the minimum runtime is searched again
                // and runTime is raised if needed.
                getRunTime(4);
            }
        });
        aPointTimer.start();
    }

    /**
     * Unchecking A clears the isAddStart flag and zeroes the stored values, so Play and left/right
     * refuse to run until A is set again.
     */
    private void clearAValue() {
        isAddStart = false;
        locationA = 0;
        panA = 0;
        tiltA = 0;
        slideValueA.setText("0.0mm");
        panValueA.setText(String.format("%.2f", 0f)+ "°");
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            tiltValueA.setText(String.format("%.2f", 0f) + "°");
        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            tiltValueA.setText(String.format("%.2f", 0f)+ "°");
        }
    }

    /**
     * Mirror of setAValue for point B, using bPointTimer and the B fields.
     */
    private void setBValue() {
        isAddEnd = true;
        if (bPointTimer != null) {
            bPointTimer.cancel();
            bPointTimer = null;
        }
        bPointTimer = new Timer(500, 50, (progress1, isCompleted, value) -> {
            if (isCompleted) {
                showToast(R.string.target_point_error);
                dismissLoadDialog(0, null);
                return;
            }
            boolean isok = false;
            if (mBLEService.getConnectStatus() == 3) {
                if (mTargetSlider == null || mTargetX2 == null) {
                    isok = true;
                } else {
                    isok = false;
                }
            } else if (mBLEService.getConnectStatus() == 1) {
                if (mTargetSlider == null) {
                    isok = true;
                } else {
                    isok = false;
                }
            } else if (mBLEService.getConnectStatus() == 2) {
                if (mTargetX2 == null) {
                    isok = true;
                } else {
                    isok = false;
                }
            } else {
                bPointTimer.cancel();
                return;
            }

            if (isok) {
                showLoadDialog(getString(R.string.play_ing));
                int speed = (int) Config.SLIDER_SPEED_CENTER * 10;
                if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                    speed = (int) Config.SLIDER_SPEED_CENTER * 10;
                } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                    speed = (int) Config.SLIDER_SPEED_CENTER;
                }

                mBLEService.targetMoveSlider(1, speed, 0, 0, runTime);
                mBLEService.targetMoveX2(1, (int) Config.PAN_SPEED_CENTER * 10, (int) Config.TILT_SPEED_CENTER * 10, 0, 0, 0, 0, runTime);
            } else {
                bPointTimer.cancel();
                bPointTimer = null;
                dismissLoadDialog(0, null);
                if (mBLEService.getConnectStatus() == 3 || mBLEService.getConnectStatus() == 1) {
                    locationB = location;
                    slideValueB.setText(locationB / 100f + "mm");
                    progress.setPoint(locationA, locationB);
                }
                if (mBLEService.getConnectStatus() == 3 || mBLEService.getConnectStatus() == 2) {
                    panB = panAngle;
                    tiltB = tiltAngle;
                    panValueB.setText(String.format("%.2f", panB / 10f - 360) + "°");
                    if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                        tiltValueB.setText(String.format("%.2f", tiltB / 10f - 35) + "°");
                    } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                        tiltValueB.setText(String.format("%.2f", tiltB / 10f - 360)+ "°");
                    }
                }
                getRunTime(4);
            }
        });
        bPointTimer.start();

    }

    /**
     * Mirror of clearAValue for point B.
     */
    private void clearBValue() {
        isAddEnd = false;
        locationB = 0;
        panB = 0;
        tiltB = 0;
        slideValueB.setText("0.0mm");
        panValueB.setText(String.format("%.2f", 0f)+ "°");
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            tiltValueB.setText(String.format("%.2f", 0f)+ "°");
        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            tiltValueB.setText(String.format("%.2f", 0f)+ "°");
        }
    }

    /**
     * Same press and connection guards as start; checking captures B and unchecking clears it.
     */
    @OnCheckedChanged(R.id.end)
    void end(boolean ifzj, CheckBox viewById) {
        if (!viewById.isPressed()) {
            return;
        }
        if (mBLEService.sliderDevice == null && mBLEService.x2Device == null) {
            showDialog(R.string.please_connect_device);
            viewById.setChecked(!ifzj);
            return;
        }
        if (ifzj) {
            setBValue();
            progress.setRight(true);
        } else {
            progress.setRight(false);
            clearBValue();
        }
    }

    /**
     * Set once a point is captured or loaded. Left, right and play require both flags.
     */
    private boolean isAddStart = false;
    private boolean isAddEnd = false;

    /**
     * Sends the rig to one end through TargetHelper.resetRightOrLeft, which receives 2 from this
     * button. The call is skipped while TargetHelper is playing.
     */
    @OnClick(R.id.left)
    void left(View view) {
        if (mBLEService.sliderDevice == null && mBLEService.x2Device == null) {
            showDialog(R.string.please_connect_device);
            return;
        }
        if (isAddStart && isAddEnd) {
            if (mTargetHelper.isPlay()) {
                return;
            }
            USER_CONTROL = USER_CONTROL_LEFT;
            showLoadDialog(getResString(R.string.play_ing));
            reset(2);
        } else {
            showDialog(R.string.please_set_start);
        }
    }

    /**
     * Same as left, but passes 1 to resetRightOrLeft.
     */
    @OnClick(R.id.right)
    void right(View view) {
        if (mBLEService.sliderDevice == null && mBLEService.x2Device == null) {
            showDialog(R.string.please_connect_device);
            return;
        }
        if (isAddEnd && isAddStart) {
            if (mTargetHelper.isPlay()) {
                return;
            }
            USER_CONTROL = USER_CONTROL_RIGHT;
            showLoadDialog(getResString(R.string.play_ing));
            reset(1);
        } else {
            showDialog(R.string.please_set_start);
        }
    }


    private void reset(int i) {
        mTargetHelper.resetRightOrLeft(i, locationA, locationB, panA, panB, tiltA, tiltB);
    }


    /**
     * Keeps TargetHelper's replay setting in step with the box, as 1 when checked and 0 when
     * unchecked.
     */
    @OnCheckedChanged(R.id.replay)
    void replay(CheckBox viewById, boolean ifzj) {
        if (!viewById.isPressed()) {
            return;
        }
        if (ifzj) {
            isReplay = 1;
        } else {
            isReplay = 0;
        }
        mTargetHelper.setIsReplay(isReplay);
    }

    private int USER_CONTROL;

    /**
     * Checking needs a connected device and both points. Otherwise the box is reverted, which is
     * ignored thanks to the isPressed guard. Playback starts only after the code 3 runtime result
     * arrives in onBleData. Unchecking stops TargetHelper and re-enables the joysticks at once.
     */
    @OnCheckedChanged(R.id.play)
    void play(CheckBox viewById, boolean ifzj) {
        if (!viewById.isPressed()) {
            return;
        }
        if (ifzj) {
            if (mBLEService.sliderDevice == null && mBLEService.x2Device == null) {
                showDialog(R.string.please_connect_device);
                viewById.setChecked(!ifzj);
                return;
            }
            if (isAddStart && isAddEnd) {
                USER_CONTROL = USER_CONTROL_PLAY;
                startPlay();
            } else {
                viewById.setChecked(!ifzj);
                showDialog(R.string.please_set_start_end);
            }
        } else {
            USER_CONTROL = USER_CONTROL_STOP;
            stopPlay();
            play.setText(R.string.play);
            sliderHandle.setEnable(true);
            x2Handle.setEnable(true);
        }
    }

    /**
     * Returns true only when both control readings exist, both report control == 1 and resetTimer
     * exists. In that case the loading dialog is dismissed and resetTimer is cancelled.
     */
    private boolean isReset() {
        if (mTargetControlSlider != null && mTargetControlX2 != null) {
            if (mTargetControlSlider.control == 1 && mTargetControlX2.control == 1) {
                dismissLoadDialog(0, null);
                if (resetTimer != null) {
                    resetTimer.cancel();
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Starts playback indirectly: getRunTime(3) computes a safe duration, and onBleData then calls
     * TargetHelper.start with it.
     */
    private void startPlay() {
        showLoadDialog(getResString(R.string.play_ing));
        getRunTime(3);
    }

    private void stopPlay() {
        mTargetHelper.stopPlay();
    }

    /**
     * Opens the saved-mode list. Picking an entry restores it with loadMode and closes the list.
     */
    @OnClick(R.id.open)
    void open(View view) {
        window = new TargetListWindow(getActivity());
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
        window.setOnItemClickListener(item -> {
            loadMode(item);
            window.dismiss();
        });
    }

    /**
     * Restores a saved TargetMode into the zoom mode, both points and smoothness, and marks both
     * points as set. Setting the start and end boxes from code doesn't trigger their handlers
     * because of the isPressed guard, so no capture timers start. The runtime is then searched
     * again with code 4.
     */
    private void loadMode(TargetMode item) {
        Log.e("open", item.toString());
        if (item.getZoom() == 1) {
            single.setTextColor(getColor(R.color.white));
            multl.setTextColor(getColor(R.color.red));
            single.setBackground(null);
            multl.setBackground(getResources().getDrawable(R.drawable.btn_background_white_right));
            zoom = 1;
        } else {
            single.setTextColor(getColor(R.color.red));
            multl.setTextColor(getColor(R.color.white));
            single.setBackground(getResources().getDrawable(R.drawable.btn_background_white_left));
            multl.setBackground(null);
            zoom = 0;
        }
        //三轴
        locationA = item.getSliderA();
        panA = item.getPanA();
        tiltA = item.getTiltA();
        locationB = item.getSliderB();
        panB = item.getPanB();
        tiltB = item.getTiltB();
        smoothness.setValue(item.getSmoothness());
        progress.setLeft(true);
        progress.setRight(true);
        start.setChecked(true);
        end.setChecked(true);
        isAddStart = true;
        isAddEnd = true;
        slideValueA.setText(locationA / 100f + "mm");
        panValueA.setText(String.format("%.2f", panA / 10f - 360 ) + "°");
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            tiltValueA.setText(String.format("%.2f", tiltA / 10f - 35)+ "°");
        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            tiltValueA.setText(String.format("%.2f", tiltA / 10f - 360) + "°");
        }
        slideValueB.setText(locationB / 100f + "mm");
        panValueB.setText(String.format("%.2f", panB / 10f - 360) + "°");
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            tiltValueB.setText(String.format("%.2f", tiltB / 10f - 35)+ "°");
        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            tiltValueB.setText(String.format("%.2f", tiltB / 10f - 360)+ "°");
        }
        progress.setPoint(locationA, locationB);
        getRunTime(4);
    }

    /**
     * Saves the current points, smoothness and zoom under the typed name. An empty name only shows
     * a toast and leaves the dialog open. insertOrReplace writes the record through the
     * application's DAO session.
     */
    @OnClick(R.id.save)
    void save(View view) {
        saveDialog = new EditDialog(getActivity());
        saveDialog.setOnTextWatchListener((string) -> {
            if (TextUtils.isEmpty(string)) {
                Toast.makeText(getActivity(), R.string.please_input_name, Toast.LENGTH_SHORT).show();
                return;
            }
            TargetMode targetMode = new TargetMode();
            targetMode.setTime(System.currentTimeMillis());
            targetMode.setName(string);
            targetMode.setSliderA(locationA);
            targetMode.setSliderB(locationB);
            targetMode.setPanA(panA);
            targetMode.setPanB(panB);
            targetMode.setTiltA(tiltA);
            targetMode.setTiltB(tiltB);
            targetMode.setSmoothness(smoothnessValue);
            targetMode.setZoom(zoom);
            IFootageMocoApplication.getDaoSession().getTargetModeDao().insertOrReplace(targetMode);
            saveDialog.dismiss();
            Log.e("save", targetMode.toString());
        });
        saveDialog.show();
    }

    /**
     * Tries durations x = 1, 2, 3 s and so on until getMinTime accepts one. The tilt lower bound
     * is then applied to x + 1, and the result is posted back with the given code: 4 only
     * lengthens runTime, while 3 also starts playback.
     */
    private void getRunTime(int type) {
        mExecutorService.execute(new Thread() {
            @Override
            public void run() {
                super.run();
                int x = 1;
                while (!getMinTime(x)) {
                    x += 1;
                }
                int time = (int) getRunMinTime(x + 1);
                BusMessage busMessage=new BusMessage();
                busMessage.code=type;
                busMessage.mObject=time;
                EventBus.getDefault().post(busMessage);
            }
        });
    }

    /**
     * Checks whether a move lasting index seconds stays within speed limits. Each axis follows a
     * profile with ramp-up, cruise and ramp-down segments. With smoothness 0, buffTime is 0.1, so
     * index 10 gives breakpoints 0, 1, 9 and 10 s. Slider positions are in mm (raw / 100) and tilt
     * in degrees after removing the offset. Only the first four entries of each 31-element array
     * are filled.
     */
    private boolean getMinTime(int index) {
        float buffTime = (smoothnessValue + 1) / 10f;
        float[] time = new float[31];
        time[0] = 0;
        time[1] = index * buffTime;    //1阶段匀加速结束时间点
        time[2] = index * (1 - buffTime);//2阶段匀减速开始时间点
        time[3] = index;
        float[] a = new float[31];
        a[0] = locationA / 100f;
        a[1] = locationA / 100f;
        a[2] = locationB / 100f;
        a[3] = locationB / 100f;
        float panoffset = 0;
        float[] time1 = new float[31];
        time1[0] = 0;
        time1[1] = index * buffTime;//1阶段匀加速结束时间点
        time1[2] = index * (1 - buffTime);//2阶段匀减速开始时间点
        time1[3] = index;
        // Tilt offset is 3600 raw on DEVICE_TYPE 1 and 350 otherwise, matching the tilt display
        // conversions elsewhere.
        if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            panoffset = 3600;
        } else {
            panoffset = 350;
        }
        float[] aTilt = new float[31];
        aTilt[0] = (tiltA - panoffset) / 10f;
        aTilt[1] = (tiltA - panoffset) / 10f;
        aTilt[2] = (tiltB - panoffset) / 10f;
        aTilt[3] = (tiltB - panoffset) / 10f;
        float speedsliders = Math.abs(a[3] - a[0]);
        float speedtilts = Math.abs(aTilt[3] - aTilt[0]);
        // sample the curve at 1000 points and reject the duration if any speed limit is exceeded
        for (int i = 0; i < 1000; i++) {
            float t3 = (float) i;
            if (mBLEService.getConnectStatus() == 3 || mBLEService.getConnectStatus() == 1) {
                // Samples 1000 evenly spaced times from 0 up to just before index. Slider speed is
                // checked only when a slider is connected (status 3 or 1), and any sample above 50
                // rejects this duration.
                speedsliders = Math.abs(IFootageLibUtils.slideSpeedCalculate((index) / 1000f * t3, a, time));
                  if(speedsliders>50){
                      return false;
                  }
            }

            if (mBLEService.getConnectStatus() == 3 || mBLEService.getConnectStatus() == 2) {
                // Tilt is checked only when the head is connected (status 3 or 2), with a limit of
                // 15.
                speedtilts = Math.abs(IFootageLibUtils.slideSpeedCalculate((index) / 1000f * t3, aTilt, time1));
                  if(speedtilts>15){
                      return false;
                  }
            }
        }
        return true;
    }

    /**
     * Runs on the main thread, so both device readings and the background runtime results can
     * touch views and fields safely here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleData(BusMessage message) {
        if (message != null) {
            switch (message.code) {
                case 65546:
                    mTargetControlSlider = (TargetControlSlider) message.mObject;
                    Log.e("slider", "sleder==" + mTargetControlSlider.toString());
                    // Labels and the progress view update only when the position changes, but
                    // every reading is forwarded to TargetHelper.
                    if (location != mTargetControlSlider.location) {
                        slideValue.setText(mTargetControlSlider.location / 100f + "mm");
                        progress.setProgress(mTargetControlSlider.progress, mTargetControlSlider.orientation);
                        location = mTargetControlSlider.location;
                    }
                    mTargetHelper.onResult(65546, mTargetControlSlider);
                    break;
                case 131082:
                    mTargetControlX2 = (TargetControlX2) message.mObject;
                    if (panAngle != mTargetControlX2.panAngle) {
                        panValue.setText(String.format("%.2f", mTargetControlX2.panAngle / 10f - 360) + "°");
                        panAngle = mTargetControlX2.panAngle;
                    }
                    mTargetHelper.onResult(131082, mTargetControlX2);
                    if (tiltAngle != mTargetControlX2.tiltAngle) {
                        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                            tiltValue.setText(String.format("%.2f", mTargetControlX2.tiltAngle / 10f - 35) + "°");
                        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                            tiltValue.setText(String.format("%.2f", mTargetControlX2.tiltAngle / 10f - 360) + "°");
                        }
                        tiltAngle = mTargetControlX2.tiltAngle;
                    }
                    break;
                case 10001:
                    mTargetSlider = new TargetSlider();
                    int sliderA = (int) message.mObject;
                    // This reading is scaled by 10 into location units. For example, 1234 becomes
                    // 12340, which shows as 123.4mm like the other slider labels.
                    mTargetSlider.location = sliderA * 10;
                    slideValue.setText(String.valueOf(sliderA / 10f) + "mm");
                    progress.setValues(sliderA);
                    break;
                case 10009:
                    mTargetSlider = (TargetSlider) message.mObject;
                    if (location != mTargetSlider.location) {
                        slideValue.setText(mTargetSlider.location / 100f + "mm");
                        location = mTargetSlider.location;
                    }
                    mTargetHelper.onResult(10009, mTargetSlider);
                    break;
                case 20009:
                    mTargetX2 = (TargetX2) message.mObject;
                    if (panAngle != mTargetX2.panAngle) {
                        panValue.setText(String.format("%.2f", mTargetX2.panAngle / 10f - 360) + "°");
                        panAngle = mTargetX2.panAngle;
                    }
                    if (tiltAngle != mTargetX2.tiltAngle) {
                        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                            tiltValue.setText(String.format("%.2f", mTargetX2.tiltAngle / 10f - 35) + "°");
                        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                            tiltValue.setText(String.format("%.2f", mTargetX2.tiltAngle / 10f - 360) + "°");
                        }
                        tiltAngle = mTargetX2.tiltAngle;
                    }
                    mTargetHelper.onResult(20009, mTargetX2);
                    break;
                case 4:

                    // Result of a code 4 runtime search. It only raises runTime, so a duration the
                    // user chose that is longer than the minimum is kept.
                    int m = (int) message.mObject;
                    if (m > runTime) {
                        runTime = m;
                        String minits = runTime / 60 < 10 ? "0" + runTime / 60 : runTime / 60 + "";
                        String seconds = runTime % 60 < 10 ? "0" + runTime % 60 : runTime % 60 + "";

                        nowTime.setText(minits + ":" + seconds);
                    }
                    break;
                case 3:
                    // Result of a code 3 search from startPlay. runTime is raised to the minimum
                    // if needed, and playback then starts with the points, smoothness, zoom and
                    // final duration.
                    int time = (int) message.mObject;
                    if (time > runTime) {
                        runTime = time;
                        String xminits = runTime / 60 < 10 ? "0" + runTime / 60 : runTime / 60 + "";
                        String xseconds = runTime % 60 < 10 ? "0" + runTime % 60 : runTime % 60 + "";
                        nowTime.setText(xminits + ":" + xseconds);
                    }
                    mTargetHelper.start(locationA, locationB, panA, panB, tiltA, tiltB, smoothnessValue, zoom, runTime);
                    break;
                case 20011:
                    int filt = (int) message.mObject;
                    // Tilt is shown with the -35 conversion here whatever the device type.
                    tiltValue.setText(String.format("%.2f", filt / 10f - 35) + "°");
                    break;
                case 20001:
                    int pan = (int) message.mObject;
                    panValue.setText(String.format("%.2f", pan / 10f - 360)+ "°");
                    break;
            }
        }
    }

    /**
     * Applies the tilt lower bound. The angle gap works out to |tiltA - tiltB| / 10 degrees. For
     * example, tiltA 650 and tiltB 350 give 30°, so the bound is 4 s, and an index of 3 is raised
     * to 4.
     */
    private float getRunMinTime(float index) {
        float T = Fcous_Tilt_MinTime(Math.abs((tiltA) / 10f - 35 - ((tiltB) / 10f - 35)));
        if (index <= T) {
            index = T;
        }
        return index;
    }


    /**
     * Minimum time for a tilt gap of f degrees. Below 30° it is 2 + f / 7.5, so 15° gives 4 s.
     * From 30° up it is 4 + (f - 30) / 15, so 60° gives 6 s.
     */
    private float Fcous_Tilt_MinTime(float f) {
        float t = 0;
        if (f >= 30) {
            t = 4 + (f - 30) / 15;
        } else {
            t = 2 + f / 7.5f;
        }
        return t;
    }

    @Override
    public void popBack() {
        super.popBack();
    }


    @Override
    public void onPause() {
        // Closes the time picker when the fragment pauses, so its window isn't left showing after
        // the fragment stops.
        if (time != null) {
            time.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves runTime so the next view starts with the same duration, then undoes the EventBus
        // registration, closes any open windows, unbinds the views and cancels TargetHelper.
        SPUtils.putInt("target_time", runTime);
        EventBus.getDefault().unregister(this);
        if (window != null) {
            window.dismiss();
        }
        if (saveDialog != null) {
            saveDialog.dismiss();
        }
        unbinder.unbind();
        mTargetHelper.cancel();

    }
}
