package com.pelrovan.ifootagemoco.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static facade over one private preferences file named "setting"; init must run before any other
 * method or the static field is still null.
 */
public class SPUtils {

    /**
     * Key strings are the stored identifiers, so renaming a value (even a misspelt one) orphans
     * data already saved under the old key.
     */
    public static final String SILDER_LANE = "SILDER_LANE";
    public static final String USER_ACCOUNT = "USER_ACCOUNT";
    public static final String USER_AGREE_PRIVACY_POLICY = "USER_AGREE_PRIVACY_POLICY";
    public static final String SLIDER_VERSION = "SLIDER_VERSION";
    public static final String UPDATE_CONTENT_DATA = "UPDATE_CONTENT_DATA";
    public static final String UPDATE_CONTENT_PATH = "UPDATE_CONTENT_PATH";
    public static final String KEY_NEED_WARN_MANUAL = "KEY_NEED_WARN_MANUAL";
    public static final String X2_VERSION = "X2_VERSION";

    public static final String UPDATE_FOCUS_FIRMWARE_VERSION = "UPDATE_FOCUS_FIRMWARE_VERSION";
    public static final String UPDATE_FOCUS_FIRMWARE_BIN_PATH = "UPDATE_FOCUS_FIRMWARE_BIN_PATH";
    public static final String UPDATE_ODRIVER_FIRMWARE_BIN_PATH = "UPDATE_ODRIVER_FIRMWARE_BIN_PATH";

    public static final String UPDATE_NAON_SLIDE_FIRMWARE_VERSION = "UPDATE_NAON_SLIDE_FIRMWARE_VERSION";
    public static final String UPDATE_NAON_SLIDE_FIRMWARE_BIN_PATH = "UPDATE_NAON_SLIDE_FIRMWARE_BIN_PATH";
    public static final String UPDATE_NAON_PAN_FIRMWARE_VERSION = "UPDATE_NAON_PAN_FIRMWARE_VERSION";
    public static final String UPDATE_NAON_PAN_FIRMWARE_BIN_PATH = "UPDATE_NAON_PAN_FIRMWARE_BIN_PATH";
    public static final String UPDATE_NAON_ODRIVER_FIRMWARE_VERSION = "UPDATE_NAON_ODRIVER_FIRMWARE_VERSION";


    public static final String MINI_SLIDE_SPEED_PERCENT = "MINI_SLIDE_SPEED_PERCENT";
    public static final String MINI_TILT_SPEED_PERCENT = "MINI_TILT_SPEED_PERCENT";
    public static final String MINI_PAN_SPEED_PERCENT = "MINI_PAN_SPEED_PERCENT";

    public static final String KEY_DEVICE_TYPE = "KEY_DEVICE_TYPE";
    public static final String KEY_INTERVAL = "KEY_INTERVAL";
    public static final String KEY_CAMERA_SENSOR = "KEY_CAMERA_SENSOR";
    public static final String KEY_FOCAL_LENGHT = "KEY_FOCAL_LENGHT";
    public static final String KEY_ASPECT_RATION = "KEY_ASPECT_RATION";

    public static final String SETTING_LIGHT = "SETTING_LIGHT";

    /**
     * Shared by every caller; holds whatever the last init call supplied.
     */
    private static SharedPreferences sharedPreferences;


    /**
     * start init
     */
    public static void init(final Context context) {
        // Calling init again just replaces the reference; the same "setting" file is opened each
        // time.
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * @param key   key for search value
     * @param value value you want to store
     */
    public static void putString(final String key, final String value) {
        // apply writes to memory at once and to disk in the background, so a read right after sees
        // the new value but a crash may lose it.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * @param key   key for search value
     * @param value value you want to store
     */
    public static void putInt(final String key, final int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * @param key key for search value
     * @return value if it is null value will be ""
     */
    public static String getString(final String key) {
        // A missing key yields "" rather than null, so callers cannot tell "never stored" from
        // "stored empty".
        return sharedPreferences.getString(key, "");
    }

    /**
     * @param key key for search value
     * @return value, 0 if it is not stored
     */
    public static int getInt(final String key) {
        // Missing key reads as 0; use the two-argument overload when 0 is a meaningful stored
        // value.
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * @param key          key for search value
     * @param defaultValue if null will get this value replace
     */
    public static int getInt(final String key, final int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * @param key key for search value
     */
    public static void removeKey(final String key) {
        // Removing an absent key is harmless; later reads fall back to their defaults.
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * @param key   key for search value
     * @param value float value
     */
    public static void putFloat(final String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    /**
     * @param key          key for search value
     * @param defaultValue if value is null will get this value
     * @return float value
     */
    public static float getFloat(final String key, final float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }


    /**
     * Reading a key stored with a different type throws ClassCastException, so each key must keep
     * one type.
     */
    public static boolean getBoolean(final String key, final boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(final String key, final boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
