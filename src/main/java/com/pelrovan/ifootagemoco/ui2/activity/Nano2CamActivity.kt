/*
 * Runs a camera screen that follows a BLE motion-control device and records its moves. It mirrors
 * the device's run mode, run state, switches and per-mode parameters into local fields and redraws
 * the controls. initView loads project data, applies a forced device status and asks for the
 * current mode's parameters. After that, Nano2BleResp events reach onNano2Resp on the main thread.
 * That method updates runMode and runState, builds frame segments when a run starts, captures
 * photos or re-times the video step timer while running, and finishes recording on Stop. onResume
 * starts the poll and heartbeat timers and onPause cancels them.
 */
package com.pelrovan.ifootagemoco.ui2.activity

import android.animation.ObjectAnimator
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.widget.RelativeLayout
import com.hjq.permissions.XXPermissions
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint
import com.pelrovan.ifootagemoco.bean.nano2.MacroParam
import com.pelrovan.ifootagemoco.bean.nano2.Nano2BleResp
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device
import com.pelrovan.ifootagemoco.bean.nano2.PanoramaParam
import com.pelrovan.ifootagemoco.bean.nano2.PointInfo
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
import com.pelrovan.ifootagemoco.ui2.dialog.BluetoothDialog
import com.pelrovan.ifootagemoco.ui2.dialog.ConfirmAlertDialog
import com.pelrovan.ifootagemoco.ui2.dialog.MsgAlertDialog
import com.pelrovan.ifootagemoco.ui2.dialog.Nano2CamSetPointsDialog
import com.pelrovan.ifootagemoco.ui2.dialog.NanoControlCountdownDialog
import com.pelrovan.ifootagemoco.utils.FileUtils
import com.pelrovan.ifootagemoco.utils.JsonUtils
import com.pelrovan.ifootagemoco.widget.LevelView
import app.nano.ble.Nano2BleManager
import camera.BaseCamActivity
import app.bluetooth.BleCallback
import camera.CamActionListener
import camera.CamClickListener
import camera.CamRunnable
import camera.CamTimerTask
import camera.FlashAnimatorListener
import camera.FramePoint
import camera.ModeSelectListener
import camera.PhotoCaptureCallback
import camera.Segment
import camera.StopPreviewListener
import common.AppState
import common.BleManagers
import common.CameraWorkers
import common.ScreenUtils
import app.media.internal.TimeFormat
import config.MotionConfig
import constants.Permissions
import dialogs.DialogCallbacks
import media.VideoComposer
import observer.DeviceObserver
import permission.PermissionCallback
import device.DeviceType
import recording.VideoSavedCallback
import tasks.MotionStartTask
import tips.TipUtils
import java.io.IOException
import java.util.Timer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Most fields below are shared between the EventBus handler, the timers and the click listeners.
 * projectData is lateinit, so loadProjectData must run before anything reads it.
 */
class Nano2CamActivity : BaseCamActivity() {

    var lastSendTime: Long = 0
    /**
     * refreshUi hides pointsLayout while this dialog is showing, so the points row is not drawn
     * twice.
     */
    var setPointsDialog: Nano2CamSetPointsDialog? = null
    var photoCount: Int = 0
    var pollTimer: Timer? = null
    var shootStartTime: Long = 0
    var countdownTimer: Timer? = null
    var countdownDialog: NanoControlCountdownDialog? = null
    /**
     * Reset to 0 by dismissCountdown together with the countdown timer and dialog.
     */
    var countdownTick: Int = 0
    /**
     * Kept so showStopConfirm does not open a second copy. refreshUi dismisses it and clears it
     * once the state returns to Stop.
     */
    var stopAlertDialog: MsgAlertDialog? = null
    /**
     * showErrorAlert keeps this reference so that repeated bad-mode reports reuse one open dialog
     * instead of stacking new ones.
     */
    var backOriginDialog: MsgAlertDialog? = null
    var heartbeatTimer: Timer? = null
    var bluetoothDialog: BluetoothDialog? = null
    /**
     * Sum of frames over every segment of the current mode, recomputed by buildSegments. The last
     * frame index is totalFrames - 1. That index mirrors segments for the reverse direction and
     * marks the end of a pass in restartVideoTimer.
     */
    var totalFrames: Int = 0
    /**
     * Counts finished passes. takePhoto numbers files as retryCount * totalFrames + takeIndex + 1,
     * so looping runs do not overwrite earlier photos. With 100 frames, retryCount 1 and takeIndex
     * 4, the file is 105.jpg.
     */
    var retryCount: Int = 0
    /**
     * Signed correction in milliseconds between the device position and the video timer's frame.
     * onNano2Resp computes it, and startVideoTimer adds it to rangeMs once and then clears it.
     */
    var distanceOffset: Int = 0
    /**
     * Frame index of the video timer. It is compared with totalFrames to detect the end of a pass
     * and used to find the segment that holds the timer.
     */
    var currentIndex: Int = 0
    /**
     * Cached segment for the offset math. onNano2Resp drops it and searches again when
     * currentIndex lies outside its start and end frames.
     */
    var currentSegment: Segment? = null
    var lastPoint: FramePoint? = null
    var videoTimer: Timer? = null
    /**
     * Reset to 0 whenever the video timer is cancelled or restarted.
     */
    var timerTicks: Int = 0
    /**
     * Direction of the current video pass, 0 or 1. restartVideoTimer flips it on each looped pass.
     * onNano2Resp compares it with the device's direction to pick the same-direction or
     * opposite-direction offset formula.
     */
    var lastDirection: Int = 0
    lateinit var nano2BleManager: Nano2BleManager
    /**
     * Copied from ControlSaveParams.getDelay() in loadProjectData.
     */
    var delayMs = 0
    /**
     * Taken from the connected device's project, or built fresh by loadProjectData. Reading it
     * before that call throws UninitializedPropertyAccessException.
     */
    lateinit var projectData: ProjectData
    /**
     * Last RunningData that differed in its compared fields. Until the first one arrives it is
     * null, and refreshUi then shows run time 0 and take number 0.
     */
    var runningData: RunningData? = null
    /**
     * A value of 4 shows the combination icon, shows the video warning and moves Macro mode back
     * to Video.
     */
    var combinationType: Int = 0
    /**
     * Value 1 marks btnLcd as selected in refreshUi.
     */
    var lcdState: Int = 0
    /**
     * Value 1 marks btnLoop as selected and makes restartVideoTimer start another pass in the
     * other direction.
     */
    var loopState: Int = 0
    /**
     * Device direction. A value of 1 makes buildSegments take the first video target from
     * reverseSegments.
     */
    var direction: Int = 0
    /**
     * Cleared each time showStopConfirm opens a new stop dialog.
     */
    var suppressAlert = false
    var isPaused = false
    /**
     * Cleared at the start of startRun.
     */
    var runRequested = false
    /**
     * applyDeviceStatus and the RunningData branch of onNano2Resp ignore reports that arrive
     * within commandIntervalMs of this time. At 0 the first report always passes.
     */
    var lastCommandTime: Long = 0

    /**
     * onPause removes every callback and message posted to this handler.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Defaults to Timelapse until initView reads the device's mode.
     */
    var runMode: Nano2RunMode = Nano2RunMode.Timelapse
    var runState: Nano2RunState = Nano2RunState.Stop
    /**
     * initView sets this to 1 locally and also writes 1 to the device.
     */
    var lockState: Int = 1
    /**
     * When 1, backToOrigin sends BackOrigin and the stopped start button shows the send-origin
     * icon. Any other value shows a tip instead and uses the send-parameter icon.
     */
    var originStatus: Int = 1
    /**
     * Quiet window in milliseconds after lastCommandTime during which device reports are dropped.
     */
    val commandIntervalMs: Int = 1000
    /**
     * Filled once by loadProjectData with eight points labelled A to H, indices 0 to 7.
     */
    val keyPoints = arrayListOf<KeyPoint>()
    /**
     * One shared callback for every parameter write in sendParams, whatever the mode.
     */
    val paramCallback = BleCallback(this, 9)
    /**
     * Shared callback for the read requests sent by readModeParams.
     */
    val readCallback = BleCallback(this, 5)
    /**
     * Registered with the BLE manager in initView and removed in onDestroy.
     */
    val deviceListener = DeviceObserver(this, 5)
    /**
     * Base range of 5000 ms that startVideoTimer divides into steps.
     */
    val rangeMs: Long = 1000L * 5
    /**
     * Used twice: it divides rangeMs into steps of 100 ms, and it turns video output milliseconds
     * into frames of 50 ms each in buildSegments.
     */
    val stepCountDefault: Int = 50
    /**
     * Segments in device order, rebuilt by buildSegments each time the device enters Run.
     */
    val forwardSegments = ArrayList<Segment>()
    /**
     * Mirror images of forwardSegments, used when the device or the pass runs in direction 1.
     */
    val reverseSegments = ArrayList<Segment>()

