/*
 * Both public methods pass a MIME type, collection and top folder to insert. insert creates a
 * pending MediaStore entry, streams the file's bytes into it, then publishes it; on any write
 * failure the entry is deleted.
 */
package com.pelrovan.ifootagemoco.utils.filectrl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file into the shared media collections (Android 10 and later, through MediaStore): images
 * under Pictures/iFootageMoco, videos under DCIM/iFootageMoco, named by the caller. Used by
 * utils/FileManager's exports. A failed copy removes its half-written entry and reports false.
 */
public class MyMediaCollection {
    private static final String FOLDER = "iFootageMoco";

    public boolean insertImageToCollection(Context context, File file, String displayName) {
        return insert(context, file, displayName, "image/jpeg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_PICTURES);
    }

    public boolean insertVideoToCollection(Context context, File file, String displayName) {
        return insert(context, file, displayName, "video/mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_DCIM);
    }

    private boolean insert(Context context, File file, String displayName, String mimeType, Uri collection,
            String directory) {
        // A null or non-regular file returns false before any entry is created.
        if (file == null || !file.isFile()) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // E.g. images land under Pictures/iFootageMoco.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory + File.separator + FOLDER);
        // A pending entry stays hidden from other apps until IS_PENDING is set back to 0.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            return false;
        }
        // A null output stream is allowed as a try-with-resources resource and is simply not
        // closed.
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                // The entry just inserted is removed, so no empty item is left in the collection.
                resolver.delete(uri, null, null);
                return false;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            resolver.delete(uri, null, null);
            return false;
        }
        ContentValues done = new ContentValues();
        done.put(MediaStore.MediaColumns.IS_PENDING, 0);
        // Cleared only after the streams are closed, so the entry is published with all its bytes
        // written.
        resolver.update(uri, done, null, null);
        return true;
    }
}
