/*
 * Holds fixed references to the views of one key point cell, so callers reach them without
 * lookups. The constructor only stores what it is given, and getRoot hands back the outer layout.
 * Nothing here inflates or checks the views, so whoever builds it must pass the right views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One key point (A to H) of the Nano II key point strip: its box, name, cover thumbnail, set and run
 * icons, and the countdown strip under it.
 */
public final class ItemKeyPointBinding implements ViewBinding {
    public final RelativeLayout root;
    public final View bottomBg;
    public final ImageView iconLeftRun;
    public final ImageView iconRightSet;
    public final ImageView ivMediaDeviceBatteryStatus;
    public final RelativeLayout rlContain;
    public final TextView tvKey;

    /**
     * Arguments are stored as given with no null checks, so a null passed here stays null in its
     * field.
     */
    public ItemKeyPointBinding(RelativeLayout root, View bottomBg, ImageView iconLeftRun, ImageView iconRightSet,
            ImageView ivMediaDeviceBatteryStatus, RelativeLayout rlContain, TextView tvKey) {
        this.root = root;
        this.bottomBg = bottomBg;
        this.iconLeftRun = iconLeftRun;
        this.iconRightSet = iconRightSet;
        this.ivMediaDeviceBatteryStatus = ivMediaDeviceBatteryStatus;
        this.rlContain = rlContain;
        this.tvKey = tvKey;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
