/*
 * Handles dialog and mode-picker events for Nano2CtrlActivity, turning user choices into activity
 * state and BLE commands. caseIndex picks the behaviour. Index 1 treats the selection as a run
 * mode and writes it to the device. Other indexes treat it as a key-point choice and deselect the
 * tracking-mode text on dismiss. Confirming any dialog sends a Stop run action whose reply goes to
 * ControlCallback index 4, and the multi-target helpers send a target either at once or after a
 * loading delay.
 */
package app.nano2.ui

import com.pelrovan.ifootagemoco.R
import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList
import com.pelrovan.ifootagemoco.bean.nano2.TargetPoints
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity
import config.AppConstants
import app.dialog.BaseDialog
import app.dialog.DialogCallback
import app.listener.ModeSelectedListener
import com.pelrovan.ifootagemoco.utils.ToastUtils

class DialogListener(
    val activity: Nano2CtrlActivity,
    val caseIndex: Int
) : DialogCallback, ModeSelectedListener {
    private fun reset() {}

    override fun onCancel(dialog: BaseDialog) {}

    /**
     * caseIndex is ignored here, so every confirm stops the current run mode.
     */
    override fun onConfirm(dialog: BaseDialog) {
        activity.bleManager.sendRunAction(
            activity.runMode,
            Nano2RunState.Stop,
            ControlCallback(activity, 4)
        )
    }

    // 发送多目标指令（显示 Loading，延时执行）
    fun scheduleTarget(index: Int, isSet: Boolean) {
        // When offsets are present, only a toast is shown and nothing is sent.
        if (activity.hasOffsets()) {
            ToastUtils.showToast(activity.getMyApplication(), activity.getString(R.string.mtd_offset))
            return
        }
        val multiTargetList = MultiTargetList().apply {
            // Each target uses two codes: index 0 gives 0 when setting and 1 otherwise, and index
            // 2 gives 4 or 5.
            setTargetParams((index + 1) * 2 - if (isSet) 2 else 1)
        }
        val delayMs = AppConstants.delayMs
        // Loading is shown for the same delay the runnable is posted with, so both use one
        // duration.
        activity.showLoading(delayMs)
        activity.mainHandler.postDelayed(
            MultiTargetRunnable(activity, multiTargetList, index, isSet),
            delayMs
        )
    }

    fun onTargetSelected(targetIndex: Int, targetPoints: TargetPoints) {
        // Unset targets are ignored. While running, the selection time goes into
        // lastTargetUpdateTime before sending.
        if (targetPoints.isHaveSet) {
            if (activity.runState == Nano2RunState.Run) {
                activity.lastTargetUpdateTime = System.currentTimeMillis()
            }
            activity.sendTargetList(MultiTargetList().setCurrentTarget(targetIndex))
        }
    }

    override fun onDismiss() {
        when (caseIndex) {
            1 -> {}
            else -> activity.binding.trackingModeText.isSelected = false
        }
    }

    override fun onValueChanged(selectionIndex: Int, selectionValue: Any?) {
        when (caseIndex) {
            1 -> {
                // 选择相机模式：写运行模式
                if (selectionValue != null) {
                    if (selectionValue is Nano2RunMode) {
                        activity.runMode = selectionValue
                        activity.refreshUi()
                        activity.sendRunMode()
                    } else {
                        activity.runMode = Nano2RunMode.Video
                        activity.refreshUi()
                        activity.sendRunMode()
                        activity.trackingMode = 0
                        activity.openTrackingScreen()
                    }
                }
            }

            else -> {
                // The cast throws unless the picker supplies an Int. Every byte of this
                // BasicControl write is 0xFF except the sixth, which carries the selection. No
                // callback is passed, so the reply is not handled and refreshUi runs at once.
                activity.keyPointSelection = selectionValue as Int
                // 记录点选择写状态后刷新
                activity.bleManager.sendCommand(
                    activity.bleManager.buildCommand(
                        Nano2RW.Write,
                        Nano2Cmd.BasicControl_05,
                        byteArrayOf(
                            0xFF.toByte(),
                            0xFF.toByte(),
                            0xFF.toByte(),
                            0xFF.toByte(),
                            0xFF.toByte(),
                            activity.keyPointSelection.toByte(),
                            0xFF.toByte()
                        )
                    ), null
                )
                activity.refreshUi()
            }
        }
    }
}
