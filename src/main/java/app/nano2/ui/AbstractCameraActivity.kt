/*
 * Runs a camera preview screen on an OpenCV camera bridge view. It sizes the preview to 16:9, adds
 * a level indicator, and feeds a vision tracker with frames scaled down to 720 rows. Camera
 * callbacks store exposure, zoom and file state and hand UI work to the main thread. Subclasses
 * supply the record type, display mode, back handling and reactions to tracking. initView must
 * finish before the lifecycle methods touch the lateinit fields; onPause tears down tracking,
 * sensors and camera state, and onResume restarts them.
 */
package app.nano2.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBinding

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.entities.Video
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams
import com.pelrovan.ifootagemoco.bean.nano.settings.LampMode
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionMode
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel
import com.pelrovan.ifootagemoco.MyApplication
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity
import com.pelrovan.ifootagemoco.utils.MediaFileUtils
import com.pelrovan.ifootagemoco.utils.cv.IfootageCameraBridgeViewBase
import com.pelrovan.ifootagemoco.widget.LevelView

import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.Timer

import kotlin.math.roundToInt

import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

import app.adapter.MixedListAdapter
import app.base.BaseActivity
import l4.HostContext
import app.camera.FrameInput
import app.camera.settings.MultiTypeDialog
import app.camera2.OrientationSensorListener
import app.camera2.VideoEventHandler
import app.databinding.Nano2CameraBinding
import device.DeviceType
import app.dialog.BluetoothScanDialog
import app.dialog.ExposureDialog
import app.format.ShutterFormat
import app.media2.CoverDownloads
import app.mini.callbacks.MultiPointFlingCallback
import app.tracking.TrackerControl
import app.tracking.DetectionSmoother
import app.tracking.TrackingStatus
import app.tracking.VisionTracker
import app.media.internal.OpenCvLoader
import app.media.internal.DeviceUtils
import app.media.internal.DisplayUtil
import com.pelrovan.ifootagemoco.utils.ToastUtils

/**
 * Subclasses implement the abstract hooks, and the shared camera, tracking and recording logic
 * stays here.
 */
abstract class AbstractCameraActivity : HostContext(), TrackerControl {
    
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created once in init and reused by updateLevelSensor and onPause, so unregistering removes
     * the same instance that was registered.
     */
    val orientationSensorListener: OrientationSensorListener
    lateinit var binding: Nano2CameraBinding
    
    /**
     * Sized for three-axis sensor readings and a 3x3 rotation matrix.
     */
    @JvmField val accelerometerValues = FloatArray(3)
    @JvmField val magnetometerValues = FloatArray(3)
    @JvmField val rotationMatrix = FloatArray(9)
    @JvmField val orientationValues = FloatArray(3)
    
    /**
     * Set by adjustPreviewLayout; initView reads them when it builds the tracker and smoother, so
     * the layout pass must come first.
     */
    var previewWidth: Int = 0
    var previewHeight: Int = 0
    
    lateinit var trackingUtils: DetectionSmoother
    lateinit var controlSaveParams: ControlSaveParams
    
    lateinit var levelView: LevelView
    
    /**
     * About 16/9; adjustPreviewLayout repeats the same literal when it sizes the preview.
     */
    val aspectRatio = 1.7777778f
    
    var fadeInAnimator: ObjectAnimator? = null
    @JvmField var fadeOutAnimator: ObjectAnimator? = null
    
    @JvmField var cameraHelper: MixedListAdapter? = null
    
    val recordedFiles = ArrayList<File>()
    /**
     * Placeholder until initView replaces it with the saved resolution.
     */
    @JvmField var resolutionModel: ResolutionModel = ResolutionModel(ResolutionMode.R1080_30)
    // The resolution and frame-rate pairs this camera offers, filled when the camera is configured.
    @JvmField val resolutionModels = ArrayList<ResolutionModel>()
    
