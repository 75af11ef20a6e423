/*
 * Keeps a kind and an untyped target; each wheel move pushes the new position into that target.
 */
package r4;

import com.pelrovan.ifootagemoco.ui2.dialog.CtrlSinglePickerDialog;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlSinglePicker;

import app.ui.ctrl.CtrlShutterListener;

/**
 * The wheel listener of CtrlSinglePickerDialog (kind 14): the wheel's position becomes the dialog's current
 * item.
 */
public final class PickerChangeListener implements CtrlShutterListener {
    public final int kind;
    /**
     * target is cast to CtrlSinglePickerDialog on every change, whatever the kind, so any other
     * type throws ClassCastException.
     */
    public final Object target;

    public PickerChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemChanged(int position, WheelCtrlSinglePicker picker) {
        ((CtrlSinglePickerDialog) this.target).setCurrentItemPosition(position);
    }
}
