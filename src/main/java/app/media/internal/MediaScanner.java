/*
 * Static helpers that register a saved file with the media store in three ways: a direct row
 * insert, a scanner connection, and a scan broadcast. getMimeType and buildContentValues feed
 * insertWithTimestamp, which picks the video table or the images table from the type. Each helper
 * works on its own and shares no state except the connection field.
 */
package app.media.internal;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.pelrovan.ifootagemoco.utils.MediaScanListener;

import java.io.File;

/**
 * Makes a file the app copied into the public pictures folder show up in the gallery: a MediaStore
 * row dated with the save time, a scan through one shared scanner connection, and the scan
 * broadcast.
 */
public final class MediaScanner {
    /**
     * Holds the most recent scanner connection; each call to scanFile replaces it.
     */
    public static MediaScannerConnection connection;

    public static String getMimeType(String path) {
        // The extension comes from the path text, so "a/b/clip.MP4" gives MP4, which is lowered to
        // mp4 before the lookup; an unknown extension gives a null type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    /** The MediaStore columns of a saved file: its path, name, size and the given time as added/modified date. */
    public static ContentValues buildContentValues(long timeMillis, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // The size is read at this moment, so the file should be fully written first; a missing
        // file gives 0.
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        // MediaStore dates are in seconds, hence the division: a timeMillis of 90500 gives 90.
        values.put(MediaStore.MediaColumns.DATE_ADDED, timeMillis / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, timeMillis / 1000);
        return values;
    }

    public static void insertWithTimestamp(Context context, String path, long timeMillis) {
        String mimeType = getMimeType(path);
        ContentValues values = buildContentValues(timeMillis, path);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // Only a type that starts with video goes to the video table; images, other types and a
        // null type all go to the images table.
        Uri table = mimeType != null && mimeType.startsWith("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        context.getContentResolver().insert(table, values);
    }

    public static void scanFile(Context context, String path) {
        // connect returns before the connection exists; the listener built with the path is called
        // back once the connection is made.
        connection = new MediaScannerConnection(context, new MediaScanListener(path));
        connection.connect();
    }

    public static void notifyScanned(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