    lateinit var ifootageTracker: VisionTracker
    @JvmField var currentVideo: Video? = null
    /**
     * reset subtracts this from the current time to get a video's duration in milliseconds.
     */
    var recordStartTime: Long = 0
    
    @JvmField var zoomRange: Range<Float> = Range(1f, 1f)
    @JvmField var focusRange: Range<Float> = Range(0f, 1f)
    
    var previewOffsetX: Int = 0
    @JvmField var orientation: Int = 0
    
    @JvmField var sensorManager: SensorManager? = null
    @JvmField var previewLeft = 0
    @JvmField var previewTop = 0
    @JvmField var zoomValue: Float = 1.0f
    /**
     * Passed unchanged to setFocusDistance in reset until something else assigns it.
     */
    @JvmField var focusValue: Float = -1.0f
    var flipImage: Boolean = false
    
    /**
     * processFrame scales every tracked frame to this many rows before handing it to the tracker.
     */
    val referenceHeight = 720.0
    var previewRotation = 0
    
    @JvmField var controller: MultiTypeDialog? = null
    var orientationListener: OrientationListener? = null
    
    /**
     * onExposureChanged overwrites this and iso, and updateTexts shows both values.
     */
    @JvmField var exposureTimeNs: Long = 20000000 // 20ms
    @JvmField var iso: Int = 800
    var valueDialog: ExposureDialog? = null
    var resolutionDialog: BluetoothScanDialog? = null
    @JvmField var currentMode: String? = null
    @JvmField var timer: Timer? = null
    var recording: Boolean = false
    
    init {
        orientationSensorListener = OrientationSensorListener(this, 1)
    }
    
    companion object {
        @JvmStatic fun updateNineGuide(activity: Nano2CameraActivity) {
            if (activity.controlSaveParams.isNineGuide) {
                activity.binding.nineGridView.visibility = View.VISIBLE
            } else {
                activity.binding.nineGridView.visibility = View.GONE
            }
        }
        
        /** 根据序号生成补零的图片文件名，如0->000001.jpg */
        fun formatFileName(index: Int): String {
            val number = index + 1
            val plainName = "$number.jpg"
            val prefix = when {
                number < 10 -> "00000"
                number < 100 -> "0000"
                number < 1000 -> "000"
                number < 10000 -> "00"
                number >= 100000 -> return plainName
                else -> "0"
            }
            return "$prefix$number.jpg"
        }
    }
    
    /**
     * Assigns the binding before any other method can read it.
     */
    final override fun createBinding(): ViewBinding {
        binding = Nano2CameraBinding.inflate(layoutInflater)
        return binding
    }

    override fun initView() {
        // Initialize OpenCV
        if (!OpenCvLoader.initialize()) {
            Log.e("TAG", "OpenCV initialization failed!")
            finish()
            return
        }
        // Reads the resolution from the shared settings before applyPreviewSettings uses it.
        controlSaveParams = (ControlSaveParams.Companion as ControlSaveParams.Companion).getInstance()
        resolutionModel = controlSaveParams.resolutionModel
        applyPreviewSettings()
        binding.cameraView.setCvCameraViewListener(this)
        binding.cameraView.setPreviewScale(aspectRatio)
        // Add level view
        levelView = LevelView(this)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        val displayMetrics = DisplayUtil.getDisplayMetrics(this)
        val screenHeight = displayMetrics.heightPixels
        // Integer division comes first. For example, a height of 1080 gives 360 * 2, a top margin
        // of 720.
        layoutParams.setMargins(0, screenHeight / 3 * 2, 0, 0)
        levelView.layoutParams = layoutParams
        binding.root.addView(levelView)
        updateLevelSensor()
        
        // Initialize guide visibility
        if (controlSaveParams.isNineGuide) {
            binding.nineGridView.visibility = View.VISIBLE
        } else {
            binding.nineGridView.visibility = View.GONE
        }
        
        // Initialize animators
        fadeInAnimator = ObjectAnimator.ofFloat(binding.fadeView, "alpha", 0f, 1f).setDuration(70)
        fadeOutAnimator = ObjectAnimator.ofFloat(binding.fadeView, "alpha", 1f, 0f).setDuration(70)
        fadeInAnimator?.addListener(AnimatorEndListener(this, 0))
        fadeInAnimator?.addListener(AnimatorEndListener(this, 1))
        // Must run before the tracker is built so that previewWidth and previewHeight are no
        // longer zero.
        adjustPreviewLayout()
        // The !! throws if the app's external files directory is unavailable.
        val modelsDir = getExternalFilesDir("models")!!
        ifootageTracker = VisionTracker(this, modelsDir, previewWidth, previewHeight)
        ifootageTracker.loadObjectDetector()
        trackingUtils = DetectionSmoother(previewWidth, previewHeight, binding.trackingView,
            MultiPointFlingCallback(9, this))
    }

