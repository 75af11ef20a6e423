/*
 * Holds a target, a speed and a mode. On invoke() it starts playback on one axis of a
 * MotionPlaybackController held as the target: mode 0 acts on the slider, any other mode on X2. It
 * acts only when that axis's state is 14 or 11. It then marks the controller as playing, sends the
 * start command with startTime and the stored speed, refreshes the timeline UI and sets the state
 * to 11. onViewAction casts the same target to a SideSheetBehavior, so the target's type must
 * match the method that gets called.
 */
package app.motion;

import android.util.Log;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.pelrovan.ifootagemoco.utils.Callback2;

import app.nano.ble.CommandSender;
import app.nano.ble.BleManager;
import app.mini.callbacks.TimelineUiUpdater;

public final class SliderStartAction implements Callback2 {
    public final int mode;
    /**
     * Typed as Object because invoke() treats it as a MotionPlaybackController and onViewAction as
     * a SideSheetBehavior. A mismatch throws ClassCastException.
     */
    public final Object target;
    public final int speed;

    public SliderStartAction(Object target, int speed, int mode) {
        this.mode = mode;
        this.target = target;
        this.speed = speed;
    }

    // The accessibility action of a side sheet (nothing here registers it as one).
    public boolean onViewAction(View view) {
        ((SideSheetBehavior) this.target).w(this.speed);
        return true;
    }

    @Override // com.pelrovan.ifootagemoco.utils.Callback2
    public void invoke() {
        long j;
        switch (this.mode) {
            case 0:
                MotionPlaybackController motionPlaybackController = (MotionPlaybackController) this.target;
                int i2 = motionPlaybackController.sliderState;
                // Any other state makes the call a no-op. Because the branch ends by setting 11,
                // invoking again while in state 11 resends the start command.
                if (i2 == 14 || i2 == 11) {
                    // Set before the send, so a later SliderCommand countdown in mode 4 or 5
                    // passes 5 as its first argument.
                    motionPlaybackController.startDelayed = 5;
                    Log.e("stop", "=发送slider开始播放=========>>>>>" + motionPlaybackController.startTime);
                    motionPlaybackController.playing = true;
                    BleManager sliderDevice = motionPlaybackController.getSliderDevice();
                    j = motionPlaybackController.startTime;
                    sliderDevice.sendCommand02Mode1(2, j, this.speed);
                    TimelineUiUpdater timelineUiUpdater = motionPlaybackController.player;
                    // The device command has already been sent, so a null player only skips the
                    // timeline refresh.
                    if (timelineUiUpdater != null) {
                        timelineUiUpdater.updateForMode(motionPlaybackController.playMode, false);
                    }
                    motionPlaybackController.sliderState = 11;
                    return;
                }
                return;
            // Any mode other than 0 takes the same steps for X2, reading and writing x2State
            // instead of sliderState.
            default:
                MotionPlaybackController motionPlaybackController2 = (MotionPlaybackController) this.target;
                int i3 = motionPlaybackController2.x2State;
                if (i3 == 14 || i3 == 11) {
                    motionPlaybackController2.startDelayed = 5;
                    Log.e("stop", "=发送x2开始播放=========>>>>>" + motionPlaybackController2.startTime);
                    motionPlaybackController2.playing = true;
                    BleManager x2Device = motionPlaybackController2.getX2Device();
                    j = motionPlaybackController2.startTime;
                    x2Device.sendCommand02Mode2(2, j, this.speed);
                    TimelineUiUpdater timelineUiUpdater2 = motionPlaybackController2.player;
                    if (timelineUiUpdater2 != null) {
                        timelineUiUpdater2.updateForMode(motionPlaybackController2.playMode, false);
                    }
                    motionPlaybackController2.x2State = 11;
                    return;
                }
                return;
        }
    }
}
