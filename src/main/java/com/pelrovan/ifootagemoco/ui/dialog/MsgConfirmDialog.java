/*
 * Shows a title, a message and cancel and confirm buttons, with optional custom button labels, and
 * it is never cancelable. The constructors store the texts and a ConfirmListener. createBinding
 * inflates the layout and stores the binding. onLayoutReady then wires both buttons to click
 * listeners that receive this dialog and writes the texts into the views. The setters change only
 * the fields, so they affect the views only if they are called before onLayoutReady runs.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;

import g4.MsgConfirmDialogBinding;

import l4.HostContext;

import o4.ConfirmListener;
import o4.MsgConfirmClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class MsgConfirmDialog extends BaseCustomDialog
{
	public static final int defaultValue = 0;
	public String title;
	public String message;
	/**
	 * Listener passed in by the constructors; the button click listeners receive this dialog and
	 * can reach it through getListener.
	 */
	public ConfirmListener listener;
	/**
	 * Labels that replace the layout's button text when they are non-empty; null or "" keeps the
	 * default.
	 */
	public String cancelText;
	public String confirmText;
	public MsgConfirmDialogBinding binding;

	public MsgConfirmDialog(HostContext hostContext, String title, String message, ConfirmListener listener)
    {
        super(hostContext);

        // Throws NullPointerException naming "context" when hostContext is null; the check follows
        // super because the superclass call must come first.
        Intrinsics.checkNotNullParameter(hostContext, "context");

        this.title = title;
        this.message = message;
        this.listener = listener;

        // Not cancelable by back press.
        setCancelable(false);
    }

    /**
     * Same as the first constructor, but it also sets both button labels.
     */
    public MsgConfirmDialog(HostContext hostContext, String title, String message, String cancelText, String confirmText, ConfirmListener listener)
            {
        super(hostContext);

        Intrinsics.checkNotNullParameter(hostContext, "context");

        this.title = title;
        this.message = message;
        this.listener = listener;
        this.cancelText = cancelText;
        this.confirmText = confirmText;

        setCancelable(false);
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

	public final ConfirmListener getListener() {
        return this.listener;
    }

	public final void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

	public final String getCancelText() {
        return this.cancelText;
    }

	public final void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

	public final String getConfirmText() {
        return this.confirmText;
    }

	public final void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }



	@Override
	public final void onLayoutReady()
	{
		getMBinding().btnCancel.setOnClickListener(
            new MsgConfirmClickListener(this, 0));

		getMBinding().btnConfirm.setOnClickListener(
            new MsgConfirmClickListener(this, 1));

		// A null title or message is replaced by "" and stored back, so later getTitle or
		// getMessage calls return "" rather than null.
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

		// TextUtils.isEmpty treats null and "" alike, so either one keeps the label from the
		// layout.
		if(!TextUtils.isEmpty(cancelText))
		{
            getMBinding().btnCancel.setText(cancelText);
        }

		if(!TextUtils.isEmpty(confirmText))
		{
			getMBinding().btnConfirm.setText(confirmText);

			// The confirm label is drawn in bt_red_deepred only when it equals the
			// t1_ss_sh_dialog_exit_bt string; getColor is given a null theme.
			if(Intrinsics.areEqual(confirmText, getContext().getString(R.string.t1_ss_sh_dialog_exit_bt)))
			{
				getMBinding().btnConfirm.setTextColor(getContext().getResources().getColor(R.color.bt_red_deepred, null));
			}
		}

	}

	public final MsgConfirmDialogBinding getMBinding() {
		MsgConfirmDialogBinding currentBinding = this.binding;
		if (currentBinding != null) {
			return currentBinding;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}
	}

	public final void setMBinding(MsgConfirmDialogBinding binding) {
		Intrinsics.checkNotNullParameter(binding, "<set-?>");
		this.binding = binding;
	}

	@Override
	public final ViewBinding createBinding()
	{
       final View inflate = this.getMActivity().getLayoutInflater().inflate(R.layout.msg_confirm_dialog, null, false);
       // the id of the view being looked up, reported if it is missing
       int id = R.id.btn_cancel;
       // Four views are required; the first missing one ends the lookup and its name goes into the
       // exception.
       final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
       if (textView != null) {
          id = R.id.btn_confirm;
          final TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, id);
          if (textView2 != null) {
             id = R.id.tv_message1;
             final TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, id);
             if (textView3 != null) {
                id = R.id.title;
                final TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (textView4 != null) {
                   this.setMBinding(new MsgConfirmDialogBinding((RelativeLayout)inflate, textView, textView2, textView3, textView4));
                   return this.getMBinding();
                }
             }
          }
       }
       final String name = inflate.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
