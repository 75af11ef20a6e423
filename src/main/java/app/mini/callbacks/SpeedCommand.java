/*
 * Runnable that, when run, sends one slider speed packet through the sensitivity screen's slider
 * manager, using the stored speed and the screen's current mode.
 */
package app.mini.callbacks;

import com.pelrovan.ifootagemoco.ui.activity.mini.MiniSensitivityActivity;

/**
 * Sends the slider joystick speed of the sensitivity screen (5000 is the centre, that is, stop).
 */
public final class SpeedCommand implements Runnable {
    public final MiniSensitivityActivity activity;
    public final int speed;
    public final int kind;

    public SpeedCommand(MiniSensitivityActivity activity, int speed, int kind) {
        this.activity = activity;
        this.speed = speed;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The first argument is always 1 and the two following numeric fields are 0. The mode is
        // read when the task runs, not when it is built.
        activity.getSliderBleManager().sendCommand09S1(1, speed, 0, 0, activity.mode);
    }
}
