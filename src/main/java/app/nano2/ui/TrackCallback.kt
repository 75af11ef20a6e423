/*
 * Routes BLE command results by kind: target is cast to Nano2TrackActivity for kinds 0 to 4 and to
 * Nano2BleManager for any other kind. Successful responses copy device state into the activity or
 * reset counters. Errors drive bounded retries through the activity's pendingSteps and the
 * manager's firmwareStep.
 */
package app.nano2.ui

import app.nano.ble.Nano2BleManager
import app.nano.ble.ResponseCallback
import com.pelrovan.ifootagemoco.bean.nano2.PointList
import com.pelrovan.ifootagemoco.bean.nano2.enmus.BasicControl
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState
import com.pelrovan.ifootagemoco.bean.nano2.enmus.SendDataErrorType
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity

class TrackCallback(
    val `kind`: Int,
    val target: Any,
) : ResponseCallback {
  override fun onResponse(
      cmd: Nano2Cmd?,
      rw: Nano2RW,
      data: Any?,
  ) {
        when (kind) {
        3 -> {
            var refresh = false
            val basicControl = data as BasicControl
            val activity = target as Nano2TrackActivity
            // Status is processed only when more than timeoutMs has passed since lastResponseTime;
            // earlier responses are dropped. Changed fields are copied over, and restartTracking
            // runs at most once after all the comparisons.
            if (System.currentTimeMillis() - activity.lastResponseTime >
                activity.timeoutMs) {
                  if (basicControl.lcd != activity.lcd) {
                    activity.lcd = basicControl.lcd
                    refresh = true
                  }
                  if (basicControl.loop != activity.trackingFlag) {
                    activity.trackingFlag = basicControl.loop
                    refresh = true
                  }
                  if (basicControl.direction !=
                          activity.direction) {
                    activity.direction = basicControl.direction
                    refresh = true
                  }
                  if (basicControl.originStatus !=
                          activity.playIconState) {
                    activity.playIconState = basicControl.originStatus
                    refresh = true
                  }
                  // Completes a return to origin whose kind-0 response set backOriginDone.
                  if (basicControl.originStatus == 0 && activity.backOriginDone) {
                    activity.backOriginDone = false
                    activity.runState = Nano2RunState.Stop
                    activity.dismissDialogs()
                    refresh = true
                  }
                  if (refresh) {
                    activity.restartTracking()
                  }
                }
          }
        4 -> (target as Nano2TrackActivity).pointList = data as PointList
        1 -> (target as Nano2TrackActivity).pendingSteps = 0
        2 -> (target as Nano2TrackActivity).dismissDialogs()
        0 -> {
            val activity = target as Nano2TrackActivity
            activity.pendingSteps = 0
            activity.backOriginDone = true
            activity.restartTracking()
          }
        else -> (target as Nano2BleManager).firmwareStep = 0
  }
  }

  override fun onError(`type`: SendDataErrorType) {
        when (kind) {
        4 -> {
          }
        3 -> {
          }
        1 -> {
            val activity = target as Nano2TrackActivity
            // pendingSteps counts consecutive failures and a successful kind-1 response resets it.
            // The command is resent only at counts 0 and 1, so a third failure in a row ends the
            // retries.
            if (activity.pendingSteps < 2) {
          activity.nano2BleManager.setBasicControl(
              activity.trackingFlag == 1,
              TrackCallback(1, activity),
            )
            }
            activity.pendingSteps += 1
          }
        2 -> (target as Nano2TrackActivity).dismissDialogs()
        0 -> {
            val activity = target as Nano2TrackActivity
            // Returning to origin follows the same two-retry rule.
            if (activity.pendingSteps < 2) activity.startBackOrigin()
            activity.pendingSteps += 1
          }
        else -> {
            val manager = target as Nano2BleManager
            // At step 0 only a timeout moves to step 1 and sends the firmware info, and other
            // error types there are ignored; any error at a later step reports the update error.
            if (manager.firmwareStep == 0) {
                if (`type` == SendDataErrorType.Timeout) {
                    manager.firmwareStep += 1
                    manager.sendFirmwareInfo()
                }
            } else {
                manager.onFirmwareUpdateError()
            }
          }
  }
  }
}