    /**
     * A timeout only repeats the layout pass.
     */
    final override fun onTimeout() {
        adjustPreviewLayout()
    }

    final override fun onCameraStarted() {
    }

    /**
     * Stores the new values, then posts the UI work to the main thread, because this callback may
     * arrive on another thread.
     */
    final override fun onExposureChanged(iso: Int, exposureTime: Long) {
        this.iso = iso
        exposureTimeNs = exposureTime
        runOnUiThread(StopMotionRunnable(this, 0))
    }

    /**
     * Stores a record only while its id is still 0, so later saves for the same video don't insert
     * it again. The returned id is kept only when it is positive.
     */
    final override fun onFileSaved(filePath: String) {
        val video = currentVideo
        if (video != null && video.id == 0L) {
            video.isDone = false
            video.type = getRecordType()
            val videoId = MyApplication.boxStore!!.boxFor(Video::class.java).put(video)
            if (videoId > 0L) {
                video.id = videoId
            }
        }
        runOnUiThread(StopMotionRunnable(this, 1))
    }

    final override fun onCameraStopped() {
    }

    /**
     * Ignores both arguments and only tells the user with a toast.
     */
    final override fun setParameter(filePath: String, errorMsg: String) {
        ToastUtils.showToast(getMyApplication(), getString(R.string.tracks_not_supported))
    }

    /**
     * Ignores the path and only shows a toast.
     */
    final override fun setSource(filePath: String) {
        ToastUtils.showToast(getMyApplication(), getString(R.string.tracks_not_source))
    }

    /**
     * For "Video" records, the duration is now minus recordStartTime, in ms, cut to Int. The
     * record is marked done and a cover download is queued. Zoom and focus are then applied again,
     * and the preview is rebuilt only if either setter reports a change.
     */
    final override fun reset(filePath: String) {
        currentVideo?.let {
            if (it.type == "Video") {
                val duration = System.currentTimeMillis() - recordStartTime
                it.timeLong = duration.toInt()
                it.isDone = true
                CoverDownloads.enqueueCoverDownload(it.outputVideoPath, VideoEventHandler(it, this, 1))
            }
        }
        
        val zoomChanged = binding.cameraView.setZoom(zoomValue)
        val focusChanged = binding.cameraView.setFocusDistance(focusValue)
        if (focusChanged || zoomChanged) {
            binding.cameraView.updatePreview()
        }
        binding.zoomView.setValue(zoomValue)
    }

    /**
     * Hands the camera's sizes, frame rates and ranges to the main thread, where UI state may be
     * touched.
     */
    final override fun configure(
        cameraIndex: Int, cameraId: String, outputSize: Size,
        supportedSize: Array<Size>, supportedFps: IntArray,
        zoomRange: Range<Float>, focusRange: Range<Float>
    ) {
        runOnUiThread(ResolutionUpdateRunnable(this, cameraIndex, cameraId, zoomRange, focusRange, supportedSize, supportedFps))
    }

