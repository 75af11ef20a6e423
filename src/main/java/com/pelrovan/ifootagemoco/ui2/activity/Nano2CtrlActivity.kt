/*
 * Drives the main control screen for a Nano2 device over BLE. It builds the view binding, wires
 * every control to listener objects, and keeps the local run mode, run state and project
 * parameters in step with what the device reports. Device reports arrive as Nano2BleResp events
 * through EventBus. onNano2Resp and applyDeviceState fold them into runMode, runState, projectData
 * and runningData, and each accepted change ends in refreshUi, which redraws the layout for the
 * current mode and state. User actions flow the other way through requestParams, sendParams,
 * sendRunMode, sendRunState and the other send helpers on the BLE manager, each paired with a
 * callback object tagged by an integer. Two repeating timers exist only between onResume and
 * onPause, while queued handler work and the start countdown are cleared on destroy.
 */
package com.pelrovan.ifootagemoco.ui2.activity

import holders.ViewSlotHolder
import motion.MotionRunnable
import device.DeviceType
import callbacks.ConfirmCallback
import app.ui.task.HandleType
import app.ui.task.PanoramaMode
import ui.ProgressOrientation
import config.AppConstants
import app.databinding.MainControlBinding
import app.nano.ble.Nano2BleManager
import app.tasks.DispatchRunnable
import app.media.internal.DecimalFormatter
import app.media.internal.TimeFormat
import com.pelrovan.ifootagemoco.utils.ToastUtils
import app.media.internal.FeatureFlags
import app.media.ui.TargetPointAdapter
import app.media.ui.KeyPointAdapter2
import app.dialog.CountdownDialog
import app.dialog.MessageDialog
import app.nano2.ui.BaseBleActivity
import app.nano2.ui.BleCallback
import app.nano2.ui.Nano2ControlClickListener
import app.nano2.ui.Nano2ResultListener
import app.nano2.ui.Nano2CheckChangeListener
import app.nano2.ui.ControlClickListener
import app.nano2.ui.ControlCallback
import app.nano2.ui.DialogListener
import app.nano2.ui.MultiTargetDialogCallbacks
import app.nano2.ui.PanTiltDialogCallbacks
import app.nano2.ui.PanoramaTouchHandler
import app.nano2.ui.Nano2CtrlTimerTask

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.F0_2
import com.pelrovan.ifootagemoco.MyApplication
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint
import com.pelrovan.ifootagemoco.bean.nano2.MacroParam
import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList
import com.pelrovan.ifootagemoco.bean.nano2.Nano2BleResp
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device
import com.pelrovan.ifootagemoco.bean.nano2.PanoramaParam
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData
import com.pelrovan.ifootagemoco.bean.nano2.RunningData
import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam
import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam
import com.pelrovan.ifootagemoco.bean.nano2.enmus.MotionIntent
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState
import com.pelrovan.ifootagemoco.utils.JsonUtils
import com.pelrovan.ifootagemoco.widget.ControlDeviceBattery
import com.pelrovan.ifootagemoco.widget.ControlPhoneBattery
import com.pelrovan.ifootagemoco.widget.CustomViewCover
import com.pelrovan.ifootagemoco.widget.DrawableText
import com.pelrovan.ifootagemoco.widget.ImageViewCover
import com.pelrovan.ifootagemoco.widget.JoystickView
import com.pelrovan.ifootagemoco.widget.PanoramaView
import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue

import java.util.Timer

import org.greenrobot.eventbus.ThreadMode

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
/**
 * Nano2 控制主页
 */
