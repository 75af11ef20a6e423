/*
 * Runs a camera-based subject tracker and steers a Nano2 motion device over BLE with joystick
 * commands, while mirroring the device's run mode, run state and project parameters in the
 * on-screen controls. initView loads OpenCV, sizes a 16:9 preview, wires the smoother, detector,
 * buttons and BLE listener, enables torque and draws the first UI state. Joystick moves are read
 * from targetX/targetY and go through throttleSend, which spaces sends about 100 ms apart, to
 * sendTargetPosition. Device reports arrive through EventBus on the main thread in onNano2Resp,
 * which updates runMode, runState and projectData and calls restartTracking to redraw the run
 * button and progress bar. onResume starts a 300 ms poll timer, onPause cancels it, and onDestroy
 * unregisters from EventBus and turns tracking off on the device.
 */
package com.pelrovan.ifootagemoco.ui2.activity

import app.dispatch.EventDispatcher
import app.media.internal.AppContainer
import app.media.internal.DeviceUtils
import app.media.internal.OpenCvLoader
import app.media.ui.DelayedUiTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.nano.ble.Nano2BleManager
import app.nano2.ui.BleCallback
import app.nano2.ui.SendResultCallback
import app.nano2.ui.TrackCallback
import app.nano2.ui.TrackClickListener
import app.nano2.ui.TrackDialogListener
import app.nano2.ui.TrackRunnable
import app.nano2.ui.TrackingBaseActivity
import app.dialog.BluetoothScanDialog
import app.mini.callbacks.MultiListener
import app.camera.settings.MultiCallbackListener
import app.tracking.DetectionSmoother
import app.tracking.TrackingStatus
import app.tracking.VisionTracker
import constants.AppConstants
import device.DeviceType
import com.google.gson.reflect.TypeToken
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.nano2.MacroParam
import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetParam
import com.pelrovan.ifootagemoco.bean.nano2.Nano2BleResp
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device
import com.pelrovan.ifootagemoco.bean.nano2.PanoramaParam
import com.pelrovan.ifootagemoco.bean.nano2.PointList
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData
import com.pelrovan.ifootagemoco.bean.nano2.RunningData
import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam
import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState
import com.pelrovan.ifootagemoco.utils.JsonUtils
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import java.util.Timer
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNUSED_VARIABLE")
class Nano2TrackActivity : TrackingBaseActivity() {
    @JvmField val checkIntervalMs = 150L
    // BLE 响应超时阈值
    val timeoutMs = 1000
    /**
     * Main-thread handler that holds deferred joystick sends posted by throttleSend;
     * sendTargetPosition clears every pending message on it, so a send still waiting there is
     * dropped once any send goes out.
     */
    @JvmField val mainHandler2 = Handler(Looper.getMainLooper())
    @JvmField var pendingSteps = 0
    /**
     * Horizontal and vertical amounts passed to sendJoystick; X is negated when rotateFrame is
     * set.
     */
    @JvmField var targetX = 0
    @JvmField var targetY = 0
    /**
     * Time of the last send, or of the last deferral scheduled by throttleSend; both throttle
     * branches measure their 100 ms window from it.
     */
    @JvmField var lastCommandTime = 0L
    @JvmField var fallbackCount = 0
    @JvmField var lastResponseTime: Long = 0
    /**
     * Created in onResume and cancelled and cleared in onPause, so only one poll timer runs at a
     * time.
     */
    @JvmField var pollTimer: Timer? = null
    