    /**
     * Flips in place around the vertical axis when flipImage is set. The same Mat is returned for
     * display, so the flip shows on screen too.
     */
    final override fun processFrame(input: FrameInput): Mat {
        val rgbaMat = input.rgba()
        if (flipImage) {
            Core.flip(rgbaMat, rgbaMat, 1)
        }
        // Scales to 720 rows and keeps the aspect ratio. For example, a 1920x1080 frame gives a
        // ratio of 0.667 and a size of 1280x720. The tracker gets a 3-channel RGB copy.
        if (binding.trackingView.visibility == View.VISIBLE) {
            val distRgbaMatWithOriginSize = Mat()
            val refRatio = referenceHeight / rgbaMat.rows()
            val newDistSize = org.opencv.core.Size(
                (rgbaMat.cols() * refRatio).roundToInt().toDouble(),
                (refRatio * rgbaMat.rows()).roundToInt().toDouble()
            )
            val listRGB = Mat()
            Imgproc.resize(rgbaMat, distRgbaMatWithOriginSize, newDistSize)
            Imgproc.cvtColor(distRgbaMatWithOriginSize, listRGB, Imgproc.COLOR_RGBA2RGB)
            // run the track
            ifootageTracker.processFrame(listRGB)
            // The temporary Mats hold native memory, so they are freed every frame rather than
            // left to the garbage collector.
            distRgbaMatWithOriginSize.release()
            listRGB.release()
        } else if (binding.trackingView.trackingStatus == TrackingStatus.Tracking) {
            ifootageTracker.capturing = false
            binding.trackingView.trackingStatus = TrackingStatus.Ready
        }
        if (binding.cameraView.recording) {
            // only touches the binding while recording
            binding
        }
        return rgbaMat
    }

    /**
     * createVideoRecord and its callers compare this against "Video", "Timelapse" and
     * "StopMotion".
     */
    abstract fun getRecordType(): String
    abstract fun onTrackingMove(width: Int, height: Int)
    abstract fun onResolutionChanged(resolutionModel: ResolutionModel)
    abstract fun handleBack()
    abstract fun getDisplayMode(): DeviceType
    abstract fun onTrackingStopped()

    /**
     * One timestamp names both the folder and the file: a timestamp T gives T.mp4 in a "video"
     * folder under the directory for T. Only Timelapse and StopMotion records also keep the
     * original-images directory. Any other type gets no output paths.
     */
    fun createVideoRecord(): Video {
        val timestamp = Date().time
        val bleNanoMain = Video()
        bleNanoMain.createTimestamp = timestamp
        bleNanoMain.type = getRecordType()
        bleNanoMain.deviceType = 3 // MINI_SLIDER
        val outputFileName = "$timestamp.mp4"
        val parentFolderName = timestamp.toString()
        val fileDir = File(MediaFileUtils.getVideoDir(this, parentFolderName), "video")
        // Creates the output folder before its path is stored in the record.
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        val outputImageDir = MediaFileUtils.getOriginalImagesDir(this, timestamp.toString())
        val outputVideoPath = File(fileDir, outputFileName).absolutePath
        // Copies the active resolution so the record describes what was captured.
        bleNanoMain.scale = controlSaveParams.scale.mode.type
        bleNanoMain.resolution = resolutionModel.mode.type
        bleNanoMain.width = resolutionModel.width
        bleNanoMain.height = resolutionModel.height
        bleNanoMain.fps = resolutionModel.fps
        bleNanoMain.frameBite = resolutionModel.frameBite
        if (getRecordType() == "Video") {
            bleNanoMain.outputFileName = outputFileName
            bleNanoMain.outputVideoPath = outputVideoPath
        } else if (getRecordType() == "Timelapse" || 
            getRecordType() == "StopMotion") {
            bleNanoMain.originImagesDirPath = outputImageDir.absolutePath
            bleNanoMain.outputFileName = outputFileName
            bleNanoMain.outputVideoPath = outputVideoPath
        }
        return bleNanoMain
    }

