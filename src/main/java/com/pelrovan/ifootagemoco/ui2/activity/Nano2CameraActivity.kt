/*
 * Drives a camera screen that controls a Bluetooth motion device through a Nano2BleManager. It
 * reads and writes the run mode and per-mode parameters, starts, pauses and stops runs, and
 * mirrors device state in the UI. Device replies arrive in onNano2Resp on the main thread: device
 * info goes to syncDeviceState, and running data updates progress, zoom and focus. Both paths end
 * in onTrackingStopped, which redraws the controls for the current mode and state. Set key points
 * in projectData become forward and reversed zoom/focus segment lists used while capturing, and
 * joystick moves from tracking are throttled before sending. Several java.util.Timer fields run a
 * heartbeat, a ping, a delay countdown, a video poll and a simulated save progress, and the
 * lifecycle and run methods below start and cancel them.
 */
package com.pelrovan.ifootagemoco.ui2.activity

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.nano.ble.Nano2BleManager
import app.mini.callbacks.BleDispatchListener
import app.nano2.ui.AbstractCameraActivity
import app.nano2.ui.BleCallback
import app.nano2.ui.CameraDialogCallback
import app.nano2.ui.CameraDialogListener
import app.nano2.ui.CameraEventForwarder
import camera.CameraModeListener
import app.nano2.ui.CameraTimerTask
import app.nano2.ui.CameraUiUpdater
import camera.ClickHandler
import app.nano2.ui.Nano2ReplyHandler
import camera.PageChangeListener
import com.pelrovan.ifootagemoco.bean.CaptureZoomFocusSegment
import com.pelrovan.ifootagemoco.bean.VideoZoomFocusSegment
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint
import com.pelrovan.ifootagemoco.bean.nano2.MacroParam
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
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View
import com.pelrovan.ifootagemoco.utils.cv.TrackingView
import com.pelrovan.ifootagemoco.widget.CamModeSelector
import com.pelrovan.ifootagemoco.widget.DrawableText
import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue
import com.pelrovan.ifootagemoco.widget.UI2CamSettingsWindow
import com.pelrovan.ifootagemoco.widget.ZoomView
import app.media.internal.AppContainer
import app.media.internal.DeviceUtils
import app.media.internal.FeatureFlags
import app.media.internal.TimeFormat
import com.pelrovan.ifootagemoco.utils.ToastUtils
import config.AppConstants
import app.nano.ble.DeviceSession
import device.DeviceType
import app.dialog.CountdownDialog
import app.dialog.KeyPointDialog
import app.dialog.MessageDialog
import app.dispatch.EventDispatcher
import app.media.CompositeHandler
import java.io.File
import java.util.ArrayList
import java.util.Timer
import app.media2.CoverDownloads
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.camera.settings.ConfirmDialog
import app.camera.settings.MultiTypeDialog
import task.StartRunTask
import app.tracking.TrackingStatus
import app.util.SizeComparator
import app.camera2.VideoEventHandler

class Nano2CameraActivity : AbstractCameraActivity() {

    /**
     * lateinit; set by initProjectData, which initView calls before anything reads it. It is
     * either the device's own ProjectData or a fresh one that is then attached to the device.
     */
    lateinit var projectData: ProjectData
    /**
     * The mode the UI shows, which sendRunMode, readModeParams and writeModeParams act on.
     * syncDeviceState and onNano2Resp fold device modes outside Video, Timelapse and StopMotion to
     * Video before storing it.
     */
    var activeRunMode: Nano2RunMode = Nano2RunMode.Timelapse
    /**
     * Local copy of the device run state; syncDeviceState stores PanoramaRotate as Run and
     * TakingPhoto as Run or Pause, and onTrackingStopped lays out controls from it.
     */
    var activeRunState: Nano2RunState = Nano2RunState.Stop
    /**
     * Device combination type. A value of 4 shows the error dialog and the combination hint.
     * onTrackingMove sends both joystick axes for 1, 3 and 4, only X for 0 and only Y for 2.
     */
    var combinationType: Int = 0

    /**
     * lcdState and loopState select the LCD and loop buttons when equal to 1. In this class
     * loopState is set from the device only in initView.
     */
    var lcdState: Int = 0
    var loopState: Int = 0
    var deviceDirection: Int = 0
    /**
     * Starts at 1, and initView writes 1 to the device object and switches torque with 1.
     * syncDeviceState then copies later device values into it.
     */
    var lockState: Int = 1
    lateinit var nano2BleManager: Nano2BleManager
    /**
     * Gap in milliseconds after lastResponseTime during which syncDeviceState and running-data
     * replies are ignored.
     */
    val refreshIntervalMs = 1000
    @JvmField var lastResponseTime: Long = 0L
    @JvmField var lastCommandTime: Long = 0L
    /**
     * Both fields are reset to 0 in startVideoCapture before new segments are built.
     */
    @JvmField var cameraModeSlot = 0
    @JvmField var videoSegmentCount = 0
    // Simulated save progress (CameraTimerTask kind 0) and the heartbeat tick (kind 3).
    @JvmField var progressValue = 0
    /**
     * Upper bound for the simulated save progress, computed in stopAndSaveVideo from the number of
     * captured image files.
     */
    @JvmField var progressMax = 0
    @JvmField var tickCount = 0
    @JvmField var pendingCount = 0
    /**
     * Reset to 0 whenever buildCaptureSegments starts a new capture plan.
     */
    var captureSegmentCount = 0
    /**
     * While shown, onTrackingStopped hides the joystick panel and zoom view in the Stop layout. It
     * is dismissed when the state becomes Run, Pause or Previewing, and it receives direction and
     * lock updates from syncDeviceState.
     */
    var settingsDialog: KeyPointDialog? = null
    var selectedPointIndex = 0
    /**
     * Eight slots A to H with point indexes 0 to 7. initProjectData adds them once and refreshes
     * their set flags on each call. List order decides how segments are paired.
     */
    @JvmField val keyPoints: ArrayList<KeyPoint> = arrayListOf()
    /**
     * A value of 1 picks one run-button image in the Stop layouts and is required by backToOrigin;
     * any other value picks the alternate image.
     */
    var originStatus: Int = 1
    /**
     * Last RunningData reply that differed from the one before. It is null until the first such
     * reply, which makes updateZoomFocusByIndex return early and the running counts show 0.
     */
    var runningData: RunningData? = null
    var supportsHighResolution = false
    /**
     * isDisconnectPending is cleared by showDisconnectDialog. beginRun clears isStarting and sets
     * isRunning, and startPanoramaRun clears isRunning again.
     */
    var isDisconnectPending = false
    var isStarting = false
    var isRunning = false
    @JvmField var progressDialog2: CountdownDialog? = null
    @JvmField var confirmDialog: MessageDialog? = null
    var disconnectDialog: MessageDialog? = null
    /**
     * Countdown length loaded from controlSaveParams.delay by startDelayTimer and zeroed by
     * cancelTimers.
     */
    @JvmField var delaySeconds = 0
    var delayTimer: Timer? = null
    /**
     * Created in onResume and cancelled and nulled in onPause, so they run only while the screen
     * is resumed.
     */
    var heartbeatTimer: Timer? = null
    var pingTimer: Timer? = null
    /**
     * onPause removes every callback and message queued on commandHandler.
     */
    @JvmField val commandHandler = Handler(Looper.getMainLooper())
    @JvmField val pointMoveHandler = Handler(Looper.getMainLooper())

    /**
     * Forward and reversed zoom/focus plans for video runs, rebuilt by startVideoCapture. Index 0
     * of the list matching the device direction gives the start zoom and focus.
     */
    @JvmField val videoZoomSegments = ArrayList<VideoZoomFocusSegment>()
    @JvmField val videoZoomSegmentsReversed = ArrayList<VideoZoomFocusSegment>()
    /**
     * Capture plans for Timelapse and StopMotion, rebuilt by buildCaptureSegments. Each segment
     * holds an inclusive range of take indexes, and updateZoomFocusByIndex searches these ranges.
     */
    val captureZoomSegments = ArrayList<CaptureZoomFocusSegment>()
    val captureZoomSegmentsReversed = ArrayList<CaptureZoomFocusSegment>()


    /**
     * Writes activeRunMode to the device with BasicControl_05. In the seven-byte payload only the
     * fifth byte holds a value here, the mode value; the other six are 0xFF. Callers set
     * activeRunMode first, as syncDeviceState and onNano2Resp do when they fall back to Video.
     */
    fun sendRunMode() {
        val mode = activeRunMode
        val writeCallback = Nano2ReplyHandler(this, 1)
        val data = byteArrayOf(
            0xFF.toByte(),
            0xFF.toByte(),
            0xFF.toByte(),
            0xFF.toByte(),
            mode.value.toByte(),
            0xFF.toByte(),
            0xFF.toByte()
        )
        nano2BleManager.sendCommand(
            nano2BleManager.buildCommand(Nano2RW.Write, Nano2Cmd.BasicControl_05, data),
            writeCallback
        )
    }

    /**
     * Shows loading for 5000 ms and posts StartRunTask on mainHandler. For MotionIntent.Shoot the
     * post waits until AppConstants.shootIntervalMs has passed since shootStartTime. For example,
     * with a threshold of 1000 ms and 400 ms elapsed, it waits 600 ms. Other intents, and an
     * elapsed time already past the threshold, post with no delay.
     */
    fun startRunDelayed(mode: Nano2RunMode, intent: MotionIntent) {
        showLoading(5000L)

        val delay = if (intent != MotionIntent.Shoot) {
            0L
        } else {
            val elapsed = System.currentTimeMillis() - shootStartTime
            val threshold = AppConstants.shootIntervalMs
            if (elapsed < threshold) threshold - elapsed else 0L
        }

        mainHandler.postDelayed(StartRunTask(this, mode, intent, 2), delay)
    }

