/*
 * Describes one aspect-ratio option. The constructor maps a ratio code to its width and height
 * terms, a label such as "16:9" and normal and selected icon resources, and keeps the code for
 * getScale. featureSelect is a public flag for the caller.
 */
package com.pelrovan.ifootagemoco.model;

import com.pelrovan.ifootagemoco.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 比例实体类
 */
public class ScaleModel {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Radio {

    }

    private int scale;

    public int getScale() {
        return scale;
    }

    public boolean featureSelect = false;
    // 16:9
    public static final int R16_9 = 1;
    // 4:3
    public static final int R4_3 = 2;
    //3:2
    public static final int R3_2 = 3;
    //1:1
    public static final int R1_1 = 4;

    //比例
    public int width;
    /**
     * width and height hold ratio terms, not pixels: R4_3 gives 4 and 3, so width / height in
     * float arithmetic is about 1.333.
     */
    public int height;

    //标签
    public String str;
    //图片
    public int resSelectId;
    public int resId;

    public ScaleModel(@Radio int _scale) {
        scale = _scale;
        // An unknown code leaves both terms and both icon ids at 0 and str null.
        switch (_scale) {
            case R16_9:
                width = 16;
                height = 9;
                str = "16:9";
                resSelectId = R.mipmap.scale_169_select;
                resId = R.mipmap.scale_169;
                break;
            case R4_3:
                width = 4;
                height = 3;
                str = "4:3";
                resSelectId = R.mipmap.scale_43_select;
                resId = R.mipmap.scale_43;
                break;
            case R3_2:
                width = 3;
                height = 2;
                str = "3:2";
                resSelectId = R.mipmap.scale_32_select;
                resId = R.mipmap.scale_32;
                break;
            case R1_1:
                width = 1;
                height = 1;
                str = "1:1";
                resSelectId = R.mipmap.scale_11_select;
                resId = R.mipmap.scale_11;
                break;
        }
    }
}
