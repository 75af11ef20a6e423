/*
 * Dialog that lets the user pick an angle on a wheel picker, with a title line above it.
 * createBinding inflates the layout, checks that the picker and title views exist and stores them
 * in mBinding. onLayoutReady then clears the title, clamps the angle field into 1..1800, loads it
 * into the picker and attaches a CheckedChangeListener built around this dialog. Callers set angle
 * beforehand, and getMBinding throws if anything reads the binding before createBinding has stored
 * it.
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
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlAnglePicker;

import g4.AnglePickerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ControlAnglePickerDialog extends BaseCustomDialog {
    /**
     * Requested angle; onLayoutReady overwrites it with the clamped value, so after layout it
     * equals what was handed to the picker.
     */
    public int angle;
    public AnglePickerBinding mBinding;

    protected ControlAnglePickerDialog() {
        super(null);
    }

    /**
     * Turns a still-null mBinding into Kotlin's uninitialized-property exception instead of
     * returning null.
     */
    public final AnglePickerBinding getMBinding() {
        AnglePickerBinding anglePickerBinding = this.mBinding;
        if (anglePickerBinding != null) {
            return anglePickerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(AnglePickerBinding anglePickerBinding) {
        Intrinsics.checkNotNullParameter(anglePickerBinding, "<set-?>");
        this.mBinding = anglePickerBinding;
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final ViewBinding createBinding() {
        View inflate = getMActivity().getLayoutInflater().inflate(2131492957, null, false);
        // missingId tracks the ID being looked up, so the exception names the first missing view. picker
        // is checked before title.
        int missingId = R.id.picker;
        WheelControlAnglePicker wheelControlAnglePicker = (WheelControlAnglePicker) ViewBindings.findChildViewById(inflate, R.id.picker);
        if (wheelControlAnglePicker != null) {
            missingId = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
            if (textView != null) {
                setMBinding(new AnglePickerBinding((RelativeLayout) inflate, wheelControlAnglePicker, textView));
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
        getMBinding().title.setText(null);
        i10 = this.angle;
        // Example: -5 becomes 1, 2500 becomes 1800 at the next check, and 900 is kept.
        if (i10 < 1) {
            i10 = 1;
        }
        this.angle = i10;
        if (i10 > 1800) {
            i10 = 1800;
        }
        this.angle = i10;
        getMBinding().picker.setValue(this.angle);
        // Attached only after the clamped value has been loaded into the picker.
        getMBinding().picker.setListener(new CheckedChangeListener(20, this));
    }
}