    /** Fits a 16:9 preview into the usable screen area and aligns the side controls to it */
    fun adjustPreviewLayout() {
        // Takes the usable area from progressView's edges when it exists, otherwise from the full
        // display metrics.
        val width: Int
        var height: Int
        if (progressView != null) {
            width = DeviceUtils.getScreenWidth() - progressView!!.left - progressView!!.right
            height = DeviceUtils.getScreenHeight() - progressView!!.top - progressView!!.bottom
        } else {
            val defaultDisplay = (DeviceUtils.appInstance.getSystemService("window") as WindowManager).defaultDisplay
            val metrics = DisplayMetrics()
            defaultDisplay.getMetrics(metrics)
            width = metrics.widthPixels
            val defaultDisplay1 = (DeviceUtils.appInstance.getSystemService("window") as WindowManager).defaultDisplay
            val metrics1 = DisplayMetrics()
            defaultDisplay1.getMetrics(metrics1)
            height = metrics1.heightPixels
        }
        // The height is capped at the shorter side and the width follows at 16:9. A 2400x1080 area
        // gives 1920x1080. A 1600x1200 area gives 2133 wide, more than 1600, so it is clamped to
        // 1600x900.
        val longSide = if (width > height) width else height
        if (width <= height) {
            height = width
        }
        previewHeight = height
        previewWidth = Math.round(height * 1.7777778f)
        if (previewWidth > longSide) {
            previewWidth = longSide
            previewHeight = Math.round(longSide / 1.7777778f)
        }
        val layoutParams = binding.cameraView.layoutParams
        layoutParams.width = previewWidth
        layoutParams.height = previewHeight
        val defaultDisplay = (DeviceUtils.appInstance.getSystemService("window") as WindowManager).defaultDisplay
        val metrics = DisplayMetrics()
        defaultDisplay.getMetrics(metrics)
        val widthPixels = metrics.widthPixels
        val defaultDisplay1 = (DeviceUtils.appInstance.getSystemService("window") as WindowManager).defaultDisplay
        val metrics1 = DisplayMetrics()
        defaultDisplay1.getMetrics(metrics1)
        val heightPixels = metrics1.heightPixels
        val screenLongSide = if (widthPixels <= heightPixels) heightPixels else widthPixels
        val dimension = resources.getDimension(2131167045)
        // Centres the preview on the screen's long side and never goes below 0. For example, (2400
        // - 1920) / 2 = 240.
        var offset = (screenLongSide - binding.cameraView.layoutParams.width) / 2
        if (offset < 0) {
            offset = 0
        }
        // When a side panel of the given width fits on both sides, the preview starts at the
        // offset and the panels sit just outside it. Otherwise the preview moves right by one
        // panel width.
        if (2 * dimension + binding.cameraView.layoutParams.width <= width) {
            previewLeft = offset
            val leftParams = binding.leftPanel.layoutParams as RelativeLayout.LayoutParams
            val margin = (offset - dimension).toInt()
            leftParams.leftMargin = margin
            val selectorParams = binding.modeSelector.layoutParams as RelativeLayout.LayoutParams
            selectorParams.rightMargin = margin
        } else {
            val leftParams = binding.leftPanel.layoutParams as RelativeLayout.LayoutParams
            leftParams.leftMargin = offset - resources.getDimension(2131167096).toInt()
            previewLeft = (offset + dimension).toInt()
            val selectorParams = binding.modeSelector.layoutParams as RelativeLayout.LayoutParams
            selectorParams.rightMargin = offset
        }
        val params = binding.infoLayout.layoutParams as RelativeLayout.LayoutParams
        // The info layout keeps a fixed margin from wherever the preview now starts.
        params.leftMargin = Math.round(resources.getDimension(2131166139)) + previewLeft
    }

