/*
 * Wires the permission dialog's cancel and confirm views to its onClick handler and undoes that
 * wiring on unbind. The constructor needs an inflated view tree that contains both ids, and unbind
 * may run only once.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class PermissionReqDialog_ViewBinding implements Unbinder {
    private PermissionReqDialog target;

    private View cancelButton;
    private View confirmButton;

    public PermissionReqDialog_ViewBinding(final PermissionReqDialog target, View source) {
        this.target = target;

        View view;
        // The lookup fails if the id is missing from the layout, and the description names the
        // method in that error.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        cancelButton = view;
        // The debouncing listener ignores further clicks until the main thread has finished with
        // the current one, so a double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws at once instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are detached before the references are dropped, so later taps cannot reach the
        // released dialog.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;

    }
}
