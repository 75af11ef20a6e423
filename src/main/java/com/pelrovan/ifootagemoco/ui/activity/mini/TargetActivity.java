/*
 * Drives a two-point move for a motorised slider and a pan/tilt head over Bluetooth. The user
 * records target A and target B; the screen works out a travel time and hands both positions to a
 * MiniBleController, which starts and stops the two devices. initView must run before initData,
 * because it creates the targetHelper that initData attaches a move listener to and that every
 * later call dereferences. Slider and head responses arrive through EventBus on the main thread,
 * update the location and angle texts, can be marked as arrived near a target, and are then
 * forwarded to targetHelper.
 */
package com.pelrovan.ifootagemoco.ui.activity.mini;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.LaunchExtRunning;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniRespType;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderControl;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderLocation;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderResp;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Control;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Location;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Resp;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.MiniBleController;
import com.pelrovan.ifootagemoco.utils.PostingCountDownTimer;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.utils.SendCommand0x0dRunnable;
import com.pelrovan.ifootagemoco.utils.UiCountDownTimer;
import com.pelrovan.ifootagemoco.widget.CircleTarget;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.SmoothnessView2;

import app.hostconfig.HostConfig;

import app.databinding.SmoothnessPanelBinding;

import app.camera.settings.MultiTypeDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import library.HandleMoveListener;

import mini.BackTarget;
import app.mini.callbacks.BaseBleActivity;
import app.mini.callbacks.CheckListener;
import app.mini.callbacks.TargetClickListener;
import app.mini.callbacks.TargetConnectionCallback;
import app.mini.callbacks.TargetDialogCallback;
import app.mini.callbacks.TargetFlagCheckListener;
import app.mini.callbacks.TargetTimerTask;
import app.mini.callbacks.TargetToggleListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.pelrovan.ifootagemoco.utils.ToastUtils;

/**
 * Per-screen state lives in public fields, and the listener classes built in initData are each
 * given this activity.
 */
public final class TargetActivity extends BaseBleActivity {
    public static final int ZERO_VALUE = 0;
    /**
     * Lower bound, in seconds, for every axis time in calcRequiredTime, and the fallback when no
     * "target_time" preference is stored.
     */
    public final int DEFAULT_TARGET_TIME = 2;
    public SmoothnessPanelBinding binding;
    /**
     * Latest slider reading; the manual-location handler rescales its location in place by 10 to
     * match target units.
     */
    public MiniSliderLocation sliderLocation;
    public MiniX2Location x2Location;
    public ExecutorService executor;
    /**
     * Bound to the main looper; onDestroy removes all its pending callbacks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Length in seconds of the A-to-B move, shown as minutes and seconds; applyTargetTime only
     * ever raises it.
     */
    public int targetTime = DEFAULT_TARGET_TIME;
    /**
     * Last slider position shown, in hundredths of a millimetre by the display formula; it skips
     * redundant text updates and feeds the arrival check.
     */
    public int reversedLastSliderLocation;
    
    public boolean targetEnabled;
    public boolean hasTargetRange;
    /**
     * Created in initView and null until then, so every method that touches it needs initView to
     * have run first.
     */
    public MiniBleController targetHelper;
    public int reversedPanAngle;
    public int reversedTiltAngle;
    /**
     * Last raw pan and tilt values shown, in tenths of a degree offset by 3600 and 350; the
     * arrival check compares them with the A or B targets.
     */
    public int lastPanAngle;
    public int lastTiltAngle;
    
    /**
     * The back key closes these dialogs before it leaves the screen.
     */
    public MultiTypeDialog firstDialog;
    public MultiTypeDialog secondDialog;
    public UiCountDownTimer sliderAction;
    public UiCountDownTimer x2Action;
    /**
     * Set by startTarget; while it is non-null, control messages near the matching A or B position
     * are marked as arrived.
     */
    public BackTarget backTarget;
    
