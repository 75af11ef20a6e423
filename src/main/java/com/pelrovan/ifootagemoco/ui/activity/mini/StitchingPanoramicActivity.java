/*
 * Runs a 360° panoramic capture screen. From the sensor and focal length in a JSON extra, it
 * derives the horizontal FOV, the number of frames around a full turn, a minimum interval and the
 * total time, and shows them. Panoramic responses, delivered on the main thread by EventBus, start
 * a progress countdown, reset the screen when capture stops, or send the start command while
 * playState is statePlaying. That command carries the FOV, the stored start and end angles, and
 * the interval. All view access goes through getBinding, so createBinding runs first; the EventBus
 * registration made in initView is dropped in onDestroy.
 */
package com.pelrovan.ifootagemoco.ui.activity.mini;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.mini.callbacks.StitchingRunListener;
import app.mini.callbacks.BaseBleActivity;

import app.databinding.PanoramicActivityBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import coordinator.ActivityHolder;


import enums.PickerTextUtils;

import dimension.DimensionReader;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.StitchingExtData;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniRespType;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Location;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Panoramic;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Resp;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.UiCountDownTimer;
import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;
import com.pelrovan.ifootagemoco.widget.PanoramicView;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Panoramic stitching activity.
 */
public final class StitchingPanoramicActivity extends BaseBleActivity {

    /**
     * Set by createBinding and read in this class through getBinding.
     */
    public PanoramicActivityBinding binding;

    /** Sensor / camera index from extra payload. */
    public int cameraSensorIndex;

    /** Focal length from extra payload. */
    public int focalLength = 8;

    /** Exposure interval between frames (seconds). */
    public int interval;

    /** Horizontal field of view derived from sensor and focal length. */
    public float fov;

    /** Number of panoramic segments. */
    public int number;

    /** Countdown for capture progress. */
    public UiCountDownTimer timer;

    /**
     * Reset to 0 whenever a new capture countdown is created.
     */
    public int elapsed;

    /** Total capture duration (seconds). */
    public int totalSeconds;

    /** Play state values. */
    public static final int STATE_INITIAL = 0;

    /**
     * Play state values; the control-1 start command is sent only while playState equals
     * statePlaying, and control 4 with a running timer sets stateStopped.
     */
    public final int stateReady    = 1;
    public final int statePlaying  = 4;
    public final int stateStopped  = 5;

    public int playState;

    public int pendingFlag;

    /** Last panoramic data. */
    public MiniX2Panoramic panoramicData;

    /** Sweep of the panorama in tenths of a degree, as set on the panoramic view. */
    public int sweepAngle;

    // -------------------------------------------------------------------------
    // Lifecycle & view setup
    // -------------------------------------------------------------------------

