/*
 * Keeps a cached list of device records and a model-to-name map, and uses that map to turn a
 * Bluetooth name into a display name. loadDevices fills both. It reads JSON saved in preferences
 * first and falls back to the bundled device_model.json asset when that gives nothing.
 * toDisplayName only finds names after loadDevices has filled nameByModel.
 */
package app.firmware;

import android.content.res.AssetManager;
import android.text.TextUtils;

import app.media.internal.DeviceUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.DeviceData;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.text.StringsKt;

public final class DeviceCatalog {
    /**
     * Kotlin lazy holder, so the single instance is created on the first access to its value.
     */
    public static final Lazy token = LazyKt.lazy(DeviceCatalog::new);
    public List devices;
    /**
     * Filled only while loadDevices rebuilds the list. When a model appears twice, the later
     * record's name overwrites the earlier one.
     */
    public LinkedHashMap nameByModel = new LinkedHashMap();

    public final List loadDevices() {

        List list = this.devices;
        // Reloading happens only when the cache is null or empty, so a non-empty list is returned
        // as it is, without reading preferences again.
        if (list == null || list.size() == 0) {
            PreferenceWrapper preferenceWrapper = PreferenceWrapper.getInstance();
            String json = preferenceWrapper.getStringSetting("firmware_data_list", "");

            if (!TextUtils.isEmpty(json)) {
                this.devices = JsonUtils.fromJsonList(DeviceData.class, json);
            } else {
                this.devices = new ArrayList();
            }

            List list2 = this.devices;
            if (list2 == null || list2.size() == 0) {
                // Fall back to the bundled device list
                String text = "";
                StringBuilder sb = new StringBuilder();
                // The asset is read line by line and the lines are joined without separators. An
                // IOException is logged and leaves text empty, so nothing is parsed.
                try {
                    AssetManager assetManager = DeviceUtils.appInstance.getAssets();

                    InputStream inputStream = assetManager.open("device_model.json");

                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                    boolean z = true;

                    while (z) {
                        String line = bufferedReader.readLine();
                        if (line != null) {
                            sb.append(line);
                        } else {
                            z = false;
                        }
                    }
                    bufferedReader.close();
                    inputStreamReader.close();
                    inputStream.close();
                    text = sb.toString();

                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                Intrinsics.checkNotNullExpressionValue(text, "readAssetsFileText(...)");
                if (!TextUtils.isEmpty(text)) {

                    this.devices = JsonUtils.fromJsonList(DeviceData.class, text);
                }
            }

            List list3 = this.devices;
            if (list3 != null) {
                Iterator it = list3.iterator();
                while (it.hasNext()) {
                    DeviceData deviceData = (DeviceData) it.next();
                    nameByModel.put(deviceData.getModel(), deviceData.getName());
                }
            }
        }
        List<DeviceData> list4 = this.devices;
        // Callers never get null: a missing or empty list becomes a new empty ArrayList.
        return list4 != null && list4.size() > 0 ? this.devices : new ArrayList();
    }

    public final String toDisplayName(String bluetoothName) {
        Intrinsics.checkNotNullParameter(bluetoothName, "bluetoothName");

        // A name without a hyphen comes back unchanged. For "AB-2-X" the split gives AB, 2 and X.
        // AB is looked up, and if it is found, its name, a space and "2" are passed to
        // F0_2.concat, while X is dropped. An unknown model also returns the input.
        if (StringsKt.contains(bluetoothName, "-", false)) {
            List split = StringsKt.split(bluetoothName, new String[]{"-"}, false, 0);
            String modelCode = (String) split.get(0);
            String compatibilityType = (String) split.get(1);

            String displayName = (String) this.nameByModel.get(modelCode);

            if (displayName != null) {
                bluetoothName = F0_2.concat(displayName, " ", compatibilityType);
            }
        }
        return bluetoothName;
    }


}
