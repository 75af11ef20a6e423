/*
 * Holds one BLE point command for the Nano II screen. When run, it passes the stored indexes to
 * the activity's BLE manager through setPoints, with a BleCallback built from kind. Being a
 * Runnable, it can be posted to a Handler and run later on that Handler's thread.
 */
package commands;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

import java.util.ArrayList;

import app.nano2.ui.BleCallback;

/**
 * A Nano II command posted to run after the command interval. Kind 5 clears the listed point
 * indexes on the device; the caller has already reset those key points in the project data.
 */
public final class PendingCommand implements Runnable {
    public final Nano2CtrlActivity activity;
    public final ArrayList indexes;
    public final int kind;

    public PendingCommand(Nano2CtrlActivity activity, ArrayList indexes, Iterable points, int kind) {
        this.activity = activity;
        this.indexes = indexes;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.getBleManager().setPoints(indexes, new BleCallback(kind));
    }
}
