/*
 * Edits timelapse exposure and buffer times and writes them into shared parameters when closed.
 * setUp fills the views from the constructor values, applies defaults and wires listeners, each
 * built with a reference to this dialog, and updateTimeText redraws the times from the fields.
 * dismiss first collapses any open picker. Only on a later call does it copy the values into
 * settings.params, ask the activity to refresh and send them, and close.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.TimelapseBinding;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlBufferPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlExposurePicker;

import java.util.Arrays;

import app.base.BaseActivity;
import app.nano2.ui.TimelapseParamHolder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class TimelapseDialog extends BaseDialog {
    public final String title;
    /**
     * In bulb mode the exposure time is user-set and counted in the total; otherwise exposure is
     * sent as 1 and only the buffer time is shown.
     */
    public boolean bulbEnabled;
    public int exposureTime;
    public int bufferTime;
    /**
     * Its params receive the values, and its activity is refreshed and told to send them, when the
     * dialog closes.
     */
    public final TimelapseParamHolder settings;
    public TimelapseBinding mBinding;

    public TimelapseDialog(
            BaseActivity context,
            String title,
            boolean bulbEnabled,
            int exposureTime,
            int bufferTime,
            TimelapseParamHolder settings) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.title = title;
        this.bulbEnabled = bulbEnabled;
        this.exposureTime = exposureTime;
        this.bufferTime = bufferTime;
        this.settings = settings;
        // Dialog.cancel goes through dismiss, so a back press also collapses an open picker or
        // saves the values.
        setCancelable(true);
    }

    @Override
    public final ViewBinding inflateBinding() {
        final View inflate = context.getLayoutInflater().inflate(R.layout.timelapse, null, false);
        // i tracks the latest looked-up ID so the exception names the first missing view.
        int i = R.id.buffer_picker;
        final WheelCtrlBufferPicker bufferPicker = (WheelCtrlBufferPicker) ViewBindings.findChildViewById(inflate, i);
        if (bufferPicker != null) {
            i = R.id.exposure_picker;
            final WheelCtrlExposurePicker exposurePicker = (WheelCtrlExposurePicker) ViewBindings.findChildViewById(inflate, i);
            if (exposurePicker != null) {
                final LinearLayout linearLayout = (LinearLayout) inflate;
                i = R.id.bulb_switch;
                final IFootageSwitch bulbSwitch = (IFootageSwitch) ViewBindings.findChildViewById(inflate, i);
                if (bulbSwitch != null) {
                    i = R.id.buffer_time_text;
                    final TextView bufferTime = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (bufferTime != null) {
                        i = R.id.exposure_time_text;
                        final TextView exposureTime = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (exposureTime != null) {
                            i = R.id.title_text;
                            final TextView title = (TextView) ViewBindings.findChildViewById(inflate, i);
                            if (title != null) {
                                i = R.id.time_text;
                                final TextView timeText = (TextView) ViewBindings.findChildViewById(inflate, i);
                                if (timeText != null) {
                                    // The root LinearLayout fills two binding slots: the root view
                                    // and one of the layout fields.
                                    mBinding = new TimelapseBinding(linearLayout, bufferPicker, exposurePicker, linearLayout, bulbSwitch, bufferTime, exposureTime, title, timeText);
                                    return getBinding();
                                }
                            }
                        }
                    }
                }
            }
        }
        final String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setUp() {
        ((TextView) getBinding().highlightView).setText(title);
        ((IFootageSwitch) getBinding().bulbSwitch).setChecked(bulbEnabled);
        ((TextView) getBinding().exposureButton).setEnabled(bulbEnabled);
        // Zero means unset: exposure defaults to 1 (0.1 s) and buffer to 10 (1 s) before anything
        // is shown or saved.
        if (exposureTime == 0) exposureTime = 1;
        if (bufferTime == 0) bufferTime = 10;

        ((LinearLayout) getBinding().panel).setOnClickListener(new PanelClickListener(this, 0));
        ((IFootageSwitch) getBinding().bulbSwitch).setOnCheckedChangeListener(new ToggleForwarder(this));
        ((TextView) getBinding().exposureButton).setOnClickListener(new PanelClickListener(this, 1));
        ((TextView) getBinding().bufferButton).setOnClickListener(new PanelClickListener(this, 2));
        ((WheelCtrlExposurePicker) getBinding().exposurePicker).setListener(new ToggleForwarder(this));
        ((WheelCtrlBufferPicker) getBinding().bufferPicker).setListener(new ToggleForwarder(this));

        // Runs after the defaults so the first text already shows them.
        updateTimeText();
    }

    @Override
    public final void dismiss() {
        // With a picker open, this call only closes it and the dialog stays; the next dismiss
        // saves and closes.
        if (hidePickers()) return;
        if (bulbEnabled) {
            settings.params.setBulb(1);
            settings.params.setExposureTime(exposureTime);
        } else {
            settings.params.setBulb(0);
            // Outside bulb mode the chosen exposure stays in the dialog field, but 1 is sent.
            settings.params.setExposureTime(1);
        }
        settings.params.setBufferTime(bufferTime);
        // The params are written first so that the refresh and the send see the new values.
        settings.activity.refreshUi();
        settings.activity.sendParams();
        settings.activity.getBinding().intervalCover.setSelected(false);
        super.dismiss();
    }

    public final boolean hidePickers() {
        // The buffer picker is checked first, and only one picker is closed per call; true means
        // one was closed.
        if (((WheelCtrlBufferPicker) getBinding().bufferPicker).getVisibility() == View.VISIBLE) {
            ((WheelCtrlBufferPicker) getBinding().bufferPicker).setVisibility(View.GONE);
            ((TextView) getBinding().bufferButton).setSelected(false);
            ((TextView) getBinding().highlightView).setBackgroundResource(R.drawable.cam_iso_info_bg);
            return true;
        }
        if (((WheelCtrlExposurePicker) getBinding().exposurePicker).getVisibility() == View.VISIBLE) {
            ((WheelCtrlExposurePicker) getBinding().exposurePicker).setVisibility(View.GONE);
            ((TextView) getBinding().exposureButton).setSelected(false);
            ((TextView) getBinding().highlightView).setBackgroundResource(R.drawable.cam_iso_info_bg);
            return true;
        }
        return false;
    }

    public final TimelapseBinding getBinding() {
        TimelapseBinding timelapseBinding = mBinding;
        if (timelapseBinding != null) return timelapseBinding;
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    // Times are in tenths of a second, shown as hh:mm:ss with the tenth appended when non-zero.
    public final void updateTimeText() {
        // Without bulb mode only the buffer time is shown, and the exposure picker is closed and
        // its button deselected, disabled and set to a dash.
        if (!bulbEnabled) {
            final int bufferTime = this.bufferTime;
            // Example: 36615 tenths gives 1 hour, 615/600 = 1 minute, 15/10 = 1 second and tenth
            // 5, so 01:01:01.5; 36000 gives 01:00:00 with no suffix.
            final String text = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(bufferTime / 36000), Integer.valueOf((bufferTime % 36000) / 60 / 10), Integer.valueOf((bufferTime % 600) / 10)}, 3));
            final int tenths = bufferTime % 10;
            ((TextView) getBinding().timeText).setText(tenths != 0 ? text + "." + tenths : text);
            ((WheelCtrlExposurePicker) getBinding().exposurePicker).setVisibility(View.GONE);
            ((TextView) getBinding().exposureButton).setText("-");
            ((TextView) getBinding().exposureButton).setSelected(false);
            ((TextView) getBinding().exposureButton).setEnabled(false);
        } else {
            // In bulb mode the shown time is exposure plus buffer, e.g. 25 + 10 = 35 tenths, shown
            // as 00:00:03.5.
            final int total = this.exposureTime + this.bufferTime;
            final String text = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(total / 36000), Integer.valueOf((total % 36000) / 60 / 10), Integer.valueOf((total % 600) / 10)}, 3));
            final int tenths = total % 10;
            ((TextView) getBinding().timeText).setText(tenths != 0 ? text + "." + tenths : text);
            // The exposure button always shows its tenth, e.g. 25 as 00:00:02.5 and 10 as
            // 00:00:01.0.
            final int exposureTime = this.exposureTime;
            ((TextView) getBinding().exposureButton).setText(String.format("%02d:%02d:%02d.%d", Arrays.copyOf(new Object[]{Integer.valueOf(exposureTime / 36000), Integer.valueOf((exposureTime % 36000) / 60 / 10), Integer.valueOf((exposureTime % 600) / 10), Integer.valueOf(exposureTime % 10)}, 4)));
            ((TextView) getBinding().exposureButton).setEnabled(true);
        }
        // The buffer button shows whole seconds only, so 15 tenths reads 00:00:01.
        final int bufferTime = this.bufferTime;
        ((TextView) getBinding().bufferButton).setText(String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(bufferTime / 36000), Integer.valueOf((bufferTime % 36000) / 60 / 10), Integer.valueOf((bufferTime % 600) / 10)}, 3)));
    }
}
