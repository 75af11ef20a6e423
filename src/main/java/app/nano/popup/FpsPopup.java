/*
 * Shows a popup of five frame-rate rows. createBinding inflates a scroll panel and wraps its five
 * TextViews in a PanelBinding. setupListeners gives each row an FpsClickListener indexed 0 to 4,
 * and a click reports the rate to the listener field and closes the popup. createBinding runs
 * inside the BasePopup constructor, so fpsBinding is set before this class's constructor body
 * starts.
 */
package app.nano.popup;

import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.mini.callbacks.FpsPickerCallback;
import app.media2.PanelBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * PopupWindow showing 5 rows — 24FPS / 25FPS / 30FPS / 50FPS / 60FPS.
 */
public final class FpsPopup extends BasePopup {

    /**
     * This field has no initializer, and it must not get one. Java runs field initializers after
     * super() returns, so an "= null" here would wipe the binding that createBinding stored during
     * the base constructor.
     */
    public PanelBinding fpsBinding;

    /**
     * The caller sets this after construction. While it is null, a row click only dismisses the
     * popup.
     */
    public FpsPickerCallback listener;

    public FpsPopup(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    @NonNull
    public ViewBinding createBinding() {
        LayoutInflater layoutInflater = context.getLayoutInflater();
        PanelBinding rowsBinding = null;
        if (layoutInflater != null) {
            View root = layoutInflater.inflate(2131493104, null, false);
            TextView row1 = null;
            TextView row2 = null;
            TextView row3 = null;
            TextView row4 = null;
            TextView row5 = null;
            // lookups stop at the first view that is missing
            int missingId = 0;
            if ((row1 = (TextView) ViewBindings.findChildViewById(root, 2131296682)) == null) {
                missingId = 2131296682;
            } else if ((row2 = (TextView) ViewBindings.findChildViewById(root, 2131296683)) == null) {
                missingId = 2131296683;
            } else if ((row3 = (TextView) ViewBindings.findChildViewById(root, 2131296684)) == null) {
                missingId = 2131296684;
            } else if ((row4 = (TextView) ViewBindings.findChildViewById(root, 2131296685)) == null) {
                missingId = 2131296685;
            } else if ((row5 = (TextView) ViewBindings.findChildViewById(root, 2131296686)) == null) {
                missingId = 2131296686;
            }
            // A nonzero missingId aborts with the resource name of the absent view. Android
            // resource IDs are never 0, so 0 means all five rows were found.
            if (missingId != 0) {
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            rowsBinding = new PanelBinding((ScrollView) root, row1, row2, row3, row4, row5, 7);
        }
        fpsBinding = rowsBinding;
        // If the inflater was null, the binding stays null and this throws NullPointerException.
        Objects.requireNonNull(fpsBinding);
        return getBinding();
    }

    @Override
    public void setupListeners() {
        ((TextView) getBinding().item1).setOnClickListener(new FpsClickListener(this, 0));
        ((TextView) getBinding().item2).setOnClickListener(new FpsClickListener(this, 1));
        ((TextView) getBinding().item3).setOnClickListener(new FpsClickListener(this, 2));
        ((TextView) getBinding().item4).setOnClickListener(new FpsClickListener(this, 3));
        ((TextView) getBinding().item5).setOnClickListener(new FpsClickListener(this, 4));
    }

    @Override
    public void populate() {
    }

    public PanelBinding getBinding() {
        PanelBinding binding = fpsBinding;
        if (binding == null) {
            throw new IllegalStateException("lateinit property mBinding has not been initialized");
        }
        return binding;
    }
}