class Nano2CtrlActivity : BaseBleActivity() {
    @JvmField var selectTime: Long = 0
    /**
     * Mode value put into the extras map under the key "trackingMode" when openTrackingScreen
     * launches the tracking activity.
     */
    @JvmField var trackingMode = 0
    /**
     * Time the last shot started. startMotion measures the gap from this value so that a Shoot
     * intent waits out whatever remains of AppConstants.shootDelayMs.
     */
    @JvmField var shootStartTime: Long = 0
    /**
     * Countdown timer created by handleStartRequest when delaySeconds is positive. cancelTimers
     * cancels it and sets it to null before any new countdown starts, so at most one is held here.
     */
    @JvmField var runTimer: Timer? = null
    /**
     * Dialog that cancelTimers closes when it is showing; it is cleared together with the
     * countdown.
     */
    @JvmField var progressDialog3: CountdownDialog? = null
    /**
     * Seconds left in the start countdown. handleStartRequest seeds it from delaySeconds and
     * cancelTimers resets it to 0.
     */
    @JvmField var countdownSeconds = 0
    @JvmField var pendingValue = 0
    /**
     * Repeating timer rebuilt in onResume with a 500 ms period and cancelled in onPause, so it
     * only ticks while the screen is in the foreground.
     */
    @JvmField var statusTimer: Timer? = null
    /**
     * Axis offsets that sendJogCommand sends together. hasOffsets is true when any of the four is
     * nonzero.
     */
    @JvmField var panOffset = 0
    @JvmField var tiltOffset = 0
    @JvmField var rollOffset = 0
    @JvmField var slideOffset = 0
    /**
     * Stamped with the current time each time sendJogCommand actually sends.
     */
    @JvmField var lastMoveTime: Long = 0
    /**
     * Preview dialog built by showPreviewDialog. refreshUi dismisses it and sets it to null
     * whenever runState is back at Stop.
     */
    @JvmField var confirmDialog: MessageDialog? = null
    /**
     * Keep-alive timer: its first run comes 50 ms after onResume, then every 15 s, and onPause
     * cancels it.
     */
    @JvmField var keepAliveTimer: Timer? = null
    /**
     * Assigned in createBinding. Every other method reads its views through it, so nothing may
     * touch it before createBinding has run.
     */
    lateinit var binding: MainControlBinding
    /**
     * Both launchers are registered in initView with Nano2ResultListener. openTrackingScreen
     * dereferences this one with !!, so it must not run before initView.
     */
    @JvmField var trackResultLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var deviceResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The two adapters share binding.pointRecycler. refreshUi puts keyPointAdapter in place for
     * Timelapse, Video, StopMotion and Macro, and multiTargetAdapter for MultiTarget, swapping
     * only when the current adapter differs.
     */
    @JvmField var keyPointAdapter: KeyPointAdapter2? = null
    @JvmField var multiTargetAdapter: TargetPointAdapter? = null
    /**
     * Start delay in seconds, read from ControlSaveParams in loadProjectData. A positive value
     * makes handleStartRequest run a countdown instead of starting at once. A value of 0 makes
     * updateIntervalText show the plain delay label.
     */
    @JvmField var delaySeconds = 0
    /**
     * Set by loadProjectData before any adapter is built. Reading it earlier throws, because it is
     * lateinit.
     */
    lateinit var projectData: ProjectData
    /**
     * Last RunningData accepted by onNano2Resp. It is null until the first one arrives; while
     * null, the run counters show 0.
     */
    @JvmField var runningData: RunningData? = null
    /**
     * Combination type reported by the device. Types 4 and 5 show the extra-axis button and change
     * the joystick handle types. initView moves a Macro mode to Video for either of them. Type 5
     * also adds the tracking controls.
     */
    @JvmField var combinationType = 0
    /**
     * Device toggles mirrored from Nano2Device. refreshUi draws the matching control as selected
     * when the value is 1.
     */
    @JvmField var lcdState = 0
    @JvmField var loopState = 0
    @JvmField var directionState = 0
    /**
     * Compared with the number after '_' in each entry of the tracking string array to choose
     * trackingModeText. A value of 48 also selects a different drawable for that text.
     */
    @JvmField var keyPointSelection = 0
    /**
     * trackingButton is drawn as selected exactly when this is 1.
     */
    @JvmField var rotateFlag = 0
    /**
     * Latched when running data first reports BackOrigin and cleared when the preview dialog
     * opens. While the run state is Stop, it keeps the start button selected.
     */
    @JvmField var backOriginDone = false
    /**
     * Start handshake flags. onStartClicked raises waitingForStart before a return to origin or a
     * parameter write. handleStartRequest clears it and raises startPending just before sending.
     * sendRunState clears startPending.
     */
    @JvmField var waitingForStart = false
    @JvmField var startPending = false
    /**
     * Gate shared by applyDeviceState and the running-data path. A report is ignored unless more
     * than responseIntervalMs has passed since this time.
     */
    @JvmField var lastResponseTime: Long = 0
    /**
     * In MultiTarget, running data moves the selected target only when more than 2000 ms have
     * passed since this time.
     */
    @JvmField var lastTargetUpdateTime: Long = 0
    /**
     * Both handlers post to the main looper but are cleared at different times. mainHandler holds
     * delayed dispatches and motion runnables and is cleared in onDestroy. uiHandler is cleared in
     * onPause and before every jog send.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val uiHandler = Handler(Looper.getMainLooper())
    /**
     * The local mode and state start as Timelapse and Stop until a device report or initView
     * replaces them.
     */
    @JvmField var runMode: Nano2RunMode = Nano2RunMode.Timelapse
    @JvmField var runState: Nano2RunState = Nano2RunState.Stop
    /**
     * Torque lock value. initView sends 1, and refreshUi draws lockText as selected when the value
     * is 0.
     */
    @JvmField var lockState = 1
    /**
     * Value shown on fineTuningText. loadProjectData reloads it from ControlSaveParams.
     */
    @JvmField var macroFineTuning = 1
    /**
     * When this is 1, starting a key-point run first sends BackOrigin, and the start button takes
     * the look for that path. Any other value starts without the return.
     */
    @JvmField var originStatus = 1
    /**
     * Minimum gap in milliseconds used with lastResponseTime to throttle device reports.
     */
    @JvmField val responseIntervalMs = 1000
    /**
     * Speeds taken from the device's panorama angleSpeed. Type 0 fills rotateSpeed, shown in
     * tenths of a degree on angleStepCover. Types 1 and 2 fill panoramaSpeed, shown as a percent
     * on speedCover.
     */
    @JvmField var panoramaSpeed = 1
    @JvmField var rotateSpeed = 1
    /**
     * When true, the panorama play button changes its icon with the run state and the previous and
     * next buttons stay hidden. When false, play keeps one icon and previous and next are shown.
     */
    @JvmField var showIcons = true
    /**
     * Callback objects built once and reused. The key-point adapter, the target adapter, every
     * parameter write and every parameter read each receive the same instance on every call.
     */
    @JvmField val onDataChanged = MultiTargetDialogCallbacks(this)
    @JvmField val onTargetChanged = DialogListener(this, 3)
    @JvmField val onStartResult = ControlCallback(this, 10)
    @JvmField val onParamsRead = ControlCallback(this, 5)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // region 重写方法
    override fun createBinding(): ViewBinding {
        // Inflates the layout and resolves each required child by id in a fixed order. id always
        // holds the id currently being looked up. When a lookup returns null, the run block exits
        // early and the exception below names that exact resource. Some lookups keep no result and
        // only check that the view exists. The rest are passed by position to MainControlBinding,
        // so their order must match its constructor.
        val view = layoutInflater.inflate(2131492905, null, false)
        var id = 2131296381
        run {
            val deviceBattery = ViewBindings.findChildViewById(view, 2131296381) as ControlDeviceBattery? ?: return@run
            id = 2131296382
            val secondDeviceBattery = ViewBindings.findChildViewById(view, 2131296382) as ControlDeviceBattery? ?: return@run
            id = 2131296383
            val phoneBattery = ViewBindings.findChildViewById(view, 2131296383) as ControlPhoneBattery? ?: return@run
            id = 2131296392
            ViewBindings.findChildViewById(view, 2131296392) as LinearLayout? ?: return@run
            id = 2131296393
            ViewBindings.findChildViewById(view, 2131296393) as LinearLayout? ?: return@run
            id = 2131296395
            val bleButton = ViewBindings.findChildViewById(view, 2131296395) as ImageButton? ?: return@run
            id = 2131296407
            val startButton = ViewBindings.findChildViewById(view, 2131296407) as DrawableText? ?: return@run
            id = 2131296409
            val moreIcon = ViewBindings.findChildViewById(view, 2131296409) as ImageView? ?: return@run
            id = 2131296417
            val delayCover = ViewBindings.findChildViewById(view, 2131296417) as CustomViewCover? ?: return@run
            id = 2131296419
            val directionText = ViewBindings.findChildViewById(view, 2131296419) as DrawableText? ?: return@run
            id = 2131296423
            val infoIcon = ViewBindings.findChildViewById(view, 2131296423) as ImageView? ?: return@run
            id = 2131296424
            val fpsCover = ViewBindings.findChildViewById(view, 2131296424) as CustomViewCover? ?: return@run
            id = 2131296431
            val angleStepCover = ViewBindings.findChildViewById(view, 2131296431) as CustomViewCover? ?: return@run
            id = 2131296432
            val intervalCover = ViewBindings.findChildViewById(view, 2131296432) as CustomViewCover? ?: return@run
            id = 2131296433
            val homeButton = ViewBindings.findChildViewById(view, 2131296433) as ImageButton? ?: return@run
            id = 2131296434
            val loopText = ViewBindings.findChildViewById(view, 2131296434) as DrawableText? ?: return@run
            id = 2131296436
            val targetAddIcon = ViewBindings.findChildViewById(view, 2131296436) as ImageView? ?: return@run
            id = 2131296437
            val targetEditCover = ViewBindings.findChildViewById(view, 2131296437) as CustomViewCover? ?: return@run
            id = 2131296438
            val endTargetText = ViewBindings.findChildViewById(view, 2131296438) as TextView? ?: return@run
            id = 2131296439
            val startTargetText = ViewBindings.findChildViewById(view, 2131296439) as TextView? ?: return@run
            id = 2131296440
            val shutterButton = ViewBindings.findChildViewById(view, 2131296440) as ImageButton? ?: return@run
            id = 2131296441
            val outputTimeCover = ViewBindings.findChildViewById(view, 2131296441) as CustomViewCover? ?: return@run
            id = 2131296442
            val panoramaPlayCover = ViewBindings.findChildViewById(view, 2131296442) as ImageViewCover? ?: return@run
            id = 2131296445
            val panoramaNextCover = ViewBindings.findChildViewById(view, 2131296445) as ImageViewCover? ?: return@run
            id = 2131296446
            val panoramaPhotoText = ViewBindings.findChildViewById(view, 2131296446) as DrawableText? ?: return@run
            id = 2131296447
            val panoramaPrevCover = ViewBindings.findChildViewById(view, 2131296447) as ImageViewCover? ?: return@run
            id = 2131296448
            val panoramaRotateText = ViewBindings.findChildViewById(view, 2131296448) as DrawableText? ?: return@run
            id = 2131296450
            val panoramaVideoText = ViewBindings.findChildViewById(view, 2131296450) as DrawableText? ?: return@run
            id = 2131296453
            val trackingModeText = ViewBindings.findChildViewById(view, 2131296453) as DrawableText? ?: return@run
            id = 2131296454
            val trackingButton = ViewBindings.findChildViewById(view, 2131296454) as ImageButton? ?: return@run
            id = 2131296455
            val trackSettingButton = ViewBindings.findChildViewById(view, 2131296455) as ImageButton? ?: return@run
            id = 2131296456
            val previewText = ViewBindings.findChildViewById(view, 2131296456) as DrawableText? ?: return@run
            id = 2131296457
            val resetButton = ViewBindings.findChildViewById(view, 2131296457) as ImageButton? ?: return@run
            id = 2131296459
            val pauseIcon = ViewBindings.findChildViewById(view, 2131296459) as ImageView? ?: return@run
            id = 2131296460
            val lockText = ViewBindings.findChildViewById(view, 2131296460) as DrawableText? ?: return@run
            id = 2131296465
            val speedCover = ViewBindings.findChildViewById(view, 2131296465) as CustomViewCover? ?: return@run
            id = 2131296466
            val holdTimeCover = ViewBindings.findChildViewById(view, 2131296466) as CustomViewCover? ?: return@run
            id = 2131296468
            val stepCover = ViewBindings.findChildViewById(view, 2131296468) as CustomViewCover? ?: return@run
            id = 2131296474
            val videoOptionLayout = ViewBindings.findChildViewById(view, 2131296474) as LinearLayout? ?: return@run
            id = 2131296475
            val videoTimeCover = ViewBindings.findChildViewById(view, 2131296475) as CustomViewCover? ?: return@run
            id = 2131296523
            val modeButton = ViewBindings.findChildViewById(view, 2131296523) as ImageButton? ?: return@run
            id = 2131296570
            val endTargetIcon = ViewBindings.findChildViewById(view, 2131296570) as ImageView? ?: return@run
            id = 2131296571
            val startTargetIcon = ViewBindings.findChildViewById(view, 2131296571) as ImageView? ?: return@run
            id = 2131296593
            val bottomSpacerView = ViewBindings.findChildViewById<RelativeLayout>(view, 2131296593) ?: return@run
            // Spacer layouts are wrapped in ViewSlotHolder, and refreshUi later reaches each one
            // through its root.
            val bottomSpacer = ViewSlotHolder(24, bottomSpacerView as RelativeLayout)
            id = 2131296594
            val intervalSpacerView = ViewBindings.findChildViewById<RelativeLayout>(view, 2131296594) ?: return@run
            val intervalSpacer = ViewSlotHolder(24, intervalSpacerView as RelativeLayout)
            id = 2131296595
            val loopSpacerView = ViewBindings.findChildViewById<RelativeLayout>(view, 2131296595) ?: return@run
            val loopSpacer = ViewSlotHolder(24, loopSpacerView as RelativeLayout)
            id = 2131296596
            val targetSpacerView = ViewBindings.findChildViewById<RelativeLayout>(view, 2131296596) ?: return@run
            val targetSpacer = ViewSlotHolder(24, targetSpacerView as RelativeLayout)
            id = 2131296597
            val fpsSpacerView = ViewBindings.findChildViewById<RelativeLayout>(view, 2131296597) ?: return@run
            val fpsSpacer = ViewSlotHolder(24, fpsSpacerView as RelativeLayout)
            id = 2131296598
            val panoramaSpacerView = ViewBindings.findChildViewById<RelativeLayout>(view, 2131296598) ?: return@run
            val panoramaSpacer = ViewSlotHolder(24, panoramaSpacerView as RelativeLayout)
            id = 2131296599
            val panoramaEndSpacerView = ViewBindings.findChildViewById<RelativeLayout>(view, 2131296599) ?: return@run
            val panoramaEndSpacer = ViewSlotHolder(24, panoramaEndSpacerView as RelativeLayout)
            id = 2131296600
            val videoSpacerView = ViewBindings.findChildViewById<RelativeLayout>(view, 2131296600) ?: return@run
            val videoSpacer = ViewSlotHolder(25, videoSpacerView as RelativeLayout)
            id = 2131296725
            val extraAxisButton = ViewBindings.findChildViewById(view, 2131296725) as ImageButton? ?: return@run
            id = 2131296804
            val directionIcon = ViewBindings.findChildViewById(view, 2131296804) as ImageView? ?: return@run
            id = 2131296824
            val leftJoystick = ViewBindings.findChildViewById(view, 2131296824) as JoystickView? ?: return@run
            id = 2131296825
            val rightJoystick = ViewBindings.findChildViewById(view, 2131296825) as JoystickView? ?: return@run
            id = 2131296844
            val keyPointLayout = ViewBindings.findChildViewById(view, 2131296844) as LinearLayout? ?: return@run
            id = 2131296847
            val pointControlLayout = ViewBindings.findChildViewById(view, 2131296847) as LinearLayout? ?: return@run
            id = 2131296854
            val idleLayout = ViewBindings.findChildViewById(view, 2131296854) as RelativeLayout? ?: return@run
            id = 2131296858
            val macroLayout = ViewBindings.findChildViewById(view, 2131296858) as RelativeLayout? ?: return@run
            id = 2131296862
            val targetEditLayout = ViewBindings.findChildViewById(view, 2131296862) as RelativeLayout? ?: return@run
            id = 2131296863
            val panoramaLayout = ViewBindings.findChildViewById(view, 2131296863) as RelativeLayout? ?: return@run
            id = 2131296864
            ViewBindings.findChildViewById(view, 2131296864) as LinearLayout? ?: return@run
            id = 2131296865
            val panoramaStepLayout = ViewBindings.findChildViewById(view, 2131296865) as RelativeLayout? ?: return@run
            id = 2131296867
            val panoramaProgressLayout = ViewBindings.findChildViewById(view, 2131296867) as LinearLayout? ?: return@run
            id = 2131296868
            ViewBindings.findChildViewById(view, 2131296868) as RelativeLayout? ?: return@run
            id = 2131296870
            val listLayout = ViewBindings.findChildViewById(view, 2131296870) as RelativeLayout? ?: return@run
            id = 2131296876
            val runningLayout = ViewBindings.findChildViewById(view, 2131296876) as RelativeLayout? ?: return@run
            id = 2131296879
            val stopMotionLayout = ViewBindings.findChildViewById(view, 2131296879) as LinearLayout? ?: return@run
            id = 2131296894
            val lcdButton = ViewBindings.findChildViewById(view, 2131296894) as ImageButton? ?: return@run
            id = 2131296911
            ViewBindings.findChildViewById(view, 2131296911) as LinearLayout? ?: return@run
            id = 2131296915
            val optionLayout = ViewBindings.findChildViewById(view, 2131296915) as LinearLayout? ?: return@run
            id = 2131297082
            val panoramaProgress = ViewBindings.findChildViewById(view, 2131297082) as ProgressBarHasValue? ?: return@run
            id = 2131297084
            val panoramaView = ViewBindings.findChildViewById(view, 2131297084) as PanoramaView? ?: return@run
            id = 2131297137
            val runProgress = ViewBindings.findChildViewById(view, 2131297137) as ProgressBarHasValue? ?: return@run
            id = 2131297148
            val firstRadioButton = ViewBindings.findChildViewById(view, 2131297148) as RadioButton? ?: return@run
            id = 2131297149
            val secondRadioButton = ViewBindings.findChildViewById(view, 2131297149) as RadioButton? ?: return@run
            id = 2131297203
            val pointRecycler = ViewBindings.findChildViewById(view, 2131297203) as RecyclerView? ?: return@run
            id = 2131297485
            val totalPicText = ViewBindings.findChildViewById(view, 2131297485) as TextView? ?: return@run
            id = 2131297487
            val totalTimeText = ViewBindings.findChildViewById(view, 2131297487) as TextView? ?: return@run
            id = 2131297495
            val fineTuningText = ViewBindings.findChildViewById(view, 2131297495) as TextView? ?: return@run
            id = 2131297499
            val modeTitleText = ViewBindings.findChildViewById(view, 2131297499) as TextView? ?: return@run
            id = 2131297511
            val sweepAngleText = ViewBindings.findChildViewById(view, 2131297511) as TextView? ?: return@run
            id = 2131297513
            val directionLabel = ViewBindings.findChildViewById(view, 2131297513) as TextView? ?: return@run
            id = 2131297515
            val panoramaPercentText = ViewBindings.findChildViewById(view, 2131297515) as TextView? ?: return@run
            id = 2131297516
            val panoramaCountText = ViewBindings.findChildViewById(view, 2131297516) as TextView? ?: return@run
            id = 2131297517
            val panoramaDurationText = ViewBindings.findChildViewById(view, 2131297517) as TextView? ?: return@run
            id = 2131297524
            val progressPercentText = ViewBindings.findChildViewById(view, 2131297524) as TextView? ?: return@run
            id = 2131297526
            val runPicText = ViewBindings.findChildViewById(view, 2131297526) as TextView? ?: return@run
            id = 2131297527
            val runTimeText = ViewBindings.findChildViewById(view, 2131297527) as TextView? ?: return@run
            // The root view is cast to LinearLayout, so the layout's top view must be one. The
            // binding is stored in the field before it is returned.
            binding = MainControlBinding(
                view as LinearLayout, deviceBattery, secondDeviceBattery, phoneBattery,
                bleButton, startButton, moreIcon, delayCover, directionText, infoIcon, fpsCover,
                angleStepCover, intervalCover, homeButton, loopText, targetAddIcon, targetEditCover,
                endTargetText, startTargetText, shutterButton, outputTimeCover, panoramaPlayCover,
                panoramaNextCover, panoramaPhotoText, panoramaPrevCover, panoramaRotateText,
                panoramaVideoText, trackingModeText, trackingButton, trackSettingButton, previewText,
                resetButton, pauseIcon, lockText, speedCover, holdTimeCover, stepCover,
                videoOptionLayout, videoTimeCover, modeButton, endTargetIcon, startTargetIcon,
                bottomSpacer, intervalSpacer, loopSpacer, targetSpacer, fpsSpacer, panoramaSpacer,
                panoramaEndSpacer, videoSpacer, extraAxisButton, directionIcon, leftJoystick,
                rightJoystick, keyPointLayout, pointControlLayout, idleLayout, macroLayout,
                targetEditLayout, panoramaLayout, panoramaStepLayout, panoramaProgressLayout,
                listLayout, runningLayout, stopMotionLayout, lcdButton, optionLayout,
                panoramaProgress, panoramaView, runProgress, firstRadioButton, secondRadioButton,
                pointRecycler, totalPicText, totalTimeText, fineTuningText, modeTitleText,
                sweepAngleText, directionLabel, panoramaPercentText, panoramaCountText,
                panoramaDurationText, progressPercentText, runPicText, runTimeText
            )
            return binding
        }
        // Reached only after a failed lookup. getResourceName turns the failing id into its
        // resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        // Each control gets a listener that carries this activity and an integer tag. The tag is
        // the only thing that tells instances of one listener class apart, and the numbers overlap
        // between Nano2ControlClickListener and ControlClickListener. This reads binding, so it
        // needs createBinding to have run first.
        binding.videoOptionLayout.setOnClickListener(Nano2ControlClickListener(this, 28))
        binding.trackingButton.setOnClickListener(Nano2ControlClickListener(this, 4))
        binding.optionLayout.setOnClickListener(Nano2ControlClickListener(this, 14))
        binding.trackingModeText.setOnClickListener(Nano2ControlClickListener(this, 24))
        binding.trackSettingButton.setOnClickListener(ControlClickListener(this, 0))
        binding.modeButton.setOnClickListener(ControlClickListener(this, 1))
        binding.bleButton.setOnClickListener(ControlClickListener(this, 2))
        binding.lcdButton.setOnClickListener(ControlClickListener(this, 3))
        binding.videoTimeCover.setOnClickListener(ControlClickListener(this, 4))
        binding.angleStepCover.setOnClickListener(ControlClickListener(this, 5))
        binding.speedCover.setOnClickListener(ControlClickListener(this, 6))
        binding.intervalCover.setOnClickListener(ControlClickListener(this, 7))
        binding.outputTimeCover.setOnClickListener(ControlClickListener(this, 8))
        binding.fpsCover.setOnClickListener(ControlClickListener(this, 9))
        binding.stepCover.setOnClickListener(ControlClickListener(this, 10))
        binding.delayCover.setOnClickListener(ControlClickListener(this, 11))
        binding.holdTimeCover.setOnClickListener(Nano2ControlClickListener(this, 0))
        binding.loopText.setOnClickListener(Nano2ControlClickListener(this, 1))
        binding.directionText.setOnClickListener(Nano2ControlClickListener(this, 2))
        binding.previewText.setOnClickListener(Nano2ControlClickListener(this, 3))
        binding.startButton.setOnClickListener(Nano2ControlClickListener(this, 5))
        binding.pauseIcon.setOnClickListener(Nano2ControlClickListener(this, 6))
        binding.resetButton.setOnClickListener(Nano2ControlClickListener(this, 7))
        binding.shutterButton.setOnClickListener(Nano2ControlClickListener(this, 8))
        binding.lockText.setOnClickListener(Nano2ControlClickListener(this, 9))
        binding.homeButton.setOnClickListener(Nano2ControlClickListener(this, 10))
        binding.moreIcon.setOnClickListener(Nano2ControlClickListener(this, 11))
        binding.infoIcon.setOnClickListener(Nano2ControlClickListener(this, 12))
        binding.fineTuningText.setOnClickListener(Nano2ControlClickListener(this, 13))
        // The left joystick gets its own MultiTargetDialogCallbacks instance, separate from the
        // onDataChanged field.
        binding.leftJoystick.setOnHandleMoveListener(MultiTargetDialogCallbacks(this))
        binding.rightJoystick.setOnHandleMoveListener(PanTiltDialogCallbacks(this, 1))
        binding.firstRadioButton.setOnCheckedChangeListener(Nano2CheckChangeListener(this, 0))
        binding.secondRadioButton.setOnCheckedChangeListener(Nano2CheckChangeListener(this, 1))
        binding.panoramaPhotoText.setOnClickListener(Nano2ControlClickListener(this, 15))
        binding.panoramaVideoText.setOnClickListener(Nano2ControlClickListener(this, 16))
        binding.panoramaRotateText.setOnClickListener(Nano2ControlClickListener(this, 17))
        binding.directionIcon.setOnClickListener(Nano2ControlClickListener(this, 18))
        binding.panoramaView.setOnDataChangedListener(PanoramaTouchHandler(this))
        binding.panoramaPlayCover.setOnClickListener(Nano2ControlClickListener(this, 19))
        binding.panoramaPrevCover.setOnClickListener(Nano2ControlClickListener(this, 20))
        binding.panoramaNextCover.setOnClickListener(Nano2ControlClickListener(this, 21))
        binding.targetEditCover.setOnClickListener(Nano2ControlClickListener(this, 22))
        binding.targetAddIcon.setOnClickListener(Nano2ControlClickListener(this, 23))
        binding.startTargetText.setOnClickListener(Nano2ControlClickListener(this, 25))
        binding.endTargetText.setOnClickListener(Nano2ControlClickListener(this, 26))
        binding.startTargetIcon.setOnClickListener(Nano2ControlClickListener(this, 27))
        binding.endTargetIcon.setOnClickListener(Nano2ControlClickListener(this, 29))
    }

    override fun initView() {
        // Order matters here. The flags and EventBus registration come first, then the result
        // launchers, then the project data, then the adapters that take projectData. On this first
        // call keyPointAdapter is still null inside loadProjectData, so its loadPoints step is
        // skipped and the adapter only receives projectData through its constructor.
        super.initView()
        AppConstants.keepScreenOn = true
        AppConstants.autoConnect = true
        AppConstants.vibrateOnDone = true
        AppConstants.legacyProtocol = false
        AppConstants.debugOverlay = false
        // Registered here and unregistered in onDestroy; onNano2Resp receives device responses
        // only while registered.
        EventBus.getDefault().register(this)
        // registerForActivityResult has to be called while the activity is being created, before
        // it is started, so both launchers are set up here rather than on first use.
        this.trackResultLauncher =
            registerForActivityResult(StartActivityForResult(), Nano2ResultListener(this, 0))
        this.deviceResultLauncher =
            registerForActivityResult(StartActivityForResult(), Nano2ResultListener(this, 1))
        this.loadProjectData()
        this.keyPointAdapter = KeyPointAdapter2(this, this.binding.pointRecycler, this.projectData, this.onDataChanged)
        this.multiTargetAdapter = TargetPointAdapter(
            this,
            this.binding.pointRecycler,
            this.onTargetChanged
        )
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and the layout is not reversed, so
        // points are laid out in a single horizontal row.
        this.binding.pointRecycler.setLayoutManager(LinearLayoutManager(this, 0, false))
        // When a device is cached, its toggles, origin status, combination type and mode are
        // copied first. applyDeviceState then runs with force set, which adopts the device's
        // parameters for its mode and redraws. After that the parameters for the mode are read
        // again, and lock state 1 is sent.
        if (getBleManager().nano2Device != null) {
            val deviceOnStart = getBleManager().nano2Device
            if (deviceOnStart != null) {
                lcdState = deviceOnStart.lcd
                loopState = deviceOnStart.loop
                directionState = deviceOnStart.direction
                originStatus = deviceOnStart.originStatus
                combinationType = deviceOnStart.combinationType
                projectData.combinationType = combinationType
                runMode = (Nano2RunMode.Companion as Nano2RunMode.Companion).getRunMode(deviceOnStart.runMode)
                applyDeviceState(deviceOnStart, true)
                requestParams()
                setLockState(1)
            }
        }
        // Combination types 4 and 5 are not left in Macro mode: the mode moves to Video and is
        // sent to the device. This runs after the device sync, so it also overrides a Macro mode
        // just copied from the device.
        if ((combinationType == 4 || combinationType == 5) && runMode == Nano2RunMode.Macro) {
            runMode = Nano2RunMode.Video
            refreshUi()
            sendRunMode()
        }
        // The final redraw also covers the case with no device, where nothing above has refreshed
        // the screen.
        refreshUi()
    }

