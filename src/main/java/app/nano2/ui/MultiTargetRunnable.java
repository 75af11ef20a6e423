/*
 * Sends a multi-target list over BLE when run. The list is passed to the activity's BLE manager
 * together with a MultiTargetCallback built from the activity, the index and the flag. All of
 * these are captured at construction, so the values sent are the ones that existed when the
 * runnable was created.
 */
package app.nano2.ui;

import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

import app.nano.ble.Nano2BleManager;

public final class MultiTargetRunnable implements Runnable {
    /**
     * Neither index nor flag is read here; both go unchanged to the MultiTargetCallback that
     * handles the reply.
     */
    public final int index;
    public final boolean flag;
    public final MultiTargetList targetList;
    public final Nano2CtrlActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        Nano2CtrlActivity nano2CtrlActivity = this.activity;
        Nano2BleManager bleManager = nano2CtrlActivity.getBleManager();
        MultiTargetList multiTargetList = this.targetList;
        int i2 = this.index;
        // The manager is looked up at run time, not at construction, so the send uses whatever
        // manager the activity holds when the runnable executes.
        bleManager.sendMultiTarget(multiTargetList, new MultiTargetCallback(nano2CtrlActivity, i2, this.flag));
    }

    public MultiTargetRunnable(Nano2CtrlActivity nano2CtrlActivity, MultiTargetList multiTargetList, int i, boolean z) {
        this.activity = nano2CtrlActivity;
        this.targetList = multiTargetList;
        this.index = i;
        this.flag = z;
    }
}
