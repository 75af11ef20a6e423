/*
 * Keeps the views of one row in a device list as public final fields, filled once by the
 * constructor in parameter order with no checks. getRoot returns the RelativeLayout that contains
 * the row.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

/**
 * Row of a Nano device in the Nano connection list.
 */
public final class NanoDeviceItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final Button disconnectButton;
    public final LinearLayout detailsLayout;
    /**
     * Typed as plain View, so only base View methods such as visibility apply without a cast.
     */
    public final View maskView;
    public final ImageView batteryIcon;
    public final TextView nameText;
    public final IFootageSwitch connectSwitch;
    public final TextView batteryText;
    /**
     * The three version texts are all TextView and sit next to each other in the constructor, so
     * their argument order alone decides which text shows which version.
     */
    public final TextView motorVersionText;
    public final TextView panVersionText;
    public final TextView sliderVersionText;

    /**
     * Copies each view into its field; a wrong order among same-typed parameters compiles but
     * wires the wrong view.
     */
    public NanoDeviceItemBinding(RelativeLayout rootView, Button disconnectButton, LinearLayout detailsLayout, View maskView, ImageView batteryIcon, TextView nameText, IFootageSwitch connectSwitch, TextView batteryText, TextView motorVersionText, TextView panVersionText, TextView sliderVersionText) {
        this.rootView = rootView;
        this.disconnectButton = disconnectButton;
        this.detailsLayout = detailsLayout;
        this.maskView = maskView;
        this.batteryIcon = batteryIcon;
        this.nameText = nameText;
        this.connectSwitch = connectSwitch;
        this.batteryText = batteryText;
        this.motorVersionText = motorVersionText;
        this.panVersionText = panVersionText;
        this.sliderVersionText = sliderVersionText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
