package com.pelrovan.ifootagemoco.utils;

import kotlin.io.CloseableKt;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.bean.entities.Video;

import app.compat.FileSslCompat;
import fileio.FileCopier;
import app.media.model.SharedMedia;
import app.media.internal.MediaScanner;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Static helpers for copying and deleting files, exporting videos to the gallery, and locating
 * per-recording folders.
 */
public abstract class MediaFileUtils {
    /**
     * Shared by every caller; SimpleDateFormat keeps mutable state, so concurrent formatting can
     * corrupt results. Example: 2024-01-05 09:03:07 becomes "20240105_090307".
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

    /**
     * Copies fromFile to toFile in 4096-byte chunks; returns false on any IOException, which is
     * printed rather than thrown, and a partial toFile may remain.
     */
    public static boolean copyFile(final File fromFile, final File toFile) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean copied = false;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(fromFile), 4096);
            outputStream = new BufferedOutputStream(new FileOutputStream(toFile), 4096);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at end of stream; zero is also treated as the end.
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            copied = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                // If closing the input throws, the output is left unclosed and unflushed because
                // both closes share one try.
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return copied;
    }

    /**
     * Empties a directory but keeps the directory itself; nested folders go through
     * deleteDirectory, so the two methods recurse into each other.
     */
    public static void deleteContents(final File file) {
        if (file == null || !file.exists() || !file.isDirectory()) {
            return;
        }
        // listFiles can return null on an I/O error, which makes the length read below throw.
        File[] listFiles = file.listFiles();
        int length = listFiles.length;
        for (int i = 0; i < length; i++) {
            File file2 = listFiles[i];
            if (file2.isFile()) {
                file2.delete();
            } else if (file2.isDirectory()) {
                deleteDirectory(file2);
            }
        }
    }

    /**
     * Contents must go first because File.delete only removes an empty directory.
     */
    public static void deleteDirectory(final File file) {
        if (file == null || !file.exists() || !file.isDirectory()) {
            return;
        }
        deleteContents(file);
        file.delete();
    }

    /**
     * Publishes a file to the shared gallery under the name "VID_<name>_<byteLength>.<ext>"; for
     * example, clip.mp4 of 2048 bytes becomes VID_clip_2048.mp4.
     */
    public static void exportToGallery(Context context, File file) {
        try {
            // Splits on dots, so a name without a dot makes nameParts[1] throw, and only the first
            // two segments of a multi-dot name are kept.
            String[] nameParts = ("VID_" + file.getName()).split("\\.");
            String displayName = nameParts[0] + "_" + file.length() + "." + nameParts[1];
            // From API 29 the file goes through MediaStore; older releases write straight into
            // DCIM/MotionStudio.
            if (Build.VERSION.SDK_INT >= 29) {
                File file2 = new File(file.getAbsolutePath());
                ContentResolver contentResolver = context.getContentResolver();
                Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
                // Always false inside the API 29 branch, so "external_primary" is the collection
                // that gets used.
                if (Build.VERSION.SDK_INT <= 28) {
                    contentUri = MediaStore.Images.Media.getContentUri("external");
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", displayName);
                // is_pending hides the new row from other apps until the copy finishes and it is
                // cleared below.
                contentValues.put("is_pending", 1);
                Uri insert = contentResolver.insert(contentUri, contentValues);
                // A null insert or descriptor returns silently, and the caller gets no failure
                // signal.
                if (insert == null) {
                    return;
                }
                ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(insert, "w", null);
                if (openFileDescriptor == null) {
                    return;
                }
                try {
                    FileSslCompat.copyFile(new FileInputStream(file2).getFD(), openFileDescriptor.getFileDescriptor());
                    contentValues.clear();
                    contentValues.put("is_pending", 0);
                    contentResolver.update(insert, contentValues, null, null);
                    openFileDescriptor.close();
                } catch (Throwable e) {
                    // Closes the descriptor, attaching any close failure to e, before rethrowing.
                    CloseableKt.closeFinally(openFileDescriptor, e);
                    throw e;
                }
                // The descriptor is closed a second time after the close inside the try.
                openFileDescriptor.close();
                return;
            }
            try {
                // mkdir creates only the last folder level and its result is ignored, so a failed
                // creation surfaces as an IOException from the copy.
                File file3 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MotionStudio");
                file3.mkdir();
                File file4 = new File(file3, displayName);
                FileCopier.copy(file, file4);
                // Registers the file with the current time before scanning, so the gallery can
                // list it straight away.
                MediaScanner.insertWithTimestamp(context, file4.getAbsolutePath(), System.currentTimeMillis());
                MediaScanner.scanFile(context, file4.getAbsolutePath());
                MediaScanner.notifyScanned(context, file4.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            // Rethrows checked exceptions from the MediaStore path without declaring them.
            throw rethrow(t);
        }
    }

    /**
     * Exports a recorded video as VID_<createTimestamp formatted>.mp4, using the same two paths as
     * exportToGallery.
     */
    public static void exportVideo(Context context, Video video) {
        try {
            String displayName = "VID_" + timestampFormat.format(new Date(video.getCreateTimestamp())) + ".mp4";
            boolean shouldInsert = false;
            if (Build.VERSION.SDK_INT >= 29) {
                File file = new File(video.getOutputVideoPath());
                ContentResolver contentResolver = context.getContentResolver();
                Uri contentUri = MediaStore.Video.Media.getContentUri("external_primary");
                // Always false inside this branch, so "external_primary" is used.
                if (Build.VERSION.SDK_INT <= 28) {
                    contentUri = MediaStore.Video.Media.getContentUri("external");
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", displayName);
                contentValues.put("is_pending", 1);
                Uri insert = contentResolver.insert(contentUri, contentValues);
                if (insert == null) {
                    return;
                }
                ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(insert, "w", null);
                if (openFileDescriptor == null) {
                    return;
                }
                try {
                    FileSslCompat.copyFile(new FileInputStream(file).getFD(), openFileDescriptor.getFileDescriptor());
                    contentValues.clear();
                    contentValues.put("is_pending", 0);
                    contentResolver.update(insert, contentValues, null, null);
                    openFileDescriptor.close();
                } catch (Throwable e) {
                    CloseableKt.closeFinally(openFileDescriptor, e);
                    throw e;
                }
                openFileDescriptor.close();
                return;
            }
            File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MotionStudio");
            file2.mkdir();
            File file3 = new File(file2, displayName);
            String oldPath = new File(video.getOutputVideoPath()).getAbsolutePath();
            String newPath = file3.getAbsolutePath();
            // Copy failures are logged or printed only; execution still continues to the
            // MediaStore insert and scan below.
            try {
                File oldFile = new File(oldPath);
                if (!oldFile.exists()) {
                    Log.e("--Method--", "copyFile:  oldFile not exist.");
                } else if (!oldFile.isFile()) {
                    Log.e("--Method--", "copyFile:  oldFile not file.");
                } else if (oldFile.canRead()) {
                    FileInputStream inputStream = new FileInputStream(oldPath);
                    FileOutputStream outputStream = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (-1 == read) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    // Streams are closed only on success; an exception while copying leaves both
                    // open.
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                } else {
                    Log.e("--Method--", "copyFile:  oldFile cannot read.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            long createTimestamp = video.getCreateTimestamp();
            int width = video.getWidth();
            int height = video.getHeight();
            long timeLong = video.getTimeLong();
            String absolutePath = file3.getAbsolutePath();
            ContentValues contentValues2 = new ContentValues();
            // The row is inserted only when the copy produced a file.
            if (new File(absolutePath).exists()) {
                // A missing or non-positive creation time falls back to now, so datetaken is never
                // zero.
                if (createTimestamp <= 0) {
                    createTimestamp = System.currentTimeMillis();
                }
                ContentValues values = MediaScanner.buildContentValues(createTimestamp, absolutePath);
                values.put("datetaken", Long.valueOf(createTimestamp));
                // Only positive duration, width and height are written, so unknown values are left
                // out of the row.
                if (timeLong > 0) {
                    values.put("duration", Long.valueOf(timeLong));
                }
                if (width > 0) {
                    values.put("width", Integer.valueOf(width));
                }
                if (height > 0) {
                    values.put("height", Integer.valueOf(height));
                }
                values.put("mime_type", MediaScanner.getMimeType(absolutePath));
                shouldInsert = true;
                contentValues2 = values;
            }
            if (shouldInsert) {
                context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues2);
            }
            MediaScanner.scanFile(context, file3.getAbsolutePath());
            MediaScanner.notifyScanned(context, file3.getAbsolutePath());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Lists exported media whose title contains "VID_". On API 29 and later it queries MediaStore
     * images; on older releases it scans DCIM/MotionStudio.
     */
    public static ArrayList listVideoFiles(Context context) {
        ArrayList arrayList = new ArrayList();
        if (Build.VERSION.SDK_INT >= 29) {
            ArrayList arrayList2 = new ArrayList();
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] strArr = {"_id", "title", "mime_type", "_size"};
            Cursor query = contentResolver.query(uri, strArr, null, null, null);
            if (query != null) {
                try {
                    while (query.moveToNext()) {
                        // The result is discarded; _id is read again as a long below to build the
                        // content URI.
                        query.getString(query.getColumnIndexOrThrow("_id"));
                        String string = query.getString(query.getColumnIndexOrThrow("title"));
                        String string2 = query.getString(query.getColumnIndexOrThrow("mime_type"));
                        int i = query.getInt(query.getColumnIndexOrThrow("_size"));
                        Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, query.getLong(query.getColumnIndexOrThrow("_id")));
                        // Rows with size 0 are skipped.
                        if (i > 0) {
                            Intrinsics.checkNotNull(string);
                            if (StringsKt.indexOf(string, "VID_", 0, false) >= 0) {
                                Intrinsics.checkNotNull(string2);
                                arrayList2.add(new SharedMedia(withAppendedId, string, string2, i));
                            }
                        }
                    }
                    query.close();
                } catch (Throwable e) {
                    CloseableKt.closeFinally(query, e);
                    throw e;
                }
                query.close();
                return arrayList2;
            }
            return arrayList2;
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MotionStudio");
        // Creates the folder as a side effect of listing it.
        file.mkdir();
        if (!file.exists()) {
            return arrayList;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null || listFiles.length <= 0) {
            return arrayList;
        }
        for (File file2 : listFiles) {
            // Excludes .mp4 files and reports every other match as image/jpeg, with a file-path
            // Uri instead of a content Uri.
            if (file2.getName().contains("VID_") && !file2.getName().toLowerCase().endsWith(".mp4")) {
                // The cast truncates sizes above Integer.MAX_VALUE bytes.
                arrayList.add(new SharedMedia(Uri.parse(file2.getAbsolutePath()), file2.getName().split("\\.")[0], "image/jpeg", (int) file2.length()));
            }
        }
        return arrayList;
    }

    /**
     * Returns the external "data/firmware" folder, creating it if needed; getExternalFilesDir may
     * return null when storage is unavailable.
     */
    public static File getFirmwareDir(MyApplication app) {
        File file = new File(app.getExternalFilesDir("data"), "firmware");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns the original_images folder inside the recording folder for this timestamp, creating
     * it if needed.
     */
    public static File getOriginalImagesDir(Context context, String timestamp) {
        File file = new File(getVideoDir(context, timestamp), "original_images");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * timestamp must be epoch milliseconds written as a decimal string, otherwise Long.valueOf
     * throws NumberFormatException. "0" maps to data/data/VID_19700101_000000 in UTC.
     */
    public static File getVideoDir(Context context, String timestamp) {
        File file = new File(context.getExternalFilesDir("data"), "data");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, "VID_" + timestampFormat.format(new Date(Long.valueOf(timestamp).longValue())));
        if (!file2.exists()) {
            file2.mkdirs();
        }
        return file2;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
