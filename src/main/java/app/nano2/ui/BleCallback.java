/*
 * ResponseCallback whose reply and error methods are both empty, so replies and send errors alike
 * are dropped.
 */
package app.nano2.ui;

import app.nano.ble.ResponseCallback;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.SendDataErrorType;

/**
 * Reply handler of the Nano II commands whose reply the screen does not act on (joystick moves,
 * point selection, torque and basic-control writes...). kind only tells the sending call site apart.
 */
public final class BleCallback implements ResponseCallback {

    /**
     * Stored only; neither callback reads it, so every kind behaves the same.
     */
    public final int kind;

    public BleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Nano2Cmd nano2Cmd, Nano2RW nano2RW, Object obj) {
    }

    @Override
    public void onError(SendDataErrorType sendDataErrorType) {
    }
}
