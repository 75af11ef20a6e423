/*
 * Lets the user pick an interval from 1 to 5999 on a wheel and, on dismissal, stores it in the
 * macro params held by MacroParamHolder and pushes it to the Nano2CtrlActivity. createBinding must
 * run first so that getMBinding works in onLayoutReady. onLayoutReady clamps and seeds the wheel
 * and makes each wheel change overwrite value.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMacroIntervalPicker;

import databinding.CtrlMacroIntervalBinding;

import l4.HostContext;

import kotlin.jvm.internal.Intrinsics;

import app.nano2.ui.MacroParamHolder;

public final class CtrlMacroIntervalDialog extends BaseCustomDialog {
    public CtrlMacroIntervalBinding mBinding;
    public final String title;
    /**
     * Starts as the caller's value, is clamped to 1..5999 when the layout is ready, and then
     * tracks the wheel until dismissal.
     */
    public int value;
    public final MacroParamHolder listener;

    public CtrlMacroIntervalDialog(HostContext context, String title, int value, MacroParamHolder listener) {
        super(context);
        this.title = title;
        this.value = value;
        this.listener = listener;
        setCancelable(true);
    }

    @Override
    public final ViewBinding createBinding() {
        // id tracks the child being sought, so the exception names whichever required view is
        // missing first.
        View view = getMActivity().getLayoutInflater().inflate(2131492967, null, false);
        int id = 2131297094;
        WheelCtrlMacroIntervalPicker picker = (WheelCtrlMacroIntervalPicker) ViewBindings.findChildViewById(view, 2131297094);
        if (picker != null) {
            id = 2131297527;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131297527);
            if (titleView != null) {
                setMBinding(new CtrlMacroIntervalBinding((RelativeLayout) view, picker, titleView));
                return getMBinding();
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dismissOverlay() {
        int value = this.value;
        MacroParamHolder listener = this.listener;
        // The interval is written into the shared params before sendParams, so the sent params
        // carry the new value; refreshUi comes after so the screen reflects it.
        listener.params.setIntervalTime(value);
        Nano2CtrlActivity activity = listener.activity;
        activity.sendParams();
        activity.refreshUi();
        // Deselects the interval cover before the base class closes the overlay.
        listener.activity.getBinding().intervalCover.setSelected(false);
        super.dismissOverlay();
    }

    @Override
    public final void onLayoutReady() {
        getMBinding().picker.setListener((value, wheelCtrl) -> CtrlMacroIntervalDialog.this.value = value);
        getMBinding().titleView.setText(this.title);
        // Clamps to 1..5999 before seeding: 0 becomes 1, and 7000 becomes 5999.
        if (this.value <= 0) {
            this.value = 1;
        }
        if (this.value > 5999) {
            this.value = 5999;
        }
        getMBinding().picker.setValue(this.value);
    }

    public final CtrlMacroIntervalBinding getMBinding() {
        CtrlMacroIntervalBinding ctrlMacroIntervalBinding = this.mBinding;
        if (ctrlMacroIntervalBinding != null) {
            return ctrlMacroIntervalBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(CtrlMacroIntervalBinding ctrlMacroIntervalBinding) {
        Intrinsics.checkNotNullParameter(ctrlMacroIntervalBinding, "<set-?>");
        this.mBinding = ctrlMacroIntervalBinding;
    }

}
