/*
 * Turns each reply or send failure from the BLE command link into changes on the camera activity.
 * The handler is built with an action code. Every response or error it gets is routed by that
 * code, not by the command that was sent. Most branches update shared activity fields such as run
 * state, lock state and origin status, and then call onTrackingStopped so the screen reflects
 * them. Some branches chain further commands with new handlers: a status reply (11) always queues
 * a torque read answered by action 10, and a start reply (9) can enable preview, which is answered
 * by action 8.
 */
package app.nano2.ui

import app.nano.ble.ResponseCallback
import com.pelrovan.ifootagemoco.bean.nano2.PointList
import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam
import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam
import com.pelrovan.ifootagemoco.bean.nano2.enmus.BasicControl
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState
import com.pelrovan.ifootagemoco.bean.nano2.enmus.SendDataErrorType
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity

/**
 * BLE command reply handling + error handling.
 */
class Nano2ReplyHandler(private val activity: Nano2CameraActivity, private val action: Int) : ResponseCallback {
    /**
     * Only the constructor's action picks the branch; cmd is read only by action 5 and rw is not
     * read at all. Each branch casts data to the type it expects.
     */
    override fun onResponse(cmd: Nano2Cmd, rw: Nano2RW, data: Any?) {
        when (action) {
            0 -> {
                // The pending flag is cleared later by an action 11 status reply whose
                // originStatus is 0. That reply also sets Stop and then either writes mode params
                // or dismisses dialogs.
                activity.isDisconnectPending = true
                activity.onTrackingStopped()
            }
            1 -> {
                activity.readModeParams()
            }
            2 -> { // Start run
                activity.dismissDialogs()
                activity.activeRunState = Nano2RunState.Run
                activity.onTrackingStopped()
            }
            3 -> { // Pause
                activity.dismissDialogs()
                activity.activeRunState = Nano2RunState.Pause
                activity.onTrackingStopped()
            }
            4 -> { // Stop
                // Stamping the time makes action 11 skip status fields for the next
                // refreshIntervalMs. For example, with an interval of 500 and a stop at 1000 ms, a
                // status at 1300 ms is skipped and one at 1501 ms is applied.
                activity.lastResponseTime = System.currentTimeMillis()
                activity.runningData = null
                activity.activeRunState = Nano2RunState.Stop
                // Marking origin as 1 locally means a later status reporting 0 counts as a change.
                activity.originStatus = 1
                activity.onTrackingStopped()
                // The activity is closed only if the stop arrives while isRunning is set.
                if (activity.isRunning) {
                    activity.finish()
                }
            }
            5 -> { // Mode params 0x08/0x09/0x0A
                // data must match the cmd type or the cast throws. Any other cmd leaves
                // projectData untouched but still redraws.
                when (cmd) {
                    Nano2Cmd.Video_08 -> activity.projectData.videoParam = data as VideoParam
                    Nano2Cmd.Timelapse_09 -> activity.projectData.timelapseParam = data as TimelapseParam
                    Nano2Cmd.StopMotion_0A -> activity.projectData.stopMotionParam = data as StopMotionParam
                    else -> {}
                }
                activity.onTrackingStopped()
            }
            6 -> { // Start run and capture
                activity.dismissDialogs()
                activity.activeRunState = Nano2RunState.Run
                activity.onTrackingStopped()
                // Video starts capture, StopMotion and Timelapse build segments, and any other
                // mode only gets the state change.
                when (activity.activeRunMode) {
                    Nano2RunMode.Video -> activity.startVideoCapture()
                    Nano2RunMode.StopMotion, Nano2RunMode.Timelapse -> activity.buildCaptureSegments()
                    else -> {}
                }
            }
            7 -> {
                activity.dismissDialogs()
            }
            8 -> { // Preview reply
                activity.showDisconnectDialog()
            }
            9 -> {
                activity.dismissDialogs()
                // isStarting takes priority: it is cleared before the preview starts so a second
                // reply cannot start it again, and the preview reply (action 8) shows the dialog.
                if (activity.isStarting) {
                    activity.isStarting = false
                    // The new handler uses action 8, so its reply shows the disconnect dialog and
                    // a send failure dismisses dialogs.
                    activity.nano2BleManager.setPreview(true, Nano2ReplyHandler(activity, 8))
                } else if (activity.isRunning) {
                    activity.startPanoramaRun()
                } else {
                    activity.readModeParams()
                }
            }
            10 -> { // Torque state
                // data must be an Int. The settings dialog is refreshed only when the value
                // differs, and only if a dialog exists.
                val torque = data as Int
                if (torque != activity.lockState) {
                    activity.lockState = torque
                    activity.settingsDialog?.updateState(activity.deviceDirection, torque)
                }
            }
            11 -> { // Basic status
                val basic = data as BasicControl
                // hasChanged gathers the field comparisons, so one status reply calls
                // onTrackingStopped at most once.
                var hasChanged = false
                val now = System.currentTimeMillis()
                // Status replies arriving within refreshIntervalMs of the last device sync are
                // ignored, so a poll answered just after a Stop (which stamps lastResponseTime)
                // cannot overwrite the freshly set local state.
                if (now - activity.lastResponseTime > activity.refreshIntervalMs) {
                    if (basic.lcd != activity.lcdState) {
                        activity.lcdState = basic.lcd
                        hasChanged = true
                    }
                    if (basic.loop != activity.loopState) {
                        activity.loopState = basic.loop
                        hasChanged = true
                    }
                    if (basic.direction != activity.deviceDirection) {
                        activity.deviceDirection = basic.direction
                        activity.settingsDialog?.updateState(activity.deviceDirection, activity.lockState)
                        hasChanged = true
                    }
                    if (basic.originStatus != activity.originStatus) {
                        activity.originStatus = basic.originStatus
                        hasChanged = true
                    }
                    // This check runs even if no field changed, and it redraws on its own. The
                    // else-if stops a second redraw in the same reply.
                    if (basic.originStatus == 0 && activity.isDisconnectPending) {
                        activity.isDisconnectPending = false
                        activity.activeRunState = Nano2RunState.Stop
                        if (activity.isStarting) {
                            activity.writeModeParams()
                        } else {
                            activity.dismissDialogs()
                        }
                        activity.onTrackingStopped()
                    } else if (hasChanged) {
                        activity.onTrackingStopped()
                    }
                }
                // The torque read is sent on every status reply, including those skipped by the
                // time window. Its answer arrives in action 10.
                activity.nano2BleManager.sendCommand(
                    activity.nano2BleManager.buildCommand(Nano2RW.Read, Nano2Cmd.SwitchTorque_02, null),
                    Nano2ReplyHandler(activity, 10)
                )
            }
            else -> { // KeyPoint read/callback
                // Every action outside 0 to 11 lands here. data must be a PointList, and keyPoints
                // needs at least eight entries.
                val pointList = data as PointList
                var hasChanged = false
                val keyPoints = activity.keyPoints

                // Points A to H map to indices 0 to 7. A point counts as set only when its field
                // equals 1, so 0 or 2 both mean unset. Flipping the flag only when it differs
                // leaves it equal to that comparison.
                keyPoints[0].let {
                    if (it.isHaveSet != (pointList.pointA == 1)) {
                        it.isHaveSet = !it.isHaveSet
                        hasChanged = true
                    }
                }
                keyPoints[1].let {
                    if (it.isHaveSet != (pointList.pointB == 1)) {
                        it.isHaveSet = !it.isHaveSet
                        hasChanged = true
                    }
                }
                keyPoints[2].let {
                    if (it.isHaveSet != (pointList.pointC == 1)) {
                        it.isHaveSet = !it.isHaveSet
                        hasChanged = true
                    }
                }
                keyPoints[3].let {
                    if (it.isHaveSet != (pointList.pointD == 1)) {
                        it.isHaveSet = !it.isHaveSet
                        hasChanged = true
                    }
                }
                keyPoints[4].let {
                    if (it.isHaveSet != (pointList.pointE == 1)) {
                        it.isHaveSet = !it.isHaveSet
                        hasChanged = true
                    }
                }
                keyPoints[5].let {
                    if (it.isHaveSet != (pointList.pointF == 1)) {
                        it.isHaveSet = !it.isHaveSet
                        hasChanged = true
                    }
                }
                keyPoints[6].let {
                    if (it.isHaveSet != (pointList.pointG == 1)) {
                        it.isHaveSet = !it.isHaveSet
                        hasChanged = true
                    }
                }
                keyPoints[7].let {
                    if (it.isHaveSet != (pointList.pointH == 1)) {
                        it.isHaveSet = !it.isHaveSet
                        hasChanged = true
                    }
                }

                if (hasChanged) {
                    // refreshIfShowing is reached only when the dialog is non-null and showing.
                    activity.settingsDialog?.let { dialog ->
                        if (dialog.isShowing) dialog.refreshIfShowing()
                    }
                }
                if (hasChanged) activity.onTrackingStopped()
            }
        }
    }

    /**
     * Send failures use the same action codes. Several actions deliberately change nothing here.
     */
    override fun onError(type: SendDataErrorType) {
        when (action) {
            3, 2, 6 -> activity.dismissDialogs()
            1 -> {}
            7 -> {
                // A failed action 7 forces lockState to 1 and redraws, while its success only
                // dismisses dialogs.
                activity.lockState = 1
                activity.onTrackingStopped()
            }
            4, 5, 10 -> {}
            8 -> activity.dismissDialogs()
            9 -> {
                // With both flags cleared, a later action 9 reply skips preview and the panorama
                // run and reads mode params instead.
                activity.isStarting = false
                activity.isRunning = false
            }
            // These actions ignore failures. Actions outside 0 to 11 match no branch, so they also
            // do nothing.
            0, 11 -> {}
        }
    }
}
