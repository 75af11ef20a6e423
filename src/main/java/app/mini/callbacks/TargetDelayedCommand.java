package app.mini.callbacks;

import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;

/**
 * Runnables used as delayed scheduler commands on the target screen. Mode 0
 * re-sends the slider command, any other mode the x2 profile command.
 */
public final class TargetDelayedCommand implements Runnable{
    public final int mode; public final TargetActivity activity;
    public TargetDelayedCommand(TargetActivity activity, int mode) {this.mode = mode; this.activity = activity;}
    @Override
    public final void run() {
        // Both modes repeat the positions request that TargetConnectionCallback sends.
        switch(mode) {
            case 0: {
                TargetActivity self = activity;
                self.getSliderBleManager().sendCommand09S1(1, 5000, 0, 0, self.targetTime);
                return;
            }
            default: {
                TargetActivity self = activity;
                self.getX2BleManager().sendCommand09X2(1, 3000, 3000, 0, 0, 0, 0, self.targetTime);
                return;
            }
        }
    }
}
