/*
 * Stores firmware version entries per device or firmware type, and fetches firmware images over
 * HTTPS into local files. downloadNanoFirmwares picks the slider, pan and motor images not yet on
 * disk and hands each one to downloadFirmware. downloadFirmware skips a URL requested within the
 * last five seconds, builds an OkHttp client with its own TLS setup and enqueues the request
 * asynchronously. getFirmwareVersions and getFirmwareEntity read firmwareEntities, which is keyed
 * by the upper-cased enum name.
 */
package app.firmware;

import callbacks.MacroBinding;

import download.DownloadStartedRunnable;
import download.DownloadTask;

import https.HostVerifier;
import https.TrustConfig;

import listeners.DownloadCallback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import kotlin.Lazy;
import kotlin.LazyKt;


import device.DeviceType;

import kotlin.jvm.internal.Intrinsics;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.bean.nano.NanoNewFirmwares;
import com.pelrovan.ifootagemoco.bean.resp.Firmware;
import com.pelrovan.ifootagemoco.bean.resp.FirmwareVersionEntity;
import com.pelrovan.ifootagemoco.bean.type.FirmwareType;
import com.pelrovan.ifootagemoco.utils.MediaFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Holds firmware version entries and downloads firmware images.
 */
public final class FirmwareDownloader {

    /**
     * Kotlin lazy holder, so the single instance is created on first access.
     */
    public static final Lazy token = LazyKt.lazy(FirmwareDownloader::new);
    /**
     * Keys are enum names upper-cased with Locale.ROOT, matching the lookup in getFirmwareEntity.
     */
    public final HashMap firmwareEntities = new HashMap();
    /**
     * Maps each URL to the System.currentTimeMillis value of its last accepted request. Entries
     * are never removed.
     */
    public final HashMap lastRequestTimes = new HashMap();

    // Version packed as major * 10000 + minor * 100 + patch
    public static String formatVersion(int i) {
        // Example: 10203 gives 1.2.3, since 10203 / 10000 = 1, 203 / 100 = 2 and 10203 % 100 = 3.
        // Minor and patch must stay below 100, or they spill into the part above.
        return String.format("%d.%d.%d", Integer.valueOf(i / 10000), Integer.valueOf((i % 10000) / 100), Integer.valueOf(i % 100));
    }

    // Version packed as major * 1600 + minor * 40 + patch
    public static String formatLegacyVersion(int i) {
        // Example: 1683 gives 1.2.3, since 1683 / 1600 = 1, 83 / 40 = 2 and 1683 % 40 = 3. Minor
        // and patch are therefore limited to 0..39.
        return String.format("%d.%d.%d", Integer.valueOf(i / 1600), Integer.valueOf((i % 1600) / 40), Integer.valueOf(i % 40));
    }

