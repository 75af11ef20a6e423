/*
 * Built with an untyped target and run later; it stamps the shot time on a shoot, then sends the
 * step through the camera activity's Nano II manager.
 */
package task;

import app.nano2.ui.Nano2ReplyHandler;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.MotionIntent;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;

/**
 * Sends a delayed manual step (previous, next or shoot) for a run mode. Kind 2 is the camera screen, whose loading
 * view is closed by the reply.
 */
public final class StartRunTask implements Runnable {
    public final Object target;
    public final Nano2RunMode mode;
    public final MotionIntent intent;
    /**
     * kind is not read by run, which always treats target as a Nano2CameraActivity and replies
     * through a Nano2ReplyHandler built with 7.
     */
    public final int kind;

    public StartRunTask(Object target, Nano2RunMode mode, MotionIntent intent, int kind) {
        this.target = target;
        this.mode = mode;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other target type throws ClassCastException here, before anything is sent.
        Nano2CameraActivity activity = (Nano2CameraActivity) target;
        // A shot stamps the time, so the next one waits AppConstants.shootIntervalMs.
        if (intent == MotionIntent.Shoot) {
            activity.setShootStartTime(System.currentTimeMillis());
        }
        activity.getNano2BleManager().sendManualMotion(mode, intent, new Nano2ReplyHandler(activity, 7));
    }
}
