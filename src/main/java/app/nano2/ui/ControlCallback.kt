/*
 * Routes replies from the BLE layer back into Nano2CtrlActivity, and caseIndex, fixed at
 * construction, decides how each reply or error is applied. Each branch casts the untyped payload
 * to the bean its request returns and copies changed values into the activity's fields or
 * projectData, then usually calls refreshUi. Some branches chain the next request by building a
 * new ControlCallback with another index. A basic-control reply (12) triggers a torque-switch read
 * handled by 11, and case 10 may start the preview with index 6. Any index not listed in
 * onResponse falls through to applying a PointList to the key-point adapter.
 */
package app.nano2.ui

import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList
import com.pelrovan.ifootagemoco.bean.nano2.MacroParam
import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetParam
import com.pelrovan.ifootagemoco.bean.nano2.PanoramaParam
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
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity
import app.nano.ble.ResponseCallback
import com.pelrovan.ifootagemoco.utils.ToastUtils

/**
 * The same caseIndex is read by onError and onResponse, so one number must stand for one request
 * in both. Errors for indexes 0, 1, 4, 5, 11, 12, 13 and the fallthrough do nothing.
 */
class ControlCallback(
    val activity: Nano2CtrlActivity,
    val caseIndex: Int
) : ResponseCallback {
    override fun onError(errorType: SendDataErrorType) {
        when (caseIndex) {
            2, 3, 6, 7 -> activity.dismissDialogs()
            // On failure the lock text is deselected and lockState is set to 1 before redrawing.
            8 -> {
                activity.binding.lockText.isSelected = false
                activity.lockState = 1
                activity.refreshUi()
            }

            9 -> ToastUtils.showToast(activity.getMyApplication(), activity.getString(R.string.p_err))
            // Clearing both flags on failure keeps a later case-10 reply or the case-12 origin
            // check from continuing the start sequence.
            10 -> {
                activity.waitingForStart = false
                activity.startPending = false
            }

            else -> {}
        }
    }

    override fun onResponse(cmd: Nano2Cmd?, rw: Nano2RW, any: Any?) {
        when (caseIndex) {
            // Only sets backOriginDone; the case-12 branch consumes this flag when the device
            // later reports originStatus 0.
            0 -> {
                activity.backOriginDone = true
                activity.refreshUi()
            }

            1 -> {
                // 设置成功，再读参数
                activity.requestParams()
            }

            2 -> {
                activity.dismissDialogs()
                // 运行
                activity.runState = Nano2RunState.Run
                // Panorama mode shows the run state on the panorama view; other modes push it to
                // the key-point adapter, if one exists.
                if (activity.runMode == Nano2RunMode.Panorama) {
                    activity.binding.panoramaView.setRunStatus(true)
                } else {
                    activity.keyPointAdapter?.setRunState(activity.runState)
                }
                activity.refreshUi()
            }

            3 -> {
                activity.dismissDialogs()
                // 暂停
                activity.runState = Nano2RunState.Pause
                if (activity.runMode == Nano2RunMode.Panorama) {
                    activity.binding.panoramaView.setRunStatus(true)
                } else {
                    activity.keyPointAdapter?.setRunState(activity.runState)
                }
                activity.refreshUi()
            }

            4 -> {
                // Resetting lastResponseTime to now opens a window in which case-12 replies skip
                // copying state, so a basic-control reply arriving right after the stop cannot
                // overwrite the values set here.
                activity.lastResponseTime = System.currentTimeMillis()
                activity.runningData = null
                activity.runState = Nano2RunState.Stop
                activity.originStatus = 1
                activity.keyPointAdapter?.setRunState(activity.runState)
                activity.refreshUi()
            }

            5 -> {
                // 参数集合读取
                when (cmd) {
                    // Each cast throws if the payload is null or of another type, so the cmd must
                    // match the bean the parser produced.
                    Nano2Cmd.Video_08 -> activity.projectData.videoParam = any as VideoParam
                    Nano2Cmd.Timelapse_09 -> activity.projectData.timelapseParam =
                        any as TimelapseParam

                    Nano2Cmd.StopMotion_0A -> activity.projectData.stopMotionParam =
                        any as StopMotionParam

                    Nano2Cmd.Macro_0B -> activity.projectData.macroParam = any as MacroParam
                    Nano2Cmd.Panorama_13 -> {
                        activity.projectData.panoramaParam = any as PanoramaParam
                        val p = activity.projectData.panoramaParam
                        // Type 0 feeds rotateSpeed, and types 1 and 2 feed panoramaSpeed; any
                        // other type leaves both speeds unchanged.
                        when (p.type) {
                            0 -> activity.rotateSpeed = p.angleSpeed
                            1 -> activity.panoramaSpeed = p.angleSpeed
                            2 -> activity.panoramaSpeed = p.angleSpeed
                        }
                        // Both angles are divided by 10: startAngle 450 and sweepAngle 900 with
                        // direction 1 give 45.0 and -90.0. Any other direction keeps the sweep
                        // positive.
                        activity.binding.panoramaView
                            .setCurrentData(p.startAngle / 10F, if (p.direction == 1) -(p.sweepAngle / 10F) else p.sweepAngle / 10F)
                    }
                    Nano2Cmd.MultiTargetParams_16 -> activity.projectData.multiTargetParam =
                        any as MultiTargetParam
                    else -> {}
                }
                activity.refreshUi()
            }

            6 -> activity.showPreviewDialog()
            7 -> {
                activity.dismissDialogs()
                activity.runState = Nano2RunState.Run
                activity.keyPointAdapter?.setRunState(activity.runState)
                activity.refreshUi()
            }

            8 -> activity.dismissDialogs()
            9 -> {
                // 多目标列表读取
                activity.projectData.parseMultiTargetState(any as MultiTargetList)
                activity.refreshUi()
            }

            10 -> {
                activity.dismissDialogs()
                // A pending start with preview turns preview on, and its index-6 reply opens the
                // preview dialog. Otherwise a pending start sends the run state, and otherwise,
                // outside Panorama mode, the parameters are re-read.
                if (activity.waitingForStart) {
                    activity.waitingForStart = false
                    activity.bleManager.setPreview(true, ControlCallback(activity, 6))
                } else if (activity.startPending) {
                    activity.sendRunState()
                } else if (activity.runMode != Nano2RunMode.Panorama) {
                    // 读取参数
                    activity.requestParams()
                }
            }

            11 -> {
                // The payload must be an Int; the UI is redrawn only when the reported value
                // differs from lockState.
                val central = any as Int
                if (central != activity.lockState) {
                    activity.lockState = central
                    activity.refreshUi()
                }
            }

            12 -> {
                // 基本控制：更新各项状态，再串后续读取
                val bc = any as BasicControl
                val now = System.currentTimeMillis()
                // Replies within responseIntervalMs of lastResponseTime leave state untouched. For
                // example, with a 1000 ms interval, a reply 400 ms after a stop is skipped. The
                // torque read below is chained either way.
                if (now - activity.lastResponseTime > activity.responseIntervalMs) {
                    var changed = false
                    if (bc.lcd != activity.lcdState) {
                        activity.lcdState = bc.lcd
                        changed = true
                    }
                    if (bc.loop != activity.loopState) {
                        activity.loopState = bc.loop
                        changed = true
                    }
                    if (bc.direction != activity.directionState) {
                        activity.directionState = bc.direction
                        changed = true
                    }
                    if (bc.originStatus != activity.originStatus) {
                        activity.originStatus = bc.originStatus
                        changed = true
                    }
                    // This runs on every accepted reply, not only when originStatus changes. Once
                    // case 0 has set backOriginDone, the first reply with originStatus 0 clears it
                    // and stops the run. It then either continues the start by sending parameters
                    // or closes the dialogs.
                    if (bc.originStatus == 0 && activity.backOriginDone) {
                        activity.backOriginDone = false
                        activity.runState = Nano2RunState.Stop
                        if (activity.waitingForStart) {
                            activity.sendParams()
                        } else {
                            activity.dismissDialogs()
                        }
                        changed = true
                    }
                    if (bc.recordMode != activity.keyPointSelection) {
                        activity.keyPointSelection = bc.recordMode
                        changed = true
                    }
                    if (bc.pocketTracking != activity.rotateFlag) {
                        activity.rotateFlag = bc.pocketTracking
                        changed = true
                    }
                    // One refresh covers all the fields, and none happens when nothing differed.
                    if (changed) activity.refreshUi()
                }
                // 串读取扭矩开关状态
                activity.bleManager
                    .sendCommand(
                        activity.bleManager.buildCommand(Nano2RW.Read, Nano2Cmd.SwitchTorque_02, null),
                        ControlCallback(activity, 11)
                    )
            }

            13 -> {
                // 多目标属性集合读取
                activity.multiTargetAdapter?.let {
                    val list = any as MultiTargetList
                    if (it.applyTargetList(list)) {
                        activity.refreshUi()
                    }
                }
            }

            else -> {
                // With no key-point adapter, the payload is ignored without a cast.
                activity.keyPointAdapter?.let { adapter ->
                    val point = any as PointList
                    var isChange = false
                    // keyPoints must hold at least eight items. Slot i matches pointA to pointH in
                    // order, and only a flag equal to 1 counts as set, so isHaveSet is flipped
                    // only where it disagrees.
                    for (index in 0..7) {
                        val itemBean = adapter.keyPoints[index]
                        when (index) {
                            0 -> {
                                if (itemBean.isHaveSet != (point.pointA == 1)) {
                                    itemBean.isHaveSet = !itemBean.isHaveSet
                                    isChange = true
                                }
                            }

                            1 -> {
                                if (itemBean.isHaveSet != (point.pointB == 1)) {
                                    itemBean.isHaveSet = !itemBean.isHaveSet
                                    isChange = true
                                }
                            }

                            2 -> {
                                if (itemBean.isHaveSet != (point.pointC == 1)) {
                                    itemBean.isHaveSet = !itemBean.isHaveSet
                                    isChange = true
                                }
                            }

                            3 -> {
                                if (itemBean.isHaveSet != (point.pointD == 1)) {
                                    itemBean.isHaveSet = !itemBean.isHaveSet
                                    isChange = true
                                }
                            }

                            4 -> {
                                if (itemBean.isHaveSet != (point.pointE == 1)) {
                                    itemBean.isHaveSet = !itemBean.isHaveSet
                                    isChange = true
                                }
                            }

                            5 -> {
                                if (itemBean.isHaveSet != (point.pointF == 1)) {
                                    itemBean.isHaveSet = !itemBean.isHaveSet
                                    isChange = true
                                }
                            }

                            6 -> {
                                if (itemBean.isHaveSet != (point.pointG == 1)) {
                                    itemBean.isHaveSet = !itemBean.isHaveSet
                                    isChange = true
                                }
                            }

                            7 -> {
                                if (itemBean.isHaveSet != (point.pointH == 1)) {
                                    itemBean.isHaveSet = !itemBean.isHaveSet
                                    isChange = true
                                }
                            }
                        }
                    }

                    // The adapter update and the activity redraw both run only when at least one
                    // slot flipped.
                    if (isChange) {
                        adapter.updateIfIdle()
                    }

                    if (isChange) {
                        activity.refreshUi()
                    }
                }
            }
        }
    }
}
