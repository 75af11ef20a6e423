/*
 * Lets the user pick a whole number from 1 to 100 on a wheel and hands the choice to a
 * ValueResultListener on dismissal. createBinding stores the binding that onLayoutReady reads
 * through getMBinding. onLayoutReady clamps and seeds the wheel and makes each change overwrite
 * value. dismissOverlay reports value, then calls onDismiss, before the base class closes the
 * dialog.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlPercentPicker;

import databinding.CtrlPercentPickerBinding;

import l4.HostContext;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.ValueResultListener;

public final class CtrlPercentPickerDialog extends BaseCustomDialog {

    public CtrlPercentPickerBinding mBinding;
    public final String title;
    /**
     * The caller's starting value, clamped to 1..100 once the layout is ready and then kept equal
     * to the wheel's selection.
     */
    public int value;
    public final ValueResultListener listener;

    public CtrlPercentPickerDialog(HostContext hostContext,
                                   String title,
                                   int value,
                                   ValueResultListener listener) {
        super(hostContext);
        this.title = title;
        this.value = value;
        this.listener = listener;
        setCancelable(true);
    }

    @Override
    public final ViewBinding createBinding() {
        // id tracks the child being sought, so a missing picker or title view is named in the
        // exception.
        View view = getMActivity().getLayoutInflater().inflate(2131492970, null, false);
        int id = 2131297094;
        WheelCtrlPercentPicker picker = (WheelCtrlPercentPicker) ViewBindings.findChildViewById(view, 2131297094);
        if (picker != null) {
            id = 2131297527;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131297527);
            if (titleView != null) {
                setMBinding(new CtrlPercentPickerBinding((RelativeLayout) view, picker, titleView));
                return getMBinding();
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dismissOverlay() {
        // Reports even when the wheel was never touched, in which case the clamped starting value
        // goes out; a start of 150, for example, is reported as 100.
        listener.onValueSelected(this.value);
        listener.onDismiss();
        super.dismissOverlay();
    }

    @Override
    public final void onLayoutReady() {
        this.getMBinding().picker.setListener((value, wheelCtrl) -> CtrlPercentPickerDialog.this.value = value);
        this.getMBinding().titleView.setText(this.title);
        // Clamps to 1..100 before seeding: 0 or -3 becomes 1, and 150 becomes 100.
        if (this.value < 1) {
            this.value = 1;
        }
        if (this.value > 100) {
            this.value = 100;
        }
        this.getMBinding().picker.setValue(this.value);
    }

    public final CtrlPercentPickerBinding getMBinding() {
        CtrlPercentPickerBinding ctrlPercentPickerBinding = this.mBinding;
        if (ctrlPercentPickerBinding != null) {
            return ctrlPercentPickerBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    public final void setMBinding(CtrlPercentPickerBinding ctrlPercentPickerBinding) {
        Intrinsics.checkNotNullParameter(ctrlPercentPickerBinding, "<set-?>");
        this.mBinding = ctrlPercentPickerBinding;
    }
}
