/*
 * Holds what the app knows about one Bluetooth LE device: the scan result it came from, a device
 * type read from the advertisement bytes, and status fields such as versions, battery, 2.4G link
 * and grouping. Most fields are public and are written directly by other code. Two BleDevice
 * objects, or a BleDevice and a BluetoothDevice, are equal when their addresses match. An address
 * set with setAddress takes precedence over the scanned device's address.
 */
package com.pelrovan.ifootagemoco.bean;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.ble.SmallMiniToAppData;

public class BleDevice {
    /**
     * Type codes stored in type. The first pair applies when DEVICE_TYPE is 0 and the S1A3 pair
     * when it is 1; the constructor never sets DEVICE_SMALL_MINI.
     */
    public static final int DEVICE_TYPE_SLIDERMINI = 1;
    public static final int DEVICE_TYPE_X2MINI = 2;
    public static final int DEVICE_S1A3_SLIDER = 3;//s1a3滑轨
    public static final int DEVICE_S1A3_X2 = 4;//s1a3x2
    public static final int DEVICE_SMALL_MINI = 5;//小mini

    //设备蓝牙地址
    public String address;
    public boolean isConnect = false;
    public BluetoothDevice mBluetoothDevice;
    public byte[] scanRecord;
    public int rssi;
    /**
     * Stays 0, which matches no DEVICE_ constant, when the advertisement bytes match none of the
     * known pairs or DEVICE_TYPE is neither 0 nor 1.
     */
    public int type;
    public String sn;

    //2.4g蓝牙地址
    public String address24G;
    public int version;
    public int isUpdata;

    public int lane;
    public int battery;
    public int connect24G;
    public int connect5V;
    public int isReset;

    public int version2;
    public String versionName2;
    public String bleName2;
    public int version3;
    public String versionName3;
    public int battery2;



    public String versionName;
    public String bleName;

    //0-单机  1-双机
    public int combinationType;

    // 是否分组
    public boolean isGroup;

    // 分组中2.4g是否连接成功
    public boolean isConnect24G = false;

    //升级进度-1没有升级
    public int updateProgress = -1;

    public SmallMiniToAppData.DeviceInfo deviceInfo;

    public BleDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        mBluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
        this.scanRecord = scanRecord;


        // The type comes from bytes 11 and 12 of the scan record, and which pairs count depends on
        // the application-wide DEVICE_TYPE. In both branches the record must be at least 13 bytes
        // long and not null, or indexing throws. Example: with DEVICE_TYPE 1, bytes 0x25 and 0x25
        // give DEVICE_S1A3_SLIDER.
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            if (scanRecord[11] == 0x20 && scanRecord[12] == 0x21) {
                this.type = DEVICE_TYPE_SLIDERMINI;
            } else if (scanRecord[11] == 0x21 && scanRecord[12] == 0x21) {
                this.type = DEVICE_TYPE_X2MINI;
            }
        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            if (scanRecord[11] == 0x25 && scanRecord[12] == 0x25) {
                this.type = DEVICE_S1A3_SLIDER;
            } else if (scanRecord[11] == 0x26 && scanRecord[12] == 0x26) {
                this.type = DEVICE_S1A3_X2;
            }
        }



    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.mBluetoothDevice = bluetoothDevice;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    /**
     * Falls back to the scanned device's address when no address was set or it is empty. If
     * mBluetoothDevice is also null, this throws.
     */
    public String getAddress() {
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        return mBluetoothDevice.getAddress();
    }

    public int getBattery() {
        return battery;
    }

    public int getVersion() {
        return version;
    }

    /** In a group, whether its 2.4G link is up. */
    public boolean isConnect24G() {
        return isConnect24G;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        this.isGroup = group;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns null when there is no BluetoothDevice instead of throwing, unlike getAddress.
     */
    public String getName() {
        if (mBluetoothDevice != null) {
            return mBluetoothDevice.getName();
        }
        return null;
    }

    @Override
    public String toString() {
        return "BleDevice{" +
                "address=" + address +
                ", type=" + type +
                ", isConnect=" + isConnect +
                ", sn='" + sn + '\'' +
                ", address24G='" + address24G + '\'' +
                ", version=" + version +
                ", isUpdata=" + isUpdata +
                ", lane=" + lane +
                ", battery=" + battery +
                ", connect24G=" + connect24G +
                ", connect5V=" + connect5V +
                ", isReset=" + isReset +
                '}';
    }

    /**
     * Both branches compare through getAddress, so a set address wins over the BluetoothDevice's
     * own. Any other object type is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BleDevice) {
            return ((BleDevice) obj).getAddress().equals(getAddress());
        } else if (obj instanceof BluetoothDevice) {
            return ((BluetoothDevice) obj).getAddress().equals(getAddress());
        }
        return false;
    }
}
