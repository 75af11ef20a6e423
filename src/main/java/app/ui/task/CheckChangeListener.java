/*
 * Callback for a compound button's checked change, with a flag saying whether the change came from
 * the user.
 */
package app.ui.task;

import android.widget.CompoundButton;

public interface CheckChangeListener {
    void onCheckChanged(CompoundButton compoundButton, boolean isChecked, boolean fromUser);
}