    public boolean reversedFlagG;
    public boolean reversedFlagH;
    /**
     * Target A and B positions in raw device units: slider location, pan around a 3600 centre, and
     * tilt around a 350 centre. startTarget copies them into targetHelper.
     */
    public int backALocation;
    public int backBLocation;
    public int backAPan;
    public int backBPan;
    public int backATilt;
    public int backBTilt;
    /**
     * startTarget runs a move only when both of these are true.
     */
    public boolean backASet;
    public boolean backBSet;
    public UiCountDownTimer backATimer;
    public UiCountDownTimer backBTimer;
    public int smoothness;
    public int zoom;
    
    @Override
    public final ViewBinding createBinding() {
        // Inflates the layout without a parent, then looks up each required child by id. The id
        // variable always holds the current lookup, so a failure can name the missing view.
        View root = getLayoutInflater().inflate(2131492918, null, false);
        int id = 2131296374;
        // every child view is required; the first one missing is reported below
        requiredViews:
        {
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, id);
            if (backButton == null) break requiredViews;
            id = 2131296375;
            TextView startButton = (TextView) ViewBindings.findChildViewById(root, id);
            if (startButton == null) break requiredViews;
            id = 2131296376;
            TextView speedText1 = (TextView) ViewBindings.findChildViewById(root, id);
            if (speedText1 == null) break requiredViews;
            id = 2131296400;
            // Some views are only checked for presence and are not passed to the binding.
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131296502;
            CheckBox hintBox = (CheckBox) ViewBindings.findChildViewById(root, id);
            if (hintBox == null) break requiredViews;
            id = 2131296533;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131296897;
            HandleView sliderHandle = (HandleView) ViewBindings.findChildViewById(root, id);
            if (sliderHandle == null) break requiredViews;
            id = 2131296923;
            CheckBox flagGBox = (CheckBox) ViewBindings.findChildViewById(root, id);
            if (flagGBox == null) break requiredViews;
            id = 2131296924;
            CheckBox flagHBox = (CheckBox) ViewBindings.findChildViewById(root, id);
            if (flagHBox == null) break requiredViews;
            id = 2131297003;
            Button lowerText1 = (Button) ViewBindings.findChildViewById(root, id);
            if (lowerText1 == null) break requiredViews;
            id = 2131297035;
            TextView targetTimeText = (TextView) ViewBindings.findChildViewById(root, id);
            if (targetTimeText == null) break requiredViews;
            id = 2131297040;
            Button recordButton = (Button) ViewBindings.findChildViewById(root, id);
            if (recordButton == null) break requiredViews;
            id = 2131297077;
            TextView panAngleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (panAngleText == null) break requiredViews;
            id = 2131297078;
            TextView targetPanText = (TextView) ViewBindings.findChildViewById(root, id);
            if (targetPanText == null) break requiredViews;
            id = 2131297079;
            TextView detailText = (TextView) ViewBindings.findChildViewById(root, id);
            if (detailText == null) break requiredViews;
            id = 2131297124;
            CheckBox runningBox = (CheckBox) ViewBindings.findChildViewById(root, id);
            if (runningBox == null) break requiredViews;
            id = 2131297127;
            if ((RelativeLayout) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297128;
            if ((RelativeLayout) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297136;
            CircleTarget circleTarget = (CircleTarget) ViewBindings.findChildViewById(root, id);
            if (circleTarget == null) break requiredViews;
            id = 2131297175;
            HandleView x2Handle = (HandleView) ViewBindings.findChildViewById(root, id);
            if (x2Handle == null) break requiredViews;
            id = 2131297181;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297206;
            TextView resetText = (TextView) ViewBindings.findChildViewById(root, id);
            if (resetText == null) break requiredViews;
            id = 2131297241;
            CheckBox autoBox = (CheckBox) ViewBindings.findChildViewById(root, id);
            if (autoBox == null) break requiredViews;
            id = 2131297242;
            CheckBox manualBox = (CheckBox) ViewBindings.findChildViewById(root, id);
            if (manualBox == null) break requiredViews;
            id = 2131297270;
            Button saveButton = (Button) ViewBindings.findChildViewById(root, id);
            if (saveButton == null) break requiredViews;
            id = 2131297275;
            TextView locationText = (TextView) ViewBindings.findChildViewById(root, id);
            if (locationText == null) break requiredViews;
            id = 2131297276;
            TextView infoText1 = (TextView) ViewBindings.findChildViewById(root, id);
            if (infoText1 == null) break requiredViews;
            id = 2131297277;
            TextView infoText2 = (TextView) ViewBindings.findChildViewById(root, id);
            if (infoText2 == null) break requiredViews;
            id = 2131297286;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297290;
            SmoothnessView2 smoothnessView = (SmoothnessView2) ViewBindings.findChildViewById(root, id);
            if (smoothnessView == null) break requiredViews;
            id = 2131297380;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297381;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297382;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297383;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297384;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297385;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297386;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297387;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297388;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297411;
            TextView tiltAngleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (tiltAngleText == null) break requiredViews;
            id = 2131297412;
            TextView valueText1 = (TextView) ViewBindings.findChildViewById(root, id);
            if (valueText1 == null) break requiredViews;
            id = 2131297413;
            TextView valueText2 = (TextView) ViewBindings.findChildViewById(root, id);
            if (valueText2 == null) break requiredViews;
            id = 2131297425;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297451;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297452;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            id = 2131297546;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break requiredViews;
            // Reached only when every lookup succeeded; the root is cast to ConstraintLayout, so
            // the layout's root must be one.
            binding = new SmoothnessPanelBinding((ConstraintLayout) root, backButton,
                    startButton, speedText1, hintBox, sliderHandle, flagGBox, flagHBox,
                    lowerText1, targetTimeText, recordButton, panAngleText, targetPanText,
                    detailText, runningBox, circleTarget, x2Handle, resetText,
                    autoBox, manualBox, saveButton, locationText, infoText1,
                    infoText2, smoothnessView, tiltAngleText, valueText1, valueText2);
            return getBinding();
        }
        // Reached only through a break, with id still set to the lookup that returned null, which
        // the resource name then reports.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void initData() {
        // The int passed alongside this activity tells apart the views that share one listener
        // class; each view here gets its own code within its class.
        getBinding().backButton.setOnClickListener(new TargetClickListener(this, 0));
        getBinding().recordButton.setOnClickListener(new TargetClickListener(this, 2));
        getBinding().resetText.setOnClickListener(new TargetClickListener(this, 3));
        getBinding().flagGBox.setOnCheckedChangeListener(new TargetFlagCheckListener(this, 0));
        getBinding().flagHBox.setOnCheckedChangeListener(new TargetFlagCheckListener(this, 1));
        getBinding().targetTimeText.setOnClickListener(new TargetClickListener(this, 4));
        getBinding().saveButton.setOnClickListener(new TargetClickListener(this, 5));
        getBinding().lowerText1.setOnClickListener(new TargetClickListener(this, 6));
        getBinding().autoBox.setOnCheckedChangeListener(new TargetToggleListener(this, 3));
        getBinding().manualBox.setOnCheckedChangeListener(new TargetToggleListener(this, 0));
        getBinding().startButton.setOnClickListener(new TargetClickListener(this, 7));
        getBinding().speedText1.setOnClickListener(new TargetClickListener(this, 1));
        getBinding().hintBox.setOnCheckedChangeListener(new TargetToggleListener(this, 1));
        getBinding().runningBox.setOnCheckedChangeListener(new TargetToggleListener(this, 2));
        
        // touch listener for slider
        getBinding().sliderHandle.setOnHandleMoveListener(new TargetDialogCallback(this));
        
        // touch listener for x2
        getBinding().x2Handle.setOnHandleMoveListener(new CheckListener(this));
        
        // progress listener for the smoothness view
        getBinding().smoothnessView.setOnProgressChangeListener(new TargetConnectionCallback(this, 2));
        
        // targetHelper is created in initView; if initData ran first, this line would throw a
        // NullPointerException.
        final var nanoCameraHelper = targetHelper;
        nanoCameraHelper.handleMoveListener = new HandleMoveListener(28, this);
    }
    
    @Override
    public final void initView() {
        // Base setup runs first; this method then prepares the controller, the launch state, the
        // lane length and the time text.
        super.initView();
        // The guard prevents a second registration, which EventBus rejects with an exception, if
        // initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        
        // A fresh controller with every progress flag cleared; it replaces any earlier one.
        MiniBleController helper = new MiniBleController();
        helper.step = 0;
        helper.sliderArrived = false;
        helper.x2Arrived = false;
        helper.sliderStarted = false;
        helper.x2Started = false;
        helper.sliderStopped = false;
        helper.x2Stopped = false;
        helper.finished = false;
        helper.targetActive = false;
        targetHelper = helper;
        
        // The launch extra, when present, is JSON for LaunchExtRunning. A running flag marks the
        // controller active with both statuses at 1, and that makes startTarget ignore new starts
        // until stopTarget clears it.
        String extraString = getExtraString();
        if (extraString != null) {
            LaunchExtRunning running = (LaunchExtRunning) JsonUtils.fromJson(LaunchExtRunning.class, extraString);
            if (running != null && running.isRunning()) {
                final var nanoCameraHelper = targetHelper;
                nanoCameraHelper.targetActive = true;
                nanoCameraHelper.sliderStatus = 1;
                nanoCameraHelper.x2Status = 1;
                getBinding().runningBox.setChecked(true);
                getBinding().runningBox.setText(R.string.target_running);
            }
        }
        executor = Executors.newSingleThreadExecutor();
        
        // The stored lane index selects the slider length from HostConfig.sliderSteps; an index
        // outside that array throws.
        final var miniLane = PreferenceWrapper.getInstance().getMiniLane();
        final var laneLen = HostConfig.sliderSteps[miniLane];
        
        getBinding().circleTarget.setLaneLenght(laneLen);
        getBinding().sliderHandle.setType(1);
        getBinding().x2Handle.setType(3);
        
        // Pan and tilt targets start at their centre values, which the display formulas turn into
        // 0.00°: 3600 / 10 - 360 = 0 and 350 / 10 - 35 = 0.
        backAPan = 3600;
        backBPan = 3600;
        
        backATilt = 350;
        backBTilt = 350;
        TextView mTextView = getBinding().targetPanText;
        String format = String.format("%.2f", Float.valueOf(backAPan / 10.0F - 360));
        mTextView.setText((CharSequence) format.concat("°"));
        
        // Saved target time in seconds, defaulting to DEFAULT_TARGET_TIME.
        final var settingValue = PreferenceWrapper.getInstance().getIntSetting("target_time", DEFAULT_TARGET_TIME);
        targetTime = settingValue;
        
        // The text is built from minutes and seconds: 125 s splits into 2 and 5. Parts below 10 go
        // through F0_2.prefixedInt with "0", larger ones are used as plain numbers, and the two
        // are joined with ":".
        int minutes = targetTime / 60;
        String str1, str2;
        if (minutes < 0xA) {
            str1 = F0_2.prefixedInt(minutes, "0");
        } else {
            str1 = "" + minutes;
        }
    
        int seconds = targetTime % 60;
        if (seconds < 0xA) {
            str2 = F0_2.prefixedInt(seconds, "0");
        } else {
            str2 = "" + seconds;
        }
        getBinding()
                .targetTimeText
                .setText((CharSequence) F0_2.concat(str1, ":", str2));
    }
    
    /**
     * One press dismisses at most one dialog, with firstDialog taking priority; only when neither
     * is showing does it stop the move and finish the screen.
     */
    public final void handleBackPress() {
        if (firstDialog != null && firstDialog.isShowing()) {
            firstDialog.dismiss();
        } else if (secondDialog != null && secondDialog.isShowing()) {
            secondDialog.dismiss();
        } else {
            // Any exception from stopTarget is swallowed so that finish is still reached.
            try {
                stopTarget();
            } catch (Exception e) {}
            finish();
        }
    }
    
    /**
     * Null until createBinding has run.
     */
    public final SmoothnessPanelBinding getBinding() {
        return binding;
    }
    
    // Seconds needed to travel between the A and B targets, never below the default time.
    public final int calcRequiredTime() {
        // tilt travel, measured around the 350 centre
        int tiltDistance;
        // On the same side of 350 or on opposite sides, the distance equals |A - B|. For example,
        // 300 and 400 give 50 + 50 = 100, and 360 and 400 give 50 - 10 = 40.
        if (this.backATilt != this.backBTilt) {
            int abs1 = Math.abs(this.backATilt - 350);
            int abs2 = Math.abs(this.backBTilt - 350);
            if (this.backATilt >= 350 && this.backBTilt >= 350 || this.backATilt < 350 && this.backBTilt < 350) {
                tiltDistance = abs1 > abs2 ? abs1 - abs2 : abs2 - abs1;
            } else {
                tiltDistance = abs1 + abs2;
            }
        } else {
            tiltDistance = 0;
        }
        // Tilt distance divided by 43 and rounded up: 100 units give ceil(2.33) = 3 s. Anything
        // below DEFAULT_TARGET_TIME is then raised to it.
        int maxTime = (int) Math.ceil(tiltDistance / 43.0);
        if (maxTime < DEFAULT_TARGET_TIME) {
            maxTime = DEFAULT_TARGET_TIME;
        }
        
        // pan travel, measured around the 3600 centre
        int panDistance;
        // The same centre-split arithmetic for pan around 3600, which again equals |A - B|.
        if (this.backAPan != this.backBPan) {
            int var12 = Math.abs(this.backAPan - 3600);
            int var13 = Math.abs(this.backBPan - 3600);
            if (this.backAPan >= 3600 && this.backBPan >= 3600 || this.backAPan < 3600 && this.backBPan < 3600) {
                panDistance = var12 > var13 ? var12 - var13 : var13 - var12;
            } else {
                panDistance = var12 + var13;
            }
        } else {
            panDistance = 0;
        }
        // A pan distance of 360 gives exactly 2 s; 361 gives 3 s.
        int panTime = (int) Math.ceil(panDistance / 180.0);
        if (panTime < DEFAULT_TARGET_TIME) {
            panTime = DEFAULT_TARGET_TIME;
        }
        if (maxTime < panTime) {
            maxTime = panTime;
        }
        
        int sliderDistance = 0;
        if (this.backALocation != this.backBLocation) {
            sliderDistance = this.backALocation > this.backBLocation
                    ? this.backALocation - this.backBLocation
                    : this.backBLocation - this.backALocation;
        }
        // Slider 0 and 5000 give ceil(3.85) = 4 s. The largest axis time is returned, so combined
        // with the tilt and pan examples above the result would be 4.
        int sliderTime = (int) Math.ceil(sliderDistance / 1300.0);
        if (sliderTime < DEFAULT_TARGET_TIME) {
            sliderTime = DEFAULT_TARGET_TIME;
        }
        if (maxTime < sliderTime) {
            return sliderTime;
        } else {
            return maxTime;
        }
    }
    
    /**
     * Raises targetTime to the computed minimum but never lowers it: 2 against a minimum of 4
     * becomes 4, while 10 stays 10. The display update is posted with runOnUiThread, so callers
     * need not be on the main thread.
     */
    public final void applyTargetTime(int messageResId) {
        final var calcTime = this.calcRequiredTime();
        if (this.targetTime < calcTime) {
            this.targetTime = calcTime;
        }
        this.runOnUiThread(new TargetTimerTask(messageResId, this));
    }
    
    /**
     * Refuses with a toast only when both slider and head are disconnected, so one connected
     * device is enough. It also needs both A and B recorded, and does nothing while the controller
     * is active.
     */
    public final void startTarget(BackTarget backTarget) {
        // backTarget is stored before any check, so the subscribers' arrival logic uses it even
        // when the start is refused.
        this.backTarget = backTarget;
        if (!this.getSliderBleManager().isConnected() && !this.getX2BleManager().isConnected()) {
            ToastUtils.showToast(this.getMyApplication(), R.string.controller_not_connected);
            return;
        } else if (this.backASet && this.backBSet) {
            final MiniBleController nanoCameraHelper = this.targetHelper;
            if (nanoCameraHelper.targetActive) {
                return;
            } else {
                final String s = this.getString(R.string.target_preparing);
                // Shows a progress indicator with a 10000 ms limit while the devices prepare.
                this.showProgress(10000L, s);
                final MiniBleController targetHelper = this.targetHelper;
                // The controller receives copies of the int positions, so later changes to the
                // back fields do not alter a move already started.
                targetHelper.sliderA = this.backALocation;
                targetHelper.sliderB = this.backBLocation;
                targetHelper.panA = this.backAPan;
                targetHelper.panB = this.backBPan;
                targetHelper.tiltA = this.backATilt;
                targetHelper.tiltB = this.backBTilt;
                // Flags left over from an earlier run are cleared before both devices are started.
                targetHelper.finished = false;
                targetHelper.mode = backTarget.mode;
                targetHelper.sliderStarted = false;
                targetHelper.x2Started = false;
                targetHelper.sliderArrived = false;
                targetHelper.x2Arrived = false;
                // Both starts are issued even when only one device is connected.
                targetHelper.startSlider();
                targetHelper.startX2();
                return;
            }
        } else {
            ToastUtils.showToast(this.getMyApplication(), R.string.please_setup_a_target);
        }
    }
    
    /**
     * Sets both statuses to -100 and marks the controller inactive first, so a later startTarget
     * is no longer blocked by targetActive.
     */
    public final void stopTarget() {
        final MiniBleController nanoCameraHelper;
        nanoCameraHelper = this.targetHelper;
        nanoCameraHelper.sliderStatus = -100;
        nanoCameraHelper.x2Status = -100;
        nanoCameraHelper.targetActive = false;
        // A deadline one second from now is handed to the runnable queued with command 3.
        long deadline = System.currentTimeMillis() + 1000L;
        // Any pending command timer is cancelled and dropped before the stop command is queued.
        CountDownTimer commandTimer = (PostingCountDownTimer) nanoCameraHelper.commandTimer;
        if (commandTimer != null) {
            commandTimer.cancel();
            nanoCameraHelper.commandTimer = null;
        }
        nanoCameraHelper.runCommand(3, new SendCommand0x0dRunnable(nanoCameraHelper, deadline, 0));
    }
    
    @Override
    public final void onDestroy() {
        // Drops every pending post on the main handler.
        this.mainHandler.removeCallbacksAndMessages(null);
        final Dialog dialog = this.firstDialog;
        if (dialog != null && dialog.isShowing()) {
            final Dialog firstDialog = this.firstDialog;
            firstDialog.dismiss();
        }
        // Unregistering stops EventBus from delivering responses to this destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Both controller timers are cancelled and nulled, and the controller handler's messages
        // are removed, so none of them fire after destruction.
        final MiniBleController nanoCameraHelper = this.targetHelper;
        CountDownTimer timer = (PostingCountDownTimer) nanoCameraHelper.timer;
        if (timer != null) {
            timer.cancel();
            nanoCameraHelper.timer = null;
        }
        CountDownTimer commandTimer = (PostingCountDownTimer) nanoCameraHelper.commandTimer;
        if (commandTimer != null) {
            commandTimer.cancel();
            nanoCameraHelper.commandTimer = null;
        }
        ((Handler) nanoCameraHelper.handler).removeCallbacksAndMessages(null);
        // The superclass teardown runs last, after this screen's own cleanup.
        super.onDestroy();
    }
    
    @Override
    public final boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK; the press is handled here and false is returned without
        // passing it to the superclass.
        if (n == 4) {
            this.handleBackPress();
            return false;
        }
        return super.onKeyDown(n, keyEvent);
    }
    