    /**
     * handleBack calls this whenever the stored run state is not Stop, so leaving the screen asks
     * first.
     */
    fun showStopConfirm() {
        val title = getString(2131886685)
        val message = getString(2131886277)
        val listener = CameraDialogListener(this, 1)
        ConfirmDialog(this, title, message, listener).show()
    }

    /**
     * Time of the last zoom or focus change pushed by updateZoomFocusByIndex. onNano2Resp delays
     * the TakingPhoto follow-up until 300 ms after it.
     */
    var lastZoomFocusTime = 0L


    /**
     * Moves camera zoom and focus to the values planned for the current take in Timelapse and
     * StopMotion. It needs runningData and picks the forward list when the reply's direction is 0,
     * otherwise the reversed list. It then takes the first segment whose range holds takeIndex and
     * asks that segment for zoom and focus at that index. With no matching segment the targets
     * equal the current values and nothing is sent.
     */
    fun updateZoomFocusByIndex() {
        val data = runningData ?: return
        val mode = activeRunMode
        if (mode != Nano2RunMode.Timelapse && mode != Nano2RunMode.StopMotion) return

        // buildCaptureSegments also creates currentVideo, so the plan is built once and reused
        // until stopAndSaveVideo clears currentVideo.
        if (currentVideo == null) {
            buildCaptureSegments()
        }

        val baseZoom = zoomValue
        val baseFocus = focusValue
        var targetZoom = baseZoom
        var targetFocus = baseFocus

        val segments = if (data.direction == 0) captureZoomSegments else captureZoomSegmentsReversed
        var targetSegment: CaptureZoomFocusSegment? = null
        for (segment in segments) {
            // Ranges are inclusive at both ends: with ranges [0,119] and [120,239], takeIndex 120
            // picks the second segment.
            if (data.takeIndex >= segment.indexRange[0] && data.takeIndex <= segment.indexRange[1]) {
                targetSegment = segment
                break
            }
        }

        targetSegment?.let {
            targetZoom = it.getCurrentZoomByIndex(data.takeIndex)
            targetFocus = it.getCurrentFocusByIndex(data.takeIndex)
        }

        // Returning here leaves lastZoomFocusTime unchanged, so a take that needs no change does
        // not delay the TakingPhoto follow-up.
        if (zoomValue == targetZoom && focusValue == targetFocus) return

        lastZoomFocusTime = System.currentTimeMillis()
        // Only values that differ go to the camera view, and updatePreview runs once after both.
        if (zoomValue != targetZoom) {
            zoomValue = targetZoom
            (binding.cameraView as IfootageCamera2View).setZoom(zoomValue)
        }
        if (focusValue != targetFocus) {
            focusValue = targetFocus
            (binding.cameraView as IfootageCamera2View).setFocusDistance(focusValue)
        }
        (binding.cameraView as IfootageCamera2View).updatePreview()
    }

    /**
     * Returns the set key points in list order A to H. Segment builders pair neighbours of this
     * list, so unset slots between set ones are skipped rather than splitting the path.
     */
    fun getSetKeyPoints(): ArrayList<KeyPoint> {
        val result = arrayListOf<KeyPoint>()
        for (point in keyPoints) {
            if (point.isHaveSet) {
                result.add(point)
            }
        }
        return result
    }

    /**
     * Reuses the device's ProjectData when one exists. Otherwise it creates one with all five mode
     * parameter objects and attaches it to the device, so later device replies and this screen
     * share it. A combination type of 4 shows the error dialog unless FeatureFlags.debugFlag is
     * set. showErrorDialog sets that flag, so this call shows the dialog at most once while the
     * flag stays set.
     */
    fun initProjectData() {
        val existing = nano2BleManager.nano2Device?.projectData
        if (existing != null) {
            projectData = existing
            combinationType = existing.combinationType
            if (combinationType == 4 && !FeatureFlags.debugFlag) {
                showErrorDialog()
            }
        } else {
            projectData = ProjectData()
            projectData.videoParam = VideoParam()
            projectData.timelapseParam = TimelapseParam()
            projectData.stopMotionParam = StopMotionParam()
            projectData.macroParam = MacroParam()
            projectData.panoramaParam = PanoramaParam()
            nano2BleManager.nano2Device?.projectData = projectData
        }

        // The slots are added only when the list is empty, so a second call refreshes the existing
        // objects instead of adding duplicates.
        if (keyPoints.size == 0) {
            keyPoints.add(KeyPoint("A", 0))
            keyPoints.add(KeyPoint("B", 1))
            keyPoints.add(KeyPoint("C", 2))
            keyPoints.add(KeyPoint("D", 3))
            keyPoints.add(KeyPoint("E", 4))
            keyPoints.add(KeyPoint("F", 5))
            keyPoints.add(KeyPoint("G", 6))
            keyPoints.add(KeyPoint("H", 7))
        }

        val project = projectData
        // A slot counts as set when its stored point has state 1, and pointInfo keeps that stored
        // point object.
        for (point in keyPoints) {
            val pointInfo = project.getPoint(point.pointIndex)
            point.isHaveSet = pointInfo.state == 1
            point.pointInfo = pointInfo
        }

        (ControlSaveParams.Companion as ControlSaveParams.Companion).getInstance().macroFineTuning
    }

    /**
     * Requests the current mode's parameters with readCallback; Macro, Panorama and MultiTarget
     * send no request.
     */
    fun readModeParams() {
        val mode = activeRunMode
        if (mode == Nano2RunMode.Video) {
            nano2BleManager.sendCommand(nano2BleManager.buildCommand(Nano2RW.Read, Nano2Cmd.Video_08, null), readCallback)
        } else if (mode == Nano2RunMode.Timelapse) {
            nano2BleManager.sendCommand(nano2BleManager.buildCommand(Nano2RW.Read, Nano2Cmd.Timelapse_09, null), readCallback)
        } else if (mode == Nano2RunMode.StopMotion) {
            nano2BleManager.sendCommand(nano2BleManager.buildCommand(Nano2RW.Read, Nano2Cmd.StopMotion_0A, null), readCallback)
        }
    }

    /**
     * Updates local mode, state and parameters from a device info packet, then redraws the UI when
     * anything changed or force is true. This call is skipped within refreshIntervalMs of
     * lastResponseTime.
     */
    fun syncDeviceState(device: Nano2Device, force: Boolean) {
        val now = System.currentTimeMillis()
        if (now - lastResponseTime <= refreshIntervalMs) return

        var runMode = (Nano2RunMode.Companion as Nano2RunMode.Companion).getRunMode(device.runMode)
        var runState = (Nano2RunState.Companion as Nano2RunState.Companion).getRunState(device.runState)
        var changed = false

        // Modes other than Video, Timelapse and StopMotion are folded to Video. A running device
        // gets the stop dialog and is treated as stopped. A stopped device is switched to Video
        // and told so through sendRunMode. The rest of the method then works with Video.
        if (runMode != Nano2RunMode.Video && runMode != Nano2RunMode.Timelapse && runMode != Nano2RunMode.StopMotion) {
            if (runState != Nano2RunState.Stop) {
                showStopDialog()
                runState = Nano2RunState.Stop
            } else {
                activeRunMode = Nano2RunMode.Video
                sendRunMode()
            }
            runMode = Nano2RunMode.Video
        }

        // The device's mode is adopted only while the device is in Run, Pause or KeepOn; when it
        // is stopped, a mode chosen locally is kept.
        if (activeRunMode != runMode && (runState == Nano2RunState.Run || runState == Nano2RunState.Pause || runState == Nano2RunState.KeepOn)) {
            activeRunMode = runMode
            changed = true
        }

        var effectiveState = runState
        // PanoramaRotate is stored as Run, and TakingPhoto is stored as Run for StopMotion and
        // Timelapse, so a photo taken mid-run does not switch the layout.
        if (effectiveState == Nano2RunState.PanoramaRotate) {
            effectiveState = Nano2RunState.Run
        }
        if (effectiveState == Nano2RunState.TakingPhoto) {
            if (runMode == Nano2RunMode.StopMotion || runMode == Nano2RunMode.Timelapse) {
                effectiveState = Nano2RunState.Run
            } else if (runMode == Nano2RunMode.Panorama) {
                effectiveState = Nano2RunState.Pause
            }
        }

        if (activeRunState != effectiveState) {
            activeRunState = effectiveState
            changed = true
        }

        if (lcdState != device.lcd) {
            lcdState = device.lcd
            changed = true
        }

        // The open settingsDialog receives the new direction together with the lockState held
        // before the lock check below.
        if (deviceDirection != device.direction) {
            deviceDirection = device.direction
            settingsDialog?.updateState(deviceDirection, lockState)
            changed = true
        }

        if (lockState != device.lockState) {
            lockState = device.lockState
            changed = true
        }

        // A new combination type is copied into projectData too. Changing to 4 while in Macro
        // drops to Video, redraws and writes the mode before the error dialog appears.
        if (combinationType != device.combinationType) {
            projectData.combinationType = device.combinationType
            combinationType = device.combinationType
            if (combinationType == 4) {
                if (combinationType == 4 && activeRunMode == Nano2RunMode.Macro) {
                    activeRunMode = Nano2RunMode.Video
                    onTrackingStopped()
                    sendRunMode()
                }
                showErrorDialog()
            }
            changed = true
        }

        // Parameters are compared by their JSON text, so a difference in any serialized field
        // replaces the local object with the device's. force replaces it regardless.
        when (runMode) {
            Nano2RunMode.Video -> {
                val video = device.projectData.videoParam
                if (force || JsonUtils.toJson(projectData.videoParam) != JsonUtils.toJson(video)) {
                    projectData.videoParam = video
                    changed = true
                }
            }
            Nano2RunMode.Timelapse -> {
                val timelapse = device.projectData.timelapseParam
                if (force || JsonUtils.toJson(projectData.timelapseParam) != JsonUtils.toJson(timelapse)) {
                    projectData.timelapseParam = timelapse
                    changed = true
                }
            }
            Nano2RunMode.StopMotion -> {
                val stopMotion = device.projectData.stopMotionParam
                if (force || JsonUtils.toJson(projectData.stopMotionParam) != JsonUtils.toJson(stopMotion)) {
                    projectData.stopMotionParam = stopMotion
                    changed = true
                }
            }
            Nano2RunMode.Macro -> {
                val macro = device.projectData.macroParam
                if (force || JsonUtils.toJson(projectData.macroParam) != JsonUtils.toJson(macro)) {
                    projectData.macroParam = macro
                    changed = true
                }
            }
            Nano2RunMode.Panorama,
            Nano2RunMode.MultiTarget -> Unit
        }

        // onTrackingStopped redraws the whole screen, so it runs only when a field above changed
        // or a redraw was forced.
        if (changed || force) {
            onTrackingStopped()
        }
    }