    /**
     * Local copy of the device's mode and state, overwritten from device reports in onNano2Resp;
     * restartTracking draws the UI from runState, and the BLE run and stop commands send runMode.
     */
    @JvmField var runMode: Nano2RunMode = Nano2RunMode.Video
    @JvmField var runState: Nano2RunState = Nano2RunState.Stop
    /**
     * Last RunningData report that was handled; an incoming report matching it on mode, state, run
     * time, take index and total pictures is dropped.
     */
    @JvmField var lastRunningData: RunningData? = null
    // Key points read from the device; a run needs at least two.
    @JvmField var pointList: PointList? = null
    lateinit var nano2BleManager: Nano2BleManager
    /**
     * Set in initView from the device when the manager is ready, otherwise a fresh ProjectData;
     * onNano2Resp replaces its per-mode parameters and reads its totals to compute progress.
     */
    lateinit var projectData: ProjectData
    @JvmField var backOriginDone = false

    /**
     * Binds the action, run and track buttons to TrackClickListener with codes 2, 3 and 4; the two
     * left buttons get codes 0 and 1 later in initView.
     */
    override fun initListener() {
        binding.actionButton.setOnClickListener(
            TrackClickListener(
                this,
                2
            )
        )
        binding.runButton.setOnClickListener(
            TrackClickListener(
                this,
                3
            )
        )
        binding.trackButton.setOnClickListener(
            TrackClickListener(
                this,
                4
            )
        )
    }

