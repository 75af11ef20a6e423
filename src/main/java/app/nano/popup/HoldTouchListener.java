/*
 * Starts a HoldRepeatTimer when a button is pressed and stops it on release, so holding one of the
 * picker popup's three image buttons repeats its step until the finger lifts. All three buttons
 * share the single popup.timer slot, so only one repeat runs at a time. PickerPopup.dismiss also
 * cancels it.
 */
package app.nano.popup;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

@SuppressLint("ClickableViewAccessibility")
public final class HoldTouchListener implements View.OnTouchListener {

    public final PickerPopup popup;

    /**
     * This is the button index from PickerPopup.setupListeners. Values 0, 1 and any other value
     * start a timer of mode 0, 1 and 2, which repeat steps of 1, 3 and 4.
     */
    public final int mode;

    public HoldTouchListener(PickerPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public boolean onTouch(@NonNull View view, @NonNull MotionEvent event) {
        switch (mode) {
            case 0 ->  {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // A DOWN that finds a timer already stored cancels and clears it without
                        // starting a new one, so that press gives no repeats. This happens, for
                        // example, with a timer that ran its full 100 seconds, because onFinish
                        // does not clear the slot.
                        if (popup.timer == null) {
                            popup.timer = new HoldRepeatTimer(popup, 0);
                            CountDownTimer timer = (CountDownTimer) popup.timer;
                            timer.start();
                        } else {
                            CountDownTimer timer = (CountDownTimer) popup.timer;
                            timer.cancel();
                            popup.timer = null;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // UP and CANCEL both end the repeat, so ticking also stops when the system
                        // takes the gesture away.
                        if (popup.timer != null) {
                            CountDownTimer timer = (CountDownTimer) popup.timer;
                            timer.cancel();
                            popup.timer = null;
                        }
                    }
                // Returning true claims the whole gesture. This listener therefore receives the
                // later UP or CANCEL, and the view's own click handling does not run.
                return true;
            }
            case 1 ->  {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (popup.timer == null) {
                            popup.timer = new HoldRepeatTimer(popup, 1);
                            CountDownTimer timer = (CountDownTimer) popup.timer;
                            timer.start();
                        } else {
                            CountDownTimer timer = (CountDownTimer) popup.timer;
                            timer.cancel();
                            popup.timer = null;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (popup.timer != null) {
                            CountDownTimer timer = (CountDownTimer) popup.timer;
                            timer.cancel();
                            popup.timer = null;
                        }
                    }
                return true;
            }
            default ->  {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (popup.timer == null) {
                            popup.timer = new HoldRepeatTimer(popup, 2);
                            CountDownTimer timer = (CountDownTimer) popup.timer;
                            timer.start();
                        } else {
                            CountDownTimer timer = (CountDownTimer) popup.timer;
                            timer.cancel();
                            popup.timer = null;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (popup.timer != null) {
                            CountDownTimer timer = (CountDownTimer) popup.timer;
                            timer.cancel();
                            popup.timer = null;
                        }
                    }
                return true;
            }
        }
    }
}
