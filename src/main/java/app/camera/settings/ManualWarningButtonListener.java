/*
 * Handles the two buttons of a ManualWarningDialog. Type 0 only dismisses the dialog. Any other
 * type marks the dialog confirmed, dismisses it and saves the checkbox state under a preference
 * key. It then has the controller's activity send a torque cancel through its BLE manager and
 * update its torque state.
 */
package app.camera.settings;

import android.view.View;
import android.widget.CheckBox;

import app.camera2.OutputTimeListener;
import app.macro.MacroBinding;

import com.pelrovan.ifootagemoco.bean.nano.enmus.TorqueOperate;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class ManualWarningButtonListener implements View.OnClickListener {
    public final int type;
    public final ManualWarningDialog dialog;

    public ManualWarningButtonListener(ManualWarningDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Object dialog3 = dialog;
                ((ManualWarningDialog) dialog3).dismiss();
                return;
            }
        }
        ManualWarningDialog dialog = this.dialog;
        // confirmed must be set before dismiss(), because ManualWarningDialog.dismiss turns the
        // torque switch off whenever it is still false.
        dialog.confirmed = true;
        dialog.dismiss();

        MacroBinding binding = dialog.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        boolean checked = ((CheckBox) binding.third).isChecked();
        OutputTimeListener listener = dialog.controller;
        // Throws a NullPointerException here if the dialog's controller was never set, before any
        // preference is written.
        listener.getClass();
        PreferenceWrapper.getInstance().putBoolean("isNeverShowManualWarning", checked);

        NanoControllerActivity activity = listener.activity;
        activity.getBleManager().sendTorqueControl(TorqueOperate.Cancel);
        activity.updateTorqueState(true);
    }
}