    /**
     * Sends BackOrigin with the current mode only when originStatus is 1. Otherwise it shows a tip
     * saying the device is already at the origin point.
     */
    fun backToOrigin() {
        if (originStatus == 1) {
            nano2BleManager.setRunState(runMode, Nano2RunState.BackOrigin, BleCallback(this, 0))
        } else {
            val tip = getString(R.string.in_origin_point_no_need)
            TipUtils.show(this, tip, "", false)
        }
    }

    /**
     * Writes the local runMode to the device. It is called when the app forces an unsupported
     * device mode back to Video.
     */
    fun refreshRunMode() {
        nano2BleManager.writeRunMode(runMode, BleCallback(this, 1))
    }

    /**
     * Shows a five-second loading indicator and posts a MotionStartTask on the handler. Only the
     * Shoot intent waits for the rest of MotionConfig.shootIntervalMs since shootStartTime. With
     * an interval of 3000 ms and 1200 ms elapsed, the task waits 1800 ms; with 3500 ms elapsed it
     * runs at once.
     */
    fun startAfterDelay(mode: Nano2RunMode, state: MotionIntent) {
        showLoading(5000L)
        val wait: Long = if (state != MotionIntent.Shoot) {
            0L
        } else {
            val elapsed: Long = System.currentTimeMillis() - shootStartTime
            val threshold: Long = MotionConfig.shootIntervalMs
            if (elapsed < threshold) threshold - elapsed else 0L
        }
        handler.postDelayed(MotionStartTask(this, mode, state, 2), wait)
    }

    fun confirmExit() {
        val title = getString(R.string.device_is_working)
        val message = getString(R.string.is_exit_cur__page)
        val dialog = ConfirmAlertDialog(this, title, message, CamActionListener(this, 1))
        dialog.showDialog()
    }

    // Schedules the video step timer; the period is nudged by the pending distance offset.
    fun startVideoTimer() {
        // With the constants, perStep is 5000 / 50 = 100 ms and the normal period is 50. A
        // distanceOffset of 730 gives 5730 and a rounded period of 57, pushed to 58. An offset of
        // -3000 gives 2000, raised to the floor of 2500, so the period is 25, pushed to 24.
        // Offsets between -50 and 49 round back to 50 and leave the period unchanged.
        val range = rangeMs
        val rangeD = range.toDouble()
        val perStep = 1.0 * rangeD / stepCountDefault
        val off = distanceOffset + range
        val minRange = range / 2
        // Range never drops below half of rangeMs, so the smallest period is 25 and the period > 1
        // branch is always taken with these constants.
        val adjRange = if (off < minRange) minRange else off
        val normalPeriod = Math.round(rangeD / perStep)
        var period = Math.round(adjRange / perStep)
        if (period > 1L) {
            // The one-step push moves the period further from normal in the same direction, so a
            // lagging or leading timer corrects a little faster.
            if (period < normalPeriod) {
                period += -1L
            } else if (period > normalPeriod) {
                period += 1L
            }
            // The offset is spent here so it affects only this scheduling. A fresh value must come
            // from the next RunningData report.
            distanceOffset = 0
            // A new Timer is made on every call. restartVideoTimer cancels the old one before it
            // calls this method.
            val timer = Timer()
            videoTimer = timer
            // The task runs at once and then every period milliseconds.
            timer.schedule(CamTimerTask(this, 0), 0L, period)
        }
    }

    /**
     * Returns a new list of only the key points flagged as set, in A to H order. The list is empty
     * when none are set, and keyPoints itself is not changed.
     */
    fun getSetKeyPoints(): ArrayList<KeyPoint> {
        val ret = arrayListOf<KeyPoint>()
        for (k in keyPoints) {
            if (k.isHaveSet()) {
                ret.add(k)
            }
        }
        return ret
    }

    /**
     * When the device already has a project, it is adopted as is. Otherwise an empty project with
     * all five parameter objects is created and stored back on the device, so later code can read
     * any mode's parameters without null checks.
     */
    fun loadProjectData() {
        val deviceProject = nano2BleManager.device?.getProjectData()
        if (deviceProject != null) {
            projectData = deviceProject
            combinationType = deviceProject.getCombinationType()
            // The warning appears here at most once while AppState.combinationWarned stays false.
            // applyDeviceStatus shows it again on every change to combination type 4.
            if (combinationType == 4) {
                if (!AppState.combinationWarned) {
                    showVideoWarning()
                }
            }
        } else {
            projectData = ProjectData()
            projectData.setVideoParam(VideoParam())
            projectData.setTimelapseParam(TimelapseParam())
            projectData.setStopMotionParam(StopMotionParam())
            projectData.setMacroParam(MacroParam())
            projectData.setPanoramaParam(PanoramaParam())
            nano2BleManager.device?.setProjectData(projectData)
        }

        // Labels are added only when the list is empty, so repeated calls refresh the existing
        // points instead of adding duplicates.
        if (keyPoints.size == 0) {
            val charList = listOf("A", "B", "C", "D", "E", "F", "G", "H")
            charList.forEachIndexed { index, s ->
                keyPoints.add(KeyPoint(s, index))
            }
        }

        // Each key point takes the project's PointInfo at its own index and the matching set flag.
        // The points therefore follow whichever project was just chosen.
        for (i in keyPoints.indices) {
            val pointInfo = projectData.getPoint(keyPoints[i].getPointIndex())
            keyPoints[i].setHaveSet(pointInfo.getState() == 1)  //1 has set point
            keyPoints[i].setPointInfo(pointInfo)
        }

        // Only the delay is kept. The macro fine-tuning value read on the next line is not stored.
        val params: ControlSaveParams = ControlSaveParams.getInstance()
        params.getMacroFineTuning()
        delayMs = params.getDelay()
    }

    /**
     * Builds a read frame for the current mode's parameter command and sends it with readCallback.
     * Macro, Panorama and MultiTarget send nothing.
     */
    fun readModeParams() {
        val controller = nano2BleManager
        when (runMode) {
            Nano2RunMode.Video -> {
                val cmd: Nano2Cmd = Nano2Cmd.Video_08
                val frame = controller.buildFrame(Nano2RW.Read, cmd, null)
                val callback = readCallback
                controller.send(frame, callback)
            }
            Nano2RunMode.Timelapse -> {
                val cmd: Nano2Cmd = Nano2Cmd.Timelapse_09
                val frame = controller.buildFrame(Nano2RW.Read, cmd, null)
                val callback = readCallback
                controller.send(frame, callback)
            }
            Nano2RunMode.StopMotion -> {
                val cmd: Nano2Cmd = Nano2Cmd.StopMotion_0A
                val frame = controller.buildFrame(Nano2RW.Read, cmd, null)
                val callback = readCallback
                controller.send(frame, callback)
            }
            else -> {}
        }
    }