    @Override
    public final ViewBinding createBinding() {
        // Children are looked up one at a time, with id tracking the one being tried so the
        // exception below names the first missing view; the battery view is only checked, not
        // kept.
        View inflated = getLayoutInflater().inflate(R.layout.mini_x2_stitching_photo_panoramic_layout, null, false);
        int id = R.id.tv_title;
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_title);
        if (tvTitle != null) {
            id = R.id.btn_back;
            ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(inflated, R.id.btn_back);
            if (btnBack != null) {
                id = R.id.dbv;
                if ((DoubleBatteryView) ViewBindings.findChildViewById(inflated, R.id.dbv) != null) {
                    id = R.id.tv_exposure_interval;
                    TextView tvExposureInterval = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_exposure_interval);
                    if (tvExposureInterval != null) {
                        id = R.id.tv_frame_count;
                        TextView tvFrameCount = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_frame_count);
                        if (tvFrameCount != null) {
                            id = R.id.tv_start;
                            TextView tvStart = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_start);
                            if (tvStart != null) {
                                id = R.id.pv;
                                PanoramicView pv = (PanoramicView) ViewBindings.findChildViewById(inflated, R.id.pv);
                                if (pv != null) {
                                    id = R.id.tv_capture_time;
                                    TextView tvCaptureTime = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_capture_time);
                                    if (tvCaptureTime != null) {
                                        this.binding = new PanoramicActivityBinding(
                                                (RelativeLayout) inflated, tvTitle, btnBack, tvExposureInterval, tvFrameCount, tvStart, pv, tvCaptureTime
                                        );
                                        return getBinding();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resName = inflated.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Connects the back and start buttons and the panoramic view's angle changes to listener
     * objects that hold this activity and a selector number.
     */
    @Override
    public final void initData() {
        ((ImageButton) getBinding().backButton).setOnClickListener(new StitchingRunListener(0, this));
        ((PanoramicView) getBinding().panoramicView).setOnAngleChangeListener(new ActivityHolder(28, this));
        ((TextView) getBinding().startButton).setOnClickListener(new StitchingRunListener(6, this));
    }

    @Override
    public final void initView() {
        super.initView();

        // Guarded because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With no extra, or JSON that yields null, fov, number, interval and totalSeconds all stay
        // 0.
        String extra = getExtraString();
        if (!TextUtils.isEmpty(extra)) {
            StitchingExtData ext = (StitchingExtData) JsonUtils.fromJson(StitchingExtData.class, extra);
            if (ext != null) {
                cameraSensorIndex = ext.getCameraSensorValues();
                ext.getAspectRationValues();
                focalLength = ext.getFocalLengthValues();
                interval = ext.getIntervalValues();

                ((TextView) getBinding().intervalText).setText(String.valueOf(interval));
                // cameraSensorIndex must index a row of SharkMiniUtils.sensorSizes; only the first
                // column is used here.
                fov = SharkMiniUtils.calcFieldOfView(SharkMiniUtils.sensorSizes[cameraSensorIndex][0], focalLength);
                // Frames around a full turn are 360 / fov truncated, plus one, so a 40° FOV gives
                // 9 + 1 = 10 and a 45° FOV gives 8 + 1 = 9.
                number = (int) (360 / fov) + 1;
                ((PanoramicView) getBinding().panoramicView).setNumber(number);
                ((TextView) getBinding().frameCountText).setText("0");

                // Minimum interval: a 40° FOV gives (10/30) + 3 ≈ 3.33, rounded up to 4, plus one
                // = 5. The user's interval is kept only when it is larger than that.
                int safeInterval = interval;
                float computedInterval;
                if (fov > 30.0f) {
                    computedInterval = ((fov - 30.0f) / 30.0f) + 3.0f;
                } else {
                    computedInterval = (float) (Math.sqrt((fov / 30.0f + 1.0f)) * 2.0d);
                }
                int fixIn = (int) computedInterval;
                if (computedInterval > fixIn) {
                    fixIn++;
                }
                int roundUp = fixIn + 1;
                interval = roundUp > safeInterval ? roundUp : safeInterval;

                ((TextView) getBinding().intervalText).setText(PickerTextUtils.concat(interval, "s"));
                // Total time is frames times interval, e.g. 10 × 5 = 50 s, shown as 00:00/00:50.
                totalSeconds = number * interval;
                ((TextView) getBinding().timeText).setText(DimensionReader.concat("00:00/", formatTime(totalSeconds)));
            }
        }
        ((TextView) getBinding().startButton).setTag(0);

        // Ensures a panoramic data object exists, because the control-1 command reads its start
        // and end angles.
        if (panoramicData == null) {
            panoramicData = new MiniX2Panoramic();
        }
    }

    /** Format seconds to MM:SS string. */
    public static String formatTime(int seconds) {
        // Minutes are not capped: 125 s gives 02:05, 600 s gives 10:00, and 6000 s gives 100:00.
        int min  = seconds / 60;
        int sec  = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (min < 10) {
            sb.append(F0_2.prefixedInt(min, "0"));
        } else {
            sb.append(min);
        }
        sb.append(":");
        if (sec < 10) {
            sb.append(F0_2.prefixedInt(sec, "0"));
        } else {
            sb.append(sec);
        }
        return sb.toString();
    }

    /** Return the generated view binding, asserting it is non-null. */
    public final PanoramicActivityBinding getBinding() {
        // Throws an uninitialized-property exception naming mBinding if createBinding has not yet
        // stored the binding.
        PanoramicActivityBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return b;
    }

    @Override
    public final void onDestroy() {
        // Unregisters so no further responses reach this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly and returns false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // -------------------------------------------------------------------------
    // Event handling
    // -------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMiniX2Resp(MiniX2Resp x2Resp) {
        // Throws on a null response; only PANORAMA_07 payloads change state here.
        Intrinsics.checkNotNullParameter(x2Resp, "x2Resp");

        if (x2Resp.getRespType() == MiniRespType.PANORAMA_07) {
            MiniX2Panoramic pan = x2Resp.getData(MiniX2Panoramic.class);
            if (pan != null) {
                // Control 2 shows the device's current frame and marks it on the panoramic view;
                // the first such message creates the countdown.
                if (pan.getControl() == 2) {
                    ((TextView) getBinding().frameCountText).setText(String.valueOf(pan.getFrameNow()));
                    int max = pan.getFrameNow();
                    ((PanoramicView) getBinding().panoramicView).setNowFrame(max);

                    // The timer is created once per capture; totalSeconds * 1000 is an int product
                    // widened to long.
                    if (timer == null) {
                        dismissDialogs();
                        elapsed = 0;
                        long ms = totalSeconds * 1000;
                        timer = new UiCountDownTimer(this, ms, 3);
                        timer.start();
                    }
                } else if (pan.getControl() == 4) {
                    // Stop handling runs only with a timer present, so duplicate stop messages
                    // leave the screen as it is.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        playState = stateStopped;
                        ((TextView) getBinding().startButton).setTag(0);
                        ((TextView) getBinding().startButton).setText(R.string.start);
                        ((PanoramicView) getBinding().panoramicView).setPlay(false);
                        ((TextView) getBinding().frameCountText).setText("0");
                    }
                } else if (pan.getControl() == 1) {
                    // Control 1 sends the start command only while playState is statePlaying, then
                    // switches the panoramic view into play mode.
                    if (playState == statePlaying) {
                        // The FOV is scaled by 100 before the cast, so it keeps two decimals.
                        getX2BleManager().sendThrottledCommand(SharkMiniUtils.send0x07X2(
                                2,
                                (int) (fov * 100),
                                panoramicData.getStartAngle(),
                                panoramicData.getEndAngle(),
                                0,
                                interval
                        ));
                        ((PanoramicView) getBinding().panoramicView).setPlay(true);
                    }
                } else {
                    pan.getControl();
                }
            }
        } else if (x2Resp.getRespType() == MiniRespType.MANUAL_LOCATION_01) {
            MiniX2Location loc = x2Resp.getData(MiniX2Location.class);
        }
    }
}
