/*
 * Sends device events to the server as POST requests. Each call builds a fresh map of named
 * parameters and posts it through the shared ApiClient to a path under HostConfig.getApiUrl(). The
 * ResultCallback goes straight to the client, so the reply arrives wherever ApiClient delivers it.
 * register and reportFirmwareVersion add nothing of their own: they forward to
 * requestReconnectPermission and reportFirmwareVersions.
 */
package app.report;

import app.hostconfig.HostConfig;
import app.network.ApiClient;
import app.network.ResultCallback;
import device.DeviceType;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Tells the server about the devices: a device that connects (with its firmware version), the
 * firmware versions read from it, and asks whether a device may reconnect by itself.
 */
public final class DeviceReporter {
    /**
     * token creates one DeviceReporter on first access; the static methods never read it.
     */
    public static final Lazy token = LazyKt.lazy(DeviceReporter::new);

    public static void connect(String address, ResultCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("address", address);
        ApiClient.getInstance().post(HostConfig.getApiUrl() + "/device/connect", params, callback);
    }

    /**
     * Posts to the same path as the address-only connect, adding the device type by enum name; a
     * null version is put into the map unchanged.
     */
    public static void connect(String address, DeviceType deviceType, Integer version, ResultCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("address", address);
        // deviceType must not be null, because its name() is read here.
        params.put("deviceType", deviceType.name());
        params.put("version", version);
        ApiClient.getInstance().post(HostConfig.getApiUrl() + "/device/connect", params, callback);
    }

    /**
     * Asks whether the device that dropped its link may reconnect; the answer is a
     * BluetoothReconnectPermission.
     */
    public static void register(String address, ResultCallback callback) {
        requestReconnectPermission(address, callback);
    }

    public static void requestReconnectPermission(String address, ResultCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("address", address);
        ApiClient.getInstance().post(HostConfig.getApiUrl() + "/device/reconnect-permission", params, callback);
    }

    public static void reportFirmwareVersion(String address, DeviceType deviceType, Integer version, ResultCallback callback) {
        // The version is sent as text: String.valueOf turns 12 into "12" and a null Integer into
        // "null".
        reportFirmwareVersions(address, deviceType, String.valueOf(version), callback);
    }

    public static void reportFirmwareVersions(String address, DeviceType deviceType, String versions, ResultCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("address", address);
        params.put("deviceType", deviceType.name());
        // versions goes under the same "version" key that connect uses, so one string may carry
        // several values in whatever form the caller built.
        params.put("version", versions);
        ApiClient.getInstance().post(HostConfig.getApiUrl() + "/device/firmware-version", params, callback);
    }
}
