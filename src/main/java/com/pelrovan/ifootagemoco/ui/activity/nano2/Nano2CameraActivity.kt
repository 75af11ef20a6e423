/*
 * Runs the camera screen that works alongside a Bluetooth motion device, following the device's
 * run mode (Video, Timelapse, StopMotion) and run state. Device replies arrive through EventBus in
 * onNano2Resp, which copies mode and state into runMode and runState, starts a run through
 * startRunning and ends it through stopRunning. startRunning splits the project into StepSegment
 * lists, one forward and one reversed. The step timer and captureStepPhoto walk these lists to
 * move focus and zoom between key points, and Video mode also records through MediaRecorder. The
 * camera2 side is opened by openCameraDevice and given a session by createPreviewSession; the
 * apply* helpers change it and updateRepeatingRequest pushes the changes live. cameraLock guards
 * opening and closing the device, and the lateinit view and settings fields are valid only after
 * createBinding and initView.
 */
package com.pelrovan.ifootagemoco.ui.activity.nano2

import android.bluetooth.BluetoothDevice
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.MeteringRectangle
import android.media.ImageReader
import android.media.MediaCodec
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.util.Size
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.entities.Video
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBMode
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBModel
import com.pelrovan.ifootagemoco.bean.nano.settings.LampMode
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionMode
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint
import com.pelrovan.ifootagemoco.bean.nano2.MacroParam
import com.pelrovan.ifootagemoco.bean.nano2.Nano2BleResp
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData
import com.pelrovan.ifootagemoco.bean.nano2.RunningData
import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam
import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState
import com.pelrovan.ifootagemoco.bean.type.SystemBarStatus
import com.pelrovan.ifootagemoco.database.VideoDbHelper
import com.pelrovan.ifootagemoco.utils.FileUtils
import com.pelrovan.ifootagemoco.utils.JsonUtils
import com.pelrovan.ifootagemoco.utils.SpUtils
import com.pelrovan.ifootagemoco.widget.DragView
import com.pelrovan.ifootagemoco.widget.LevelView
import com.pelrovan.ifootagemoco.widget.MaskView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import callback.DialogCallback

import camera.BaseCameraActivity
import camera.BleRespCallback
import camera.CameraClickListener
import camera.CameraTimerTask
import camera.CameraViewListener
import camera.CaptureResultCallback
import camera.LevelSensorListener
import camera.PhotoCaptureCallback
import camera.StepPoint
import camera.StepSegment

import camerautil.CameraCapabilities
import camerautil.CameraHelper
import camerautil.ResolutionDefaults

import capture.DeviceStateCallback
import capture.ImageAvailableHandler
import capture.RecorderErrorListener
import capture.SessionStateCallback
import capture.SurfaceTextureHandler
import capture.VideoSavedCallback

import core.PermissionCallback

import databinding.ActivityNano2CameraBinding

import device.DeviceType
import dialog.ConfirmDialog
import dialog.CountdownDialog

import digest.DataDigest

import app.media.internal.TimeFormat

import keypoint.KeyPointDialog

import log.Logger

import app.media.internal.DecimalFormatter

import progress.ProgressDirection

import screen.ScreenUtils

import tools.ToolHelper

import ui.ViewUtils

import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.Date
import java.util.Timer
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.ThreadMode

import kotlin.math.max
import kotlin.math.roundToLong

/**
 * The callbacks, listeners and timer tasks created below each receive this activity plus an int
 * selector. The public fields here are the shared state that those helpers and the methods below
 * read and write.
 */
