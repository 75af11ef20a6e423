/*
 * Applies a settings-window choice. Kind 0 toggles the level flag and asks the host activity to
 * update its level sensor. Any other kind toggles HDR and, when the camera is open and supports
 * HDR, switches the preview's scene mode. Every path saves the value to controlSaveParams and
 * refreshes the window before it touches the host.
 */
package app.ui.task

import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import app.nano2.ui.CameraEventForwarder
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View
import com.pelrovan.ifootagemoco.widget.UI2CamSettingsWindow
import app.listener.ModeSelectedListener

class LevelHdrListener(val window: UI2CamSettingsWindow, val kind: Int) : ModeSelectedListener {
    override fun onDismiss() {
        when (kind) {
            0 -> window.lastTouchTime = System.currentTimeMillis()
            else -> window.lastTouchTime = System.currentTimeMillis()
        }
    }

    override fun onValueChanged(index: Int, value: Any?) {
        when (kind) {
            0 -> {
                window.controlSaveParams.isLevel = value as Boolean
                window.refresh()
                // With no host, only the saved flag and the window change.
                window.host?.run {
                    (this as CameraEventForwarder).activity.updateLevelSensor()
                }
            }
            else -> {
                window.controlSaveParams.isHDR = value as Boolean
                window.refresh()

                val host = (window.host ?: return) as CameraEventForwarder
                val activity = host.activity
                val binding = activity.binding

                (binding.cameraView as IfootageCamera2View).run {
                    if (cameraDevice == null) return@run
                    // Without an open camera or HDR support, hdrEnabled keeps its old value even
                    // though the saved flag changed.
                    if (!hdrSupported) return@run
                    hdrEnabled =  activity.controlSaveParams.isHDR
                    // On maps to CONTROL_SCENE_MODE_HDR and off to CONTROL_SCENE_MODE_DISABLED;
                    // updatePreview then sends the builder again so the change takes effect.
                    previewRequestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE,if(hdrEnabled) CameraMetadata.CONTROL_SCENE_MODE_HDR else CameraMetadata.CONTROL_SCENE_MODE_DISABLED)
                    updatePreview()
                }
            }
        }
    }
}