    /**
     * Writes the current mode's parameters with writeCallback. For Timelapse and StopMotion it
     * first calls setAllFps with the fps of the saved resolution mode, which is why
     * onResolutionChanged calls this again. MultiTarget writes nothing.
     */
    fun writeModeParams() {
        val callback = writeCallback
        when (activeRunMode) {
            Nano2RunMode.Video -> {
                val data = projectData.videoParam.toData()
                nano2BleManager.sendCommand(nano2BleManager.buildCommand(Nano2RW.Write, Nano2Cmd.Video_08, data), callback)
            }
            Nano2RunMode.Timelapse -> {
                val timelapse = projectData.timelapseParam
                timelapse.setAllFps(ResolutionModel(controlSaveParams.resolutionMode).fps)
                nano2BleManager.sendCommand(nano2BleManager.buildCommand(Nano2RW.Write, Nano2Cmd.Timelapse_09, timelapse.toData()), callback)
            }
            Nano2RunMode.StopMotion -> {
                val stopMotion = projectData.stopMotionParam
                stopMotion.setAllFps(ResolutionModel(controlSaveParams.resolutionMode).fps)
                nano2BleManager.sendCommand(nano2BleManager.buildCommand(Nano2RW.Write, Nano2Cmd.StopMotion_0A, stopMotion.toData()), callback)
            }
            Nano2RunMode.Macro -> {
                val macro = projectData.macroParam
                nano2BleManager.sendCommand(nano2BleManager.buildCommand(Nano2RW.Write, Nano2Cmd.Macro_0B, macro.toData()), callback)
            }
            Nano2RunMode.Panorama -> {
                // An angle speed of 0 is raised to 1 in the shared projectData before serializing,
                // so the stored value changes too.
                if (projectData.panoramaParam.angleSpeed == 0) {
                    projectData.panoramaParam.angleSpeed = 1
                }
                val panorama = projectData.panoramaParam
                nano2BleManager.sendCommand(nano2BleManager.buildCommand(Nano2RW.Write, Nano2Cmd.Panorama_13, panorama.toData()), callback)
            }
            Nano2RunMode.MultiTarget -> Unit
        }
    }

    /**
     * Joystick values last computed by onTrackingMove; sendJoystick sends them and copies them
     * into trackingUtils as the last values sent.
     */
    @JvmField var joystickX = 0
    @JvmField var joystickY = 0
    /**
     * Time the last joystick packet went out. throttleJoystick measures its 100 ms window from it,
     * and handleBack resets it to 0 to send at once.
     */
    @JvmField var lastJoystickTime = 0L
    /**
     * sendJoystick removes every callback and message queued on this handler before sending.
     */
    @JvmField val uiHandler = Handler(Looper.getMainLooper())
    /**
     * This works out to 150 ms. onTrackingMove doubles it to 300 ms as a resend window for
     * unchanged values.
     */
    @JvmField val joystickThrottleMs = 100L * 1L * 1L + 50L

    /**
     * Shared reply handlers: writeCallback for parameter writes and readCallback for parameter
     * reads. bleStateListener is added to the BLE manager in initView and removed in onDestroy.
     */
    val writeCallback = Nano2ReplyHandler(this, 9)
    val readCallback = Nano2ReplyHandler(this, 5)
    val bleStateListener = BleDispatchListener(this, 4)

    /**
     * Sends the current joystick values and stamps lastJoystickTime. X is negated when flipImage
     * is set, while trackingUtils records the values before that sign change. Those recorded
     * values decide whether throttleJoystick still owes a zero packet.
     */
    fun sendJoystick() {
        lastJoystickTime = System.currentTimeMillis()
        uiHandler.removeCallbacksAndMessages(null)
        val helper = trackingUtils
        helper.lastMoveX = joystickX
        helper.lastMoveY = joystickY
        nano2BleManager.sendJoystick(0, if (flipImage) -joystickX else joystickX, joystickY, 0, BleCallback(7))
    }

    /**
     * Sends the run action for the current mode directly, without a parameter write first. A
     * panorama of type 2 starts in PanoramaRotate instead of Run.
     */
    fun startPanoramaRun() {
        isRunning = false
        var state = Nano2RunState.Run
        if (activeRunMode == Nano2RunMode.Panorama && projectData.panoramaParam.type == 2) {
            state = Nano2RunState.PanoramaRotate
        }
        nano2BleManager.sendRunAction(activeRunMode, state, Nano2ReplyHandler(this, 6))
    }

    /**
     * Writes one byte to Tracking_14: 1 when enabled and 0 otherwise. onDestroy sends 0.
     */
    fun sendTrackingState(enabled: Boolean) {
        val callback = BleCallback(8)
        val data = byteArrayOf(if (enabled) 1.toByte() else 0.toByte())
        nano2BleManager.sendCommand(
            nano2BleManager.buildCommand(Nano2RW.Write, Nano2Cmd.Tracking_14, data),
            callback
        )
    }

    /**
     * Limits joystick packets to one per 100 ms. Forced calls send at once when more than 100 ms
     * have passed; otherwise they post CameraUiUpdater for the rest of the window, so 30 ms after
     * a send they wait 70 ms. Unforced calls inside the window drop non-zero values and send a
     * zero only when the last values sent were not zero. Past the window they send at once.
     */
    fun throttleJoystick(force: Boolean) {
        val now = System.currentTimeMillis()
        val elapsed = now - lastJoystickTime
        if (force) {
            if (elapsed > 100L) {
                sendJoystick()
            } else {
                // Stamping the time here puts unforced calls made during the wait inside the
                // window.
                lastJoystickTime = System.currentTimeMillis()
                mainHandler.postDelayed(CameraUiUpdater(this, 3), 100L - elapsed)
            }
            return
        }
        if (elapsed <= 100L) {
            if (joystickX != 0 || joystickY != 0) {
                return
            }
            // A release is still sent when the last value sent was not zero
            if (trackingUtils.lastMoveX != 0 || trackingUtils.lastMoveY != 0) {
                sendJoystick()
                return
            }
            return
        }
        sendJoystick()
    }

    /**
     * Wires the screen's listeners. Each button gets its own ClickHandler built with this activity
     * and a distinct integer. The settings window also receives this activity through
     * cameraActivity.
     */
    public override fun initData() {
        (binding.zoomView as ZoomView).setCallback(CameraDialogListener(this, 0))
        binding.menuButton.setOnClickListener(ClickHandler(this, 3))
        binding.bleButton.setOnClickListener(ClickHandler(this, 4))
        (binding.settingsButton as ImageView).setOnClickListener(ClickHandler(this, 5))
        binding.keyPointButton.setOnClickListener(ClickHandler(this, 6))
        binding.infoButton.setOnClickListener(ClickHandler(this, 7))
        (binding.galleryButton as ImageView).setOnClickListener(ClickHandler(this, 8))
        (binding.switchCameraButton as ImageView).setOnClickListener(ClickHandler(this, 0))
        (binding.settingsWindow as UI2CamSettingsWindow).setOnSettingListener(CameraEventForwarder(this))
        (binding.settingsWindow as UI2CamSettingsWindow).cameraActivity = this
        (binding.exposureButton as ImageView).setOnClickListener(ClickHandler(this, 1))
        binding.resolutionButton.setOnClickListener(ClickHandler(this, 2))
        (binding.trackingView as TrackingView).setOnGotTargetListener(CameraDialogCallback(this))
        ifootageTracker.detectorOptions = EventDispatcher(25, this)
        (binding.modeSelector as CamModeSelector).setOnItemSelectedListener(CameraModeListener(this, 1))
        (binding.helpButton as ImageView).setOnClickListener(ClickHandler(this, 11))
        binding.loopButton.setOnClickListener(ClickHandler(this, 12))
        binding.runButton.setOnClickListener(ClickHandler(this, 13))
        (binding.previewButton as ImageView).setOnClickListener(ClickHandler(this, 14))
        (binding.shootFrameButton as ImageView).setOnClickListener(ClickHandler(this, 15))
        (binding.deleteFrameButton as ImageView).setOnClickListener(ClickHandler(this, 16))
        (binding.stopButton as ImageView).setOnClickListener(ClickHandler(this, 17))
        (binding.lcdButton as ImageButton).setOnClickListener(ClickHandler(this, 9))
        binding.trackingButton.setOnClickListener(ClickHandler(this, 10))
    }

    /**
     * cancelPollTimer removes this runnable from mainHandler together with cancelling videoTimer.
     */
    @JvmField val pollRunnable = CameraUiUpdater(this, 1)

    @JvmField var videoTimer: Timer? = null

    /**
     * Used as a rate of 50 per second. startPollTimer ticks every 1000 / 50 = 20 ms, and
     * startVideoCapture converts output seconds to ticks with it.
     */
    val refreshIntervalMs2 = 50

