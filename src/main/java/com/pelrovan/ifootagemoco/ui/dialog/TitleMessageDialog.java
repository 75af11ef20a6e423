/*
 * Shows a title and a message, hides either view when its text is empty, and changes the front
 * panel's background for some host contexts. createBinding inflates the layout and stores the
 * binding. onLayoutReady reads the title and message fields and writes them into the views. The
 * fields must be set before onLayoutReady, since they are read only there.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;

import g4.TitleMessageDialogBinding;

import l4.HostContext;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class TitleMessageDialog extends BaseCustomDialog
{
	/**
	 * Null or "" hides the title view instead of showing blank text.
	 */
	public String title;
	public String message;
	public TitleMessageDialogBinding binding;

	public TitleMessageDialog(HostContext hostContext)
	{
		super(hostContext);
	}

	@Override
	public final void onLayoutReady()
	{
		String title = this.title;

		if(TextUtils.isEmpty(title))
		{
            // GONE rather than INVISIBLE, so the empty view takes no space.
            getMBinding().title.setVisibility(View.GONE);
        }
		else
		{
            // Visibility is set in both branches, so the result does not depend on the layout's
            // default.
            getMBinding().title.setVisibility(View.VISIBLE);
            getMBinding().title.setText(title);
        }

		String message = this.message;

		if(TextUtils.isEmpty(message))
		{
            getMBinding().tvMessage1.setVisibility(View.GONE);
        }
		else
		{
            getMBinding().tvMessage1.setVisibility(View.VISIBLE);
            getMBinding().tvMessage1.setText(message);
        }

		// Splits the context's class name at "." and keeps only the first piece; the three
		// activity names are matched case-sensitively against that piece, since ignoreCase is
		// false.
		String className = (String) CollectionsKt.first(StringsKt.split(getContext().getClass().getName(), new String[]{"."}, false, 0));

		if(StringsKt.contains(className, "CamActivity", false) || StringsKt.contains(className, "CameraActivity", false) || StringsKt.contains(className, "TrackActivity", false))
		{
			// On a match the front panel gets cancel_shape; otherwise its background stays as
			// inflated.
			getMBinding().frontView.setBackgroundResource(R.drawable.cancel_shape);
		}
	}

	@Override
	public final ViewBinding createBinding()
    {
        View inflate = this.getMActivity().getLayoutInflater().inflate(R.layout.title_message_dialog, null, false);

        // the id of the view being looked up, reported if it is missing
        int id = R.id.front_view;

        // Lookups run front_view, tv_message1, title, and the first missing one is named in the
        // exception.
        LinearLayout frontView = (LinearLayout) ViewBindings.findChildViewById(inflate, id);

        if (frontView != null) {
            id = R.id.tv_message1;

            TextView messageView = (TextView)ViewBindings.findChildViewById(inflate, id);

            if (messageView != null) {
                id = R.id.title;

                TextView titleView = (TextView)ViewBindings.findChildViewById(inflate, id);

                if (titleView != null) {
                    this.setMBinding(new TitleMessageDialogBinding((RelativeLayout) inflate, frontView, messageView, titleView));

                    return this.getMBinding();
                }
            }
        }

        String name = inflate.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

	/**
	 * Throws UninitializedPropertyAccessException until createBinding has run; the throw null
	 * after it only ends the method.
	 */
	public final TitleMessageDialogBinding getMBinding() {
		TitleMessageDialogBinding currentBinding = this.binding;
		if (currentBinding != null) {
			return currentBinding;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}
	}

	public final void setMBinding(TitleMessageDialogBinding binding) {
		Intrinsics.checkNotNullParameter(binding, "<set-?>");
		this.binding = binding;
	}

}