    /**
     * Merges a device status report into local state. It refreshes the UI only if something
     * changed or force is true. The whole update, forced or not, is skipped within
     * commandIntervalMs of lastCommandTime.
     */
    fun applyDeviceStatus(device: Nano2Device, force: Boolean) {
        if (System.currentTimeMillis() - lastCommandTime > commandIntervalMs) {
            var mode = Nano2RunMode.getRunMode(device.getRunMode())
            var state = Nano2RunState.getRunState(device.getRunState())
            // Only Video, Timelapse and StopMotion are supported here. A running device in another
            // mode raises the error dialog and is treated as stopped. A stopped one is switched to
            // Video both locally and on the device. After this check the parameter comparison
            // treats the mode as Video.
            if (mode != Nano2RunMode.Video && mode != Nano2RunMode.Timelapse && mode != Nano2RunMode.StopMotion) {
                if (state != Nano2RunState.Stop) {
                    showErrorAlert()
                    state = Nano2RunState.Stop
                } else {
                    runMode = Nano2RunMode.Video
                    refreshRunMode()
                }
                mode = Nano2RunMode.Video
            }

            var modeChanged = false

            // The local mode follows the device only while it is running, paused or kept on. A
            // mode the user picked while the device is stopped therefore survives status reports.
            if (runMode != mode &&
                (state == Nano2RunState.Run || state == Nano2RunState.Pause || state == Nano2RunState.KeepOn)
            ) {
                runMode = mode
                modeChanged = true
            }
            // PanoramaRotate, which startRun can send, is shown as an ordinary Run.
            if (state == Nano2RunState.PanoramaRotate) {
                state = Nano2RunState.Run
            }
            // TakingPhoto becomes Run for StopMotion and Timelapse and Pause for Panorama. In
            // Video or Macro it stays TakingPhoto, and refreshUi has no branch for that state.
            if (state == Nano2RunState.TakingPhoto) {
                if (mode == Nano2RunMode.StopMotion || mode == Nano2RunMode.Timelapse) {
                    state = Nano2RunState.Run
                } else if (mode == Nano2RunMode.Panorama) {
                    state = Nano2RunState.Pause
                }
            }

            if (runState != state) {
                runState = state
                modeChanged = true
            }
            if (lcdState != device.getLcd()) {
                lcdState = device.getLcd()
                modeChanged = true
            }
            if (this.direction != device.getDirection()) {
                this.direction = device.getDirection()
                modeChanged = true
            }
            if (lockState != device.getLockState()) {
                lockState = device.getLockState()
                modeChanged = true
            }
            // A change is copied into projectData as well. On type 4, Macro mode is moved to Video
            // on the app and the device before the warning appears.
            if (combinationType != device.getCombinationType()) {
                projectData.setCombinationType(device.getCombinationType())
                combinationType = device.getCombinationType()
                if (combinationType == 4) {
                    if (runMode == Nano2RunMode.Macro) {
                        runMode = Nano2RunMode.Video
                        refreshUi()
                        refreshRunMode()
                    }
                    showVideoWarning()
                }
                modeChanged = true
            }
            // Local copy of the property, used by the comparisons below.
            val projectData = projectData
            // Switches on the device's mode, which may differ from runMode while stopped.
            // Parameters are compared through their JSON text, so any field difference triggers a
            // copy. With force the comparison is skipped.
            when (mode) {
                Nano2RunMode.Timelapse -> {
                    val vParam: TimelapseParam =
                        device.getProjectData().getTimelapseParam()
                    if (force || JsonUtils.toJson(projectData.getTimelapseParam()) !=
                        JsonUtils.toJson(vParam)
                    ) {
                        projectData.setTimelapseParam(vParam)
                        modeChanged = true
                    }
                }
                Nano2RunMode.Video -> {
                    val videoParam: VideoParam =
                        device.getProjectData().getVideoParam()
                    if (force || JsonUtils.toJson(projectData.getVideoParam()) !=
                        JsonUtils.toJson(videoParam)
                    ) {
                        projectData.setVideoParam(videoParam)
                        modeChanged = true
                    }
                }
                Nano2RunMode.StopMotion -> {
                    val stopMotionParam: StopMotionParam =
                        device.getProjectData().getStopMotionParam()
                    if (force || JsonUtils.toJson(projectData.getStopMotionParam()) !=
                        JsonUtils.toJson(stopMotionParam)
                    ) {
                        projectData.setStopMotionParam(stopMotionParam)
                        modeChanged = true
                    }
                }
                Nano2RunMode.Macro -> {
                    val macroParam: MacroParam =
                        device.getProjectData().getMacroParam()
                    if (force || JsonUtils.toJson(projectData.getMacroParam()) !=
                        JsonUtils.toJson(macroParam)
                    ) {
                        projectData.setMacroParam(macroParam)
                        modeChanged = true
                    }
                }
                Nano2RunMode.Panorama, Nano2RunMode.MultiTarget -> {}
            }
            // force always redraws, even when nothing differed.
            if (modeChanged || force) {
                refreshUi()
            }
        }
    }

