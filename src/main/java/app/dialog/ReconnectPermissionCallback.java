/*
 * Handles the server's answer to a reconnect permission request. The JSON reply is parsed into
 * RespData. When it succeeds and carries a permission, an allowed address is added to the dialog's
 * devices for RefreshTask to reconnect, and a refused one clears the last address stored under the
 * key. A failed reply or a missing payload changes nothing.
 */
package app.dialog;

import app.network.ResultCallback;
import com.pelrovan.ifootagemoco.bean.resp.BluetoothReconnectPermission;
import com.pelrovan.ifootagemoco.bean.resp.RespData;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import java.util.ArrayList;

public final class ReconnectPermissionCallback implements ResultCallback {

    public final app.dialog.BluetoothScanDialog dialog;

    /**
     * The stored last address that was sent for checking.
     */
    public final String address;

    /**
     * Holds the preference key passed by checkReconnectPermission, such as "NANO"; a refusal
     * clears the stored value under this key.
     */
    public final String deviceName;

    public ReconnectPermissionCallback(BluetoothScanDialog bluetoothScanDialog, String address, String deviceName) {
        dialog = bluetoothScanDialog;
        this.address = address;
        this.deviceName = deviceName;
    }

    @Override
    public final void onResult(String callbackFlag, String msg) {
        final RespData data = (RespData) JsonUtils.json2Bean(RespData.class, msg);
        if (data.getSuccess()) {
            final BluetoothReconnectPermission permission = data.getRepData(
                    BluetoothReconnectPermission.class
            );
            if (permission != null) {
                if (permission.isAllowReconnect()) {
                    final ArrayList deviceList = dialog.devices;
                    deviceList.add(address);
                } else PreferenceWrapper.getInstance().putLastAddress(
                        deviceName, ""
                );
            }
        }
    }
}
