/*
 * Turns the platform's check events into CheckChangeListener calls that say whether the user
 * caused them, reading and then clearing the switch's touched flag on each event.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import app.ui.task.CheckChangeListener;

import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

/**
 * Platform check listener of an IFootageSwitch: hands each change to the switch's
 * checkedListener, reporting it as the user's when a finger was lifted on the switch since the
 * last change.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final IFootageSwitch target;
    public final int kind;

    public SwitchCheckListener(IFootageSwitch target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean fromUser = target.touched;
        // Because the flag is cleared here, only the first change after a touch counts as the
        // user's; a later programmatic setChecked reports false.
        target.touched = false;
        CheckChangeListener listener = target.checkedListener;
        // With no checkedListener the event is dropped, but the flag has already been cleared.
        if (listener != null) {
            listener.onCheckChanged(buttonView, isChecked, fromUser);
        }
    }
}