    /**
     * Sets up in a fixed order: EventBus registration, OpenCV load, preview sizing, button
     * placement, tracker and listener wiring, then project data, torque and the first UI draw. If
     * OpenCV fails the activity finishes, but the project data, torque and restartTracking steps
     * after the if/else still run.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        val appConfig = AppContainer.instance
        nano2BleManager = AppContainer.getInstance().getNano2BleManager()
        val screenBrightness = window.attributes.screenBrightness
        if (!OpenCvLoader.initialize()) {
            Log.e("TAG", "OpenCV initialization failed!");
            finish()
        } else {
            val jsonData = getExtraString()
            if (jsonData != null) {
                // A malformed extra, or a null deserializer hitting the !!, throws and is caught
                // here, so setup carries on.
                try {
                    val type = object : TypeToken<MutableMap<String, Any?>>() {}.type
                    val resultMap: MutableMap<String, Any?> = JsonUtils.getDeserializer()?.fromJson(jsonData, type)!!
                    val trackingMode = resultMap["trackingMode"] as Int?
                } catch (e: Exception) {
                }
            }

            binding.cameraView.setCameraIndex(if (rotateFrame) 98 else 99)
            binding.cameraView.setCvCameraViewListener(this)
            binding.cameraView.setPreviewScale(previewScale)

            // 计算预览窗口尺寸
            var screenWidth = DeviceUtils.getScreenWidth()
            var screenHeight = DeviceUtils.getScreenHeight()

            // 确保 screenWidth 始终是较大的值
            if (screenWidth <= screenHeight) {
                val temp = screenWidth
                screenWidth = screenHeight
                screenHeight = temp
            }

            // Fits a 16:9 box: full height first, then limited by width if too wide. A 2400 x 1080
            // screen gives 1920 x 1080; a 1920 x 1200 screen gives 2133 wide, which is too wide,
            // so 1920 x 1080.
            previewHeight = screenHeight
            previewWidth = Math.round(previewHeight * 1.7777778f)
            if (previewWidth > screenWidth) {
                previewWidth = screenWidth
                previewHeight = Math.round(previewWidth / 1.7777778f)
            }
            binding.cameraView.layoutParams.width = previewWidth
            binding.cameraView.layoutParams.height = previewHeight

            // 获取屏幕的宽度和高度
            val windowManager = DeviceUtils.appInstance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Reads the display size apart from the preview sizing above; only the long side is
            // kept, for the margin maths below.
            var deviceWidth = windowManager.defaultDisplay.let { display ->
                val metrics = DisplayMetrics()
                display.getMetrics(metrics)
                metrics.widthPixels
            }

            val deviceHeight = windowManager.defaultDisplay.let { display ->
                val metrics = DisplayMetrics()
                display.getMetrics(metrics)
                metrics.heightPixels
            }

            // 确保 deviceWidth 是较大的值
            if (deviceWidth <= deviceHeight) {
                deviceWidth = deviceHeight
            }

            // Holds the trackSideGap dimension in pixels.
            val density = resources.getDimension(R.dimen.trackSideGap)
            // Centers the preview and pulls the side controls inward by the gap when there is
            // room. A 2400-wide display and 1920-wide preview give 240; with a 40 px gap, 1920 +
            // 80 <= 2400, so 200. The room check keeps the result at zero or above.
            var startLeft = (deviceWidth - binding.cameraView.layoutParams.width) / 2
            if (startLeft < 0) {
                startLeft = 0
            }
            if (binding.cameraView.layoutParams.width + 2 * density <= deviceWidth) {
                startLeft = (startLeft - density).toInt()
            }

            // Both left buttons share the left margin and the right panel gets the same right
            // margin, so the controls frame the preview evenly.
            val layoutParams = binding.leftButton.layoutParams as RelativeLayout.LayoutParams
            val layoutParams2 = binding.secondLeftButton.layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = startLeft
            layoutParams2.leftMargin = startLeft

            val layoutParams3 = binding.rightPanel.layoutParams as RelativeLayout.LayoutParams
            layoutParams3.rightMargin = startLeft

            // The smoother and the tracker both take the fitted preview size, so they must be
            // built after previewWidth and previewHeight are final.
            trackingUtils = DetectionSmoother(previewWidth,previewHeight,binding.trackingView, MultiListener(9, this))
            ifootageTracker = VisionTracker(this, getExternalFilesDir("models")!!,previewWidth,previewHeight)
            ifootageTracker.loadObjectDetector()


            binding.leftButton.setOnClickListener(TrackClickListener(this, 0))
            binding.secondLeftButton.setOnClickListener(
                TrackClickListener(
                    this,
                    1
                )
            )

            binding.zoomView.setCallback(TrackDialogListener(this))
            binding.trackingView.setOnGotTargetListener(MultiCallbackListener(8, this))
            ifootageTracker.detectorOptions = EventDispatcher(
                27,
                this
            )

            nano2BleManager.addListener(bleListener)
        }

        projectData = if (nano2BleManager.isReady) {
            nano2BleManager.nano2Device!!.projectData
        } else {
            ProjectData()
        }

        binding.trackButton.visibility = View.VISIBLE

        // 启用扭矩
        if (nano2BleManager.isReady) {
            nano2BleManager.switchTorque(1, BleCallback(20))
        }

        restartTracking()
    }

    override fun reset() {}
    /**
     * Redraws controls from trackingFlag, playIconState and runState and sends nothing to the
     * device. Stop and BackOrigin zero and hide the progress bar, Run and Pause show it with the
     * exit icon, and any other state such as KeepOn or TakingPhoto leaves the bar and icon as they
     * were.
     */
    override fun restartTracking() {
        binding.trackButton.isSelected = trackingFlag == 1

        binding.runButton.visibility = View.VISIBLE
        binding.trackButton.visibility = View.VISIBLE
        if (runState == Nano2RunState.Stop) {
            // Progress
            binding.progressBar.progress = 0f
            binding.progressBar.visibility = View.GONE

            // 运行按钮
            if (playIconState == 1) {
                binding.runButton.setImageResource(R.drawable.bg_trigger)
            } else {
                binding.runButton.setImageResource(R.drawable.bg_editing_run)
            }
        } else if (runState == Nano2RunState.Run || runState == Nano2RunState.Pause) {
            // Progress
            binding.progressBar.visibility = View.VISIBLE

            binding.runButton.setImageResource(R.drawable.joystick_exit)
        } else if (runState == Nano2RunState.BackOrigin) {
            // Progress
            binding.progressBar.progress = 0f
            binding.progressBar.visibility = View.GONE

            // 运行按钮
            binding.runButton.setImageResource(R.drawable.bg_trigger)
        }
    }


