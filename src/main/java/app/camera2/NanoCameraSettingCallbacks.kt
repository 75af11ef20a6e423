/*
 * Applies a changed camera setting by reading its saved value from controlSaveParams. It then
 * pushes the result to the capture request builder or to overlay visibility. Settings that change
 * the builder do nothing when no builder exists, and they refresh the repeating request afterward.
 * Screen and SaveOriginal return without work, and Delay has an empty branch. Reset reapplies
 * stabilization, flash, grid, level, white balance and resolution in one pass. The popup callbacks
 * clear the interval button on dismiss and set the timelapse interval from the first picked Int.
 */
package app.camera2

import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity
import app.camera.settings.CameraSetting
import app.nano.popup.PopupListener

class NanoCameraSettingCallbacks(@JvmField val activity: NanoCameraActivity) : PopupListener {
    fun applyCameraSetting(setting: CameraSetting) {
        // Stabilization goes through a static helper on the activity and uses the saved
        // isAntiShake flag.
        if (setting == CameraSetting.AntiShake) {
            val builder = activity.captureRequestBuilder
            if (builder != null) {
                NanoCameraActivity.setOpticalStabilization(activity, builder,
                    activity.controlSaveParams.isAntiShake)
                activity.updateRepeatingRequest()
            }
        } else if (setting == CameraSetting.Level) {
            // Level and Guide only toggle overlays, so they run even without a builder.
            activity.setLevelVisible(activity.controlSaveParams.isLevel)
        } else if (setting == CameraSetting.Guide) {
            activity.setNineGridVisible(activity.controlSaveParams.isNineGuide)
        } else if (setting == CameraSetting.Lamp) {
            val builder = activity.captureRequestBuilder
            if (builder != null) {
                activity.applyFlash(builder, activity.controlSaveParams.flashModel)
                activity.updateRepeatingRequest()
            }
        } else if (setting == CameraSetting.Delay) {
        } else if (setting == CameraSetting.Resolution) {
            // Resolution is applied even when the builder is null; only the request refresh
            // depends on the builder.
            activity.applyResolution(activity.controlSaveParams.resolutionModel)
            if (activity.captureRequestBuilder != null) {
                activity.updateRepeatingRequest()
            }
        } else if (setting == CameraSetting.Screen) {
            return
        } else if (setting == CameraSetting.SaveOriginal) {
            return
        } else if (setting == CameraSetting.AWB) {
            val builder = activity.captureRequestBuilder
            if (builder != null) {
                activity.applyWhiteBalance(builder, activity.controlSaveParams.awbModel)
                activity.updateRepeatingRequest()
            }
        } else if (setting == CameraSetting.Reset) {
            val builder = activity.captureRequestBuilder
            // Every Reset step, including the grid and level overlays, sits inside this check, so
            // Reset changes nothing while the builder is null.
            if (builder != null) {
                NanoCameraActivity.setOpticalStabilization(activity, builder,
                    activity.controlSaveParams.isAntiShake)
                // Re-reads the builder with `!!`; this is non-null here because of the check
                // above.
                activity.applyFlash(activity.captureRequestBuilder!!,
                    activity.controlSaveParams.flashModel)
                activity.setNineGridVisible(activity.controlSaveParams.isNineGuide)
                activity.setLevelVisible(activity.controlSaveParams.isLevel)
                activity.applyWhiteBalance(activity.captureRequestBuilder!!,
                    activity.controlSaveParams.awbModel)
                activity.applyResolution(activity.controlSaveParams.resolutionModel)
                activity.updateRepeatingRequest()
            }
        }
    }

    override fun onDismiss() {
        activity.binding.btnInterval.isSelected = false
    }

    /**
     * The picked interval is applied only while a builder exists, and only the first list item is
     * read, as an Int.
     */
    override fun onListUpdated(list: ArrayList<Any>) {
        val captureRequestBuilder = activity.captureRequestBuilder
        if (captureRequestBuilder != null) {
            val value = list[0] as Int
            activity.setTimelapseInterval2(value)
            activity.updateRepeatingRequest()
        }
    }
}
