/*
 * Handles page changes for the exposure pickers: kind 0 is the ISO pager and any other kind is the
 * shutter pager. In auto mode it highlights the picked page, stores its preset value on the dialog
 * and reports the mode, ISO and shutter together to changeListener. In manual mode it does
 * nothing.
 */
package app.dialog

class ItemSelectListener(
    val owner: ExposureDialog,
    val `kind`: Int,
) : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
    val `dialog` = this.owner
    when (kind) {
      0 -> if (!`dialog`.manual) {
        `dialog`.isoAdapter.selectedPosition = position
        `dialog`.isoAdapter.notifyDataSetChanged()
        val value = `dialog`.isoItems[position].value as Int
        `dialog`.iso = value
        `dialog`.changeListener?.onCaptureState(
            `dialog`.manual,
            value,
            `dialog`.shutterValue,
        )
      }
      else -> if (!`dialog`.manual) {
        `dialog`.shutterAdapter.selectedPosition = position
        `dialog`.shutterAdapter.notifyDataSetChanged()
        val value = `dialog`.shutterItems[position].value as Long
        `dialog`.shutterValue = value
        `dialog`.changeListener?.onCaptureState(
            `dialog`.manual,
            `dialog`.iso,
            value,
        )
      }
    }
  }
}
