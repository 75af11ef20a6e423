/*
 * Saves a settings-window choice: kind 0 stores the delay as an Int, and any other kind stores the
 * dark-screen flag as a Boolean. Both then redraw the window, and neither touches the camera.
 * Dismissing records the touch time.
 */
package app.ui.task

import com.pelrovan.ifootagemoco.widget.UI2CamSettingsWindow
import app.listener.ModeSelectedListener

class DelayDarkScreenListener(val window: UI2CamSettingsWindow, val kind: Int) : ModeSelectedListener {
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
                // A value that is not an Int throws ClassCastException here.
                window.controlSaveParams.delay = value as Int
                window.refresh()
                (window.host ?: return)
            }
            else -> {
                window.controlSaveParams.isDarkScreen = value as Boolean
                window.refresh()
                (window.host ?: return)
            }
        }
    }

}