    /**
     * Reference time for the Shoot delay in startRunDelayed. At its initial 0 the elapsed time is
     * the whole current epoch time, so no delay is added.
     */
    var shootStartTime = 0L



    /**
     * Starts videoTimer running CameraTimerTask kind 1 every 20 ms with no initial delay. It
     * replaces the field without cancelling an older timer, so callers run cancelPollTimer first,
     * as startVideoCapture and onNano2Resp do.
     */
    fun startPollTimer() {
        videoTimer = Timer()
        videoTimer?.schedule(CameraTimerTask(this, 1), 0L, 1000L / refreshIntervalMs2)
    }

    /**
     * Setting FeatureFlags.debugFlag stops initProjectData from showing this dialog again.
     * syncDeviceState calls this without checking the flag.
     */
    fun showErrorDialog() {
        val title = getString(2131886661)
        val message = getString(2131886265)
        val listener = SizeComparator(27)
        MessageDialog(this, title, message, listener).show()
        FeatureFlags.debugFlag = true
    }

    /**
     * Registers for EventBus replies and BLE state, then loads project data before reading device
     * fields, because syncDeviceState writes into projectData. With a device present it copies the
     * device fields, forces a sync, requests mode parameters, shows loading for 3 s and switches
     * torque with lock state 1. onTrackingStopped then draws the first layout whether or not a
     * device exists.
     */
    public override fun initView() {
        super.initView()

        EventBus.getDefault().register(this)
        DeviceSession.current
        nano2BleManager = AppContainer.getInstance().getNano2BleManager()
        nano2BleManager.addListener(bleStateListener)
        (binding.modeSelector as CamModeSelector).setType(1)

        val screenWidth = DeviceUtils.getScreenWidth()
        val screenHeight = DeviceUtils.getScreenHeight()
        // True when both screen sides are at least 1080 pixels and the API level is 30 or later.
        // In Video mode it decides whether the tracking button is shown.
        supportsHighResolution = screenWidth >= 1080 && screenHeight >= 1080 && Build.VERSION.SDK_INT >= 30

        initProjectData()

        nano2BleManager.nano2Device?.let {
            lcdState = it.lcd
            loopState = it.loop
            deviceDirection = it.direction
            originStatus = it.originStatus
            combinationType = it.combinationType
            projectData.combinationType = combinationType
            // activeRunMode is taken from the device before the forced sync, so syncDeviceState
            // starts from the device's mode rather than the default Timelapse.
            activeRunMode = (Nano2RunMode.Companion as Nano2RunMode.Companion).getRunMode(it.runMode)
            syncDeviceState(it, true)
            readModeParams()

            showLoading(3000L)

            nano2BleManager.nano2Device?.lockState = 1
            lockState = 1
            nano2BleManager.switchTorque(1, Nano2ReplyHandler(this, 7))
        }

        onTrackingStopped()
    }

    /**
     * Called by onTrackingStopped when the state is Previewing. It runs dismissDialogs, then shows
     * a message dialog unless confirmDialog is already showing, and stores it in confirmDialog.
     * The Stop state later dismisses and clears that field.
     */
    fun showDisconnectDialog() {
        dismissDialogs()

        if (confirmDialog != null && confirmDialog?.isShowing == true) {
            return
        }

        isDisconnectPending = false
        val title = getString(2131886628)
        val message = getString(2131886685)
        val listener = CameraDialogCallback(this)
        MessageDialog(this, title, message, listener, 0).also { confirmDialog = it }.show()
    }

    /**
     * Shown when a device runs a mode other than Video, Timelapse or StopMotion. The isShowing
     * check on disconnectDialog keeps repeated replies from stacking copies.
     */
    fun showStopDialog() {
        if (disconnectDialog != null && disconnectDialog?.isShowing == true) {
            return
        }

        val title = getString(2131886877)
        val message = getString(2131886129)
        val listener = CameraDialogListener(this, 2)
        MessageDialog(this, title, message, listener, 0).also { disconnectDialog = it }.show()
    }


    /**
     * Opens a capture record for Timelapse or StopMotion and plans zoom and focus per take.
     * Consecutive set key points form segments. A segment's frame count is outputTime times fps
     * from the parameter of its later point, and ranges are laid end to end. For example, 5 s at
     * 24 fps then 2 s at 30 fps give [0,119] and [120,179]. A count of 0 gives an empty range such
     * as [120,119] that no take matches.
     */
    fun buildCaptureSegments() {
        val video = createVideoRecord()
        currentVideo = video
        recording = true

        captureZoomSegments.clear()
        captureZoomSegmentsReversed.clear()

        zoomValue = 1.0f
        focusValue = -1.0f
        captureSegmentCount = 0

        // With fewer than two set points both lists stay empty, and zoomValue and focusValue stay
        // at 1 and -1.
        val points = getSetKeyPoints()
        if (points.size > 1) {
            val count = points.size
            var totalFrames = 0
            for (i in 0 until count - 1) {
                val nextIndex = i + 1
                if (nextIndex >= points.size) continue
                val start = projectData.getPoint(points[i].pointIndex)
                val end = projectData.getPoint(points[nextIndex].pointIndex)

                val frames = when (activeRunMode) {
                    Nano2RunMode.Timelapse -> {
                        val param = projectData.timelapseParam.getPointParam(nextIndex)
                        if (param == null) 0 else param.outputTime * param.fps
                    }
                    Nano2RunMode.StopMotion -> {
                        val param = projectData.stopMotionParam.getPointParam(nextIndex)
                        if (param == null) 0 else param.outputTime * param.fps
                    }
                    else -> 0
                }

                captureZoomSegments.add(
                    CaptureZoomFocusSegment(
                        intArrayOf(totalFrames, totalFrames + frames - 1),
                        start.zoom,
                        end.zoom,
                        start.focus,
                        end.focus
                    )
                )
                totalFrames += frames
            }

            totalFrames = 0
            // Walks from the last set point back to the first and restarts the running total at 0.
            // It uses the parameter at position i, the later point of each pair, so a pair spans
            // the same number of frames in both directions.
            for (i in points.size - 1 downTo 0) {
                val prevIndex = i - 1
                if (prevIndex < 0) continue
                val start = projectData.getPoint(points[i].pointIndex)
                val end = projectData.getPoint(points[prevIndex].pointIndex)

                val frames = when (activeRunMode) {
                    Nano2RunMode.Timelapse -> {
                        val param = projectData.timelapseParam.getPointParam(i)
                        if (param == null) 0 else param.outputTime * param.fps
                    }
                    Nano2RunMode.StopMotion -> {
                        val param = projectData.stopMotionParam.getPointParam(i)
                        if (param == null) 0 else param.outputTime * param.fps
                    }
                    else -> 0
                }

                captureZoomSegmentsReversed.add(
                    CaptureZoomFocusSegment(
                        intArrayOf(totalFrames, totalFrames + frames - 1),
                        start.zoom,
                        end.zoom,
                        start.focus,
                        end.focus
                    )
                )
                totalFrames += frames
            }

            // Direction 0 starts from the first forward segment; any other value starts from the
            // first reversed one.
            val isForward = deviceDirection == 0
            if (isForward) {
                zoomValue = captureZoomSegments[0].startZoom
                focusValue = captureZoomSegments[0].startFocus
            } else {
                zoomValue = captureZoomSegmentsReversed[0].startZoom
                focusValue = captureZoomSegmentsReversed[0].startFocus
            }

            // Focus, preview and the zoom slider are updated only when setZoom reports success.
            if ((binding.cameraView as IfootageCamera2View).setZoom(zoomValue)) {
                (binding.cameraView as IfootageCamera2View).setFocusDistance(focusValue)
                (binding.cameraView as IfootageCamera2View).updatePreview()
                (binding.zoomView as ZoomView).setValue(zoomValue)
            }
        }

        setDarkScreen(true)
    }

    /**
     * Cancels the previous countdown, then runs CameraTimerTask kind 2 once a second from now for
     * controlSaveParams.delay seconds. With a delay of 0 or less a new Timer is still stored, but
     * nothing is scheduled on it.
     */
    fun startDelayTimer() {
        cancelTimers()
        delayTimer = Timer()
        val delay = controlSaveParams.delay
        if (delay > 0) {
            delaySeconds = delay
            delayTimer!!.schedule(CameraTimerTask(this, 2), 0L, 1000L)
        }
    }