    /**
     * Dismisses an open dialog so it doesn't outlive the window. It also sets the saved flash mode
     * back to OFF and restores normal brightness before teardown.
     */
    override fun onDestroy() {
        val dialog = resolutionDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        controlSaveParams.setFlashMode(LampMode.OFF.type)
        setDarkScreen(false)
        super.onDestroy()
    }

    /**
     * For back, super is never called. An open settings window is closed first; otherwise
     * handleBack decides what happens.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.settingsWindow.visibility == View.VISIBLE) {
                val settingsWindow = binding.settingsWindow
                settingsWindow.visibility = View.GONE
                val listener = settingsWindow.host
                if (listener != null) {
                    // Assumes the host is a CameraEventForwarder; any other type throws
                    // ClassCastException.
                    val activity = (listener as CameraEventForwarder).activity
                    activity.binding.settingsButton.isSelected = false
                    activity.onTrackingStopped()
                }
                return false
            }
            handleBack()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stops tracking, drops the orientation listener and unregisters the level sensors. onResume
     * then creates a new listener.
     */
    override fun onPause() {
        super.onPause()
        ifootageTracker.capturing = false
        binding.trackingView.trackingStatus = TrackingStatus.Ready
        orientationListener?.disable()
        orientationListener = null
        sensorManager?.unregisterListener(orientationSensorListener)
        binding.cameraView.stateReset()
    }

    /**
     * Registers the level sensors again only when the level setting is still on.
     */
    override fun onResume() {
        super.onResume()
        val listener = OrientationListener(this, 0)
        orientationListener = listener
        listener.enable()
        updateLevelSensor()
        binding.cameraView.startBackgroundThread()
    }

    /**
     * If permission is already held, the view is marked granted at once. Otherwise it is marked
     * only after a full grant; a denial leaves the preview without permission.
     */
    final override fun onStart() {
        super.onStart()
        if (hasCameraPermission()) {
            // The single-element list only serves as a null-safe call on the view.
            for (cameraView in listOf<IfootageCameraBridgeViewBase?>(binding.cameraView)) {
                cameraView?.setCameraPermissionGranted()
            }
            return
        }
        requestCameraPermission { binding.cameraView.setCameraPermissionGranted() }
    }

