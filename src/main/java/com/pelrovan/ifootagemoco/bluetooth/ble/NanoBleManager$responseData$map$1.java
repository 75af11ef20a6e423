/*
 * Captures the Map<String, ?> type for Gson, so JSON objects can be deserialized into maps despite
 * type erasure.
 */
package com.pelrovan.ifootagemoco.bluetooth.ble;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class NanoBleManager$responseData$map$1 extends TypeToken<Map<String, ? extends Object>> {
    public NanoBleManager$responseData$map$1() {
    }
}
