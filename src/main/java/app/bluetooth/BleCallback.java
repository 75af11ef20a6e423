package app.bluetooth;

import android.util.Log;

import app.nano.ble.ResponseCallback;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.SendDataErrorType;

/**
 * The reply callback of a Nano II command whose answer the sender does not use: it only logs
 * the answer or the error; kind tells which command (3 select point, 7/8 joystick, 9 stop, 20
 * torque ...).
 */
public final class BleCallback implements ResponseCallback {
    public final int kind;

    public BleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Nano2Cmd nano2Cmd, Nano2RW nano2RW, Object obj) {
        Log.d("BleCallback", "reply " + this.kind + ": " + nano2Cmd + " " + nano2RW + " " + obj);
    }

    @Override
    public void onError(SendDataErrorType sendDataErrorType) {
        Log.e("BleCallback", "error " + this.kind + ": " + sendDataErrorType);
    }
}
