/*
 * Repeats a step while a button is held. onTick fires about every 100 ms and passes a step to the
 * ConfirmCallback held in popup.data. onFinish does nothing, so the repeats simply stop when the
 * time runs out.
 */
package app.nano.popup;

import android.os.CountDownTimer;


public final class HoldRepeatTimer extends CountDownTimer {

    private void reservedA() {
    }

    private void reservedB() {
    }

    private void reservedC() {
    }

    public final PickerPopup popup;

    public final int mode;

    public HoldRepeatTimer(PickerPopup popup, int mode) {
        // The timer runs 100000 ms in 100 ms intervals, so one hold yields at most about 1000
        // onRepeat calls over 100 seconds.
        super(100000, 100);
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Mode 0 sends 1, mode 1 sends 3, and any other mode sends 4. HoldTouchListener creates
        // modes 0 to 2.
        switch (mode) {
            case 0 ->  {
            ConfirmCallback callback = (ConfirmCallback) popup.data;
                if (callback != null) {
                    callback.onRepeat(1);
                }
            }
            case 1 ->  {
                ConfirmCallback callback = (ConfirmCallback) popup.data;
                if (callback != null) {
                    callback.onRepeat(3);
                }
            }
            default ->  {
                ConfirmCallback callback = (ConfirmCallback) popup.data;
                if (callback != null) {
                    callback.onRepeat(4);
                }
            }
        }
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0 ->  {
            }
            case 1 ->  {
            }
            default ->  {
            }
        }
    }
}