    override fun onDeviceUnsupported(device: BluetoothDevice, type: DeviceType) {
        // Reloads the project data, which falls back to fresh defaults when the device holds none,
        // and then redraws.
        super.onDeviceUnsupported(device, type)
        loadProjectData()
        refreshUi()
    }

    override fun onBleDisconnected(name: String?, type: DeviceType, force: Boolean) {
        // The redraw updates the selection of bleButton from the connection state.
        super.onBleDisconnected(name, type, force)
        refreshUi()
    }

    override fun onResume() {
        // Timers are rebuilt on every resume. Cancelling any old one first leaves a single status
        // timer and a single keep-alive timer. The status task (tag 1) starts at once and repeats
        // every 500 ms. The keep-alive task (tag 2) waits 50 ms, then repeats every 15 s. When the
        // BLE manager is not ready, a connect dialog is shown before super.onResume.
        statusTimer?.cancel()
        statusTimer = null
        val timer = Timer()
        statusTimer = timer
        timer.schedule(Nano2CtrlTimerTask(this, 1), 0L, 500L)
        val oldKeepAlive = keepAliveTimer
        if (oldKeepAlive != null) {
            oldKeepAlive.cancel()
            keepAliveTimer = null
        }
        val keepAlive = Timer()
        keepAliveTimer = keepAlive
        keepAlive.schedule(Nano2CtrlTimerTask(this, 2), 50L, 15000L)
        if (!getBleManager().isReady()) {
            showConnectDialog()
        }
        super.onResume()
    }

    override fun onRestart() {
        // When the activity comes back into view, the run state is taken again from the cached
        // device and the screen is redrawn. This path skips the throttle in applyDeviceState.
        super.onRestart()
        if (getBleManager().nano2Device != null) {
            val device = getBleManager().nano2Device!!
            runState = (Nano2RunState.Companion as Nano2RunState.Companion).getRunState(device.runState)
            refreshUi()
        }
    }

