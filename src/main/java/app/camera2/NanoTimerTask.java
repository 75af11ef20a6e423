/*
 * TimerTask for NanoControllerActivity whose mode picks the work. Mode 1 repeats a stop command on
 * the timer thread. Every other mode posts a NanoControllerTask to the UI thread, code 5 for mode
 * 0 and 6 otherwise, because TimerTask does not run on that thread.
 */
package app.camera2;

import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class NanoTimerTask extends TimerTask {
    public final int mode;
    public final NanoControllerActivity activity;

    public NanoTimerTask(NanoControllerActivity nanoControllerActivity, int i) {
        mode = i;
        activity = nanoControllerActivity;
    }

    @Override
    public final void run() {
        int i = mode;
        NanoControllerActivity activity2 = activity;
        switch (i) {
            case 0:
                activity2.runOnUiThread(new NanoControllerTask(activity2, 5));
                return;
            case 1:
                // Mode 1 sends (0, 0) at most three times, counted by tickCount, and gives up as
                // soon as either joystick axis is nonzero. Giving up cancels motionTimer and
                // clears the field.
                if (activity2.tickCount >= 3 || activity2.joystickX != 0 || activity2.joystickY != 0) {
                    Timer timer = activity2.motionTimer;
                    if (timer != null) {
                        timer.cancel();
                        activity2.motionTimer = null;
                        return;
                    }
                    return;
                }
                activity2.getBleManager().sendAdjustPosition(activity2.joystickX, activity2.joystickY);
                activity2.tickCount++;
                return;
            default:
                activity2.runOnUiThread(new NanoControllerTask(activity2, 6));
                return;
        }
    }
}
