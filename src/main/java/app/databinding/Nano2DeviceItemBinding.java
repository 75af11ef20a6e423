/*
 * Keeps the seventeen views of a device row in final public fields. These are the main unit's
 * name, icon, battery and version views, a parallel set prefixed ext with its own layout, and the
 * connect switch, disconnect and upgrade controls. The constructor only stores the references and
 * getRoot returns the outer RelativeLayout, so the code that builds it must find every view and
 * pass them in order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.DrawableText;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

/**
 * Row of a Nano II device (with its optional extension unit) in the Nano II connection list.
 */
public final class Nano2DeviceItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView disconnectButton;
    public final DrawableText upgradeButton;
    public final LinearLayout detailsLayout;
    public final LinearLayout extLayout;
    public final ImageView deviceIcon;
    public final ImageView extDeviceIcon;
    public final ImageView batteryIcon;
    public final ImageView extBatteryIcon;
    public final TextView nameText;
    public final TextView extNameText;
    public final IFootageSwitch connectSwitch;
    public final TextView batteryText;
    public final TextView extBatteryText;
    public final TextView extLabelText;
    public final TextView versionText;
    public final TextView extVersionText;

    /**
     * Main and ext views alternate through the parameter list with matching types, such as
     * ImageView deviceIcon then extDeviceIcon and TextView nameText then extNameText. Swapping a
     * pair compiles but shows one unit's data in the other's slot.
     */
    public Nano2DeviceItemBinding(RelativeLayout rootView, TextView disconnectButton, DrawableText upgradeButton, LinearLayout detailsLayout, LinearLayout extLayout, ImageView deviceIcon, ImageView extDeviceIcon, ImageView batteryIcon, ImageView extBatteryIcon, TextView nameText, TextView extNameText, IFootageSwitch connectSwitch, TextView batteryText, TextView extBatteryText, TextView extLabelText, TextView versionText, TextView extVersionText) {
        this.rootView = rootView;
        this.disconnectButton = disconnectButton;
        this.upgradeButton = upgradeButton;
        this.detailsLayout = detailsLayout;
        this.extLayout = extLayout;
        this.deviceIcon = deviceIcon;
        this.extDeviceIcon = extDeviceIcon;
        this.batteryIcon = batteryIcon;
        this.extBatteryIcon = extBatteryIcon;
        this.nameText = nameText;
        this.extNameText = extNameText;
        this.connectSwitch = connectSwitch;
        this.batteryText = batteryText;
        this.extBatteryText = extBatteryText;
        this.extLabelText = extLabelText;
        this.versionText = versionText;
        this.extVersionText = extVersionText;
    }

    /**
     * Returns the RelativeLayout root as the View type that the interface requires.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
