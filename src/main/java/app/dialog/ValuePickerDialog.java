/*
 * Shows one integer picker whose wheel type, range and destination depend on a mode, chosen by
 * which constructor overload runs, that is, by the type of callback passed in. inflateBinding
 * builds a TimePopupBinding around the mode's layout and wheel. setUp sets the title, clamps value
 * into the mode's range and attaches a SettingsHolder listener, and dismiss delivers the current
 * value before closing. MANUAL and PERCENT hand the value to a listener, while AUTO_PANO,
 * AUTO_VIDEO and DELAY write it into the owning activity's parameters, refresh and send them, and
 * clear a cover view's selection. inflateBinding must run before setUp, because both setUp and
 * dismiss read mBinding through a getter that throws while it is unset.
 */
package app.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrl999SecondPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlAnglePicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMMSSPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMacroIntervalPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlPercentPicker;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.databinding.TimePopupBinding;
import app.nano2.ui.MacroParamHolder;
import app.nano2.ui.MultiTargetDialogCallbacks;
import app.nano2.ui.SettingsHolder;
import app.nano2.ui.VideoParamHolder;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class ValuePickerDialog extends BaseDialog {
    /**
     * Mode codes stored in mode. The switches in inflateBinding, setUp and dismiss branch on them,
     * and PERCENT is reached through their default branches.
     */
    private static final int AUTO_PANO = 1;
    private static final int AUTO_VIDEO = 3;
    private static final int DELAY = 2;
    private static final int MANUAL = 0;
    private static final int PERCENT = 4;
    /**
     * Its runtime type is fixed by the constructor that set mode, and dismiss casts it by mode.
     * Each mode must therefore stay paired with the callback type its constructor accepts.
     */
    public final Object callback;
    public final int mode;
    /**
     * Every branch of inflateBinding stores a TimePopupBinding, which setUp's casts rely on.
     */
    public ViewBinding mBinding;
    public final String title;
    /**
     * Starting value from the caller. setUp clamps it, and dismiss delivers whatever it holds at
     * that point.
     */
    public int value;

    /**
     * The overloads differ only in the mode they set. Because the callback's static type decides
     * which overload runs, a null callback argument needs a cast to pick one.
     */
    public ValuePickerDialog(BaseActivity baseActivity, String str, int i, MultiTargetDialogCallbacks multiTargetDialogCallbacks) {
        super(baseActivity);
        this.mode = AUTO_PANO;
        this.title = str;
        this.value = i;
        this.callback = multiTargetDialogCallbacks;
        setCancelable(true);
    }

    public ValuePickerDialog(BaseActivity baseActivity, String str, int i, MacroParamHolder macroParamHolder) {
        super(baseActivity);
        this.mode = DELAY;
        this.title = str;
        this.value = i;
        this.callback = macroParamHolder;
        setCancelable(true);
    }

    public ValuePickerDialog(BaseActivity baseActivity, String str, int i, IntValueListener intValueListener) {
        super(baseActivity);
        this.mode = MANUAL;
        this.title = str;
        this.value = i;
        this.callback = intValueListener;
        setCancelable(true);
    }

    public ValuePickerDialog(BaseActivity baseActivity, String str, int i, ValueResultListener valueResultListener) {
        super(baseActivity);
        this.mode = PERCENT;
        this.title = str;
        this.value = i;
        this.callback = valueResultListener;
        setCancelable(true);
    }

    public ValuePickerDialog(BaseActivity baseActivity, String str, int i, VideoParamHolder videoParamHolder) {
        super(baseActivity);
        this.mode = AUTO_VIDEO;
        this.title = str;
        this.value = i;
        this.callback = videoParamHolder;
        setCancelable(true);
    }

    @Override
    public final ViewBinding inflateBinding() {
        switch (this.mode) {
            case MANUAL:
                // MANUAL inflates its layout by a numeric resource ID but looks up the same picker
                // and title IDs as the other modes.
                View inflate = this.context.getLayoutInflater().inflate(2131492972, null, false);
                // i, like i2 to i5 below, holds the ID being looked up, so the exception names the
                // first view that is missing.
                int i = R.id.picker;
                WheelCtrl999SecondPicker wheelCtrl999SecondPicker = (WheelCtrl999SecondPicker) ViewBindings.findChildViewById(inflate, R.id.picker);
                if (wheelCtrl999SecondPicker != null) {
                    i = R.id.title_view;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_view);
                    if (textView != null) {
                        this.mBinding = new TimePopupBinding((RelativeLayout) inflate, wheelCtrl999SecondPicker, textView, 3);
                        return getBinding();
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            case AUTO_PANO:
                View inflate2 = this.context.getLayoutInflater().inflate(R.layout.pano_popup, null, false);
                int i2 = R.id.picker;
                WheelCtrlAnglePicker wheelCtrlAnglePicker = (WheelCtrlAnglePicker) ViewBindings.findChildViewById(inflate2, R.id.picker);
                if (wheelCtrlAnglePicker != null) {
                    i2 = R.id.title_view;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.title_view);
                    if (textView2 != null) {
                        // PANO and DELAY pass binding kinds 28 and 29. The other modes use
                        // kinds 3, 0 and 1; all hold the picker and the title.
                        this.mBinding = new TimePopupBinding((RelativeLayout) inflate2, wheelCtrlAnglePicker, textView2, 28);
                        return getBinding();
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i2)));
            case AUTO_VIDEO:
                View inflate3 = this.context.getLayoutInflater().inflate(R.layout.reset_popup, null, false);
                int i3 = R.id.picker;
                WheelCtrlMMSSPicker wheelCtrlMMSSPicker = (WheelCtrlMMSSPicker) ViewBindings.findChildViewById(inflate3, R.id.picker);
                if (wheelCtrlMMSSPicker != null) {
                    i3 = R.id.title_view;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate3, R.id.title_view);
                    if (textView3 != null) {
                        this.mBinding = new TimePopupBinding((RelativeLayout) inflate3, wheelCtrlMMSSPicker, textView3, 0);
                        return getBinding();
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i3)));
            case DELAY:
                View inflate4 = this.context.getLayoutInflater().inflate(R.layout.macro_interval_popup, null, false);
                int i4 = R.id.picker;
                WheelCtrlMacroIntervalPicker wheelCtrlMacroIntervalPicker = (WheelCtrlMacroIntervalPicker) ViewBindings.findChildViewById(inflate4, R.id.picker);
                if (wheelCtrlMacroIntervalPicker != null) {
                    i4 = R.id.title_view;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate4, R.id.title_view);
                    if (textView4 != null) {
                        this.mBinding = new TimePopupBinding((RelativeLayout) inflate4, wheelCtrlMacroIntervalPicker, textView4, 29);
                        return getBinding();
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(i4)));
            default:
                View inflate5 = this.context.getLayoutInflater().inflate(R.layout.percent_popup, null, false);
                int i5 = R.id.picker;
                WheelCtrlPercentPicker wheelCtrlPercentPicker = (WheelCtrlPercentPicker) ViewBindings.findChildViewById(inflate5, R.id.picker);
                if (wheelCtrlPercentPicker != null) {
                    i5 = R.id.title_view;
                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate5, R.id.title_view);
                    if (textView5 != null) {
                        this.mBinding = new TimePopupBinding((RelativeLayout) inflate5, wheelCtrlPercentPicker, textView5, 1);
                        return getBinding();
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(i5)));
        }
    }

    @Override
    public final void setUp() {
        switch (this.mode) {
            // MANUAL clamps to 1..999; for example, 0 becomes 1 and 1200 becomes 999. Each mode
            // writes the field back after every bound so it matches the wheel, and each attaches a
            // different SettingsHolder kind: 4, 5, 8, 6 and 9 for MANUAL, AUTO_PANO, AUTO_VIDEO,
            // DELAY and PERCENT.
            case MANUAL:
                ((WheelCtrl999SecondPicker) ((TimePopupBinding) getBinding()).picker).setListener(new SettingsHolder(4, this));
                ((TextView) ((TimePopupBinding) getBinding()).titleView).setText(this.title);
                int i = this.value;
                if (i <= 0) {
                    i = 1;
                }
                this.value = i;
                if (i > 999) {
                    i = 999;
                }
                this.value = i;
                ((WheelCtrl999SecondPicker) ((TimePopupBinding) getBinding()).picker).setValue(i);
                break;
            case AUTO_PANO:
                ((WheelCtrlAnglePicker) ((TimePopupBinding) getBinding()).picker).setListener(new SettingsHolder(5, this));
                ((TextView) ((TimePopupBinding) getBinding()).titleView).setText(this.title);
                // AUTO_PANO allows 1..1800; for example, 2500 becomes 1800.
                int i2 = this.value;
                if (i2 < 1) {
                    i2 = 1;
                }
                this.value = i2;
                if (i2 > 1800) {
                    i2 = 1800;
                }
                this.value = i2;
                ((WheelCtrlAnglePicker) ((TimePopupBinding) getBinding()).picker).setValue(i2);
                break;
            case AUTO_VIDEO:
                ((WheelCtrlMMSSPicker) ((TimePopupBinding) getBinding()).picker).setListener(new SettingsHolder(8, this));
                ((TextView) ((TimePopupBinding) getBinding()).titleView).setText(this.title);
                // AUTO_VIDEO allows 1..3599; for example, -5 becomes 1.
                int i3 = this.value;
                if (i3 <= 0) {
                    i3 = 1;
                }
                this.value = i3;
                if (i3 > 3599) {
                    i3 = 3599;
                }
                this.value = i3;
                ((WheelCtrlMMSSPicker) ((TimePopupBinding) getBinding()).picker).setValue(i3);
                break;
            case DELAY:
                ((WheelCtrlMacroIntervalPicker) ((TimePopupBinding) getBinding()).picker).setListener(new SettingsHolder(6, this));
                ((TextView) ((TimePopupBinding) getBinding()).titleView).setText(this.title);
                // DELAY allows 1..5999; for example, 6000 becomes 5999.
                int i4 = this.value;
                if (i4 <= 0) {
                    i4 = 1;
                }
                this.value = i4;
                if (i4 > 5999) {
                    i4 = 5999;
                }
                this.value = i4;
                ((WheelCtrlMacroIntervalPicker) ((TimePopupBinding) getBinding()).picker).setValue(i4);
                break;
            default:
                ((WheelCtrlPercentPicker) ((TimePopupBinding) getBinding()).picker).setListener(new SettingsHolder(9, this));
                ((TextView) ((TimePopupBinding) getBinding()).titleView).setText(this.title);
                // PERCENT allows 1..100; for example, 0 becomes 1 and 150 becomes 100.
                int i5 = this.value;
                if (i5 < 1) {
                    i5 = 1;
                }
                this.value = i5;
                if (i5 > 100) {
                    i5 = 100;
                }
                this.value = i5;
                ((WheelCtrlPercentPicker) ((TimePopupBinding) getBinding()).picker).setValue(i5);
                break;
        }
    }

    @Override
    public final void dismiss() {
        // The value is read once before the switch, and every branch delivers it before
        // super.dismiss closes the dialog.
        final int i = this.value;
        switch (this.mode) {
            // Listener modes receive onValueSelected before onDismiss.
            case MANUAL:
                Object obj = this.callback;
                ((IntValueListener) obj).onValueSelected(i);
                ((IntValueListener) obj).onDismiss();
                break;
            case AUTO_PANO:
                final MultiTargetDialogCallbacks multiTargetDialogCallbacks = (MultiTargetDialogCallbacks) this.callback;
                // AUTO_PANO stores the value both as the activity's rotateSpeed and as the
                // panorama angle speed, then refreshes and sends. If projectData is unset it
                // throws after rotateSpeed has been written, and the dialog is not closed.
                Nano2CtrlActivity nano2CtrlActivity = multiTargetDialogCallbacks.activity;
                nano2CtrlActivity.rotateSpeed = i;
                ProjectData projectData = nano2CtrlActivity.projectData;
                if (projectData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                projectData.getPanoramaParam().setAngleSpeed(i);
                nano2CtrlActivity.refreshUi();
                nano2CtrlActivity.sendParams();
                multiTargetDialogCallbacks.activity.getBinding().angleStepCover.setSelected(false);
                break;
            case AUTO_VIDEO:
                VideoParamHolder videoParamHolder = (VideoParamHolder) this.callback;
                VideoParam.Params params = videoParamHolder.params;
                // All three fields are written before refreshUi and sendParams, so the send
                // carries the new output time together with the mode and speed set here.
                params.setTimeSpeedMode(0);
                params.setSpeed(-1);
                params.setOutputTime(i);
                videoParamHolder.activity.refreshUi();
                videoParamHolder.activity.sendParams();
                videoParamHolder.activity.getBinding().videoTimeCover.setSelected(false);
                break;
            case DELAY:
                MacroParamHolder macroParamHolder = (MacroParamHolder) this.callback;
                // DELAY writes only the interval time before refreshing and sending.
                macroParamHolder.params.setIntervalTime(i);
                macroParamHolder.activity.refreshUi();
                macroParamHolder.activity.sendParams();
                macroParamHolder.activity.getBinding().intervalCover.setSelected(false);
                break;
            default:
                // PERCENT reports to a ValueResultListener, the selected value first and then the
                // dismissal.
                Object obj2 = this.callback;
                ((ValueResultListener) obj2).onValueSelected(i);
                ((ValueResultListener) obj2).onDismiss();
                break;
        }
        super.dismiss();
    }

    /**
     * Throws until inflateBinding has assigned mBinding.
     */
    private ViewBinding getBinding() {
        ViewBinding binding = this.mBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