    /**
     * lcd and direction mirror device fields; a change in either forces a redraw in onNano2Resp.
     */
    var lcd = 0
    @JvmField var direction = 0
    /**
     * 1 selects the bg_trigger icon when stopped and is the only value that lets startBackOrigin
     * send.
     */
    @JvmField var playIconState = 1
    /**
     * Only the value 1 marks the track button selected.
     */
    @JvmField var trackingFlag: Int = DEFAULT_FLAG
    /**
     * Shows a message dialog, then sends BackOrigin for the current runMode. The dialog stays up
     * until RunningData_10 reports BackOrigin and then Stop, which sets and then clears
     * backOriginDone and dismisses dialogs. Does nothing unless playIconState is 1.
     */
    fun startBackOrigin() {
        if (playIconState == 1) {
            showMessageDialog(
                getString(R.string.cue),
                "",
                false,
                AppConstants.DIALOG_STYLE
            )
            nano2BleManager.sendRunAction(this.runMode, Nano2RunState.BackOrigin, TrackCallback(0, this))
        }
    }

    /**
     * Resets tracking locally before the Stop command goes out, and marks the device object
     * stopped at once rather than in the callback; flag is passed through to SendResultCallback.
     */
    fun stopRun(flag: Boolean) {
        resetTracking()

        nano2BleManager.sendRunAction(
            this.runMode,
            Nano2RunState.Stop,
            SendResultCallback(
                this,
                flag,
                1
            )
        )
        nano2BleManager.nano2Device?.setRunState(Nano2RunState.Stop.value.toInt())
    }

    // 直接发送当前目标位置
    fun sendTargetPosition() {
        // Restamps lastCommandTime and drops every pending deferred send on mainHandler2, so a
        // send queued by throttleSend cannot follow this one.
        lastCommandTime = System.currentTimeMillis()
        // 清除节流标记
        mainHandler2.removeCallbacksAndMessages(null)
        // 暂存本次发送的移动量，用于检测连续跟踪状态
        trackingUtils.lastMoveX = targetX
        trackingUtils.lastMoveY = targetY
        // X is negated when rotateFrame is set: targetX 30 goes out as -30. The first and fourth
        // joystick arguments are always 0 here.
        nano2BleManager.sendJoystick(
            0,
            if (!rotateFrame) targetX else -targetX,
            targetY,
            0,
            BleCallback(21)
        )
    }

    /**
     * Writes a one-byte Tracking_14 payload, 1 to enable and 0 to disable; onDestroy sends 0.
     */
    fun sendTrackingEnable(enable: Boolean) {
        nano2BleManager.sendCommand(
            nano2BleManager.buildCommand(
                Nano2RW.Write,
                Nano2Cmd.Tracking_14,
                byteArrayOf(if (enable) 1 else 0)
            ), BleCallback(22)
        )
    }

    // BLE发送轴控
    fun throttleSend(needLimitFrequency: Boolean) {
        // With needLimitFrequency a call inside the window is deferred, not dropped: a call 40 ms
        // after the last send is posted to run 60 ms later, and lastCommandTime moves to now so
        // the next call measures from the deferral.
        val elapsed = System.currentTimeMillis() - lastCommandTime
        if (needLimitFrequency) {
            if (elapsed > 100) {
                //超过节流间隔，不延迟
                sendTargetPosition()
            } else {
                //节流间隔内延迟发送（间隔不少于100ms）
                lastCommandTime = System.currentTimeMillis()
                mainHandler2.postDelayed(
                    TrackRunnable(this, 1),
                    100 - elapsed
                )
            }
        } else if (!(elapsed <= 100 && // 节流窗口内
                        (targetX != 0 || targetY != 0 || // 即将发送的是非零移动
                                (trackingUtils.lastMoveX == 0 && trackingUtils.lastMoveY == 0)) // 上一个目标完全静止
                        ) // 如果不满足跳过条件，则执行发送
        ) {
            // Without limiting, a call inside the 100 ms window is dropped unless it is a zero
            // move after a non-zero one, so a stop is never lost. With elapsed 50: (0,0) after
            // (20,5) is sent; (10,0) is dropped; (0,0) after (0,0) is dropped. Outside the window
            // every call is sent.
            sendTargetPosition()
        }
    }