    /**
     * Starts the recorder only when not already recording, using the width, height, bitrate and
     * output path of a new video record. It then plans zoom and focus for the set key points and
     * restarts the poll timer. A call while recording skips the recorder start but still resets
     * the segment lists, zoom, focus and poll timer.
     */
    fun startVideoCapture() {
        if (!recording) {
            val video = createVideoRecord()
            currentVideo = video
            recordStartTime = System.currentTimeMillis()

            val width = resolutionModel.width
            val height = resolutionModel.height
            val bitrate = resolutionModel.frameBite
            val outputPath = video.outputVideoPath
            (binding.cameraView as IfootageCamera2View).startRecording(width, height, bitrate, outputPath)
            recording = true
        }

        setDarkScreen(true)
        if (recording) {
            cancelPollTimer()
            videoSegmentCount = 0
            cameraModeSlot = 0

            videoZoomSegments.clear()
            videoZoomSegmentsReversed.clear()

            zoomValue = 1.0f
            focusValue = -1.0f

            val points = getSetKeyPoints()
            if (points.size > 1) {
                val count = points.size
                val sourceFps = refreshIntervalMs2
                for (i in 0 until count - 1) {
                    val nextIndex = i + 1
                    if (nextIndex >= points.size) continue
                    val start = projectData.getPoint(points[i].pointIndex)
                    val end = projectData.getPoint(points[nextIndex].pointIndex)
                    val param = projectData.videoParam.getPointParam(nextIndex)
                    if (param != null) {
                        // Converts output seconds to 20 ms ticks. With sourceFps 50 the divisor is
                        // 1000 / 50 = 20, so outputTime 3 gives 3000 / 20 = 150 frames. Points
                        // whose parameter is null add no segment, which shortens the list.
                        val frames = param.outputTime * 1000 / (1000 / sourceFps)
                        videoZoomSegments.add(
                            VideoZoomFocusSegment(
                                frames,
                                start.zoom,
                                end.zoom,
                                start.focus,
                                end.focus,
                                param.holdTime
                            )
                        )
                    }
                }

                for (i in points.size - 1 downTo 0) {
                    val prevIndex = i - 1
                    if (prevIndex < 0) continue
                    val start = projectData.getPoint(points[i].pointIndex)
                    val end = projectData.getPoint(points[prevIndex].pointIndex)
                    val param = projectData.videoParam.getPointParam(i)
                    if (param != null) {
                        val frames = param.outputTime * 1000 / (1000 / sourceFps)
                        videoZoomSegmentsReversed.add(
                            VideoZoomFocusSegment(
                                frames,
                                start.zoom,
                                end.zoom,
                                start.focus,
                                end.focus,
                                param.holdTime
                            )
                        )
                    }
                }

                // Running backwards, each hold time moves to the preceding segment
                if (videoZoomSegmentsReversed.size >= 2) {
                    // With holds [a, b, c] the first pass gives [b, 0, c] and the second gives [b,
                    // c, 0].
                    for (i in 0 until videoZoomSegmentsReversed.size - 1) {
                        val current = videoZoomSegmentsReversed[i]
                        val next = videoZoomSegmentsReversed[i + 1]
                        current.holdTime = next.holdTime
                        next.holdTime = 0
                    }
                }

                // Direction 0 starts from the first forward segment; any other value starts from
                // the first reversed one.
                val isForward = deviceDirection == 0
                if (isForward) {
                    zoomValue = videoZoomSegments[0].startZoom
                    focusValue = videoZoomSegments[0].startFocus
                } else {
                    zoomValue = videoZoomSegmentsReversed[0].startZoom
                    focusValue = videoZoomSegmentsReversed[0].startFocus
                }

                if ((binding.cameraView as IfootageCamera2View).setZoom(zoomValue)) {
                    (binding.cameraView as IfootageCamera2View).setFocusDistance(focusValue)
                    (binding.cameraView as IfootageCamera2View).updatePreview()
                    (binding.zoomView as ZoomView).setValue(zoomValue)
                }
            }

            // Records the direction this plan started in. onNano2Resp restarts the poll timer when
            // a reply reports a different direction.
            videoDirection = deviceDirection
            startPollTimer()
        }
    }

    @JvmField var videoDirection = 0

    /**
     * Shows loading for 3 s and marks the run as started. Panorama sends its run action at once;
     * other modes first write their parameters through writeCallback.
     */
    fun beginRun() {
        showLoading(3000L)
        isStarting = false
        isRunning = true

        if (activeRunMode == Nano2RunMode.Panorama) {
            startPanoramaRun()
        } else {
            writeModeParams()
        }
    }

    /**
     * Ends a Timelapse or StopMotion capture. It clears the image strip in cameraHelper, returns
     * the camera to zoom 1 and focus -1, and passes the image folder, output path and video
     * settings to CoverDownloads with a VideoEventHandler. The earlier timer and controller are
     * closed afterwards. currentVideo is cleared at the end even when nothing was recording.
     */
    fun stopAndSaveVideo() {
        setDarkScreen(false)
        setDarkScreen(false)

        if (recording) {
            cameraHelper?.let {
                (it.imageUrls as ArrayList<*>).clear()
                it.selectedIndex = -1
                it.notifyDataSetChanged()
            }

            (binding.cameraView as IfootageCamera2View).apply {
                setFocusDistance(-1f)
                setZoom(1f)
                updatePreview()
            }

            recording = false
            currentVideo?.let { video ->
                CoverDownloads.organizeImageFiles(
                    video.originImagesDirPath,
                    video.outputVideoPath,
                    video.fps,
                    video.width,
                    video.height,
                    video.frameBite,
                    VideoEventHandler(video, this, 1)
                )

                (binding.cameraView as IfootageCamera2View).resetState()

                timer?.cancel()
                timer = null

                controller?.dismiss()
                controller = null

                currentVideo?.let { current ->
                    val originDir = File(current.originImagesDirPath)
                    // When the image folder holds files, a MultiTypeDialog becomes the new
                    // controller. Whenever the folder exists, a simulated progress runs
                    // CameraTimerTask kind 0 every 300 ms up to progressMax.
                    if (originDir.exists()) {
                        val files = originDir.listFiles()
                        if (files != null && files.size != 0) {
                            val message = getString(2131886440)
                            val listener = CompositeHandler(27)
                            MultiTypeDialog(this, message, listener).also { controller = it }.show()
                        }

                        // For example, 100 files at a height of 1080 give 100 * 2.0 * 1 = 200.
                        progressMax = (files!!.size * 2.0f * (current.height / 1080)).toInt()
                        progressValue = 0
                        tickCount = 0
                        timer = Timer()
                        timer?.schedule(CameraTimerTask(this, 0), 0L, 300L)
                    }
                }
            }
        }

        currentVideo = null
    }

    /**
     * Stops the delay countdown and closes the countdown dialog. startDelayTimer calls this first,
     * so restarting does not leave the old countdown running.
     */
    fun cancelTimers() {
        delayTimer?.cancel()
        delayTimer = null
        delaySeconds = 0

        progressDialog2?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        progressDialog2 = null
    }

    /**
     * Stops the recorder and reads back the focus and zoom the camera view holds, so the stored
     * values and the slider match the camera. Tracking resumes only when the tracking view is
     * visible and was tracking. The dark screen and poll timer are cleared whether or not
     * recording was on.
     */
    fun pauseRun() {
        if (recording) {
            (binding.cameraView as IfootageCamera2View).stopRecording()
            recording = false
            focusValue = (binding.cameraView as IfootageCamera2View).focus
            zoomValue = (binding.cameraView as IfootageCamera2View).zoom
            (binding.zoomView as ZoomView).setValue(zoomValue)

            if ((binding.trackingView as TrackingView).visibility == View.VISIBLE && (binding.trackingView as TrackingView).trackingStatus == TrackingStatus.Tracking) {
                resumeTracking()
            }
        }

        setDarkScreen(false)
        cancelPollTimer()
    }

    /**
     * Removes pollRunnable from mainHandler and cancels videoTimer, leaving the field null for the
     * next startPollTimer.
     */
    fun cancelPollTimer() {
        mainHandler.removeCallbacks(pollRunnable)
        videoTimer?.cancel()
        videoTimer = null
    }

    /**
     * While the device is not stopped, back asks to stop first. With tracking on, it zeroes the
     * joystick and forces a send; resetting lastJoystickTime to 0 puts the call past the 100 ms
     * window, so the zero goes out at once. CameraUiUpdater kind 2 follows after 150 ms. Otherwise
     * the activity finishes.
     */
    public override fun handleBack() {
        if (activeRunState != Nano2RunState.Stop) {
            showStopConfirm()
        } else if (binding.trackingButton.isSelected) {
            lastJoystickTime = 0L
            joystickX = 0
            joystickY = 0
            throttleJoystick(true)
            mainHandler.postDelayed(CameraUiUpdater(this, 2), 150L)
        } else {
            finish()
        }
    }

    /**
     * Turns tracking offsets into joystick values by combination type: 1, 3 and 4 use both axes, 0
     * uses only X with Y zeroed, and 2 uses only Y with X zeroed. Other types change nothing.
     * Values at ±100 count as changed even when equal. Unchanged values within twice
     * joystickThrottleMs of the last send are dropped; the rest go through throttleJoystick.
     */
    public override fun onTrackingMove(width: Int, height: Int) {
        val device = nano2BleManager.nano2Device ?: return
        var changed = false
        if (device.combinationType == 1 || device.combinationType == 3 || device.combinationType == 4) {
            if (joystickX != width || joystickY != height || joystickX == 100 || joystickY == 100 || joystickX == -100 || joystickY == -100) {
                joystickX = width
                joystickY = height
                changed = true
            }
        } else if (device.combinationType == 0) {
            if (joystickX != width || joystickX == 100 || joystickX == -100) {
                joystickX = width
                joystickY = 0
                changed = true
            }
        } else if (device.combinationType == 2) {
            if (joystickY != height || joystickY == 100 || joystickY == -100) {
                joystickX = 0
                joystickY = height
                changed = true
            }
        }
        if (!changed && System.currentTimeMillis() - lastJoystickTime <= joystickThrottleMs * 2) {
            return
        }

        throttleJoystick(false)
    }

    public override fun getDisplayMode(): DeviceType {
        return nano2BleManager.deviceType
    }

    /**
     * Returns the enum name of the current mode, for example Timelapse.
     */
    public override fun getRecordType(): String {
        return activeRunMode.name
    }

    public override fun reset() {
        ToastUtils.showToast(this, getString(2131886540, 60, 30))
    }