    override fun onPause() {
        // Stops both repeating timers and drops pending uiHandler work. mainHandler keeps its
        // queue here and is only cleared in onDestroy.
        statusTimer?.cancel()
        statusTimer = null
        val keepAlive = keepAliveTimer
        if (keepAlive != null) {
            keepAlive.cancel()
            keepAliveTimer = null
        }
        uiHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onDestroy() {
        // Unregisters from EventBus only if currently registered. It then drops queued mainHandler
        // work and cancels the countdown together with its dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mainHandler.removeCallbacksAndMessages(null)
        cancelTimers()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key finishes the screen unless hasPendingConfirm returns true. That check can
        // itself show a toast or send a delete list. The back key never reaches super.onKeyDown,
        // and false is returned whether or not the screen finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!this.hasPendingConfirm()) {
                finish()
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
    // endregion

    // region 内部方法
    fun loadProjectData() {
        // Prefers the project data cached on the device and takes its combination type. Otherwise
        // it builds a new ProjectData with fresh video, timelapse, stop-motion, macro and panorama
        // params and stores it on the device if one exists, so later loads reuse it. For type 4
        // the prompt shows only while FeatureFlags.debugFlag is false, and showPromptDialog sets
        // that flag. Fine tuning and delay always come from ControlSaveParams, and the key-point
        // adapter then reloads its points if it exists.
        val deviceOnStart = getBleManager().nano2Device
        val savedData = deviceOnStart?.projectData
        if (savedData != null) {
            projectData = savedData
            combinationType = savedData.combinationType
            if (combinationType == 4 && !FeatureFlags.debugFlag) {
                showPromptDialog()
            }
        } else {
            projectData = ProjectData()
            projectData.videoParam = VideoParam()
            projectData.timelapseParam = TimelapseParam()
            projectData.stopMotionParam = StopMotionParam()
            projectData.macroParam = MacroParam()
            projectData.panoramaParam = PanoramaParam()
            val device = getBleManager().nano2Device
            device?.projectData = projectData
        }

        macroFineTuning = (ControlSaveParams.Companion as ControlSaveParams.Companion).getInstance().macroFineTuning
        delaySeconds = (ControlSaveParams.Companion as ControlSaveParams.Companion).getInstance().delay
        keyPointAdapter?.loadPoints(projectData)
    }

    /**
     * Returns false only when all four jog offsets are zero.
     */
    fun hasOffsets(): Boolean {
        return panOffset != 0 || tiltOffset != 0 || rollOffset != 0 || slideOffset != 0
    }

    fun openTrackingScreen() {
        // A connection is required; otherwise the connect dialog shows. With permission granted,
        // the tracking activity opens at once with trackingMode in its extras map. Without
        // permission, DispatchRunnable tag 16 is posted with the same map on mainHandler after 200
        // ms.
        if (getBleManager().isConnected()) {
            val map = LinkedHashMap<String, Any>()
            map["trackingMode"] = trackingMode
            if (isPermissionGranted()) {
                launchActivity(
                    trackResultLauncher!!,
                    Nano2TrackActivity::class.java,
                    map
                )
                return
            }
            mainHandler.postDelayed(DispatchRunnable(this, 16, map), 200L)
            return
        }
        showConnectDialog()
    }

    fun requestParams() {
        // Sends a read for the current mode's parameter block, and the answer goes to the shared
        // onParamsRead callback. A mode not listed here sends nothing.
        val callback = onParamsRead
        if (runMode == Nano2RunMode.Video) {
            getBleManager().sendCommand(getBleManager().buildCommand(Nano2RW.Read, Nano2Cmd.Video_08, null), callback)
        } else if (runMode == Nano2RunMode.Timelapse) {
            getBleManager().sendCommand(getBleManager().buildCommand(Nano2RW.Read, Nano2Cmd.Timelapse_09, null), callback)
        } else if (runMode == Nano2RunMode.StopMotion) {
            getBleManager().sendCommand(getBleManager().buildCommand(Nano2RW.Read, Nano2Cmd.StopMotion_0A, null), callback)
        } else if (runMode == Nano2RunMode.Macro) {
            getBleManager().sendCommand(getBleManager().buildCommand(Nano2RW.Read, Nano2Cmd.Macro_0B, null), callback)
        } else if (runMode == Nano2RunMode.Panorama) {
            getBleManager().sendCommand(getBleManager().buildCommand(Nano2RW.Read, Nano2Cmd.Panorama_13, null), callback)
        } else if (runMode == Nano2RunMode.MultiTarget) {
            getBleManager().sendCommand(getBleManager().buildCommand(Nano2RW.Read, Nano2Cmd.MultiTargetParams_16, null), callback)
        }
    }

    fun applyDeviceState(device: Nano2Device, force: Boolean) {
        // Folds a device report into local state, and does nothing unless more than
        // responseIntervalMs has passed since lastResponseTime. changed records whether mode,
        // state, LCD, direction, lock or combination type moved. needRefresh starts true and drops
        // to changed only when the current mode's params match the device's and force is false. So
        // refreshUi runs when the params differ, when anything changed, or when force is set.
        if (System.currentTimeMillis() - lastResponseTime > responseIntervalMs) {
            val mode = (Nano2RunMode.Companion as Nano2RunMode.Companion).getRunMode(device.runMode)
            var state = (Nano2RunState.Companion as Nano2RunState.Companion).getRunState(device.runState)
            var needRefresh = true
            var changed: Boolean
            // The device's mode is adopted only while it reports Run, Pause or KeepOn. A stopped
            // device does not override the local runMode.
            if (runMode != mode && (state == Nano2RunState.Run || state == Nano2RunState.Pause
                        || state == Nano2RunState.KeepOn)
            ) {
                runMode = mode
                changed = true
            } else {
                changed = false
            }
            // State mapping. PanoramaRotate becomes Run. TakingPhoto becomes Run in StopMotion and
            // Timelapse, becomes Pause in Panorama, and stays TakingPhoto in other modes. The
            // mapping uses the device's reported mode, not runMode.
            if (state == Nano2RunState.PanoramaRotate) {
                state = Nano2RunState.Run
            }
            if (state == Nano2RunState.TakingPhoto) {
                if (mode != Nano2RunMode.StopMotion && mode != Nano2RunMode.Timelapse) {
                    if (mode == Nano2RunMode.Panorama) {
                        state = Nano2RunState.Pause
                    }
                } else {
                    state = Nano2RunState.Run
                }
            }

            // The key-point adapter receives the mapped state, and it is set only when it differs
            // from the adapter's current one.
            val adapter = keyPointAdapter
            if (adapter != null && adapter.runState != state) {
                adapter.setRunState(state)
            }

            if (runState != state) {
                runState = state
                changed = true
            }
            if (lcdState != device.lcd) {
                lcdState = device.lcd
                changed = true
            }
            if (directionState != device.direction) {
                directionState = device.direction
                changed = true
            }
            if (lockState != device.lockState) {
                lockState = device.lockState
                changed = true
            }
            // Any change of combination type sets changed. Only a change to type 4 reaches the
            // Macro-to-Video switch and the prompt dialog. That switch redraws and sends the mode
            // immediately, before the rest of this method runs.
            if (combinationType != device.combinationType) {
                projectData.combinationType = device.combinationType
                val type = device.combinationType
                combinationType = type
                if (type == 4) {
                    if ((type == 4 || type == 5) && runMode == Nano2RunMode.Macro) {
                        runMode = Nano2RunMode.Video
                        this.refreshUi()
                        this.sendRunMode()
                    }
                    showPromptDialog()
                }
                changed = true
            }
            // Only the parameter block for the device's reported mode is compared. Equality is
            // judged by comparing the JSON strings of the local and device objects. When they
            // differ, or when force is set, the device's object replaces the local one.
            when (mode) {
                Nano2RunMode.Panorama -> {
                    val deviceParams = device.projectData.panoramaParam
                    if (!force && JsonUtils.toJson(projectData.panoramaParam) == JsonUtils.toJson(deviceParams)) {
                        needRefresh = changed
                    } else {
                        // Panorama also stores the reported angleSpeed in the speed field chosen
                        // by type, then redraws the panorama view with both angles divided by 10,
                        // negating the sweep when direction is 1. Example: startAngle 450,
                        // sweepAngle 1200 and direction 1 give (45.0, -120.0).
                        projectData.panoramaParam = deviceParams
                        if (deviceParams.type == 0) {
                            rotateSpeed = deviceParams.angleSpeed
                        } else if (deviceParams.type == 1 || deviceParams.type == 2) {
                            panoramaSpeed = deviceParams.angleSpeed
                        }
                        binding.panoramaView.setCurrentData(
                            projectData.panoramaParam.startAngle / 10.0f,
                            if (projectData.panoramaParam.direction == 1) -(projectData.panoramaParam.sweepAngle / 10.0f) else projectData.panoramaParam.sweepAngle / 10.0f
                        )
                    }
                }
                Nano2RunMode.MultiTarget -> {
                    val deviceParams = device.projectData.multiTargetParam
                    if (!force && JsonUtils.toJson(projectData.multiTargetParam) == JsonUtils.toJson(deviceParams)) {
                        needRefresh = changed
                    } else {
                        projectData.multiTargetParam = deviceParams
                    }
                }
                Nano2RunMode.Timelapse -> {
                    val deviceParams = device.projectData.timelapseParam
                    if (!force && JsonUtils.toJson(projectData.timelapseParam) == JsonUtils.toJson(deviceParams)) {
                        needRefresh = changed
                    } else {
                        projectData.timelapseParam = deviceParams
                    }
                }
                Nano2RunMode.Video -> {
                    val deviceParams = device.projectData.videoParam
                    if (!force && JsonUtils.toJson(projectData.videoParam) == JsonUtils.toJson(deviceParams)) {
                        needRefresh = changed
                    } else {
                        projectData.videoParam = deviceParams
                    }
                }
                Nano2RunMode.StopMotion -> {
                    val deviceParams = device.projectData.stopMotionParam
                    if (!force && JsonUtils.toJson(projectData.stopMotionParam) == JsonUtils.toJson(deviceParams)) {
                        needRefresh = changed
                    } else {
                        projectData.stopMotionParam = deviceParams
                    }
                }
                Nano2RunMode.Macro -> {
                    val deviceParams = device.projectData.macroParam
                    if (!force && JsonUtils.toJson(projectData.macroParam) == JsonUtils.toJson(deviceParams)) {
                        needRefresh = changed
                    } else {
                        projectData.macroParam = deviceParams
                    }
                }
            }
            if (needRefresh || force) {
                refreshUi()
            }
        }
    }

    /**
     * Redraws the screen from runMode, runState, projectData and the flags. The mode block comes
     * first: it shows its own covers and spacers, then sets enabled and start-button states per
     * run state. Macro, Panorama and MultiTarget delegate to their own methods. Shared parts
     * follow: joystick handle types while stopped, the preview dialog while previewing, the
     * combination-type controls, toggle selections and every value label. The mode branches do not
     * set every view, so a view one branch leaves alone keeps whatever an earlier redraw gave it.
     */
    fun refreshUi() {
        binding.bleButton.setSelected(getBleManager().isConnected())
        // Timelapse shows the interval, output time, FPS and delay covers plus the pause icon. Run
        // states with no branch below, such as KeepOn, leave the idle, running and start-button
        // views as they were.
        if (runMode == Nano2RunMode.Timelapse) {
            if (binding.pointRecycler.getAdapter() != keyPointAdapter) {
                binding.pointRecycler.setAdapter(keyPointAdapter)
            }
            binding.pointControlLayout.setVisibility(View.VISIBLE)
            binding.panoramaLayout.setVisibility(View.GONE)
            binding.keyPointLayout.setVisibility(View.VISIBLE)
            binding.listLayout.setVisibility(View.VISIBLE)
            binding.targetEditLayout.setVisibility(View.GONE)
            binding.videoOptionLayout.setVisibility(View.GONE)
            binding.modeTitleText.setText(2131886814)
            binding.videoTimeCover.setVisibility(View.GONE)
            binding.angleStepCover.setVisibility(View.GONE)
            binding.targetEditCover.setVisibility(View.GONE)
            binding.speedCover.setVisibility(View.GONE)
            binding.stepCover.setVisibility(View.GONE)
            binding.holdTimeCover.setVisibility(View.GONE)
            (binding.videoSpacer.root as RelativeLayout).setVisibility(View.GONE)
            (binding.targetSpacer.root as RelativeLayout).setVisibility(View.GONE)
            binding.intervalCover.setVisibility(View.VISIBLE)
            binding.outputTimeCover.setVisibility(View.VISIBLE)
            binding.fpsCover.setVisibility(View.VISIBLE)
            binding.delayCover.setVisibility(View.VISIBLE)
            (binding.intervalSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            (binding.fpsSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            binding.panoramaPhotoText.setVisibility(View.GONE)
            binding.panoramaVideoText.setVisibility(View.GONE)
            binding.panoramaRotateText.setVisibility(View.GONE)
            (binding.panoramaSpacer.root as RelativeLayout).setVisibility(View.GONE)
            (binding.panoramaEndSpacer.root as RelativeLayout).setVisibility(View.GONE)
            binding.loopText.setVisibility(View.VISIBLE)
            binding.directionText.setVisibility(View.VISIBLE)
            binding.previewText.setVisibility(View.VISIBLE)
            binding.startButton.setVisibility(View.VISIBLE)
            (binding.loopSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            (binding.bottomSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            binding.loopText.setEnabled(true)
            binding.rightJoystick.setVisibility(View.VISIBLE)
            binding.macroLayout.setVisibility(View.GONE)
            binding.panoramaLayout.setVisibility(View.GONE)
            binding.stopMotionLayout.setVisibility(View.GONE)
            binding.pauseIcon.setVisibility(View.VISIBLE)
            val state = this.runState
            // While stopped, all editors are enabled. With originStatus 1 the start button takes
            // the look for the back-origin path and blinks once more than one key point is set.
            // Otherwise it shows the other look without blinking. backOriginDone keeps the button
            // selected.
            if (state == Nano2RunState.Stop) {
                binding.idleLayout.setVisibility(View.VISIBLE)
                binding.runningLayout.setVisibility(View.GONE)
                binding.pauseIcon.setImageResource(2131689886)
                binding.progressPercentText.setText("0%")
                binding.runProgress.setProgress(0.0f)
                binding.directionText.setEnabled(true)
                binding.previewText.setEnabled(true)
                binding.intervalCover.setEnabled(true)
                binding.outputTimeCover.setEnabled(true)
                binding.fpsCover.setEnabled(true)
                binding.delayCover.setEnabled(true)
                if (originStatus == 1) {
                    binding.startButton.setDrawableResource(2131231277)
                    binding.startButton.setText(2131886555)
                    if ((keyPointAdapter?.getSetPoints()?.size ?: 0) > 1) {
                        binding.startButton.startBlink()
                    } else {
                        binding.startButton.stopBlink()
                    }
                } else {
                    binding.startButton.setDrawableResource(2131231279)
                    binding.startButton.setText(2131886777)
                    binding.startButton.stopBlink()
                }
                if (backOriginDone) {
                    binding.startButton.setSelected(true)
                } else {
                    binding.startButton.setSelected(false)
                }
                binding.previewText.setSelected(false)
            } else if (state == Nano2RunState.Pause) {
                binding.idleLayout.setVisibility(View.GONE)
                binding.runningLayout.setVisibility(View.VISIBLE)
                binding.pauseIcon.setImageResource(2131689789)
                binding.directionText.setEnabled(false)
                binding.previewText.setEnabled(false)
                binding.intervalCover.setEnabled(true)
                binding.outputTimeCover.setEnabled(true)
                binding.fpsCover.setEnabled(true)
                binding.delayCover.setEnabled(false)
                binding.startButton.setDrawableResource(2131231280)
                binding.startButton.setText(2131886685)
                binding.startButton.setSelected(false)
                binding.previewText.setSelected(false)
                binding.startButton.stopBlink()
            } else if (state == Nano2RunState.Run) {
                binding.idleLayout.setVisibility(View.GONE)
                binding.runningLayout.setVisibility(View.VISIBLE)
                binding.pauseIcon.setImageResource(2131689851)
                binding.directionText.setEnabled(false)
                binding.previewText.setEnabled(false)
                binding.intervalCover.setEnabled(false)
                binding.outputTimeCover.setEnabled(false)
                binding.fpsCover.setEnabled(false)
                binding.delayCover.setEnabled(false)
                binding.startButton.setDrawableResource(2131231280)
                binding.startButton.setText(2131886685)
                binding.startButton.setSelected(false)
                binding.previewText.setSelected(false)
                binding.startButton.stopBlink()
            } else if (state == Nano2RunState.BackOrigin) {
                binding.idleLayout.setVisibility(View.VISIBLE)
                binding.runningLayout.setVisibility(View.GONE)
                binding.pauseIcon.setImageResource(2131689886)
                binding.progressPercentText.setText("0%")
                binding.runProgress.setProgress(0.0f)
                binding.startButton.setDrawableResource(2131231277)
                binding.startButton.setText(2131886555)
                binding.startButton.setSelected(true)
                binding.previewText.setSelected(false)
            } else if (state == Nano2RunState.Previewing) {
                binding.idleLayout.setVisibility(View.VISIBLE)
                binding.runningLayout.setVisibility(View.GONE)
                binding.pauseIcon.setImageResource(2131689886)
                binding.progressPercentText.setText("0%")
                binding.runProgress.setProgress(0.0f)
                binding.startButton.setDrawableResource(2131231277)
                binding.startButton.setText(2131886555)
                binding.startButton.setSelected(false)
                binding.previewText.setSelected(true)
            }
        } else if (runMode == Nano2RunMode.Video) {
            if (binding.pointRecycler.getAdapter() != keyPointAdapter) {
                binding.pointRecycler.setAdapter(keyPointAdapter)
            }
            binding.pointControlLayout.setVisibility(View.VISIBLE)
            binding.panoramaLayout.setVisibility(View.GONE)
            binding.keyPointLayout.setVisibility(View.VISIBLE)
            binding.listLayout.setVisibility(View.VISIBLE)
            binding.targetEditLayout.setVisibility(View.GONE)
            binding.videoOptionLayout.setVisibility(if (combinationType == 5) View.GONE else View.VISIBLE)
            binding.modeTitleText.setText(2131886870)
            binding.angleStepCover.setVisibility(View.GONE)
            binding.intervalCover.setVisibility(View.GONE)
            binding.outputTimeCover.setVisibility(View.GONE)
            binding.targetEditCover.setVisibility(View.GONE)
            binding.fpsCover.setVisibility(View.GONE)
            binding.stepCover.setVisibility(View.GONE)
            (binding.intervalSpacer.root as RelativeLayout).setVisibility(View.GONE)
            (binding.targetSpacer.root as RelativeLayout).setVisibility(View.GONE)
            binding.videoTimeCover.setVisibility(View.VISIBLE)
            binding.speedCover.setVisibility(View.VISIBLE)
            binding.holdTimeCover.setVisibility(View.VISIBLE)
            binding.delayCover.setVisibility(View.VISIBLE)
            (binding.videoSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            (binding.fpsSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            binding.panoramaPhotoText.setVisibility(View.GONE)
            binding.panoramaVideoText.setVisibility(View.GONE)
            binding.panoramaRotateText.setVisibility(View.GONE)
            (binding.panoramaSpacer.root as RelativeLayout).setVisibility(View.GONE)
            (binding.panoramaEndSpacer.root as RelativeLayout).setVisibility(View.GONE)
            binding.loopText.setVisibility(View.VISIBLE)
            binding.directionText.setVisibility(View.VISIBLE)
            binding.previewText.setVisibility(View.VISIBLE)
            binding.startButton.setVisibility(View.VISIBLE)
            (binding.loopSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            (binding.bottomSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            binding.loopText.setEnabled(true)
            binding.rightJoystick.setVisibility(View.VISIBLE)
            binding.macroLayout.setVisibility(View.GONE)
            binding.panoramaLayout.setVisibility(View.GONE)
            binding.stopMotionLayout.setVisibility(View.GONE)
            binding.pauseIcon.setVisibility(View.GONE)
            val state = this.runState
            if (state == Nano2RunState.Stop) {
                binding.idleLayout.setVisibility(View.VISIBLE)
                binding.runningLayout.setVisibility(View.GONE)
                binding.progressPercentText.setText("0%")
                binding.runProgress.setProgress(0.0f)
                binding.directionText.setEnabled(true)
                binding.previewText.setEnabled(true)
                binding.videoTimeCover.setEnabled(true)
                binding.speedCover.setEnabled(true)
                binding.holdTimeCover.setEnabled(true)
                binding.delayCover.setEnabled(true)
                if (originStatus == 1) {
                    binding.startButton.setDrawableResource(2131231277)
                    binding.startButton.setText(2131886555)
                    if ((keyPointAdapter?.getSetPoints()?.size ?: 0) > 1) {
                        binding.startButton.startBlink()
                    } else {
                        binding.startButton.stopBlink()
                    }
                } else {
                    binding.startButton.setDrawableResource(2131231279)
                    binding.startButton.setText(2131886777)
                    binding.startButton.stopBlink()
                }
                if (backOriginDone) {
                    binding.startButton.setSelected(true)
                } else {
                    binding.startButton.setSelected(false)
                }
                binding.previewText.setSelected(false)
            } else if (state != Nano2RunState.Run && state != Nano2RunState.Pause) {
                if (state == Nano2RunState.BackOrigin) {
                    binding.idleLayout.setVisibility(View.VISIBLE)
                    binding.runningLayout.setVisibility(View.GONE)
                    binding.progressPercentText.setText("0%")
                    binding.runProgress.setProgress(0.0f)
                    binding.startButton.setDrawableResource(2131231277)
                    binding.startButton.setText(2131886555)
                    binding.startButton.setSelected(true)
                    binding.previewText.setSelected(false)
                } else if (state == Nano2RunState.Previewing) {
                    binding.idleLayout.setVisibility(View.VISIBLE)
                    binding.runningLayout.setVisibility(View.GONE)
                    binding.progressPercentText.setText("0%")
                    binding.runProgress.setProgress(0.0f)
                    binding.startButton.setDrawableResource(2131231277)
                    binding.startButton.setText(2131886555)
                    binding.startButton.setSelected(false)
                    binding.previewText.setSelected(true)
                }
            } else {
                binding.idleLayout.setVisibility(View.GONE)
                binding.runningLayout.setVisibility(View.VISIBLE)
                binding.directionText.setEnabled(false)
                binding.previewText.setEnabled(false)
                binding.videoTimeCover.setEnabled(false)
                binding.speedCover.setEnabled(false)
                binding.holdTimeCover.setEnabled(false)
                binding.delayCover.setEnabled(false)
                binding.startButton.setDrawableResource(2131231280)
                binding.startButton.setText(2131886685)
                binding.startButton.setSelected(false)
                binding.previewText.setSelected(false)
                binding.startButton.stopBlink()
            }
        } else if (runMode == Nano2RunMode.StopMotion) {
            if (binding.pointRecycler.getAdapter() != keyPointAdapter) {
                binding.pointRecycler.setAdapter(keyPointAdapter)
            }
            binding.pointControlLayout.setVisibility(View.VISIBLE)
            binding.panoramaLayout.setVisibility(View.GONE)
            binding.keyPointLayout.setVisibility(View.VISIBLE)
            binding.listLayout.setVisibility(View.VISIBLE)
            binding.targetEditLayout.setVisibility(View.GONE)
            binding.videoOptionLayout.setVisibility(View.GONE)
            binding.modeTitleText.setText(2131886792)
            binding.angleStepCover.setVisibility(View.GONE)
            binding.videoTimeCover.setVisibility(View.GONE)
            binding.targetEditCover.setVisibility(View.GONE)
            binding.speedCover.setVisibility(View.GONE)
            binding.intervalCover.setVisibility(View.GONE)
            binding.stepCover.setVisibility(View.GONE)
            (binding.videoSpacer.root as RelativeLayout).setVisibility(View.GONE)
            binding.holdTimeCover.setVisibility(View.GONE)
            (binding.intervalSpacer.root as RelativeLayout).setVisibility(View.GONE)
            (binding.targetSpacer.root as RelativeLayout).setVisibility(View.GONE)
            binding.outputTimeCover.setVisibility(View.VISIBLE)
            binding.fpsCover.setVisibility(View.VISIBLE)
            binding.delayCover.setVisibility(View.VISIBLE)
            (binding.fpsSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            binding.panoramaPhotoText.setVisibility(View.GONE)
            binding.panoramaVideoText.setVisibility(View.GONE)
            binding.panoramaRotateText.setVisibility(View.GONE)
            (binding.panoramaSpacer.root as RelativeLayout).setVisibility(View.GONE)
            (binding.panoramaEndSpacer.root as RelativeLayout).setVisibility(View.GONE)
            binding.loopText.setVisibility(View.VISIBLE)
            binding.directionText.setVisibility(View.VISIBLE)
            binding.previewText.setVisibility(View.VISIBLE)
            binding.startButton.setVisibility(View.VISIBLE)
            (binding.loopSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            (binding.bottomSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            binding.loopText.setEnabled(false)
            binding.rightJoystick.setVisibility(View.VISIBLE)
            binding.macroLayout.setVisibility(View.GONE)
            binding.panoramaLayout.setVisibility(View.GONE)
            binding.stopMotionLayout.setVisibility(View.VISIBLE)
            binding.pauseIcon.setVisibility(View.VISIBLE)
            binding.pauseIcon.setImageResource(2131689886)
            val state = this.runState
            if (state == Nano2RunState.Stop) {
                binding.idleLayout.setVisibility(View.VISIBLE)
                binding.runningLayout.setVisibility(View.GONE)
                binding.progressPercentText.setText("0%")
                binding.runProgress.setProgress(0.0f)
                binding.directionText.setEnabled(true)
                binding.previewText.setEnabled(true)
                binding.outputTimeCover.setEnabled(true)
                binding.fpsCover.setEnabled(true)
                binding.delayCover.setEnabled(true)
                if (originStatus == 1) {
                    binding.startButton.setDrawableResource(2131231277)
                    binding.startButton.setText(2131886555)
                    if ((keyPointAdapter?.getSetPoints()?.size ?: 0) > 1) {
                        binding.startButton.startBlink()
                    } else {
                        binding.startButton.stopBlink()
                    }
                } else {
                    binding.startButton.setDrawableResource(2131231279)
                    binding.startButton.setText(2131886777)
                    binding.startButton.stopBlink()
                }
                if (backOriginDone) {
                    binding.startButton.setSelected(true)
                } else {
                    binding.startButton.setSelected(false)
                }
                binding.previewText.setSelected(false)
            } else if (state != Nano2RunState.Run && state != Nano2RunState.Pause) {
                if (state == Nano2RunState.BackOrigin) {
                    binding.idleLayout.setVisibility(View.VISIBLE)
                    binding.runningLayout.setVisibility(View.GONE)
                    binding.progressPercentText.setText("0%")
                    binding.runProgress.setProgress(0.0f)
                    binding.startButton.setDrawableResource(2131231277)
                    binding.startButton.setText(2131886555)
                    binding.startButton.setSelected(true)
                    binding.previewText.setSelected(false)
                } else if (state == Nano2RunState.Previewing) {
                    binding.idleLayout.setVisibility(View.VISIBLE)
                    binding.runningLayout.setVisibility(View.GONE)
                    binding.progressPercentText.setText("0%")
                    binding.runProgress.setProgress(0.0f)
                    binding.startButton.setDrawableResource(2131231277)
                    binding.startButton.setText(2131886555)
                    binding.startButton.setSelected(false)
                    binding.previewText.setSelected(true)
                }
            } else {
                binding.idleLayout.setVisibility(View.GONE)
                binding.runningLayout.setVisibility(View.VISIBLE)
                binding.directionText.setEnabled(false)
                binding.previewText.setEnabled(false)
                binding.outputTimeCover.setEnabled(false)
                binding.fpsCover.setEnabled(false)
                binding.delayCover.setEnabled(false)
                binding.startButton.setDrawableResource(2131231280)
                binding.startButton.setText(2131886685)
                binding.startButton.setSelected(false)
                binding.previewText.setSelected(false)
                binding.startButton.stopBlink()
            }
        } else if (runMode == Nano2RunMode.Macro) {
            updateMacroUi()
        } else if (runMode == Nano2RunMode.Panorama) {
            updatePanoramaUi()
        } else if (runMode == Nano2RunMode.MultiTarget) {
            updateMultiTargetUi()
        }
        // Joystick handle types change only while stopped; during a run the handles keep their
        // types. The defaults are slide and pan. For example, type 4 gives slide-roll and
        // pan-tilt, and type 5 gives slide-yaw with tilt in MultiTarget, or pan-tilt in other
        // modes.
        val currentState = this.runState
        if (currentState == Nano2RunState.Stop) {
            var leftHandleType = HandleType.NANO2_SLIDE
            var rightHandleType = HandleType.NANO2_PAN
            val type = this.combinationType
            if (type != 0) {
                if (type == 1) {
                    rightHandleType = HandleType.NANO2_PAN_TILT
                } else if (type == 2) {
                    rightHandleType = HandleType.NANO2_TILT
                } else if (type == 3) {
                    rightHandleType = HandleType.NANO2_PAN_TILT
                } else if (type == 4) {
                    leftHandleType = HandleType.NANO2_SLIDE_ROLL
                    rightHandleType = HandleType.NANO2_PAN_TILT
                } else if (type == 5) {
                    leftHandleType = HandleType.NANO2_SLIDE_YAW
                    rightHandleType = if (this.runMode == Nano2RunMode.MultiTarget) {
                        HandleType.NANO2_TILT
                    } else {
                        HandleType.NANO2_PAN_TILT
                    }
                }
            }
            // setHandleType is called only when the type actually differs from the current one.
            if (binding.leftJoystick.getHandleType() != leftHandleType) {
                binding.leftJoystick.setHandleType(leftHandleType)
            }
            if (binding.rightJoystick.getHandleType() != rightHandleType) {
                binding.rightJoystick.setHandleType(rightHandleType)
            }
            // Once the run state is Stop, the preview dialog is closed. While Previewing,
            // showPreviewDialog is called on every redraw and relies on its own check to avoid
            // showing twice.
            confirmDialog?.dismiss()
            confirmDialog = null
        } else if (currentState == Nano2RunState.Previewing) {
            showPreviewDialog()
        }
        // Only combination types 4 and 5 show the extra-axis button. Type 5 also shows track
        // settings, shows the tracking text and button only in Video, and hides the video option
        // layout. Type 4 makes the video option layout visible in every mode, overriding what the
        // mode block set.
        if (combinationType != 4 && combinationType != 5) {
            binding.extraAxisButton.setVisibility(View.GONE)
            binding.trackingModeText.setVisibility(View.GONE)
            binding.trackSettingButton.setVisibility(View.GONE)
            binding.trackingButton.setVisibility(View.GONE)
        } else {
            binding.extraAxisButton.setVisibility(View.VISIBLE)
            if (combinationType == 5) {
                binding.trackSettingButton.setVisibility(View.VISIBLE)
                binding.videoOptionLayout.setVisibility(View.GONE)
                if (runMode == Nano2RunMode.Video) {
                    binding.trackingModeText.setVisibility(View.VISIBLE)
                    binding.trackingButton.setVisibility(View.VISIBLE)
                } else {
                    binding.trackingModeText.setVisibility(View.GONE)
                    binding.trackingButton.setVisibility(View.GONE)
                }
                binding.trackingButton.setSelected(rotateFlag == 1)
                // Entries of this string array are read as label_number pairs. The label whose
                // number equals keyPointSelection becomes the tracking text; for example, an entry
                // "Label_3" is used when keyPointSelection is 3. Entries without '_' are skipped,
                // the number part must parse as an Int, and the text keeps its old value when
                // nothing matches.
                val tracking = resources.getStringArray(2130903043)
                if (tracking.size != 0) {
                    for (item in tracking) {
                        if (item.indexOf('_') >= 0) {
                            val content = item.split("_")
                            if (content.size == 2 && content[1].toInt() == keyPointSelection) {
                                binding.trackingModeText.setText(content[0])
                            }
                        }
                    }
                    if (keyPointSelection == 48) {
                        binding.trackingModeText.setDrawableResource(2131689858)
                    } else {
                        binding.trackingModeText.setDrawableResource(2131689859)
                    }
                }
            } else {
                binding.trackingModeText.setVisibility(View.GONE)
                binding.trackSettingButton.setVisibility(View.GONE)
                binding.trackingButton.setVisibility(View.GONE)
                binding.videoOptionLayout.setVisibility(View.VISIBLE)
            }
        }
        // Toggle selections: LCD, loop and direction are selected when their value is 1, and the
        // lock text when lockState is 0.
        binding.lcdButton.setSelected(lcdState == 1)
        binding.loopText.setSelected(loopState == 1)
        binding.directionText.setSelected(directionState == 1)
        binding.lockText.setSelected(lockState == 0)
        updateValueLabels()
        // Panorama reuses angleStepCover to show rotateSpeed divided by 10 to one decimal; for
        // example, 15 shows as 1.5°. Other modes put the selected key point's interval on
        // intervalCover. No selection, a pointIndex of 0, or a missing point param gives the bare
        // label.
        if (runMode == Nano2RunMode.Panorama) {
            binding.angleStepCover.setText(
                getString(2131886360) + "\n" + DecimalFormatter.formatDouble(
                    (rotateSpeed / 10.0),
                    1
                ) + "°"
            )
        } else {
            val keyPoint = keyPointAdapter?.selectedPoint
            if (keyPoint != null && keyPoint.pointIndex > 0) {
                if (runMode == Nano2RunMode.Timelapse) {
                    val timelapsePoint = projectData.timelapseParam.getPointParam(keyPoint.pointIndex)
                    if (timelapsePoint != null) {
                        // The interval shown is the buffer time, plus the exposure time when bulb
                        // is 1.
                        var intervalTime = timelapsePoint.bufferTime
                        if (timelapsePoint.bulb == 1) {
                            intervalTime += timelapsePoint.exposureTime
                        }
                        // interval is stored in tenths of a second
                        val hours = intervalTime / 36000
                        // Example: 37255 tenths gives hours 1, minutes 1255 / 60 / 10 = 2, seconds
                        // 55 / 10 = 5 and decimal 5, shown as 01:02:05.5. The decimal is appended
                        // only when it is nonzero.
                        val minutes = (intervalTime % 36000) / 60 / 10
                        val seconds = (intervalTime % 600) / 10
                        val decimal = intervalTime % 10
                        val timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                        binding.intervalCover.setText(
                            getString(2131886359) + "\n" + (if (decimal != 0) timeString + "." + decimal else timeString)
                        )
                    } else {
                        binding.intervalCover.setText(getString(2131886359))
                    }
                } else if (runMode == Nano2RunMode.Macro) {
                    val macroPoint = projectData.macroParam.getPointParam(keyPoint.pointIndex)
                    if (macroPoint != null) {
                        // The macro interval is divided by 100 and shown with two decimals and an
                        // "s"; for example, 250 becomes 2.50s.
                        binding.intervalCover.setText(
                            getString(2131886359) + "\n" + DecimalFormatter.formatFloat(
                                (macroPoint.intervalTime / 100f),
                                2
                            ) + "s"
                        )
                    } else {
                        binding.intervalCover.setText(getString(2131886359))
                    }
                } else {
                    binding.intervalCover.setText(getString(2131886359))
                }
            } else {
                binding.intervalCover.setText(getString(2131886359))
            }
        }
        updateTimeLabel()
        // FPS comes from the selected point's timelapse or stop-motion params. Other modes,
        // unselected points and missing params show the bare label.
        val frameRateKeyPoint = keyPointAdapter?.selectedPoint
        if (frameRateKeyPoint != null && frameRateKeyPoint.pointIndex > 0) {
            if (runMode == Nano2RunMode.Timelapse) {
                val timelapsePoint2 =
                    projectData.timelapseParam.getPointParam(frameRateKeyPoint.pointIndex)
                if (timelapsePoint2 != null) {
                    binding.fpsCover.setText(getString(2131886319) + "\n" + timelapsePoint2.fps)
                } else {
                    binding.fpsCover.setText(getString(2131886319))
                }
            } else if (runMode == Nano2RunMode.StopMotion) {
                val stopMotionPoint =
                    projectData.stopMotionParam.getPointParam(frameRateKeyPoint.pointIndex)
                if (stopMotionPoint != null) {
                    binding.fpsCover.setText(getString(2131886319) + "\n" + stopMotionPoint.fps)
                } else {
                    binding.fpsCover.setText(getString(2131886319))
                }
            } else {
                binding.fpsCover.setText(getString(2131886319))
            }
        } else {
            binding.fpsCover.setText(getString(2131886319))
        }
        // Of these label helpers, only updateRunTimeLabels looks at runState; the others depend
        // only on mode, selection and stored values.
        updateIntervalText()
        updateMacroLabels()
        updateAbLabels()
        updateRunTimeLabels()
    }

    fun updateMacroUi() {
        // Macro layout. The idle, running, back-origin and preview handling follows the Video and
        // StopMotion pattern, but the editable covers are interval, step and delay. The right
        // joystick is hidden, the loop toggle is disabled and the macro layout is shown. It ends
        // by writing macroFineTuning to fineTuningText, which updateMacroLabels also does on every
        // refresh.
        if (binding.pointRecycler.getAdapter() != keyPointAdapter) {
            binding.pointRecycler.setAdapter(keyPointAdapter)
        }
        binding.pointControlLayout.setVisibility(View.VISIBLE)
        binding.panoramaLayout.setVisibility(View.GONE)
        binding.keyPointLayout.setVisibility(View.VISIBLE)
        binding.listLayout.setVisibility(View.VISIBLE)
        binding.targetEditLayout.setVisibility(View.GONE)
        binding.videoOptionLayout.setVisibility(View.GONE)
        binding.modeTitleText.setText(2131886408)
        binding.angleStepCover.setVisibility(View.GONE)
        binding.videoTimeCover.setVisibility(View.GONE)
        binding.targetEditCover.setVisibility(View.GONE)
        binding.speedCover.setVisibility(View.GONE)
        binding.outputTimeCover.setVisibility(View.GONE)
        binding.fpsCover.setVisibility(View.GONE)
        binding.holdTimeCover.setVisibility(View.GONE)
        (binding.videoSpacer.root as RelativeLayout).setVisibility(View.GONE)
        (binding.fpsSpacer.root as RelativeLayout).setVisibility(View.GONE)
        (binding.targetSpacer.root as RelativeLayout).setVisibility(View.GONE)
        binding.intervalCover.setVisibility(View.VISIBLE)
        binding.stepCover.setVisibility(View.VISIBLE)
        binding.delayCover.setVisibility(View.VISIBLE)
        (binding.intervalSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
        binding.panoramaPhotoText.setVisibility(View.GONE)
        binding.panoramaVideoText.setVisibility(View.GONE)
        binding.panoramaRotateText.setVisibility(View.GONE)
        (binding.panoramaSpacer.root as RelativeLayout).setVisibility(View.GONE)
        (binding.panoramaEndSpacer.root as RelativeLayout).setVisibility(View.GONE)
        binding.loopText.setVisibility(View.VISIBLE)
        binding.directionText.setVisibility(View.VISIBLE)
        binding.previewText.setVisibility(View.VISIBLE)
        binding.startButton.setVisibility(View.VISIBLE)
        (binding.loopSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
        (binding.bottomSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
        binding.loopText.setEnabled(false)
        binding.rightJoystick.setVisibility(View.GONE)
        binding.macroLayout.setVisibility(View.VISIBLE)
        binding.panoramaLayout.setVisibility(View.GONE)
        binding.stopMotionLayout.setVisibility(View.GONE)
        binding.pauseIcon.setVisibility(View.GONE)
        val state = this.runState
        if (state == Nano2RunState.Stop) {
            binding.idleLayout.setVisibility(View.VISIBLE)
            binding.runningLayout.setVisibility(View.GONE)
            binding.progressPercentText.setText("0%")
            binding.runProgress.setProgress(0.0f)
            binding.directionText.setEnabled(true)
            binding.previewText.setEnabled(true)
            binding.intervalCover.setEnabled(true)
            binding.stepCover.setEnabled(true)
            binding.delayCover.setEnabled(true)
            if (originStatus == 1) {
                binding.startButton.setDrawableResource(2131231277)
                binding.startButton.setText(2131886555)
                if ((keyPointAdapter?.getSetPoints()?.size ?: 0) > 1) {
                    binding.startButton.startBlink()
                } else {
                    binding.startButton.stopBlink()
                }
            } else {
                binding.startButton.setDrawableResource(2131231279)
                binding.startButton.setText(2131886777)
                binding.startButton.stopBlink()
            }
            if (backOriginDone) {
                binding.startButton.setSelected(true)
            } else {
                binding.startButton.setSelected(false)
            }
            binding.previewText.setSelected(false)
        } else if (state != Nano2RunState.Run && state != Nano2RunState.Pause) {
            if (state == Nano2RunState.BackOrigin) {
                binding.idleLayout.setVisibility(View.VISIBLE)
                binding.runningLayout.setVisibility(View.GONE)
                binding.progressPercentText.setText("0%")
                binding.runProgress.setProgress(0.0f)
                binding.startButton.setDrawableResource(2131231277)
                binding.startButton.setText(2131886555)
                binding.startButton.setSelected(true)
                binding.previewText.setSelected(false)
            } else if (state == Nano2RunState.Previewing) {
                binding.idleLayout.setVisibility(View.VISIBLE)
                binding.runningLayout.setVisibility(View.GONE)
                binding.progressPercentText.setText("0%")
                binding.runProgress.setProgress(0.0f)
                binding.startButton.setDrawableResource(2131231277)
                binding.startButton.setText(2131886555)
                binding.startButton.setSelected(false)
                binding.previewText.setSelected(true)
            }
        } else {
            binding.idleLayout.setVisibility(View.GONE)
            binding.runningLayout.setVisibility(View.VISIBLE)
            binding.directionText.setEnabled(false)
            binding.previewText.setEnabled(false)
            binding.intervalCover.setEnabled(false)
            binding.stepCover.setEnabled(false)
            binding.delayCover.setEnabled(false)
            binding.startButton.setDrawableResource(2131231280)
            binding.startButton.setText(2131886685)
            binding.startButton.setSelected(false)
            binding.previewText.setSelected(false)
            binding.startButton.stopBlink()
        }
        binding.fineTuningText.setText(macroFineTuning.toString())
    }

    fun requireKeyPoint(): KeyPoint? {
        // Returns the selected key point only when its pointIndex is above 0, so index 0 counts as
        // no selection. Otherwise it shows a message dialog and returns null, so callers must stop
        // on null.
        val keyPoint = keyPointAdapter?.selectedPoint
        if (keyPoint != null && keyPoint.pointIndex > 0) {
            return keyPoint
        }
        MessageDialog(
            this,
            getString(2131886661),
            getString(2131886525),
            ConfirmCallback(27)
        ).show()
        return null
    }

    fun setLockState(lock: Int) {
        // Shows loading for 3 s and writes the new value to the cached device and to the field
        // before calling switchTorque, so a redraw shows it right away. The reply goes to
        // ControlCallback tag 8.
        showLoading(3000L)
        val device = getBleManager().nano2Device
        if (device != null) {
            device.lockState = lock
        }
        lockState = lock
        getBleManager().switchTorque(lockState, ControlCallback(this, 8))
    }

    fun sendParams() {
        // Writes the current mode's parameter block to the device with the shared onStartResult
        // callback. Both onStartClicked and handleStartRequest use it.
        val callback = onStartResult
        when (runMode) {
            Nano2RunMode.Timelapse -> {
                val timelapseParam = projectData.timelapseParam
                getBleManager().sendCommand(
                    getBleManager().buildCommand(
                        Nano2RW.Write,
                        Nano2Cmd.Timelapse_09, timelapseParam.toData()
                    ), callback
                )
            }
            Nano2RunMode.Video -> {
                val videoParam = projectData.videoParam
                getBleManager().sendCommand(getBleManager().buildCommand(
                    Nano2RW.Write, Nano2Cmd.Video_08, videoParam.toData()
                ), callback)
            }
            Nano2RunMode.StopMotion -> {
                val stopMotionParam = projectData.stopMotionParam
                getBleManager().sendCommand(
                    getBleManager().buildCommand(
                        Nano2RW.Write,
                        Nano2Cmd.StopMotion_0A, stopMotionParam.toData()
                    ), callback
                )
            }
            Nano2RunMode.Macro -> {
                val macroParam = projectData.macroParam
                getBleManager().sendCommand(
                    getBleManager().buildCommand(
                        Nano2RW.Write,
                        Nano2Cmd.Macro_0B, macroParam.toData()
                    ), callback
                )
            }
            Nano2RunMode.Panorama -> {
                // An angleSpeed of 0 is raised to 1 in projectData itself before the block is
                // serialized and sent.
                if (projectData.panoramaParam.angleSpeed == 0) {
                    projectData.panoramaParam.angleSpeed = 1
                }
                val panoramaParam = projectData.panoramaParam
                getBleManager().sendCommand(
                    getBleManager().buildCommand(
                        Nano2RW.Write,
                        Nano2Cmd.Panorama_13, panoramaParam.toData()
                    ), callback
                )
            }
            Nano2RunMode.MultiTarget -> {
                val multiTargetParam = projectData.multiTargetParam
                getBleManager().sendCommand(
                    getBleManager().buildCommand(
                        Nano2RW.Write,
                        Nano2Cmd.MultiTargetParams_16, multiTargetParam.toData()
                    ), callback
                )
            }
        }
    }

    fun sendRunMode() {
        // Sends the basic-control command with a seven-byte payload: the fifth byte is
        // runMode.value and every other byte is -1. The reply goes to ControlCallback tag 1.
        val bleManager: Nano2BleManager = getBleManager()
        val callback = ControlCallback(this, 1)
        val data = byteArrayOf(-1, -1, -1, -1, runMode.value, -1, -1)
        bleManager.sendCommand(
            bleManager.buildCommand(Nano2RW.Write, Nano2Cmd.BasicControl_05, data),
            callback
        )
    }

    fun sendRunState() {
        // Clears startPending and asks the device to run. A panorama of type 2 starts with
        // PanoramaRotate instead of Run, which onNano2Resp maps back to Run with type 2.
        startPending = false
        var state = Nano2RunState.Run
        if (runMode == Nano2RunMode.Panorama) {
            if (projectData.panoramaParam.type == 2) {
                state = Nano2RunState.PanoramaRotate
            }
        }
        getBleManager().sendRunAction(runMode, state, ControlCallback(this, 7))
    }

    fun startKeepOn() {
        // Sends KeepOn for the current mode behind a 3 s loading indicator; the reply goes to tag
        // 2.
        showLoading(3000L)
        getBleManager().sendRunAction(runMode, Nano2RunState.KeepOn, ControlCallback(this, 2))
    }

    fun startPause() {
        // Sends Pause for the current mode behind a 3 s loading indicator; the reply goes to tag
        // 3.
        showLoading(3000L)
        getBleManager().sendRunAction(runMode, Nano2RunState.Pause, ControlCallback(this, 3))
    }

    fun startBackOrigin() {
        // Does nothing unless originStatus is 1. It shows a timed message dialog, selects the
        // start button and starts it blinking at once, then sends BackOrigin with the reply going
        // to tag 0.
        if (originStatus == 1) {
            showMessageDialog(getString(2131886130), "", false, AppConstants.dialogTimeoutMs)
            binding.startButton.setSelected(true)
            binding.startButton.startBlink()
            getBleManager().sendRunAction(runMode, Nano2RunState.BackOrigin, ControlCallback(this, 0))
        }
    }

    fun onStartClicked() {
        // Entry point for the start action. MultiTarget turns preview on instead of starting and
        // clears waitingForStart. Other modes raise waitingForStart, then either return to origin
        // first when originStatus is 1, or dismiss the dialogs and write the parameters directly.
        if (runMode == Nano2RunMode.MultiTarget) {
            waitingForStart = false
            getBleManager().setPreview(true, ControlCallback(this, 6))
            return
        }
        if (originStatus == 1) {
            waitingForStart = true
            startPending = false
            startBackOrigin()
            return
        }
        dismissDialogs()
        waitingForStart = true
        startPending = false
        sendParams()
    }

    fun handleStartRequest() {
        // Decides whether a run may start and in what order. Panorama needs type 2 or a positive
        // sweep, MultiTarget needs at least one set target, and key-point modes need at least two
        // set points. Key-point modes with originStatus 1 return to origin first. A positive delay
        // starts a countdown. Otherwise loading shows, and panorama sends the run state at once
        // while other modes write their parameters. When it cannot start, a toast chosen by mode
        // is shown.
        var canStart = false
        if (runMode == Nano2RunMode.Panorama) {
            if (projectData.panoramaParam.type == 2 || projectData.panoramaParam.sweepAngle > 0) {
                canStart = true
            }
        } else if (runMode == Nano2RunMode.MultiTarget) {
            val adapter = multiTargetAdapter
            if (adapter != null && adapter.countSetPoints() > 0) {
                canStart = true
            }
        } else {
            val adapter = keyPointAdapter
            if (adapter != null && adapter.getSetPoints().size >= 2) {
                canStart = true
            }
        }
        if (canStart) {
            if (runMode != Nano2RunMode.Panorama && runMode != Nano2RunMode.MultiTarget && originStatus == 1) {
                startBackOrigin()
                return
            }
            if (delaySeconds > 0) {
                // cancelTimers runs first so an earlier countdown cannot keep ticking beside the
                // new one. Task tag 0 fires immediately and then every 1000 ms, starting from
                // countdownSeconds equal to delaySeconds.
                cancelTimers()
                val timer = Timer()
                runTimer = timer
                val delay = delaySeconds
                if (delay > 0) {
                    countdownSeconds = delay
                    timer.schedule(Nano2CtrlTimerTask(this, 0), 0L, 1000L)
                }
                return
            }
            showLoading(3000L)
            waitingForStart = false
            startPending = true
            if (runMode == Nano2RunMode.Panorama) {
                sendRunState()
                return
            }
            sendParams()
            return
        }
        startPending = false
        val application: MyApplication = getMyApplication()
        val messageId = when (runMode) {
            Nano2RunMode.Panorama -> 2131886569
            Nano2RunMode.MultiTarget -> 2131886734
            else -> 2131886604
        }
        ToastUtils.showToast(application, messageId)
    }

    fun updateTimeLabel() {
        // Shows the selected point's output time in Timelapse or StopMotion as whole seconds
        // formatted hh:mm:ss; for example, 3725 gives 01:02:05. Every other case, including a
        // missing point param, falls through to the bare label.
        val keyPoint = keyPointAdapter?.selectedPoint
        if (keyPoint != null && keyPoint.pointIndex > 0) {
            if (this.runMode == Nano2RunMode.Timelapse) {
                val timelapsePoint =
                    projectData.timelapseParam.getPointParam(keyPoint.pointIndex)
                if (timelapsePoint != null) {
                    binding.outputTimeCover.setText(
                        getString(2131886557) + "\n" + String.format(
                            "%02d:%02d:%02d",
                            timelapsePoint.outputTime / 3600,
                            timelapsePoint.outputTime % 3600 / 60,
                            timelapsePoint.outputTime % 60
                        )
                    )
                    return
                }
            } else if (this.runMode == Nano2RunMode.StopMotion) {
                val stopMotionPoint =
                    projectData.stopMotionParam.getPointParam(keyPoint.pointIndex)
                if (stopMotionPoint != null) {
                    binding.outputTimeCover.setText(
                        getString(2131886557) + "\n" + String.format(
                            "%02d:%02d:%02d",
                            stopMotionPoint.outputTime / 3600,
                            stopMotionPoint.outputTime % 3600 / 60,
                            stopMotionPoint.outputTime % 60
                        )
                    )
                    return
                }
            }
        }
        binding.outputTimeCover.setText(getString(2131886557))
    }

    fun updateRunTimeLabels() {
        // Fills the totals and run counters per mode. Outside Run, KeepOn and Pause, the totals
        // are shown. While running, the totals hide and runTimeText and runPicText show current
        // against total through one format string, parsed as HTML with flag 63, which is
        // FROM_HTML_MODE_COMPACT.
        if (this.runMode == Nano2RunMode.Timelapse) {
            val totalRunTime = projectData.timelapseTotalRunTime
            val totalPic = projectData.timelapseTotalPic
            if (this.runState != Nano2RunState.Run && this.runState != Nano2RunState.KeepOn && this.runState != Nano2RunState.Pause) {
                binding.totalPicText.setVisibility(View.VISIBLE)
                binding.totalTimeText.setVisibility(View.VISIBLE)
                binding.totalPicText.setText(getString(2131886321) + ": " + totalPic)
                binding.totalTimeText.setText(
                    getString(2131886300) + ": " + String.format(
                        "%02d:%02d:%02d",
                        totalRunTime / 3600,
                        totalRunTime % 3600 / 60,
                        totalRunTime % 60
                    )
                )
                return
            }
            // Without running data the counters show 0. With it, the picture number is takeIndex +
            // 1, so takeIndex 9 shows as 10 of totalPic.
            var runTime = 0
            var index = 0
            val data = runningData
            if (data != null) {
                runTime = data.runTime
                index = data.takeIndex + 1
            }
            val timeString = getString(
                2131886341,
                TimeFormat.formatHms(runTime),
                TimeFormat.formatHms(totalRunTime)
            )
            val picString = getString(
                2131886341,
                index.toString(),
                totalPic.toString()
            )
            binding.runTimeText.setText(Html.fromHtml(timeString, 63))
            binding.runPicText.setText(Html.fromHtml(picString, 63))
            binding.totalPicText.setVisibility(View.GONE)
            binding.totalTimeText.setVisibility(View.GONE)
            return
        }
        if (this.runMode == Nano2RunMode.Video) {
            // Video counts time only: runPicText is cleared, and the total is the projected output
            // time rather than a picture count.
            val totalOutputTime = projectData.videoTotalOutputTime
            if (this.runState != Nano2RunState.Run && this.runState != Nano2RunState.KeepOn && this.runState != Nano2RunState.Pause) {
                binding.totalPicText.setVisibility(View.GONE)
                binding.totalTimeText.setVisibility(View.VISIBLE)
                binding.totalPicText.setText("")
                binding.totalTimeText.setText(getString(2131886300) + ": " + String.format("%02d:%02d:%02d",
                    totalOutputTime / 3600,
                    totalOutputTime % 3600 / 60,
                    totalOutputTime % 60))
                return
            }
            val data = this.runningData
            val timeText = getString(2131886341,
                TimeFormat.formatHms(if (data != null) data.runTime else 0),
                TimeFormat.formatHms(totalOutputTime))
            binding.runTimeText.setText(Html.fromHtml(timeText, 63))
            binding.runPicText.setText("")
            binding.totalPicText.setVisibility(View.GONE)
            binding.totalTimeText.setVisibility(View.GONE)
            return
        }
        if (this.runMode == Nano2RunMode.StopMotion) {
            // StopMotion counts pictures only. In its running branch the total labels keep
            // whatever visibility they already had.
            val totalPic = projectData.stopMotionTotalPic
            if (this.runState != Nano2RunState.Run && this.runState != Nano2RunState.KeepOn && this.runState != Nano2RunState.Pause) {
                binding.totalPicText.setVisibility(View.VISIBLE)
                binding.totalTimeText.setVisibility(View.GONE)
                binding.totalPicText.setText(getString(2131886321) + ":" + totalPic)
                binding.totalTimeText.setText("")
                return
            }
            val data = this.runningData
            val picText = getString(2131886341, (if (data != null) data.takeIndex + 1 else 0).toString(), totalPic.toString())
            binding.runTimeText.setText("")
            binding.runPicText.setText(Html.fromHtml(picText, 63))
            return
        }
        if (this.runMode == Nano2RunMode.Macro) {
            // Macro follows the same picture-only pattern as StopMotion, using the macro picture
            // total.
            val totalPic = projectData.macroTotalPic
            if (this.runState != Nano2RunState.Run && this.runState != Nano2RunState.KeepOn && this.runState != Nano2RunState.Pause) {
                binding.totalPicText.setVisibility(View.VISIBLE)
                binding.totalTimeText.setVisibility(View.GONE)
                binding.totalPicText.setText(getString(2131886321) + ":" + totalPic)
                binding.totalTimeText.setText("")
                return
            }
            val data = this.runningData
            val picText = getString(2131886341, (if (data != null) data.takeIndex + 1 else 0).toString(), totalPic.toString())
            binding.runTimeText.setText("")
            binding.runPicText.setText(Html.fromHtml(picText, 63))
            return
        }
        if (this.runMode == Nano2RunMode.Panorama) {
            // Panorama writes only panoramaCountText, and only while running, keeping on or paused
            // with distanceIndex 0 or 1. Type 0 shows takeIndex divided by angleSpeed over
            // totalPic; for example, takeIndex 120 and angleSpeed 30 give 4/totalPic. Type 1 shows
            // runTime as hh:mm:ss. Type 2 leaves the text unchanged.
            val data = this.runningData
            if (data != null && (data.distanceIndex == 0 || data.distanceIndex == 1)) {
                if (this.runState == Nano2RunState.Run || this.runState == Nano2RunState.KeepOn || this.runState == Nano2RunState.Pause) {
                    if (this.projectData.panoramaParam.type == 0) {
                        val picText = (data.takeIndex / this.projectData.panoramaParam.angleSpeed).toString() + "/" + data.totalPic
                        binding.panoramaCountText.setText(picText)
                        return
                    }
                    if (this.projectData.panoramaParam.type == 1) {
                        val runTime = data.runTime
                        binding.panoramaCountText.setText(String.format("%02d:%02d:%02d", runTime / 3600, runTime % 3600 / 60, runTime % 60))
                        return
                    }
                    this.projectData.panoramaParam.type
                    return
                }
            }
        } else if (this.runMode == Nano2RunMode.MultiTarget) {
            // MultiTarget hides both totals and clears both counters.
            binding.totalPicText.setVisibility(View.GONE)
            binding.totalTimeText.setVisibility(View.GONE)
            binding.runTimeText.setText("")
            binding.runPicText.setText("")
        }
    }

    fun updateMacroLabels() {
        // The step cover shows the selected macro point's stepValue with one of two suffix
        // strings, chosen by whether unit is 1. No selection or no point param gives the bare
        // label.
        binding.fineTuningText.setText(macroFineTuning.toString())
        val keyPoint = keyPointAdapter?.selectedPoint
        if (keyPoint != null && keyPoint.pointIndex > 0) {
            val macroPoint = projectData.macroParam.getPointParam(keyPoint.pointIndex)
            if (macroPoint != null) {
                if (macroPoint.unit == 1) {
                    binding.stepCover.setText(
                        getString(2131886783) + "\n" + macroPoint.stepValue + getString(
                            2131886442
                        )
                    )
                    return
                } else {
                    binding.stepCover.setText(
                        getString(2131886783) + "\n" + macroPoint.stepValue + getString(
                            2131886444
                        )
                    )
                    return
                }
            }
        }
        binding.stepCover.setText(getString(2131886783))
    }

    fun updateAbLabels() {
        // Direction label built from the set key points. With fewer than two it reads A and B.
        // Otherwise it uses the first point's name and the name of the element that
        // F0_2.elementFromEnd returns for offset 1. A directionState of 1 puts a left arrow
        // between them; any other value a right arrow.
        val setPoints = keyPointAdapter!!.getSetPoints()
        var labelA = "A"
        var labelB = "B"
        if (setPoints.size >= 2) {
            labelA = (setPoints[0] as KeyPoint).name
            labelB = (F0_2.elementFromEnd(setPoints, 1) as KeyPoint).name
        }
        if (directionState == 1) {
            binding.directionText.setText(labelA + "\u2190" + labelB)
            return
        }
        binding.directionText.setText(labelA + "\u2192" + labelB)
    }

    fun updateValueLabels() {
        // Fills the speed, video-time and hold-time labels. Panorama shows panoramaSpeed as a
        // percent. Video uses the selected point: speed -1 gives the bare speed label, outputTime
        // 0 the bare video-time label, and hold time gets a suffix string. MultiTarget shows
        // target1's speed. Every case without a value, including Video with no selected point,
        // resets all three to bare labels.
        if (this.runMode == Nano2RunMode.Panorama) {
            binding.speedCover.setText(
                getString(2131886772) + "\n" + panoramaSpeed + "%"
            )
            return
        }
        if (this.runMode == Nano2RunMode.Video) {
            val point = keyPointAdapter?.selectedPoint
            if (point != null && point.pointIndex > 0 && this.runMode == Nano2RunMode.Video) {
                val videoPoint = projectData.videoParam.getPointParam(point.pointIndex)
                if (videoPoint != null) {
                    binding.holdTimeCover.setText(getString(2131886776) + "\n" + videoPoint.holdTime + getString(2131886849))
                    if (videoPoint.speed == -1) {
                        binding.speedCover.setText(2131886772)
                    } else {
                        binding.speedCover.setText(getString(2131886772) + "\n" + videoPoint.speed + "%")
                    }
                    if (videoPoint.outputTime == 0) {
                        binding.videoTimeCover.setText(2131886811)
                        return
                    }
                    binding.videoTimeCover.setText(getString(2131886811) + "\n" + String.format("%02d:%02d:%02d", videoPoint.outputTime / 3600, videoPoint.outputTime % 3600 / 60, videoPoint.outputTime % 60))
                    return
                }
            }
        } else if (this.runMode == Nano2RunMode.MultiTarget) {
            binding.speedCover.setText(getString(2131886772) + "\n" + projectData.multiTargetParam.target1.speed + "%")
            return
        }
        binding.speedCover.setText(2131886772)
        binding.videoTimeCover.setText(2131886811)
        binding.holdTimeCover.setText(2131886776)
    }

    fun updateIntervalText() {
        // Writes only delayCover. A value of 0 shows the label with a second string on the next
        // line; any other value is formatted into a single string with delaySeconds.
        if (this.delaySeconds == 0) {
            binding.delayCover.setText(getString(2131886229) + "\n" + getString(2131886233))
            return
        }
        binding.delayCover.setText(getString(2131886228, delaySeconds))
    }

    fun updateMultiTargetUi() {
        // Puts multiTargetAdapter into the shared recycler and shows the target-editing controls
        // instead of the key-point ones. While stopped, the edit cover is enabled only when some
        // target is set. In other states the list is forced back and editing is disabled. Finally
        // the adapter's run state and the start and end indicators are synced from
        // projectData.targetStatus.
        if (binding.pointRecycler.getAdapter() != multiTargetAdapter) {
            binding.pointRecycler.setAdapter(multiTargetAdapter)
        }
        binding.pointControlLayout.setVisibility(View.GONE)
        binding.panoramaLayout.setVisibility(View.GONE)
        binding.keyPointLayout.setVisibility(View.VISIBLE)
        binding.videoOptionLayout.setVisibility(View.GONE)
        binding.modeTitleText.setText(2131886514)
        binding.angleStepCover.setVisibility(View.GONE)
        binding.intervalCover.setVisibility(View.GONE)
        binding.outputTimeCover.setVisibility(View.GONE)
        binding.videoTimeCover.setVisibility(View.GONE)
        binding.holdTimeCover.setVisibility(View.GONE)
        binding.fpsCover.setVisibility(View.GONE)
        binding.stepCover.setVisibility(View.GONE)
        (binding.videoSpacer.root as RelativeLayout).setVisibility(View.GONE)
        (binding.intervalSpacer.root as RelativeLayout).setVisibility(View.GONE)
        (binding.fpsSpacer.root as RelativeLayout).setVisibility(View.GONE)
        binding.targetEditCover.setVisibility(View.VISIBLE)
        binding.speedCover.setVisibility(View.VISIBLE)
        binding.delayCover.setVisibility(View.VISIBLE)
        (binding.targetSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
        binding.panoramaPhotoText.setVisibility(View.GONE)
        binding.panoramaVideoText.setVisibility(View.GONE)
        binding.panoramaRotateText.setVisibility(View.GONE)
        (binding.panoramaSpacer.root as RelativeLayout).setVisibility(View.GONE)
        (binding.panoramaEndSpacer.root as RelativeLayout).setVisibility(View.GONE)
        binding.loopText.setVisibility(View.VISIBLE)
        binding.directionText.setVisibility(View.VISIBLE)
        binding.previewText.setVisibility(View.VISIBLE)
        binding.startButton.setVisibility(View.VISIBLE)
        (binding.loopSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
        (binding.bottomSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
        binding.loopText.setEnabled(false)
        binding.directionText.setEnabled(false)
        binding.previewText.setEnabled(false)
        binding.rightJoystick.setVisibility(View.VISIBLE)
        binding.macroLayout.setVisibility(View.GONE)
        binding.panoramaLayout.setVisibility(View.GONE)
        binding.stopMotionLayout.setVisibility(View.GONE)
        binding.pauseIcon.setVisibility(View.GONE)
        val state = this.runState
        if (state == Nano2RunState.Stop) {
            binding.idleLayout.setVisibility(View.VISIBLE)
            binding.runningLayout.setVisibility(View.GONE)
            binding.progressPercentText.setText("0%")
            binding.runProgress.setProgress(0.0f)
            binding.holdTimeCover.setEnabled(true)
            binding.speedCover.setEnabled(true)
            binding.delayCover.setEnabled(true)
            val adapter = multiTargetAdapter
            if (adapter != null && adapter.countSetPoints() > 0) {
                binding.targetEditCover.setEnabled(true)
                // The list's visibility follows the edit layout's: shown when the edit layout is
                // gone, hidden otherwise.
                if (binding.targetEditLayout.getVisibility() == View.GONE) {
                    binding.listLayout.setVisibility(View.VISIBLE)
                } else {
                    binding.listLayout.setVisibility(View.GONE)
                }
            } else {
                binding.targetEditCover.setEnabled(false)
                binding.targetEditCover.setSelected(false)
                binding.listLayout.setVisibility(View.VISIBLE)
                binding.targetEditLayout.setVisibility(View.GONE)
            }
            // While stopped in MultiTarget, the start button always takes the plain look and never
            // blinks, since onStartClicked turns on preview in this mode instead of returning to
            // origin.
            binding.startButton.setDrawableResource(2131231279)
            binding.startButton.setText(2131886777)
            binding.startButton.stopBlink()
            if (backOriginDone) {
                binding.startButton.setSelected(true)
            } else {
                binding.startButton.setSelected(false)
            }
            binding.previewText.setSelected(false)
        } else if (state != Nano2RunState.Run && state != Nano2RunState.Pause) {
            if (state == Nano2RunState.BackOrigin) {
                binding.listLayout.setVisibility(View.VISIBLE)
                binding.targetEditLayout.setVisibility(View.GONE)
                binding.idleLayout.setVisibility(View.VISIBLE)
                binding.runningLayout.setVisibility(View.GONE)
                binding.progressPercentText.setText("0%")
                binding.runProgress.setProgress(0.0f)
                binding.startButton.setDrawableResource(2131231277)
                binding.startButton.setText(2131886555)
                binding.startButton.setSelected(true)
                binding.previewText.setSelected(false)
            } else if (state == Nano2RunState.Previewing) {
                binding.listLayout.setVisibility(View.VISIBLE)
                binding.targetEditLayout.setVisibility(View.GONE)
                binding.idleLayout.setVisibility(View.VISIBLE)
                binding.runningLayout.setVisibility(View.GONE)
                binding.progressPercentText.setText("0%")
                binding.runProgress.setProgress(0.0f)
                binding.startButton.setDrawableResource(2131231277)
                binding.startButton.setText(2131886555)
                binding.startButton.setSelected(false)
                binding.previewText.setSelected(true)
                binding.targetEditCover.setEnabled(false)
                binding.targetEditCover.setSelected(false)
            }
        } else {
            binding.listLayout.setVisibility(View.VISIBLE)
            binding.targetEditLayout.setVisibility(View.GONE)
            binding.idleLayout.setVisibility(View.GONE)
            binding.runningLayout.setVisibility(View.VISIBLE)
            binding.targetEditCover.setEnabled(false)
            binding.speedCover.setEnabled(false)
            binding.holdTimeCover.setEnabled(false)
            binding.delayCover.setEnabled(false)
            binding.startButton.setDrawableResource(2131231280)
            binding.startButton.setText(2131886685)
            binding.startButton.setSelected(false)
            binding.previewText.setSelected(false)
            binding.startButton.stopBlink()
            binding.targetEditCover.setEnabled(false)
            binding.targetEditCover.setSelected(false)
        }
        val targetStatus = projectData.targetStatus
        val adapter = multiTargetAdapter
        // When the run state has moved, the adapter's selection is reset to -1 before
        // updateIfIdle, the same reset that onNano2Resp performs.
        if (adapter != null) {
            val currentState = this.runState
            if (adapter.runState != currentState) {
                adapter.selectedIndex = -1
                adapter.runState = currentState
                adapter.updateIfIdle()
            }
        }
        multiTargetAdapter?.applyTargetList(targetStatus)
        // A start or end value of 1 in targetStatus selects the matching text and shows its icon;
        // any other value clears both.
        if (targetStatus.start == 1) {
            binding.startTargetText.setSelected(true)
            binding.startTargetIcon.setVisibility(View.VISIBLE)
        } else {
            binding.startTargetText.setSelected(false)
            binding.startTargetIcon.setVisibility(View.GONE)
        }
        if (targetStatus.end == 1) {
            binding.endTargetText.setSelected(true)
            binding.endTargetIcon.setVisibility(View.VISIBLE)
            return
        }
        binding.endTargetText.setSelected(false)
        binding.endTargetIcon.setVisibility(View.GONE)
    }

    fun updatePanoramaUi() {
        // Draws the panorama layout and does nothing outside Panorama mode. The sweep is shown as
        // the absolute value of sweepAngle / 10, so -1200 gives 120. The type chooses the view
        // mode, the selected type text, which of the step or speed covers shows, and the duration.
        // The run state then sets the panorama view, the progress layout, the start button and the
        // play, previous and next controls.
        if (this.runMode == Nano2RunMode.Panorama) {
            binding.panoramaLayout.setVisibility(View.VISIBLE)
            binding.keyPointLayout.setVisibility(View.GONE)
            binding.listLayout.setVisibility(View.VISIBLE)
            binding.targetEditLayout.setVisibility(View.GONE)
            binding.videoOptionLayout.setVisibility(View.GONE)
            binding.modeTitleText.setText(2131886567)
            binding.videoTimeCover.setVisibility(View.GONE)
            binding.speedCover.setVisibility(View.GONE)
            binding.targetEditCover.setVisibility(View.GONE)
            binding.intervalCover.setVisibility(View.GONE)
            binding.outputTimeCover.setVisibility(View.GONE)
            binding.fpsCover.setVisibility(View.GONE)
            binding.stepCover.setVisibility(View.GONE)
            binding.holdTimeCover.setVisibility(View.GONE)
            (binding.videoSpacer.root as RelativeLayout).setVisibility(View.GONE)
            (binding.fpsSpacer.root as RelativeLayout).setVisibility(View.GONE)
            (binding.intervalSpacer.root as RelativeLayout).setVisibility(View.GONE)
            (binding.targetSpacer.root as RelativeLayout).setVisibility(View.GONE)
            binding.delayCover.setVisibility(View.VISIBLE)
            binding.loopText.setVisibility(View.GONE)
            binding.directionText.setVisibility(View.GONE)
            binding.previewText.setVisibility(View.GONE)
            (binding.loopSpacer.root as RelativeLayout).setVisibility(View.GONE)
            (binding.bottomSpacer.root as RelativeLayout).setVisibility(View.GONE)
            binding.panoramaPhotoText.setVisibility(View.VISIBLE)
            binding.panoramaVideoText.setVisibility(View.VISIBLE)
            binding.panoramaRotateText.setVisibility(View.VISIBLE)
            binding.startButton.setVisibility(View.VISIBLE)
            binding.rightJoystick.setVisibility(View.VISIBLE)
            (binding.panoramaSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            (binding.panoramaEndSpacer.root as RelativeLayout).setVisibility(View.VISIBLE)
            val angleText = DecimalFormatter.formatDoubleMinDigits(Math.abs(projectData.panoramaParam.sweepAngle / 10.0), 1)
            binding.sweepAngleText.setText(angleText + "°")
            // The label and icon change only when the label text differs, so repeated redraws do
            // not reload the icon.
            if (projectData.panoramaParam.direction == 1) {
                val directionText = getString(2131886114)
                if (directionText != binding.directionLabel.getText().toString()) {
                    binding.directionLabel.setText(directionText)
                    binding.directionIcon.setImageResource(2131689679)
                }
            } else {
                val directionText = getString(2131886179)
                if (directionText != binding.directionLabel.getText().toString()) {
                    binding.directionLabel.setText(directionText)
                    binding.directionIcon.setImageResource(2131689682)
                }
            }
            if (projectData.panoramaParam.type == 0) {
                binding.panoramaView.setMode(PanoramaMode.Default)
                binding.panoramaPhotoText.setSelected(true)
                binding.panoramaVideoText.setSelected(false)
                binding.panoramaRotateText.setSelected(false)
                binding.panoramaStepLayout.setVisibility(View.VISIBLE)
                binding.angleStepCover.setVisibility(View.VISIBLE)
                binding.speedCover.setVisibility(View.GONE)
                // An angleSpeed of 0 is raised to 1 so the division below never uses 0. The type 0
                // duration is floor(sweepAngle / angleSpeed) seconds; for example, 3600 / 10 =
                // 360, shown as 00:06:00.
                if (projectData.panoramaParam.angleSpeed == 0) {
                    projectData.panoramaParam.angleSpeed = 1
                    rotateSpeed = 1
                }
                val seconds = Math.floor((projectData.panoramaParam.sweepAngle * 1.0) / projectData.panoramaParam.angleSpeed).toInt()
                binding.panoramaDurationText.setText(String.format(
                    "%02d:%02d:%02d",
                    seconds / 3600, seconds % 3600 / 60, seconds % 60
                ))
            } else if (projectData.panoramaParam.type == 1) {
                binding.panoramaView.setMode(PanoramaMode.Default)
                binding.panoramaPhotoText.setSelected(false)
                binding.panoramaVideoText.setSelected(true)
                binding.panoramaRotateText.setSelected(false)
                binding.panoramaStepLayout.setVisibility(View.GONE)
                binding.angleStepCover.setVisibility(View.GONE)
                binding.speedCover.setVisibility(View.VISIBLE)
                // The type 1 duration is floor((sweepAngle / 10) / (angleSpeed / 100 × 180))
                // seconds; for example, sweepAngle 3600 and angleSpeed 50 give 360 / 90 = 4, shown
                // as 00:00:04. onNano2Resp uses the same divisor, rounded, as its progress total.
                if (projectData.panoramaParam.angleSpeed == 0) {
                    projectData.panoramaParam.angleSpeed = 1
                    panoramaSpeed = 1
                }
                val seconds = Math.floor(
                    (projectData.panoramaParam.sweepAngle / 10.0) / (projectData.panoramaParam.angleSpeed / 100.0 * 180)).toInt()
                binding.panoramaDurationText.setText(String.format(
                    "%02d:%02d:%02d",
                    seconds / 3600, seconds % 3600 / 60, seconds % 60
                ))
            } else if (projectData.panoramaParam.type == 2) {
                binding.panoramaView.setMode(PanoramaMode.Rotate)
                binding.panoramaPhotoText.setSelected(false)
                binding.panoramaVideoText.setSelected(false)
                binding.panoramaRotateText.setSelected(true)
                binding.panoramaStepLayout.setVisibility(View.GONE)
                binding.angleStepCover.setVisibility(View.GONE)
                binding.speedCover.setVisibility(View.VISIBLE)
                // Type 2 selects the rotate mode, clears the duration text, and shows the speed
                // cover instead of the step layout.
                if (projectData.panoramaParam.angleSpeed == 0) {
                    projectData.panoramaParam.angleSpeed = 1
                    panoramaSpeed = 1
                }
                binding.panoramaDurationText.setText("")
            }
            val state = this.runState
            // While stopped, direction and sweep show, progress hides, and the editors are
            // enabled. With originStatus 1 and a type other than 2, the start button takes the
            // back-origin look and blinks unless both the sweep and the start angle are 0. Type 2,
            // or an originStatus other than 1, gives the plain look without blinking.
            if (state == Nano2RunState.Stop) {
                binding.panoramaView.setRunStatus(false)
                binding.directionIcon.setVisibility(View.VISIBLE)
                binding.directionLabel.setVisibility(View.VISIBLE)
                binding.sweepAngleText.setVisibility(View.VISIBLE)
                binding.panoramaProgressLayout.setVisibility(View.GONE)
                binding.panoramaPercentText.setText("0%")
                binding.panoramaCountText.setText("")
                binding.panoramaProgress.setProgress(0.0f)
                binding.panoramaPhotoText.setEnabled(true)
                binding.panoramaVideoText.setEnabled(true)
                binding.panoramaRotateText.setEnabled(true)
                binding.angleStepCover.setEnabled(true)
                binding.speedCover.setEnabled(true)
                binding.delayCover.setEnabled(true)
                if (originStatus == 1) {
                    if (projectData.panoramaParam.type == 2) {
                        binding.startButton.setDrawableResource(2131231279)
                        binding.startButton.setText(2131886777)
                        binding.startButton.stopBlink()
                    } else {
                        binding.startButton.setDrawableResource(2131231277)
                        binding.startButton.setText(2131886555)
                        if (projectData.panoramaParam.sweepAngle == 0) {
                            if (projectData.panoramaParam.startAngle == 0) {
                                binding.startButton.stopBlink()
                            } else {
                                binding.startButton.startBlink()
                            }
                        } else {
                            binding.startButton.startBlink()
                        }
                    }
                } else {
                    binding.startButton.setDrawableResource(2131231279)
                    binding.startButton.setText(2131886777)
                    binding.startButton.stopBlink()
                }
                if (backOriginDone) {
                    binding.startButton.setSelected(true)
                } else {
                    binding.startButton.setSelected(false)
                }
                // Play, previous and next are all disabled while stopped, and showIcons decides
                // whether previous and next are visible.
                binding.panoramaPlayCover.setEnabled(false)
                binding.panoramaPrevCover.setEnabled(false)
                binding.panoramaNextCover.setEnabled(false)
                binding.panoramaPlayCover.setImageResource(2131689886)
                if (this.showIcons) {
                    binding.panoramaPrevCover.setVisibility(View.GONE)
                    binding.panoramaNextCover.setVisibility(View.GONE)
                    return
                }
                binding.panoramaPrevCover.setVisibility(View.VISIBLE)
                binding.panoramaNextCover.setVisibility(View.VISIBLE)
                return
            }
            // While running, the panorama view runs, the direction controls hide, and progress and
            // sweep show except for type 2. Only play stays enabled; with showIcons set, its icon
            // switches to the running image.
            if (state == Nano2RunState.Run) {
                binding.panoramaView.setRunStatus(true)
                binding.directionIcon.setVisibility(View.GONE)
                binding.directionLabel.setVisibility(View.GONE)
                if (projectData.panoramaParam.type == 2) {
                    binding.panoramaProgressLayout.setVisibility(View.GONE)
                    binding.sweepAngleText.setVisibility(View.GONE)
                } else {
                    binding.panoramaProgressLayout.setVisibility(View.VISIBLE)
                    binding.sweepAngleText.setVisibility(View.VISIBLE)
                }
                binding.startButton.setDrawableResource(2131231280)
                binding.startButton.setText(2131886685)
                binding.startButton.setSelected(false)
                binding.startButton.stopBlink()
                binding.panoramaPhotoText.setEnabled(false)
                binding.panoramaVideoText.setEnabled(false)
                binding.panoramaRotateText.setEnabled(false)
                binding.angleStepCover.setEnabled(false)
                binding.speedCover.setEnabled(false)
                binding.delayCover.setEnabled(false)
                binding.panoramaPlayCover.setEnabled(true)
                binding.panoramaPrevCover.setEnabled(false)
                binding.panoramaNextCover.setEnabled(false)
                if (this.showIcons) {
                    binding.panoramaPlayCover.setImageResource(2131689851)
                    binding.panoramaPrevCover.setVisibility(View.GONE)
                    binding.panoramaNextCover.setVisibility(View.GONE)
                    return
                }
                binding.panoramaPlayCover.setImageResource(2131689886)
                binding.panoramaPrevCover.setVisibility(View.VISIBLE)
                binding.panoramaNextCover.setVisibility(View.VISIBLE)
                return
            }
            // While paused, previous and next become enabled alongside play. The panorama view's
            // run status and the direction controls keep their earlier settings.
            if (state == Nano2RunState.Pause) {
                if (projectData.panoramaParam.type == 2) {
                    binding.panoramaProgressLayout.setVisibility(View.GONE)
                } else {
                    binding.panoramaProgressLayout.setVisibility(View.VISIBLE)
                }
                binding.startButton.setDrawableResource(2131231280)
                binding.startButton.setText(2131886685)
                binding.startButton.setSelected(false)
                binding.startButton.stopBlink()
                binding.panoramaPhotoText.setEnabled(false)
                binding.panoramaVideoText.setEnabled(false)
                binding.panoramaRotateText.setEnabled(false)
                binding.angleStepCover.setEnabled(false)
                binding.speedCover.setEnabled(false)
                binding.delayCover.setEnabled(false)
                binding.panoramaPlayCover.setEnabled(true)
                binding.panoramaPrevCover.setEnabled(true)
                binding.panoramaNextCover.setEnabled(true)
                if (this.showIcons) {
                    binding.panoramaPlayCover.setImageResource(2131689789)
                    binding.panoramaPrevCover.setVisibility(View.GONE)
                    binding.panoramaNextCover.setVisibility(View.GONE)
                    return
                }
                binding.panoramaPlayCover.setImageResource(2131689886)
                binding.panoramaPrevCover.setVisibility(View.VISIBLE)
                binding.panoramaNextCover.setVisibility(View.VISIBLE)
                return
            }
            // BackOrigin resets panorama progress to 0% and selects the start button. Previewing
            // and any other state have no branch here, so the views keep their last settings.
            if (state == Nano2RunState.BackOrigin) {
                binding.panoramaProgressLayout.setVisibility(View.GONE)
                binding.panoramaPercentText.setText("0%")
                binding.panoramaCountText.setText("")
                binding.panoramaProgress.setProgress(0.0f)
                binding.startButton.setDrawableResource(2131231277)
                binding.startButton.setText(2131886555)
                binding.startButton.setSelected(true)
                binding.panoramaPlayCover.setEnabled(false)
                binding.panoramaPrevCover.setEnabled(false)
                binding.panoramaNextCover.setEnabled(false)
                binding.panoramaPlayCover.setImageResource(2131689886)
                if (this.showIcons) {
                    binding.panoramaPrevCover.setVisibility(View.GONE)
                    binding.panoramaNextCover.setVisibility(View.GONE)
                    return
                }
                binding.panoramaPrevCover.setVisibility(View.VISIBLE)
                binding.panoramaNextCover.setVisibility(View.VISIBLE)
                return
            }
        }
    }

    fun showPromptDialog() {
        // Shows the prompt dialog and sets FeatureFlags.debugFlag to true. loadProjectData checks
        // that flag, so its type 4 prompt is not repeated while the flag stays set;
        // applyDeviceState calls this without checking the flag.
        MessageDialog(
            this,
            getString(2131886661),
            getString(2131886265),
            ConfirmCallback(28)
        ).show()
        FeatureFlags.debugFlag = true
    }

    fun showPreviewDialog() {
        // Dismisses other dialogs first, then returns if the preview dialog is already showing, so
        // refreshUi can call this on every redraw without stacking dialogs. Opening the dialog
        // clears backOriginDone, and its actions go to PanTiltDialogCallbacks tag 3.
        dismissDialogs()
        val dialog = confirmDialog
        if (dialog != null && dialog.isShowing) {
            return
        }
        backOriginDone = false
        val previewDialog = MessageDialog(
            this,
            getString(2131886628),
            getString(2131886685),
            PanTiltDialogCallbacks(this, 3),
            0
        )
        confirmDialog = previewDialog
        previewDialog.show()
    }

    fun sendTargetList(targetList: MultiTargetList) {
        // Shows loading for messageDelayMs, then posts DispatchRunnable tag 15 with the list on
        // mainHandler after that same delay. onDestroy clears that queue, so a post still pending
        // at destroy never runs.
        val delay = AppConstants.messageDelayMs
        showLoading(delay)
        mainHandler.postDelayed(DispatchRunnable(this, 15, targetList), delay)
    }

    /**
     * EventBus delivers device responses here on the main thread. Device-info reports go to
     * applyDeviceState without force. Running data must pass the lastResponseTime gate. It is then
     * skipped when run mode, run state, run time, take index and total pictures all match the
     * previous copy, so changes only to distance, direction or progress fields do not redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNano2Resp(resp: Nano2BleResp) {
        var index = 0
        if (resp.cmd == Nano2Cmd.DeviceInfo_00) {
            applyDeviceState((resp.data as Nano2Device), false)
            return
        }
        if (resp.cmd == Nano2Cmd.RunningData_10 && System.currentTimeMillis() - lastResponseTime > responseIntervalMs) {
            val runningData = resp.data as RunningData
            val previous = this.runningData
            if (previous == null || previous.runMode != runningData.runMode || previous.runState != runningData.runState
                || previous.runTime != runningData.runTime || previous.takeIndex != runningData.takeIndex
                || previous.totalPic != runningData.totalPic
            ) {
                this.runningData = runningData
                val runMode = (Nano2RunMode.Companion as Nano2RunMode.Companion).getRunMode(runningData.runMode)
                var runState = (Nano2RunState.Companion as Nano2RunState.Companion).getRunState(runningData.runState)
                // PanoramaRotate sets the local panorama type to 2 and counts as Run, mirroring
                // how sendRunState starts a type 2 panorama.
                if (runState == Nano2RunState.PanoramaRotate) {
                    projectData.panoramaParam.type = 2
                    runState = Nano2RunState.Run
                }
                // backOriginDone latches on the first BackOrigin report and stays set until the
                // preview dialog clears it.
                if (runState == Nano2RunState.BackOrigin && !backOriginDone) {
                    backOriginDone = true
                }
                if (this.runMode != runMode) {
                    this.runMode = runMode
                }
                // TakingPhoto is never stored in runState, so the screen keeps its previous state
                // during a shot.
                if (this.runState != runState && runState != Nano2RunState.TakingPhoto) {
                    this.runState = runState
                }
                val currentState = this.runState
                // Outside Run and Pause, the key-point adapter is set to Stop, so KeepOn also
                // counts as stopped here. A stopped panorama also stops its view.
                if (currentState != Nano2RunState.Run && currentState != Nano2RunState.Pause) {
                    keyPointAdapter?.setRunState(Nano2RunState.Stop)
                    if (this.runMode == Nano2RunMode.Panorama && this.runState == Nano2RunState.Stop) {
                        binding.panoramaView.setRunStatus(false)
                    }
                } else {
                    keyPointAdapter?.setRunState(currentState)
                    // Progress is curr / sumTime as a percent, capped at 100, and 0 when the total
                    // is not positive. Example: Timelapse with 240 total pictures and takeIndex 59
                    // gives curr 60 and 25%.
                    var shownProgress = 100.0f
                    var sumTime: Number = 0
                    var curr = 0
                    when (runMode) {
                        Nano2RunMode.Panorama -> {
                            // For Panorama, distanceIndex 0 measures takeIndex against sweepAngle,
                            // and 1 measures runTime against the rounded type 1 duration. Any
                            // other value counts as 1 of 1, which is 100%.
                            if (runningData.distanceIndex == 0) {
                                sumTime = projectData.panoramaParam.sweepAngle
                                curr = runningData.takeIndex
                            } else if (runningData.distanceIndex == 1) {
                                val sweep = projectData.panoramaParam.sweepAngle / 10.0f
                                sumTime = Math.round(sweep / (projectData.panoramaParam.angleSpeed / 100.0f * 180))
                                curr = runningData.runTime
                            } else {
                                sumTime = 1
                                curr = 1
                            }
                            val takeIndex = runningData.takeIndex
                            binding.panoramaView.setDirection(runningData.direction == 0)
                            binding.panoramaView.setRunStatus(true)
                            index = takeIndex
                        }
                        Nano2RunMode.MultiTarget -> {
                            // MultiTarget progress is distanceProgress out of 1000, so 250 gives
                            // 25%. The selected target follows distanceIndex only when more than
                            // 2000 ms have passed since lastTargetUpdateTime.
                            sumTime = 1000
                            curr = runningData.distanceProgress
                            val adapter = multiTargetAdapter
                            if (adapter != null) {
                                val state = this.runState
                                if (adapter.runState != state) {
                                    adapter.selectedIndex = -1
                                    adapter.runState = state
                                    adapter.updateIfIdle()
                                }
                            }
                            if (System.currentTimeMillis() - lastTargetUpdateTime > 2000L) {
                                if (runningData.distanceIndex != projectData.targetStatus.index) {
                                    projectData.targetStatus.index = runningData.distanceIndex
                                }
                                val targetAdapter = multiTargetAdapter
                                if (targetAdapter != null) {
                                    val distanceIndex = runningData.distanceIndex
                                    if (targetAdapter.selectedIndex != distanceIndex) {
                                        targetAdapter.selectedIndex = distanceIndex
                                        targetAdapter.updateIfIdle()
                                    }
                                }
                            }
                        }
                        Nano2RunMode.Timelapse -> {
                            sumTime = projectData.timelapseTotalPic
                            curr = runningData.takeIndex + 1
                        }
                        Nano2RunMode.Video -> {
                            sumTime = projectData.videoTotalOutputTime
                            curr = runningData.runTime
                        }
                        Nano2RunMode.StopMotion -> {
                            sumTime = projectData.stopMotionTotalPic
                            curr = runningData.takeIndex + 1
                        }
                        Nano2RunMode.Macro -> {
                            sumTime = projectData.macroTotalPic
                            curr = runningData.takeIndex + 1
                        }
                    }
                    var progress: Float
                    if (sumTime.toInt() > 0) {
                        progress = curr * 100.0f / sumTime.toFloat()
                        if (progress > 100.0f) {
                            progress = 100.0f
                        }
                    } else {
                        progress = 0.0f
                    }
                    // The panorama bar is skipped when distanceIndex is 2. Otherwise the value is
                    // rounded to the bar's precision and replaces the default of 100 when it is
                    // not above 100. The bar is redrawn only when the shown value changed, and
                    // direction 1 draws it right to left.
                    if (runMode == Nano2RunMode.Panorama) {
                        if (runningData.distanceIndex != 2) {
                            val direction = if (runningData.direction == 1) ProgressOrientation.Right_to_left else ProgressOrientation.Left_to_right
                            val progressBar = binding.panoramaProgress
                            val rounded = DecimalFormatter.roundFloatToFloat(progress, progressBar.precision)
                            if (!(rounded > 100.0f)) {
                                shownProgress = rounded
                            }
                            if (shownProgress != progressBar.progress) {
                                progressBar.orientation = direction.value
                                progressBar.progress = shownProgress
                                progressBar.invalidate()
                            }
                            binding.panoramaPercentText.setText(
                                DecimalFormatter.formatDoubleMinDigits(
                                    progress.toDouble(),
                                    1
                                ) + "%"
                            )
                        }
                        // The panorama view receives takeIndex / 10; for example, 455 becomes
                        // 45.5.
                        binding.panoramaView.setProgress((index / 10.0f))
                    } else {
                        binding.runProgress.setProgress(progress)
                        binding.progressPercentText.setText(
                            DecimalFormatter.formatDoubleMinDigits(
                                progress.toDouble(),
                                1
                            ) + "%"
                        )
                    }
                }
                // Every accepted running-data change ends in a full redraw.
                refreshUi()
            }
        }
    }

    fun sendJogCommand() {
        // Sends only while this activity is the application's current one. It stamps lastMoveTime
        // and clears pending uiHandler work before sending all four offsets, with the reply going
        // to BleCallback tag 17.
        if (getMyApplication().getCurrentActivity() == this) {
            lastMoveTime = System.currentTimeMillis()
            uiHandler.removeCallbacksAndMessages(null)
            getBleManager().sendJoystick(panOffset, tiltOffset, rollOffset, slideOffset, BleCallback(17))
        }
    }

    fun cancelTimers() {
        // Cancels the start countdown timer, zeroes countdownSeconds and closes progressDialog3 if
        // it is showing. The status and keep-alive timers are stopped in onPause instead.
        runTimer?.cancel()
        runTimer = null
        countdownSeconds = 0
        progressDialog3?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        progressDialog3 = null
    }

    fun startMotion(mode: Nano2RunMode, intent: MotionIntent) {
        // Shows loading for 5 s and posts a MotionRunnable with tag 4 on mainHandler. Only a Shoot
        // intent can be delayed; every other intent posts with no delay.
        showLoading(5000L)
        // shots are spaced at least shootDelayMs apart
        val currTimeDiff = if (intent == MotionIntent.Shoot) {
            // Example: with a 1500 ms shoot delay and 400 ms since shootStartTime, the runnable
            // waits 1100 ms. Once the full delay has passed, it waits 0.
            val timeDiff = System.currentTimeMillis() - this.shootStartTime
            val shootDelay = AppConstants.shootDelayMs
            if (timeDiff < shootDelay) {
                shootDelay - timeDiff
            } else {
                0L
            }
        } else {
            0L
        }
        mainHandler.postDelayed(
            MotionRunnable(
                this,
                mode,
                intent,
                4
            ),
            currTimeDiff
        )
    }

    fun hasPendingConfirm(): Boolean {
        // Back-key check, active only in MultiTarget while connected; true keeps the screen open.
        // In edit mode, pending targets trigger a delete list, and a toast plus true follow when
        // start is 1 with end 0, or start 0 with end 1. Outside edit mode, such a half-set pair
        // triggers the delete list, and a toast plus true follow when the adapter reports a
        // pending target. Every other case returns false.
        if (runMode == Nano2RunMode.MultiTarget && getBleManager().isConnected()) {
            if (binding.targetEditCover.isSelected) {
                val adapter = multiTargetAdapter
                if (adapter != null && adapter.findFirstPendingIndex() >= 0) {
                    sendTargetList(MultiTargetList().deleteTargetParams(4))
                }
                if (projectData.targetStatus.start == 1 && projectData.targetStatus.end == 0) {
                    ToastUtils.showToast(
                        getMyApplication(),
                        getString(2131886651)
                    )
                    return true
                }
                // Reached only in edit mode when start is not 1 or end is not 0. Start 0 with end
                // 1 is the only remaining pair that gives true.
                if (projectData.targetStatus.start != 0) {
                    return false
                }
                if (projectData.targetStatus.end != 1) {
                    return false
                }
                ToastUtils.showToast(
                    getMyApplication(),
                    getString(2131886651)
                )
                return true
            }
            if (projectData.targetStatus.start == 1 && projectData.targetStatus.end == 0 || projectData.targetStatus.start == 0 && projectData.targetStatus.end == 1) {
                sendTargetList(MultiTargetList().deleteTargetParams(4))
            }
            val adapter = multiTargetAdapter
            if (adapter != null) {
                // The toast shows the found index plus one, so index 0 reads as target 1.
                val invalidIndex = adapter.findFirstPendingIndex()
                if (invalidIndex >= 0) {
                    ToastUtils.showToast(
                        getMyApplication(), getString(
                            2131886515, invalidIndex + 1
                        )
                    )
                    return true
                }
            }
        }
        return false
    }
    // endregion
}
