/*
 * Dialog for choosing a percentage on a speed wheel picker with a title. createBinding inflates
 * the layout, requires the picker and title views and stores them in mBinding. onLayoutReady
 * attaches a CheckedChangeListener built around this dialog, clears the title, clamps the percent
 * field into 1..100 and loads it into the picker. percent must be set before onLayoutReady, and
 * getMBinding throws when it is reached before createBinding.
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
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlSpeedPicker;

import g4.PercentPickerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ControlPercentPickerDialog extends BaseCustomDialog {
    /**
     * Requested percentage; onLayoutReady writes it back clamped to 1..100.
     */
    public int percent;
    public PercentPickerBinding mBinding;

    protected ControlPercentPickerDialog() {
        super(null);
    }

    /**
     * Returns mBinding, or throws Kotlin's uninitialized-property exception while it is still
     * null.
     */
    public final PercentPickerBinding getMBinding() {
        PercentPickerBinding percentPickerBinding = this.mBinding;
        if (percentPickerBinding != null) {
            return percentPickerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(PercentPickerBinding percentPickerBinding) {
        Intrinsics.checkNotNullParameter(percentPickerBinding, "<set-?>");
        this.mBinding = percentPickerBinding;
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final ViewBinding createBinding() {
        View inflate = getMActivity().getLayoutInflater().inflate(2131492961, null, false);
        // missingId is updated before each lookup so the NullPointerException names the first missing
        // view, picker before title.
        int missingId = R.id.picker;
        WheelControlSpeedPicker wheelControlSpeedPicker = (WheelControlSpeedPicker) ViewBindings.findChildViewById(inflate, R.id.picker);
        if (wheelControlSpeedPicker != null) {
            missingId = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
            if (textView != null) {
                // The root is cast to RelativeLayout, so the layout root must be that type.
                setMBinding(new PercentPickerBinding((RelativeLayout) inflate, wheelControlSpeedPicker, textView));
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
        // Attached before setValue, so it is in place when the initial value is loaded.
        getMBinding().picker.setListener(new CheckedChangeListener(22, this));
        getMBinding().title.setText(null);
        i10 = this.percent;
        // Example: 0 becomes 1, 150 becomes 100 at the next check, and 55 is kept.
        if (i10 < 1) {
            i10 = 1;
        }
        this.percent = i10;
        if (i10 > 100) {
            i10 = 100;
        }
        this.percent = i10;
        getMBinding().picker.setValue(this.percent);
    }
}
