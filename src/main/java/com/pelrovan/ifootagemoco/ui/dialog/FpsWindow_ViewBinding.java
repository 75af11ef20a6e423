/*
 * Fills FpsWindow's five frame-rate TextView fields from a source view and clears them again on
 * unbind. findRequiredViewAsType throws if an id is missing or its view is not a TextView.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class FpsWindow_ViewBinding implements Unbinder {
    private FpsWindow target;

    public FpsWindow_ViewBinding(FpsWindow target, View source) {
        this.target = target;

        target.fps24 = Utils.findRequiredViewAsType(source, R.id.fps24, "field 'fps24'", TextView.class);
        target.fps25 = Utils.findRequiredViewAsType(source, R.id.fps25, "field 'fps25'", TextView.class);
        target.fps30 = Utils.findRequiredViewAsType(source, R.id.fps30, "field 'fps30'", TextView.class);
        target.fps50 = Utils.findRequiredViewAsType(source, R.id.fps50, "field 'fps50'", TextView.class);
        target.fps60 = Utils.findRequiredViewAsType(source, R.id.fps60, "field 'fps60'", TextView.class);
    }

    @Override
    public void unbind() {
        FpsWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any second unbind call throw
        // IllegalStateException.
        this.target = null;

        target.fps24 = null;
        target.fps25 = null;
        target.fps30 = null;
        target.fps50 = null;
        target.fps60 = null;
    }
}
