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
 * Makes a file written to the shared storage visible in the gallery: a MediaStore row, a scanner
 * connection (its listener reads connection) and the scan broadcast.
 */
public final class MediaScanner {
    public static MediaScannerConnection connection;

    /**
     * The row values every exported file gets: its name, path, size and added/modified times.
     */
    public static ContentValues buildContentValues(long timestamp, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("_data", path);
        values.put("_size", Long.valueOf(file.length()));
        values.put("date_added", Long.valueOf(timestamp / 1000));
        values.put("date_modified", Long.valueOf(timestamp / 1000));
        return values;
    }

    /**
     * Inserts the file into the images collection, taken at timestamp.
     */
    public static void insertWithTimestamp(Context context, String path, long timestamp) {
        ContentValues values = buildContentValues(timestamp, path);
        values.put("datetaken", Long.valueOf(timestamp));
        values.put("mime_type", getMimeType(path));
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Scans the file through a scanner connection; MediaScanListener scans it once connected.
     */
    public static void scanFile(Context context, String path) {
        connection = new MediaScannerConnection(context, new MediaScanListener(path));
        connection.connect();
    }

    /**
     * Tells the media scanner about the file by broadcast.
     */
    public static void notifyScanned(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /**
     * The MIME type of the path's extension, e.g. "video/mp4" for clip.mp4.
     */
    public static String getMimeType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
