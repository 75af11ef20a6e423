/*
 * Edits a macro step value and its unit with a wheel and two radio buttons, then writes both into
 * the MacroParamHolder2 target on dismiss. inflateBinding builds a MacroBinding whose first slot
 * holds the picker, second holds rb1 and third holds rb2. setUp clamps the step, checks the button
 * matching secondUnit and attaches listeners, and RadioCheckedListener then keeps secondUnit in
 * step with the buttons. target must be assigned before dismiss, which reads its params and
 * activity.
 */
package app.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.MacroParam;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlStep999Picker;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.macro.MacroBinding;
import app.nano2.ui.MacroParamHolder2;
import app.nano2.ui.SettingsHolder;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class MacroStepDialog extends BaseDialog {
    public MacroBinding mBinding;
    /**
     * True when rb2 is the chosen unit; dismiss sends it as unit 1, otherwise as 0.
     */
    public boolean secondUnit;
    public int stepValue;
    public MacroParamHolder2 target;

    public MacroStepDialog(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = this.context.getLayoutInflater().inflate(R.layout.macro_dialog, null, false);
        int i = R.id.picker;
        WheelCtrlStep999Picker wheelCtrlStep999Picker = (WheelCtrlStep999Picker) ViewBindings.findChildViewById(inflate, R.id.picker);
        if (wheelCtrlStep999Picker != null) {
            i = R.id.rb1;
            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.rb1);
            if (radioButton != null) {
                i = R.id.rb2;
                RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(inflate, R.id.rb2);
                if (radioButton2 != null) {
                    i = R.id.rg;
                    // The radio group and the title view must exist, but only their presence is
                    // checked; neither is kept in the binding.
                    if (((RadioGroup) ViewBindings.findChildViewById(inflate, R.id.rg)) != null) {
                        i = R.id.title_view;
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.title_view)) != null) {
                            this.mBinding = new MacroBinding((RelativeLayout) inflate, wheelCtrlStep999Picker, radioButton, radioButton2, 15);
                            return getBinding();
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void setUp() {
        // Clamps the step to 1..999 and stores it back; for example, 0 becomes 1 and 1500 becomes
        // 999.
        int i = this.stepValue;
        if (i <= 0) {
            i = 1;
        }
        this.stepValue = i;
        if (i > 999) {
            i = 999;
        }
        this.stepValue = i;
        // The buttons are checked before their listeners are attached, so this initial state does
        // not pass through RadioCheckedListener.
        if (this.secondUnit) {
            ((RadioButton) getBinding().third).setChecked(true);
        } else {
            ((RadioButton) getBinding().second).setChecked(true);
        }
        ((WheelCtrlStep999Picker) getBinding().first).setValue(this.stepValue);
        ((RadioButton) getBinding().second).setOnCheckedChangeListener(new RadioCheckedListener(this, 0));
        ((RadioButton) getBinding().third).setOnCheckedChangeListener(new RadioCheckedListener(this, 1));
        ((WheelCtrlStep999Picker) getBinding().first).setListener(new SettingsHolder(7, this));
    }

    @Override
    public final void dismiss() {
        // Writes unit and step into the shared params, refreshes the activity UI, then sends the
        // params. It clears the step cover's selection and only then closes the dialog.
        int z = this.secondUnit ? 1 : 0;
        int i = this.stepValue;
        MacroParamHolder2 macroParamHolder2 = this.target;
        MacroParam.Params params = macroParamHolder2.params;
        params.setUnit(z);
        params.setStepValue(i);
        macroParamHolder2.activity.refreshUi();
        macroParamHolder2.activity.sendParams();
        macroParamHolder2.activity.getBinding().stepCover.setSelected(false);
        super.dismiss();
    }

    /**
     * Throws until inflateBinding has assigned mBinding.
     */
    public final MacroBinding getBinding() {
        MacroBinding macroBinding = this.mBinding;
        if (macroBinding != null) {
            return macroBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
