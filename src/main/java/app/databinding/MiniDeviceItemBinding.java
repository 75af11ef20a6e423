/*
 * Holds the eleven views of a device row in final public fields that the constructor sets once:
 * details and upgrade layouts, a mask, battery and version readouts, the name, a progress bar and
 * a connect switch. getRoot returns the outer RelativeLayout. It performs no inflation or lookup,
 * so the caller must supply every view in constructor order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

/**
 * Row of a Mini device (slider or X2) in the Mini connection list.
 */
public final class MiniDeviceItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout detailsLayout;
    public final View maskView;
    public final ImageView batteryIcon;
    public final LinearLayout upgradeLayout;
    public final TextView nameText;
    public final ProgressBar upgradeProgress;
    public final IFootageSwitch connectSwitch;
    public final TextView batteryText;
    public final TextView upgradeText;
    public final TextView versionText;

    /**
     * Parameters are stored unchecked; with four TextView and two LinearLayout arguments, a
     * misordered call compiles but binds the wrong views.
     */
    public MiniDeviceItemBinding(RelativeLayout rootView, LinearLayout detailsLayout, View maskView, ImageView batteryIcon, LinearLayout upgradeLayout, TextView nameText, ProgressBar upgradeProgress, IFootageSwitch connectSwitch, TextView batteryText, TextView upgradeText, TextView versionText) {
        this.rootView = rootView;
        this.detailsLayout = detailsLayout;
        this.maskView = maskView;
        this.batteryIcon = batteryIcon;
        this.upgradeLayout = upgradeLayout;
        this.nameText = nameText;
        this.upgradeProgress = upgradeProgress;
        this.connectSwitch = connectSwitch;
        this.batteryText = batteryText;
        this.upgradeText = upgradeText;
        this.versionText = versionText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
