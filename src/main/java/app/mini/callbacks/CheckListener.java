/*
 * Converts joystick positions around 300 into speeds around 3000, scaled by the stored pan and
 * tilt percent settings, and queues the command on the target helper. A move and a stop both go
 * through runCommand, under ids 1 and 5.
 */
package app.mini.callbacks;

import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import app.ui.task.CancelableListener;

/**
 * Listener of the target screen. As the X2 head's joystick: a move sends pan and tilt speeds,
 * releasing it sends the stop (both speeds at the 3000 centre); the head's commands go through the
 * target controller's command timer, so they do not cancel the slider's. As the listener of the
 * target time picker (TargetPickerDialog) it only carries the screen the picked time is written to.
 */
public final class CheckListener implements CancelableListener {
    public final TargetActivity activity;

    public CheckListener(TargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // The stop is queued under id 5, apart from id 1, which carries the moves.
        activity.targetHelper.runCommand(5, new TargetDelayedCommand(activity, 1));
    }

    @Override
    public void onValueChanged(int x, int y) {
        // 300 is the centre on each axis and maps to 3000, as on the sensitivity screen
        int pan = x > 300
                ? (int) (PreferenceWrapper.getInstance().getFloatSetting("MINI_PAN_SPEED_PERCENT", 1.0f) * ((x - 300) * 10) + 3000)
                : (int) (3000 - PreferenceWrapper.getInstance().getFloatSetting("MINI_PAN_SPEED_PERCENT", 1.0f) * ((300 - x) * 10));
        // With a percent of 1.0, y = 350 gives 1.0 * 500 + 3000 = 3500 and y = 250 gives 3000 -
        // 500 = 2500; a percent of 0.5 halves the offset, so 350 gives 3250. The cast drops any
        // fraction.
        int tilt = y > 300
                ? (int) (PreferenceWrapper.getInstance().getFloatSetting("MINI_TILT_SPEED_PERCENT", 1.0f) * ((y - 300) * 10) + 3000)
                : (int) (3000 - PreferenceWrapper.getInstance().getFloatSetting("MINI_TILT_SPEED_PERCENT", 1.0f) * ((300 - y) * 10));
        TargetActivity self = activity;
        // pan and tilt are fixed now, but targetTime is read when the command actually runs, not
        // when the joystick moved.
        self.targetHelper.runCommand(1, () -> self.getX2BleManager().sendCommand09X2(1, pan, tilt, 0, 0, 0, 0, self.targetTime));
    }
}