    public final void downloadFirmware(File target, String urlString) {
        Long lastTime = (Long) lastRequestTimes.get(urlString);
        long currentTime = System.currentTimeMillis();

        // Skip repeated requests for the same URL within five seconds
        if (lastTime == null || currentTime - lastTime.longValue() > 5000) {
            // The time is recorded before the download starts, so a request that fails still
            // blocks a retry of the same URL for five seconds. Example: requests at 0 ms and 4000
            // ms run once, and a third at 5001 ms runs again, because 5001 - 0 > 5000.
            lastRequestTimes.put(urlString, Long.valueOf(currentTime));
            String destinationPath = target.getAbsolutePath();

            DownloadCallback callback = new DownloadCallback(26);
            InputStream[] certificates = new InputStream[0];
            X509TrustManager trustManager;
            SSLSocketFactory socketFactory;
            try {
                // With an empty certificate array, TrustConfig decides which trust managers come
                // back. The first X509TrustManager found is used, and a null array falls back to
                // TrustConfig.defaultTrustManager.
                TrustManager[] trustManagers = TrustConfig.prepareTrustManagers(certificates);
                if (trustManagers != null) {
                    trustManager = null;
                    for (TrustManager candidate : trustManagers) {
                        if (candidate instanceof X509TrustManager) {
                            trustManager = (X509TrustManager) candidate;
                            break;
                        }
                    }
                } else {
                    trustManager = TrustConfig.defaultTrustManager;
                }
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // The same trust manager is given to OkHttp's sslSocketFactory below, so the TLS
                // context and the client check certificates the same way.
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                socketFactory = sslContext.getSocketFactory();
            } catch (NoSuchAlgorithmException e) {
                // Every Java platform must support TLS, and init gets fixed arguments, so these
                // checked exceptions are wrapped in AssertionError rather than handled.
                throw new AssertionError(e);
            } catch (KeyManagementException e) {
                throw new AssertionError(e);
            }
            HostVerifier hostVerifier = TrustConfig.hostVerifier;
            HashMap headers = new HashMap();
            DownloadTask task = new DownloadTask();
            // A handler on the main looper, so the start notification posted below runs on the UI
            // thread.
            task.handler = new Handler(Looper.getMainLooper());
            task.url = urlString;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(socketFactory, trustManager);
            builder.hostnameVerifier(hostVerifier);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Connect, read and write each time out after 10 seconds.
            builder.connectTimeout(10000L, unit);
            builder.readTimeout(10000L, unit);
            builder.writeTimeout(10000L, unit);
            task.client = builder.build();
            (task.requestBuilder = new Request.Builder()).get().url(urlString).tag(urlString);
            for (Object key : headers.keySet()) {
                String name = key.toString();
                String value = (String) headers.get(name);
                task.requestBuilder.header(name, value);
            }
            if (TextUtils.isEmpty(task.url)) {
                try {
                    throw new Exception("Invalid download url!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Request request = task.requestBuilder.build();
            String requestUrl = request.url().toString();
            // The start notification is posted before the call is enqueued. OkHttp's enqueue runs
            // the call away from the calling thread, and MacroBinding, as its callback, gets the
            // task, URL, callback and destination path.
            task.handler.post(new DownloadStartedRunnable(callback, requestUrl));
            task.client.newCall(request).enqueue(new MacroBinding(task, requestUrl, callback, destinationPath));
        }
    }

    public final void downloadNanoFirmwares(NanoNewFirmwares nanoFirmwares) {
        Firmware slider = nanoFirmwares.getSlider();
        Firmware pan = nanoFirmwares.getPan();
        Firmware motor = nanoFirmwares.getMotor();

        // Each of the three parts gets the same steps and is fetched only when the firmware
        // directory already exists and the resolved file is absent. A file already present under
        // that name is never downloaded again, and a name that resolves outside the directory is
        // skipped.
        if (slider != null) {
            File firmwareDir = MediaFileUtils.getFirmwareDir(MyApplication.instance);
            if (firmwareDir.exists()) {
                File sliderFile = resolveInDirectory(firmwareDir, slider.getFileName());
                if (sliderFile != null && !sliderFile.exists()) {
                    downloadFirmware(sliderFile, slider.getSrc());
                }
            }
        }
        if (pan != null) {
            File firmwareDir = MediaFileUtils.getFirmwareDir(MyApplication.instance);
            if (firmwareDir.exists()) {
                File panFile = resolveInDirectory(firmwareDir, pan.getFileName());
                if (panFile != null && !panFile.exists()) {
                    downloadFirmware(panFile, pan.getSrc());
                }
            }
        }
        if (motor != null) {
            File firmwareDir = MediaFileUtils.getFirmwareDir(MyApplication.instance);
            if (firmwareDir.exists()) {
                File motorFile = resolveInDirectory(firmwareDir, motor.getFileName());
                if (motorFile != null && !motorFile.exists()) {
                    downloadFirmware(motorFile, motor.getSrc());
                }
            }
        }
    }

    // Returns the file for the given name if it lies inside the directory, otherwise null
    private static File resolveInDirectory(File directory, String fileName) {
        if (fileName == null) {
            return null;
        }
        try {
            String basePath = directory.getCanonicalPath();
            File file = new File(directory, fileName);
            String filePath = file.getCanonicalPath();
            // A separator is added to the base before the prefix test, so a sibling such as
            // /data/fw2/x does not match /data/fw. Example: with directory /data/fw, the name
            // ../x.bin resolves to /data/x.bin and returns null, while a.bin resolves to
            // /data/fw/a.bin and is returned.
            if (filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public final ArrayList getFirmwareVersions(DeviceType deviceType) {
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");

        ArrayList firmwares = new ArrayList();
        FirmwareVersionEntity entity;
        // NANO expands into its slider, pan and motor entries, each added whenever it is present.
        // Any other type adds its single entry only if that entry lists at least one firmware.
        if (deviceType == DeviceType.NANO) {
            entity = getFirmwareEntity(FirmwareType.NANO_SLIDER);
            if (entity != null) {
                firmwares.add(entity);
            }

            entity = getFirmwareEntity(FirmwareType.NANO_PAN);
            if (entity != null) {
                firmwares.add(entity);
            }

            entity = getFirmwareEntity(FirmwareType.NANO_MOTOR);
            if (entity != null) {
                firmwares.add(entity);
            }
        } else {
            entity = getFirmwareEntity(deviceType);

            if (entity != null) {
                if (entity.getFirmwares().size() > 0) {
                    firmwares.add(entity);
                }
            }
        }
        return firmwares;
    }

    public final FirmwareVersionEntity getFirmwareEntity(Enum type) {
        String obj;
        HashMap hashMap;
        // Only FirmwareType and DeviceType are recognised, and both use the upper-cased enum name
        // as the key, so a FirmwareType and a DeviceType with the same name share one entry. Any
        // other enum, or a missing key, gives null.
        if (type instanceof FirmwareType) {
            hashMap = this.firmwareEntities;
            obj = ((FirmwareType) type).name().toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(obj, "toUpperCase(...)");
            return (FirmwareVersionEntity) hashMap.get(obj);
        } else if (type instanceof DeviceType) {
            hashMap = this.firmwareEntities;
            obj = ((DeviceType) type).name().toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(obj, "toUpperCase(...)");
            return (FirmwareVersionEntity) hashMap.get(obj);
        } else {
            return null;
        }
    }
}