    /**
     * Redraws in three passes: visibility per mode and state, then controls common to every mode
     * by state, then the progress or total texts. States without a branch leave the views as they
     * were.
     */
    fun refreshUi() {
        val b = binding
        b.modeSelector.setCurrentMode(runMode)
        b.btnConnection.setSelected(nano2BleManager.b.o)

        when (runMode) {
            Nano2RunMode.Timelapse -> {
                b.btnLoop.setVisibility(View.VISIBLE)
                b.btnStart.setVisibility(View.VISIBLE)
                b.btnStopMotionCapture.setVisibility(View.GONE)
                b.btnStopMotionDelete.setVisibility(View.GONE)
                b.stopMotionPanel.setVisibility(View.GONE)
                b.ivLastPhoto.setVisibility(View.GONE)
                b.ivLastPhoto.setImageDrawable(null)
                b.extraPanel.setVisibility(View.GONE)
                b.btnSetPoints.setSelected(false)
                when (runState) {
                    Nano2RunState.Stop -> {
                        b.topControls.setVisibility(View.VISIBLE)
                        b.btnSettings.setVisibility(View.VISIBLE)
                        b.btnPreview.setVisibility(View.VISIBLE)
                        b.btnSetPoints.setVisibility(View.VISIBLE)
                        b.btnStop.setVisibility(View.GONE)
                        b.tvPicProgress.setVisibility(View.GONE)
                        b.tvTimeProgress.setVisibility(View.GONE)
                        b.progressView.setVisibility(View.GONE)
                        b.btnPreview.setSelected(false)
                        // The points row is hidden, not removed, while the set-points dialog is
                        // open, so the layout keeps its space.
                        val dialog = setPointsDialog
                        if (dialog != null && dialog.isDialogShowing()) {
                            b.pointsLayout.setVisibility(View.INVISIBLE)
                        } else {
                            b.pointsLayout.setVisibility(View.VISIBLE)
                        }
                        // Totals are hidden while the settings panel is open, so they do not
                        // overlap it.
                        if (b.settingView.getVisibility() == View.VISIBLE) {
                            b.tvTotalPic.setVisibility(View.GONE)
                            b.tvTotalTime.setVisibility(View.GONE)
                        } else {
                            b.tvTotalPic.setVisibility(View.VISIBLE)
                            b.tvTotalTime.setVisibility(View.VISIBLE)
                        }
                        // The stopped start icon depends on originStatus, the same flag
                        // backToOrigin checks.
                        if (originStatus == 1) {
                            b.btnStart.setImageResource(R.drawable.ui5_btn_send_ori_timelapse)
                        } else {
                            b.btnStart.setImageResource(R.drawable.ui5_btn_send_param_timelapse)
                        }
                    }
                    // Pause and Run share the same layout and differ only in the start button
                    // image.
                    Nano2RunState.Pause -> {
                        b.topControls.setVisibility(View.INVISIBLE)
                        b.btnSettings.setVisibility(View.INVISIBLE)
                        b.btnPreview.setVisibility(View.INVISIBLE)
                        b.btnSetPoints.setVisibility(View.GONE)
                        b.btnStop.setVisibility(View.VISIBLE)
                        b.tvPicProgress.setVisibility(View.VISIBLE)
                        b.tvTimeProgress.setVisibility(View.VISIBLE)
                        b.tvTotalPic.setVisibility(View.GONE)
                        b.tvTotalTime.setVisibility(View.GONE)
                        b.progressView.setVisibility(View.VISIBLE)
                        b.btnStart.setImageResource(R.drawable.ui5_btn_timelapse_pause)
                    }
                    Nano2RunState.Run -> {
                        b.topControls.setVisibility(View.INVISIBLE)
                        b.btnSettings.setVisibility(View.INVISIBLE)
                        b.btnPreview.setVisibility(View.INVISIBLE)
                        b.btnSetPoints.setVisibility(View.GONE)
                        b.btnStop.setVisibility(View.VISIBLE)
                        b.tvPicProgress.setVisibility(View.VISIBLE)
                        b.tvTimeProgress.setVisibility(View.VISIBLE)
                        b.tvTotalPic.setVisibility(View.GONE)
                        b.tvTotalTime.setVisibility(View.GONE)
                        b.progressView.setVisibility(View.VISIBLE)
                        b.btnStart.setImageResource(R.drawable.ui5_btn_timelapse_run)
                    }
                    // BackOrigin and Previewing use the stopped layout. Previewing differs only in
                    // marking btnPreview as selected.
                    Nano2RunState.BackOrigin -> {
                        b.topControls.setVisibility(View.VISIBLE)
                        b.btnSettings.setVisibility(View.VISIBLE)
                        b.btnPreview.setVisibility(View.VISIBLE)
                        b.btnSetPoints.setVisibility(View.VISIBLE)
                        b.btnStop.setVisibility(View.GONE)
                        b.tvPicProgress.setVisibility(View.GONE)
                        b.tvTimeProgress.setVisibility(View.GONE)
                        b.tvTotalPic.setVisibility(View.VISIBLE)
                        b.tvTotalTime.setVisibility(View.VISIBLE)
                        b.progressView.setVisibility(View.GONE)
                        b.btnPreview.setSelected(false)
                        b.btnStart.setImageResource(R.drawable.ui5_btn_send_ori_timelapse)
                    }
                    Nano2RunState.Previewing -> {
                        b.topControls.setVisibility(View.VISIBLE)
                        b.btnSettings.setVisibility(View.VISIBLE)
                        b.btnPreview.setVisibility(View.VISIBLE)
                        b.btnSetPoints.setVisibility(View.VISIBLE)
                        b.btnStop.setVisibility(View.GONE)
                        b.tvPicProgress.setVisibility(View.GONE)
                        b.tvTimeProgress.setVisibility(View.GONE)
                        b.tvTotalPic.setVisibility(View.VISIBLE)
                        b.tvTotalTime.setVisibility(View.VISIBLE)
                        b.progressView.setVisibility(View.GONE)
                        b.btnPreview.setSelected(true)
                        b.btnStart.setImageResource(R.drawable.ui5_btn_send_ori_timelapse)
                    }
                    else -> {}
                }
            }

            Nano2RunMode.Video -> {
                b.pointsLayout.setVisibility(View.VISIBLE)
                b.btnLoop.setVisibility(View.VISIBLE)
                b.btnStart.setVisibility(View.VISIBLE)
                b.btnStopMotionCapture.setVisibility(View.GONE)
                b.btnStopMotionDelete.setVisibility(View.GONE)
                b.tvPicProgress.setVisibility(View.GONE)
                b.stopMotionPanel.setVisibility(View.GONE)
                b.ivLastPhoto.setVisibility(View.GONE)
                b.ivLastPhoto.setImageDrawable(null)
                b.extraPanel.setVisibility(View.GONE)
                b.btnSetPoints.setSelected(false)
                when (runState) {
                    Nano2RunState.Stop -> {
                        b.topControls.setVisibility(View.VISIBLE)
                        b.btnPreview.setVisibility(View.VISIBLE)
                        b.btnSetPoints.setVisibility(View.VISIBLE)
                        b.btnSettings.setVisibility(View.VISIBLE)
                        b.btnStop.setVisibility(View.GONE)
                        b.tvTotalPic.setVisibility(View.GONE)
                        b.tvTimeProgress.setVisibility(View.GONE)
                        b.progressView.setVisibility(View.GONE)
                        b.btnPreview.setSelected(false)
                        val dialog = setPointsDialog
                        if (dialog != null && dialog.isDialogShowing()) {
                            b.pointsLayout.setVisibility(View.INVISIBLE)
                        } else {
                            b.pointsLayout.setVisibility(View.VISIBLE)
                        }
                        if (b.settingView.getVisibility() == View.VISIBLE) {
                            b.tvTotalTime.setVisibility(View.GONE)
                        } else {
                            b.tvTotalTime.setVisibility(View.VISIBLE)
                        }
                        if (originStatus == 1) {
                            b.btnStart.setImageResource(R.drawable.ui5_btn_send_ori_timelapse)
                        } else {
                            b.btnStart.setImageResource(R.drawable.ui5_btn_send_param_timelapse)
                        }
                    }
                    // In Video, Run and Pause look the same. btnStop stays hidden and only time
                    // progress is shown.
                    Nano2RunState.Run, Nano2RunState.Pause -> {
                        b.topControls.setVisibility(View.INVISIBLE)
                        b.btnSettings.setVisibility(View.INVISIBLE)
                        b.btnPreview.setVisibility(View.INVISIBLE)
                        b.btnSetPoints.setVisibility(View.INVISIBLE)
                        b.btnStop.setVisibility(View.GONE)
                        b.tvTimeProgress.setVisibility(View.VISIBLE)
                        b.tvTotalPic.setVisibility(View.GONE)
                        b.tvTotalTime.setVisibility(View.GONE)
                        b.progressView.setVisibility(View.VISIBLE)
                        b.btnStart.setImageResource(R.drawable.ui5_btn_send_param_video_run)
                    }
                    Nano2RunState.BackOrigin -> {
                        b.topControls.setVisibility(View.VISIBLE)
                        b.btnSettings.setVisibility(View.VISIBLE)
                        b.btnPreview.setVisibility(View.VISIBLE)
                        b.btnSetPoints.setVisibility(View.VISIBLE)
                        b.btnStop.setVisibility(View.GONE)
                        b.tvTimeProgress.setVisibility(View.GONE)
                        b.tvTotalPic.setVisibility(View.GONE)
                        b.tvTotalTime.setVisibility(View.VISIBLE)
                        b.progressView.setVisibility(View.GONE)
                        b.btnPreview.setSelected(false)
                        b.btnStart.setImageResource(R.drawable.ui5_btn_send_ori_timelapse)
                    }
                    Nano2RunState.Previewing -> {
                        b.topControls.setVisibility(View.VISIBLE)
                        b.btnSettings.setVisibility(View.VISIBLE)
                        b.btnPreview.setVisibility(View.VISIBLE)
                        b.btnSetPoints.setVisibility(View.VISIBLE)
                        b.btnStop.setVisibility(View.GONE)
                        b.tvTimeProgress.setVisibility(View.GONE)
                        b.tvTotalPic.setVisibility(View.GONE)
                        b.tvTotalTime.setVisibility(View.VISIBLE)
                        b.progressView.setVisibility(View.GONE)
                        b.btnPreview.setSelected(true)
                        b.btnStart.setImageResource(R.drawable.ui5_btn_send_ori_timelapse)
                    }
                    else -> {}
                }
            }
            // Stop-motion capture and delete buttons and the stop-motion panel appear only while
            // running or paused. btnLoop is kept INVISIBLE in the other states.
            Nano2RunMode.StopMotion -> {
                b.btnStart.setVisibility(View.VISIBLE)
                b.tvTimeProgress.setVisibility(View.GONE)
                when (runState) {
                    Nano2RunState.Stop -> {
                        b.topControls.setVisibility(View.VISIBLE)
                        b.btnStopMotionCapture.setVisibility(View.GONE)
                        b.btnStopMotionDelete.setVisibility(View.GONE)
                        b.btnStop.setVisibility(View.GONE)
                        b.stopMotionPanel.setVisibility(View.GONE)
                        b.ivLastPhoto.setVisibility(View.GONE)
                        b.ivLastPhoto.setImageDrawable(null)
                        b.extraPanel.setVisibility(View.GONE)
                        b.btnSetPoints.setSelected(false)
                        b.btnLoop.setVisibility(View.INVISIBLE)
                        b.btnSettings.setVisibility(View.VISIBLE)
                        b.btnPreview.setVisibility(View.VISIBLE)
                        b.btnSetPoints.setVisibility(View.VISIBLE)
                        b.tvPicProgress.setVisibility(View.GONE)
                        b.tvTotalTime.setVisibility(View.GONE)
                        b.progressView.setVisibility(View.GONE)
                        b.btnPreview.setSelected(false)
                        val dialog = setPointsDialog
                        if (dialog != null && dialog.isDialogShowing()) {
                            b.pointsLayout.setVisibility(View.INVISIBLE)
                        } else {
                            b.pointsLayout.setVisibility(View.VISIBLE)
                        }
                        if (b.settingView.getVisibility() == View.VISIBLE) {
                            b.tvTotalPic.setVisibility(View.GONE)
                        } else {
                            b.tvTotalPic.setVisibility(View.VISIBLE)
                        }
                        if (originStatus == 1) {
                            b.btnStart.setImageResource(R.drawable.ui5_btn_send_ori_timelapse)
                        } else {
                            b.btnStart.setImageResource(R.drawable.ui5_btn_send_param_timelapse)
                        }
                    }
                    Nano2RunState.Pause, Nano2RunState.Run -> {
                        b.topControls.setVisibility(View.INVISIBLE)
                        b.btnStopMotionCapture.setVisibility(View.VISIBLE)
                        b.btnStopMotionDelete.setVisibility(View.VISIBLE)
                        b.btnStop.setVisibility(View.VISIBLE)
                        b.stopMotionPanel.setVisibility(View.VISIBLE)
                        b.btnSettings.setVisibility(View.INVISIBLE)
                        b.btnLoop.setVisibility(View.GONE)
                        b.btnPreview.setVisibility(View.GONE)
                        b.btnSetPoints.setVisibility(View.GONE)
                        b.tvPicProgress.setVisibility(View.VISIBLE)
                        b.tvTotalTime.setVisibility(View.GONE)
                        b.progressView.setVisibility(View.VISIBLE)
                        b.btnStart.setImageResource(R.drawable.ui5_btn_stop_motion_run)
                    }
                    Nano2RunState.BackOrigin -> {
                        b.topControls.setVisibility(View.VISIBLE)
                        b.btnStopMotionCapture.setVisibility(View.GONE)
                        b.btnStopMotionDelete.setVisibility(View.GONE)
                        b.btnStop.setVisibility(View.GONE)
                        b.btnLoop.setVisibility(View.INVISIBLE)
                        b.btnSettings.setVisibility(View.VISIBLE)
                        b.btnPreview.setVisibility(View.VISIBLE)
                        b.btnSetPoints.setVisibility(View.VISIBLE)
                        b.tvPicProgress.setVisibility(View.GONE)
                        b.tvTotalTime.setVisibility(View.GONE)
                        b.tvTotalPic.setVisibility(View.VISIBLE)
                        b.progressView.setVisibility(View.GONE)
                        b.btnPreview.setSelected(false)
                        b.btnStart.setImageResource(R.drawable.ui5_btn_send_ori_timelapse)
                    }
                    Nano2RunState.Previewing -> {
                        b.topControls.setVisibility(View.VISIBLE)
                        b.btnStopMotionCapture.setVisibility(View.GONE)
                        b.btnStopMotionDelete.setVisibility(View.GONE)
                        b.btnStop.setVisibility(View.GONE)
                        b.btnLoop.setVisibility(View.INVISIBLE)
                        b.btnSettings.setVisibility(View.VISIBLE)
                        b.btnPreview.setVisibility(View.VISIBLE)
                        b.btnSetPoints.setVisibility(View.VISIBLE)
                        b.tvPicProgress.setVisibility(View.GONE)
                        b.tvTotalTime.setVisibility(View.GONE)
                        b.tvTotalPic.setVisibility(View.VISIBLE)
                        b.progressView.setVisibility(View.GONE)
                        b.btnPreview.setSelected(true)
                        b.btnStart.setImageResource(R.drawable.ui5_btn_send_ori_timelapse)
                    }
                    else -> {}
                }
            }
            else -> {}
        }
        // State rules shared by all modes. Only Stop re-enables the mode selector, clears the
        // progress bar and dismisses the stop confirmation. Previewing opens the stop
        // confirmation, which refuses to open a second copy.
        when (runState) {
            Nano2RunState.Stop -> {
                b.stopInfoLayout.setVisibility(View.VISIBLE)
                b.progressView.setProgress(0f)
                b.modeSelector.setEnabled(true)
                b.btnConnection.setVisibility(View.VISIBLE)
                b.btnLcd.setVisibility(View.VISIBLE)
                stopAlertDialog?.dismissDialog()
                stopAlertDialog = null
            }
            Nano2RunState.Pause, Nano2RunState.Run -> {
                b.stopInfoLayout.setVisibility(View.GONE)
                b.modeSelector.setEnabled(false)
                b.btnConnection.setVisibility(View.GONE)
                b.btnLcd.setVisibility(View.GONE)
            }
            Nano2RunState.Previewing -> {
                showStopConfirm()
            }
            else -> {}
        }

        if (combinationType == 4) {
            b.ivCombination.setVisibility(View.VISIBLE)
        } else {
            b.ivCombination.setVisibility(View.GONE)
        }

        b.btnLcd.setSelected(lcdState == 1)
        b.btnLoop.setSelected(loopState == 1)

        when (runMode) {
            Nano2RunMode.Timelapse -> {
                val pp = projectData
                val totalRun = pp.getTimelapseTotalRunTime()
                val totalPic = pp.getTimelapseTotalPic()

                // While active, both lines use the runtime_totaltime template rendered as HTML.
                // The 0-based take index is shown 1-based, so index 9 of 120 reads 10 of 120. A
                // missing runningData shows 0.
                if (runState == Nano2RunState.Run || runState == Nano2RunState.KeepOn || runState == Nano2RunState.Pause) {
                    val currRun = runningData?.getRunTime() ?: 0
                    val currIdx = (runningData?.getTakeIndex() ?: -1) + 1
                    val tStr = getString(
                        R.string.runtime_totaltime,
                        TimeFormat.formatHms(currRun),
                        TimeFormat.formatHms(totalRun)
                    )
                    val pStr = getString(
                        R.string.runtime_totaltime,
                        currIdx.toString(),
                        totalPic.toString()
                    )
                    b.tvTimeProgress.text = Html.fromHtml(tStr, Html.FROM_HTML_MODE_COMPACT)
                    b.tvPicProgress.text = Html.fromHtml(pStr, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    b.tvTotalPic.text = totalPic.toString()
                    // The total is treated as seconds and split into HH:MM:SS, so 3725 shows
                    // 01:02:05.
                    val sec = totalRun % 60
                    val min = totalRun % 3600 / 60
                    val hour = totalRun / 3600
                    b.tvTotalTime.text = String.format("%02d:%02d:%02d", hour, min, sec)
                }
            }

            Nano2RunMode.Video -> {
                val pp = projectData
                val totalTime = pp.getVideoTotalOutputTime()
                if (runState == Nano2RunState.Run || runState == Nano2RunState.KeepOn || runState == Nano2RunState.Pause) {
                    val currRun = runningData?.getRunTime() ?: 0
                    val tStr = getString(
                        R.string.runtime_totaltime,
                        TimeFormat.formatHms(currRun),
                        TimeFormat.formatHms(totalTime)
                    )
                    val s1 = Html.fromHtml(tStr, Html.FROM_HTML_MODE_COMPACT)
                    b.tvTimeProgress.text = s1
                    // Video has no photo count, so the picture text is cleared.
                    b.tvPicProgress.text = ""
                } else {
                    b.tvTotalPic.text = ""
                    val min = totalTime % 3600 / 60
                    val hour = totalTime / 3600
                    b.tvTotalTime.text = String.format("%02d:%02d:%02d", hour, min, totalTime % 60)
                }
            }
            Nano2RunMode.StopMotion -> {
                val pp = projectData
                val totalPic = pp.getStopMotionTotalPic()
                if (runState == Nano2RunState.Run || runState == Nano2RunState.KeepOn || runState == Nano2RunState.Pause) {
                    val currIdx = (runningData?.getTakeIndex() ?: -1) + 1
                    val pStr = getString(
                        R.string.runtime_totaltime,
                        currIdx.toString(),
                        totalPic.toString()
                    )
                    // Stop motion has no time progress, so the time text is cleared.
                    b.tvTimeProgress.text = ""
                    val s1 = Html.fromHtml(pStr, Html.FROM_HTML_MODE_COMPACT)
                    b.tvPicProgress.text = s1
                } else {
                    b.tvTotalPic.text = totalPic.toString()
                    b.tvTotalTime.text = ""
                }
            }

            else -> {}
        }
    }

    /**
     * Writes the current mode's parameters from projectData to the device through paramCallback.
     * MultiTarget sends nothing.
     */
    fun sendParams() {
        val callback = paramCallback
        when (runMode) {
            Nano2RunMode.Timelapse -> {
                val timelapseParam = projectData.getTimelapseParam()
                // Before the write, the fps of the saved resolution mode is stamped on every
                // timelapse segment, tying the device's frame count to the output video's fps.
                timelapseParam.setAllFps(ResolutionModel(saveParams.getResolutionMode()).getFps())
                nano2BleManager.writeTimelapseParam(timelapseParam, callback)
            }
            Nano2RunMode.Video -> {
                val videoParam = projectData.getVideoParam()
                nano2BleManager.writeVideoParam(videoParam, callback)
            }
            Nano2RunMode.StopMotion -> {
                val stopMotionParam = projectData.getStopMotionParam()
                stopMotionParam.setAllFps(ResolutionModel(saveParams.getResolutionMode()).getFps())
                nano2BleManager.writeStopMotionParam(stopMotionParam, callback)
            }
            Nano2RunMode.Macro -> {
                val macroParam = projectData.getMacroParam()
                nano2BleManager.writeMacroParam(macroParam, callback)
            }
            Nano2RunMode.Panorama -> {
                // An angle speed of 0 is raised to 1 in projectData itself before it is sent.
                if (projectData.getPanoramaParam().getAngleSpeed() == 0) {
                    projectData.getPanoramaParam().setAngleSpeed(1)
                }
                val panoramaParam = projectData.getPanoramaParam()
                nano2BleManager.writePanoramaParam(panoramaParam, callback)
            }
            Nano2RunMode.MultiTarget -> {}
        }
    }

    /**
     * Asks the device to start in the current mode. Panorama parameters of type 2 send
     * PanoramaRotate instead of Run, which applyDeviceStatus later shows as Run.
     */
    fun startRun() {
        runRequested = false

        var runState = Nano2RunState.Run

        if (this.runMode == Nano2RunMode.Panorama &&
            this.projectData.getPanoramaParam().getType() == 2
        ) {
            runState = Nano2RunState.PanoramaRotate
        }

        nano2BleManager.setRunState(runMode, runState, BleCallback(this, 6))
    }

    /**
     * Each control gets a CamClickListener or CamActionListener carrying a distinct integer. The
     * listener uses that integer to choose which action of this activity to run.
     */
    override fun bindListeners() {
        val b = binding
        b.btnClose.setOnClickListener(CamClickListener(this, 1))
        b.settingView.setOnSettingListener(CamActionListener(this, 0))
        b.btnCamera.setOnClickListener(CamClickListener(this, 2))
        b.btnAlbum.setOnClickListener(CamClickListener(this, 3))
        b.btnFlash.setOnClickListener(CamClickListener(this, 4))
        b.btnGrid.setOnClickListener(CamClickListener(this, 0))
        b.modeSelector.setOnItemSelectedListener(ModeSelectListener(this, 1))
        b.btnBluetooth.setOnClickListener(CamClickListener(this, 5))
        b.btnLevel.setOnClickListener(CamClickListener(this, 10))
        b.btnSetPoints.setOnClickListener(CamClickListener(this, 11))
        b.btnSettings.setOnClickListener(CamClickListener(this, 12))
        b.btnLoop.setOnClickListener(CamClickListener(this, 13))
        b.btnStart.setOnClickListener(CamClickListener(this, 14))
        b.btnPreview.setOnClickListener(CamClickListener(this, 15))
        b.btnStopMotionCapture.setOnClickListener(CamClickListener(this, 16))
        b.btnStopMotionDelete.setOnClickListener(CamClickListener(this, 6))
        b.btnStop.setOnClickListener(CamClickListener(this, 7))
        b.btnConnection.setOnClickListener(CamClickListener(this, 8))
        b.btnLcd.setOnClickListener(CamClickListener(this, 9))
    }

    /**
     * Opens the Bluetooth dialog for NANO_II unless one is already showing. The reference is kept
     * so onDestroy can dismiss it.
     */
    fun showBluetoothDialog() {
        val dialog = bluetoothDialog
        if (dialog != null && dialog.isDialogShowing()) return
        val newDialog = BluetoothDialog(this, DeviceType.NANO_II)
        bluetoothDialog = newDialog
        newDialog.showDialog()
    }

    /**
     * Shows the combination warning and sets AppState.combinationWarned. Only loadProjectData
     * checks that flag.
     */
    fun showVideoWarning() {
        val alert = MsgAlertDialog(
            this,
            getString(R.string.warning),
            getString(R.string.video_not_rotate),
            DialogCallbacks(29)
        )
        alert.showDialog()
        AppState.combinationWarned = true
    }

    /**
     * Sets up the camera, the level overlay, permissions, flash animators and the event
     * subscription. Then it takes over the device's current status. The order matters:
     * loadProjectData must fill projectData before applyDeviceStatus and refreshUi read it.
     */
    override fun initView() {
        // Maps display rotation indices 0 to 3 to sensor angles. The reverse table is the same map
        // turned by 180 degrees.
        orientations.append(0, 90)
        orientations.append(1, 0)
        orientations.append(2, 270)
        orientations.append(3, 180)
        reverseOrientations.append(0, 270)
        reverseOrientations.append(1, 180)
        reverseOrientations.append(2, 90)
        reverseOrientations.append(3, 0)

        cameraWorker = CameraWorkers.create()

        // "camera" is the value of Context.CAMERA_SERVICE.
        val manager = getSystemService("camera") as CameraManager
        cameraManager = manager

        saveParams = ControlSaveParams.getInstance()

        getTextureView().surfaceTextureListener = textureListener

        levelView = LevelView(this)
        val metrics = ScreenUtils.getDisplayMetrics(this)
        // -2 is WRAP_CONTENT, and rules 14 and 10 are CENTER_HORIZONTAL and ALIGN_PARENT_TOP. The
        // top margin puts the level two thirds down the screen, at 1600 px on a 2400 px tall
        // display.
        val layoutParams = RelativeLayout.LayoutParams(-2, -2)
        layoutParams.addRule(14)
        layoutParams.addRule(10)
        layoutParams.setMargins(0, (metrics.heightPixels / 3) * 2, 0, 0)
        levelView.layoutParams = layoutParams
        binding.rootLayout.addView(levelView)
        levelView.visibility = View.INVISIBLE

        // The camera opens at once only when permissions are already granted. Otherwise the
        // request's callback takes over.
        if (hasPermissions()) {
            initCamera()
        } else {
            XXPermissions.with(this@Nano2CamActivity)
                .permission(*Permissions.CAMERA)
                .request(PermissionCallback(27, this@Nano2CamActivity))
        }

        // Fade-in and fade-out of the flash overlay, 70 ms each. takePhoto cancels and restarts
        // them.
        flashInAnimator = ObjectAnimator.ofFloat(binding.flashView, "alpha", 0f, 1f).setDuration(70)
        flashOutAnimator = ObjectAnimator.ofFloat(binding.flashView, "alpha", 1f, 0f).setDuration(70)
        flashInAnimator?.addListener(FlashAnimatorListener(this, 0))
        flashInAnimator?.addListener(FlashAnimatorListener(this, 1))

        // From here, Nano2BleResp events reach onNano2Resp on the main thread. onDestroy
        // unregisters.
        EventBus.getDefault().register(this)

        this.nano2BleManager = BleManagers.getInstance().getNano2Manager().apply { addObserver(deviceListener) }

        binding.modeSelector.setType(1)
        loadProjectData()

        val device = nano2BleManager.device
        if (device != null) {
            this.lcdState = device.getLcd()
            this.loopState = device.getLoop()
            this.direction = device.getDirection()
            this.originStatus = device.getOriginStatus()
            this.combinationType = device.getCombinationType()
            projectData.setCombinationType(combinationType)
            // runMode is taken from the device first, so applyDeviceStatus does not see a mode
            // change just from the default Timelapse.
            this.runMode = Nano2RunMode.getRunMode(device.getRunMode())

            // Forced, so the device's parameters for its mode are copied even if the JSON matches.
            // lastCommandTime is still 0 here, so the one-second gate passes.
            applyDeviceStatus(device, true)
            readModeParams()
            showLoading(3000L)

            // The lock is set on the cached device object and the local field before the write is
            // sent, so a status report with lockState 1 causes no change.
            this.nano2BleManager.device?.setLockState(1)
            this.lockState = 1
            nano2BleManager.writeLockState(1, BleCallback(this, 7))
        }

        refreshUi()
    }

    /**
     * Hides the loading indicator and opens the stop confirmation unless one is already showing.
     * refreshUi calls this on every redraw in Previewing, so the guard keeps it to one dialog.
     */
    fun showStopConfirm() {
        hideLoading()
        val current = stopAlertDialog
        if (current != null && current.isDialogShowing()) return
        suppressAlert = false
        val dialogTitle = getString(R.string.confirm_to_stop)
        val dialogMessage = getString(R.string.device_is_working)
        val dialog = MsgAlertDialog(
            this,
            dialogTitle,
            dialogMessage,
            StopPreviewListener(this),
            0
        )
        stopAlertDialog = dialog
        dialog.showDialog()
    }

    /**
     * Opens the error dialog for a device in an unsupported mode, unless that dialog is already
     * showing.
     */
    fun showErrorAlert() {
        if (backOriginDialog?.isDialogShowing() == true) return
        val title = getString(R.string.error)
        val message = getString(R.string.back_origin_status_change)
        val dialog = MsgAlertDialog(this, title, message, CamActionListener(this, 2), 0)
        backOriginDialog = dialog
        dialog.showDialog()
    }

    /**
     * Splits the run into frame ranges between consecutive set points. Segment i runs from point i
     * to point i + 1, so there must be at least one more set point than parameter entries.
     * Otherwise the points[index + 1] lookup throws. It also restarts photo numbering through
     * retryCount.
     */
    fun buildSegments() {
        retryCount = 0
        val points: List<PointInfo> = projectData.getHaveSetPoints()
        totalFrames = 0
        forwardSegments.clear()
        reverseSegments.clear()
        when (runMode) {
            Nano2RunMode.Timelapse -> {
                // Frames are output seconds times fps. Segments of 10 s and 4 s at 25 fps give 0
                // to 249 and 250 to 349, with totalFrames 350.
                projectData.getTimelapseParams().forEachIndexed { index, params ->
                    val frames = params.getOutputTime() * params.getFps()
                    totalFrames += params.getOutputTime() * params.getFps()
                    val end = totalFrames
                    val from = points[index]
                    val to = points[index + 1]
                    forwardSegments.add(
                        Segment(
                            Nano2RunMode.Timelapse, params.getIndex(), 0, end - frames, end - 1,
                            from.getFocus(), to.getFocus(), from.getZoom(), to.getZoom()
                        )
                    )
                }
            }
            Nano2RunMode.Video -> {
                // Video frames are 50 ms steps, so a 10 s segment has 10000 / 50 = 200 frames. Its
                // whole seconds are stored as outputTime, which the offset math in onNano2Resp
                // uses as the segment's speed.
                projectData.getVideoParams().forEachIndexed { index, params ->
                    val outputMs = params.getOutputTime() * 1000
                    val frames = outputMs / stepCountDefault
                    totalFrames += frames
                    val end = totalFrames
                    val seconds = outputMs / 1000
                    val from = points[index]
                    val to = points[index + 1]
                    forwardSegments.add(
                        Segment(
                            Nano2RunMode.Video, params.getIndex(), seconds, end - frames, end - 1,
                            from.getFocus(), to.getFocus(), from.getZoom(), to.getZoom()
                        )
                    )
                }
            }
            Nano2RunMode.StopMotion -> {
                projectData.getStopMotionParams().forEachIndexed { index, params ->
                    val frames = params.getOutputTime() * params.getFps()
                    totalFrames += params.getOutputTime() * params.getFps()
                    val end = totalFrames
                    val from = points[index]
                    val to = points[index + 1]
                    forwardSegments.add(
                        Segment(
                            Nano2RunMode.Timelapse, params.getIndex(), 0, end - frames, end - 1,
                            from.getFocus(), to.getFocus(), from.getZoom(), to.getZoom()
                        )
                    )
                }
            }
            else -> {}
        }
        // Mirrored segments for runs in the opposite direction
        for (segment in forwardSegments) {
            // With totalFrames 350, forward 0 to 249 becomes 100 to 349 and forward 250 to 349
            // becomes 0 to 99. Start and end focus and zoom are swapped.
            val last = totalFrames - 1
            reverseSegments.add(
                Segment(
                    segment.mode, segment.index, segment.outputTime,
                    last - segment.endFrame, last - segment.startFrame,
                    segment.endFocus, segment.startFocus, segment.endZoom, segment.startZoom
                )
            )
        }
        // Recording starts only if it is not already running, so a Pause to Run change does not
        // restart the recorder.
        if (runMode.name == "Video") {
            if (!isRecording) {
                closeSession()
                var prepared = true
                try {
                    setUpMediaRecorder()
                } catch (e: IOException) {
                    e.printStackTrace()
                    prepared = false
                }
                startPreview()
                // The recorder is started only when setUpMediaRecorder succeeded.
                if (prepared) {
                    // The start time is kept so finishRecording can store the clip length.
                    recordStartTime = System.currentTimeMillis()
                    mediaRecorder!!.start()
                    isRecording = true
                }
            }
            // The first lens target comes from the first segment of the list that matches the
            // device's direction. With no segments, targetFocus is set to -1.0.
            if (forwardSegments.size > 0 && reverseSegments.size > 0) {
                if (direction == 1) {
                    val point = reverseSegments[0].frameAt(0)
                    if (point != null) {
                        targetFocus = point.focus
                        targetZoom = point.zoom
                    }
                } else {
                    val point = forwardSegments[0].frameAt(0)
                    if (point != null) {
                        targetFocus = point.focus
                        targetZoom = point.zoom
                    }
                }
            } else {
                targetFocus = -1.0f
            }
            // Begins the step timer for the first pass. currentIndex is checked against the new
            // totalFrames.
            restartVideoTimer()
        } else if (runMode.name == "Timelapse" || runMode.name == "StopMotion") {
            // Photo modes only mark the run as recording. takePhoto and finishRecording act on
            // that flag.
            isRecording = true
        }
        // Screen brightness for the run is 0 with the dark-screen setting and 0.5 otherwise.
        val darkScreen = saveParams.isDarkScreen()
        val attributes = window.attributes
        if (darkScreen) {
            attributes.screenBrightness = 0.0f
        } else {
            attributes.screenBrightness = 0.5f
        }
        window.attributes = attributes
    }

    /**
     * Cancels the step timer and either continues the pass or starts the next one. When
     * currentIndex has reached totalFrames, the index wraps to 0. With loop on, the direction
     * flips and a new pass starts. Without loop, the offset is cleared and no timer is left
     * running.
     */
    fun restartVideoTimer() {
        videoTimer?.cancel()
        videoTimer = null
        timerTicks = 0
        if (currentIndex < totalFrames) {
            startVideoTimer()
        } else {
            currentIndex = 0
            if (loopState == 1) {
                lastDirection = if (lastDirection == 0) 1 else 0
                startVideoTimer()
            } else {
                distanceOffset = 0
            }
        }
    }

    /**
     * Cancels the countdown timer, resets the tick count and dismisses the countdown dialog if it
     * is showing. Safe to call when none exists.
     */
    fun dismissCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
        countdownTick = 0
        countdownDialog?.let { if (it.isDialogShowing()) it.dismissDialog() }
        countdownDialog = null
    }

