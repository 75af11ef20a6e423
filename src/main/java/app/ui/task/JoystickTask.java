/*
 * Runnable that acts on a joystick view. Mode 0 stops the repeat timer and cancels the move
 * listener. Any other mode records the hold start time and reports the current output position to
 * the listener.
 */
package app.ui.task;

import com.pelrovan.ifootagemoco.widget.JoystickView;

import java.util.Timer;

public final class JoystickTask implements Runnable {
    public final int mode;
    public final JoystickView view;

    public JoystickTask(JoystickView joystickView, int mode) {
        this.mode = mode;
        this.view = joystickView;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                JoystickView joystickView = this.view;
                PositionListener positionListener = joystickView.moveListener;
                if (positionListener != null) {
                    // The hold start time is set only when a listener exists, just before the
                    // position is sent.
                    joystickView.holdStartTime = System.currentTimeMillis();
                    positionListener.onPositionChanged(joystickView.outputX, joystickView.outputY);
                    return;
                }
                return;

            case 0:
                JoystickView stopView = this.view;
                Timer timer = stopView.repeatTimer;
                if (timer != null) {
                    timer.cancel();
                    // Clearing the field after cancel leaves no cancelled Timer referenced; the
                    // listener is still cancelled below even when no timer was set.
                    stopView.repeatTimer = null;
                }
                PositionListener stopListener = stopView.moveListener;
                if (stopListener != null) {
                    stopListener.cancel();
                    return;
                }
                return;
        }
    }
}
