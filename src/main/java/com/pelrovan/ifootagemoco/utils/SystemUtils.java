/*
 * Android helpers for three separate jobs. One collects the runtime permissions an activity lacks
 * and asks for them in a single request. One recursively copies an asset file or directory tree to
 * a file-system path. One returns the lowercase hex MD5 of a string. The only shared value is the
 * public request code; callers match it when the permission result comes back to the activity.
 */
package com.pelrovan.ifootagemoco.utils;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class SystemUtils {

    /**
     * Request code passed to requestPermissions; the activity's permission-result callback
     * receives this same value. The field is not final, so it can be reassigned.
     */
    public static int REQUEST_WRITE_EXTERNAL_STORAGE = 99;

    /**
     * Requests every missing permission.
     *
     * @param activity
     * @return true if all permissions are already granted
     */
    public static boolean checkPermission(@NonNull Activity activity) {
        // Each permission that is not granted is added once. The rationale calls' return values
        // are discarded, so they don't change what gets requested.
        List<String> permissions = new ArrayList<>();
        // Storage permissions are only checked below Android 9 (API 28); on newer versions they
        // are never requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH) != PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH);
            permissions.add(Manifest.permission.BLUETOOTH);
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_ADMIN) != PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_ADMIN);
            permissions.add(Manifest.permission.BLUETOOTH_ADMIN);
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // PermissionChecker also reports a permission as not granted when app ops deny it, not
        // only when the runtime grant is missing.
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) != PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.CAMERA);
        }
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }


        // A true result means nothing is missing. A false result means the grant is still pending,
        // and the caller must wait for the callback.
        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), REQUEST_WRITE_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }


    /**
     * Recursively copies an asset file or directory to the target path.
     *
     * @param context
     * @param originDir asset path
     * @param targetDir destination path
     */
    @WorkerThread
    public static void copyFilesFromAssets(Context context, String originDir,
                                           String targetDir) {
        try {
            // AssetManager.list gives the child names of a directory and an empty array for a
            // plain file. That choice decides between recursing into children and copying bytes.
            String[] fileNames = context.getAssets().list(originDir);
            if (fileNames.length > 0) {
                new File(targetDir).mkdirs();
                for (String fileName : fileNames) {
                    File targetFile = new File(targetDir + "/" + fileName);
                    // A file already at the child path is deleted before the recursive call
                    // rewrites it.
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }

                    copyFilesFromAssets(context, originDir + "/" + fileName,
                            targetDir + "/" + fileName);
                }
            } else {
                // Leaf case: originDir names a single asset file, and targetDir is the full
                // destination file path, not a directory.
                InputStream is = context.getAssets().open(originDir);
                FileOutputStream fos = new FileOutputStream(new File(targetDir));
                // Bytes are copied in 1 KB chunks; read returns -1 at end of stream, which ends
                // the loop.
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            // Any I/O error is printed and swallowed, so the caller gets no signal. Files copied
            // before the error stay in place.
            e.printStackTrace();
        }
    }


    /**
     * @param info
     * @return lowercase hex MD5 digest, "" for empty input
     */
    public static String md5(String info) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(info)) return "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same text hashes the same only
            // under the same charset.
            byte[] digest = md5.digest(info.getBytes());
            StringBuilder md5Info = new StringBuilder();
            for (byte d : digest
            ) {
                // Masking with 0xFF maps a negative byte into 0–255, so -1 becomes 255 and gives
                // "ff". A single-digit result gets a leading zero, so each of the 16 bytes adds
                // two characters, for 32 in total.
                String singleInfo = Integer.toHexString((int) d & 0x000000FF);
                if (singleInfo.length() == 1) {
                    singleInfo = '0' + singleInfo;
                }
                md5Info.append(singleInfo);
            }
            return md5Info.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }


}
