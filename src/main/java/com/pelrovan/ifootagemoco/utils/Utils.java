/*
 * Two static lookups, each returning an empty string instead of an exception for a missing package
 * name or an unreadable file.
 */
package com.pelrovan.ifootagemoco.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Helpers of the older screens: the app's version name and reading a downloaded text file.
 */
public class Utils {

    /** The app's version name (e.g. "1.0"), or "" when the package cannot be read. */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package may have no version name, which also gives "".
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The whole text (UTF-8) of the file at path, or "" when the path is empty, the file is
     * missing or cannot be read.
     */
    public static String readTxtFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        // isFile is false for directories and missing paths alike, so both return "" without a
        // read.
        if (!file.isFile()) {
            return "";
        }
        try {
            // The whole file is read into memory in one call before decoding.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
