/*
 * Handles the JSON reply to a reconnect-permission check for one device address, with kind
 * choosing the owning screen: 0 for BluetoothNanoActivity, any other value for
 * Nano2BTConnectActivity. Both branches parse the second onResult string into RespData and pull a
 * BluetoothReconnectPermission from it. When reconnecting is allowed, the address is handed to the
 * screen's device adapter. When it is refused, the remembered last address is overwritten with an
 * empty string, and an unsuccessful reply or a missing payload changes nothing.
 */
package app.camera2;

import com.pelrovan.ifootagemoco.bean.resp.BluetoothReconnectPermission;
import com.pelrovan.ifootagemoco.bean.resp.RespData;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import app.adapter.DeviceListAdapter2;
import app.base.BaseActivity;
import app.network.ResultCallback;
import app.nano.ble.Nano2BleManager;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothReconnectCallback implements ResultCallback {
    public final int kind;
    public final BaseActivity activity;
    public final String deviceAddress;

    public BluetoothReconnectCallback(BaseActivity baseActivity, String deviceAddress, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
        this.deviceAddress = deviceAddress;
    }

    @Override
    public final void onResult(String str, String str2) {
        String str3 = this.deviceAddress;
        BaseActivity baseActivity = this.activity;
        BluetoothReconnectPermission bluetoothReconnectPermission;
        // Each branch casts the BaseActivity given at construction to its screen class, so a kind
        // that does not match the activity throws ClassCastException.
        switch (this.kind) {
            case 0:
                RespData respData = (RespData) JsonUtils.fromJson(RespData.class, str2);
                // If fromJson yields null, this check throws before getSuccess is reached.
                Intrinsics.checkNotNullExpressionValue(respData, "json2Bean(...)");
                if (respData.getSuccess() && (bluetoothReconnectPermission = (BluetoothReconnectPermission) respData.getRepData(BluetoothReconnectPermission.class)) != null) {
                    if (bluetoothReconnectPermission.isAllowReconnect()) {
                        DeviceListAdapter2 deviceAdapter = ((BluetoothNanoActivity) baseActivity).deviceAdapter;
                        if (deviceAdapter != null) {
                            // With no adapter yet, the allowed address is dropped.
                            deviceAdapter.setPendingAddress(str3);
                            return;
                        }
                        return;
                    }
                    PreferenceWrapper preferenceWrapper = PreferenceWrapper.getInstance();
                    ((BluetoothNanoActivity) baseActivity).getBleManager();
                    // Refusal in this branch always writes under the fixed key NANO.
                    preferenceWrapper.putLastAddress("NANO", "");
                    return;
                }
                return;
            default:
                RespData respData2 = (RespData) JsonUtils.fromJson(RespData.class, str2);
                Intrinsics.checkNotNullExpressionValue(respData2, "json2Bean(...)");
                if (respData2.getSuccess() && (bluetoothReconnectPermission = (BluetoothReconnectPermission) respData2.getRepData(BluetoothReconnectPermission.class)) != null) {
                    if (bluetoothReconnectPermission.isAllowReconnect()) {
                        DeviceListAdapter2 deviceAdapter2 = ((Nano2BTConnectActivity) baseActivity).deviceAdapter;
                        if (deviceAdapter2 != null) {
                            // The address is kept as pending only while the adapter's deviceState
                            // manager is disconnected. If that manager is already connected, any
                            // pending value is cleared to null instead.
                            if (((Nano2BleManager) deviceAdapter2.deviceState).isConnected()) {
                                deviceAdapter2.pendingState = null;
                                return;
                            } else {
                                deviceAdapter2.pendingState = str3;
                                return;
                            }
                        }
                        return;
                    }
                    // In this branch the key is the name of the manager's current device type, so
                    // each device type keeps its own last address.
                    PreferenceWrapper.getInstance().putLastAddress(((Nano2BTConnectActivity) baseActivity).getBleManager().deviceType.name(), "");
                    return;
                }
                return;
        }
    }
}