    /**
     * Turns tracking off on the device before detaching the BLE listener and the EventBus
     * subscription. The isRegistered check keeps unregister from running for a subscriber that is
     * not registered.
     */
    public override fun onDestroy() {
        sendTrackingState(false)
        nano2BleManager.removeListener(bleStateListener)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Handles device replies on the main thread. Device info syncs the state. Running data
     * refreshes progress only when one of its tracked fields changed and refreshIntervalMs has
     * passed since lastResponseTime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNano2Resp(resp: Nano2BleResp) {
        if (resp.cmd == Nano2Cmd.DeviceInfo_00) {
            syncDeviceState(resp.data as Nano2Device, false)
            return
        }

        if (resp.cmd != Nano2Cmd.RunningData_10) return
        val now = System.currentTimeMillis()
        if (now - lastResponseTime <= refreshIntervalMs) return

        val data = resp.data as RunningData
        val prev = runningData
        // The fields compared are run mode, run state, run time, take index and total pictures;
        // repeated packets equal in all five cause no redraw.
        if (prev == null ||
            prev.runMode != data.runMode ||
            prev.runState != data.runState ||
            prev.runTime != data.runTime ||
            prev.takeIndex != data.takeIndex ||
            prev.totalPic != data.totalPic
        ) {
            runningData = data

            var runMode = (Nano2RunMode.Companion as Nano2RunMode.Companion).getRunMode(data.runMode)
            var runState = (Nano2RunState.Companion as Nano2RunState.Companion).getRunState(data.runState)

            // Folds unsupported modes to Video the same way syncDeviceState does.
            if (runMode != Nano2RunMode.Video && runMode != Nano2RunMode.Timelapse && runMode != Nano2RunMode.StopMotion) {
                if (runState != Nano2RunState.Stop) {
                    showStopDialog()
                    runState = Nano2RunState.Stop
                } else {
                    activeRunMode = Nano2RunMode.Video
                    sendRunMode()
                }
                runMode = Nano2RunMode.Video
            }

            // Unlike syncDeviceState, the mode is adopted whatever the state. TakingPhoto does not
            // overwrite the stored state, so the layout keeps its running form during a shot.
            if (activeRunMode != runMode) {
                activeRunMode = runMode
            }
            if (activeRunState != runState && runState != Nano2RunState.TakingPhoto) {
                activeRunState = runState
            }

            // Progress is handled while the stored state is Run or the reply says Pause.
            if (activeRunState == Nano2RunState.Run || runState == Nano2RunState.Pause) {
                if (runState != Nano2RunState.TakingPhoto) {
                    var total: Number? = null
                    var current = 0

                    when (runMode) {
                        // Timelapse and StopMotion count takes from 1 and move zoom and focus for
                        // the take. Video measures run time against the total output time.
                        Nano2RunMode.Timelapse -> {
                            total = projectData.timelapseTotalPic
                            current = data.takeIndex + 1
                            updateZoomFocusByIndex()
                        }
                        Nano2RunMode.StopMotion -> {
                            total = projectData.stopMotionTotalPic
                            current = data.takeIndex + 1
                            updateZoomFocusByIndex()
                        }
                        Nano2RunMode.Macro -> {
                            total = projectData.macroTotalPic
                            current = data.takeIndex + 1
                        }
                        Nano2RunMode.Panorama -> {
                            total = projectData.panoramaParam.sweepAngle
                            current = data.takeIndex
                        }
                        Nano2RunMode.Video -> {
                            total = projectData.videoTotalOutputTime
                            current = data.runTime

                            // A running video reply starts capture when nothing is recording.
                            // While recording, a change of direction restarts the poll timer and
                            // records the new direction.
                            if (recording) {
                                if (videoDirection != data.direction) {
                                    videoDirection = data.direction
                                    cancelPollTimer()
                                    startPollTimer()
                                }
                            } else {
                                startVideoCapture()
                            }
                        }
                        Nano2RunMode.MultiTarget -> Unit
                    }

                    // Percent of the total, capped at 100. With takeIndex 49 and a total of 200,
                    // the result is 50 * 100 / 200 = 25. A null or non-positive total gives 0.
                    val progress = if (total != null && total.toInt() > 0) {
                        val percent = current * 100.0f / total.toFloat()
                        if (percent > 100.0f) 100.0f else percent
                    } else {
                        0.0f
                    }

                    if (runMode != Nano2RunMode.Panorama) {
                        (binding.progressBar as ProgressBarHasValue).setProgress(progress)
                    }
                } else if ((activeRunMode == Nano2RunMode.Timelapse || activeRunMode == Nano2RunMode.StopMotion) && runningData != null) {
                    // For TakingPhoto in Timelapse or StopMotion, PageChangeListener is posted no
                    // sooner than 300 ms after the last zoom or focus change. If that change was
                    // 120 ms ago, it waits 180 ms; after 300 ms it runs at once.
                    val diff = System.currentTimeMillis() - lastZoomFocusTime
                    val delay = if (diff < 300L) 300L - diff else 0L
                    mainHandler.postDelayed(PageChangeListener(this), delay)
                }
            }

            // Redraws after every reply that passed the change check, whichever branch ran above.
            onTrackingStopped()
        }
    }

    /**
     * Stops the heartbeat and ping timers and drops everything queued on commandHandler before the
     * base class pauses.
     */
    public override fun onPause() {
        heartbeatTimer?.cancel()
        heartbeatTimer = null
        pingTimer?.let {
            it.cancel()
            pingTimer = null
        }
        commandHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    /**
     * Restarts the heartbeat, CameraTimerTask kind 3, every 300 ms from now. It also restarts the
     * ping, kind 4, every 15 s after 50 ms. Older timers are cancelled first, so this class keeps
     * one of each. The settings dialog opens when the BLE manager reports no connection.
     */
    public override fun onResume() {
        heartbeatTimer?.cancel()
        heartbeatTimer = null
        heartbeatTimer = Timer()
        heartbeatTimer?.schedule(CameraTimerTask(this, 3), 0L, 300L)

        pingTimer?.let {
            it.cancel()
            pingTimer = null
        }
        pingTimer = Timer()
        pingTimer?.schedule(CameraTimerTask(this, 4), 50L, 15000L)

        super.onResume()

        if (!nano2BleManager.isConnected) {
            showSettingsDialog()
        }
    }

    /**
     * A new resolution changes the fps that writeModeParams sends for Timelapse and StopMotion, so
     * the parameters are written again.
     */
    override fun onResolutionChanged(resolutionModel: ResolutionModel) {
        writeModeParams()
    }

    /**
     * Redraws the screen from activeRunMode, activeRunState, the device flags, projectData and
     * runningData; initView, syncDeviceState and onNano2Resp end by calling it. The first block
     * lays out controls per mode and state. The second sets the back, BLE and LCD controls and the
     * zoom view per state. The last block fills the total or running count and time texts. Modes
     * other than Timelapse, Video and StopMotion skip the first and last blocks.
     */
    public override fun onTrackingStopped() {
        (binding.modeSelector as CamModeSelector).setCurrentMode(activeRunMode)
        binding.bleButton.isSelected = nano2BleManager.isReady

        val timelapseMode = Nano2RunMode.Timelapse
        val videoMode = Nano2RunMode.Video
        val stopMotionMode = Nano2RunMode.StopMotion

        if (activeRunMode == timelapseMode) {
            if (activeRunMode == timelapseMode) {
                binding.loopButton.visibility = View.VISIBLE
                binding.runButton.visibility = View.VISIBLE
                binding.trackingButton.visibility = View.INVISIBLE
                binding.trackingButton.isSelected = false

                (binding.trackingView as TrackingView).visibility = View.GONE
                (binding.shootFrameButton as ImageView).visibility = View.GONE
                (binding.deleteFrameButton as ImageView).visibility = View.GONE
                (binding.framePanel as RelativeLayout).visibility = View.GONE

                (binding.lastFrameImage as ImageView).apply {
                    visibility = View.GONE
                    setImageDrawable(null)
                }
                (binding.frameList as RecyclerView).visibility = View.GONE

                binding.keyPointButton.isSelected = false

                when (activeRunState) {
                    Nano2RunState.Stop -> {
                        binding.controlPanel.visibility = View.VISIBLE
                        (binding.settingsButton as ImageView).visibility = View.VISIBLE
                        (binding.previewButton as ImageView).visibility = View.VISIBLE
                        binding.keyPointButton.visibility = View.VISIBLE
                        (binding.stopButton as ImageView).visibility = View.GONE
                        binding.picCountText.visibility = View.GONE
                        binding.runTimeText.visibility = View.GONE
                        (binding.progressBar as ProgressBarHasValue).visibility = View.GONE

                        (binding.previewButton as ImageView).isSelected = false

                        // An open settingsDialog hides the joystick panel so the two do not show
                        // together.
                        if (settingsDialog != null && settingsDialog?.isShowing == true) {
                            binding.joystickPanel.visibility = View.INVISIBLE
                        } else {
                            binding.joystickPanel.visibility = View.VISIBLE
                        }

                        if ((binding.settingsWindow as UI2CamSettingsWindow).visibility == View.VISIBLE) {
                            (binding.totalPicText as DrawableText).visibility = View.GONE
                            (binding.totalTimeText as DrawableText).visibility = View.GONE
                        } else {
                            (binding.totalPicText as DrawableText).visibility = View.VISIBLE
                            (binding.totalTimeText as DrawableText).visibility = View.VISIBLE
                        }

                        // originStatus 1 picks one run-button image and any other value the
                        // alternate; backToOrigin acts only for 1.
                        if (originStatus == 1) {
                            binding.runButton.setImageResource(2131689758)
                        } else {
                            binding.runButton.setImageResource(2131689783)
                        }

                        // Reaching Stop with a capture record still open finishes it, so a run
                        // that ends on the device saves its images.
                        if (currentVideo != null) {
                            stopAndSaveVideo()
                        }
                    }
                    Nano2RunState.Pause -> {
                        binding.controlPanel.visibility = View.INVISIBLE
                        (binding.settingsButton as ImageView).visibility = View.INVISIBLE
                        (binding.previewButton as ImageView).visibility = View.INVISIBLE
                        binding.keyPointButton.visibility = View.GONE
                        (binding.stopButton as ImageView).visibility = View.VISIBLE
                        binding.picCountText.visibility = View.VISIBLE
                        binding.runTimeText.visibility = View.VISIBLE
                        (binding.totalPicText as DrawableText).visibility = View.GONE
                        (binding.totalTimeText as DrawableText).visibility = View.GONE
                        (binding.progressBar as ProgressBarHasValue).visibility = View.VISIBLE
                        binding.runButton.setImageResource(2131689759)
                    }
                    Nano2RunState.Run -> {
                        binding.controlPanel.visibility = View.INVISIBLE
                        (binding.settingsButton as ImageView).visibility = View.INVISIBLE
                        (binding.previewButton as ImageView).visibility = View.INVISIBLE
                        binding.keyPointButton.visibility = View.GONE
                        (binding.stopButton as ImageView).visibility = View.VISIBLE
                        binding.picCountText.visibility = View.VISIBLE
                        binding.runTimeText.visibility = View.VISIBLE
                        (binding.totalPicText as DrawableText).visibility = View.GONE
                        (binding.totalTimeText as DrawableText).visibility = View.GONE
                        (binding.progressBar as ProgressBarHasValue).visibility = View.VISIBLE
                        binding.runButton.setImageResource(2131689773)
                    }
                    Nano2RunState.BackOrigin -> {
                        binding.controlPanel.visibility = View.VISIBLE
                        (binding.settingsButton as ImageView).visibility = View.VISIBLE
                        (binding.previewButton as ImageView).visibility = View.VISIBLE
                        binding.keyPointButton.visibility = View.VISIBLE
                        (binding.stopButton as ImageView).visibility = View.GONE
                        binding.picCountText.visibility = View.GONE
                        binding.runTimeText.visibility = View.GONE
                        (binding.totalPicText as DrawableText).visibility = View.VISIBLE
                        (binding.totalTimeText as DrawableText).visibility = View.VISIBLE
                        (binding.progressBar as ProgressBarHasValue).visibility = View.GONE
                        (binding.previewButton as ImageView).isSelected = false
                        binding.runButton.setImageResource(2131689758)
                    }
                    Nano2RunState.Previewing -> {
                        binding.controlPanel.visibility = View.VISIBLE
                        (binding.settingsButton as ImageView).visibility = View.VISIBLE
                        (binding.previewButton as ImageView).visibility = View.VISIBLE
                        binding.keyPointButton.visibility = View.VISIBLE
                        (binding.stopButton as ImageView).visibility = View.GONE
                        binding.picCountText.visibility = View.GONE
                        binding.runTimeText.visibility = View.GONE
                        (binding.totalPicText as DrawableText).visibility = View.VISIBLE
                        (binding.totalTimeText as DrawableText).visibility = View.VISIBLE
                        (binding.progressBar as ProgressBarHasValue).visibility = View.GONE
                        (binding.previewButton as ImageView).isSelected = true
                        binding.runButton.setImageResource(2131689758)
                    }
                    else -> Unit
                }
            }
        } else if (activeRunMode == videoMode) {
            if (activeRunMode == videoMode) {
                binding.joystickPanel.visibility = View.VISIBLE
                binding.loopButton.visibility = View.VISIBLE
                binding.runButton.visibility = View.VISIBLE
                // The tracking button is shown only where supportsHighResolution holds; the
                // tracking view follows the button's selected state.
                binding.trackingButton.visibility = if (supportsHighResolution) View.VISIBLE else View.INVISIBLE

                (binding.shootFrameButton as ImageView).visibility = View.GONE
                (binding.deleteFrameButton as ImageView).visibility = View.GONE
                binding.picCountText.visibility = View.GONE
                (binding.framePanel as RelativeLayout).visibility = View.GONE

                (binding.lastFrameImage as ImageView).apply {
                    visibility = View.GONE
                    setImageDrawable(null)
                }
                (binding.frameList as RecyclerView).visibility = View.GONE

                binding.keyPointButton.isSelected = false

                val trackingVisibility = if (binding.trackingButton.isSelected) View.VISIBLE else View.INVISIBLE
                (binding.trackingView as TrackingView).visibility = trackingVisibility

                when (activeRunState) {
                    Nano2RunState.Stop -> {
                        binding.controlPanel.visibility = View.VISIBLE
                        (binding.previewButton as ImageView).visibility = if (binding.trackingButton.isSelected) View.INVISIBLE else View.VISIBLE
                        binding.keyPointButton.visibility = View.VISIBLE
                        (binding.settingsButton as ImageView).visibility = View.VISIBLE
                        (binding.stopButton as ImageView).visibility = View.GONE
                        (binding.totalPicText as DrawableText).visibility = View.GONE
                        binding.runTimeText.visibility = View.GONE
                        (binding.progressBar as ProgressBarHasValue).visibility = View.GONE

                        (binding.previewButton as ImageView).isSelected = false

                        if (settingsDialog != null && settingsDialog?.isShowing == true) {
                            binding.joystickPanel.visibility = View.INVISIBLE
                        } else {
                            binding.joystickPanel.visibility = View.VISIBLE
                        }

                        if ((binding.settingsWindow as UI2CamSettingsWindow).visibility == View.VISIBLE) {
                            (binding.totalTimeText as DrawableText).visibility = View.GONE
                        } else {
                            (binding.totalTimeText as DrawableText).visibility = View.VISIBLE
                        }

                        if (originStatus == 1) {
                            binding.runButton.setImageResource(2131689758)
                        } else {
                            binding.runButton.setImageResource(2131689783)
                        }

                        // In Video, reaching Stop stops the recorder and poll timer if either is
                        // still active.
                        if (recording || videoTimer != null) {
                            pauseRun()
                        }
                    }
                    // Video and StopMotion share one layout for Run and Pause, while Timelapse
                    // uses different run-button images for them.
                    Nano2RunState.Run, Nano2RunState.Pause -> {
                        binding.controlPanel.visibility = View.INVISIBLE
                        (binding.settingsButton as ImageView).visibility = View.INVISIBLE
                        (binding.previewButton as ImageView).visibility = View.INVISIBLE
                        binding.keyPointButton.visibility = View.INVISIBLE
                        (binding.stopButton as ImageView).visibility = View.GONE
                        binding.runTimeText.visibility = View.VISIBLE
                        (binding.totalPicText as DrawableText).visibility = View.GONE
                        (binding.totalTimeText as DrawableText).visibility = View.GONE
                        (binding.progressBar as ProgressBarHasValue).visibility = View.VISIBLE
                        binding.runButton.setImageResource(2131689784)
                    }
                    Nano2RunState.BackOrigin -> {
                        binding.controlPanel.visibility = View.VISIBLE
                        (binding.settingsButton as ImageView).visibility = View.VISIBLE
                        (binding.previewButton as ImageView).visibility = if (binding.trackingButton.isSelected) View.INVISIBLE else View.VISIBLE
                        binding.keyPointButton.visibility = View.VISIBLE
                        (binding.stopButton as ImageView).visibility = View.GONE
                        binding.runTimeText.visibility = View.GONE
                        (binding.totalPicText as DrawableText).visibility = View.GONE
                        (binding.totalTimeText as DrawableText).visibility = View.VISIBLE
                        (binding.progressBar as ProgressBarHasValue).visibility = View.GONE
                        (binding.previewButton as ImageView).isSelected = false
                        binding.runButton.setImageResource(2131689758)
                    }
                    Nano2RunState.Previewing -> {
                        binding.controlPanel.visibility = View.VISIBLE
                        (binding.settingsButton as ImageView).visibility = View.VISIBLE
                        (binding.previewButton as ImageView).visibility = if (binding.trackingButton.isSelected) View.INVISIBLE else View.VISIBLE
                        binding.keyPointButton.visibility = View.VISIBLE
                        (binding.stopButton as ImageView).visibility = View.GONE
                        binding.runTimeText.visibility = View.GONE
                        (binding.totalPicText as DrawableText).visibility = View.GONE
                        (binding.totalTimeText as DrawableText).visibility = View.VISIBLE
                        (binding.progressBar as ProgressBarHasValue).visibility = View.GONE
                        (binding.previewButton as ImageView).isSelected = true
                        binding.runButton.setImageResource(2131689758)
                    }
                    else -> Unit
                }
            }
        } else if (activeRunMode == stopMotionMode && activeRunMode == stopMotionMode) {
            binding.runButton.visibility = View.VISIBLE
            binding.trackingButton.visibility = View.INVISIBLE
            binding.trackingButton.isSelected = false
            binding.runTimeText.visibility = View.GONE

            (binding.trackingView as TrackingView).visibility = View.GONE

            when (activeRunState) {
                Nano2RunState.Stop -> {
                    binding.controlPanel.visibility = View.VISIBLE
                    (binding.shootFrameButton as ImageView).visibility = View.GONE
                    (binding.deleteFrameButton as ImageView).visibility = View.GONE
                    (binding.stopButton as ImageView).visibility = View.GONE
                    (binding.framePanel as RelativeLayout).visibility = View.GONE

                    (binding.lastFrameImage as ImageView).apply {
                        visibility = View.GONE
                        setImageDrawable(null)
                    }
                    (binding.frameList as RecyclerView).visibility = View.GONE

                    binding.keyPointButton.isSelected = false
                    binding.loopButton.visibility = View.INVISIBLE
                    (binding.settingsButton as ImageView).visibility = View.VISIBLE
                    (binding.previewButton as ImageView).visibility = View.VISIBLE
                    binding.keyPointButton.visibility = View.VISIBLE
                    binding.picCountText.visibility = View.GONE
                    (binding.totalTimeText as DrawableText).visibility = View.GONE
                    (binding.progressBar as ProgressBarHasValue).visibility = View.GONE

                    (binding.previewButton as ImageView).isSelected = false

                    if (settingsDialog != null && settingsDialog?.isShowing == true) {
                        binding.joystickPanel.visibility = View.INVISIBLE
                    } else {
                        binding.joystickPanel.visibility = View.VISIBLE
                    }

                    if ((binding.settingsWindow as UI2CamSettingsWindow).visibility == View.VISIBLE) {
                        (binding.totalPicText as DrawableText).visibility = View.GONE
                    } else {
                        (binding.totalPicText as DrawableText).visibility = View.VISIBLE
                    }

                    if (originStatus == 1) {
                        binding.runButton.setImageResource(2131689758)
                    } else {
                        binding.runButton.setImageResource(2131689783)
                    }

                    if (currentVideo != null) {
                        stopAndSaveVideo()
                    }
                }
                // StopMotion shows the shoot, delete and frame panel controls only while running
                // or paused.
                Nano2RunState.Run, Nano2RunState.Pause -> {
                    binding.controlPanel.visibility = View.INVISIBLE
                    (binding.shootFrameButton as ImageView).visibility = View.VISIBLE
                    (binding.deleteFrameButton as ImageView).visibility = View.VISIBLE
                    (binding.stopButton as ImageView).visibility = View.VISIBLE
                    (binding.framePanel as RelativeLayout).visibility = View.VISIBLE
                    (binding.settingsButton as ImageView).visibility = View.INVISIBLE
                    binding.loopButton.visibility = View.GONE
                    (binding.previewButton as ImageView).visibility = View.GONE
                    binding.keyPointButton.visibility = View.GONE
                    binding.picCountText.visibility = View.VISIBLE
                    (binding.totalTimeText as DrawableText).visibility = View.GONE
                    (binding.progressBar as ProgressBarHasValue).visibility = View.VISIBLE
                    binding.runButton.setImageResource(2131689781)
                }
                Nano2RunState.BackOrigin -> {
                    binding.controlPanel.visibility = View.VISIBLE
                    (binding.shootFrameButton as ImageView).visibility = View.GONE
                    (binding.deleteFrameButton as ImageView).visibility = View.GONE
                    (binding.stopButton as ImageView).visibility = View.GONE
                    binding.loopButton.visibility = View.INVISIBLE
                    (binding.settingsButton as ImageView).visibility = View.VISIBLE
                    (binding.previewButton as ImageView).visibility = View.VISIBLE
                    binding.keyPointButton.visibility = View.VISIBLE
                    binding.picCountText.visibility = View.GONE
                    (binding.totalTimeText as DrawableText).visibility = View.GONE
                    (binding.totalPicText as DrawableText).visibility = View.VISIBLE
                    (binding.progressBar as ProgressBarHasValue).visibility = View.GONE
                    (binding.previewButton as ImageView).isSelected = false
                    binding.runButton.setImageResource(2131689758)
                }
                Nano2RunState.Previewing -> {
                    binding.controlPanel.visibility = View.VISIBLE
                    (binding.shootFrameButton as ImageView).visibility = View.GONE
                    (binding.deleteFrameButton as ImageView).visibility = View.GONE
                    (binding.stopButton as ImageView).visibility = View.GONE
                    binding.loopButton.visibility = View.INVISIBLE
                    (binding.settingsButton as ImageView).visibility = View.VISIBLE
                    (binding.previewButton as ImageView).visibility = View.VISIBLE
                    binding.keyPointButton.visibility = View.VISIBLE
                    binding.picCountText.visibility = View.GONE
                    (binding.totalTimeText as DrawableText).visibility = View.GONE
                    (binding.totalPicText as DrawableText).visibility = View.VISIBLE
                    (binding.progressBar as ProgressBarHasValue).visibility = View.GONE
                    (binding.previewButton as ImageView).isSelected = true
                    binding.runButton.setImageResource(2131689758)
                }
                else -> Unit
            }
        }

        when (activeRunState) {
            Nano2RunState.Stop -> {
                binding.backButton.visibility = View.VISIBLE
                (binding.progressBar as ProgressBarHasValue).setProgress(0f)
                (binding.modeSelector as CamModeSelector).isEnabled = true
                binding.bleButton.visibility = View.VISIBLE
                (binding.lcdButton as ImageButton).visibility = View.VISIBLE
                // Stop closes the dialog that showDisconnectDialog opened for Previewing.
                confirmDialog?.dismiss()
                confirmDialog = null

                // The zoom view appears only when the camera's zoom range is more than a single
                // value, and it stays hidden while settingsDialog is open.
                if (zoomRange.lower != zoomRange.upper) {
                    if (settingsDialog != null && settingsDialog?.isShowing == true) {
                        (binding.zoomView as ZoomView).visibility = View.GONE
                    } else {
                        (binding.zoomView as ZoomView).visibility = View.VISIBLE
                    }
                } else {
                    (binding.zoomView as ZoomView).visibility = View.GONE
                }
            }
            Nano2RunState.Pause -> {
                settingsDialog?.dismiss()
                binding.backButton.visibility = View.GONE
                (binding.modeSelector as CamModeSelector).isEnabled = false
                binding.bleButton.visibility = View.GONE
                (binding.lcdButton as ImageButton).visibility = View.GONE
                (binding.zoomView as ZoomView).visibility = View.GONE
            }
            Nano2RunState.Run -> {
                settingsDialog?.dismiss()
                binding.backButton.visibility = View.GONE
                (binding.modeSelector as CamModeSelector).isEnabled = false
                binding.bleButton.visibility = View.GONE
                (binding.lcdButton as ImageButton).visibility = View.GONE
                (binding.zoomView as ZoomView).visibility = View.GONE
            }
            // Previewing closes the settings dialog and opens the dialog from
            // showDisconnectDialog; the mode layouts above keep the setup controls visible.
            Nano2RunState.Previewing -> {
                settingsDialog?.dismiss()
                showDisconnectDialog()
            }
            else -> Unit
        }

        // The combination hint is shown only for combination type 4.
        if (combinationType == 4) {
            binding.combinationHint.visibility = View.VISIBLE
        } else {
            binding.combinationHint.visibility = View.GONE
        }

        (binding.lcdButton as ImageButton).isSelected = lcdState == 1
        binding.loopButton.isSelected = loopState == 1

        if (activeRunMode == timelapseMode) {
            val totalTime = projectData.timelapseTotalRunTime
            val totalPic = projectData.timelapseTotalPic
            // When not in Run, KeepOn or Pause, the totals from projectData are shown. The
            // duration splits seconds into hours, minutes and seconds, so 3725 gives 01:02:05.
            if (activeRunState != Nano2RunState.Run && activeRunState != Nano2RunState.KeepOn && activeRunState != Nano2RunState.Pause) {
                (binding.totalPicText as DrawableText).setText(totalPic.toString())
                val duration = String.format(
                    "%02d:%02d:%02d",
                    totalTime / 3600,
                    totalTime % 3600 / 60,
                    totalTime % 60
                )
                (binding.totalTimeText as DrawableText).setText(duration)
            } else {
                // While running, both texts use the same two-argument string resource with current
                // and total values. With no runningData yet, the time and count start at 0.
                val data = runningData
                val elapsed = data?.runTime ?: 0
                val current = if (data != null) data.takeIndex + 1 else 0
                val timeText = getString(2131886341, TimeFormat.formatHms(elapsed), TimeFormat.formatHms(totalTime))
                val picText = getString(2131886341, current.toString(), totalPic.toString())
                binding.runTimeText.setText(Html.fromHtml(timeText, Html.FROM_HTML_MODE_COMPACT))
                binding.picCountText.setText(Html.fromHtml(picText, Html.FROM_HTML_MODE_COMPACT))
            }
        } else if (activeRunMode == videoMode) {
            val totalTime = projectData.videoTotalOutputTime
            // Video has no picture count, so the total-picture text is emptied while stopped and
            // the running count while running.
            if (activeRunState != Nano2RunState.Run && activeRunState != Nano2RunState.KeepOn && activeRunState != Nano2RunState.Pause) {
                (binding.totalPicText as DrawableText).setText("")
                val duration = String.format(
                    "%02d:%02d:%02d",
                    totalTime / 3600,
                    totalTime % 3600 / 60,
                    totalTime % 60
                )
                (binding.totalTimeText as DrawableText).setText(duration)
            } else {
                val currentTime = runningData?.runTime ?: 0
                val timeText = getString(2131886341, TimeFormat.formatHms(currentTime), TimeFormat.formatHms(totalTime))
                binding.runTimeText.setText(Html.fromHtml(timeText, Html.FROM_HTML_MODE_COMPACT))
                binding.picCountText.setText("")
            }
        } else if (activeRunMode == stopMotionMode) {
            // StopMotion shows only picture counts, so the time texts are emptied.
            val totalPic = projectData.stopMotionTotalPic
            if (activeRunState != Nano2RunState.Run && activeRunState != Nano2RunState.KeepOn && activeRunState != Nano2RunState.Pause) {
                (binding.totalPicText as DrawableText).setText(totalPic.toString())
                (binding.totalTimeText as DrawableText).setText("")
            } else {
                val currentPic = runningData?.takeIndex?.plus(1) ?: 0
                val picText = getString(2131886341, currentPic.toString(), totalPic.toString())
                binding.runTimeText.setText("")
                binding.picCountText.setText(Html.fromHtml(picText, Html.FROM_HTML_MODE_COMPACT))
            }
        }
    }

    /**
     * Sends BackOrigin for the current mode only when originStatus is 1. Meanwhile it shows a
     * message dialog, passing AppConstants.loadingTimeoutMs.
     */
    fun backToOrigin() {
        if (originStatus == 1) {
            val message = getString(2131886130)
            showMessageDialog(message, "", false, AppConstants.loadingTimeoutMs)
            nano2BleManager.sendRunAction(activeRunMode, Nano2RunState.BackOrigin, Nano2ReplyHandler(this, 0))
        }
    }

    companion object {
        const val ZERO_CODE = 0
    }
}
