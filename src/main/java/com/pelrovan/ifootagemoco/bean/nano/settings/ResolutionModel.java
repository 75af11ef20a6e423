/*
 * Describes one ResolutionMode as a settings entry, adding pixel size, fps, a frameBite figure and
 * three extra icon ids to the inherited icon and string ids. The constructor first loads the
 * R1080_30 values as defaults. It then overwrites every field in the branch for the given mode,
 * and each of the six constants has a branch. All fields stay as the constructor set them until a
 * setter changes them one by one; nothing recomputes them from the mode.
 */
package com.pelrovan.ifootagemoco.bean.nano.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResolutionModel extends SettingsModel {
    public static final Companion Companion = new Companion(null);
    private ResolutionMode mode;
    /**
     * Width and height are in the same units as the names suggest. For example, R4K_30 yields 3840
     * by 2160 and R720_30 yields 1280 by 720.
     */
    private int width;
    private int height;
    private int fps;

    /**
     * Per-mode int that rises with resolution and fps, from 7000000 for R720_30 to 73000000 for
     * R4K_60.
     */
    private int frameBite;

    private int iconHorizontalId;
    
    private int iconBigId;

    private int iconBtnId;

    public ResolutionModel(ResolutionMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
        this.width = 1920;
        this.height = 1080;
        this.fps = 30;
        // The defaults set no icon id, so it stays 0 from SettingsModel's no-argument constructor
        // until a branch assigns one.
        setStringId(2131886644);
        this.iconHorizontalId = 2131689472;
        this.iconBigId = 2131689506;
        this.iconBtnId = 2131231259;
        this.frameBite = 18200000;
        // Every constant has a branch, so the defaults above are always overwritten; a constant
        // added without a branch would keep the 1080p30 values and an icon id of 0.
        if (mode == ResolutionMode.R720_30) {
            this.width = 1280;
            this.height = 720;
            this.fps = 30;
            setIconId(2131230961);
            setStringId(2131886649);
            this.iconHorizontalId = 2131689477;
            this.iconBigId = 2131689511;
            this.iconBtnId = 2131231264;
            this.frameBite = 7000000;
        } else if (mode == ResolutionMode.R1080_30) {
            this.width = 1920;
            this.height = 1080;
            this.fps = 30;
            setIconId(2131230956);
            setStringId(2131886644);
            this.iconHorizontalId = 2131689472;
            this.iconBigId = 2131689506;
            this.iconBtnId = 2131231259;
            this.frameBite = 18200000;
        } else if (mode == ResolutionMode.R1080_60) {
            this.width = 1920;
            this.height = 1080;
            this.fps = 60;
            setIconId(2131230957);
            setStringId(2131886645);
            this.iconHorizontalId = 2131689473;
            this.iconBigId = 2131689507;
            this.iconBtnId = 2131231260;
            this.frameBite = 19300000;
        } else if (mode == ResolutionMode.R4K_24) {
            this.width = 3840;
            this.height = 2160;
            this.fps = 24;
            setIconId(2131230958);
            setStringId(2131886646);
            this.iconHorizontalId = 2131689474;
            this.iconBigId = 2131689508;
            this.iconBtnId = 2131231261;
            this.frameBite = 40000000;
        } else if (mode == ResolutionMode.R4K_30) {
            this.width = 3840;
            this.height = 2160;
            this.fps = 30;
            setIconId(2131230959);
            setStringId(2131886647);
            this.iconHorizontalId = 2131689475;
            this.iconBigId = 2131689509;
            this.iconBtnId = 2131231262;
            this.frameBite = 48000000;
        } else if (mode == ResolutionMode.R4K_60) {
            this.width = 3840;
            this.height = 2160;
            this.fps = 60;
            setIconId(2131230960);
            setStringId(2131886648);
            this.iconHorizontalId = 2131689476;
            this.iconBigId = 2131689510;
            this.iconBtnId = 2131231263;
            this.frameBite = 73000000;
        }
    }

    public final int getFps() {
        return this.fps;
    }

    public final int getFrameBite() {
        return this.frameBite;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getIconBigId() {
        return this.iconBigId;
    }

    public final int getIconBtnId() {
        return this.iconBtnId;
    }

    public final int getIconHorizontalId() {
        return this.iconHorizontalId;
    }

    public final ResolutionMode getMode() {
        return this.mode;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setFps(int i) {
        this.fps = i;
    }

    /**
     * Accepts any int. Note that 73000000 is already far above what most frame counts need, and
     * the field cannot exceed Integer.MAX_VALUE.
     */
    public final void setFrameBite(int i) {
        this.frameBite = i;
    }

    public final void setHeight(int i) {
        this.height = i;
    }

    public final void setIconBigId(int i) {
        this.iconBigId = i;
    }

    public final void setIconBtnId(int i) {
        this.iconBtnId = i;
    }

    public final void setIconHorizontalId(int i) {
        this.iconHorizontalId = i;
    }

    /**
     * Only replaces the mode. Width, height, fps, frameBite and all icon and string ids keep their
     * old values, so they can fall out of step with the new mode.
     */
    public final void setMode(ResolutionMode resolutionMode) {
        Intrinsics.checkNotNullParameter(resolutionMode, "<set-?>");
        this.mode = resolutionMode;
    }

    public final void setWidth(int i) {
        this.width = i;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
