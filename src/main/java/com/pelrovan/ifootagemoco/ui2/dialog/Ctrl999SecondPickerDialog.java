/*
 * Lets the user pick a whole number from 1 to 999 on a wheel and reports it when the dialog is
 * dismissed. createBinding stores the binding, and onLayoutReady clamps the starting value and
 * makes the wheel overwrite value on each change. dismissOverlay then hands the last value to the
 * IntValueListener before the dialog closes.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrl999SecondPicker;

import databinding.Ctrl999SecondPickerBinding;

import l4.HostContext;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.IntValueListener;

public final class Ctrl999SecondPickerDialog extends BaseCustomDialog {

    public Ctrl999SecondPickerBinding mBinding;
    public final String title;
    /**
     * Starts as the caller's value, is clamped once the layout is ready, and then follows the
     * wheel.
     */
    public int value;
    public final IntValueListener listener;

    public Ctrl999SecondPickerDialog(HostContext context,
                                     String title, int value,
                                     IntValueListener listener) {
        super(context);
        this.title = title;
        this.value = value;
        this.listener = listener;
        setCancelable(true);
    }

    @Override
    public final ViewBinding createBinding() {
        // id tracks the child being sought, so the thrown message names the first required view
        // that is missing.
        View view = getMActivity().getLayoutInflater().inflate(2131492972, null, false);
        int id = 2131297094;
        WheelCtrl999SecondPicker picker = (WheelCtrl999SecondPicker) ViewBindings.findChildViewById(view, 2131297094);
        if (picker != null) {
            id = 2131297527;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131297527);
            if (titleView != null) {
                setMBinding(new Ctrl999SecondPickerBinding((RelativeLayout) view, picker, titleView));
                return getMBinding();
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dismissOverlay() {
        // The value is passed first and onDismiss second, both before the base class closes the
        // overlay. If the wheel was never moved, the clamped starting value is reported; a start
        // of 0, for example, is reported as 1.
        listener.onValueSelected(this.value);
        listener.onDismiss();
        super.dismissOverlay();
    }

    @Override
    public final void onLayoutReady() {
        getMBinding().picker.setListener((value, wheelCtrl) -> Ctrl999SecondPickerDialog.this.value = value);
        getMBinding().titleView.setText(this.title);
        // Clamps to 1..999 before seeding the wheel: -5 and 0 become 1, 1500 becomes 999, and 42
        // stays 42.
        if (this.value <= 0) {
            this.value = 1;
        }
        if (this.value > 999) {
            this.value = 999;
        }
        getMBinding().picker.setValue(this.value);
    }

    public final Ctrl999SecondPickerBinding getMBinding() {
        Ctrl999SecondPickerBinding ctrl999SecondPickerBinding = this.mBinding;
        if (ctrl999SecondPickerBinding != null) {
            return ctrl999SecondPickerBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    public final void setMBinding(Ctrl999SecondPickerBinding ctrl999SecondPickerBinding) {
        Intrinsics.checkNotNullParameter(ctrl999SecondPickerBinding, "<set-?>");
        this.mBinding = ctrl999SecondPickerBinding;
    }
}
