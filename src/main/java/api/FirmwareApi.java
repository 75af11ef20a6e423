/*
 * Posts firmware queries through ApiClient to the configured API host and adapts each reply to
 * ResponseListener, always passing 0 as the status code. The static request methods each build a
 * parameter map and pass the reply JSON on unchanged.
 */
package api;

import app.network.ApiClient;
import app.hostconfig.HostConfig;

import java.util.HashMap;

/**
 * Shared instance that MyApplication's request helpers run on; the oldest firmware dialogs
 * (ui/dialog/FirmwareListDialog) also ask it for one product's firmware list and one firmware's
 * detail.
 */
public final class FirmwareApi {
    public static final FirmwareApi instance = new FirmwareApi();

    /**
     * Reply of a firmware request: content is the request url, statusCode is 0 (ApiClient passes no
     * HTTP status; a failed request arrives as a {"repCode":..,"repMsg":..,"success":false} reply),
     * response the reply's JSON.
     */
    public interface ResponseListener {
        void onResponse(String content, long statusCode, String response);
    }

    /**
     * One page of the firmware published for a product (a platform such as NANO_SLIDER).
     */
    public static void getFirmwareList(String productId, int page, int pageSize, ResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("platform", productId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // The address is rebuilt from HostConfig on every call, so a changed host applies to the
        // next request; listener is called from the reply lambda and must not be null by then.
        ApiClient.instance.post(HostConfig.getApiUrl() + "/version/get-firmware-list", params,
                (url, json) -> listener.onResponse(url, 0L, json));
    }

    /**
     * The full entry (files and versions) of one firmware update.
     */
    public static void getFirmwareDetail(int updateId, ResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("updateId", updateId);
        ApiClient.instance.post(HostConfig.getApiUrl() + "/version/get-firmware-detail", params,
                (url, json) -> listener.onResponse(url, 0L, json));
    }
}
