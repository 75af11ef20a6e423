/*
 * Describes one subject-movement scene option: one person walking, or two people walking across or
 * along. The constructor maps a scene code to icon, selected icon and label resources and keeps
 * the code for getScene.
 */
package com.pelrovan.ifootagemoco.model;

import com.pelrovan.ifootagemoco.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SceneModel {
    public boolean featureSelect;
    public int resId;
    public int resSelectId;
    public int strId;
    /**
     * 单人行走
     */
    public static final int SINGLE = 0;
    /**
     * 双人横向行走
     */
    public static final int HOR = 1;
    /**
     * 双人纵向行走
     */
    public static final int VER = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Scene {
    }

    public int getScene() {
        return scene;
    }

    private int scene;

    public SceneModel(@Scene int _scene) {
        this.scene = _scene;
        // Codes start at 0 here, unlike the other option models, so an unset int of 0 reads as
        // SINGLE; codes beyond VER leave all three ids at 0.
        switch (_scene) {
            case SINGLE:
                resId = R.mipmap.situation1;
                resSelectId = R.mipmap.situation1_select;
                strId = R.string.situation1;
                break;
            case HOR:
                resId = R.mipmap.siituation2;
                resSelectId = R.mipmap.siituation2_select;
                strId = R.string.situation2;
                break;
            case VER:
                resId = R.mipmap.siituation3;
                resSelectId = R.mipmap.siituation3_select;
                strId = R.string.situation3;
                break;
        }
    }
}
