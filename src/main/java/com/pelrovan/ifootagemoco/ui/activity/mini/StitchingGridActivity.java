/*
 * Drives a pan/tilt grid capture screen. It reads camera sensor, focal length and interval from a
 * JSON extra, derives a field of view per frame and a minimum interval, and shows the grid size,
 * frame count and total capture time. Device responses arrive through EventBus on the main thread.
 * Grid responses update the stored angle range, redraw the grid via refreshGrid, mirror the live
 * angles, and start, stop or acknowledge a capture. All view access goes through getBinding, so
 * createBinding must run before initView, initData or any handler; the registration made in
 * initView is undone in onDestroy.
 */
package com.pelrovan.ifootagemoco.ui.activity.mini;

import androidx.viewbinding.ViewBinding;

import app.databinding.GridActivityBinding;

import androidx.viewbinding.ViewBindings;

import app.mini.callbacks.StitchingRunListener;
import app.mini.callbacks.BaseBleActivity;
import app.mini.callbacks.StitchingGridCheckListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.StitchingExtData;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniRespType;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Grid;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Location;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Resp;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.UiCountDownTimer;
import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;
import com.pelrovan.ifootagemoco.widget.GridView;
import com.pelrovan.ifootagemoco.widget.HandleView;

import library.HandleMoveListener;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Grid (stitching photo grid) activity.
 */
public final class StitchingGridActivity extends BaseBleActivity {

    /**
     * Set once by createBinding; every other member reads it through getBinding, which throws
     * while it is still null.
     */
    public GridActivityBinding binding;

    /** Sensor / camera index from extra payload. */
    public int cameraSensorIndex;

    /** Focal length from extra payload. */
    public int focalLength = 8;

    /** Exposure interval between frames (seconds). */
    public int interval;

    /** Horizontal / vertical field of view of one frame. */
    public float panFov;

    /**
     * Vertical field of view in degrees, computed in initView from the sensor's second dimension
     * and scaled by 0.7; refreshGrid divides the tilt span by it to get the row count.
     */
    public float tiltFov;

    // Range
    public int panStartAngle;
    /**
     * Raw device range bounds, replaced only when a grid response carries a different value; pan
     * is displayed as value/10 minus 360 and tilt as value/10 minus 35, so a raw pan of 3600 reads
     * 0°.
     */
    public int panEndAngle;
    public int tiltStartAngle;
    public int tiltEndAngle;

    // Tracking
    public boolean panRangeChanged;
    public boolean tiltRangeChanged;
    /**
     * Last raw live angles written to the angle labels, kept so a grid response rewrites a label
     * only when its angle changed.
     */
    public int lastPanAngle;
    public int lastTiltAngle;

    // Timing
    public int totalFrames;
    /**
     * Capture length in seconds, totalFrames times interval; the countdown started on control 2
     * runs for this many seconds times 1000 ms.
     */
    public int totalDuration;

    public UiCountDownTimer pendingTimer;

    /** Countdown for live capture progress. */
    public UiCountDownTimer countDownTimer;
    /**
     * Reset to 0 each time a new capture countdown is created.
     */
    public int elapsed;

    /** Play state values. */
    public static final int STATE_INITIAL = 0;

    /**
     * Play state values; the response handler below sets playState to stateFinished when the
     * device reports control 4 while a countdown exists.
     */
    public final int stateReady    = 1;
    public final int stateRunning  = 2;
    public final int stateLocked   = 3;
    public final int statePaused   = 4;
    public final int stateFinished = 5;

    public int playState;

    /** Last grid data from the X2 response. */
    public MiniX2Grid gridData;

