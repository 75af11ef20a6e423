/*
 * Handles two toggles from the settings window. Kind 0 saves the isNineGuide flag and, if the
 * window has a host, has AbstractCameraActivity.updateNineGuide apply it to the host activity. Any
 * other kind only saves the isSaveOriginalImages flag. Both refresh the window first, and
 * dismissing records the touch time.
 */
package app.ui.task

import app.nano2.ui.AbstractCameraActivity
import app.nano2.ui.CameraEventForwarder
import com.pelrovan.ifootagemoco.widget.UI2CamSettingsWindow
import app.listener.ModeSelectedListener

class NineGuideSaveListener(val window: UI2CamSettingsWindow, val kind: Int) : ModeSelectedListener {
    override fun onDismiss() {
        when (kind) {
            0 -> {
                window.lastTouchTime = System.currentTimeMillis()
            }
            else -> {
                window.lastTouchTime = System.currentTimeMillis()
            }
        }
    }

    override fun onValueChanged(index: Int, value: Any?) {
        when (kind) {
            0 -> {
                window.controlSaveParams.isNineGuide = value as Boolean
                window.refresh()
                ((window.host ?: return) as CameraEventForwarder).activity.run { AbstractCameraActivity.updateNineGuide(this) }
            }
            else -> {
                window.controlSaveParams.isSaveOriginalImages = value as Boolean
                window.refresh()
                (window.host ?: return)
            }
        }
    }

}
