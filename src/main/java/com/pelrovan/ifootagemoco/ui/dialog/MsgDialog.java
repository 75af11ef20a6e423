/*
 * Shows a title and a message with one confirm button, filling the views from fields that the
 * setters write before display. createBinding inflates the layout and stores the binding.
 * onLayoutReady then wires the button to a click listener built with this dialog and writes the
 * texts into the views. Cancelability is not set here and is left to the base class.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import A4.AlertClickListener;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;

import g4.MsgDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MsgDialog extends BaseCustomDialog
{
	public static final int defaultValue = 0;
	public String title;
	public String message;
	public String confirmText;
	public MsgDialogBinding binding;

	/**
	 * Passes a null host context to the base class.
	 */
	protected MsgDialog()
	{
		super(null);
	}

	@Override
	public final void onLayoutReady()
	{
		// The click listener is built with the tag 11 and this dialog.
		getMBinding().btnConfirm.setOnClickListener(new AlertClickListener(11, this));

		// Null texts become "" and are stored back, so the getters return "" after layout.
		if(title == null)
		{
            title = "";
        }

		if(message == null)
		{
            message = "";
        }

		getMBinding().title.setText(title);
		getMBinding().tvMessage1.setText(message);

		// A null or empty confirmText keeps the layout's label; the exit string also turns the
		// label red.
		if(!TextUtils.isEmpty(confirmText))
		{
			getMBinding().btnConfirm.setText(confirmText);

			if(Intrinsics.areEqual(confirmText, getContext().getString(R.string.t1_ss_sh_dialog_exit_bt)))
			{
				getMBinding().btnConfirm.setTextColor(getContext().getResources().getColor(R.color.bt_red_deepred, null));
			}
		}

	}

	public final String getTitle() {
        return this.title;
    }

	public final void setTitle(String title) {
        this.title = title;
    }

	public final String getMessage() {
        return this.message;
    }

	public final void setMessage(String message) {
        this.message = message;
    }

	public final String getConfirmText() {
        return this.confirmText;
    }

	public final void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

	/**
	 * Throws UninitializedPropertyAccessException if read before createBinding has run; the
	 * trailing throw null only ends the method.
	 */
	public final MsgDialogBinding getMBinding() {
        MsgDialogBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

	public final void setMBinding(MsgDialogBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

	@Override
	public final ViewBinding createBinding() {
        View inflate = this.getMActivity().getLayoutInflater().inflate(R.layout.msg_dialog, null, false);
        // the id of the view being looked up, reported if it is missing
        int id = R.id.btn_confirm;
        // Missing views are checked in the order confirm, message, title, and the first absent one
        // is named.
        TextView confirmView = (TextView) ViewBindings.findChildViewById(inflate, id);
        if (confirmView != null) {
            id = R.id.tv_message1;
            TextView messageView = (TextView)ViewBindings.findChildViewById(inflate, id);
            if (messageView != null) {
                id = R.id.title;
                TextView titleView = (TextView)ViewBindings.findChildViewById(inflate, id);
                if (titleView != null) {
                    this.setMBinding(new MsgDialogBinding((RelativeLayout)inflate, confirmView, messageView, titleView));
                    return this.getMBinding();
                }
            }
        }

        String name = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
