/*
 * Popup for editing a count and an optional interval. createBinding looks up the views in an
 * inflated layout, setupListeners attaches a dispatcher to the switch and a number watcher to each
 * text box, and populate fills them in. The constructor stores the initial switch state, count and
 * interval; populate writes these into the views and updateUnitLabel builds its text from them.
 * dismiss first clears a visible keyboard before the window itself can close.
 */
package app.nano.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.databinding.ActivityWebViewBinding;
import com.pelrovan.ifootagemoco.utils.DecimalRangeFilter;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import app.media.internal.DeviceUtils;
import app.dispatch.EventDispatcher;
import androidx.viewbinding.ViewBindings;

public final class IntervalPopup extends BasePopup {
    public final BaseActivity context;
    /**
     * These start as the caller's values, and populate and updateUnitLabel read these fields
     * rather than the text boxes.
     */
    public boolean switchChecked;
    public int count;
    public float interval;

    public ActivityWebViewBinding binding;

    public IntervalPopup(BaseActivity context, boolean switchChecked, int count, float interval) {
        super(context);
        this.context = context;
        this.switchChecked = switchChecked;
        this.count = count;
        this.interval = interval;

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable so its EditText fields can take keyboard input, and a touch
        // outside it closes it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = super.context.getLayoutInflater().inflate(2131493106, null, false);
        // Each lookup records its ID so a missing view can be reported.
        int missingId = 2131296634;
        EditText countInput = (EditText) ViewBindings.findChildViewById(view, 2131296634);
        if (countInput != null) {
            missingId = 2131296637;
            EditText intervalInput = (EditText) ViewBindings.findChildViewById(view, 2131296637);
            if (intervalInput != null) {
                missingId = 2131297211;
                IFootageSwitch intervalSwitch = (IFootageSwitch) ViewBindings.findChildViewById(view, 2131297211);
                if (intervalSwitch != null) {
                    missingId = 2131297490;
                    TextView unitLabel = (TextView) ViewBindings.findChildViewById(view, 2131297490);
                    if (unitLabel != null) {
                        binding = new ActivityWebViewBinding((LinearLayout) view, countInput, intervalInput,
                                intervalSwitch, unitLabel, 10);
                        return getBinding();
                    }
                }
            }
        }
        // This line is reached only when a lookup fails, and getResourceName itself throws if the
        // resources do not know the ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupListeners() {
        ((IFootageSwitch) getBinding().intervalSwitch).setOnCheckedChangeListener(new EventDispatcher(22, this));
        ((EditText) getBinding().intervalInput).addTextChangedListener(new NumberTextWatcher(this, 0));
        ((EditText) getBinding().countInput).addTextChangedListener(new NumberTextWatcher(this, 1));
    }

    /**
     * The switch is set before it is read back, so the interval box starts enabled exactly when
     * switchChecked is true. The input filters are installed after setText, so the initial values
     * are not passed through them.
     */
    @Override
    public final void populate() {
        ((IFootageSwitch) getBinding().intervalSwitch).setChecked(switchChecked);
        ((EditText) getBinding().intervalInput).setEnabled(((IFootageSwitch) getBinding().intervalSwitch).isChecked());
        ((EditText) getBinding().countInput).setText(String.valueOf(count));
        ((EditText) getBinding().intervalInput).setText(String.valueOf(interval));
        ((EditText) getBinding().intervalInput).setFilters(new InputFilter[] { new DecimalRangeFilter(0, 1) });
        ((EditText) getBinding().countInput).setFilters(new InputFilter[] { new DecimalRangeFilter(1, 0) });
        updateUnitLabel();
    }

    @Override
    public final void dismiss() {
        // While the keyboard is up, a dismiss call only hides it for both fields and leaves the
        // popup open; a later call closes it.
        if (DeviceUtils.isKeyboardShown(context)) {
            DeviceUtils.hideKeyboard(context, (EditText) getBinding().countInput);
            DeviceUtils.hideKeyboard(context, (EditText) getBinding().intervalInput);
        } else {
            super.dismiss();
        }
    }

    public final ActivityWebViewBinding getBinding() {
        return this.binding;
    }

    /**
     * Builds the label from the stored fields: with the switch on it uses both interval and count,
     * and otherwise only count followed by s, so a count of 3 reads 3s.
     */
    public final void updateUnitLabel() {
        if (switchChecked) {
            ((TextView) getBinding().unitLabel).setText(interval + count + "s");
        } else {
            ((TextView) getBinding().unitLabel).setText(count + "s");
        }

    }
}
