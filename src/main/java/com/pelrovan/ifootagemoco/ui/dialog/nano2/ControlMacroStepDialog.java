/*
 * Dialog for a macro step count that combines an on/off switch, a wheel picker limited to 1..999
 * and two bottom text views. createBinding inflates the layout and requires all four views before
 * storing the binding in mBinding. onLayoutReady clamps step, hooks a MacroStepListener to the
 * switch, applies switchChecked, loads step into the picker and then hooks a second
 * MacroStepListener to the picker. The fields step and switchChecked carry the initial state in.
 * The bottom texts are bound but not written here.
 */
package com.pelrovan.ifootagemoco.ui.dialog.nano2;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlSS999Picker;

import g4.MacroStepBinding;

import kotlin.jvm.internal.Intrinsics;

import p4.MacroStepListener;

public final class ControlMacroStepDialog extends BaseCustomDialog {
    public static final int DEFAULT_VALUE = 0;
    public MacroStepBinding mBinding;
    /**
     * Initial switch state, applied in onLayoutReady after the switch listener is attached.
     */
    public boolean switchChecked;
    /**
     * Step count; clamped in place into 1..999 before it reaches the picker.
     */
    public int step;

    protected ControlMacroStepDialog() {
        super(null);
    }

    /**
     * Throws Kotlin's uninitialized-property exception if read before createBinding stores the
     * binding.
     */
    public final MacroStepBinding getMBinding() {
        MacroStepBinding macroStepBinding = this.mBinding;
        if (macroStepBinding != null) {
            return macroStepBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(MacroStepBinding macroStepBinding) {
        Intrinsics.checkNotNullParameter(macroStepBinding, "<set-?>");
        this.mBinding = macroStepBinding;
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final ViewBinding createBinding() {
        View inflate = getMActivity().getLayoutInflater().inflate(2131492960, null, false);
        // Four views are required, looked up in the order bottom_label, bottom_num, picker,
        // switcher. missingId holds the current one so the message names the first that is missing.
        int missingId = R.id.bottom_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bottom_label);
        if (textView != null) {
            missingId = R.id.bottom_num;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.bottom_num);
            if (textView2 != null) {
                missingId = R.id.picker;
                WheelControlSS999Picker wheelControlSS999Picker = (WheelControlSS999Picker) ViewBindings.findChildViewById(inflate, R.id.picker);
                if (wheelControlSS999Picker != null) {
                    missingId = R.id.switcher;
                    IFootageSwitch iFootageSwitch = (IFootageSwitch) ViewBindings.findChildViewById(inflate, R.id.switcher);
                    if (iFootageSwitch != null) {
                        setMBinding(new MacroStepBinding((RelativeLayout) inflate, textView, textView2, wheelControlSS999Picker, iFootageSwitch));
                        return getMBinding();
                    }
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
        // Example: -3 becomes 1, 1500 becomes 999 at the next check, and 40 is kept.
        if (this.step <= 0) {
            this.step = 1;
        }
        if (this.step > 999) {
            this.step = 999;
        }
        // The switch listener goes on before setChecked, whereas the picker's listener goes on
        // only after setValue; each view gets its own MacroStepListener instance.
        getMBinding().switcher.setOnCheckedChangeListener(new MacroStepListener(this));
        getMBinding().switcher.setChecked(this.switchChecked);
        getMBinding().picker.setValue(this.step);
        getMBinding().picker.setListener(new MacroStepListener(this));
    }
}
