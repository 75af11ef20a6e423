/*
 * Turns camera-screen popup and task callbacks into capture-request changes and motion-controller
 * Bluetooth commands, with every step reading and writing state held on the activity. A shutter
 * pick becomes a manual exposure time, a direction change resends the saved slider and pan
 * endpoints, and the torque toggle switches between manual camera settings with torque cancelled
 * and the drag controls with torque recovered. The activity's capture request builder and camera
 * info must exist before the torque toggle is used.
 */
package app.camera2

import com.pelrovan.ifootagemoco.bean.nano.enmus.RunDirection
import com.pelrovan.ifootagemoco.bean.nano.enmus.TorqueOperate
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity
import android.view.View
import app.nano.popup.PopupListener
import app.ui.task.ChangeCallback

class NanoCameraCallbacks(@JvmField val activity: NanoCameraActivity) : ChangeCallback,
    PopupListener {
    override fun setRunDirection(direction: RunDirection) {
        // Sends the stored A and B points of both slider and pan together with the new direction.
        activity.bleManager.sendExchangeDirection(
                        activity.controlSaveParams.videoSliderA,
                        activity.controlSaveParams.videoSliderB,
                        activity.controlSaveParams.videoPanA,
                        activity.controlSaveParams.videoPanB,
                                direction)
    }

    override fun onDismiss() {
        activity.binding.btnShutterSpeed.isSelected = false
    }

    override fun onListUpdated(list: ArrayList<Any>) {
        val captureRequestBuilder = activity.captureRequestBuilder
        if (captureRequestBuilder != null) {
            // Only the first list item is used, and it must be an Int, or the cast throws.
            val value = list[0] as Int
            // Kept as the shutter denominator: the wheel reopens on it and VideoParam sends it.
            activity.controlSaveParams.exposureTime = value.toLong()
            // Exposure time in nanoseconds for a shutter of 1/value s
            val exposureTimeNs = (1.0f / value * 1_000_000_000L).toLong()
            activity.applyManualExposure(captureRequestBuilder, exposureTimeNs)
            NanoCameraActivity.showCountdown(activity)
            // Runs after the builder has been changed, so the edited builder is pushed as the
            // repeating request.
            activity.updateRepeatingRequest()
        }
    }

    override fun setTorqueEnabled(enabled: Int) {
        // Only 1 enables manual mode; any other value takes the recovery branch.
        if (enabled == 1) {
            activity.autoExposure = false
            activity.autoFocus = false
            // Unlike onListUpdated, this path does not check for a null builder; the `!!` throws
            // if there is none.
            activity.applyIso(activity.captureRequestBuilder!!, activity.isoValue)
            activity.applyManualExposure(activity.captureRequestBuilder!!,
                activity.exposureTimeNs)
            activity.applyManualFocus(activity.captureRequestBuilder!!, activity.focusDistance)
            activity.exposureDragView.updateIcon(3)
            activity.focusDragView.updateIcon(4)
            activity.exposureDragView.visibility = View.GONE
            activity.focusDragView.visibility = View.GONE
            // Without autofocus, and unless the lens is fixed-focus (minFocusLens zero or none), the
            // wheel shows focus as a fraction of minFocusLens.
            if (!activity.cameraInfo!!.autoFocus && !activity.cameraInfo!!.fixedFocus) {
                // For example, a focusDistance of 5 with a minFocusLens of 10 sets the wheel to
                // 0.5.
                activity.binding.paramsWheel.paramsWheel.setValue(
                    activity.focusDistance.toFloat() / activity.cameraInfo!!.minFocusLens.toFloat())
            }
            activity.binding.paramsWheel.paramsWheel.zoomValue = activity.zoomLevel
            // Torque is cancelled while the manual panel is shown; the else branch sends Recovery
            // instead.
            activity.bleManager.sendTorqueControl(TorqueOperate.Cancel)
            activity.binding.manualPanel.visibility = View.VISIBLE
        } else {
            activity.exposureDragView.visibility = View.VISIBLE
            activity.focusDragView.visibility = View.VISIBLE
            activity.bleManager.sendTorqueControl(TorqueOperate.Recovery)
        }
    }
}
