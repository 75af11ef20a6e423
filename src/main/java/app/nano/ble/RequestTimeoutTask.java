/*
 * Runs when a reply to a command has not arrived. It looks up the callback stored under the
 * command id in the owner's pendingCallbacks map and, if one is still there, reports a Timeout
 * error and removes the entry, so a later lookup for that id finds nothing.
 */
package app.nano.ble;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.SendDataErrorType;

import java.util.LinkedHashMap;

public final class RequestTimeoutTask implements Runnable {
    public final Nano2BleManager owner;
    public final byte cmdId;

    public RequestTimeoutTask(Nano2BleManager owner, byte cmdId, byte unused) {
        this.owner = owner;
        this.cmdId = cmdId;
    }

    @Override
    public final void run() {
        Nano2BleManager owner = this.owner;
        byte cmdId = this.cmdId;
        LinkedHashMap pendingCallbacks = owner.pendingCallbacks;
        ResponseCallback callback = (ResponseCallback) pendingCallbacks.get(Byte.valueOf(cmdId));
        if (callback != null) {
            callback.onError(SendDataErrorType.Timeout);
            pendingCallbacks.remove(Byte.valueOf(cmdId));
        }
    }
}
