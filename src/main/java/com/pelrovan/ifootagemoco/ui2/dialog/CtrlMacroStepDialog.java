/*
 * Edits a macro step value from 1 to 999 together with a two-way unit choice, and writes both into
 * the macro params on dismissal. The constructor takes only the host context, so the caller must
 * set the public fields stepValue, unit and listener before the layout is ready and before
 * dismissal; a null listener fails in dismissOverlay. onLayoutReady seeds the wheel and radio
 * buttons from those fields, then attaches listeners that keep the fields current.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.bean.nano2.MacroParam;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlStep999Picker;

import databinding.CtrlMacroStepBinding;

import l4.HostContext;

import kotlin.jvm.internal.Intrinsics;

import app.nano2.ui.MacroParamHolder;

import dialogs.UnitCheckedListener;

public final class CtrlMacroStepDialog extends BaseCustomDialog {
    public static final int DEFAULT_STEP = 0;

    public CtrlMacroStepBinding mBinding;
    public int stepValue;
    /**
     * False selects the first unit button and true the second; dismissOverlay sends it as 0 or 1.
     */
    public boolean unit;
    public MacroParamHolder listener;


    public CtrlMacroStepDialog(HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getMActivity().getLayoutInflater().inflate(2131492968, null, false);
        int id = 2131297094;
        WheelCtrlStep999Picker picker = (WheelCtrlStep999Picker) ViewBindings.findChildViewById(view, 2131297094);
        if (picker != null) {
            id = 2131297147;
            RadioButton firstUnitButton = (RadioButton) ViewBindings.findChildViewById(view, 2131297147);
            if (firstUnitButton != null) {
                id = 2131297148;
                RadioButton secondUnitButton = (RadioButton) ViewBindings.findChildViewById(view, 2131297148);
                if (secondUnitButton != null) {
                    id = 2131297163;
                    // The radio group and title view are only checked for presence; the binding
                    // keeps just the wheel and the two unit buttons.
                    if ((RadioGroup) ViewBindings.findChildViewById(view, 2131297163) != null) {
                        id = 2131297527;
                        if ((TextView) ViewBindings.findChildViewById(view, 2131297527) != null) {
                            setMBinding(new CtrlMacroStepBinding((RelativeLayout) view, picker, firstUnitButton,
                                    secondUnitButton));
                            return getMBinding();
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dismissOverlay() {
        // A true unit becomes 1 and false becomes 0. The unit is set before the step value, and
        // both are in the params before sendParams runs.
        int unitValue = unit ? 1 : 0;
        int step = stepValue;
        MacroParam.Params params = listener.params;
        params.setUnit(unitValue);
        params.setStepValue(step);
        listener.activity.sendParams();
        listener.activity.refreshUi();
        // Deselects the step cover before the base class closes the overlay.
        listener.activity.getBinding().stepCover.setSelected(false);
        super.dismissOverlay();
    }


    @Override
    public final void onLayoutReady() {
        // Clamps the step: 0 or below becomes 1, and anything above 999 becomes 999, so 1200
        // becomes 999. A value in range takes neither branch.
        if (this.stepValue <= 0) {
            this.stepValue = 1;
        } else if (this.stepValue > 999) {
            this.stepValue = 999;
        }
        // The checked state is set before the UnitCheckedListener objects are attached, so this
        // initial selection does not reach them.
        if (this.unit) {
            this.getMBinding().secondUnitButton.setChecked(true);
        } else {
            this.getMBinding().firstUnitButton.setChecked(true);
        }

        this.getMBinding().picker.setValue(this.stepValue);
        this.getMBinding().firstUnitButton.setOnCheckedChangeListener(new UnitCheckedListener(this, 0));
        this.getMBinding().secondUnitButton.setOnCheckedChangeListener(new UnitCheckedListener(this, 1));
        // Attached after setValue, so seeding the wheel is not reported through this callback;
        // after that, every wheel change overwrites stepValue.
        this.getMBinding().picker.setListener((sel, ctrl) -> CtrlMacroStepDialog.this.stepValue = sel);
    }

    public final CtrlMacroStepBinding getMBinding() {
        CtrlMacroStepBinding ctrlMacroStepBinding = this.mBinding;
        if (ctrlMacroStepBinding != null) {
            return ctrlMacroStepBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(CtrlMacroStepBinding ctrlMacroStepBinding) {
        Intrinsics.checkNotNullParameter(ctrlMacroStepBinding, "<set-?>");
        this.mBinding = ctrlMacroStepBinding;
    }

}
