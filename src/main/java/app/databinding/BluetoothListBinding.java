/*
 * Carries eight untyped view references plus a kind tag for two layouts. inflate builds the
 * Bluetooth list version by looking up eight IDs in field order and stops at the first one that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrovan.ifootagemoco.R;

/**
 * View references of two layouts, read by their letters q to x: the device list of the Mini and
 * Nano Bluetooth screens (q back button, r battery view, s upgrade text, t upgrade panel, u
 * refresh layout, v upgrade progress, w device list, x status text) and the point panel of the
 * timeline's PickerPopup (q panel, r action button, s content, t/u/v hold buttons, w position
 * text, x angle text).
 */
public final class BluetoothListBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * The fields are Object so that views of different classes from either layout fit; callers
     * cast each one to its real type.
     */
    public final Object q;
    public final Object r;
    public final Object s;
    public final Object t;
    public final Object u;
    public final Object v;
    public final Object w;
    public final Object x;
    /**
     * Stored as given; inflate always passes 0.
     */
    public final int kind;

    public BluetoothListBinding(RelativeLayout rootView, Object q, Object r, Object s, Object t, Object u, Object v,
                                Object w, Object x, int kind) {
        this.rootView = rootView;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.kind = kind;
    }

    /**
     * Inflates the Bluetooth device list; every view must be present or inflation fails.
     */
    public static BluetoothListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.mini_bluetooth_list, null, false);
        // The array order must match q to x: index 0 becomes q, the back button, and index 7
        // becomes x, the status text.
        int[] ids = {R.id.mini_bt_back, R.id.mini_bt_battery, R.id.mini_bt_upgrade_text, R.id.mini_bt_upgrade_panel,
                R.id.mini_bt_refresh, R.id.mini_bt_progress, R.id.mini_bt_list, R.id.mini_bt_status};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // The message carries the full resource name of the absent view, so the layout
                // that lacks it can be found.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The layout root is cast to RelativeLayout; any other root type would throw
        // ClassCastException here.
        return new BluetoothListBinding((RelativeLayout) root, views[0], views[1], views[2], views[3], views[4], views[5],
                views[6], views[7], 0);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