    // -------------------------------------------------------------------------
    // Lifecycle & view setup
    // -------------------------------------------------------------------------

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent, and each required child is then looked up in
        // turn; id always holds the ID being tried, so the exception below names the first view
        // that is missing.
        View inflated = getLayoutInflater().inflate(R.layout.mini_x2_stitching_photo_grid_layout, null, false);
        int id = R.id.btn_back;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(inflated, R.id.btn_back);
        if (btnBack != null) {
            id = R.id.dbv;
            // The battery view is checked for presence but is not kept in the binding.
            if ((DoubleBatteryView) ViewBindings.findChildViewById(inflated, R.id.dbv) != null) {
                id = R.id.hv_grid;
                HandleView hvGrid = (HandleView) ViewBindings.findChildViewById(inflated, R.id.hv_grid);
                if (hvGrid != null) {
                    id = R.id.tv_exposure_interval;
                    TextView tvExposureInterval = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_exposure_interval);
                    if (tvExposureInterval != null) {
                        id = R.id.tv_pan_angle;
                        TextView tvPanAngle = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_pan_angle);
                        if (tvPanAngle != null) {
                            id = R.id.v_grid;
                            GridView vGrid = (GridView) ViewBindings.findChildViewById(inflated, R.id.v_grid);
                            if (vGrid != null) {
                                id = R.id.tv_frame_count;
                                TextView tvFrameCount = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_frame_count);
                                if (tvFrameCount != null) {
                                    id = R.id.tv_start;
                                    TextView tvStart = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_start);
                                    if (tvStart != null) {
                                        id = R.id.tv_capture_time;
                                        TextView tvCaptureTime = (TextView) ViewBindings.findChildViewById(inflated, R.id.tv_capture_time);
                                        if (tvCaptureTime != null) {
                                            id = R.id.x2_pan;
                                            CheckBox x2Pan = (CheckBox) ViewBindings.findChildViewById(inflated, R.id.x2_pan);
                                            if (x2Pan != null) {
                                                id = R.id.x2_tilt;
                                                CheckBox x2Tilt = (CheckBox) ViewBindings.findChildViewById(inflated, R.id.x2_tilt);
                                                if (x2Tilt != null) {
                                                    id = R.id.x2_video;
                                                    TextView x2Video = (TextView) ViewBindings.findChildViewById(inflated, R.id.x2_video);
                                                    if (x2Video != null) {
                                                        // The binding is stored before returning so that
                                                        // getBinding, and through it the rest of the
                                                        // activity, can reach it.
                                                        this.binding = new GridActivityBinding(
                                                                (RelativeLayout) inflated,
                                                                btnBack,
                                                                hvGrid,
                                                                tvExposureInterval,
                                                                tvPanAngle,
                                                                vGrid,
                                                                tvFrameCount,
                                                                tvStart,
                                                                tvCaptureTime,
                                                                x2Pan,
                                                                x2Tilt,
                                                                x2Video,
                                                                2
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // view's ID.
        String resName = inflated.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Wires the back and start buttons, both check boxes and the handle view to listener objects
     * that each receive this activity together with a selector number.
     */
    @Override
    public final void initData() {
        ((ImageButton) getBinding().backButton).setOnClickListener(new StitchingRunListener(0, this));
        ((CheckBox) getBinding().tiltCheckBox).setOnCheckedChangeListener(new StitchingGridCheckListener(this, 0));
        ((CheckBox) getBinding().panCheckBox).setOnCheckedChangeListener(new StitchingGridCheckListener(this, 1));
        ((TextView) getBinding().startButton).setOnClickListener(new StitchingRunListener(5, this));
        ((HandleView) getBinding().handleView).setOnHandleMoveListener(new HandleMoveListener(27, this));
    }

    @Override
    public final void initView() {
        super.initView();

        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Without an extra, or when the JSON yields null, the defaults stay: focal length 8,
        // interval 0 and both FOVs 0.
        String extra = getExtraString();
        if (!TextUtils.isEmpty(extra)) {
            StitchingExtData ext = (StitchingExtData) JsonUtils.fromJson(StitchingExtData.class, extra);
            if (ext != null) {
                cameraSensorIndex = ext.getCameraSensorValues();
                ext.getAspectRationValues();
                focalLength = ext.getFocalLengthValues();
                interval = ext.getIntervalValues();

                // cameraSensorIndex must be a valid row of SharkMiniUtils.sensorSizes or the
                // lookup throws; column 0 feeds the pan FOV and column 1 the tilt FOV.
                panFov = SharkMiniUtils.calcFieldOfView(SharkMiniUtils.sensorSizes[cameraSensorIndex][0], focalLength);
                // Tilt FOV is 2·atan(half sensor height / focal length), converted from radians to
                // degrees and scaled by 0.7.
                tiltFov = (float) (Math.atan((SharkMiniUtils.sensorSizes[cameraSensorIndex][1] / 2.0f) / focalLength) * 2.0d * 0.7d * 180.0d / 3.141592653589793d);

                // The minimum interval is derived from the wider of the two FOVs.
                float maxFov = tiltFov;
                if (panFov > maxFov) {
                    maxFov = panFov;
                }

                int safeInterval = interval;
                float computed;
                // Above 30° the minimum grows linearly, otherwise as 2·sqrt(fov/30 + 1); 45° gives
                // 3.5 and 30° gives about 2.83.
                if (maxFov > 30.0f) {
                    computed = ((maxFov - 30.0f) / 30.0f) + 3.0f;
                } else {
                    computed = (float) (Math.sqrt(maxFov / 30.0f + 1) * 2.0d);
                }
                // Rounds up and then adds one, so 3.5 becomes 4 then 5, and 2.83 becomes 3 then 4;
                // the user's interval is kept only when it is larger, so an interval of 2 at 45°
                // becomes 5.
                int fixIn = (int) computed;
                if (computed > fixIn) {
                    fixIn++;
                }
                int roundUp = fixIn + 1;
                interval = roundUp > safeInterval ? roundUp : safeInterval;

                ((TextView) getBinding().intervalText).setText(interval + "s");
            }
        }

        ((TextView) getBinding().startButton).setTag(0);
        ((HandleView) getBinding().handleView).setType(3);
    }

    /** Recompute render grid dimensions and capture time from current angle settings. */
    public final void refreshGrid() {
        GridActivityBinding b = getBinding();
        // The display offsets cancel inside the difference: raw pan 3600 to 4500 gives |90 − 0| =
        // 90°. Pan uses integer division and tilt uses float division.
        float spanX = Math.abs(panEndAngle / 10 - 360 - (panStartAngle / 10 - 360));
        float spanY = Math.abs(tiltEndAngle / 10.0f - 35 - (tiltStartAngle / 10.0f - 35));

        GridView grid = (GridView) b.gridView;
        // Column and row counts and cell sizes change only once the grid view has a measured size;
        // before that, totalFrames uses whatever counts the view already holds.
        if (grid.viewWidth != 0 && grid.viewHeight != 0) {
            // Columns are the span divided by the pan FOV, rounded up, plus one: a 90° span with a
            // 40° FOV gives 2.25, then 3, then 4 columns, while an exact 80° span gives 2, then 3.
            float adjX = spanX / panFov;
            int intAdjX = (int) adjX;
            if (adjX > intAdjX) {
                intAdjX++;
                adjX = intAdjX;
            }
            int cols = (int) adjX + 1;
            grid.columnCount = cols;

            // Rows follow the same rule using the tilt span and the tilt FOV.
            float adjY = spanY / tiltFov;
            int intAdjY = (int) adjY;
            if (adjY > intAdjY) {
                intAdjY++;
                adjY = intAdjY;
            }
            int rows = (int) adjY + 1;
            grid.rowCount = rows;

            grid.cellWidth = grid.viewWidth / cols;
            grid.cellHeight = grid.viewHeight / rows;
            grid.invalidate();
        }

        // Frame count is columns times rows, e.g. 4 × 3 = 12, shown with the 0/ prefix before any
        // frame is taken.
        totalFrames = grid.columnCount * grid.rowCount;
        ((TextView) getBinding().frameCountText).setText(F0_2.prefixedInt(totalFrames, "0/"));

        // Total time is frames times interval, appended after a fixed 00:00/ prefix as zero-padded
        // MM:SS; 12 frames at 5 s give 60 s, shown as 00:00/01:00.
        totalDuration = totalFrames * interval;
        int min = totalDuration / 60;
        int sec = totalDuration % 60;
        StringBuilder ct = new StringBuilder("00:00/");
        if (min < 10) {
            ct.append(F0_2.prefixedInt(min, "0"));
        } else {
            ct.append(min);
        }
        ct.append(":");
        if (sec < 10) {
            ct.append(F0_2.prefixedInt(sec, "0"));
        } else {
            ct.append(sec);
        }
        ((TextView) getBinding().timeText).setText(ct.toString());
    }

    /** Return the generated view binding, asserting it is non-null. */
    public final GridActivityBinding getBinding() {
        // Throws an uninitialized-property exception naming mBinding when called before
        // createBinding has stored the binding.
        GridActivityBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return b;
    }

    @Override
    public final void onDestroy() {
        // Unregisters so no further responses reach the destroyed activity, and cancels the
        // capture countdown so it stops ticking.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns false without passing through the
        // superclass handler.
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
        // Throws for a null response; only GRID_08 and MANUAL_LOCATION_01 responses are acted on.
        Intrinsics.checkNotNullParameter(x2Resp, "x2Resp");

        if (x2Resp.getRespType() == MiniRespType.GRID_08) {
            gridData = x2Resp.getData(MiniX2Grid.class);
            // A grid response without grid data is ignored.
            if (gridData == null) return;

            // Each changed range bound is stored and triggers its own refreshGrid, so a message
            // that changes all four bounds recomputes the grid four times.
            if (panStartAngle != gridData.getPanStartAngle()) {
                panStartAngle = gridData.getPanStartAngle();
                refreshGrid();
                panRangeChanged = true;
            }
            if (tiltStartAngle != gridData.getTiltStartAngle()) {
                tiltStartAngle = gridData.getTiltStartAngle();
                refreshGrid();
            }
            if (panEndAngle != gridData.getPanEndAngle()) {
                panEndAngle = gridData.getPanEndAngle();
                refreshGrid();
                tiltRangeChanged = true;
            }
            if (tiltEndAngle != gridData.getTiltEndAngle()) {
                tiltEndAngle = gridData.getTiltEndAngle();
                refreshGrid();
            }

            // Live angles are shown with two decimals after the same offsets; a raw pan of 3650
            // reads 5.00° and a raw tilt of 400 reads 5.00°.
            if (lastPanAngle != gridData.getPanAngle()) {
                ((TextView) getBinding().panAngleText).setText(String.format("%.2f", gridData.getPanAngle() / 10.0f - 360) + "°");
                lastPanAngle = gridData.getPanAngle();
            }
            if (lastTiltAngle != gridData.getTiltAngle()) {
                ((TextView) getBinding().tiltAngleText).setText(String.format("%.2f", gridData.getTiltAngle() / 10.0f - 35) + "°");
                lastTiltAngle = gridData.getTiltAngle();
            }

            // Control 2 is a progress update: the frame label and the grid highlight follow
            // frameNow, and the first such message starts the countdown.
            if (gridData.getControl() == 2) {
                ((TextView) getBinding().frameCountText).setText(gridData.getFrameNow() + "/" + totalFrames);
                ((GridView) getBinding().gridView).setFrame(gridData.getFrameNow());

                // Only the first control-2 message creates the timer, and later ones leave it
                // running; totalDuration * 1000 is computed as an int before it is widened to
                // long.
                if (countDownTimer == null) {
                    dismissDialogs();
                    elapsed = 0;
                    long ms = totalDuration * 1000;
                    countDownTimer = new UiCountDownTimer(this, ms, 2);
                    countDownTimer.start();
                }
            } else if (gridData.getControl() == 4) {
                // Control 4 resets the screen only if a countdown exists, so a repeated stop
                // message changes nothing.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    ((TextView) getBinding().startButton).setText(R.string.start);
                    ((TextView) getBinding().startButton).setTag(0);
                    ((GridView) getBinding().gridView).setFrame(0);
                    playState = stateFinished;
                }
            } else if (gridData.getControl() == 1) {
                // The FOV is scaled by 100 before the cast, so 37.8 is sent as 3780.
                getX2BleManager().sendCommand08X2(2, (int) (panFov * 100), (int) (tiltFov * 100), 0, 0, interval);
            }
        } else if (x2Resp.getRespType() == MiniRespType.MANUAL_LOCATION_01) {
            // The location payload only refreshes the angle labels and leaves lastPanAngle and
            // lastTiltAngle as they were.
            MiniX2Location location = x2Resp.getData(MiniX2Location.class);
            if (location != null) {
                ((TextView) getBinding().panAngleText).setText(String.format("%.2f", new Object[]{location.getPanAngle() / 10.0f - 360}) + "°");
                ((TextView) getBinding().tiltAngleText).setText(String.format("%.2f", new Object[]{location.getTiltAngle() / 10.0f - 35}) + "°");
            }
        }
    }
}
