/*
 * Describes one video resolution and frame-rate option. The constructor maps a code to pixel width
 * and height, fps, a per-frame bitrate figure, a display label and small, selected and large icon
 * resources. The code stays in resolution for getResolution, and featureSelect is a public flag
 * for the caller. The 24 and 30 fps 4K cases read their size from the shared static arrays; every
 * other case writes its numbers inline.
 */
package com.pelrovan.ifootagemoco.model;

import com.pelrovan.ifootagemoco.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分辨率设置实体类
 */
public class ResolutionModel {
    /**
     * Public, static and mutable: changing element 0 changes the size of every R4K_24 and R4K_30
     * model built afterwards, but not R4K_60, which sets 4096 x 2160 itself.
     */
    public static int[] R4K_width = {3840};
    public static int[] R4K_height = {2160};
    public boolean featureSelect = false;
    public int resId;
    public int resSelectId;
    public int width;
    public int height;
    public String str;
    public int fps;
    /**
     * 码率系数
     */
    private int frameBiteRadio = 5;
    /**
     * Set to width * height * frameBiteRadio, with no fps factor, so both 1080p entries get 1920 *
     * 1080 * 5 = 10,368,000. The largest case, 7680 * 4320 * 5 = 165,888,000, still fits in an
     * int.
     */
    public int frameBite;
    private int resolution;
    /**
     * Id of the large icon, set next to the small and selected icons in each case.
     */
    public int resBigId;

    public int getResolution() {
        return resolution;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Resolution {
    }

    /**
     * 4k/24帧每秒
     */
    public static final int R4K_24 = 1;
    /**
     * 4k/30帧每秒
     */
    public static final int R4K_30 = 2;
    /**
     * 4k/60帧每秒
     */
    public static final int R4K_60 = 3;
    /**
     * 720p HD/30帧每秒
     */
    public static final int R720_30 = 4;
    /**
     * 1080p HD/30帧每秒
     */
    public static final int R1080_30 = 5;
    /**
     * 1080p HD/60帧每秒
     */
    public static final int R1080_60 = 6;
    /**
     * 8K/30帧每秒
     */
    public static final int R8k_30 = 7;

    public ResolutionModel(@Resolution int _resolution) {
        this.resolution = _resolution;
        // An unknown code matches no case, which leaves sizes, fps, frameBite and resource ids at
        // 0 and str null.
        switch (_resolution) {
            case R4K_24:
                width = R4K_width[0];
                height = R4K_height[0];
                fps = 24;
                // For the shared 3840 x 2160 size this gives 41,472,000, the same for the 24 and
                // 30 fps entries.
                frameBite = width * height * frameBiteRadio;
                resId = R.mipmap.resolution_4k_24;
                resSelectId = R.mipmap.resolution_4k_24_select;
                resBigId = R.mipmap.big_4k_24;
                str = "4K/24 fps";
                break;
            case R4K_30:
                width = R4K_width[0];
                height = R4K_height[0];
                fps = 30;
                frameBite = width * height * frameBiteRadio;
                resId = R.mipmap.resolution_4k_30;
                resSelectId = R.mipmap.resolution_4k_30_select;
                resBigId = R.mipmap.big_4k_30;
                str = "4K/30 fps";
                break;
            // Uses a width of 4096 instead of the shared 3840, so frameBite here is 4096 * 2160 *
            // 5 = 44,236,800.
            case R4K_60:
                width = 4096;
                height = 2160;
                fps = 60;
                frameBite = width * height * frameBiteRadio;
                resId = R.mipmap.resolution_4k_60;
                resSelectId = R.mipmap.resolution_4k_60_select;
                resBigId = R.mipmap.big_4k_60;
                str = "4K/60 fps";
                break;
            case R720_30:
                width = 1280;
                height = 720;
                fps = 30;
                frameBite = width * height * frameBiteRadio;
                resId = R.mipmap.resolution_720_30;
                resSelectId = R.mipmap.resolution_720_30_select;
                resBigId = R.mipmap.big_720_30;
                str = "720p HD/30 fps";
                break;
            case R1080_30:
                width = 1920;
                height = 1080;
                fps = 30;
                frameBite = width * height * frameBiteRadio;
                resId = R.mipmap.resolution_1080_30;
                resSelectId = R.mipmap.resolution_1080_30_select;
                resBigId = R.mipmap.big_1080_30;
                str = "1080p HD/30 fps";
                break;
            case R1080_60:
                width = 1920;
                height = 1080;
                fps = 60;
                frameBite = width * height * frameBiteRadio;
                resId = R.mipmap.resolution_1080_60;
                resSelectId = R.mipmap.resolution_1080_60_select;
                resBigId = R.mipmap.big_1080_60;
                str = "1080p HD/60 fps";
                break;
            case R8k_30:
                width = 7680;
                height = 4320;
                fps = 30;
                frameBite = width * height * frameBiteRadio;
                resId = R.mipmap.resolution_4k_60;
                resSelectId = R.mipmap.resolution_4k_60_select;
                resBigId = R.mipmap.big_4k_60;
                str = "8K/30 fps";
                break;
        }
    }
}