    /**
     * The registration check guards the unregister; tracking is turned off on the device before
     * super.onDestroy runs.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        sendTrackingEnable(false)
        super.onDestroy()
    }

    /**
     * Called on the main thread for every Nano2BleResp; only DeviceInfo_00 and RunningData_10 are
     * handled. The payload casts throw if the data type does not match the command.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNano2Resp(resp: Nano2BleResp) {
        if (resp.cmd == Nano2Cmd.DeviceInfo_00) {
            val device = resp.data as Nano2Device
            // 检查距离上次收到回复的时间
            val timeSinceLastResponse = System.currentTimeMillis() - lastResponseTime
            var forceRefresh = false
            if (timeSinceLastResponse > timeoutMs) {
                // The device's mode is adopted here only while it is in Run, Pause or KeepOn;
                // otherwise the local runMode is kept.
                val deviceRunMode: Nano2RunMode = (Nano2RunMode.Companion as Nano2RunMode.Companion).getRunMode(device.getRunMode())
                val deviceRunState: Nano2RunState =
                    (Nano2RunState.Companion as Nano2RunState.Companion).getRunState(device.getRunState())
                if (runMode != deviceRunMode) {
                    if (deviceRunState == Nano2RunState.Run || deviceRunState == Nano2RunState.Pause || deviceRunState == Nano2RunState.KeepOn) {
                        runMode = deviceRunMode
                        forceRefresh = true
                    }
                }

                // 将全景旋转状态转换成运行状态
                var smoothDeviceRunState: Nano2RunState = deviceRunState
                if (deviceRunState == Nano2RunState.PanoramaRotate) {
                    smoothDeviceRunState = Nano2RunState.Run
                }

                // Nano2定时拍照和连续拍使用拍照来表示运行状态
                if (deviceRunState == Nano2RunState.TakingPhoto) {
                    // In other modes the state stays TakingPhoto, which restartTracking leaves
                    // undrawn.
                    if (deviceRunMode == Nano2RunMode.StopMotion || deviceRunMode == Nano2RunMode.Timelapse) {
                        smoothDeviceRunState = Nano2RunState.Run
                    } else if (deviceRunMode == Nano2RunMode.Panorama) {
                        smoothDeviceRunState = Nano2RunState.Pause
                    }
                }

                if (runState != smoothDeviceRunState) {
                    forceRefresh = true
                    runState = smoothDeviceRunState
                }
                if (lcd != device.getLcd()) {
                    forceRefresh = true
                    lcd = device.getLcd()
                }
                if (direction != device.getDirection()) {
                    forceRefresh = true
                    direction = device.getDirection()
                }
                // Chooses by the device's mode, not the local runMode. Each parameter set is
                // compared as serialized JSON, so a change in any serialized field replaces the
                // local copy and forces a redraw.
                when (deviceRunMode) {
                    Nano2RunMode.Video -> {
                        val videoParam: VideoParam = device.getProjectData().getVideoParam()
                        val newVideoParam = JsonUtils.toJson(videoParam)
                        val oldVideoParam = JsonUtils.toJson(
                            projectData.getVideoParam()
                        )
                        if (oldVideoParam != newVideoParam) {
                            forceRefresh = true
                            projectData.setVideoParam(videoParam)
                        }
                    }

                    Nano2RunMode.Timelapse -> {
                        val timeLapseParam: TimelapseParam = device.getProjectData().getTimelapseParam()
                        val newParam = JsonUtils.toJson(timeLapseParam)
                        val oldParam = JsonUtils.toJson(
                            projectData.getTimelapseParam()
                        )
                        if (oldParam != newParam) {
                            forceRefresh = true
                            projectData.setTimelapseParam(timeLapseParam)
                        }
                    }

                    Nano2RunMode.StopMotion -> {
                        val stopMotionParam: StopMotionParam = device.getProjectData().getStopMotionParam()
                        val newParam = JsonUtils.toJson(stopMotionParam)
                        val oldParam = JsonUtils.toJson(
                            projectData.getStopMotionParam()
                        )
                        if (oldParam != newParam) {
                            forceRefresh = true
                            projectData.setStopMotionParam(stopMotionParam)
                        }
                    }

                    Nano2RunMode.Macro -> {
                        val macroParam: MacroParam = device.getProjectData().getMacroParam()
                        val newParam = JsonUtils.toJson(macroParam)
                        val oldParam = JsonUtils.toJson(
                            projectData.getMacroParam()
                        )
                        if (oldParam != newParam) {
                            forceRefresh = true
                            projectData.setMacroParam(macroParam)
                        }
                    }

                    Nano2RunMode.Panorama -> {
                        val panoramaParam: PanoramaParam = device.getProjectData().getPanoramaParam()
                        val newParam = JsonUtils.toJson(panoramaParam)
                        val oldParam = JsonUtils.toJson(
                            projectData.getPanoramaParam()
                        )
                        if (oldParam != newParam) {
                            forceRefresh = true
                            projectData.setPanoramaParam(panoramaParam)
                        }
                    }

                    Nano2RunMode.MultiTarget -> {
                        val multiTargetParam: MultiTargetParam = device.getProjectData().getMultiTargetParam()
                        val newParam = JsonUtils.toJson(multiTargetParam)
                        val oldParam = JsonUtils.toJson(
                            projectData.getMultiTargetParam()
                        )
                        if (oldParam != newParam) {
                            forceRefresh = true
                            projectData.setMultiTargetParam(multiTargetParam)
                        }
                    }
                }

                if (forceRefresh) {
                    restartTracking()
                }
            }
        } else if (resp.cmd == Nano2Cmd.RunningData_10) {
            val timeSinceLastResponse = System.currentTimeMillis() - lastResponseTime
            if (timeSinceLastResponse > timeoutMs) {
                val runningData = resp.data as RunningData

                // Only a change in one of these five fields counts; an exact repeat, or a report
                // differing only in other fields, is dropped.
                if ((lastRunningData == null || lastRunningData!!.runMode != runningData.runMode || lastRunningData!!.runState != runningData.runState || lastRunningData!!.runTime != runningData.runTime || lastRunningData!!.takeIndex != runningData.takeIndex || lastRunningData!!.totalPic != runningData.totalPic)) {
                    lastRunningData = runningData

                    var oneRunMode: Nano2RunMode = (Nano2RunMode.Companion as Nano2RunMode.Companion).getRunMode(runningData.runMode)
                    var runState: Nano2RunState =
                        (Nano2RunState.Companion as Nano2RunState.Companion).getRunState(runningData.runState)
                    if (runState == Nano2RunState.PanoramaRotate) {
                        // Sets the panorama parameters' type to 2, then treats the rotation as
                        // Run.
                        projectData.getPanoramaParam().setType(2)
                        runState = Nano2RunState.Run
                    }
                    // The first BackOrigin report sets backOriginDone once. A later Stop then
                    // closes the loading dialog opened by startBackOrigin, instead of resetting
                    // tracking.
                    if (runState == Nano2RunState.BackOrigin && !backOriginDone) {
                        backOriginDone = true
                        restartTracking()
                    }

                    // Unlike the DeviceInfo_00 path, the mode is adopted whatever the state.
                    if (this.runMode != oneRunMode) {
                        this.runMode = oneRunMode
                    }

                    // The local runState shadows the field, and this. picks the field. TakingPhoto
                    // never replaces the stored state, so the previous state keeps driving the
                    // progress bar and icon.
                    if (this.runState != runState && runState != Nano2RunState.TakingPhoto) {
                        this.runState = runState
                    }

                    if (this.runState == Nano2RunState.Run || this.runState == Nano2RunState.Pause) {
                        // Total for the mode, read from local projectData, which the DeviceInfo_00
                        // branch keeps in step: output time for Video, picture totals for the
                        // photo modes, sweep angle for Panorama; MultiTarget leaves it null.
                        var sizeCount: Number? = null
                        when (oneRunMode) {
                            Nano2RunMode.Video -> {
                                sizeCount = projectData.getVideoTotalOutputTime()
                            }

                            Nano2RunMode.Timelapse -> {
                                sizeCount = projectData.getTimelapseTotalPic()
                            }

                            Nano2RunMode.StopMotion -> {
                                sizeCount = projectData.getStopMotionTotalPic()
                            }

                            Nano2RunMode.Macro -> {
                                sizeCount = projectData.getMacroTotalPic()
                            }

                            Nano2RunMode.Panorama -> {
                                sizeCount = projectData.getPanoramaParam().getSweepAngle()
                            }

                            Nano2RunMode.MultiTarget -> {}
                        }

                        // Current position in the same unit; the Timelapse, StopMotion and Macro
                        // modes add 1 to takeIndex, Panorama uses it as is.
                        var leftState = 0
                        when (oneRunMode) {
                            Nano2RunMode.Video -> {
                                leftState = runningData.runTime
                            }

                            Nano2RunMode.Timelapse -> {
                                leftState = runningData.takeIndex + 1
                            }

                            Nano2RunMode.StopMotion -> {
                                leftState = runningData.takeIndex + 1
                            }

                            Nano2RunMode.Macro -> {
                                leftState = runningData.takeIndex + 1
                            }

                            Nano2RunMode.Panorama -> {
                                leftState = runningData.takeIndex
                            }

                            Nano2RunMode.MultiTarget -> {}
                        }

                        // Percent of total, capped at 100, and 0 when the total is null or not
                        // positive. Timelapse takeIndex 49 of 200 pictures gives 50 * 100 / 200 =
                        // 25.
                        var progress = 0f
                        if (sizeCount != null && sizeCount.toInt() > 0) {
                            progress = (leftState * 100f) / sizeCount.toFloat()
                            if (progress > 100) {
                                progress = 100f
                            }
                        }
                        binding.progressBar.progress = progress
                    } else if (this.runState == Nano2RunState.Stop) {
                        // A Stop after a back-to-origin closes the dialog from startBackOrigin and
                        // clears the flag; otherwise a Stop ends tracking that is under way.
                        if (backOriginDone) {
                            dismissDialogs()
                            backOriginDone = false
                        } else if (binding.trackingView.getTrackingStatus() == TrackingStatus.Tracking) {
                            resetTracking()
                        }
                    }
                    // Runs for every report that passes the duplicate check, whatever the state.
                    restartTracking()
                }
            }
        }
    }

    override fun onPause() {
        // Stopping the timer while paused keeps the periodic DelayedUiTask from running until the
        // next onResume.
        pollTimer?.cancel()
        pollTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Any earlier timer is cancelled first so repeated resumes never stack timers; the task
        // runs at once and then every 300 ms on the Timer's own thread.
        pollTimer?.cancel()
        pollTimer = null
        Timer().also {
            pollTimer = it
            it.schedule(DelayedUiTask(8, this), 0, 300L)
        }

        // When not connected, a BluetoothScanDialog is shown unless one is already showing in
        // loadingDialog.
        if (!nano2BleManager.isConnected) {
            if (loadingDialog == null || !loadingDialog!!.isShowing) {
                loadingDialog = BluetoothScanDialog(
                    this,
                    DeviceType.NANO_II
                )
                loadingDialog!!.show()
            }
        }
    }

    companion object {
        /**
         * Starting value of trackingFlag; being 0 rather than 1, the track button starts
         * unselected.
         */
        const val DEFAULT_FLAG = 0
    }
}