    /** The preview needs the camera; video recording also takes sound from the microphone. */
    fun hasCameraPermission(): Boolean =
        XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * The callback runs only when camera and audio are both granted; a partial grant does nothing.
     */
    fun requestCameraPermission(onGranted: () -> Unit) {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        onGranted()
                    }
                }
            })
    }

    fun updateTexts() {
        // The lock button shows as selected when auto exposure is off.
        val isUnlocked = !binding.cameraView.autoExposure
        binding.lockButton.isSelected = isUnlocked
        binding.shutterText.text = ShutterFormat.instance.format(exposureTimeNs)
        // Update value dialog if exposure time changed externally
        valueDialog?.let {
            // Pushes a value into the dialog only while it is showing and out of date, so
            // unchanged values aren't set again.
            if (it.isShowing && exposureTimeNs != it.shutterValue) {
                it.setShutterValue(exposureTimeNs)
            }
        }
        
        // Update ISO text
        binding.isoText.text = iso.toString()
        valueDialog?.let {
            if (it.isShowing && iso != it.iso) {
                it.setIsoValue(iso)
            }
        }
    }

    /** 设置录制列表的显示 */
    fun setRecyclerVisible(visible: Boolean) {
        // The button's selected state follows the list's visibility.
        if (visible) {
            binding.recordedList.visibility = View.VISIBLE
            binding.recordedButton.isSelected = true
        } else {
            binding.recordedList.visibility = View.GONE
            binding.recordedButton.isSelected = false
        }
    }

    /** Update level sensor based on settings */
    fun updateLevelSensor() {
        // The SensorManager is fetched once and reused. The same listener is registered for two
        // default sensors, and turning the setting off unregisters it from both.
        if (controlSaveParams.isLevel) {
            if (sensorManager == null) {
                sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
            }
            sensorManager!!.registerListener(orientationSensorListener, sensorManager!!.getDefaultSensor(1), 2)
            sensorManager!!.registerListener(orientationSensorListener, sensorManager!!.getDefaultSensor(2), 2)
            levelView.visibility = View.VISIBLE
        } else {
            sensorManager?.unregisterListener(orientationSensorListener)
            levelView.visibility = View.GONE
        }
    }

    fun showSettingsDialog() {
        // Won't open a second dialog while one is showing; a closed one is replaced by a new
        // instance.
        if (resolutionDialog != null && resolutionDialog!!.isShowing) {
            return
        }
        resolutionDialog = BluetoothScanDialog(this, getDisplayMode())
        resolutionDialog!!.show()
    }

    fun resetTracking() {
        // Any exception is swallowed, including one from a lateinit field not yet set, so a call
        // before initView finishes does nothing.
        try {
            ifootageTracker.capturing = false
            binding.trackingView.trackingStatus = TrackingStatus.Ready
            onTrackingStopped()
        } catch (e: Exception) { }
    }

    /** Tracking that was on before the recording stopped goes on with the same target. */
    fun resumeTracking() {
        // Only turns capture back on; the tracker keeps whatever target it already had.
        ifootageTracker.capturing = true
    }

    fun applyPreviewSettings() {
        // With the fps button selected, rates above 30 drop to 30. For example, 60 becomes 30 and
        // 25 stays 25.
        var targetFps = resolutionModel.fps
        if (binding.fpsButton.isSelected && targetFps > 30) {
            targetFps = 30
        }
        // The preview format flag depends on both screen sides being at least 1080.
        if (DeviceUtils.getScreenWidth() >= 1080 && DeviceUtils.getScreenHeight() >= 1080) {
            binding.cameraView.setPreviewFormat(false)
        } else {
            binding.cameraView.setPreviewFormat(true)
        }
        binding.cameraView.fps = targetFps
        // The frame-rate range is applied only when a camera device is open; otherwise the stored
        // fps is used when the camera opens.
        if (binding.cameraView.cameraDevice != null) {
            binding.cameraView.updateFpsRange()
        }
        val width = resolutionModel.width
        val height = resolutionModel.height
        binding.cameraView.setPreviewSize(width, height)
        
        // Set camera index based on flip state
        val cameraIndex = if (flipImage) 98 else 99
        binding.cameraView.setCameraIndex(cameraIndex)
    }

    fun applyFps() {
        // Like applyPreviewSettings, but it tells the user about the cap. It also resets the
        // camera before the change and restarts the background thread afterwards.
        var targetFps = resolutionModel.fps
        if (binding.fpsButton.isSelected && targetFps > 30) {
            ToastUtils.showToast(getMyApplication(), getString(R.string.is_max, resolutionModel.fps, 30))
            targetFps = 30
        }
        binding.cameraView.stateReset()
        binding.cameraView.fps = targetFps
        if (binding.cameraView.cameraDevice != null) {
            binding.cameraView.updateFpsRange()
        }
        val width = resolutionModel.width
        val height = resolutionModel.height
        binding.cameraView.setPreviewSize(width, height)
        binding.cameraView.startBackgroundThread()
    }

    fun setDarkScreen(dark: Boolean) {
        // Dims only when dimming is requested and the dark-screen setting is on. 0 is the darkest
        // brightness, and -1 hands brightness back to the system.
        val shouldDim = dark && controlSaveParams.isDarkScreen
        val window = window
        val layoutParams = window.attributes
        if (shouldDim) {
            val currentBrightness = layoutParams.screenBrightness
            layoutParams.screenBrightness = 0.0f
        } else {
            layoutParams.screenBrightness = -1.0f
        }
        // The window's attributes must be assigned again for the brightness change to take effect.
        window.attributes = layoutParams
    }
}
