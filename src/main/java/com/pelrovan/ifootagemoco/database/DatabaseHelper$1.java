/*
 * Gson type token capturing Map<String, Object> for deserializing JSON objects.
 */
package com.pelrovan.ifootagemoco.database;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class DatabaseHelper$1 extends TypeToken<Map<String, Object>> {
    DatabaseHelper$1() {
    }
}
