/*
 * Gives the app one shared instance whose putBoolean hands the key and value straight to
 * SPUtils.putBoolean; it keeps no state of its own.
 */
package com.pelrovan.ifootagemoco.utils;

/**
 * The app's stored preferences as one instance (over SPUtils' shared preferences).
 */
public final class AppPreferences {
    private static final AppPreferences INSTANCE = new AppPreferences();

    private AppPreferences() {
    }

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        SPUtils.putBoolean(key, value);
    }
}
