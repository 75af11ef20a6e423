/*
 * Abstract base screen for camera tracking. The camera view calls processFrame for each frame.
 * While the tracking view is visible, a copy scaled to 720 rows and converted to RGB goes to the
 * vision tracker, and the unscaled frame is returned for display. onResume starts the camera's
 * background thread and an orientation listener, and onPause undoes both and resets tracking;
 * onStart checks the camera permission. Subclasses supply restartTracking and wire their views in
 * initListener.
 */
package app.nano2.ui

import android.Manifest
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.util.Size
import android.view.View

import androidx.viewbinding.ViewBinding

import com.hjq.permissions.XXPermissions

import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

import kotlin.math.roundToInt

import app.base.BaseActivity
import app.camera.settings.ConfirmDialog
import app.camera2.SwitchingCallback
import app.camera.FrameInput
import app.databinding.CameraBinding
import app.dispatch.EventDispatcher
import app.dialog.BluetoothScanDialog
import app.mini.callbacks.BleDispatchListener
import app.tasks.DispatchRunnable
import app.tracking.DetectionSmoother
import app.tracking.TrackerControl
import app.tracking.TrackingStatus
import app.tracking.VisionTracker

/**
 * Base of the tracking screen: the camera preview feeds the vision tracker, whose results steer the device. The
 * screen does not record, so the recorder callbacks do nothing here.
 */
abstract class TrackingBaseActivity : BaseActivity(), TrackerControl {

    /**
     * Set in createBinding, which must run before any member touches the views.
     */
    lateinit var binding: CameraBinding
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Built at construction, with this screen and kind 3.
     */
    val bleListener = BleDispatchListener(this, 3)

    lateinit var trackingUtils: DetectionSmoother
    lateinit var ifootageTracker: VisionTracker

    var previewWidth = 0
    var previewHeight = 0
    val previewScale = 1.7777778f
    // Front camera (98) instead of the back one (99); its frames are mirrored before tracking.
    @JvmField var rotateFrame = false
    // Device orientation in degrees, from the orientation listener.
    @JvmField var orientation = 0
    @JvmField var scanDialog: Dialog? = null
    @JvmField var loadingDialog: BluetoothScanDialog? = null
    /**
     * Non-null only between onResume and onPause; a fresh listener is made on each resume.
     */
    var orientationListener: OrientationListener? = null

    // Frames are scaled to this height before tracking.
    val referenceHeight = 720.0

    /**
     * Final, so subclasses cannot replace the camera layout that the base class reads.
     */
    final override fun createBinding(): ViewBinding {
        binding = CameraBinding.inflate(layoutInflater)
        return binding
    }

    override fun initData() {
        // initListener is empty here; subclasses override it to wire their views.
        initListener()
    }

    open fun initListener() {
    }

    abstract fun restartTracking()

    /** BACK asks first: confirming stops a running track (or resets tracking) and then leaves the screen. */
    fun handleBackPress() {
        ConfirmDialog(this, getString(2131886685), getString(2131886277), SwitchingCallback(9, this)).show()
    }

    fun resetTracking() {
        // Stopping capture and showing Ready together return the tracker and its overlay to the
        // idle state.
        ifootageTracker.capturing = false
        binding.trackingView.trackingStatus = TrackingStatus.Ready
    }

    override fun onResume() {
        super.onResume()
        val listener = OrientationListener(this, 1)
        orientationListener = listener
        listener.enable()
        binding.cameraView.startBackgroundThread()
    }

    override fun onPause() {
        super.onPause()
        // Tracking stops whenever the screen leaves the foreground, before the camera is reset.
        resetTracking()
        orientationListener?.disable()
        // Nulled so that the listener made on the next onResume is the only one alive.
        orientationListener = null
        binding.cameraView.stateReset()
    }

    override fun onStart() {
        super.onStart()
        // When the permission is already granted, the camera view is told at once and no request
        // is made.
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            binding.cameraView.setCameraPermissionGranted()
            return
        }
        // The dispatcher starts the camera view once the permission is granted.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(EventDispatcher(26, this))
    }

    override fun onCameraStarted() {
    }

    override fun onCameraStopped() {
    }

    override fun processFrame(frameInput: FrameInput): Mat {
        val rgbaMat = frameInput.rgba()
        if (rotateFrame) {
            // Flip code 1 mirrors the frame around the vertical axis in place, so the displayed
            // frame is mirrored as well.
            Core.flip(rgbaMat, rgbaMat, 1)
        }
        // When the tracking view is hidden, no copy is made and the tracker gets no frames.
        if (binding.trackingView.visibility == View.VISIBLE) {
            val scaled = Mat()
            // Example: a 1920x1080 frame gives a ratio of 720/1080, about 0.667, and a 1280x720
            // copy. Rounding keeps each side whole.
            val ratio = referenceHeight / rgbaMat.rows()
            val size = org.opencv.core.Size(
                (rgbaMat.cols() * ratio).roundToInt().toDouble(),
                (ratio * rgbaMat.rows()).roundToInt().toDouble()
            )
            val rgb = Mat()
            Imgproc.resize(rgbaMat, scaled, size)
            // The alpha channel is dropped before the tracker sees the frame.
            Imgproc.cvtColor(scaled, rgb, Imgproc.COLOR_RGBA2RGB)
            // The intermediate Mats hold native memory and are released right after use. rgbaMat
            // comes from the frame input and is returned instead.
            scaled.release()
            ifootageTracker.processFrame(rgb)
            rgb.release()
        }
        return rgbaMat
    }

    override fun configure(
        cameraIndex: Int, cameraId: String, outputSize: Size, supportedSize: Array<Size>,
        supportedFps: IntArray, zoomRange: Range<Float>, focusRange: Range<Float>
    ) {
        // The zoom view shows the camera's zoom range, or hides when the camera cannot zoom.
        runOnUiThread(DispatchRunnable(zoomRange, 13, this))
    }

    override fun reset(filePath: String) {
    }

    override fun onFileSaved(filePath: String) {
    }

    override fun setSource(filePath: String) {
    }

    override fun setParameter(filePath: String, errorMsg: String) {
    }

    override fun onExposureChanged(iso: Int, exposureTime: Long) {
    }
}
