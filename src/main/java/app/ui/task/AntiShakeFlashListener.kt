/*
 * Reacts to a settings-window choice according to kind: kind 0 toggles anti-shake (optical
 * stabilization), and any other kind sets the flash mode. Each choice is first saved in the
 * window's controlSaveParams and the window is redrawn. Then, if the window has a host, the host
 * activity's IfootageCamera2View is reconfigured and its preview request is sent again. Dismissing
 * records the touch time for either kind.
 */
package app.ui.task

import android.hardware.camera2.CaptureRequest
import app.nano2.ui.CameraEventForwarder
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View
import com.pelrovan.ifootagemoco.widget.UI2CamSettingsWindow
import app.listener.ModeSelectedListener

class AntiShakeFlashListener(val window: UI2CamSettingsWindow, val kind: Int) : ModeSelectedListener {
    override fun onDismiss() {
        when (kind) {
            0 -> window.lastTouchTime = System.currentTimeMillis()
            else -> window.lastTouchTime = System.currentTimeMillis()
        }
    }

    override fun onValueChanged(index: Int, value: Any?) {
        when (kind) {
            0 -> {
                window.controlSaveParams.isAntiShake = value as Boolean
                window.refresh()

                // With no host, the value stays saved but the camera is left as it is; a host that
                // is not a CameraEventForwarder makes the cast throw.
                val host = (window.host ?: return) as CameraEventForwarder
                val activity = host.activity
                val binding = activity.binding
                // The flag is read from the activity's params and mapped to 1 or 0, the camera2
                // values for optical stabilization on and off.
                val antiShake = if (activity.controlSaveParams.isAntiShake) 1 else 0

                (binding.cameraView as IfootageCamera2View).run {
                    // With no open camera or no support, the view's flag is forced to false and no
                    // request is sent, so it never reports stabilization that was not applied.
                    if (cameraDevice == null) {
                        opticalStabilizationEnabled = false
                        return@run
                    }
                    if (!opticalStabilizationSupported) {
                        opticalStabilizationEnabled = false
                        return@run
                    }
                    opticalStabilizationEnabled = antiShake != 0
                    previewRequestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, antiShake)
                    updatePreview()
                }
            }
            else -> {
                window.controlSaveParams.setFlashMode(value as Int)
                window.refresh()

                val host = (window.host ?: return) as CameraEventForwarder
                val activity = host.activity
                val binding = activity.binding

                (binding.cameraView as IfootageCamera2View).run {
                    if (cameraDevice == null) return@run
                    if (!flashSupported) return@run
                    val flash = activity.controlSaveParams.flashMode.type
                    // Only flash types 0, 1 and 2 reach the view; any other type leaves the
                    // current flash mode in place.
                    if (flash != 0 && flash != 2 && flash != 1) return@run
                    flashMode = flash
                    // The AE mode is updated from the new flashMode before the preview is sent
                    // again.
                    updateAeMode()
                    updatePreview()
                }
            }
        }
    }
}
