/*
 * Lets the user pick a duration on a wheel and, on dismissal, writes it to the target activity
 * only if it meets that activity's minimum. onLayoutReady attaches a listener to the wheel and
 * seeds the wheel from value. dismissOverlay later compares value against getMinDuration.
 * targetHost must be set before dismissal, and createBinding must run before onLayoutReady.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import B2.CheckedChangeListener;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.pelrovan.ifootagemoco.utils.ToastUtils;

import android.view.View;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelMiniMMSSPicker;

import g4.MiniMMSSPickerDialogBinding;

import l4.HostContext;

import m4.TargetActivityRunnable;
import m4.TargetHost;

import kotlin.jvm.internal.Intrinsics;

public final class MiniMMSSPickerDialog extends BaseCustomDialog
{
	public MiniMMSSPickerDialogBinding binding;

	public TargetHost targetHost;

	/**
	 * The wheel's starting value, and the value checked when the dialog closes.
	 */
	public int value;

	public MiniMMSSPickerDialog(HostContext hostContext)
	{
		super(hostContext);
	}

	@Override
	public final void onLayoutReady()
	{
		// The listener is built with tag 17 and this dialog, and it is attached before the wheel
		// is seeded.
		getMBinding().wheelPicker.setListener(new CheckedChangeListener(17, this));

		getMBinding().wheelPicker.setValue(value);
	}

	@Override
	public final void dismissOverlay()
	{
		int value = this.value;

		TargetHost create
			= targetHost;

		TargetActivity mActivity = create.activity;

		int minDuration = mActivity.getMinDuration();

		// E.g. with a minimum of 5, a value of 3 shows a toast quoting 5 and keeps the old
		// duration; a value of 8 stores 8 and queues a UI task.
		if(value < minDuration)
		{
			ToastUtils.showToast(mActivity.getActivityContext(), mActivity.getString(R.string.T1_120n_TXT_v13_30, Integer.valueOf(minDuration)));
		}
		else
		{
			mActivity.duration = value;

			mActivity.runOnUiThread(new TargetActivityRunnable(4, mActivity));
		}

		// The dialog closes in both branches, including when the value was rejected.
		super.dismissOverlay();
	}

	@Override
	public final ViewBinding createBinding()
	{
		View viewInflate = getMActivity().getLayoutInflater().inflate(R.layout.mini_m_m_s_s_picker_dialog, null, false);

		int viewId = R.id.wheel_picker;

		WheelMiniMMSSPicker viewFinderFindView = (WheelMiniMMSSPicker) ViewBindings.findChildViewById(viewInflate, viewId);

		if (viewFinderFindView != null) {
			setMBinding(new MiniMMSSPickerDialogBinding((RelativeLayout) viewInflate, viewFinderFindView));

			return getMBinding();
		}

		// The wheel is the only required view, so its id is the one reported.
		throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(viewId)));
	}

	public final MiniMMSSPickerDialogBinding getMBinding()
	{
		MiniMMSSPickerDialogBinding currentBinding = this.binding;

		if (currentBinding != null) {
			return currentBinding;
		}

		Intrinsics.throwUninitializedPropertyAccessException("mBinding");

		throw null;
	}

	public final void setMBinding(MiniMMSSPickerDialogBinding binding)
	{
		Intrinsics.checkNotNullParameter(binding, "<set-?>");

		this.binding = binding;
	}
}
