/*
 * Drives a firmware update as a request-reply loop. startUpdata reads the whole image, cuts it
 * into packets and sends package 0. Each reply passed to onPostSucces then sends the package the
 * device asks for, until the asked index runs past the end. cancel only stops later replies from
 * sending. deviceType picks the asset, the op code and which BLEService write is used.
 */
package com.pelrovan.ifootagemoco.utils;

import android.content.Context;

import com.pelrovan.ifootagemoco.service.BLEService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the Mini slider (type 1) or X2 head (type 2) firmware from the assets in 20-byte
 * packets: op code, package index (2 bytes), 16 bytes of the image and a byte sum. Each reply of
 * the device names the index it wants next (bytes 1-2); past the last package the update is done.
 */
public class DeviceUpdataManager {

    public interface OnProgressListener {
        void onProgress(int progress);
        void onDone();
        void error(int code);
    }

    private final Context context;
    private final BLEService bleService;
    private final List<byte[]> packages = new ArrayList<>();
    private OnProgressListener onProgressListener;
    private int deviceType;
    private boolean cancelled;

    public DeviceUpdataManager(Context context, BLEService bleService) {
        this.context = context;
        this.bleService = bleService;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void startUpdata(int deviceType) {
        this.deviceType = deviceType;
        cancelled = false;
        // A new update starts from an empty list, so a second call does not append to the first
        // image.
        packages.clear();
        byte[] image;
        try (InputStream in = context.getAssets().open(deviceType == 1 ? "Secret_Slider_V_2.1.bin" : "Secret_X2_V_2.1.bin")) {
            image = in.readAllBytes();
        } catch (IOException e) {
            // -1 reports that the asset could not be read; no packet is sent.
            if (onProgressListener != null) onProgressListener.error(-1);
            return;
        }
        for (int p = 0; p < image.length; p += 16) {
            byte[] packet = new byte[20];
            // The last packet keeps zeros where the image ends, e.g. a 100-byte image gives seven
            // packets, the last holding 4 image bytes.
            System.arraycopy(image, p, packet, 3, Math.min(16, image.length - p));
            packages.add(packet);
        }
        send(0);
    }

    public void onPostSucces(byte[] value) {
        if (cancelled || packages.isEmpty()) return;
        // Bytes 1 and 2 of the reply are read big-endian as the next index, e.g. 0x01, 0x02 asks
        // for package 258; asking for the same index again resends the same packet.
        send(DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[1], value[2]));
    }

    public void cancel() {
        cancelled = true;
    }

    private void send(int index) {
        if (index >= packages.size()) {
            if (onProgressListener != null) onProgressListener.onDone();
            return;
        }
        byte[] packet = packages.get(index);
        packet[0] = (byte) (deviceType == 1 ? -70 : 101);
        packet[1] = (byte) (index >> 8);
        packet[2] = (byte) index;
        int sum = 0;
        for (int i = 0; i < 19; i++) sum += packet[i] & 0xff;
        packet[19] = (byte) sum;
        if (deviceType == 1) bleService.sliderData(packet); else bleService.x2Data(packet);
        // Progress is the share sent before this package, e.g. package 3 of 7 gives 3 * 100 / 7 =
        // 42.
        if (onProgressListener != null) onProgressListener.onProgress(index * 100 / packages.size());
    }
}
