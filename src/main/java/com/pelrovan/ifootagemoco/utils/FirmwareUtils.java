/*
 * Syncs firmware files from an OSS bucket when the network is up. It lists every object in the
 * bucket and saves the version number parsed from each firmware key to SPUtils. It then downloads
 * every object into the firmware folder and saves each local path to SPUtils under a per-device
 * key. Downloads run concurrently and share a pending counter and a failed flag. These make the
 * FirmwareUpdateInterface receive at most one onFailed per download round, and onSuc only after
 * every download ends without failure. matchVersionPath separately rewrites the bucket names in
 * Config, depending on whether a version string starts with "01".
 */
package com.pelrovan.ifootagemoco.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.blankj.utilcode.util.NetworkUtils;
import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 固件升级 下载相关
 */
public class FirmwareUtils {

    /**
     * Does nothing when the network check reports unavailable, and calls neither callback when the
     * bucket lists no objects. The context's application must be IFootageMocoApplication, since
     * the OSS client is taken from it by a cast. The interface may be null.
     */
    public static void syncFirwareIfNetConnect(Context context, final String bucketName, final FirmwareUpdateInterface firmwareUpdateInterface) {
        NetworkUtils.isAvailableAsync(isAvailable -> {
            if (isAvailable) {

                OSS oss = ((IFootageMocoApplication) context.getApplicationContext()).getOss();
                ListObjectsRequest listObjects = new ListObjectsRequest(bucketName);
                oss.asyncListObjects(listObjects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
                    @Override
                    public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {

                        if (result.getObjectSummaries().size() > 0) {
                            // The counter starts at the full object count, config.txt included,
                            // because every listed key is downloaded below.
                            final AtomicInteger pending = new AtomicInteger(result.getObjectSummaries().size());
                            final AtomicBoolean failed = new AtomicBoolean(false);

                            for (int i = 0; i < result.getObjectSummaries().size(); i++) {

                                final String key = result.getObjectSummaries().get(i).getKey();
                                // config.txt carries no version number, so it skips version
                                // parsing but is still downloaded.
                                if(!key.toLowerCase().contains("config.txt")){
                                    String filterStr;
                                    // A leading "01" is dropped, then ".bin" and the device names
                                    // are removed. For example, key "01NanoSlider105.bin" leaves
                                    // "105". Whatever remains must be all digits, or
                                    // Integer.valueOf throws NumberFormatException inside this
                                    // callback.
                                    if(!TextUtils.isEmpty(key) && key.substring(0,2).equals("01")) {
                                         filterStr = key.substring(2, key.length()).replace(".bin", "").replace("NanoSlider", "").replace("NanoPan", "").replace("ODriveFirmware", "").replace("Focus","");
                                    }else{
                                        filterStr = key.replace(".bin", "").replace("NanoSlider", "").replace("NanoPan", "").replace("ODriveFirmware", "").replace("Focus","");

                                    }
                                    if (!TextUtils.isEmpty(filterStr)) {
                                        int version = Integer.valueOf(filterStr);

                                        // These are independent checks on the lower-cased key, so
                                        // a key that matches several device words writes each
                                        // matching preference.
                                        if (key.toLowerCase().contains("slider")) {
                                            SPUtils.putInt("UPDATE_NAON_SLIDE_FIRMWARE_VERSION", version);
                                        }

                                        if (key.toLowerCase().contains("pan")) {
                                            SPUtils.putInt("UPDATE_NAON_PAN_FIRMWARE_VERSION", version);
                                        }

                                        if (key.toLowerCase().contains("ODriveFirmware".toLowerCase())) {
                                            SPUtils.putInt("UPDATE_NAON_ODRIVER_FIRMWARE_VERSION", version);
                                        }

                                        if (key.toLowerCase().contains("focus".toLowerCase())) {
                                            SPUtils.putInt("UPDATE_FOCUS_FIRMWARE_VERSION", version);
                                        }
                                    }

                                }


                                // Each listed key is requested at once, with no limit on how many
                                // downloads run in parallel.
                                GetObjectRequest get = new GetObjectRequest(bucketName, key);
                                get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                                    @Override
                                    public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                                        OSSLog.logDebug("getobj_progress: " + currentSize + "  total_size: " + totalSize, false);
                                    }
                                });
                                oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                                    @Override
                                    public void onSuccess(GetObjectRequest request, GetObjectResult getResult) {
                                        File firmwareFolder = FileManager.getFirmwareFolder(context);
                                        File file = new File(firmwareFolder, key);
                                        // Keys whose resolved path falls outside the firmware
                                        // folder, such as ones containing "../", are not written
                                        // but still count as done.
                                        if (!isInsideFolder(firmwareFolder, file)) {
                                            Log.w("FirmwareUtils", String.format("skip %s", key));
                                            onDownloadDone(pending, failed, firmwareUpdateInterface);
                                            return;
                                        }
                                        // An object reporting zero or negative length is counted
                                        // as done without a file being written.
                                        long objectSize = getResult.getContentLength();
                                        if (objectSize > 0) {
                                            // The whole object is held in memory before writing.
                                            // Its length is cast to int, so it must stay below 2
                                            // GiB.
                                            byte[] buffer = new byte[(int) objectSize];
                                            int offset = 0;

                                            FileOutputStream fos = null;
                                            try {
                                                // A single read may return fewer bytes than asked,
                                                // so the loop repeats until the buffer is full. End
                                                // of stream before that point becomes an
                                                // IOException.
                                                while (offset < objectSize) {
                                                    int n = getResult.getObjectContent().read(buffer, offset, buffer.length - offset);
                                                    if (n < 0) {
                                                        throw new IOException("stream ended early");
                                                    }
                                                    offset += n;
                                                }
                                                // The file is opened only after the full content has
                                                // arrived, so an early-ended stream never leaves a
                                                // truncated file behind.
                                                fos = new FileOutputStream(file);
                                                fos.write(buffer);
                                                fos.close();
                                                // The first match wins, in the order slide, pan,
                                                // ODriveFirmware, focus, then config.txt. The
                                                // config.txt check is case-sensitive, unlike the
                                                // others.
                                                if (key.toLowerCase().contains("slide")) {
                                                    SPUtils.putString("UPDATE_NAON_SLIDE_FIRMWARE_BIN_PATH", file.getAbsolutePath());
                                                } else if (key.toLowerCase().contains("pan")) {
                                                    SPUtils.putString("UPDATE_NAON_PAN_FIRMWARE_BIN_PATH", file.getAbsolutePath());
                                                }else if(key.toLowerCase().contains("ODriveFirmware".toLowerCase())){
                                                    SPUtils.putString("UPDATE_ODRIVER_FIRMWARE_BIN_PATH", file.getAbsolutePath());
                                                }else if(key.toLowerCase().contains("focus")){
                                                    SPUtils.putString("UPDATE_FOCUS_FIRMWARE_BIN_PATH", file.getAbsolutePath());
                                                }else if(key.contains("config.txt")){
                                                    SPUtils.putString("UPDATE_CONTENT_PATH", file.getAbsolutePath());
                                                }
                                                Log.d("FirmwareUtils", String.format("download %s", file.getAbsolutePath()));
                                                // Success is reported once every listed key has
                                                // completed; if any download fails, onSuc never fires.
                                                onDownloadDone(pending, failed, firmwareUpdateInterface);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                onDownloadFailed(failed, firmwareUpdateInterface, e.getMessage());
                                            }
                                        } else {
                                            onDownloadDone(pending, failed, firmwareUpdateInterface);
                                        }
                                    }

                                    // Download failures are logged and the first one is reported to the caller.
                                    @Override
                                    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        if (clientException != null) {
                                            // 本地异常如网络异常等
                                            clientException.printStackTrace();
                                        }
                                        if (serviceException != null) {
                                            // 服务异常
                                            Log.e("ErrorCode", serviceException.getErrorCode());
                                            Log.e("RequestId", serviceException.getRequestId());
                                            Log.e("HostId", serviceException.getHostId());
                                            Log.e("RawMessage", serviceException.getRawMessage());
                                        }
                                        // The reported message is the client exception's message
                                        // if present, otherwise the service raw message, otherwise
                                        // null.
                                        onDownloadFailed(failed, firmwareUpdateInterface, clientException != null ? clientException.getMessage()
                                                : (serviceException != null ? serviceException.getRawMessage() : null));
                                    }
                                });
                            }
                        }

                    }

                    @Override
                    public void onFailure(ListObjectsRequest request, ClientException clientException, ServiceException serviceException) {
// 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }

                        // A listing failure is reported directly, not through the failed flag,
                        // since no download has started yet.
                        if(firmwareUpdateInterface!=null){
                            firmwareUpdateInterface.onFailed(clientException != null ? clientException.getMessage()
                                    : (serviceException != null ? serviceException.getRawMessage() : null));

                        }
                    }
                });
            }
        });
    }


    /**
     * Canonical paths resolve "..", ".", and symbolic links before comparing. The separator is
     * appended so that a sibling such as firmware2 does not match firmware. If either path cannot
     * be resolved, the answer is false and the key is skipped.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only the call that brings the counter to zero can fire onSuc. A failed download never
     * decrements, and it also sets failed, so no success is reported after any failure.
     */
    private static void onDownloadDone(AtomicInteger pending, AtomicBoolean failed, FirmwareUpdateInterface cb) {
        if (pending.decrementAndGet() == 0 && !failed.get() && cb != null) {
            cb.onSuc();
        }
    }

    private static void onDownloadFailed(AtomicBoolean failed, FirmwareUpdateInterface cb, String error) {
        // compareAndSet lets only the first of several concurrent failures reach the callback.
        if (failed.compareAndSet(false, true) && cb != null) {
            cb.onFailed(error);
        }
    }

    /**
     * 匹配远程版本
     */
    public static void matchVersionPath(String version) {
        if (TextUtils.isEmpty(version)) {
            return;
        }

        // The version needs at least two characters here, since substring(0, 2) throws on shorter
        // input.
        if (version.substring(0, 2).equals("01")) {

            // Each known bucket pair maps to its "01"-prefixed name. A BUCKET_NAME outside the
            // four listed values is left unchanged, while BUCKET_NAME_LAST_VER is set in every
            // case.
            switch (Config.BUCKET_NAME) {
                case "01engineering-version":
                case "engineering-version":
                    Config.BUCKET_NAME = "01engineering-version";
                    break;
                case "ifootage-nano":
                case "01ifootage-nano":
                    Config.BUCKET_NAME = "01ifootage-nano";
                    break;
            }
            Config.BUCKET_NAME_LAST_VER = "01last-version";

        } else {

            switch (Config.BUCKET_NAME) {
                case "01engineering-version":
                case "engineering-version":
                    Config.BUCKET_NAME = "engineering-version";
                    break;
                case "ifootage-nano":
                case "01ifootage-nano":
                    Config.BUCKET_NAME = "ifootage-nano";
                    break;
            }
            Config.BUCKET_NAME_LAST_VER = "last-version";
        }
    }
    
    public interface FirmwareUpdateInterface {

        public void onSuc();

        public void onFailed(String error);
    }
}
