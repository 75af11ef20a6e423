/*
 * Shows a wheel picker for a target time and applies the choice when the dialog closes. setUp
 * attaches an EventDispatcher holding this dialog to the picker and seeds the picker with value.
 * dismiss compares value with the activity's required time: below it, a toast shows that minimum;
 * otherwise value becomes the activity's targetTime and a UI task is queued.
 */
package app.camera.settings;

import android.view.View;
import android.widget.RelativeLayout;

import app.base.BaseActivity;
import app.dialog.BaseDialog;
import app.dispatch.EventDispatcher;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.mini.callbacks.CheckListener;
import app.mini.callbacks.TargetTimerTask;

import com.pelrovan.ifootagemoco.database.BufferBinding;
import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelMiniMMSSPicker;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class TargetPickerDialog extends BaseDialog {
    /**
     * Must be set before dismiss, which reads its activity.
     */
    public CheckListener CheckListener;
    public BufferBinding mBinding;
    /**
     * Sets the picker's starting value in setUp and is the value checked in dismiss.
     */
    public int value;

    public TargetPickerDialog(BaseActivity context) {
        super(context);
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = context.getLayoutInflater().inflate(2131492978, null, false);
        // The picker is the only required child; if it is absent, the exception names its
        // resource.
        WheelMiniMMSSPicker picker = (WheelMiniMMSSPicker) ViewBindings.findChildViewById(view, 2131297419);
        if (picker == null) {
            String resourceName = view.getResources().getResourceName(2131297419);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            BufferBinding binding = new BufferBinding((RelativeLayout) view, picker, 26, false);
            mBinding = binding;
            return binding;
        }
    }

    @Override
    public final void setUp() {
        BufferBinding binding = mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        EventDispatcher listener = new EventDispatcher(17, this);

        ((WheelMiniMMSSPicker) binding.first).setListener(listener);
        BufferBinding binding1 = mBinding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        ((WheelMiniMMSSPicker) binding1.first).setValue(value);
    }

    @Override
    public final void dismiss() {
        // For example, value 30 against a required time of 45 only shows the toast and leaves
        // targetTime unchanged; a value of 45 or more is stored and the timer task is posted.
        int type = value;
        CheckListener dialog = CheckListener;
        // Throws if CheckListener is unset, before any check is made.
        dialog.getClass();
        int zeroValue = TargetActivity.ZERO_VALUE;
        TargetActivity target = dialog.activity;

        int requiredTime = target.calcRequiredTime();
        if (type < requiredTime) {
            ToastUtils.showToast(target, target.getString(2131886270, Integer.valueOf(requiredTime)));
        } else {
            target.targetTime = type;
            target.runOnUiThread(new TargetTimerTask(4, target));
        }

        // The dialog closes in both cases, so a value that is too small is rejected rather than
        // left open for correction.
        super.dismiss();
    }
}
