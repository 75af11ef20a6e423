/*
 * Connects the firmware selection dialog's three slot labels, progress overlay and confirm button
 * to its fields and its onClick handler, and reverses this on unbind. Each label is both a bound
 * field and a click source, so one lookup serves both purposes. The progress overlay is only a
 * field and the confirm button only a click source.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class FirmwareSelectDialog_ViewBinding implements Unbinder {
    private FirmwareSelectDialog target;

    private View sliderView;
    private View panView;
    private View motorView;
    private View confirmButton;

    public FirmwareSelectDialog_ViewBinding(final FirmwareSelectDialog target, View source) {
        this.target = target;

        View view;
        // The lookup fails if the id is missing from the layout, and the description names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tvSlider, "field 'tvSlider' and method 'onClick'");
        // castView checks that the found view is a TextView before assigning it to the dialog's
        // field.
        target.tvSlider = Utils.castView(view, R.id.tvSlider, "field 'tvSlider'", TextView.class);
        sliderView = view;
        // All four listeners call the same onClick, which tells the sources apart by view id, and
        // debouncing drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPan, "field 'tvPan' and method 'onClick'");
        target.tvPan = Utils.castView(view, R.id.tvPan, "field 'tvPan'", TextView.class);
        panView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMotor, "field 'tvMotor' and method 'onClick'");
        target.tvMotor = Utils.castView(view, R.id.tvMotor, "field 'tvMotor'", TextView.class);
        motorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutProgress = Utils.findRequiredView(source, R.id.layoutProgress, "field 'layoutProgress'");
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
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
        FirmwareSelectDialog target = this.target;
        // unbind runs once; a repeated call throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSlider = null;
        target.tvPan = null;
        target.tvMotor = null;
        target.layoutProgress = null;

        // Listeners are detached before the references are dropped, so later taps cannot call into
        // the released dialog.
        sliderView.setOnClickListener(null);
        sliderView = null;
        panView.setOnClickListener(null);
        panView = null;
        motorView.setOnClickListener(null);
        motorView = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;

    }
}
