/*
 * Builds the app's folder layout under the app-specific external files directory, and exports
 * finished media to the shared gallery. Project folders are keyed by a millisecond timestamp
 * string, which df formats into a VID_ name. Each project has video, original_images and
 * temp_media subfolders. The getters create folders on demand and return them whether or not
 * creation succeeded. Export is chosen by API level: below 28, files are copied into DCIM and
 * registered through AlbumNotifyHelper; from 28 on, MyMediaCollection inserts them.
 */
package com.pelrovan.ifootagemoco.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.pelrovan.ifootagemoco.gen.Video;
import com.pelrovan.ifootagemoco.utils.filectrl.MyMediaCollection;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;

public class FileManager {

    private static final String topFolderName = "data";
    private static final String crashFolderName = "crash";
    private static final String firmwareFolderName = "firmware";

    private static final String videoFolderName = "video";
    private static final String originalImagesFolderName = "original_images";
    private static final String tempMediaFolderName = "temp_media";

    /**
     * The pattern yields year, month, day, underscore, hour, minute and second with no separators,
     * so generated names sort in time order.
     */
    public static final SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");


    public static File getTopFolder(Context context) {
        // Android returns null here when shared storage is unavailable, and every folder below is
        // built from this result.
        return context.getExternalFilesDir(topFolderName);
    }

    public static File getDataFolder(Context context) {
        // The data folder sits inside the top folder, which is itself named data, so the path ends
        // in data/data.
        File dataFolder = new File(getTopFolder(context), topFolderName);
        dataFolder.mkdirs();
        return dataFolder;
    }

    public static File getCrashFolder(Context context) {
        File crashFolder = new File(getTopFolder(context), crashFolderName);
        crashFolder.mkdirs();
        return crashFolder;
    }

    public static File getFirmwareFolder(Context context) {
        File file = new File(getTopFolder(context), firmwareFolderName);
        file.mkdirs();
        return file;
    }

    public static File getExportImagesDir(String name) {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // name must be a millisecond count parseable by Long.valueOf, otherwise
        // NumberFormatException is thrown.
        File fileDir = new File(dcim,  "VID_" + df.format(new Date(Long.valueOf(name))));
        fileDir.mkdirs();
        return fileDir;
    }

    public static File getExportVideoDir() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File fileDir = new File(dcim,  "iFootageMoco");
        // mkdir creates only this one level, so the public DCIM directory must already exist.
        fileDir.mkdir();
        return fileDir;
    }

    public static boolean exportImages(Context context, File copyFolder) {
        String displayName = "VID_" + copyFolder.getName();
        MyMediaCollection mediaCollection = new MyMediaCollection();
       return mediaCollection.insertImageToCollection(context, new File(copyFolder.getAbsolutePath()), displayName);
    }

    public static boolean exportVideo(Context context, Video video) {
        // The name comes from the video's creation time in milliseconds, so two videos created in
        // the same second share a display name.
        String displayName = "VID_" + df.format(new Date(video.getCreateTimesatmp())) + ".mp4";
        //Android 9 之前
        if (Build.VERSION.SDK_INT < 28) {
            try {
                File file = new File(getExportVideoDir(), displayName);
                // FileUtils.copyFile overwrites any existing file of that name. The three
                // AlbumNotifyHelper calls then make the copy visible to gallery apps. Only an
                // IOException turns the result into false.
                FileUtils.copyFile(new File(video.getOutputVideoPath()), file);
                AlbumNotifyHelper.insertVideoToMediaStore(context, file.getAbsolutePath(), video.getCreateTimesatmp(), video.getWidth(), video.getHeight(), video.getTimeLong());
                AlbumNotifyHelper.scanFile(context, file.getAbsolutePath());
                AlbumNotifyHelper.meidaScanner(context, file.getAbsolutePath());
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            MyMediaCollection mediaCollection = new MyMediaCollection();
            return mediaCollection.insertVideoToCollection(context, new File(video.getOutputVideoPath()), displayName);
        }
    }





    public static File getProjectFolder(Context context, String name) {
        // Uses the same VID_ plus formatted-time naming as getExportImagesDir, but inside the
        // app's data folder.
        String modelDateTime = df.format(new Date(Long.valueOf(name)));
        File dir = new File(getDataFolder(context), "VID_" + modelDateTime );
        dir.mkdirs();
        return dir;
    }
    public static File getProjectVideoFolder(Context context, String name) {
        File dir = new File(getProjectFolder(context, name), videoFolderName);
        dir.mkdirs();
        return dir;
    }

    public static File getProjectOriginalImagesFolder(Context context, String name) {
        File dir = new File(getProjectFolder(context, name), originalImagesFolderName);
        dir.mkdirs();
        return dir;
    }

    public static File getProjectTempMediFolder(Context context, String name) {
        File dir = new File(getProjectFolder(context, name), tempMediaFolderName);
        dir.mkdirs();

        return dir;
    }

    /**
     * Depth-first: each subfolder is emptied before the directory itself is deleted, because
     * File.delete fails on a non-empty directory. Individual delete results are ignored.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }
}
