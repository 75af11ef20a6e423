/*
 * Holds the devices page views as final fields set by the constructor; getRoot returns the
 * LinearLayout root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the devices page: three device family tiles and a text link.
 */
public final class DevicesBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The three tiles are all LinearLayouts, so their order in the constructor is the only thing
     * that tells them apart; swapping two arguments still compiles.
     */
    public final LinearLayout firstItemLayout;
    public final LinearLayout secondItemLayout;
    public final LinearLayout thirdItemLayout;
    public final TextView itemText;

    public DevicesBinding(LinearLayout rootView, LinearLayout firstItemLayout, LinearLayout secondItemLayout, LinearLayout thirdItemLayout, TextView itemText) {
        this.rootView = rootView;
        this.firstItemLayout = firstItemLayout;
        this.secondItemLayout = secondItemLayout;
        this.thirdItemLayout = thirdItemLayout;
        this.itemText = itemText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
