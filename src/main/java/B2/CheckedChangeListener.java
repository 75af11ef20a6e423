/*
 * Holds a kind and an owner object and implements four picker listener interfaces plus
 * WheelPicker's item listener, but its only body, onItemSelected, is empty. Picking an item
 * therefore changes no state here, and any code that needs the choice must read it from the wheel
 * itself.
 */
package B2;

import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import callbacks.AnglePickerListener;
import callbacks.MacroIntervalPickerListener;
import callbacks.SS999PickerListener;
import callbacks.SpeedPickerListener;

/**
 * One listener class for the Nano II control dialogs of ui/dialog/nano2; kind names the dialog that made it
 * (20 angle, 21 macro interval, 22 percent, 23 999 seconds, 24 the one-wheel list). The WheelControl* pickers
 * keep no listener, so for kinds 20 to 23 it only stands as the dialog's handle; for kind 24 it is the wheel's
 * item listener.
 */
public final class CheckedChangeListener implements AnglePickerListener, MacroIntervalPickerListener,
        SpeedPickerListener, SS999PickerListener, WheelPicker.ItemSelectedListener {
    public final int kind;
    /**
     * Dialog that created this listener, stored as a plain Object.
     */
    public final Object owner;

    public CheckedChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(WheelPicker picker, int position) {
        // ControlSingleWheelPickerDialog keeps no selected index, so the choice is only the wheel's own position.
    }
}
