/*
 * Displays export progress as a circular bar with a percentage label and closes itself once
 * progress reaches 100. createBinding inflates the layout and stores the binding. setProgress and
 * onLayoutReady both read the views through getMBinding, so they need createBinding to have run
 * first.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import A4.ExportImgsDismissRunnable;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;
import com.pelrovan.ifootagemoco.widget.CircleProgressBar;

import g4.ExportImgsDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ExportImgsDialog extends BaseCustomDialog
{
	public static final int defaultValue = 0;

	public ExportImgsDialogBinding binding;

    /**
     * Passes a null host context to the base class.
     */
    protected ExportImgsDialog()
	{
        super(null);

    }

	public final ExportImgsDialogBinding getMBinding() {
        ExportImgsDialogBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

	public final void setMBinding(ExportImgsDialogBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

	@Override
	public final void onLayoutReady()
	{
		// When the layout is ready, the bar and the label are set to the full 100% state.
		getMBinding().circleProgressBar.setProgress(100);
		getMBinding().tvProgress.setText("100%");

		// The task is built with this dialog and the tag 25, and it runs on the main thread one
		// second (1000 ms) after layout.
		new Handler(Looper.getMainLooper()).postDelayed(new ExportImgsDismissRunnable(25, this), 1000L);
	}

	public final void setProgress(int progress)
	{
    	getMBinding().circleProgressBar.setProgress(progress);
    	// The label shows the raw number with a percent sign, e.g. 42 becomes "42%"; there is no
    	// clamping, so 120 reads "120%".
    	getMBinding().tvProgress.setText(progress + "%");

		// Any value of 100 or more also closes the dialog after the views are updated.
		if (progress >= 100)
        {
			dismissOverlay();
		}
		
	}
	
	@Override
	public final ViewBinding createBinding()
	{
	   final View inflate = getMActivity().getLayoutInflater().inflate(R.layout.export_imgs_dialog, null, false);
	   // the id of the view being looked up, reported if it is missing
	   int id = R.id.circleProgressBar;
	   // If either view is missing, id holds the one that failed and its resource name goes into
	   // the exception.
	   final CircleProgressBar circleProgressBar2 = (CircleProgressBar) ViewBindings.findChildViewById(inflate, id);
	   if (circleProgressBar2 != null) {
	      id = R.id.tv_progress;
	      final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
	      if (textView != null) {
	         this.setMBinding(new ExportImgsDialogBinding((RelativeLayout)inflate, circleProgressBar2, textView));
	         return this.getMBinding();
	      }
	   }
	
	   final String name = inflate.getResources().getResourceName(id);
	   throw new NullPointerException("Missing required view with ID: ".concat(name));
	}
}
