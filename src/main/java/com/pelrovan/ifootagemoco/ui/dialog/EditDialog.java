/*
 * Shows a text entry dialog with a close control and a second button, pre-filling the field from
 * initialText. createBinding must run first: it inflates the layout and stores the binding that
 * getMBinding returns. onLayoutReady then fills the field and attaches the click listeners.
 * Dismissal has two stages: while the text field has focus, a dismiss request only drops the focus
 * and hides the keyboard, and a later request notifies dismissListener and closes the dialog.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import M1.ScreenUtils;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;

import g4.EditDialogBinding;

import l4.HostContext;

import kotlin.jvm.internal.Intrinsics;

import o4.EditDialogClickListener;
import o4.EditDialogDismissListener;

import kotlin.text.StringsKt;

public final class EditDialog extends BaseCustomDialog
{
    public static final int defaultValue = 0;
    public EditDialogDismissListener dismissListener;
    /**
     * Text to show when the dialog opens; null or whitespace-only text leaves the field as
     * inflated.
     */
    public String initialText;
    public EditDialogBinding binding;

    public EditDialog(HostContext hostContext)
    {
        super(hostContext);
    }

    @Override
    public final void onLayoutReady()
    {
    	// trim makes whitespace-only text count as empty, so "   " is not copied into the field.
    	if(initialText != null && StringsKt.trim(initialText).toString().length() > 0)
        {
            getMBinding().edCust.setText(initialText);
            // Puts the cursor after the last character, e.g. "abc" gives selection 3.
            getMBinding().edCust.setSelection(initialText.length());
        }

    	// Both listeners are built with this dialog and a distinct tag: 0 for the close control
    	// and 1 for tv_no.
    	getMBinding().closeBtn.setOnClickListener(new EditDialogClickListener(this, 0));

    	getMBinding().tvNo.setOnClickListener(new EditDialogClickListener(this, 1));
    }

    @Override
	public final void dismissOverlay()
    {
		// A focused field means the keyboard may be up, so the first dismiss only takes the focus
		// away and the dialog stays open.
		if(getMBinding().edCust.hasFocus())
		{
			getMBinding().edCust.clearFocus();

			ScreenUtils.hideSoftInput(getMActivity(), getMBinding().edCust);
		}
		else
		{
			if(dismissListener != null)
			{
				// The listener is told before the base class dismissal runs.
				dismissListener.onDismiss();
			}

	    	super.dismissOverlay();
		}
    }

    @Override
    public final ViewBinding createBinding()
    {
        final View inflate = getMActivity().getLayoutInflater().inflate(R.layout.edit_dialog, null, false);

        // the id of the view being looked up, reported if it is missing
        int id = R.id.close_btn;

        // Lookups are nested, so the first missing view ends the chain with id still naming it;
        // ll_center is only checked for presence and is not kept in the binding.
        final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);

        if (textView != null) {
            id = R.id.ll_center;

            final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, id);

            if (linearLayout != null) {
                id = R.id.ed_cust;

                final EditText editText = (EditText) ViewBindings.findChildViewById(inflate, id);

                if (editText != null) {
                    id = R.id.tv_no;

                    final TextView textView1 = (TextView) ViewBindings.findChildViewById(inflate, id);

                    if (textView1 != null) {
                        id = R.id.tv_yes;

                        final TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, id);

                        if (textView2 != null) {
                            setMBinding(new EditDialogBinding((RelativeLayout) inflate, textView, editText, textView1, textView2));

                            return getMBinding();
                        }
                    }
                }
            }
        }

        final String name = inflate.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

	/**
	 * Throws UninitializedPropertyAccessException until createBinding has stored a binding; the
	 * throw null after it is never reached and only ends the method.
	 */
	public final EditDialogBinding getMBinding() {
		EditDialogBinding currentBinding = this.binding;
		if (currentBinding != null) {
			return currentBinding;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}
	}

	public final void setMBinding(EditDialogBinding binding) {
		Intrinsics.checkNotNullParameter(binding, "<set-?>");
		this.binding = binding;
	}
}
