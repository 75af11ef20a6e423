/*
 * Dialog for choosing a macro interval on a wheel picker with a title. createBinding inflates the
 * layout, requires the picker and title views and stores them in mBinding, which every later step
 * reads through getMBinding. onLayoutReady attaches a CheckedChangeListener built around this
 * dialog, clears the title, clamps the interval field into 1..5999 and loads it into the picker.
 * The interval must be set before onLayoutReady runs to take effect.
 */
package com.pelrovan.ifootagemoco.ui.dialog.nano2;

import B2.CheckedChangeListener;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlMacroIntervalPicker;

import g4.MacroIntervalBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ControlMacroIntervalDialog extends BaseCustomDialog {
    /**
     * Requested interval; onLayoutReady writes it back clamped to 1..5999.
     */
    public int interval;
    public MacroIntervalBinding mBinding;

    protected ControlMacroIntervalDialog() {
        super(null);
    }

    /**
     * Throws Kotlin's uninitialized-property exception rather than returning null before
     * createBinding has run.
     */
    public final MacroIntervalBinding getMBinding() {
        MacroIntervalBinding macroIntervalBinding = this.mBinding;
        if (macroIntervalBinding != null) {
            return macroIntervalBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(MacroIntervalBinding macroIntervalBinding) {
        Intrinsics.checkNotNullParameter(macroIntervalBinding, "<set-?>");
        this.mBinding = macroIntervalBinding;
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final ViewBinding createBinding() {
        View inflate = getMActivity().getLayoutInflater().inflate(2131492959, null, false);
        // missingId follows each lookup so the thrown message names whichever of picker or title is
        // absent first.
        int missingId = R.id.picker;
        WheelControlMacroIntervalPicker wheelControlMacroIntervalPicker = (WheelControlMacroIntervalPicker) ViewBindings.findChildViewById(inflate, R.id.picker);
        if (wheelControlMacroIntervalPicker != null) {
            missingId = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
            if (textView != null) {
                // The root view is cast to RelativeLayout, so the layout's root must be that type.
                setMBinding(new MacroIntervalBinding((RelativeLayout) inflate, wheelControlMacroIntervalPicker, textView));
                return getMBinding();
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final void dismissOverlay() {
        throw null;
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final void onLayoutReady() {
        int i10;
        // Set first, so the listener is already in place when setValue runs at the end.
        getMBinding().picker.setListener(new CheckedChangeListener(21, this));
        getMBinding().title.setText(null);
        i10 = this.interval;
        // Example: 0 or -2 becomes 1, 7200 becomes 5999, and 300 is kept.
        if (i10 <= 0) {
            i10 = 1;
        }
        this.interval = i10;
        if (i10 > 5999) {
            i10 = 5999;
        }
        this.interval = i10;
        getMBinding().picker.setValue(this.interval);
    }
}
