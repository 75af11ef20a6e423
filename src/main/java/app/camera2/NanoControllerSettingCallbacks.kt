/*
 * Handles the controller screen's run-mode picker and the fps popup. Each choice is stored on
 * controlSaveParams, followed by a UI refresh.
 */
package app.camera2

import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity
import app.nano.popup.PopupListener
import app.listener.ModeSelectedListener

class NanoControllerSettingCallbacks(private val activity: NanoControllerActivity,
    private val kind: Int) : PopupListener , ModeSelectedListener {
    override fun onValueChanged(position: Int, model: Any?) {
        // A null model is ignored; any other model must be a RunMode, or the cast throws.
        model?.let {
            val runMode = it as RunMode
            activity.runMode = runMode
            // Copies the mode from the activity field so that both places hold the same value.
            activity.controlSaveParams.runMode = activity.runMode
            activity.updateUi()
            activity.presenter?.dismiss()
        }
    }

    override fun onDismiss() {
        when (kind) {
            // Only kind 0 clears the fps row; other kinds do nothing on dismiss.
            0 -> activity.binding.fpsRow.isSelected = false
        }
    }

    override fun onListUpdated(list: ArrayList<Any>) {
        val saveParams = activity.controlSaveParams
        saveParams.controlFps = list[0] as Int
        activity.updateUi()
    }
}
