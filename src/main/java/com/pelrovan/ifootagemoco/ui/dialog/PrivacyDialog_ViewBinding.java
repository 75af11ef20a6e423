/*
 * Binds the privacy dialog's message TextView and wires its disagree and agree views to the shared
 * onClick handler, undoing both on unbind.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
    private PrivacyDialog target;

    private View disagreeButton;
    private View agreeButton;

    public PrivacyDialog_ViewBinding(final PrivacyDialog target, View view) {
        this.target = target;
        // Required lookups fail if an id is absent from the inflated layout, and the error names
        // the field or method.
        target.tvMessage = Utils.findRequiredViewAsType(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
        View disagreeView = Utils.findRequiredView(view, R.id.disagree, "method 'onClick'");
        disagreeButton = disagreeView;
        // The debouncing listener ignores clicks that come in quick succession, so one tap cannot
        // report a choice twice.
        disagreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View agreeView = Utils.findRequiredView(view, R.id.agree, "method 'onClick'");
        agreeButton = agreeView;
        agreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyDialog target = this.target;
        // A second unbind throws rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvMessage = null;
        // Listeners are cleared before the references are dropped, so later taps cannot reach the
        // released dialog.
        disagreeButton.setOnClickListener(null);
        disagreeButton = null;
        agreeButton.setOnClickListener(null);
        agreeButton = null;
    }
}