    /**
     * Ends a run according to runMode. Video stops the step timer and recorder and saves the clip
     * with its duration. Timelapse and StopMotion clear the photo strip and compose the captured
     * images into a video. Both restore preview focus -1.0 and zoom 1.0, reopen the preview and
     * post a CamRunnable after 200 ms.
     */
    fun finishRecording() {
        if (runMode == Nano2RunMode.Video) {
            videoTimer?.cancel()
            videoTimer = null
            timerTicks = 0
            if (isRecording) {
                try {
                    // Any exception from stopping the recorder is swallowed, so the preview still
                    // reopens.
                    mediaRecorder?.stop()
                    mediaRecorder?.release()
                    mediaRecorder?.reset()
                } catch (e: Exception) {
                }
                val builder = previewBuilder
                if (builder != null) {
                    applyFocus(builder, -1.0f)
                    applyZoom(builder, 1.0f)
                    updatePreview()
                }
                recordingStarted = false
                isRecording = false
                closeSession()
                videoSurface = null
                startPreview()
                val video = currentVideo
                // Only a clip typed "Video" is saved. Its length is wall time since
                // recordStartTime.
                if (video != null && video.getType() == "Video") {
                    video.setTimeLong((System.currentTimeMillis() - recordStartTime).toInt())
                    VideoComposer.save(video.getOutputVideoPath(), VideoSavedCallback(video, this, 1))
                }
                // Runs only when a recording was active. A Stop that arrives without one just
                // cancels the timer.
                handler.postDelayed(CamRunnable(this, 1), 200L)
            }
        } else if ((runMode == Nano2RunMode.Timelapse || runMode == Nano2RunMode.StopMotion) && isRecording) {
            val adapter = photoAdapter
            if (adapter != null) {
                (adapter.photos as ArrayList<*>).clear()
                adapter.selectedIndex = -1
                adapter.refresh()
            }
            val builder = previewBuilder
            if (builder != null) {
                applyFocus(builder, -1.0f)
                applyZoom(builder, 1.0f)
            }
            isRecording = false
            closeSession()
            videoSurface = null
            startPreview()
            val video = currentVideo
            if (video != null) {
                // Width, height, fps and bitrate come from the saved resolution at compose time,
                // not from when the photos were taken.
                val resolutionModel = saveParams.getResolutionModel()
                video.setWidth(resolutionModel.getWidth())
                video.setHeight(resolutionModel.getHeight())
                video.setFps(resolutionModel.getFps())
                video.setFrameBite(resolutionModel.getFrameBite())
                VideoComposer.compose(
                    video.getOriginImagesDirPath(), video.getOutputVideoPath(), video.getFps(),
                    video.getWidth(), video.getHeight(), VideoSavedCallback(video, this, 1)
                )
            }
            handler.postDelayed(CamRunnable(this, 0), 200L)
        }
    }

