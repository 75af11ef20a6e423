/*
 * Either shows the target time and, for code 3, also copies all stored points into the activity's
 * MiniBleController and schedules the start commands, or it sends one slider command. The argument
 * order of the constructor picks the kind: (code, activity) gives kind 0, and (activity, code)
 * gives kind 1 with code used as the speed. Kind 0 does nothing for codes other than 3 and 4.
 */
package app.mini.callbacks;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;
import com.pelrovan.ifootagemoco.utils.SendCommand0x0dRunnable;
import com.pelrovan.ifootagemoco.utils.MiniBleController;

/**
 * Kind 0 shows the target time for code 3 or 4 and, for code 3, also hands the
 * stored points to the target helper and starts the run. Kind 1 sends a slider
 * command with the given speed.
 */
public final class TargetTimerTask implements Runnable{
    public final int kind; public final int code; public final TargetActivity activity;
    public TargetTimerTask(int code, TargetActivity activity) {this.kind = 0; this.code = code; this.activity = activity;}
    public TargetTimerTask(TargetActivity activity, int code) {this.kind = 1; this.activity = activity; this.code = code;}
    @Override
    public final void run() {
        TargetActivity self = activity;

        switch(kind) {
            case 0: {
                int value = code;
                if(value != 3) {
                    if(value == 4) {
                        // A targetTime of 125 splits into 2 minutes and 5 seconds; minutes of 10
                        // or more are printed as they are.
                        int time_ = self.targetTime / 60;
                        String minutes = time_ < 10 ? F0_2.prefixedInt(time_, "0") : "" + time_;
                        time_ = self.targetTime % 60;
                        String seconds = time_ < 10 ? F0_2.prefixedInt(time_, "0") : "" + time_;
                        self.getBinding().targetTimeText.setText(F0_2.concat(minutes, ":", seconds));
                    }
                } else {
                    int time_ = self.targetTime / 60;
                    String minutes = time_ < 10 ? F0_2.prefixedInt(time_, "0") : "" + time_;
                    time_ = self.targetTime % 60;
                    String seconds = time_ < 10 ? F0_2.prefixedInt(time_, "0") : "" + time_;
                    self.getBinding().targetTimeText.setText(F0_2.concat(minutes, ":", seconds));
                    MiniBleController helper = self.targetHelper;
                    int sliderA = self.backALocation;
                    int sliderB = self.backBLocation;
                    int panA = self.backAPan;
                    int panB = self.backBPan;
                    int tiltA = self.backATilt;
                    int tiltB = self.backBTilt;
                    int smoothness = self.smoothness;
                    int zoom = self.zoom;
                    int time2 = self.targetTime;
                    // Every point value, plus smoothness, zoom and time, is copied onto the helper
                    // before any command is scheduled.
                    helper.sliderA = sliderA;
                    helper.sliderB = sliderB;
                    helper.panA = panA;
                    helper.panB = panB;
                    helper.tiltA = tiltA;
                    helper.tiltB = tiltB;
                    helper.smoothness = smoothness;
                    helper.zoom = zoom;
                    helper.time = time2;

                    // All four locks are cleared, armed is set, both modes become 2 and running is
                    // cleared. Because running is false here, a direction change in
                    // TargetToggleListener sends no position commands until running is set again.
                    helper.panLocked = false;
                    helper.tiltLocked = false;
                    helper.sliderLocked = false;
                    helper.x2Locked = false;
                    helper.armed = true;
                    helper.panMode = 2;
                    helper.tiltMode = 2;
                    helper.running = false;

                    // Both commands share one timestamp one second ahead, so a call at 10000 ms
                    // gives 11000. One goes through schedule with the last argument 4, and the
                    // other through scheduleDelayed with 1, both under first argument 3.
                    long sendTimestamp = System.currentTimeMillis() + 1000L;
                    helper.schedule(3, new SendCommand0x0dRunnable(helper, sendTimestamp, 4));
                    helper.scheduleDelayed(3, new SendCommand0x0dRunnable(helper, sendTimestamp, 1));
                }
                return;
            }
            default: {
                // Kind 1 sends code as the second value, the same position TargetDelayedCommand
                // fills with 5000, together with targetTime.
                int millis = self.targetTime;
                self.getSliderBleManager().sendCommand09S1(1, code, 0, 0, millis);
                return;
            }
        }
    }
}
