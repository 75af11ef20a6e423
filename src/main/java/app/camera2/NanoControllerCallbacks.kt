/*
 * Drives manual pan jogging and the delay popup on the controller screen. A value change sets
 * joystickY from the pan speed and starts the motion timer, but only while the run state is idle
 * and the torque switch is off. Cancel zeroes the Y axis and, once X is also zero, sends a stop
 * position and schedules a follow-up task.
 */
package app.camera2

import app.nano.popup.PopupListener
import app.ui.task.CancelableListener
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunState
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity
import com.pelrovan.ifootagemoco.widget.IFootageSwitch
import app.media.internal.NumberUtils

class NanoControllerCallbacks(private val activity: NanoControllerActivity) :
    CancelableListener, PopupListener {
    override fun cancel() {
        // Cleared on every cancel, whatever the run or torque state.
        activity.sliderASet = false
        if (activity.runState == RunState.Idle && !(activity.binding.torqueSwitch as IFootageSwitch).isChecked) {
            activity.joystickY = 0
            if (activity.joystickX == 0) {
                // Reached only when both axes are zero, so this sends the (0, 0) position.
                activity.bleManager.sendAdjustPosition(activity.joystickX, activity.joystickY)
                // Posts task kind 4 on the main handler 30 ms after the zero position is sent.
                activity.mainHandler.postDelayed(NanoControllerTask(activity, 4), 30)
            }
        }
    }

    override fun onValueChanged(value: Int, typeParams: Int) {
        if (activity.runState == RunState.Idle && !(activity.binding.torqueSwitch as IFootageSwitch).isChecked) {
            activity.sliderASet = true
            // For example, a panSpeedPercent of 0.5 gives 10 before the outer scaling, so a value
            // of 50 gives a joystickY of 5.
            activity.joystickY = NumberUtils.roundToInt(
                                  value / 100f
                                    * NumberUtils.roundToInt(
                                            20f
                                                    * activity.controlSaveParams.panSpeedPercent
                                             )
            )
            NanoControllerActivity.startMotionTimer(activity)
        } else {
            // When running, or with torque on, input is ignored and the flag stays cleared.
            activity.sliderASet = false
        }
    }

    override fun onDismiss() {
        activity.binding.delayRow.isSelected = false
    }

    override fun onListUpdated(list: ArrayList<Any>) {
        val saveParams = activity.controlSaveParams
        // The first list item must be an Int delay; updateUi then shows it.
        saveParams.delay = list[0] as Int
        activity.updateUi()
    }
}
