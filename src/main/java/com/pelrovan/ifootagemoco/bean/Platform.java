/*
 * Describes the client platform, with app and os preset to "moco" and "android". device starts
 * null, and setDevice is the only setter here that accepts null.
 */
package com.pelrovan.ifootagemoco.bean;

import kotlin.jvm.internal.Intrinsics;

public final class Platform {
    private String app = "moco";
    private String device;
    private String os = "android";

    public final String getApp() {
        return this.app;
    }

    public final String getDevice() {
        return this.device;
    }

    public final String getOs() {
        return this.os;
    }

    public final void setApp(String app) {
        Intrinsics.checkNotNullParameter(app, "<set-?>");
        this.app = app;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    public final void setOs(String os) {
        Intrinsics.checkNotNullParameter(os, "<set-?>");
        this.os = os;
    }
}
