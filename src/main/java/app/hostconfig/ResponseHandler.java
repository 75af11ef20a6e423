/*
 * Handles the responses of the application's startup requests, with type choosing the branch: 0
 * for firmware device data, 1 for the firmware version list, and 2 or any other value for server
 * time sync. The requests chain: the first successful time sync requests device data and uploads
 * crash logs, a successful device-data result caches the list and requests the version list, and
 * the version list fills the firmware downloader's map. Failures are retried by posting a
 * DelayedTask on the main handler, after 600000 ms (ten minutes) for firmware requests and 60000
 * ms (one minute) for time sync.
 */
package app.hostconfig;

import app.firmware.FirmwareDownloader;
import app.media.internal.BtNameRepositoryHolder;
import app.media.internal.FirmwareRepositoryHolder;

import android.text.TextUtils;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.bean.DeviceData;
import com.pelrovan.ifootagemoco.bean.resp.FirmwareVersionEntity;
import com.pelrovan.ifootagemoco.bean.resp.RespData;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ResponseHandler implements ResultCallback {
    public final int type;
    public final MyApplication application;

    public ResponseHandler(MyApplication application, int type) {
        this.type = type;
        this.application = application;
    }

    @Override
    public void onResult(String tag, String json) {
        List repDataList;
        MyApplication application = this.application;
        switch (this.type) {
            case 0:
                RespData respData = (RespData) JsonUtils.json2Bean(RespData.class, json);
                // On repCode "-200" a retry is scheduled only when no device list was cached
                // earlier, so a stored list stops further requests.
                if (Intrinsics.areEqual(respData.getRepCode(), "-200")) {
                    String stringSetting = PreferenceWrapper.getInstance().getStringSetting("firmware_data_list", "");
                    // An empty setting yields an empty list without parsing, which counts as
                    // nothing cached.
                    List<DeviceData> firmwareList = !TextUtils.isEmpty(stringSetting)
                            ? JsonUtils.fromJsonList(DeviceData.class, stringSetting)
                            : new ArrayList<>();
                    Intrinsics.checkNotNullExpressionValue(firmwareList, "getFirmwareList(...)");
                    if (firmwareList.isEmpty()) {
                        application.mainHandler.postDelayed(new DelayedTask(application, 2), 600000L);
                    }
                } else if (respData.getSuccess()
                        && (repDataList = respData.getRepDataList(DeviceData.class)) != null
                        && !repDataList.isEmpty()) {
                    // A successful non-empty list overwrites the cache under "firmware_data_list"
                    // before devices are reloaded and the version list is requested, in that
                    // order.
                    PreferenceWrapper preferences = PreferenceWrapper.getInstance();
                    if (repDataList.size() > 0) {
                        preferences.putString("firmware_data_list", JsonUtils.toJson(repDataList));
                    }
                    BtNameRepositoryHolder.get().loadDevices();
                    BoxStore boxStore = MyApplication.boxStore;
                    application.requestFirmwareVersionList();
                }
                break;
            case 1:
                RespData respData2 = (RespData) JsonUtils.json2Bean(RespData.class, json);
                // Unlike case 0, a "-200" here always schedules a retry of the version list,
                // cached data or not.
                if (StringsKt.equals(respData2.getRepCode(), "-200", false)) {
                    application.mainHandler.postDelayed(new DelayedTask(application, 3), 600000L);
                } else {
                    if (respData2.getSuccess()) {
                        List repDataList2 = respData2.getRepDataList(FirmwareVersionEntity.class);
                        if (repDataList2 != null && repDataList2.size() > 0) {
                            Iterator it = repDataList2.iterator();
                            while (it.hasNext()) {
                                FirmwareVersionEntity firmwareVersionEntity = (FirmwareVersionEntity) it.next();
                                FirmwareDownloader firmwareDownloader = FirmwareRepositoryHolder.get();
                                firmwareDownloader.getClass();
                                Intrinsics.checkNotNullParameter(firmwareVersionEntity, "firmwareVersion");
                                // Entities without firmware are skipped. Others are keyed by
                                // platform upper-cased with Locale.ROOT so the key does not depend
                                // on the device language; for example "abc" is stored under "ABC",
                                // and a later entity with the same key replaces an earlier one.
                                if (firmwareVersionEntity.getFirmwares().size() > 0) {
                                    HashMap hashMap = firmwareDownloader.firmwareEntities;
                                    String platform = firmwareVersionEntity.getPlatform();
                                    Locale locale = Locale.ROOT;
                                    String upperCase = platform.toUpperCase(locale);
                                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                                    hashMap.put(upperCase, firmwareVersionEntity);
                                }
                            }
                            break;
                        }
                    }
                }
                break;
            case 2:
                Object bean = JsonUtils.json2Bean(RespData.class, json);
                Intrinsics.checkNotNullExpressionValue(bean, "json2Bean(...)");
                if (((RespData) bean).getSuccess()) {
                    // timeSynced guards the follow-up work, so device data and crash logs are
                    // requested only on the first successful sync.
                    if (!application.timeSynced) {
                        MyApplication.requestFirmwareDeviceData(application);
                        MyApplication.uploadCrashLogs(application);
                    }
                    application.timeSynced = true;
                } else if (!application.timeSynced) {
                    application.mainHandler.postDelayed(new DelayedTask(application, 4), 60000L);
                }
                break;
            default:
                // Same as case 2 except the retry uses action 5, which DelayedTask also runs as a
                // server time sync.
                Object bean2 = JsonUtils.json2Bean(RespData.class, json);
                Intrinsics.checkNotNullExpressionValue(bean2, "json2Bean(...)");
                if (((RespData) bean2).getSuccess()) {
                    if (!application.timeSynced) {
                        MyApplication.requestFirmwareDeviceData(application);
                        MyApplication.uploadCrashLogs(application);
                    }
                    application.timeSynced = true;
                } else if (!application.timeSynced) {
                    application.mainHandler.postDelayed(new DelayedTask(application, 5), 60000L);
                }
                break;
        }
    }
}