    /**
     * Runs on the main thread, so it updates views directly. It handles three response types; any
     * other type, or data that parses to null, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMiniSliderResp(final MiniSliderResp resp) {
        if (resp.getRespType() == MiniRespType.TARGET_LOCATION_09) {
            final MiniSliderLocation data = resp.getData(MiniSliderLocation.class);
            if (data != null) {
                // The text is rewritten only when the position changed; target positions are in
                // hundredths of a millimetre, so 12345 shows as 123.45mm.
                if (this.reversedLastSliderLocation != data.getLocation()) {
                    final SmoothnessPanelBinding binding = this.getBinding();
                    final StringBuilder sb = new StringBuilder();
                    sb.append(data.getLocation() / 100.0f);
                    sb.append("mm");
                    binding.locationText.setText((CharSequence) sb.toString());
                    this.reversedLastSliderLocation = data.getLocation();
                }
                // Stored and forwarded on every parsed message, even when the position did not
                // change.
                this.sliderLocation = data;
                final MiniBleController nanoCameraHelper = this.targetHelper;
                nanoCameraHelper.handleSliderData(resp.getRespType(), data);
                return;
            }
        } else if (resp.getRespType() == MiniRespType.TARGET_CONTROL_0A) {
            final MiniSliderControl data2 = resp.getData(MiniSliderControl.class);
            if (data2 != null) {
                if (this.reversedLastSliderLocation != data2.getLocation()) {
                    final SmoothnessPanelBinding binding2 = this.getBinding();
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append(data2.getLocation() / 100.0f);
                    sb2.append("mm");
                    binding2.locationText.setText((CharSequence) sb2.toString());
                    final SmoothnessPanelBinding binding3 = this.getBinding();
                    final int progress = data2.getProgress();
                    final int orientation = data2.getOrientation();
                    final CircleTarget circleTarget = binding3.circleTarget;
                    // progress is a percentage of the arc: 50 with an arcAngle of 270 gives a 135
                    // sweep. The orientation value becomes the side the view draws.
                    final String format = String.format("progress: %d, or: %d", new Object[]{progress, orientation});
                    Log.d("circleTarget", format);
                    circleTarget.side = orientation;
                    circleTarget.sweepAngle = (float) (progress * circleTarget.arcAngle / 100.0);
                    circleTarget.invalidate();
                    this.reversedLastSliderLocation = data2.getLocation();
                }
                // During a return to A or B, a control value of 0 becomes 1 when the slider is
                // within 100 units (1 mm) of that target. The rewrite happens before the data
                // reaches the controller.
                if (this.backTarget != null && data2.getControl() == 0) {
                    final BackTarget backTarget = this.backTarget;
                    if (backTarget == BackTarget.BackA) {
                        if (Math.abs(this.reversedLastSliderLocation - this.backALocation) < 100) {
                            data2.setControl(1);
                        }
                    } else if (backTarget == BackTarget.BackB && Math.abs(this.reversedLastSliderLocation - this.backBLocation) < 100) {
                        data2.setControl(1);
                    }
                }
                final MiniBleController nanoCameraHelper2 = this.targetHelper;
                nanoCameraHelper2.handleSliderData(resp.getRespType(), data2);
                return;
            }
        } else if (resp.getRespType() == MiniRespType.MANUAL_LOCATION_01) {
            final MiniSliderLocation data3 = resp.getData(MiniSliderLocation.class);
            if (data3 != null) {
                final MiniSliderLocation sliderLocation = this.sliderLocation;
                if (sliderLocation != null) {
                    sliderLocation.setLocation(data3.getLocation() * 10);
                }
                final SmoothnessPanelBinding binding4 = this.getBinding();
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(data3.getLocation() / 10.0f);
                sb3.append("mm");
                binding4.locationText.setText((CharSequence) sb3.toString());
                // The arc view receives the raw manual value, with no scaling.
                getBinding().circleTarget.setValues(data3.getLocation());
            }
        }
    }
    
    /**
     * Same three cases as the slider handler, but for pan and tilt angles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMiniX2Resp(final MiniX2Resp resp) {
        if (resp.getRespType() == MiniRespType.TARGET_LOCATION_09) {
            final MiniX2Location data = resp.getData(MiniX2Location.class);
            if (data != null) {
                if (this.lastPanAngle != data.getPanAngle()) {
                    final SmoothnessPanelBinding binding = this.getBinding();
                    // Pan shows as raw / 10 - 360 degrees, so 3600 is 0.00° and 3650 is 5.00°;
                    // tilt uses an offset of 35, so 350 is 0.00°.
                    binding.panAngleText.setText((CharSequence) String.format("%.2f", Float.valueOf(data.getPanAngle() / 10.0f - 360.0f)) + "°");
                    this.lastPanAngle = data.getPanAngle();
                }
                if (this.lastTiltAngle != data.getTiltAngle()) {
                    final SmoothnessPanelBinding binding2 = this.getBinding();
                    binding2.tiltAngleText.setText((CharSequence) String.format("%.2f", Float.valueOf(data.getTiltAngle() / 10.0f - 35.0f)) + "°");
                    this.lastTiltAngle = data.getTiltAngle();
                }
                // Stored and forwarded on every parsed message, whether or not the angles changed.
                this.x2Location = data;
                final MiniBleController nanoCameraHelper = this.targetHelper;
                nanoCameraHelper.handleX2Data(resp.getRespType(), data);
                return;
            }
        } else if (resp.getRespType() == MiniRespType.TARGET_CONTROL_0A) {
            final MiniX2Control data2 = resp.getData(MiniX2Control.class);
            if (data2 != null) {
                if (this.lastPanAngle != data2.getPanAngle()) {
                    final SmoothnessPanelBinding binding3 = this.getBinding();
                    binding3.panAngleText.setText((CharSequence) String.format("%.2f", Float.valueOf(data2.getPanAngle() / 10.0f - 360.0f)) + "°");
                    this.lastPanAngle = data2.getPanAngle();
                }
                if (this.lastTiltAngle != data2.getTiltAngle()) {
                    final SmoothnessPanelBinding binding4 = this.getBinding();
                    binding4.tiltAngleText.setText((CharSequence) String.format("%.2f", Float.valueOf(data2.getTiltAngle() / 10.0f - 35.0f)) + "°");
                    this.lastTiltAngle = data2.getTiltAngle();
                }
                // A return to A or B counts as arrived when pan is within 50 units (5°) and tilt
                // within 10 units (1°) of the target. Control 0 is then rewritten to 1.
                if (this.backTarget != null && data2.getControl() == 0) {
                    final BackTarget backTarget = this.backTarget;
                    if (backTarget == BackTarget.BackA) {
                        if (Math.abs(this.lastPanAngle - this.backAPan) < 50 && Math.abs(this.lastTiltAngle - this.backATilt) < 10) {
                            data2.setControl(1);
                        }
                    } else if (backTarget == BackTarget.BackB) {
                        if (Math.abs(this.lastPanAngle - this.backBPan) < 50 && Math.abs(this.lastTiltAngle - this.backBTilt) < 10) {
                            data2.setControl(1);
                        }
                    }
                }
                final MiniBleController nanoCameraHelper2 = this.targetHelper;
                nanoCameraHelper2.handleX2Data(resp.getRespType(), data2);
                return;
            }
        } else if (resp.getRespType() == MiniRespType.MANUAL_LOCATION_01) {
            final MiniX2Location data3 = resp.getData(MiniX2Location.class);
            if (data3 != null) {
                final MiniX2Location x2Location = this.x2Location;
                if (x2Location != null) {
                    x2Location.setPanAngle(data3.getPanAngle());
                    final MiniX2Location x2Location2 = this.x2Location;
                    x2Location2.setTiltAngle(data3.getTiltAngle());
                }
                final SmoothnessPanelBinding binding5 = this.getBinding();
                binding5.panAngleText.setText((CharSequence) String.format("%.2f", Float.valueOf(data3.getPanAngle() / 10.0f - 360.0f)) + "°");
                final SmoothnessPanelBinding binding6 = this.getBinding();
                binding6.tiltAngleText.setText((CharSequence) String.format("%.2f", Float.valueOf(data3.getTiltAngle() / 10.0f - 35.0f)) + "°");
            }
        }
    }
}
