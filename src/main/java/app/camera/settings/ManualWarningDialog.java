/*
 * Shows a warning dialog with a close image, a confirm button and a checkbox, each button wired to
 * a ManualWarningButtonListener. inflateBinding must run before setUp, because setUp reads
 * mBinding and throws if it is unset. show clears confirmed and the confirm click sets it. dismiss
 * then reads it: closing without confirming turns the torque switch on the controller's activity
 * back off.
 */
package app.camera.settings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.dialog.BaseDialog;
import app.macro.MacroBinding;

import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class ManualWarningDialog extends BaseDialog {
    /**
     * Set only by inflateBinding, with the image as first, the button as second and the checkbox
     * as third.
     */
    public MacroBinding mBinding;

    public boolean confirmed;
    /**
     * Must be assigned before a confirm click or an unconfirmed dismiss, because both dereference
     * it.
     */
    public app.camera2.OutputTimeListener controller;

    public ManualWarningDialog(BaseActivity context) {
        super(context);
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Each required child is looked up in turn, and id is updated before each lookup so the
        // exception below names the first view that is missing.
        View view = context.getLayoutInflater().inflate(2131492977, null, false);
        int id = 2131296414;
        ImageView view1 = (ImageView) ViewBindings.findChildViewById(view, 2131296414);
        if (view1 != null) {
            id = 2131296478;
            Button view2 = (Button) ViewBindings.findChildViewById(view, 2131296478);
            if (view2 != null) {
                id = 2131296501;
                CheckBox view3 = (CheckBox) ViewBindings.findChildViewById(view, 2131296501);
                if (view3 != null) {
                    id = 2131297498;
                    TextView view4 = (TextView) ViewBindings.findChildViewById(view, 2131297498);
                    if (view4 != null) {
                        id = 2131297550;
                        TextView view5 = (TextView) ViewBindings.findChildViewById(view, 2131297550);
                        if (view5 != null) {
                            MacroBinding binding = new MacroBinding((RelativeLayout) view, view1, view2, view3, 17);
                            mBinding = binding;
                            return binding;
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setUp() {
        MacroBinding binding = mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        ImageView image = (ImageView) binding.first;
        // Type 0 on the image only dismisses; type 1 on the button confirms.
        ManualWarningButtonListener listener = new ManualWarningButtonListener(this, 0);
        image.setOnClickListener(listener);

        MacroBinding binding2 = mBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Button button = (Button) binding2.second;
        ManualWarningButtonListener listener2 = new ManualWarningButtonListener(this, 1);
        button.setOnClickListener(listener2);
    }

    @Override
    public final void dismiss() {
        super.dismiss();

        // A dismiss with no confirm click before it, such as closing through the image, turns the
        // torque switch back off.
        if (!confirmed) {
            IFootageSwitch manualSwitch = (IFootageSwitch) controller.activity.getBinding().torqueSwitch;
            manualSwitch.setChecked(false);
        }
    }

    @Override
    public final void show() {
        // Reset on every show so that a confirm from an earlier showing does not carry over.
        confirmed = false;
        super.show();
    }
}
