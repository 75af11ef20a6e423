/*
 * Subclass of MiniBaseResp whose only member forwards a device type and address unchanged.
 */
package com.pelrovan.ifootagemoco.bean.mini.resp;

import device.DeviceType;

public final class MiniX2Resp extends MiniBaseResp {
    public MiniX2Resp(DeviceType deviceType, String address) {
       super(deviceType, address);
    }
}
