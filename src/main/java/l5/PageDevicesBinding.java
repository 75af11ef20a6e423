/*
 * Gives the devices page typed access to its root, the connect button and the device pager. Fields
 * are fixed at construction, and getRoot returns the relative layout.
 */
package l5;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of layout page_devices: the connect button and the pager of device pictures.
 */
public final class PageDevicesBinding implements ViewBinding {
    public final RelativeLayout root;
    public final Button btnConnect;
    public final ViewPager2 viewPager;

    public PageDevicesBinding(RelativeLayout root, Button btnConnect, ViewPager2 viewPager) {
        this.root = root;
        this.btnConnect = btnConnect;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
