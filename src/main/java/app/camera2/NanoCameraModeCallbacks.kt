package app.camera2

import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity
import app.nano.popup.PopupListener
import app.nano.popup.VideoModeListener

/**
 * kind 0 belongs to the video speed popup; any other kind is treated as the ISO popup when
 * dismissed.
 */
class NanoCameraModeCallbacks(private val kind: Int, private val activity: NanoCameraActivity) :
    VideoModeListener , PopupListener {
    override fun onVideoModeChanged(mode: Int, slow: Float, fast: Int) {
        activity.controlSaveParams.tSMode = mode
        // Mode 0 stores the fast value as videoTimeInMS; other modes store the slow value as
        // videoSpeed, and the unused value is dropped.
        if (mode == 0) {
            activity.controlSaveParams.videoTimeInMS = fast
        } else {
            activity.controlSaveParams.videoSpeed = slow
        }
        activity.updateVideoSpeedText()
    }

    override fun onDismiss() {
        when (kind) {
            0 -> activity.binding.videoSpeedButton.isSelected = false

            else -> activity.binding.isoButton.isSelected = false
        }
    }

    override fun onListUpdated(list: ArrayList<Any>) {
        val captureRequestBuilder = activity.captureRequestBuilder
        if (captureRequestBuilder != null) {
            val value = list[0] as Int
            activity.applyIso(captureRequestBuilder, value)
            // The label uses activity.isoValue after applyIso rather than the raw selection, so it
            // shows whatever applyIso stored.
            val text = activity.getString(2131886368, activity.isoValue)
            activity.binding.isoButton.text = text

            activity.updateRepeatingRequest()
        }
    }
}
