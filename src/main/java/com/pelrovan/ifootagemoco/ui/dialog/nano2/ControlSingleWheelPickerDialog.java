/*
 * Dialog built around a general WheelPicker with a title and a unit label. createBinding inflates
 * the layout, requires the picker, title and unit views and stores them in mBinding. onLayoutReady
 * attaches an item-selected listener, a CheckedChangeListener built around this dialog, and clears
 * both text views. Unlike the other picker dialogs here it keeps no value field; only the constant
 * DEFAULT_VALUE is declared.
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
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;

import g4.SingleWheelPickerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ControlSingleWheelPickerDialog extends BaseCustomDialog {
    public static final int DEFAULT_VALUE = 0;
    public SingleWheelPickerBinding mBinding;

    protected ControlSingleWheelPickerDialog() {
        super(null);
    }

    /**
     * Returns mBinding, or throws Kotlin's uninitialized-property exception while it is still
     * null.
     */
    public final SingleWheelPickerBinding getMBinding() {
        SingleWheelPickerBinding singleWheelPickerBinding = this.mBinding;
        if (singleWheelPickerBinding != null) {
            return singleWheelPickerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(SingleWheelPickerBinding singleWheelPickerBinding) {
        Intrinsics.checkNotNullParameter(singleWheelPickerBinding, "<set-?>");
        this.mBinding = singleWheelPickerBinding;
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final ViewBinding createBinding() {
        View inflate = getMActivity().getLayoutInflater().inflate(2131492962, null, false);
        // Three views are required, checked in the order picker, title, unit. missingId holds the
        // current ID so the exception names the first missing one.
        int missingId = R.id.picker;
        WheelPicker wheelPicker = (WheelPicker) ViewBindings.findChildViewById(inflate, R.id.picker);
        if (wheelPicker != null) {
            missingId = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
            if (textView != null) {
                missingId = R.id.unit;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.unit);
                if (textView2 != null) {
                    // The root is cast to RelativeLayout; binding arguments follow the lookup
                    // order picker, title, unit.
                    setMBinding(new SingleWheelPickerBinding((RelativeLayout) inflate, wheelPicker, textView, textView2));
                    return getMBinding();
                }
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
        // Uses setOnItemSelectedListener on the plain WheelPicker rather than the setListener used
        // by the specialised pickers in the other dialogs.
        getMBinding().picker.setOnItemSelectedListener(new CheckedChangeListener(24, this));
        // Both texts are cleared to null, and nothing in this class sets them to other text.
        getMBinding().title.setText(null);
        getMBinding().unit.setText(null);
        throw null;
    }
}
