/*
 * Lets the user pick a whole-number output time from 1 to 3599 on a wheel. On dismissal it writes
 * the time into the video params held by VideoParamHolder and pushes them to the
 * Nano2CtrlActivity. createBinding must run before onLayoutReady, which clamps and seeds the wheel
 * and makes each wheel change overwrite value.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMMSSPicker;

import databinding.CtrlMmSsPickerBinding;

import l4.HostContext;

import kotlin.jvm.internal.Intrinsics;

import app.nano2.ui.VideoParamHolder;

public final class CtrlMmSsPickerDialog extends BaseCustomDialog {

    public CtrlMmSsPickerBinding mBinding;
    public final String title;
    /**
     * Starts as the caller's value, is clamped to 1..3599 when the layout is ready, and then
     * follows the wheel.
     */
    public int value;
    public final VideoParamHolder listener;

    public CtrlMmSsPickerDialog(HostContext context,
                                String str,
                                int value,
                                VideoParamHolder listener) {
        super(context);
        this.title = str;
        this.value = value;
        this.listener = listener;
        setCancelable(true);
    }

    @Override
    public final ViewBinding createBinding() {
        // id tracks the child being sought, so the exception names the first required view that is
        // missing.
        View view = this.getMActivity().getLayoutInflater().inflate(2131492969, null, false);
        int id = 2131297094;
        WheelCtrlMMSSPicker picker = (WheelCtrlMMSSPicker) ViewBindings.findChildViewById(view, 2131297094);
        if (picker != null) {
            id = 2131297527;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131297527);
            if (titleView != null) {
                setMBinding(new CtrlMmSsPickerBinding((RelativeLayout) view, picker, titleView));
                return getMBinding();
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dismissOverlay() {
        int value = this.value;
        VideoParam.Params params = this.listener.params;
        // The time-speed mode is set to 0 and the speed to -1 before the output time is stored.
        // All three are in the params before sendParams runs, and refreshUi follows.
        params.setTimeSpeedMode(0);
        params.setSpeed(-1);
        params.setOutputTime(value);
        this.listener.activity.sendParams();
        this.listener.activity.refreshUi();
        // Deselects the video-time cover before the base class closes the overlay.
        this.listener.activity.getBinding().videoTimeCover.setSelected(false);
        super.dismissOverlay();
    }

    @Override
    public final void onLayoutReady() {
        this.getMBinding().picker.setListener((value, wheelCtrl) -> CtrlMmSsPickerDialog.this.value = value);
        this.getMBinding().titleView.setText(this.title);
        // Clamps to 1..3599 before seeding: 0 becomes 1, and 4000 becomes 3599.
        if (this.value <= 0) {
            this.value = 1;
        }
        if (this.value > 3599) {
            this.value = 3599;
        }
        this.getMBinding().picker.setValue(this.value);
    }

    public final CtrlMmSsPickerBinding getMBinding() {
        CtrlMmSsPickerBinding ctrlMmSsPickerBinding = this.mBinding;
        if (ctrlMmSsPickerBinding != null) {
            return ctrlMmSsPickerBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    public final void setMBinding(CtrlMmSsPickerBinding ctrlMmSsPickerBinding) {
        Intrinsics.checkNotNullParameter(ctrlMmSsPickerBinding, "<set-?>");
        this.mBinding = ctrlMmSsPickerBinding;
    }
}
