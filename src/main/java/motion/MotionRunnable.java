/*
 * Captures the activity, mode, step and kind when it is built, so the step sent later is the one
 * chosen at posting time. run stamps the shot time, then asks the activity's BLE manager to send.
 */
package motion;

import app.nano2.ui.ControlCallback;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.MotionIntent;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

/**
 * Sends one manual step (shoot, previous or next) of the stop-motion or panorama mode, posted by
 * Nano2CtrlActivity.startMotion once the spacing between shots has passed. A shot stamps
 * shootStartTime, which startMotion measures the spacing from; the reply closes the loading dialog.
 */
public final class MotionRunnable implements Runnable {

    public final Nano2CtrlActivity activity;

    public final Nano2RunMode mode;

    public final MotionIntent intent;

    /**
     * kind is stored but not read by run; replies always go through a ControlCallback built with
     * 8.
     */
    public final int kind;

    public MotionRunnable(Nano2CtrlActivity activity, Nano2RunMode mode, MotionIntent intent, int kind) {
        this.activity = activity;
        this.mode = mode;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.intent == MotionIntent.Shoot) {
            // The time is stamped before sending, so the spacing counts from the request, not from
            // the reply.
            this.activity.shootStartTime = System.currentTimeMillis();
        }
        this.activity.getBleManager().sendManualMotion(this.mode, this.intent, new ControlCallback(this.activity, 8));
    }
}
