/*
 * Receives the outcome of a sent command: either the command, its Nano2RW value and a payload
 * object, or an error type.
 */
package app.nano.ble;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.SendDataErrorType;

public interface ResponseCallback {
    void onResponse(Nano2Cmd nano2Cmd, Nano2RW nano2RW, Object obj);

    void onError(SendDataErrorType sendDataErrorType);
}