    /**
     * Places the lens for the device's current take and, unless skipCapture is set, captures a
     * still into the run's images folder. Nothing happens unless runningData, the preview builder
     * and segments exist and runState is Run.
     */
    fun takePhoto(skipCapture: Boolean) {
        val rd = runningData
        if (rd == null || previewBuilder == null || runState != Nano2RunState.Run) return
        var segments = forwardSegments
        if (segments.isEmpty()) return
        // Any non-zero device direction uses the mirrored segments.
        if (rd.getDirection() != 0) {
            segments = reverseSegments
        }
        var matched: Segment? = null
        // The segment is matched by the device's distance index. When several match, the last one
        // wins, and each match recomputes photoPath.
        segments.forEachIndexed { index, segment ->
            if (segment.index == rd.getDistanceIndex()) {
                val takeIndex = rd.getTakeIndex()
                val photoNumber = retryCount * totalFrames + takeIndex
                if (currentVideo == null) {
                    currentVideo = createVideo()
                }
                val video = currentVideo!!
                photoPath = FileUtils.getImagesDir(this, video.getCreateTimestamp().toString()).absolutePath +
                        "/" + String.format("%d.jpg", photoNumber + 1)
                // Reaching the end frame of the last segment counts a finished pass, so the next
                // pass keeps numbering photos after this one.
                if (index == segments.size - 1 && rd.getTakeIndex() == segment.endFrame) {
                    retryCount++
                }
                matched = segment
            }
        }
        val segment = matched ?: return
        val point = segment.frameAt(rd.getTakeIndex()) ?: return
        // Video mode stops here, after the segment lookup, without capturing.
        if (runMode != Nano2RunMode.Timelapse && runMode != Nano2RunMode.StopMotion) return
        if (currentVideo == null) {
            currentVideo = createVideo()
        }
        val builder: CaptureRequest.Builder? = try {
            // Template 4 is CameraDevice.TEMPLATE_VIDEO_SNAPSHOT. Any failure, including a null
            // session, ends the call without a capture.
            captureSession!!.getDevice().createCaptureRequest(4)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (builder == null) return
        // The preview first moves to the focus and zoom interpolated for this take. It is
        // refreshed only when either value changed.
        val focusChanged = applyFocus(previewBuilder!!, point.focus)
        val zoomChanged = applyZoom(previewBuilder!!, point.zoom)
        if (focusChanged || zoomChanged) {
            updatePreview()
        }
        // StopMotion reports outside TakingPhoto pass skipCapture, so the lens follows the move
        // without taking pictures.
        if (!skipCapture) {
            try {
                applyFocus(builder, targetFocus)
                applyZoom(builder, targetZoom)
                updatePreview()
                if (saveParams.isAntiShake()) {
                    // Value 1 is LENS_OPTICAL_STABILIZATION_MODE_ON.
                    builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, 1)
                }
                builder.set(CaptureRequest.JPEG_THUMBNAIL_QUALITY, 100.toByte())
                // orientations.get(1) is 0 from initView, so this is (deviceRotation + 270) % 360.
                // A rotation of 90 gives 0.
                builder.set(CaptureRequest.JPEG_ORIENTATION, (orientations.get(1) + deviceRotation + 270) % 360)
                builder.addTarget(imageReader!!.surface)
                captureSession!!.capture(builder.build(), PhotoCaptureCallback(this, builder), null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A running flash animation is cancelled before the overlay shows and fades in again,
            // so each capture gets its own flash.
            val flashIn = flashInAnimator
            if (flashIn != null) {
                if (flashIn.isRunning) {
                    flashIn.cancel()
                }
                val flashOut = flashOutAnimator
                if (flashOut != null) {
                    if (flashOut.isRunning) {
                        flashOut.cancel()
                    }
                    binding.flashView.visibility = View.VISIBLE
                    flashIn.start()
                }
            }
        }
    }

    override fun getTextureView(): TextureView {
        return binding.textureView
    }

    /**
     * Stops the step and countdown timers, detaches the device observer, closes the Bluetooth
     * dialog and unregisters from EventBus before the base teardown.
     */
    public override fun onDestroy() {
        videoTimer?.cancel()
        videoTimer = null
        dismissCountdown()
        nano2BleManager.removeObserver(deviceListener)
        bluetoothDialog?.let { if (it.isDialogShowing()) it.dismissDialog() }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Key 4 is KEYCODE_BACK. While the device is not stopped it asks before leaving; otherwise it
     * finishes. Back never reaches the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == 4) {
            if (runState != Nano2RunState.Stop) {
                confirmExit()
            } else {
                finish()
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles device replies on the main thread. DeviceInfo goes to applyDeviceStatus. RunningData
     * is processed only outside the command quiet window and only when run mode, run state, run
     * time, take index or total pictures differ from the last stored report. A report that differs
     * only in direction or distance is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNano2Resp(event: Nano2BleResp) {
        if (event.getCmd() == Nano2Cmd.DeviceInfo_00) {
            applyDeviceStatus(event.getData() as Nano2Device, false)
        } else if (event.getCmd() == Nano2Cmd.RunningData_10 &&
            System.currentTimeMillis() - lastCommandTime > commandIntervalMs
        ) {
            val newData = event.getData() as RunningData
            val prev = runningData
            val changed = prev == null ||
                    prev.getRunMode() != newData.getRunMode() ||
                    prev.getRunState() != newData.getRunState() ||
                    prev.getRunTime() != newData.getRunTime() ||
                    prev.getTakeIndex() != newData.getTakeIndex() ||
                    prev.getTotalPic() != newData.getTotalPic()
            if (changed) {
                runningData = newData
                var newMode = Nano2RunMode.getRunMode(newData.getRunMode())
                var newState = Nano2RunState.getRunState(newData.getRunState())

                // Same coercion as applyDeviceStatus: a running device in an unsupported mode is
                // treated as stopped with an error dialog, and a stopped one is switched to Video.
                if (!(newMode == Nano2RunMode.Video || newMode == Nano2RunMode.Timelapse || newMode == Nano2RunMode.StopMotion)) {
                    if (newState != Nano2RunState.Stop) {
                        showErrorAlert()
                        newState = Nano2RunState.Stop
                    } else {
                        runMode = Nano2RunMode.Video
                        refreshRunMode()
                    }
                    newMode = Nano2RunMode.Video
                }

                if (runMode != newMode) {
                    runMode = newMode
                }

                if (runState != newState) {
                    // TakingPhoto is never stored as runState, so the previous Run stays in force.
                    // Each change into Run rebuilds the segments, which starts recording in Video
                    // mode.
                    if (newState != Nano2RunState.TakingPhoto) {
                        runState = newState
                        if (newState == Nano2RunState.Run) {
                            buildSegments()
                        }
                    }
                }

                // Uses the stored state, so a TakingPhoto report during a run still counts as
                // running.
                val inRun = (runState == Nano2RunState.Run || runState == Nano2RunState.Pause)
                if (inRun) {
                    var total: Number? = null
                    var idx = 0
                    when (newMode) {
                        Nano2RunMode.Timelapse -> {
                            total = projectData.getTimelapseTotalPic()
                            idx = newData.getTakeIndex() + 1
                            // The raw state byte is compared, because newState was never stored
                            // for TakingPhoto. takePhoto still requires runState to be Run.
                            if (newData.getRunState().toByte() == Nano2RunState.TakingPhoto.getValue()) {
                                takePhoto(false)
                            }
                        }
                        Nano2RunMode.Video -> {
                            total = projectData.getVideoTotalOutputTime()
                            val runTime = newData.getRunTime()
                            val distanceIndex = newData.getDistanceIndex()
                            val distanceProgress = newData.getDistanceProgress()
                            val dir = newData.getDirection()
                            // Offset between the device position and the timer's frame, used to re-sync the timer
                            if (videoTimer != null) {
                                if (dir == lastDirection) {
                                    // When both run the same way, the segment holding the timer's
                                    // frame is found again if the cached one no longer contains
                                    // currentIndex.
                                    val segments = if (dir == 1) reverseSegments else forwardSegments
                                    var segment = currentSegment
                                    if (segment == null || currentIndex < segment.startFrame || currentIndex > segment.endFrame) {
                                        segment = null
                                    }
                                    if (segment == null) {
                                        for (s in segments) {
                                            if (currentIndex >= s.startFrame && currentIndex <= s.endFrame) {
                                                segment = s
                                            }
                                        }
                                    }
                                    if (segment != null) {
                                        val point = segment.frameAt(currentIndex)
                                        if (point != null) {
                                            val segIndex = segment.index
                                            val speed = segment.outputTime
                                            val progress = point.progress
                                            // Different segments add the rest of one segment to
                                            // the part of the other. If the device is already in a
                                            // later segment, the timer is behind and the offset is
                                            // negative.
                                            if (segIndex == distanceIndex) {
                                                if (distanceProgress > progress) {
                                                    distanceOffset = -((distanceProgress - progress) * speed)
                                                } else {
                                                    distanceOffset = (progress - distanceProgress) * speed
                                                }
                                            } else {
                                                var other: Segment? = null
                                                for (s in segments) {
                                                    if (s.index == distanceIndex) {
                                                        other = s
                                                    }
                                                }
                                                if (other != null) {
                                                    val otherSpeed = other.outputTime
                                                    if (distanceIndex > segIndex) {
                                                        distanceOffset = -((1000 - progress) * speed + distanceProgress * otherSpeed)
                                                    } else {
                                                        distanceOffset = (1000 - distanceProgress) * otherSpeed + progress * speed
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // When the directions differ, only a device in the cached
                                    // segment is handled. The offset then counts the distance
                                    // through the turn at the segment's end.
                                    val segment = currentSegment
                                    if (segment != null && segment.index == distanceIndex) {
                                        val point = segment.frameAt(currentIndex)
                                        if (point != null) {
                                            val progress = point.progress
                                            if (progress > distanceProgress) {
                                                val part = distanceProgress * currentSegment!!.outputTime
                                                distanceOffset = -((1000 - progress) * currentSegment!!.outputTime + part)
                                            } else {
                                                val part = progress * currentSegment!!.outputTime
                                                distanceOffset = (1000 - distanceProgress) * currentSegment!!.outputTime + part
                                            }
                                        }
                                    }
                                }
                            }
                            // Video progress is run time against total output time.
                            idx = runTime
                        }
                        Nano2RunMode.StopMotion -> {
                            total = projectData.getStopMotionTotalPic()
                            idx = newData.getTakeIndex() + 1
                            if (newData.getRunState().toByte() == Nano2RunState.TakingPhoto.getValue()) {
                                takePhoto(false)
                            } else {
                                takePhoto(true)
                            }
                        }
                        Nano2RunMode.Macro -> {
                            total = projectData.getMacroTotalPic()
                            idx = newData.getTakeIndex() + 1
                        }
                        Nano2RunMode.Panorama -> {
                            total = projectData.getPanoramaParam().getSweepAngle()
                            idx = newData.getTakeIndex()
                        }
                        Nano2RunMode.MultiTarget -> {}
                    }

                    // Progress is capped at 100. Take 45 of 120 gives 37.5. A zero or missing
                    // total leaves 0. Panorama never updates the bar.
                    var percent = 0f
                    if (total != null && total.toInt() > 0) {
                        percent = idx * 100f / total.toFloat()
                        if (percent > 100f) percent = 100f
                    }
                    if (newMode != Nano2RunMode.Panorama) {
                        binding.progressView.setProgress(percent)
                    }
                } else if (runState == Nano2RunState.Stop) {
                    if (runMode == Nano2RunMode.Video || runMode == Nano2RunMode.Timelapse || runMode == Nano2RunMode.StopMotion) {
                        finishRecording()
                    }
                }
                refreshUi()
            }
        }
    }

    /**
     * Cancels the poll and heartbeat timers and drops every callback posted to mainHandler, so no
     * periodic task runs while paused.
     */
    public override fun onPause() {
        pollTimer?.cancel()
        pollTimer = null
        heartbeatTimer?.let {
            it.cancel()
            heartbeatTimer = null
        }
        mainHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    /**
     * Any old timers are replaced. Polling starts at once and repeats every 500 ms. The heartbeat
     * starts after 50 ms and repeats every 15 s. The Bluetooth dialog is then opened unless
     * nano2BleManager.b.n is true.
     */
    public override fun onResume() {
        pollTimer?.cancel()
        pollTimer = null
        Timer().also { pollTimer = it }.schedule(CamTimerTask(this, 2), 0L, 500L)

        heartbeatTimer?.let {
            it.cancel()
            heartbeatTimer = null
        }
        Timer().also { heartbeatTimer = it }.schedule(CamTimerTask(this, 3), 50L, 15000L)

        super.onResume()
        if (!nano2BleManager.b.n) {
            showBluetoothDialog()
        }
    }
}
