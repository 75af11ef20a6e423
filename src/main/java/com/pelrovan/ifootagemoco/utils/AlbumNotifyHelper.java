/*
 * Static helpers that register a copied video with the media store and ask for it to be scanned.
 * Each helper passes straight through to MediaScanner, and the insert adds the video columns on
 * top of the base values.
 */
package com.pelrovan.ifootagemoco.utils;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import app.media.internal.MediaScanner;

/**
 * Tells the gallery about a video utils/FileManager copied into DCIM before Android 9: a MediaStore
 * row with its time, size and length, the scan broadcast and a scanner connection (the last two
 * through app.media.internal.MediaScanner, which does the same for the current screens).
 */
public final class AlbumNotifyHelper {
    /**
     * Not meant to be built; every member is static.
     */
    private AlbumNotifyHelper() {
    }

    public static void insertVideoToMediaStore(Context context, String path, long createTime, int width, int height,
            long duration) {
        // The base values for the time and path come from MediaScanner. The MIME type, size and
        // duration are added on top, with the duration in whatever unit the caller passes.
        ContentValues values = MediaScanner.buildContentValues(createTime, path);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        values.put(MediaStore.MediaColumns.DURATION, duration);
        // The new row's uri that insert returns is not used.
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Only sends the scan notice for path; it adds no MediaStore row. Callers that want the row as
     * well call insertVideoToMediaStore first.
     */
    public static void scanFile(Context context, String path) {
        MediaScanner.notifyScanned(context, path);
    }

    /**
     * A separate entry point from scanFile, so a caller wanting both the notice and the scanner
     * connection calls both.
     */
    public static void meidaScanner(Context context, String path) {
        MediaScanner.scanFile(context, path);
    }
}