class Nano2CameraActivity : BaseCameraActivity() {
    /**
     * This is the local copy of the device run mode. syncDeviceState and onNano2Resp overwrite it
     * from device data, and many methods below branch on it.
     */
    var runMode: Nano2RunMode = Nano2RunMode.Timelapse
    /**
     * Set only from device data. TakePhoto is never stored here (see onNano2Resp), so during a
     * photo run it stays Run between shots.
     */
    var runState: Nano2RunState = Nano2RunState.Stop
    /**
     * Main-looper handler passed to camera2 for repeating-request results, image-available
     * callbacks and openCamera state callbacks, so all of those run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    lateinit var mBinding: ActivityNano2CameraBinding
    var helper: ToolHelper? = null
    /**
     * Copied from ControlSaveParams.delay each time initProjectData runs.
     */
    var keyDelay = 0
    lateinit var projectData: ProjectData
    /**
     * While this is null, DeviceInfo replies are applied through syncDeviceState; once it is set
     * they are ignored.
     */
    var deviceProjectData: ProjectData? = null
    /**
     * The last RunningData accepted by onNano2Resp, kept to drop repeated reports.
     * captureStepPhoto and updateCounterText also read it.
     */
    var runningData: RunningData? = null
    var hasDeviceInfo = false
    var autoStop = false
    /**
     * Holds eight lettered key points, A to H, created once in initProjectData with point indices
     * 0 to 7. isHaveSet on each mirrors whether the matching project point has state 1.
     */
    val keyPoints = ArrayList<KeyPoint>()
    var keyPointDialog: KeyPointDialog? = null
    /**
     * multiLockState, lcdState, deviceDirection and originStatus mirror device fields copied in
     * syncDeviceState, and a change in any of them triggers updateModeUi.
     */
    var multiLockState = 1
    var lcdState = 0
    /**
     * When this is 1, the loop switch shows checked and resetStepState reverses direction at the
     * end of the steps instead of stopping.
     */
    var pendingCheckFlag = 0
    /**
     * A value of 1 makes applyKeyPoint start from the last set point, makes startRunning take its
     * first video step from reversePointSteps, and is passed to the key point dialog as forward.
     */
    var deviceDirection = 0
    /**
     * A value of 0 makes updateModeUi label the start button Start; any other value labels it
     * Origin.
     */
    var originStatus = 1
    /**
     * Set by onNano2Resp when a raw runMode 5 report carries BackOrigin. While it is true,
     * updateModeUi hides the bottom bar and the exposure marker and disables the camera controls.
     */
    var originReturning = false
    /**
     * syncDeviceState and the RunningData branch of onNano2Resp act only when more than
     * updateIntervalMs has passed since this time.
     */
    var lastDeviceUpdateTime = 0L
    val updateIntervalMs = 1_000
    /**
     * Maps a display rotation to degrees. Only the Surface.ROTATION_90 entry (key 1) is read in
     * this class, and it is 0, so the JPEG orientation becomes (sensorOrientation + 270) % 360.
     * For example, sensor 90 gives 360 % 360 = 0.
     */
    val INVERSE_ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 90)
        append(Surface.ROTATION_90, 0)
        append(Surface.ROTATION_180, 270)
        append(Surface.ROTATION_270, 180)
    }
    /**
     * Counterpart map whose ROTATION_90 entry is 180. prepareRecorder uses it for a front camera
     * with sensor 90, or a back camera with sensor 270.
     */
    val DEFAULT_ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 270)
        append(Surface.ROTATION_90, 180)
        append(Surface.ROTATION_180, 90)
        append(Surface.ROTATION_270, 0)
    }
    /**
     * Shared settings singleton assigned in initView. Anti-shake, resolution, exposure, ISO, white
     * balance and screen options are read from it and written back to it.
     */
    lateinit var controlSaveParams: ControlSaveParams
    /**
     * These are the only two sensor orientations that prepareRecorder checks. A sensor reporting
     * any other orientation gets no orientation hint on the recording.
     */
    val orientationLandscape = 90
    val orientationReverse = 270
    /**
     * cancelTimers stops this timer, dismisses the countdown dialog and resets countdownValue to
     * 0.
     */
    var runTimer: Timer? = null
    var countdownDialog: CountdownDialog? = null
    var countdownValue = 0
    var onlyRunOne = 0
    /**
     * Created in onResume with task kind 2, running at once and then every 500 ms, and cancelled
     * in onPause.
     */
    var refreshTimer: Timer? = null
    /**
     * Receives the replies to the parameter writes sent by sendProjectParams.
     */
    val deviceInfoCallback = BleRespCallback(this, 10)
    /**
     * Receives the replies to the parameter reads sent by requestModeData.
     */
    val runStateCallback = BleRespCallback(this, 7)
    /**
     * Created in onResume with task kind 3, first after 50 ms and then every 15 s, and cancelled
     * in onPause.
     */
    var pollTimer: Timer? = null
    val uiHandler = Handler(Looper.getMainLooper())
    val stepOne = 1
    val stepTwo = 2
    val stepThree = 3
    val stepFour = 4
    val stepFive = 5
    var hdrFlag = 0
    var mStepRunning = false

    /**
     * The builder behind the repeating preview request. applyFocus and applyZoom compare their
     * builder with this instance to decide whether to update focusDistance and zoomRatio.
     */
    var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * applyAutoFocus and applyMeteringRegion do nothing while this is null. applyMeteringRegion
     * also reads its crop region when cropRegion is unset.
     */
    var lastPreviewRequest: CaptureRequest? = null
    var captureSession: CameraCaptureSession? = null
    var previewSize: Size? = null
    var imageReader: ImageReader? = null
    var cameraDevice: CameraDevice? = null
    /**
     * The id picked by openCameraDevice. Once it is set, later scans skip every other back-facing
     * camera.
     */
    var cameraId: String? = null
    var previewSurface: Surface? = null
    /**
     * Built for the chosen camera in openCameraDevice. Most apply* helpers dereference it with !!,
     * so they need a camera scan to have run first.
     */
    var cameraCapabilities: CameraCapabilities? = null
    var sensorManager: SensorManager? = null
    val gravity = FloatArray(3)
    val geomagnetic = FloatArray(3)
    val rotationMatrix = FloatArray(9)
    val orientationAngles = FloatArray(3)
    lateinit var cameraHelper: CameraHelper
    lateinit var cameraManager: CameraManager
    lateinit var exposureDragView: DragView
    lateinit var levelView: LevelView
    var resolutionMode: ResolutionMode = ResolutionMode.R1080_30
    var lampMode: LampMode = LampMode.OFF
    val awbMode: AWBMode = AWBMode.AWB
    var mediaRecorder: MediaRecorder? = null
    var recorderInputSurface: Surface? = null
    /**
     * The facing of the camera to open. prepareRecorder treats 0 (LENS_FACING_FRONT) differently
     * from other values when it picks the orientation hint.
     */
    var lensFacing: Int = CameraCharacteristics.LENS_FACING_BACK
    /**
     * Cleared by applyManualExposure and applyIso.
     */
    var autoExposure = true
    var sensorOrientation = 0
    /**
     * Negative values mean unset. A negative exposureTimeNs or isoValue makes applyManualExposure
     * or applyIso return early, and a negative focusDistance selects auto-focus in applyFocus.
     */
    var exposureTimeNs = -1L
    var focusDistance = -1f
    var isoValue = -1
    /**
     * Center of exposureDragView in view pixels, recomputed on each applyMeteringRegion call.
     */
    var touchX = -1f
    var touchY = -1f
    /**
     * The last crop rectangle written by applyZoom; applyMeteringRegion maps touch points into it.
     */
    var cropRegion: Rect? = null
    /**
     * The zoom last applied to previewRequestBuilder; 1 means the full active array.
     */
    var zoomRatio = 1f
    /**
     * The record for the current run. It is created by startRunning, replaced by prepareRecorder
     * in Video mode and cleared at the end of stopRunning.
     */
    var currentVideo: Video? = null
    /**
     * One permit shared by openCameraDevice and closeCamera. After a successful openCamera call,
     * openCameraDevice keeps the permit, so closeCamera waits until it is released.
     */
    val cameraLock = Semaphore(1)
    val imageAvailableListener = ImageAvailableHandler(this, 1)
    val captureSessionCallback = SessionStateCallback(this, 1)
    val stateCallback = DeviceStateCallback(this, 1)
    val captureCallback = CaptureResultCallback(this, 1)
    val surfaceTextureListener = SurfaceTextureHandler(this, 1)
    val levelSensorListener = LevelSensorListener(this)
    val dragUpdateListener = CameraViewListener(this)

    // Loop round counter used to number the photos of repeated runs
    var shotSequence = 0
    /**
     * Target JPEG path for the next step photo, set in captureStepPhoto as pic_<n>.jpg under the
     * run's images folder.
     */
    var currentImagePath: String? = null
    /**
     * True only after prepareRecorder returns from prepare(). startRunning starts the recorder
     * only when this is true.
     */
    var recorderPrepared = false
    /**
     * Wall-clock time in ms when recording starts. stopRunning stores the current time minus this
     * value as the video length.
     */
    var recordStartTime: Long = 0
    /**
     * Steps run in 50 ms units. A 5000 ms window gives startStepTimer 100 ticks, and each video
     * segment gets outputTime * 1000 / 50 steps.
     */
    val stepDurationMs = 1000 * 5L
    val stepTimeUnitMs = 50
    /**
     * The sum of all segment step counts built by startRunning. captureStepPhoto also uses it as
     * the stride between loop rounds when numbering photos.
     */
    var totalFrameCount = 0
    /**
     * Forward segments built by startRunning, covering 0..totalFrameCount-1 without gaps.
     * reversePointSteps holds the same segments mirrored onto that range.
     */
    val pointSteps = ArrayList<StepSegment>()
    val reversePointSteps = ArrayList<StepSegment>()
    /**
     * Drift between the phone and device progress, computed in onNano2Resp. startStepTimer folds
     * it into the next tick period and then sets it to 0.
     */
    var syncOffsetMs = 0
    /**
     * The step position the phone has reached. resetStepState checks it against totalFrameCount to
     * decide between continuing, looping and stopping.
     */
    var currentStepIndex = 0
    var currentStep: StepSegment? = null
    var currentStepPoint: StepPoint? = null
    var stepTimer: Timer? = null
    /**
     * Reset to 0 whenever the step timer is cancelled.
     */
    var stepAdvanceCount = 0
    /**
     * The direction the phone side is stepping in. onNano2Resp compares it with the device
     * direction, and resetStepState toggles it at each loop turn.
     */
    var directionFlag = 0

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Takes one JPEG into imageReader using the snapshot template and continuous picture AF. The
     * repeating preview is stopped and pending captures aborted before the single capture is sent.
     * The JPEG orientation is (0 + sensorOrientation + 270) % 360; for example, sensor 270 gives
     * 540 % 360 = 180. A null imageReader or captureSession throws, because only
     * CameraAccessException is caught.
     */
    fun captureStillPicture() {
        try {
            // With a destroyed activity or a null cameraDevice, the method does nothing.
            if (!isDestroyed) {
                val device = cameraDevice
                if (device != null) {
                    val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_VIDEO_SNAPSHOT)
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                    builder.addTarget(imageReader!!.surface)
                    builder.set(
                        CaptureRequest.JPEG_ORIENTATION,
                        (INVERSE_ORIENTATIONS[1] + sensorOrientation + 270) % 360
                    )
                    captureSession!!.stopRepeating()
                    captureSession!!.abortCaptures()
                    captureSession!!.capture(builder.build(), CaptureResultCallback(this, 0), null)
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes optical stabilization 1 or 0 only when the camera reports support for it. Without
     * support, the saved isAntiShake flag is forced off, so captureStepPhoto will not request
     * stabilization, and a toast appears only when enabling was asked for.
     */
    fun applyStabilization(builder: CaptureRequest.Builder, enable: Boolean) {
        val capabilities = cameraCapabilities
        if (capabilities != null && capabilities.stabilizationSupported) {
            builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, if (enable) 1 else 0)
        } else {
            controlSaveParams.isAntiShake = false
            if (enable) {
                ViewUtils.showToast(context(), R.string.anti_shake_not_support)
            }
        }
    }

    /**
     * Shows the shutter as a denominator rounded to the nearest whole number. For example,
     * exposureTimeNs 8_333_333 gives 1e9 / 8_333_333 = 120.00000, plus 0.5, which truncates to
     * 120.
     */
    fun updateShutterText() {
        val shutter = (1E09 / exposureTimeNs + 0.5).toInt()
        val binding = mBinding
        binding.btnShutter.text = getString(R.string.shutter_val, shutter)
    }

    /**
     * Hides the system bars, with dark styling on an opaque black color.
     */
    override fun systemBarStatus() = SystemBarStatus(
        SystemBarStatus.BarsStatus.hideSystemBars,
        SystemBarStatus.BarColor.Dark,
        0xff000000.toInt()
    )

    /**
     * Sets up the layout and the state everything else relies on. The lateinit cameraHelper,
     * cameraManager, controlSaveParams, exposureDragView and levelView are assigned here.
     * initProjectData runs last because it needs controlSaveParams and mBinding to be ready.
     */
    override fun initView() {
        super.initView()
        // Registration is what lets onNano2Resp receive replies; onDestroy unregisters.
        EventBus.getDefault().register(this)
        // The preview is sized to MaskView's valid rectangle, which is also stored on MaskView so
        // setNineGridVisible can size the grid to match.
        val rect = MaskView.computeValidRect(this)
        MaskView.validRect = rect
        mBinding.textureView.layoutParams.width = rect.width()
        mBinding.textureView.layoutParams.height = rect.height()
        mBinding.rlBottom.layoutParams.width = rect.width()
        // Half of the leftover screen width. For example, a 2400 px screen and a 2000 px rect give
        // 200 px, which lines the right-hand buttons up with the rect's edge. No margin is set
        // when the rect fills the width.
        val rightMargin = (ScreenUtils.displayMetrics(this).widthPixels - rect.width()) / 2
        if (rightMargin > 0) {
            (mBinding.layoutRightButtons.layoutParams as RelativeLayout.LayoutParams).rightMargin = rightMargin
        }
        cameraHelper = CameraHelper.instance
        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        controlSaveParams = ControlSaveParams.getInstance()
        // A draggable exposure marker placed at the left, dp_228 in from the edge. Its moves reach
        // dragUpdateListener, and applyMeteringRegion reads its position.
        exposureDragView = DragView.create(this, 1)
        val dragLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            setMargins(resources.getDimension(R.dimen.dp_228).toInt(), 0, 0, 0)
        }
        exposureDragView.layoutParams = dragLayoutParams
        exposureDragView.setUpdateLocationCallback(dragUpdateListener)
        mBinding.root.addView(exposureDragView)
        levelView = LevelView(this)
        val levelLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            // The top margin sits at two thirds of the screen height, computed with integer
            // division first. For example, 1000 px gives 1000 / 3 = 333, times 2 = 666.
            setMargins(0, ScreenUtils.displayMetrics(this@Nano2CameraActivity).heightPixels / 3 * 2, 0, 0)
        }
        levelView.layoutParams = levelLayoutParams
        mBinding.root.addView(levelView)
        // Starts invisible; setLevelVisible two lines below sets the real visibility and sensor
        // registration from the saved isLevel.
        levelView.visibility = View.INVISIBLE
        setNineGridVisible(controlSaveParams.isNineGuide)
        setLevelVisible(controlSaveParams.isLevel)
        initProjectData()
    }

    /**
     * Assigns mBinding before returning it; every view access in this class goes through that
     * field.
     */
    override fun createBinding(): ViewBinding {
        mBinding = ActivityNano2CameraBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * Reads exposureDragView, which initView assigns, so this must run after initView. Each click
     * listener gets this activity and the selector of the action it triggers.
     */
    override fun initListener() {
        mBinding.close.setOnClickListener(CameraClickListener(this, 0))
        mBinding.bluetooth.setOnClickListener(CameraClickListener(this, 9))
        mBinding.llMode.setOnClickListener(CameraClickListener(this, 10))
        mBinding.hdr.setOnClickListener(CameraClickListener(this, 11))
        mBinding.lcd.setOnClickListener(CameraClickListener(this, 12))
        mBinding.btnShoot.setOnClickListener(CameraClickListener(this, 13))
        mBinding.btnSettings.setOnClickListener(CameraClickListener(this, 14))
        mBinding.btnISO.setOnClickListener(CameraClickListener(this, 15))
        mBinding.btnShutter.setOnClickListener(CameraClickListener(this, 16))
        mBinding.btnSetKeyPoints.setOnClickListener(CameraClickListener(this, 17))
        mBinding.switchCamera.setOnClickListener(CameraClickListener(this, 1))
        mBinding.swLoop.setOnCheckedChangeListener(CameraViewListener(this))
        mBinding.btnPrevious.setOnClickListener(CameraClickListener(this, 2))
        mBinding.btnNext.setOnClickListener(CameraClickListener(this, 3))
        mBinding.btnShoot.setOnClickListener(CameraClickListener(this, 4))
        mBinding.btnPreview.setOnClickListener(CameraClickListener(this, 5))
        mBinding.btnGallery.setOnClickListener(CameraClickListener(this, 6))
        mBinding.btnStart.setOnClickListener(CameraClickListener(this, 7))
        exposureDragView.setOnClickListener(CameraClickListener(this, 8))
    }

    fun hideExposureView() {
        exposureDragView.visibility = View.GONE
    }

    /**
     * A confirm dialog using DialogCallback kind 3; onKeyDown shows it when back is pressed during
     * a run.
     */
    fun showStopRunDialog() {
        ConfirmDialog(
            this,
            getString(R.string.run_stop),
            getString(R.string.end_to_run_warning),
            DialogCallback(this, 3)
        ).show()
    }

    /**
     * Ends the phone side of a run. In Video mode it tears down the recorder, returns focus to
     * auto and zoom to 1, clears the step timer, rebuilds a preview session without the recorder
     * surface, and hands the file to c_2.l. The photo modes go through resetRecording instead. In
     * every case the brightness returns to 0.5 and currentVideo is cleared.
     */
    fun stopRunning() {
        if (runMode == Nano2RunMode.Video) {
            try {
                // Errors from stop, release or reset are swallowed, so a recorder that never
                // started is still dropped below.
                mediaRecorder?.run {
                    stop()
                    release()
                    reset()
                }
            } catch (e: Exception) {
            }
            // A released recorder cannot be configured again
            mediaRecorder = null
            // applyFocus with -1 selects auto-focus and applyZoom with 1 restores the full crop.
            // Both write into the preview builder and update the stored fields before the session
            // closes.
            previewRequestBuilder?.let { builder ->
                applyFocus(builder, -1f)
                applyZoom(builder, 1f)
                updateRepeatingRequest()
            }
            stepTimer?.cancel()
            stepTimer = null
            stepAdvanceCount = 0
            recorderPrepared = false
            // The session is closed and recorderInputSurface dropped before createPreviewSession,
            // so in Video mode the new session targets only the preview surface.
            closeCaptureSession()
            recorderInputSurface = null
            createPreviewSession()

            val video = currentVideo
            // type holds the run mode name set by createVideoRecord, so this matches records
            // created for Video. timeLong is the elapsed ms since recording started; for example,
            // a 12.5 s take stores 12500.
            if (video != null && video.type == "Video") {
                video.timeLong = (System.currentTimeMillis() - recordStartTime).toInt()
                c_2.l(video.outputVideoPath, VideoSavedCallback(video, this, 1))
            }
        } else if (runMode == Nano2RunMode.Timelapse) {
            resetRecording()
        } else if (runMode == Nano2RunMode.StopMotion) {
            resetRecording()
        }
        window.attributes = window.attributes.apply {
            screenBrightness = 0.5f
        }
        currentVideo = null
    }

    /**
     * Also calls sendProjectParams. For Timelapse and StopMotion, that method fills allFps from
     * the resolution saved in controlSaveParams, not from mode.
     */
    fun setResolutionMode(mode: ResolutionMode) {
        resolutionMode = mode
        val model = ResolutionModel(mode)
        mBinding.ivResolution.setImageResource(model.iconHorizontalId)
        sendProjectParams()
    }

    /**
     * Used when a Timelapse or StopMotion run stops. It returns the preview to auto-focus and zoom
     * 1 and rebuilds the session. It then stamps the current record with the saved resolution's
     * size, fps and bitrate, and passes the record's image folder and output path to c_2.C with a
     * VideoSavedCallback.
     */
    fun resetRecording() {
        // Only the stored fields matter here: createPreviewSession builds a fresh builder and
        // applies the focusDistance of -1 and zoomRatio of 1 set by these calls.
        previewRequestBuilder?.let { builder ->
            applyFocus(builder, -1f)
            applyZoom(builder, 1f)
        }
        closeCaptureSession()
        recorderInputSurface = null
        createPreviewSession()

        currentVideo?.let { video ->
            val model = controlSaveParams.resolutionModel
            video.width = model.width
            video.height = model.height
            video.fps = model.fps
            video.frameBite = model.frameBite
            c_2.C(
                video.originImagesDirPath, video.outputVideoPath, video.fps, video.width, video.height,
                VideoSavedCallback(video, this, 1)
            )
        }
    }

    /**
     * A new connection reloads the project data and key point flags from the device.
     */
    override fun onDeviceConnected(device: BluetoothDevice?, bleDeviceType: DeviceType) {
        super.onDeviceConnected(device, bleDeviceType)
        initProjectData()
    }

    /**
     * Redraws so that the Bluetooth button shows the disconnected state.
     */
    override fun onDeviceDisconnected(address: String?, bleDeviceType: DeviceType, isLeaveRoom: Boolean) {
        super.onDeviceDisconnected(address, bleDeviceType, isLeaveRoom)
        updateModeUi()
    }

    /**
     * Fits the camera buffer to the TextureView and rotates it by -90°. The buffer rect swaps the
     * preview width and height, and the scale is the larger of the two ratios so the image fills
     * the view. For example, a 1920x1080 view with a 1920x1080 preview gives max(1080/1080,
     * 1920/1920) = 1. Nothing happens until previewSize is set.
     */
    fun configureTransform(width: Int, height: Int) {
        previewSize?.let { previewSize ->
            val matrix = Matrix()
            val viewRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())

            val centerX = viewRect.centerX()
            val centerY = viewRect.centerY()
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale = max(
                height.toFloat() / previewSize.height, width.toFloat() / previewSize.width
            )
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate(-90f, centerX, centerY)
            mBinding.textureView.setTransform(matrix)
        }
    }

    /**
     * Closes the session, the device and the image reader under cameraLock, and sets each to null
     * so the next openCameraDevice starts clean. It waits for the permit, so it blocks while
     * openCameraDevice still holds it.
     */
    fun closeCamera() {
        try {
            cameraLock.acquire()
            captureSession?.let {
                it.close()
                captureSession = null
            }
            cameraDevice?.let {
                it.close()
                cameraDevice = null
            }
            imageReader?.let {
                it.close()
                imageReader = null
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            cameraLock.release()
        }
    }

    fun cancelTimers() {
        runTimer?.cancel()
        runTimer = null
        countdownValue = 0
        countdownDialog?.let { dialog ->
            if (dialog.isShowing) dialog.dismiss()
        }
        countdownDialog = null
    }

    /**
     * Moves the preview to the focus and zoom of the key point the device starts from: the first
     * set point when deviceDirection is 0, otherwise the last. It needs at least two set points
     * and does nothing with fewer.
     */
    fun applyKeyPoint() {
        val keyPoints = getHaveSetKeyPoints()
        if (keyPoints.size < 2) return

        val currentKeyPoint =
            if (deviceDirection == 0) keyPoints[0] else keyPoints.last()
        val pointInfo = projectData.getPoint(currentKeyPoint.pointIndex)
        previewRequestBuilder?.apply {
            applyZoom(this, pointInfo.zoom)
            applyFocus(this, pointInfo.focus)
            updateRepeatingRequest()
        }
    }

    /**
     * Returns a new list of the key points marked as set, in A to H order; the keyPoints field is
     * left unchanged.
     */
    fun getHaveSetKeyPoints(): ArrayList<KeyPoint> {
        val keyPoints = ArrayList<KeyPoint>()
        this.keyPoints.forEach {
            if (it.isHaveSet)
                keyPoints.add(it)
        }
        return keyPoints
    }

    /**
     * Loads the project from the connected device, or builds an empty one with all four parameter
     * sets. It then refreshes the key point flags, reapplies the saved resolution and, when a
     * device is present, syncs state, asks for the current mode's parameters and restores saved
     * focus and zoom values.
     */
    fun initProjectData() {
        // The also block runs only for a newly built project (the right side of the elvis), and
        // attaches it to the device when a device exists.
        projectData = nano2Manager().nano2Device?.projectData ?: ProjectData().apply {
            videoParam = VideoParam()
            timelapseParam = TimelapseParam()
            stopMotionParam = StopMotionParam()
            macroParam = MacroParam()
        }.also { p ->
            nano2Manager().nano2Device?.projectData = p
        }
        // Key points are created only on the first call; later calls only refresh isHaveSet and
        // pointInfo from the project.
        keyPoints.apply {
            if (isEmpty()) {
                add(KeyPoint("A", 0))
                add(KeyPoint("B", 1))
                add(KeyPoint("C", 2))
                add(KeyPoint("D", 3))
                add(KeyPoint("E", 4))
                add(KeyPoint("F", 5))
                add(KeyPoint("G", 6))
                add(KeyPoint("H", 7))
            }
        }.forEach { keyPoint ->
            val pointInfo = projectData.getPoint(keyPoint.pointIndex)
            keyPoint.isHaveSet = pointInfo.state == 1
            keyPoint.pointInfo = pointInfo
        }

        keyDelay = ControlSaveParams.getInstance().delay

        setResolutionMode(controlSaveParams.resolutionMode)

        if (nano2Manager().nano2Device != null) {
            nano2Manager().nano2Device?.let { device ->
                syncDeviceState(device)
                requestModeData()

                // Saved focus and zoom values are restored only if the digest stored under this
                // device's MAC equals the digest of the current project bytes. Points saved for a
                // different project are therefore not applied.
                val haveSave = SpUtils.getInstance().getString(
                    "nano2_points_data_${nano2Manager().deviceMac}", ""
                )!!
                if (haveSave.isNotEmpty()) {
                    val digest = DataDigest.digestHex(projectData.toData())
                    if (digest == haveSave) {
                        SpUtils.getInstance().getPoints(nano2Manager().deviceMac)?.run {
                            // Points beyond the end of the saved list are reset. For example, with
                            // 3 saved entries, indices 0 to 2 get state 1 plus the saved focus and
                            // zoom, and every later index is reset.
                            projectData.allPoints.forEachIndexed { index, pointInfo ->
                                if (index >= size) {
                                    pointInfo.resetData()
                                } else {
                                    pointInfo.state = 1
                                    pointInfo.focus = get(index).focus
                                    pointInfo.zoom = get(index).zoom
                                }
                            }
                        }
                    }
                }
            }
        } else {
            updateModeUi()
        }
    }

    /**
     * Copies device status into the local fields, and redraws only when something changed. The
     * whole call is skipped when it comes within updateIntervalMs of lastDeviceUpdateTime.
     */
    fun syncDeviceState(device: Nano2Device) {
        if (System.currentTimeMillis() - lastDeviceUpdateTime <= updateIntervalMs) return

        val newRunMode = Nano2RunMode.getRunMode(device.runMode)
        val newRunState = Nano2RunState.getRunState(device.runState)
        var needsUiUpdate = false

        // A device in Macro mode is switched to Video on the device. Meanwhile the local mode is
        // set to Timelapse and a redraw is forced.
        if (newRunMode == Nano2RunMode.Macro) {
            nano2Manager().switchRunMode(Nano2RunMode.Video, null)
            runMode = Nano2RunMode.Timelapse
            needsUiUpdate = true
        } else if (runMode != newRunMode && newRunState in listOf(
                Nano2RunState.Run, Nano2RunState.Pause, Nano2RunState.KeepOn
            )
        ) {
            // Other mode changes are adopted only while the device reports Run, Pause or KeepOn,
            // so a stopped device does not change the phone's mode.
            runMode = newRunMode
        }

        if (runState != newRunState) {
            runState = newRunState
            needsUiUpdate = true
        }
        if (lcdState != device.lcd) {
            lcdState = device.lcd
            needsUiUpdate = true
        }
        if (deviceDirection != device.direction) {
            deviceDirection = device.direction
            needsUiUpdate = true
        }
        if (originStatus != device.originStatus) {
            originStatus = device.originStatus
            needsUiUpdate = true
        }
        if (multiLockState != device.lockState) {
            multiLockState = device.lockState
            needsUiUpdate = true
        }
        if (projectData.combinationType != device.combinationType) {
            projectData.combinationType = device.combinationType
            needsUiUpdate = true
        }

        // Only the current mode's parameter set is compared, as JSON strings. A difference in any
        // serialized field replaces the local set with the device's object.
        var paramsChanged = false
        when (newRunMode) {
            Nano2RunMode.Video -> device.projectData.videoParam.let {
                if (JsonUtils.toJson(projectData.videoParam) != JsonUtils.toJson(it)) {
                    projectData.videoParam = it
                    paramsChanged = true
                }
            }
            Nano2RunMode.Timelapse -> device.projectData.timelapseParam.let {
                if (JsonUtils.toJson(projectData.timelapseParam) != JsonUtils.toJson(it)) {
                    projectData.timelapseParam = it
                    paramsChanged = true
                }
            }
            Nano2RunMode.StopMotion -> device.projectData.stopMotionParam.let {
                if (JsonUtils.toJson(projectData.stopMotionParam) != JsonUtils.toJson(it)) {
                    projectData.stopMotionParam = it
                    paramsChanged = true
                }
            }
            else -> {}
        }

        if (!needsUiUpdate && !paramsChanged) return
        updateModeUi()
    }

    /**
     * Rebuilds the visible controls from runMode, runState, originStatus, originReturning and the
     * key point dialog, then refreshes the shared toggles and the counter text. Macro mode only
     * changes the mode label.
     */
    fun updateModeUi() {
        val connected = nano2Manager().connection.connected
        mBinding.bluetooth.isSelected = connected

        when (runMode) {
            Nano2RunMode.Video -> {
                mBinding.tvMode.setText(R.string.video)
                mBinding.btnSetKeyPoints.visibility = View.VISIBLE
                mBinding.btnStart.visibility = View.VISIBLE
                mBinding.btnPrevious.visibility = View.GONE
                mBinding.btnNext.visibility = View.GONE
                mBinding.btnShoot.visibility = View.GONE
                // Run and KeepOn hide the setup controls and show the timer and progress bar; any
                // other state shows the setup controls. Video treats Pause as not running, unlike
                // Timelapse.
                when (runState) {
                    Nano2RunState.Run, Nano2RunState.KeepOn -> {
                        mBinding.close.setImageDrawable(getDrawable(R.mipmap.go_back))
                        mBinding.llTimeCount.visibility = View.VISIBLE
                        mBinding.rlBottom.visibility = View.GONE
                        exposureDragView.visibility = View.GONE
                        mBinding.switchCamera.visibility = View.GONE
                        mBinding.layoutLoop.visibility = View.VISIBLE
                        mBinding.btnPreview.visibility = View.GONE
                        mBinding.btnGallery.visibility = View.GONE
                        mBinding.progressBar.visibility = View.VISIBLE
                        mBinding.btnStart.apply {
                            text = ""
                            isSelected = true
                        }
                    }
                    else -> {
                        mBinding.close.setImageDrawable(getDrawable(R.mipmap.close_white))
                        mBinding.llTimeCount.visibility = View.GONE
                        mBinding.switchCamera.visibility = View.VISIBLE
                        mBinding.layoutLoop.visibility = View.VISIBLE
                        mBinding.btnPreview.visibility = View.VISIBLE
                        mBinding.btnGallery.visibility = View.VISIBLE
                        mBinding.progressBar.visibility = View.GONE
                        mBinding.btnStart.isSelected = false
                        // originStatus 0 labels the button Start. Otherwise the button reads
                        // Origin, and while originReturning is true the camera controls are hidden
                        // and disabled.
                        if (originStatus == 0) {
                            // The bottom bar and the exposure marker stay hidden while the key
                            // point dialog is open, so the dialog is not covered.
                            if (keyPointDialog?.isShowing != true) {
                                mBinding.rlBottom.visibility = View.VISIBLE
                                exposureDragView.visibility = View.VISIBLE
                            }
                            mBinding.run {
                                switchCamera.isEnabled = true
                                layoutLoop.isEnabled = true
                                btnPreview.isEnabled = true
                                btnGallery.isEnabled = true
                                btnStart.setText(R.string.start)
                            }
                        } else {
                            mBinding.btnStart.setText(R.string.origin)
                            if (originReturning) {
                                mBinding.rlBottom.visibility = View.GONE
                                exposureDragView.visibility = View.GONE
                                mBinding.run {
                                    switchCamera.isEnabled = false
                                    layoutLoop.isEnabled = false
                                    btnPreview.isEnabled = false
                                    btnGallery.isEnabled = false
                                }
                            } else {
                                if (keyPointDialog?.isShowing != true) {
                                    mBinding.rlBottom.visibility = View.VISIBLE
                                    exposureDragView.visibility = View.VISIBLE
                                }
                                mBinding.run {
                                    switchCamera.isEnabled = true
                                    layoutLoop.isEnabled = true
                                    btnPreview.isEnabled = true
                                    btnGallery.isEnabled = true
                                }
                            }
                        }
                    }
                }
            }
            Nano2RunMode.Timelapse -> {
                mBinding.tvMode.setText(R.string.timelapse)
                mBinding.btnSetKeyPoints.visibility = View.VISIBLE
                mBinding.btnStart.visibility = View.VISIBLE
                mBinding.btnPrevious.visibility = View.GONE
                mBinding.btnNext.visibility = View.GONE
                mBinding.btnShoot.visibility = View.GONE
                mBinding.layoutLoop.visibility = View.VISIBLE
                // Hidden for the whole mode up front; the Stop/BackOrigin branch shows the marker
                // again only when the origin and dialog checks allow it.
                exposureDragView.visibility = View.GONE
                when (runState) {
                    // Timelapse counts Pause as running. Any state not listed here, such as
                    // TakePhoto, changes only the mode-wide settings above.
                    Nano2RunState.Run, Nano2RunState.KeepOn, Nano2RunState.Pause -> {
                        mBinding.close.setImageDrawable(getDrawable(R.mipmap.go_back))
                        mBinding.llTimeCount.visibility = View.VISIBLE
                        mBinding.rlBottom.visibility = View.GONE
                        exposureDragView.visibility = View.GONE
                        mBinding.switchCamera.visibility = View.GONE
                        mBinding.btnPreview.visibility = View.GONE
                        mBinding.btnGallery.visibility = View.GONE
                        mBinding.progressBar.visibility = View.VISIBLE
                        mBinding.btnStart.apply {
                            text = ""
                            isSelected = true
                        }
                    }
                    Nano2RunState.Stop, Nano2RunState.BackOrigin -> {
                        mBinding.close.setImageDrawable(getDrawable(R.mipmap.close_white))
                        mBinding.llTimeCount.visibility = View.GONE
                        mBinding.progressBar.visibility = View.GONE
                        mBinding.btnStart.visibility = View.VISIBLE
                        mBinding.btnGallery.visibility = View.VISIBLE
                        mBinding.btnPreview.visibility = View.VISIBLE
                        mBinding.switchCamera.visibility = View.VISIBLE
                        mBinding.btnStart.isSelected = false
                        if (originStatus == 0) {
                            if (keyPointDialog?.isShowing != true) {
                                mBinding.rlBottom.visibility = View.VISIBLE
                                exposureDragView.visibility = View.VISIBLE
                            }
                            mBinding.run {
                                switchCamera.isEnabled = true
                                layoutLoop.isEnabled = true
                                btnPreview.isEnabled = true
                                btnGallery.isEnabled = true
                                btnStart.setText(R.string.start)
                            }
                        } else {
                            mBinding.btnStart.setText(R.string.origin)
                            if (originReturning) {
                                mBinding.rlBottom.visibility = View.GONE
                                exposureDragView.visibility = View.GONE
                                mBinding.run {
                                    switchCamera.isEnabled = false
                                    layoutLoop.isEnabled = false
                                    btnPreview.isEnabled = false
                                    btnGallery.isEnabled = false
                                }
                            } else {
                                if (keyPointDialog?.isShowing != true) {
                                    mBinding.rlBottom.visibility = View.VISIBLE
                                    exposureDragView.visibility = View.VISIBLE
                                }
                                mBinding.run {
                                    switchCamera.isEnabled = true
                                    layoutLoop.isEnabled = true
                                    btnPreview.isEnabled = true
                                    btnGallery.isEnabled = true
                                }
                            }
                        }
                    }
                    else -> { }
                }
            }
            // StopMotion hides the loop switch. While running, it replaces the Start button with
            // the previous, next and shoot buttons.
            Nano2RunMode.StopMotion -> {
                mBinding.tvMode.setText(R.string.stop_motion)
                mBinding.btnSetKeyPoints.visibility = View.VISIBLE
                mBinding.layoutLoop.visibility = View.GONE
                when (runState) {
                    Nano2RunState.Run, Nano2RunState.KeepOn -> {
                        mBinding.close.setImageDrawable(getDrawable(R.mipmap.go_back))
                        mBinding.llTimeCount.visibility = View.VISIBLE
                        mBinding.rlBottom.visibility = View.GONE
                        exposureDragView.visibility = View.GONE
                        mBinding.switchCamera.visibility = View.GONE
                        mBinding.btnPreview.visibility = View.GONE
                        mBinding.btnGallery.visibility = View.GONE
                        mBinding.progressBar.visibility = View.VISIBLE
                        mBinding.btnPrevious.visibility = View.VISIBLE
                        mBinding.btnNext.visibility = View.VISIBLE
                        mBinding.btnShoot.visibility = View.VISIBLE
                        mBinding.btnStart.visibility = View.GONE
                        mBinding.btnStart.apply {
                            text = ""
                            isSelected = true
                        }
                    }
                    else -> {
                        mBinding.close.setImageDrawable(getDrawable(R.mipmap.close_white))
                        mBinding.llTimeCount.visibility = View.GONE
                        mBinding.btnPrevious.visibility = View.GONE
                        mBinding.btnNext.visibility = View.GONE
                        mBinding.btnShoot.visibility = View.GONE
                        mBinding.btnStart.visibility = View.VISIBLE
                        mBinding.btnGallery.visibility = View.VISIBLE
                        mBinding.btnPreview.visibility = View.VISIBLE
                        mBinding.switchCamera.visibility = View.VISIBLE
                        mBinding.progressBar.visibility = View.GONE
                        mBinding.btnStart.isSelected = false
                        if (originStatus == 0) {
                            if (keyPointDialog?.isShowing != true) {
                                mBinding.rlBottom.visibility = View.VISIBLE
                                exposureDragView.visibility = View.VISIBLE
                            }
                            mBinding.run {
                                switchCamera.isEnabled = true
                                layoutLoop.isEnabled = true
                                btnPreview.isEnabled = true
                                btnGallery.isEnabled = true
                                btnStart.setText(R.string.start)
                            }
                        } else {
                            mBinding.btnStart.setText(R.string.origin)
                            if (originReturning) {
                                mBinding.rlBottom.visibility = View.GONE
                                exposureDragView.visibility = View.GONE
                                mBinding.run {
                                    switchCamera.isEnabled = false
                                    layoutLoop.isEnabled = false
                                    btnPreview.isEnabled = false
                                    btnGallery.isEnabled = false
                                }
                            } else {
                                if (keyPointDialog?.isShowing != true) {
                                    mBinding.rlBottom.visibility = View.VISIBLE
                                    exposureDragView.visibility = View.VISIBLE
                                }
                                mBinding.run {
                                    switchCamera.isEnabled = true
                                    layoutLoop.isEnabled = true
                                    btnPreview.isEnabled = true
                                    btnGallery.isEnabled = true
                                }
                            }
                        }
                    }
                }
            }
            Nano2RunMode.Macro -> {
                mBinding.tvMode.setText(R.string.macro)
            }
            else -> {}
        }

        // These apply in every mode. The key point button mirrors whether the dialog is open, the
        // LCD button is selected when lcdState is 1, and the loop switch is checked when
        // pendingCheckFlag is 1.
        mBinding.btnSetKeyPoints.isSelected = keyPointDialog?.isShowing == true
        mBinding.lcd.isSelected = lcdState == 1
        mBinding.swLoop.isChecked = pendingCheckFlag == 1

        // The dialog receives A plus either B or, when two or more points are set, the last set
        // point. keyPoints must already hold at least two entries, which initProjectData
        // guarantees.
        val keyPoint0 = keyPoints[0]
        var keyPoint1 = keyPoints[1]

        getHaveSetKeyPoints().apply {
            if (size >= 2) keyPoint1 = last()
        }

        val isForward = deviceDirection == 1
        val dialog = keyPointDialog
        if (dialog != null && dialog.isShowing) {
            dialog.updateKeyPoints(isForward, keyPoint0, keyPoint1)
        }

        updateCounterText()
    }

    /**
     * Running states write to timeCount, and idle states write to tvCount and tvOutputTime.
     * takeIndex is zero-based, so it is shown plus one: takeIndex 49 of 200 reads 50/200, and with
     * no running data the count reads 0.
     */
    fun updateCounterText() {
        when (runMode) {
            Nano2RunMode.Timelapse -> {
                val totalTime = projectData.timelapseTotalRunTime
                val totalPic = projectData.timelapseTotalPic
                when (runState) {
                    Nano2RunState.Run, Nano2RunState.KeepOn, Nano2RunState.Pause -> {
                        val data = runningData
                        val runTime = data?.runTime ?: 0
                        val takeIndex = if (data != null) data.takeIndex + 1 else 0
                        mBinding.timeCount.text =
                            "${TimeFormat.formatHms(runTime)}/${TimeFormat.formatHms(totalTime)}\n${takeIndex}/${totalPic}"
                    }
                    else -> {
                        mBinding.tvCount.text = "${getString(R.string.frame)}:${totalPic}"
                        mBinding.tvOutputTime.text =
                            "${getString(R.string.filming_time)}:${TimeFormat.formatHms(totalTime)}"
                    }
                }
            }
            Nano2RunMode.Video -> {
                val totalTime = projectData.videoTotalOutputTime
                when (runState) {
                    Nano2RunState.Run, Nano2RunState.KeepOn, Nano2RunState.Pause -> {
                        val data = runningData
                        val runTime = data?.runTime ?: 0
                        mBinding.timeCount.text =
                            "${TimeFormat.formatHms(runTime)}/${TimeFormat.formatHms(totalTime)}"
                    }
                    else -> {
                        mBinding.tvCount.text = ""
                        mBinding.tvOutputTime.text =
                            "${getString(R.string.filming_time)}:${TimeFormat.formatHms(totalTime)}"
                    }
                }
            }
            Nano2RunMode.StopMotion -> {
                val totalPic = projectData.stopMotionTotalPic

                when (runState) {
                    Nano2RunState.Run, Nano2RunState.KeepOn, Nano2RunState.Pause -> {
                        val data = runningData
                        val takeIndex = if (data != null) data.takeIndex + 1 else 0
                        mBinding.timeCount.text = "${takeIndex}/${totalPic}"
                    }
                    else -> {
                        mBinding.tvCount.text = "${getString(R.string.frame)}:${totalPic}"
                        mBinding.tvOutputTime.text = ""
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Restarts the step timer with a period stretched or shrunk by syncOffsetMs. With 100 ticks
     * per 5000 ms, the base period is 50 ms. An offset of -500 gives 4500 / 100 = 45, nudged one
     * further to 44; +1000 gives 60, nudged to 61; 0 stays at 50. The offset window is floored at
     * 2500 ms, so the period never falls below 24 ms.
     */
    fun startStepTimer() {
        val stepCount = stepDurationMs * 1.0 / stepTimeUnitMs
        println("offsetMS:${syncOffsetMs}")
        val offsetDuration = syncOffsetMs + stepDurationMs
        val offsetMs =
            if (offsetDuration < stepDurationMs / 2) stepDurationMs / 2 else offsetDuration
        val intervalMs = (stepDurationMs / stepCount).roundToLong()
        var period = (offsetMs / stepCount).roundToLong()
        if (period > 1L) {
            if (period < intervalMs) {
                period += -1L
            } else if (period > intervalMs) {
                period += 1L
            }
            syncOffsetMs = 0
            stepTimer = Timer()
            // The offset is used once, because it is zeroed as the timer is created. The task kind
            // 0 runs immediately and then every period ms.
            stepTimer!!.schedule(CameraTimerTask(this, 0), 0L, period)
        }
    }

    /**
     * Stops the current timer and either starts the next window while steps remain, or at the end
     * rewinds currentStepIndex to 0. Without loop mode, only the offset is cleared and the timer
     * stays stopped.
     */
    fun resetStepState() {
        stepTimer?.cancel()
        stepTimer = null
        stepAdvanceCount = 0
        if (currentStepIndex < totalFrameCount) {
            startStepTimer()
        } else {
            currentStepIndex = 0
            if (pendingCheckFlag == 1) {
                // Loop mode: run the steps again in the opposite direction
                directionFlag = if (directionFlag == 0) 1 else 0
                startStepTimer()
            } else {
                syncOffsetMs = 0
            }
        }
    }

    /**
     * Handles one photo step reported by the device. It finds the segment for data.distanceIndex
     * in the list for the device's direction and names the output file. It then moves the preview
     * focus and zoom to that step's point and, unless skipCapture is set, fires a JPEG capture
     * into imageReader. It needs running data, a preview builder and runState Run.
     */
    fun captureStepPhoto(skipCapture: Boolean) {
        val data = runningData
        if (data == null || previewRequestBuilder == null || runState != Nano2RunState.Run) return
        var steps = pointSteps
        if (steps.isEmpty()) return
        if (data.direction != 0) {
            steps = reversePointSteps
        }
        var matchedStep: StepSegment? = null
        // The loop has no break, so when several segments share an index the last one wins.
        for ((index, step) in steps.withIndex()) {
            if (step.index == data.distanceIndex) {
                // Photos are numbered across loop rounds. For example, round 1 with 240 frames per
                // round and takeIndex 9 gives frame 249, saved as pic_250.jpg.
                val frameIndex = shotSequence * totalFrameCount + data.takeIndex
                if (currentVideo == null) {
                    currentVideo = createVideoRecord(runMode)
                }
                val video = currentVideo!!
                currentImagePath = FileUtils.getImagesDir(this, video.createTimestamp.toString()).absolutePath +
                        "/" + "pic_%d.jpg".format(frameIndex + 1)
                // The round counter advances after the final take of the last segment, so the next
                // round's files continue the numbering.
                if (index == steps.size - 1 && data.takeIndex == step.endStep) {
                    shotSequence++
                }
                matchedStep = step
            }
        }
        val step = matchedStep ?: return
        val stepPoint = step.stepPointAt(data.takeIndex) ?: return
        val mode = runMode
        // Only Timelapse and StopMotion take step photos, even though the file name above is set
        // in every mode.
        if (mode != Nano2RunMode.Timelapse && mode != Nano2RunMode.StopMotion) return
        if (currentVideo == null) {
            currentVideo = createVideoRecord(mode)
        }
        val imagePath = currentImagePath
        val focus = stepPoint.focus
        val zoom = stepPoint.zoom
        println("focus:$focus   zoom:$zoom     $imagePath")
        val builder: CaptureRequest.Builder? = try {
            captureSession!!.device.createCaptureRequest(CameraDevice.TEMPLATE_VIDEO_SNAPSHOT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (builder == null) return
        // The preview moves first, and the repeating request is updated only if focus or zoom
        // actually changed.
        val focusChanged = applyFocus(previewRequestBuilder!!, focus)
        val zoomChanged = applyZoom(previewRequestBuilder!!, zoom)
        if (focusChanged || zoomChanged) {
            updateRepeatingRequest()
        }
        if (!skipCapture) {
            try {
                // builder is not previewRequestBuilder, so applyFocus writes the stored
                // focusDistance, just set above, and ignores its argument; applyZoom writes the
                // crop for zoomRatio. The still therefore matches the preview.
                applyFocus(builder, focusDistance)
                applyZoom(builder, zoomRatio)
                updateRepeatingRequest()
                if (controlSaveParams.isAntiShake) {
                    // The still requests optical stabilization only when the saved anti-shake
                    // setting is on; otherwise it keeps the template default.
                    builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, 1)
                }
                builder.set(CaptureRequest.JPEG_THUMBNAIL_QUALITY, 100.toByte())
                builder.set(
                    CaptureRequest.JPEG_ORIENTATION,
                    (INVERSE_ORIENTATIONS[1] + sensorOrientation + 270) % 360
                )
                builder.addTarget(imageReader!!.surface)
                captureSession!!.capture(builder.build(), PhotoCaptureCallback(this, builder), null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Main-thread EventBus entry for device replies. DeviceInfo goes to syncDeviceState while
     * deviceProjectData is null. RunningData is handled only when it differs from the last
     * accepted report in mode, state, run time, take index or photo total. It then updates mode
     * and state, starts or stops the run, keeps the phone step timer in line with the device, and
     * updates the progress bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNano2Resp(resp: Nano2BleResp) {
        if (resp.cmd == Nano2Cmd.DeviceInfo_00) {
            if (deviceProjectData == null) {
                syncDeviceState(resp.data as Nano2Device)
            }
        } else if (resp.cmd == Nano2Cmd.RunningData_10 &&
            System.currentTimeMillis() - lastDeviceUpdateTime > updateIntervalMs
        ) {
            val data = resp.data as RunningData
            val lastData = runningData
            if (lastData == null ||
                (lastData.runMode != data.runMode || lastData.runState != data.runState
                        || lastData.runTime != data.runTime || lastData.takeIndex != data.takeIndex
                        || lastData.totalPic != data.totalPic)
            ) {
                // Stored before the mode checks, so a repeat of this report is dropped by the
                // comparison above next time.
                runningData = data
                val newRunMode = Nano2RunMode.getRunMode(data.runMode)
                val newRunState = Nano2RunState.getRunState(data.runState)

                // Raw runMode 4 reports change only the counters and layout, and raw 5 only sets
                // originReturning once BackOrigin is seen.
                if (data.runMode != 4) {
                    if (data.runMode == 5) {
                        if (newRunState == Nano2RunState.BackOrigin && !originReturning) {
                            originReturning = true
                            updateModeUi()
                        }
                    } else {
                        if (runMode != newRunMode) {
                            runMode = newRunMode
                        }
                        // TakePhoto is never stored, so runState stays Run through photo takes,
                        // and startRunning fires only on a real change into Run.
                        if (runState != newRunState && newRunState != Nano2RunState.TakePhoto) {
                            runState = newRunState
                            if (newRunState == Nano2RunState.Run) {
                                startRunning()
                            }
                        }

                        val state = runState
                        if (state == Nano2RunState.Run) {
                            var total: Int? = null
                            var current = 0
                            when (newRunMode) {
                                Nano2RunMode.Video -> {
                                    total = projectData.videoTotalOutputTime
                                    current = data.runTime
                                    val distanceIndex = data.distanceIndex
                                    val progress = data.distanceProgress
                                    val nanoDirection = data.direction
                                    // Drift correction runs only while the video step timer
                                    // exists. Progress values are measured against 1000 here (1000
                                    // - progress is the rest of a segment), and multiplying by
                                    // outputTime in seconds gives milliseconds.
                                    if (stepTimer != null) {
                                        if (nanoDirection == directionFlag) {
                                            val refreshPointSteps =
                                                if (nanoDirection == 1) reversePointSteps else pointSteps
                                            var step = currentStep
                                            // Reuses currentStep while currentStepIndex falls
                                            // inside it; otherwise it searches for the segment
                                            // containing the index, and the last match wins.
                                            if (step == null || currentStepIndex < step.startStep || currentStepIndex > step.endStep) {
                                                step = null
                                            }
                                            if (step == null) {
                                                for (candidate in refreshPointSteps) {
                                                    if (currentStepIndex >= candidate.startStep && currentStepIndex <= candidate.endStep) {
                                                        step = candidate
                                                    }
                                                }
                                            }
                                            if (step != null) {
                                                val stepPoint = step.stepPointAt(currentStepIndex)
                                                if (stepPoint != null) {
                                                    val phoneIndex = step.index
                                                    val outputTime = step.outputTime
                                                    val phoneProgress = stepPoint.progress
                                                    // When both sides are in the same segment, the
                                                    // offset is the progress gap times the segment time.
                                                    // For example, outputTime 10 with device 520 and
                                                    // phone 500 gives -(20 * 10) = -200. startStepTimer
                                                    // turns that into a 4800 / 100 = 48, nudged to 47,
                                                    // ms period, so phone ticks come faster.
                                                    if (phoneIndex == distanceIndex) {
                                                        if (progress > phoneProgress) {
                                                            syncOffsetMs = -((progress - phoneProgress) * outputTime)
                                                            println(
                                                                "offset1 = $syncOffsetMs     " +
                                                                        "nanoProgress=${progress}  nanoIndex=${distanceIndex}    phoneProgress=$phoneProgress  phoneIndex=${phoneIndex}    currentStepIndex:$currentStepIndex    Zoom:${currentStep!!.startZoom} - ${currentStep!!.endZoom}"
                                                            )
                                                        } else {
                                                            syncOffsetMs = (phoneProgress - progress) * outputTime
                                                            println(
                                                                "offset2 = $syncOffsetMs     " +
                                                                        "nanoProgress=${progress}   nanoIndex=${distanceIndex}   phoneProgress=$phoneProgress   phoneIndex=${phoneIndex}    currentStepIndex:$currentStepIndex    Zoom:${currentStep!!.startZoom} - ${currentStep!!.endZoom}"
                                                            )
                                                        }
                                                    } else {
                                                        var nanoStep: StepSegment? = null
                                                        for (nextStep in refreshPointSteps) {
                                                            if (nextStep.index == distanceIndex) {
                                                                nanoStep = nextStep
                                                            }
                                                        }
                                                        if (nanoStep != null) {
                                                            val nanoOutputTime = nanoStep.outputTime
                                                            // The device is already in a later segment, so the
                                                            // offset is negative: the phone's remaining part
                                                            // plus the device's part of its segment. For
                                                            // example, phone 900 in a 10 s segment and device
                                                            // 100 in a 5 s one give -((100 * 10) + 5 * 100) =
                                                            // -1500.
                                                            if (distanceIndex > phoneIndex) {
                                                                syncOffsetMs =
                                                                    -((1000 - phoneProgress) * outputTime + nanoOutputTime * progress)
                                                                println(
                                                                    "offset3 = $syncOffsetMs      " +
                                                                            "nanoProgress=$progress nanoIndex=$distanceIndex      phoneProgress=${phoneProgress} phoneIndex=${phoneIndex}    currentStepIndex:$currentStepIndex    Zoom:${currentStep!!.startZoom} - ${currentStep!!.endZoom}"
                                                                )
                                                            } else {
                                                                // The device is in an earlier segment, so the offset
                                                                // is positive: the device's remaining part plus the
                                                                // phone's part. This lengthens the next tick period.
                                                                syncOffsetMs =
                                                                    (1000 - progress) * nanoOutputTime + outputTime * phoneProgress
                                                                println(
                                                                    "offset4 = $syncOffsetMs      " +
                                                                            "nanoProgress=$progress nanoIndex=$distanceIndex      phoneProgress=${phoneProgress} phoneIndex=${phoneIndex}    currentStepIndex:$currentStepIndex    Zoom:${currentStep!!.startZoom} - ${currentStep!!.endZoom}"
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // The directions differ, so only the current segment
                                            // is compared, and the offset combines the remaining
                                            // part on one side with the covered part on the other.
                                            val step = currentStep
                                            if (step != null && step.index == distanceIndex) {
                                                val stepPoint = step.stepPointAt(currentStepIndex)
                                                if (stepPoint != null) {
                                                    val phoneProgress = stepPoint.progress
                                                    if (phoneProgress > progress) {
                                                        val nanoPart = currentStep!!.outputTime * progress
                                                        syncOffsetMs =
                                                            -((1000 - phoneProgress) * currentStep!!.outputTime + nanoPart)
                                                        println(
                                                            "offset5 = $syncOffsetMs      " +
                                                                    "nanoProgress=$progress nanoIndex=$distanceIndex      " +
                                                                    "phoneProgress=$phoneProgress phoneIndex=${currentStepIndex}    " +
                                                                    "currentStepIndex:$currentStepIndex    Zoom:${currentStep!!.startZoom} - ${currentStep!!.endZoom}"
                                                        )
                                                    } else {
                                                        val phonePart = currentStep!!.outputTime * phoneProgress
                                                        syncOffsetMs =
                                                            (1000 - progress) * currentStep!!.outputTime + phonePart
                                                        println(
                                                            "offset6 = $syncOffsetMs      " +
                                                                    "nanoProgress=$progress nanoIndex=$distanceIndex      " +
                                                                    "phoneProgress=${phoneProgress} phoneIndex=$currentStepIndex    currentStepIndex:$currentStepIndex    " +
                                                                    "Zoom:${currentStep!!.startZoom} - ${currentStep!!.endZoom}"
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                Nano2RunMode.Timelapse -> {
                                    total = projectData.timelapseTotalPic
                                    current = data.takeIndex + 1
                                    // Timelapse takes a photo only on TakePhoto reports.
                                    // StopMotion calls captureStepPhoto with skipCapture true on
                                    // other reports, which moves focus and zoom without taking a
                                    // photo.
                                    if (newRunState == Nano2RunState.TakePhoto) {
                                        captureStepPhoto(false)
                                    }
                                }

                                Nano2RunMode.StopMotion -> {
                                    total = projectData.stopMotionTotalPic
                                    current = data.takeIndex + 1
                                    if (newRunState == Nano2RunState.TakePhoto) {
                                        captureStepPhoto(false)
                                    } else {
                                        captureStepPhoto(true)
                                    }
                                }

                                else -> {}
                            }
                            // The progress bar value is a percentage of the run. For example,
                            // takeIndex 49 of 200 gives 50 * 100 / 200 = 25. direction 1 fills the
                            // bar right to left.
                            val progress =
                                if (total != null) current * 100.0f / total else 0f
                            mBinding.progressBar.setProgressValue(
                                progress,
                                if (data.direction == 1) ProgressDirection.Right_to_left else ProgressDirection.Left_to_right
                            )
                        } else if (state == Nano2RunState.Stop) {
                            // Every new distinct report while stopped calls stopRunning again.
                            stopRunning()
                        }
                    }
                }
                // The counters and layout are refreshed for every accepted report, including raw
                // runMode 4 and 5.
                updateCounterText()
                updateModeUi()
            }
        }
    }

    /**
     * Writes the current mode's parameter block to the device, with replies going to
     * deviceInfoCallback. Macro and any other mode send nothing.
     */
    fun sendProjectParams() {
        when (runMode) {
            Nano2RunMode.Video -> {
                val videoProject = projectData.videoParam
                val bleCmdResp = nano2Manager().buildCmd(
                    Nano2RW.Write, Nano2Cmd.Video_08,
                    videoProject.toData()
                )
                nano2Manager().send(bleCmdResp, deviceInfoCallback)
            }

            Nano2RunMode.Timelapse -> {
                val timelapseParam = projectData.timelapseParam
                // allFps is overwritten with the saved resolution's fps before the block is
                // serialized.
                timelapseParam.allFps = ResolutionModel(controlSaveParams.resolutionMode).fps
                val bleCmdResp = nano2Manager().buildCmd(
                    Nano2RW.Write, Nano2Cmd.Timelapse_09,
                    timelapseParam.toData()
                )
                nano2Manager().send(bleCmdResp, deviceInfoCallback)
            }

            Nano2RunMode.StopMotion -> {
                val stopMotionParam = projectData.stopMotionParam
                stopMotionParam.allFps = ResolutionModel(controlSaveParams.resolutionMode).fps
                val bleCmdResp = nano2Manager().buildCmd(
                    Nano2RW.Write, Nano2Cmd.StopMotion_0A,
                    stopMotionParam.toData()
                )
                nano2Manager().send(bleCmdResp, deviceInfoCallback)
            }

            else -> {}
        }
    }

    /**
     * Asks the device for the current mode's parameters; Macro uses its own read call. Replies go
     * to runStateCallback.
     */
    fun requestModeData() {
        when (runMode) {
            Nano2RunMode.Video -> {
                nano2Manager().send(nano2Manager().buildCmd(
                    Nano2RW.Read, Nano2Cmd.Video_08, null
                ), runStateCallback)
            }

            Nano2RunMode.Timelapse -> {
                nano2Manager().send(nano2Manager().buildCmd(
                    Nano2RW.Read, Nano2Cmd.Timelapse_09, null
                ), runStateCallback)
            }

            Nano2RunMode.StopMotion -> {
                nano2Manager().send(nano2Manager().buildCmd(
                    Nano2RW.Read, Nano2Cmd.StopMotion_0A, null
                ), runStateCallback)
            }

            Nano2RunMode.Macro -> {
                nano2Manager().readMacroParam(runStateCallback)
            }
            else -> {
            }
        }
    }

    /**
     * Prepares the phone side of a run. It creates a new record and builds the segment lists from
     * the project's per-segment parameters and set key points. For Video it also sets up a fresh
     * recorder, the starting focus and zoom, the step timer and a session that feeds the recorder.
     * It ends by setting the screen brightness to 0 when dark screen is on, otherwise 0.5.
     */
    fun startRunning() {
        shotSequence = 0
        currentVideo = createVideoRecord(runMode)
        val haveSetPoints = projectData.haveSetPoints
        totalFrameCount = 0

        pointSteps.clear()
        reversePointSteps.clear()
        when (runMode) {
            Nano2RunMode.Video -> {
                var previousIndex = 0
                // Each video segment gets outputTime * 1000 / 50 steps and takes the next block of
                // indices. For example, outputs of 10 s then 5 s give 200 steps at 0..199, then
                // 100 steps at 200..299, for a totalFrameCount of 300.
                projectData.videoParams.forEach { videoParam ->
                    val currentIndex = previousIndex + 1
                    val currentDurationMs = videoParam.outputTime * 1000
                    val duration = currentDurationMs / stepTimeUnitMs
                    totalFrameCount += duration

                    // Segment n runs from set point n to set point n+1, so haveSetPoints needs one
                    // more entry than there are parameter entries, or this index throws.
                    val currentKeyPoint = haveSetPoints[previousIndex]
                    val nextKeyPoint = haveSetPoints[currentIndex]
                    pointSteps.add(
                        StepSegment(
                            Nano2RunMode.Video,
                            videoParam.index,
                            currentDurationMs / 1000,
                            totalFrameCount - duration,
                            totalFrameCount - 1,
                            currentKeyPoint.focus,
                            nextKeyPoint.focus,
                            currentKeyPoint.zoom,
                            nextKeyPoint.zoom
                        )
                    )
                    previousIndex = currentIndex
                }
            }

            Nano2RunMode.Timelapse -> {
                var previousIndex = 0
                projectData.timelapseParams.forEach { timelapseParam ->
                    val currentIndex = previousIndex + 1
                    // Timelapse segments count frames as outputTime * fps; for example, 4 s at 25
                    // fps is 100 frames. StopMotion below uses the same rule.
                    val duration =
                        timelapseParam.outputTime * timelapseParam.fps
                    totalFrameCount += timelapseParam.outputTime * timelapseParam.fps

                    val currentKeyPoint = haveSetPoints[previousIndex]
                    val nextKeyPoint = haveSetPoints[currentIndex]
                    pointSteps.add(
                        StepSegment(
                            Nano2RunMode.Timelapse,
                            timelapseParam.index,
                            0,
                            totalFrameCount - duration,
                            totalFrameCount - 1,
                            currentKeyPoint.focus,
                            nextKeyPoint.focus,
                            currentKeyPoint.zoom,
                            nextKeyPoint.zoom
                        )
                    )
                    previousIndex = currentIndex
                }
            }

            Nano2RunMode.StopMotion -> {
                var previousIndex = 0
                projectData.stopMotionParams.forEach { stopMotionParam ->
                    val currentIndex = previousIndex + 1
                    val duration =
                        stopMotionParam.outputTime * stopMotionParam.fps
                    totalFrameCount += stopMotionParam.outputTime * stopMotionParam.fps

                    val currentKeyPoint = haveSetPoints[previousIndex]
                    val nextKeyPoint = haveSetPoints[currentIndex]
                    pointSteps.add(
                        StepSegment(
                            Nano2RunMode.Timelapse,
                            stopMotionParam.index,
                            0,
                            totalFrameCount - duration,
                            totalFrameCount - 1,
                            currentKeyPoint.focus,
                            nextKeyPoint.focus,
                            currentKeyPoint.zoom,
                            nextKeyPoint.zoom
                        )
                    )
                    previousIndex = currentIndex
                }
            }

            else -> {}
        }

        // Same segments walked backwards, for runs in the opposite direction
        pointSteps.forEach {
            val step = it
            // Mirrors the index range onto the far end of the run and swaps start and end focus
            // and zoom. With 300 steps, 0..199 becomes 100..299 and 200..299 becomes 0..99.
            reversePointSteps.add(
                StepSegment(
                    step.runMode,
                    step.index,
                    step.outputTime,
                    totalFrameCount - 1 - step.endStep,
                    totalFrameCount - 1 - step.startStep,
                    step.endFocus,
                    step.startFocus,
                    step.endZoom,
                    step.startZoom
                )
            )
        }

        if (runMode == Nano2RunMode.Video) {
            // The session is closed before the recorder is prepared and rebuilt after it, so the
            // new session can include the recorder's persistent input surface.
            closeCaptureSession()
            try {
                prepareRecorder()
            } catch (e: IOException) {
                e.printStackTrace()
                recorderPrepared = false
            }

            // The initial focus and zoom come from step 0 of the first segment in the device's
            // direction. createPreviewSession then applies these fields to the new builder.
            if (pointSteps.size > 0 && reversePointSteps.size > 0) {
                if (deviceDirection == 1) {
                    reversePointSteps[0].stepPointAt(0)?.run {
                        focusDistance = focus
                        zoomRatio = zoom
                    }
                } else {
                    pointSteps[0].stepPointAt(0)?.run {
                        focusDistance = focus
                        zoomRatio = zoom
                    }
                }
            } else {
                // Without segments, focus returns to auto while zoom keeps its current value.
                focusDistance = -1f
            }
            // resetStepState restarts the step timer when currentStepIndex is still below
            // totalFrameCount.
            resetStepState()
            createPreviewSession()
            recordStartTime = System.currentTimeMillis()
            // start() needs a successful prepare, so it is skipped when prepareRecorder threw.
            if (recorderPrepared) {
                mediaRecorder!!.start()
            }
        }

        val darkScreen = controlSaveParams.isDarkScreen
        val attributes = window.attributes
        if (darkScreen) {
            attributes.screenBrightness = 0.0f
        } else {
            attributes.screenBrightness = 0.5f
        }
        window.attributes = attributes
    }

    /**
     * Back never reaches the default handler. Outside Run it finishes the activity, during Run it
     * asks for confirmation, and false is returned either way.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (runState != Nano2RunState.Run) {
                    finish()
                } else {
                    showStopRunDialog()
                }
                false
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Stops both periodic timers; onResume recreates them.
     */
    override fun onPause() {
        refreshTimer?.cancel()
        refreshTimer = null
        pollTimer?.let {
            it.cancel()
            pollTimer = null
        }
        super.onPause()
    }

    /**
     * Replaces both timers, then opens the camera. It opens at once if the TextureView already has
     * a surface, or waits for the surface listener otherwise. It also shows the newest saved
     * video's cover on the gallery button.
     */
    override fun onResume() {
        refreshTimer?.cancel()
        refreshTimer = null
        refreshTimer = Timer().apply {
            schedule(CameraTimerTask(this@Nano2CameraActivity, 2), 0L, 500L)
        }
        pollTimer?.let {
            it.cancel()
            pollTimer = null
        }
        pollTimer = Timer().apply {
            schedule(CameraTimerTask(this@Nano2CameraActivity, 3), 50L, 15_000L)
        }

        System.currentTimeMillis()
        if (mBinding.textureView.isAvailable) {
            openCameraDevice()
        } else {
            mBinding.textureView.surfaceTextureListener = surfaceTextureListener
        }

        val video = VideoDbHelper.getInstance().getLastVideo()
        if (video != null && video.coverImagePath.isNotEmpty()) {
            ViewUtils.loadImage(this, video.coverImagePath, mBinding.btnGallery)
        }
        super.onResume()
    }

    fun closeCaptureSession() {
        captureSession?.close()
        captureSession = null
    }

    /**
     * Pushes the current builder as the repeating request, with results delivered on the main
     * thread. A missing session or builder throws inside the try and is only printed, so calls
     * made before a session exists are silently dropped.
     */
    fun updateRepeatingRequest() {
        try {
            captureSession!!.setRepeatingRequest(previewRequestBuilder!!.build(), captureCallback, mainHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Releases the camera whenever the screen is hidden; onResume opens it again.
     */
    public override fun onStop() {
        closeCaptureSession()
        closeCamera()
        super.onStop()
    }

    /**
     * Besides the camera, this also releases the device manager and unregisters the level sensor
     * listener.
     */
    public override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        cancelTimers()
        sensorManager?.unregisterListener(levelSensorListener)
        closeCaptureSession()
        closeCamera()
        nano2Manager().release()
        super.onDestroy()
    }

    /**
     * Configures the shared MediaRecorder for a new file. The persistent input surface is created
     * once and reused, so sessions can target the same surface across recordings. A recorder that
     * is already prepared is stopped, if running, and reset first. recorderPrepared is set only
     * after prepare() returns, so a thrown IOException leaves it unchanged for the caller to
     * clear.
     */
    fun prepareRecorder() {
        if (recorderInputSurface == null) {
            recorderInputSurface = MediaCodec.createPersistentInputSurface()
        }
        if (mediaRecorder == null) {
            // The context-taking constructor exists from API 31; older releases use the
            // no-argument one.
            mediaRecorder = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(this) else MediaRecorder()
        }
        mediaRecorder!!.apply {
            if (recorderPrepared) {
                if (runState == Nano2RunState.Run) {
                    stop()
                }
                reset()
            }
            val model = controlSaveParams.resolutionModel

            // Every prepare creates a new record with the saved resolution's size, fps and
            // bitrate, replacing the record startRunning made.
            currentVideo = createVideoRecord(Nano2RunMode.Video).also { video ->
                video.width = model.width
                video.height = model.height
                video.fps = model.fps
                video.frameBite = model.frameBite
            }
            // MediaRecorder needs this order: sources, then output format, then encoding settings
            // and encoders, then output file and input surface, then prepare().
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioChannels(2)
            setAudioEncodingBitRate(384 * 1000)
            setAudioSamplingRate(44100)
            setVideoSize(model.width, model.height)
            setVideoEncodingBitRate(model.frameBite)
            setVideoFrameRate(model.fps)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // For the orientation hint, a back camera with sensor 90 gets 0 and a front camera
            // gets 180. Sensor 270 swaps these, and any other sensor orientation gets no hint.
            if (sensorOrientation == orientationLandscape) {
                setOrientationHint(if (lensFacing != 0) INVERSE_ORIENTATIONS[1] else DEFAULT_ORIENTATIONS[1])
            } else if (sensorOrientation == orientationReverse) {
                setOrientationHint(if (lensFacing != 0) DEFAULT_ORIENTATIONS[1] else INVERSE_ORIENTATIONS[1])
            }
            setOnErrorListener(RecorderErrorListener(1))
            setOutputFile(currentVideo!!.outputVideoPath)
            setInputSurface(recorderInputSurface!!)
            prepare()
        }
        recorderPrepared = true
    }

    /**
     * Writes a centered crop region covering 1/zoom of the active array. A zoom above maxZoom is
     * refused, and for the preview builder an unchanged zoom is skipped. It returns true only when
     * a crop was written. For example, a 4000x3000 array at the origin with zoom 2 has half sizes
     * 1000 and 750, so d_2.O receives 1000, 750, 3000 and 2250.
     */
    fun applyZoom(builder: CaptureRequest.Builder, zoom: Float): Boolean {
        val maxZoom = cameraCapabilities!!.maxZoom
        val capabilities = cameraCapabilities!!
        if (zoom > maxZoom) {
            return false
        }
        if (builder == previewRequestBuilder) {
            if (zoomRatio == zoom) {
                return false
            }
            zoomRatio = zoom
        }
        val activeRect = capabilities.activeRect
        val centerX = activeRect.centerX().toFloat()
        val centerY = activeRect.centerY().toFloat()
        val halfWidth = activeRect.width() / zoom / 2f
        val halfHeight = activeRect.height() / zoom / 2f
        val left = d_2.O(centerX - halfWidth - activeRect.left)
        val top = d_2.O(centerY - halfHeight - activeRect.top)
        val right = d_2.O(halfWidth + centerX - activeRect.left)
        val bottom = d_2.O(halfHeight + centerY - activeRect.top)
        val region = Rect(left, top, right, bottom)
        cropRegion = region
        builder.set(CaptureRequest.SCALER_CROP_REGION, region)
        return true
    }

    /**
     * Sets continuous video auto-focus, but only once capabilities are known and a preview request
     * exists.
     */
    fun applyAutoFocus(builder: CaptureRequest.Builder) {
        if (cameraCapabilities == null || lastPreviewRequest == null) return
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO)
    }

    /**
     * Sets manual focus for focus >= 0 and auto-focus for a negative value. For the preview
     * builder it returns false on an unchanged distance and otherwise stores the new one. For any
     * other builder the argument is ignored and the stored focusDistance is written. It returns
     * false when manual focus is unsupported.
     */
    fun applyFocus(builder: CaptureRequest.Builder, focus: Float): Boolean {
        if (builder == previewRequestBuilder) {
            if (focusDistance == focus) return false
            focusDistance = focus
        }
        if (focusDistance < 0f) {
            applyAutoFocus(builder)
        } else {
            if (cameraCapabilities!!.manualFocusUnsupported) {
                ViewUtils.showToast(context(), R.string.not_support_manual_focus)
                return false
            }
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF)
            builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance)
        }
        return true
    }

    /**
     * Turns AE off and writes the exposure time, the current ISO and a frame duration of the
     * capability value / 100. It also puts the marker in state 3 and saves the shutter
     * denominator; for example, 10_000_000 ns gives 1e9 / 1e7 = 100. A negative time does nothing.
     */
    fun applyManualExposure(builder: CaptureRequest.Builder, timeNs: Long) {
        if (timeNs < 0L) return
        autoExposure = false
        exposureDragView.changeState(3)
        exposureTimeNs = timeNs
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF)
        builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTimeNs)
        builder.set(CaptureRequest.SENSOR_SENSITIVITY, isoValue)
        builder.set(CaptureRequest.SENSOR_FRAME_DURATION, cameraCapabilities!!.frameDuration / 100)
        controlSaveParams.exposureTime = 1_000_000_000 / timeNs
    }

    /**
     * Like applyManualExposure but driven by ISO. It writes the stored exposureTimeNs alongside
     * the new ISO and saves the ISO to controlSaveParams.
     */
    fun applyIso(builder: CaptureRequest.Builder, iso: Int) {
        if (iso < 0) return
        autoExposure = false
        exposureDragView.changeState(3)
        isoValue = iso
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF)
        builder.set(CaptureRequest.SENSOR_SENSITIVITY, isoValue)
        builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTimeNs)
        builder.set(CaptureRequest.SENSOR_FRAME_DURATION, cameraCapabilities!!.frameDuration / 100)
        controlSaveParams.isoValue = isoValue
    }

    /**
     * Turns the exposure marker's center into an AE metering rectangle on the sensor, scaling the
     * view to cover the preview and then fitting the preview into the crop region. It is skipped
     * when the marker is in manual state 3, or before capabilities and a preview request exist.
     */
    fun applyMeteringRegion(builder: CaptureRequest.Builder) {
        if (cameraCapabilities == null || lastPreviewRequest == null) return
        if (exposureDragView.state == 3) return
        touchX = exposureDragView.x + exposureDragView.layoutParams.width / 2
        touchY = exposureDragView.y + exposureDragView.layoutParams.height / 2
        val viewWidth = mBinding.textureView.width
        val viewHeight = mBinding.textureView.height
        val px = touchX.toDouble()
        val py = touchY.toDouble()
        val previewWidth = previewSize!!.width
        val previewHeight = previewSize!!.height

        // Map the view point into preview coordinates
        val displayScale: Double
        val scaleCropX: Double
        val scaleCropY: Double
        // Picks the axis that limits the cover scale. For example, a 1600x1080 view with a
        // 1920x1080 preview has 1080*1600 < 1920*1080, so the scale is 1 and 160 px are cropped
        // off each side; touch x 800 maps to 960.
        if (previewHeight * viewWidth > previewWidth * viewHeight) {
            displayScale = viewWidth * 1.0 / previewWidth
            scaleCropY = (previewHeight - viewHeight / displayScale) / 2
            scaleCropX = 0.0
        } else {
            displayScale = viewHeight * 1.0 / previewHeight
            scaleCropX = (previewWidth - viewWidth / displayScale) / 2
            scaleCropY = 0.0
        }

        val mx = px / displayScale + scaleCropX
        val my = py / displayScale + scaleCropY

        var activeRegion = cropRegion
        if (activeRegion == null) {
            activeRegion = lastPreviewRequest!!.get(CaptureRequest.SCALER_CROP_REGION)
        }
        if (activeRegion == null) {
            Logger.error("can't get crop region")
            return
        }

        // Map the preview point into sensor crop-region coordinates
        val cropWidth = activeRegion.width()
        val cropHeight = activeRegion.height()
        val cropDisplayScale: Double
        var cropScaleCropX = 0.0
        val cropScaleCropY: Double
        if (previewSize!!.height * cropWidth > previewSize!!.width * cropHeight) {
            cropDisplayScale = cropHeight * 1.0 / previewSize!!.height
            cropScaleCropY = 0.0
            cropScaleCropX = (cropWidth - previewSize!!.width * cropDisplayScale) / 2
        } else {
            cropDisplayScale = cropWidth * 1.0 / previewSize!!.width
            cropScaleCropY = (cropHeight - previewSize!!.height * cropDisplayScale) / 2
        }

        val cropMX = mx * cropDisplayScale + cropScaleCropX + activeRegion.left
        val cropMY = my * cropDisplayScale + cropScaleCropY + activeRegion.top

        // The box reaches 5% of the crop region's size from the point on each side, 10% across in
        // total. Each edge is passed through d_2.g with the region's matching bounds.
        val r = 0.1 / 2
        val mRect = Rect()
        mRect.left = d_2.g((cropMX - activeRegion.width() * r).toInt(), activeRegion.left, activeRegion.right)
        mRect.right = d_2.g((activeRegion.width() * r + cropMX).toInt(), activeRegion.left, activeRegion.right)
        mRect.top = d_2.g((cropMY - activeRegion.height() * r).toInt(), activeRegion.top, activeRegion.bottom)
        mRect.bottom = d_2.g((r * activeRegion.height() + cropMY).toInt(), activeRegion.top, activeRegion.bottom)
        builder.set(
            CaptureRequest.CONTROL_AE_REGIONS,
            arrayOf(MeteringRectangle(mRect, MeteringRectangle.METERING_WEIGHT_MAX))
        )
        // AE mode ON goes on previewRequestBuilder, not on builder; createPreviewSession passes
        // that same builder in.
        previewRequestBuilder!!.set(
            CaptureRequest.CONTROL_AE_MODE,
            CaptureRequest.CONTROL_AE_MODE_ON
        )
        // Starts an AE precapture sequence so exposure is re-metered for the new region.
        builder.set(
            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START
        )
    }

    /**
     * Without a flash unit, any mode other than OFF only shows a message and stores the mode,
     * leaving the builder untouched. ON uses torch mode and OFF turns the flash off under plain
     * AE. AUTO and BRIGHT leave the flash to the AE auto-flash and always-flash modes.
     */
    fun applyLamp(builder: CaptureRequest.Builder, mode: LampMode) {
        if (!cameraCapabilities!!.flashSupported && (mode != LampMode.OFF)) {
            ViewUtils.showToastText(context(), getString(R.string.flash_not_support_in_this_device))
            lampMode = mode
            return
        }
        when (mode) {
            LampMode.ON -> {
                builder.set(
                    CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON
                )
                builder.set(
                    CaptureRequest.FLASH_MODE,
                    CaptureRequest.FLASH_MODE_TORCH
                )
            }

            LampMode.OFF -> {
                builder.set(
                    CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON
                )
                builder.set(
                    CaptureRequest.FLASH_MODE,
                    CaptureRequest.FLASH_MODE_OFF
                )
            }

            LampMode.AUTO -> {
                //系统控制自动闪光
                builder.set(
                    CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
                )
            }

            LampMode.BRIGHT -> {
                builder.set(
                    CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH
                )
            }

            else -> {}
        }
    }

    /**
     * Sizes the nine-grid overlay to MaskView.validRect, which initView sets first.
     */
    fun setNineGridVisible(visible: Boolean) {
        val layoutParams = RelativeLayout.LayoutParams(MaskView.validRect.width(), MaskView.validRect.height()).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        mBinding.vNineGrid.setLayoutParams(layoutParams)
        mBinding.vNineGrid.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * Uses auto white balance unless a preset or MANUAL is given. MANUAL turns AWB off and applies
     * the gains from cameraHelper.manualGains(awbManualVal) through transform-matrix color
     * correction. The chosen mode is saved back to controlSaveParams.
     */
    fun applyWhiteBalance(builder: CaptureRequest.Builder, mode: AWBMode) {
        if (mode == AWBMode.AWB) {
            builder.set(
                CaptureRequest.CONTROL_AWB_MODE,
                CaptureRequest.CONTROL_AWB_MODE_AUTO
            )
        } else {
            val awb = when (mode) {
                AWBMode.INCANDESCENT -> CaptureRequest.CONTROL_AWB_MODE_INCANDESCENT
                AWBMode.FLUORESCENT -> CaptureRequest.CONTROL_AWB_MODE_FLUORESCENT
                AWBMode.DAYLIGHT -> CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT
                AWBMode.CLOUDY_DAYLIGHT -> CaptureRequest.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT
                AWBMode.SHADE -> CaptureRequest.CONTROL_AWB_MODE_SHADE
                else -> CaptureRequest.CONTROL_AWB_MODE_AUTO
            }
            if (mode == AWBMode.MANUAL) {
                builder.set(
                    CaptureRequest.CONTROL_AWB_MODE,
                    CaptureRequest.CONTROL_AWB_MODE_OFF
                )
                builder.set(
                    CaptureRequest.COLOR_CORRECTION_MODE,
                    CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX
                )
                builder.set(
                    CaptureRequest.COLOR_CORRECTION_GAINS,
                    cameraHelper.manualGains(controlSaveParams.awbManualVal)
                )
            } else {
                builder.set(CaptureRequest.CONTROL_AWB_MODE, awb)
            }
        }
        controlSaveParams.awbModel = AWBModel(mode)
    }

    /**
     * Builds a new preview builder and session. Video uses TEMPLATE_RECORD, and its session holds
     * the preview plus the recorder surface when one exists. Other modes use TEMPLATE_PREVIEW and
     * add imageReader for stills. Lamp, white balance, fps range, exposure or metering, focus and
     * zoom are all reapplied from the fields. Without a surface texture it returns early, and it
     * prints any error.
     */
    fun createPreviewSession() {
        try {
            val texture = mBinding.textureView.surfaceTexture ?: return
            if (runMode == Nano2RunMode.Video) {
                previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            } else {
                previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            }
            previewRequestBuilder!!.also { builder ->

                applyLamp(builder, lampMode)

                applyWhiteBalance(builder, awbMode)

                val resolution = ResolutionModel(resolutionMode)
                // Pins the fps range to a single value, for example 30..30 for a 30 fps
                // resolution.
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, Range(resolution.fps, resolution.fps))

                if (exposureDragView.state == 3) {
                    applyManualExposure(builder, exposureTimeNs)
                    applyIso(builder, isoValue)
                } else {
                    applyMeteringRegion(builder)
                }

                // focusDistance is cleared first so the unchanged check in applyFocus cannot skip
                // the write. A stored value of exactly 0 takes the auto-focus branch.
                if (focusDistance > 0f) {
                    val focus = focusDistance
                    focusDistance = -1f
                    applyFocus(builder, focus)
                } else {
                    applyAutoFocus(builder)
                }

                // Zoom uses the same pattern: zoomRatio 0 forces applyZoom to write the crop. If
                // it refuses because the zoom is above maxZoom, the old ratio is put back.
                val zoom = zoomRatio
                zoomRatio = 0f
                if (!applyZoom(builder, zoom)) {
                    zoomRatio = zoom
                }

                previewSurface = Surface(texture)
                builder.addTarget(previewSurface!!)
                val surfaceList = ArrayList<Surface>()
                surfaceList.add(previewSurface!!)
                if (runMode != Nano2RunMode.Video) {
                    surfaceList.add(imageReader!!.surface)
                } else if (recorderInputSurface != null) {
                    builder.addTarget(recorderInputSurface!!)
                    surfaceList.add(recorderInputSurface!!)
                }
                // Session state goes to captureSessionCallback; with a null handler, camera2 uses
                // the calling thread's looper.
                cameraDevice!!.createCaptureSession(surfaceList, captureSessionCallback, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Showing the level view feeds it accelerometer and magnetometer data at UI rate. Hiding
     * unregisters the listener only when the view is currently shown.
     */
    fun setLevelVisible(visible: Boolean) {
        val listener = levelSensorListener
        if (visible) {
            if (sensorManager == null) {
                sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            }
            sensorManager!!.registerListener(
                listener,
                sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI
            )
            sensorManager!!.registerListener(
                listener,
                sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_UI
            )
        } else {
            if (levelView.isShown) {
                sensorManager?.unregisterListener(listener)
            }
        }
        levelView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Scans the cameras for the wanted facing and picks the resolution, preview size and JPEG
     * size. It builds the image reader, then opens the chosen id under cameraLock. Without camera
     * permission it only requests the permission and returns.
     */
    fun openCameraDevice() {
        val width = mBinding.textureView.width
        val height = mBinding.textureView.height

        if (!hasCameraPermission()) {
            requestCameraPermission(PermissionCallback(27))
            return
        }

        CameraCapabilities.prepare(cameraManager)
        // Any failure while scanning the cameras ends the scan silently
        try {
            // The loop has no break, so each matching camera repeats the setup and the last match
            // sets cameraId and the reader.
            for (id in cameraManager.cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING) ?: continue
                if (facing != lensFacing) continue

                val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                // Once a back camera id is known, other back cameras are skipped.
                if (map == null || facing == CameraCharacteristics.LENS_FACING_BACK && cameraId != null && id != cameraId) continue

                val resolution = ResolutionModel(resolutionMode)

                val capabilities = CameraCapabilities(characteristics)
                cameraCapabilities = capabilities
                val resolutionModels = capabilities.resolutionModels()
                // 1080p60 and 4K24 are removed outside Video mode, and a camera left with no modes
                // is skipped.
                if (runMode != Nano2RunMode.Video) {
                    val iterator = resolutionModels.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.mode == ResolutionMode.R1080_60 || item.mode == ResolutionMode.R4K_24) {
                            iterator.remove()
                        }
                    }
                }
                if (resolutionModels.size <= 0) continue
                cameraHelper.resolutionModels = resolutionModels

                // Prefers the current mode, then ResolutionDefaults.fallbackMode, then the first
                // supported model.
                val selectedModel = cameraHelper.supportedResolutions().firstOrNull {
                    it.mode == resolution.mode
                } ?: cameraHelper.supportedResolutions().firstOrNull { it.mode == ResolutionDefaults.fallbackMode }
                ?: cameraHelper.supportedResolutions()[0]

                resolutionMode = selectedModel.mode
                // Reapplying the mode also sends the parameters to the device (see
                // setResolutionMode).
                setResolutionMode(resolutionMode)

                sensorOrientation =
                    characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!

                val displaySize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowManager.currentWindowMetrics.run {
                        val insets = windowInsets.getInsetsIgnoringVisibility(
                            WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                        )
                        val insetsWidth = insets.right + insets.left
                        val insetsHeight = insets.top + insets.bottom
                        val b = this.bounds
                        Size(b.width() - insetsWidth, b.height() - insetsHeight)
                    }
                } else {
                    Point().also { windowManager.defaultDisplay.getSize(it) }
                }

                map.getOutputSizes(MediaRecorder::class.java)
                previewSize = Size(selectedModel.width, selectedModel.height)
                val previewSizes = map.getOutputSizes(SurfaceTexture::class.java)
                previewSize = cameraHelper.choosePreviewSize(
                    previewSizes,
                    width,
                    height,
                    Size(selectedModel.width, selectedModel.height)
                )

                // The aspect ratio is rounded to 3 decimals, and the widest JPEG size with the
                // same ratio wins. For example, 1920x1080 gives 1.778, so 3840x2160, also 1.778
                // and wider, becomes the photo size.
                val aspect = DecimalFormatter.formatFloat(selectedModel.width * 1.0f / selectedModel.height, 3).toFloat()
                var photoWidth = selectedModel.width
                var photoHeight = selectedModel.height
                map.getOutputSizes(ImageFormat.JPEG)!!.forEach {
                    if (DecimalFormatter.formatFloat(it.width * 1.0f / it.height, 3).toFloat() == aspect &&
                        it.width > photoWidth
                    ) {
                        photoWidth = it.width
                        photoHeight = it.height
                    }
                }

                val largestImage = Collections.max(
                    map.getOutputSizes(ImageFormat.JPEG).asList(),
                    Comparator<Size> { lhs, rhs ->
                        java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
                    }
                )
                // The reader holds at most 2 images, and new images are delivered on the main
                // thread.
                imageReader = ImageReader.newInstance(photoWidth, photoHeight, ImageFormat.JPEG, 2).apply {
                    setOnImageAvailableListener(imageAvailableListener, mainHandler)
                }
                this.cameraId = id
            }
        } catch (e: Exception) {
        }
        configureTransform(width, height)
        var locked = false
        try {
            // Waits up to 2.5 s for the permit. A timeout throws, which is caught below and
            // printed, and the camera is not opened.
            if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }
            locked = true
            val id = cameraId
            if (id != null) {
                cameraManager.openCamera(id, stateCallback, mainHandler)
            } else {
                // With no matching camera, the permit is released at once.
                locked = false
                cameraLock.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (locked) {
                cameraLock.release()
            }
        }
    }

    /**
     * Creates an unsaved record keyed by the current time in ms. That timestamp names the project
     * folder, the images folder and the <timestamp>.mp4 file in a video subfolder, which is
     * created here if missing. Video records get only the output path; Timelapse and StopMotion
     * also get the images folder, and other modes get neither.
     */
    fun createVideoRecord(type: Nano2RunMode): Video {
        val timestamp = Date().time
        val video = Video()
        video.createTimestamp = timestamp
        // Stored as the enum name, which stopRunning compares with "Video".
        video.type = type.name
        // device type of BleDeviceType.MINI_SLIDER
        video.deviceType = 3
        val outputFileName = "$timestamp.mp4"

        val videoDir = File(FileUtils.getProjectDir(this, timestamp.toString()), "video").also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        val imagesDir = FileUtils.getImagesDir(this, timestamp.toString())
        val outputVideoPath = File(videoDir, outputFileName).absolutePath
        val model = controlSaveParams.resolutionModel

        video.scale = controlSaveParams.scale.mode.type
        video.resolution = model.mode.type
        video.fps = model.fps
        video.frameBite = model.frameBite

        when (type) {
            Nano2RunMode.Video -> {
                video.outputFileName = outputFileName
                video.outputVideoPath = outputVideoPath
            }
            Nano2RunMode.Timelapse, Nano2RunMode.StopMotion -> {
                video.originImagesDirPath = imagesDir.absolutePath
                video.outputFileName = outputFileName
                video.outputVideoPath = outputVideoPath
            }
            else -> { }
        }
        return video
    }
}
