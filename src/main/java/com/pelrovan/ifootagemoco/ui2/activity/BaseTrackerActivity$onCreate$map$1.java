/*
 * Gson TypeToken subclass capturing the generic type Map<String, ? extends Integer> for JSON
 * parsing.
 */
package com.pelrovan.ifootagemoco.ui2.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class BaseTrackerActivity$onCreate$map$1 extends TypeToken<Map<String, ? extends Integer>> {
}
