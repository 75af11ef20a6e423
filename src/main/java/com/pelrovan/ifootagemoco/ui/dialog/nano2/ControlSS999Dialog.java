/*
 * Dialog that holds a single 1..999 value on a wheel picker with a title. createBinding inflates
 * the layout, requires the picker and title and stores them in mBinding. onLayoutReady attaches a
 * CheckedChangeListener built around this dialog, clears the title, clamps value and loads it into
 * the picker.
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
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlSS999Picker;

import g4.SS999Binding;

import kotlin.jvm.internal.Intrinsics;

public final class ControlSS999Dialog extends BaseCustomDialog {
    public SS999Binding mBinding;
    /**
     * Value to show; 0 or below becomes 1 and anything above 999 becomes 999, written back in
     * onLayoutReady.
     */
    public int value;

    protected ControlSS999Dialog() {
        super(null);
    }

    /**
     * Throws Kotlin's uninitialized-property exception instead of returning null before
     * createBinding.
     */
    public final SS999Binding getMBinding() {
        SS999Binding sS999Binding = this.mBinding;
        if (sS999Binding != null) {
            return sS999Binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(SS999Binding sS999Binding) {
        Intrinsics.checkNotNullParameter(sS999Binding, "<set-?>");
        this.mBinding = sS999Binding;
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final ViewBinding createBinding() {
        View inflate = getMActivity().getLayoutInflater().inflate(2131492963, null, false);
        // missingId always names the view currently being looked up, so a missing picker or title is
        // reported by its resource name.
        int missingId = R.id.picker;
        WheelControlSS999Picker wheelControlSS999Picker = (WheelControlSS999Picker) ViewBindings.findChildViewById(inflate, R.id.picker);
        if (wheelControlSS999Picker != null) {
            missingId = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
            if (textView != null) {
                // The inflated root is cast to RelativeLayout, so the layout root must be one.
                setMBinding(new SS999Binding((RelativeLayout) inflate, wheelControlSS999Picker, textView));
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
        // Set before setValue, so the listener is attached when the first value is loaded.
        getMBinding().picker.setListener(new CheckedChangeListener(23, this));
        getMBinding().title.setText(null);
        i10 = this.value;
        // Example: -1 becomes 1, 1200 becomes 999, and 250 is kept.
        if (i10 <= 0) {
            i10 = 1;
        }
        this.value = i10;
        if (i10 > 999) {
            i10 = 999;
        }
        this.value = i10;
        getMBinding().picker.setValue(this.value);
    }
}
