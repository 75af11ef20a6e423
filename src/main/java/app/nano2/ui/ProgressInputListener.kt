/*
 * Handles the Done action on four speed-percentage fields: kind 0 is pan, 1 is roll, 2 is slide
 * and any other kind is tilt. Each branch reads its field and turns the text into a whole
 * percentage from 0 to 100. It then moves the matching seek bar, stores the value as a fraction
 * through Nano2SpeedSettings, rewrites the field in formatted form and closes the keyboard. Other
 * editor actions are left unhandled by returning false.
 */
package app.nano2.ui

import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.firmware.Nano2SpeedSettings
import enums.PickerTextUtils
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlSensitivityActivity

class ProgressInputListener(
    val `activity`: Nano2CtrlSensitivityActivity,
    val `kind`: Int,
) : TextView.OnEditorActionListener {
  override fun onEditorAction(
    v: TextView?,
    actionId: Int,
    event: KeyEvent?,
  ): Boolean {
    // The nested checks send every kind other than 0, 1 and 2 to the tilt branch, including
    // negative kinds.
    if (`kind` != 0) {
      if (`kind` != 1) {
        if (`kind` != 2) {
          // 6 is EditorInfo.IME_ACTION_DONE; any other action goes on to the final return false.
          if (actionId == 6) {
            // Every percent sign is removed, not just a trailing one, so "4%5" is read as 45.
            val text =
                    activity.getBinding().tiltSpeedInput.text.toString().trim()
                        .toString()
                        .replace("%", "")
            // An empty field is read as 100. A non-numeric leftover such as "abc" or a value
            // beyond Int range is also read as 100.
            val parsed =
                    if (text.isNotEmpty()) {
        text
      } else {
        "100"
      }
                        .toIntOrNull() ?: 100
                    // Clamps the value to 0..100, so "-20" gives 0, "150" gives 100 and " 45% "
                    // gives 45.
                    val nonNegative =
                    if (parsed < 0) 0 else parsed
                    val maxPercent = 100
            val progress = if (nonNegative <= maxPercent) nonNegative else maxPercent
            `activity`.getBinding().tiltSpeedBar.setProgress(progress)
                // The seek bar gets the whole percentage and the settings get the fraction, so 45
                // is stored as 0.45f.
                Nano2SpeedSettings.setTiltSpeedPercent(
                    progress / 100.0f,
                )
            // Rewriting the field shows the clamped value, so an entry of 150 is replaced by the
            // formatted 100.
            `activity`.getBinding().tiltSpeedInput.setText(PickerTextUtils.format(progress, "%"))
            `activity`.getBinding().tiltSpeedInput.clearFocus()
            // "input_method" is Context.INPUT_METHOD_SERVICE; clearing focus and hiding the
            // keyboard end editing once Done is pressed.
            val systemService =
                    `activity`.getSystemService("input_method")
                                    as InputMethodManager
            systemService.hideSoftInputFromWindow(
                `activity`.getBinding().tiltSpeedInput
                            .getWindowToken(),
                    0,
            )
            // Returning true consumes the Done action, so the default editor handling for it does
            // not run.
            return true
          }
        } else if (actionId == 6) {
            // The slide branch (kind 2) parses and clamps the same way, then writes to the slide
            // bar and the slider speed.
            val text =
                    activity.getBinding().slideSpeedInput.text.toString().trim()
                        .toString()
                        .replace("%", "")
            val parsed =
                    if (text.isNotEmpty()) {
        text
      } else {
        "100"
      }
                        .toIntOrNull() ?: 100
                    val nonNegative =
                    if (parsed < 0) 0 else parsed
                    val maxPercent = 100
            val progress = if (nonNegative <= maxPercent) nonNegative else maxPercent
            `activity`.getBinding().slideSpeedBar.setProgress(progress)
            Nano2SpeedSettings.setSliderSpeedPercent(
                    progress /
                            100.0f,
            )
            `activity`.getBinding().slideSpeedInput.setText(PickerTextUtils.format(progress, "%"))
            `activity`.getBinding().slideSpeedInput.clearFocus()
            val systemService =
                    `activity`.getSystemService("input_method")
                                    as InputMethodManager
            systemService.hideSoftInputFromWindow(
                `activity`.getBinding().slideSpeedInput
                            .getWindowToken(),
                    0,
            )
            return true
        }
    } else if (actionId == 6) {
        // The roll branch (kind 1) parses the same way; which axis it sets depends on
        // combinationType below.
        val text =
                    activity.getBinding().rollSpeedInput.text.toString().trim()
                        .toString()
                        .replace("%", "")
            val parsed =
                    if (text.isNotEmpty()) {
        text
      } else {
        "100"
      }
                        .toIntOrNull() ?: 100
                    val nonNegative =
                    if (parsed < 0) 0 else parsed
                    val maxPercent = 100
            val progress = if (nonNegative <= maxPercent) nonNegative else maxPercent
            `activity`.getBinding().rollSpeedBar.setProgress(progress)
            // Mode 5 routes this input to the yaw axis instead of roll
            if (`activity`.combinationType == 5) {
                Nano2SpeedSettings.setYawSpeedPercent(
                    progress / 100.0f,
                )
            } else {
            Nano2SpeedSettings.setRollSpeedPercent(
                    progress /
                            100.0f,
            )
            }
            `activity`.getBinding().rollSpeedInput.setText(PickerTextUtils.format(progress, "%"))
            `activity`.getBinding().rollSpeedInput.clearFocus()
            val systemService =
                    `activity`.getSystemService("input_method")
                                    as InputMethodManager
            systemService.hideSoftInputFromWindow(
                `activity`.getBinding().rollSpeedInput
                            .getWindowToken(),
                    0,
            )
            return true
        }
    } else if (actionId == 6) {
        // The pan branch is reached only when kind is 0.
        val text =
                    activity.getBinding().panSpeedInput.text.toString().trim()
                        .toString()
                        .replace("%", "")
            val parsed =
                    if (text.isNotEmpty()) {
        text
      } else {
        "100"
      }
                        .toIntOrNull() ?: 100
                    val nonNegative =
                    if (parsed < 0) 0 else parsed
                    val maxPercent = 100
            val progress = if (nonNegative <= maxPercent) nonNegative else maxPercent
            `activity`.getBinding().panSpeedBar.setProgress(progress)
            Nano2SpeedSettings.setPanSpeedPercent(
                    progress /
                            100.0f,
            )
            `activity`.getBinding().panSpeedInput.setText(PickerTextUtils.format(progress, "%"))
            `activity`.getBinding().panSpeedInput.clearFocus()
            val systemService =
                    `activity`.getSystemService("input_method")
                                    as InputMethodManager
            systemService.hideSoftInputFromWindow(
                `activity`.getBinding().panSpeedInput
                            .getWindowToken(),
                    0,
            )
            return true
    }
    // Any action other than Done is not consumed, so the text view's default handling applies.
    return false
  }
}
