/*
 * Sends the reset to the device, then marks the points unset locally without waiting for the
 * device's reply.
 */
package app.dialog;

import app.nano.ble.Nano2BleManager;
import app.nano2.ui.BleCallback;

import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted by KeyPointDialog's confirm (DialogClickListener) once the command interval has passed:
 * clears the confirmed key points on the device (SetPoint, state 0 for pointIndexes) and marks them
 * unset, the points' data having been reset already. kind tells the reply's call site apart.
 */
public final class PointResetTask implements Runnable {
    public final Nano2CameraActivity activity;
    public final ArrayList pointIndexes;
    public final ArrayList items;
    public final int kind;

    public PointResetTask(Nano2CameraActivity activity, ArrayList pointIndexes, ArrayList items, int kind) {
        this.activity = activity;
        this.pointIndexes = pointIndexes;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The manager is a lateinit-style property; if it is unset, the Intrinsics helper throws
        // UninitializedPropertyAccessException and the next line is never reached.
        Nano2BleManager nano2BleManager = this.activity.nano2BleManager;
        if (nano2BleManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
            throw null;
        }
        // The kind given to BleCallback lets its shared reply handling tell this request apart
        // from others.
        nano2BleManager.setPoints(this.pointIndexes, new BleCallback(this.kind));
        // Every element of items must be a KeyPoint, or the cast throws ClassCastException partway
        // through and leaves later points still marked as set.
        for (Object item : this.items) {
            ((KeyPoint) item).setHaveSet(false);
        }
    }
}
