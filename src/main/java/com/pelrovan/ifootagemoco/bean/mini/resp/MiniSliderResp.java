package com.pelrovan.ifootagemoco.bean.mini.resp;

import device.DeviceType;

/**
 * A MiniBaseResp subclass that adds no fields or behaviour. Only its type tells it apart from
 * other responses.
 */
public final class MiniSliderResp extends MiniBaseResp {
    public MiniSliderResp(DeviceType deviceType, String address) {
        super(deviceType, address);
    }
}
