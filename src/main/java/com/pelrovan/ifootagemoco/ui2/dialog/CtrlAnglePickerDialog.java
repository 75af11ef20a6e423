/*
 * Picks a value from 1 to 1800 on a wheel and, on dismissal, writes it into the Nano2CtrlActivity
 * reached through MultiTargetDialogCallbacks. createBinding stores the binding that onLayoutReady
 * needs. onLayoutReady clamps and seeds the wheel and makes it update value. dismissOverlay puts
 * the result into the activity's rotateSpeed and the project's panorama param, then sends the
 * params and refreshes the screen.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlAnglePicker;

import databinding.CtrlAnglePickerBinding;

import l4.HostContext;

import kotlin.jvm.internal.Intrinsics;

import app.nano2.ui.MultiTargetDialogCallbacks;

public final class CtrlAnglePickerDialog extends BaseCustomDialog {
    public CtrlAnglePickerBinding mBinding;
    public final String title;
    /**
     * The caller's starting value; it is clamped to 1..1800 in onLayoutReady and then kept in step
     * with the wheel.
     */
    public int value;
    public final MultiTargetDialogCallbacks listener;

    public CtrlAnglePickerDialog(HostContext context, String title, int value, MultiTargetDialogCallbacks listener) {
        super(context);
        this.title = title;
        this.value = value;
        this.listener = listener;
        setCancelable(true);
    }

    @Override
    public final ViewBinding createBinding() {
        // id tracks the child being sought, so a missing picker or title view is named in the
        // exception.
        View view = getMActivity().getLayoutInflater().inflate(2131492966, null, false);
        int id = 2131297094;
        WheelCtrlAnglePicker picker = (WheelCtrlAnglePicker) ViewBindings.findChildViewById(view, 2131297094);
        if (picker != null) {
            id = 2131297527;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131297527);
            if (titleView != null) {
                setMBinding(new CtrlAnglePickerBinding((RelativeLayout) view, picker, titleView));
                return getMBinding();
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void dismissOverlay() {
        // The activity's rotateSpeed and the panorama param get the same value, so the two agree
        // once this dialog closes.
        int value = this.value;
        MultiTargetDialogCallbacks listener = this.listener;
        // The listener's activity must be set, because every step below goes through it.
        Nano2CtrlActivity activity = listener.activity;
        activity.rotateSpeed = value;
        ProjectData projectData = activity.projectData;
        // Without project data this path ends in a throw, and rotateSpeed has already been set by
        // then.
        if (projectData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("projectData");
            throw null;
        }
        projectData.getPanoramaParam().setAngleSpeed(value);
        // Params are sent only after the panorama param holds the new speed, and the screen is
        // refreshed afterwards so it shows that value.
        activity.sendParams();
        activity.refreshUi();
        // Deselects the angle-step cover in the activity's layout.
        listener.activity.getBinding().angleStepCover.setSelected(false);
        // Reached only when projectData exists; if it is missing, the throw above skips the base
        // dismissal.
        super.dismissOverlay();
    }

    @Override
    public final void onLayoutReady() {
        getMBinding().picker.setListener((value, wheelCtrl) -> CtrlAnglePickerDialog.this.value = value);
        getMBinding().titleView.setText(this.title);
        // Clamps before seeding the wheel: 0 or a negative value becomes 1, and 2000 becomes 1800.
        if (this.value < 1) {
            this.value = 1;
        }
        if (this.value > 1800) {
            this.value = 1800;
        }
        getMBinding().picker.setValue(this.value);
    }

    public final CtrlAnglePickerBinding getMBinding() {
        CtrlAnglePickerBinding ctrlAnglePickerBinding = this.mBinding;
        if (ctrlAnglePickerBinding != null) {
            return ctrlAnglePickerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(CtrlAnglePickerBinding ctrlAnglePickerBinding) {
        Intrinsics.checkNotNullParameter(ctrlAnglePickerBinding, "<set-?>");
        this.mBinding = ctrlAnglePickerBinding;
    }
}
