/*
 * Shows a warning dialog with a cancel icon, an OK button and a checkbox, and unchecks the host's
 * manual switch when the dialog closes without acknowledged set. showDialog clears acknowledged
 * before each display. The click listeners attached in onLayoutReady receive this dialog.
 * dismissOverlay reads the flag after the base class has closed the dialog. createBinding must run
 * before the other methods, since each view is read through getMBinding.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

import g4.ManualWarningDialogBinding;

import l4.HostContext;

import n4.ManualWarningSwitchBinding;

import kotlin.jvm.internal.Intrinsics;

import o4.ManualWarningClickListener;

public final class ManualWarningDialog extends BaseCustomDialog
{
	public static final int defaultValue = 0;

	/**
	 * Reset to false on every showDialog and read only at dismissal.
	 */
	public boolean acknowledged;

	/**
	 * Its host's binding supplies the manual switch that dismissOverlay unchecks.
	 */
	public ManualWarningSwitchBinding switchBinding;

	public ManualWarningDialogBinding binding;

	public ManualWarningDialog(HostContext hostContext)
	{
		super(hostContext);
	}

	@Override
	public final void onLayoutReady()
	{
		// The same listener class is built with tag 0 for the cancel icon and tag 1 for the OK
		// button.
		getMBinding().ivCancel.setOnClickListener(
        	new ManualWarningClickListener(this, 0));

		getMBinding().okBtn.setOnClickListener(
            new ManualWarningClickListener(this, 1));
	}

	@Override
	public final void dismissOverlay()
	{
		super.dismissOverlay();

		// Unless acknowledged is true at this point, the manual switch goes back to unchecked, so
		// any close that does not set the flag undoes the switch.
		if(!acknowledged)
		{
			((IFootageSwitch) switchBinding.host.getBinding().manualSwitch).setChecked(false);
		}
	}

	@Override
	public final void showDialog()
	{
		// Cleared before the base show so that an acknowledgement from an earlier showing does not
		// carry over.
		acknowledged = false;

		super.showDialog();
	}

	@Override
	public final ViewBinding createBinding()
    {
        final View inflate = getMActivity().getLayoutInflater().inflate(R.layout.manual_warning_dialog, null, false);

        // the id of the view being looked up, reported if it is missing
        int id = R.id.iv_cancel;

        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, id);

        if (imageView != null) {
            id = R.id.ok_btn;

            final Button button = (Button) ViewBindings.findChildViewById(inflate, id);

            if (button != null) {
                id = R.id.show_state_check_box;

                final CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, id);

                if (checkBox != null) {
                    id = R.id.tv_title;

                    final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);

                    if (textView != null) {
                        id = R.id.title2;

                        // tv_title and title2 are only checked for presence; the binding keeps the
                        // cancel icon, the OK button and the checkbox.
                        if ((TextView) ViewBindings.findChildViewById(inflate, id) != null) {
                            setMBinding(new ManualWarningDialogBinding((RelativeLayout) inflate, imageView, button, checkBox));

                            return getMBinding();
                        }
                    }
                }
            }
        }

        final String name = inflate.getResources()
                .getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

	public final ManualWarningDialogBinding getMBinding() {
		ManualWarningDialogBinding currentBinding = this.binding;
		if (currentBinding != null) {
			return currentBinding;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}
	}

	public final void setMBinding(
		ManualWarningDialogBinding binding) {
		Intrinsics.checkNotNullParameter(binding, "<set-?>");
		this.binding = binding;
	}
}
