/*
 * Reads all five digit wheels of a mode-1 PickerPopup whenever one end wheel settles. It reports
 * the number they spell to the FrameSelectCallback held in popup.timer. Mode 0 is attached to
 * item1 and mode 1 to item5. Scroll and center events are ignored.
 */
package app.nano.popup;

import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import app.mini.callbacks.FrameSelectCallback;

/** Combines the digit wheels of the picker popup into a frame number. */
public final class WheelListener implements WheelView.OnItemSelectedListener {

    public final PickerPopup popup;

    public final int mode;

    public WheelListener(PickerPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public void onItemScrolled(String item) {
        switch (mode) {
            case 0 ->  {
            }
            default ->  {
            }
        }
    }

    @Override
    public void onItemCentered(String item) {
        switch (mode) {
            case 0 ->  {
            }
            default ->  {
            }
        }
    }

    @Override
    public void onItemSelected(int position, String item) {
        switch (mode) {
            case 0 ->  {
                PickerPopup popup = this.popup;
                // The settled wheel's own position comes from the event, and the other four are
                // read from the binding. In the string, item5 comes first and item1 comes last.
                int pos1 = ((WheelView) popup.getPickerBinding().item2).getSelectedPosition();
                int pos2 = ((WheelView) popup.getPickerBinding().item3).getSelectedPosition();
                int pos3 = ((WheelView) popup.getPickerBinding().item4).getSelectedPosition();
                int pos4 = ((WheelView) popup.getPickerBinding().item5).getSelectedPosition();
                // Nothing is reported while no callback is stored.
                if (popup.timer != null) {
                    // Example: item5 at 0, item4 at 1, item3 at 2, item2 at 3 and item1 at 4 give
                    // "01234", which parseInt turns into 1234. Five digits reach at most 99999,
                    // which is within int range.
                    String val = "" + pos4 + pos3 + pos2 + pos1 + position;
                    FrameSelectCallback callback = (FrameSelectCallback) popup.timer;
                    callback.onFrameChanged(Integer.parseInt(val));
                }
            }
            default ->  {
                PickerPopup popup = this.popup;
                int pos1 = ((WheelView) popup.getPickerBinding().item1).getSelectedPosition();
                int pos2 = ((WheelView) popup.getPickerBinding().item2).getSelectedPosition();
                int pos3 = ((WheelView) popup.getPickerBinding().item3).getSelectedPosition();
                int pos4 = ((WheelView) popup.getPickerBinding().item4).getSelectedPosition();
                if (popup.timer != null) {
                    // The digit order is the same as in mode 0, with position now standing for
                    // item5.
                    String val = "" + position + pos4 + pos3 + pos2 + pos1;
                    FrameSelectCallback callback = (FrameSelectCallback) popup.timer;
                    callback.onFrameChanged(Integer.parseInt(val));
                }
            }
        }
    }
}
