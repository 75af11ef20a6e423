/*
 * Handles two camera-screen popups. One is a time-mode control that stores either a clip duration
 * or a speed. The other is a list whose first Int is applied as ISO. The kind passed in at
 * construction only decides which button gets deselected on dismiss.
 */
package app.camera2

import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity
import app.nano.popup.PopupListener
import app.nano.popup.ControlListener

class NanoCameraModeCallbacks(private val kind: Int, private val activity: NanoCameraActivity) :
    ControlListener, PopupListener {
    override fun onControlChanged(mode: Int, slow: Float, fast: Int) {
        activity.controlSaveParams.setTSMode(mode)
        // Mode 0 keeps the fast value as the video time in milliseconds; any other mode keeps the
        // slow value as the speed.
        if (mode == 0) {
            activity.controlSaveParams.videoTimeInMS = fast
        } else {
            activity.controlSaveParams.videoSpeed = slow
        }
        activity.updateVideoSpeedText()
    }

    override fun onDismiss() {
        when (kind) {
            // Kind 0 belongs to the time-option button; every other kind clears the ISO button.
            0 -> activity.binding.btnTimeOption.isSelected = false

            else -> activity.binding.btnIso.isSelected = false
        }
    }

    override fun onListUpdated(list: ArrayList<Any>) {
        val captureRequestBuilder = activity.captureRequestBuilder
        if (captureRequestBuilder != null) {
            val value = list[0] as Int
            activity.applyIso(captureRequestBuilder, value)
            // The label is built from activity.isoValue, read after applyIso, rather than from the
            // picked value.
            val text = activity.getString(2131886368, activity.isoValue)
            activity.binding.btnIso.text = text

            activity.updateRepeatingRequest()
        }
    }
}
