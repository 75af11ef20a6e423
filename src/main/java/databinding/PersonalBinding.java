/*
 * Holds the personal page views as final fields set by the constructor. It has no lookup or
 * visibility logic, and getRoot returns the LinearLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the personal page: the option rows, the Chinese-only row and the version text.
 */
public final class PersonalBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The connect control is a LinearLayout row, so a tap handler set on it covers the whole row.
     */
    public final LinearLayout connectButton;
    public final ImageView deviceImage;
    public final LinearLayout optionLayout;
    /**
     * Whether this row is shown is decided by the caller; this class only holds the view.
     */
    public final LinearLayout chineseOnlyLayout;
    public final TextView titleText;
    public final TextView serialNumberText;
    public final TextView deviceNameText;
    public final TextView versionText;

    public PersonalBinding(LinearLayout rootView, LinearLayout connectButton, ImageView deviceImage, LinearLayout optionLayout, LinearLayout chineseOnlyLayout, TextView titleText, TextView serialNumberText, TextView deviceNameText, TextView versionText) {
        this.rootView = rootView;
        this.connectButton = connectButton;
        this.deviceImage = deviceImage;
        this.optionLayout = optionLayout;
        this.chineseOnlyLayout = chineseOnlyLayout;
        this.titleText = titleText;
        this.serialNumberText = serialNumberText;
        this.deviceNameText = deviceNameText;
        this.versionText = versionText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
