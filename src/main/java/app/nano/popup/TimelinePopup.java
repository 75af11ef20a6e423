/*
 * Shows one of four popup layouts, chosen by an integer kind, and connects that layout's views to
 * listeners and, for kind 1, to BleManager commands. The kind reaches createBinding through the
 * static nextKind, which withKind sets while the super() argument is evaluated. createBinding then
 * inflates the matching layout, checks each required child view and stores the binding in
 * mBinding. populate sets the starting values and setupListeners attaches handlers to that same
 * binding, so both need createBinding to have run first. The typed getters cast the untyped fields
 * and throw when they are still null.
 */
package app.nano.popup;

import app.media.internal.AppContainer;

import app.media2.PanelBinding;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseActivity;
import app.databinding.PanoramicActivityBinding;
import app.camera.settings.MultiCallbackListener;
import app.dispatch.TextWatcherAdapter;
import app.mini.callbacks.MultiPointFlingCallback;
import app.nano.ble.BleManager;

import app.wheel.WheelBinding;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.TimelineData;
import com.pelrovan.ifootagemoco.database.BufferBinding;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TimelinePopup extends BasePopup {
    /**
     * Only the single-argument constructor assigns this, storing the activity in it; populate
     * casts it to BleManager for kind 1.
     */
    public Object device;
    /**
     * Kinds 0, 1 and 2 have their own branches in createBinding and setupListeners, and every
     * other value, 3 included, takes the default wheel layout; dismiss and populate treat only
     * kinds 1 and 2 specially.
     */
    public int kind;

    // Java runs no statement before super(): the kind reaches createBinding through here
    private static int nextKind;

    /**
     * Called inside super(...), this records the kind as a side effect and returns the same
     * activity, so the base constructor gets the caller's context. Because the field is static,
     * each construction overwrites the value left by the one before.
     */
    private static BaseActivity withKind(BaseActivity context, int kind) {
        nextKind = kind;
        return context;
    }
    /**
     * Holds a WheelBinding, PanelBinding, PanoramicActivityBinding or BufferBinding, depending on
     * kind; each getter below casts it to the type of a single kind.
     */
    public ViewBinding mBinding;
    /**
     * Has no fixed type: getTimelineData casts it to TimelineData, while populate and dismiss cast
     * it to BleManager for kind 1.
     */
    public Object mTimelineData;
    // Wheel kinds 0 and 3: their entries and the callback told about the choice
    public ArrayList content;
    public Object callback;

    public TimelinePopup(BaseActivity activity, int i) {
        super(withKind(activity, i));
        this.kind = i;
    }

    /**
     * Stores the object without checks, so any value, null included, replaces the one held before.
     */
    public void setTimelineCallback(Object callback) {
        this.callback = callback;
    }

    private void clearState() {
    }

    @Override
    public final ViewBinding createBinding() {
        // Reads the static value rather than relying on the field, so the layout matches what
        // withKind recorded for this construction; the constructor later assigns the same number
        // to kind.
        kind = nextKind;
        switch (this.kind) {
            case 0:
                LayoutInflater layoutInflater = this.context.getLayoutInflater();
                WheelBinding wheelBinding = null;
                if (layoutInflater != null) {
                    // Inflated with a null root and attachToRoot false, so the view is not
                    // attached to any parent here.
                    View viewInflate = layoutInflater.inflate(R.layout.mobile_total, (ViewGroup) null, false);
                    // i holds the id being checked, so the exception message names the resource of
                    // the missing view.
                    int i = R.id.speed_total;
                    WheelView wheelView = (WheelView) ViewBindings.findChildViewById(viewInflate, R.id.speed_total);
                    if (wheelView == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
                    }
                    // The inflated root is cast to ConstraintLayout, so the layout's top element
                    // must be one.
                    wheelBinding = new WheelBinding((ConstraintLayout) viewInflate, 25, wheelView);
                }
                // The binding is null here only when getLayoutInflater returned null, and the
                // check then throws NullPointerException instead of storing null.
                Intrinsics.checkNotNull(wheelBinding);
                this.mBinding = wheelBinding;
                return wheelBinding;
            case 1:
                LayoutInflater layoutInflater2 = this.context.getLayoutInflater();
                PanelBinding panelBinding = null;
                if (layoutInflater2 != null) {
                    View viewInflate2 = layoutInflater2.inflate(R.layout.gimbal_timelapse, (ViewGroup) null, false);
                    // Before each lookup i2 is set to the id being looked up, so when a view is
                    // missing and control falls out of the nest, the throw names that view. For
                    // example, if back is absent, i2 holds R.id.back at the throw.
                    int i2 = R.id.add;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(viewInflate2, R.id.add);
                    if (imageButton != null) {
                        i2 = R.id.back;
                        ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(viewInflate2, R.id.back);
                        if (imageButton2 != null) {
                            i2 = R.id.cancel;
                            ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(viewInflate2, R.id.cancel);
                            if (imageButton3 != null) {
                                i2 = R.id.camSpeedSeekBar;
                                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(viewInflate2, R.id.camSpeedSeekBar);
                                if (seekBar != null) {
                                    i2 = R.id.durationTv;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate2, R.id.durationTv);
                                    if (textView != null) {
                                        i2 = R.id.isInfinite;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate2, R.id.isInfinite);
                                        if (textView2 != null) {
                                            i2 = R.id.speedTv;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate2, R.id.speedTv);
                                            if (textView3 != null) {
                                                // durationTv and isInfinite must exist but are only
                                                // checked; the binding keeps add, back, cancel, the
                                                // seek bar and speedTv.
                                                panelBinding = new PanelBinding((ConstraintLayout) viewInflate2, imageButton, imageButton2, imageButton3, seekBar, textView3, 9);
                                                Intrinsics.checkNotNull(panelBinding);
                                                this.mBinding = panelBinding;
                                                // Returns the binding just stored, read back through
                                                // the getter.
                                                return getPanelBinding();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(i2)));
                }
                // Reached only when the inflater was null; panelBinding is still null, so
                // checkNotNull throws.
                Intrinsics.checkNotNull(panelBinding);
                this.mBinding = panelBinding;
                return getPanelBinding();
            case 2:
                LayoutInflater layoutInflater3 = this.context.getLayoutInflater();
                PanoramicActivityBinding panoramicActivityBinding = null;
                if (layoutInflater3 != null) {
                    View viewInflate3 = layoutInflater3.inflate(R.layout.gimbal_total, (ViewGroup) null, false);
                    // Follows the same pattern as kind 1: i3 tracks the current id across thirteen
                    // required lookups.
                    int i3 = R.id.customMode;
                    RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(viewInflate3, R.id.customMode);
                    if (radioButton != null) {
                        i3 = R.id.group;
                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(viewInflate3, R.id.group);
                        if (radioGroup != null) {
                            i3 = R.id.horizon;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate3, R.id.horizon);
                            if (textView4 != null) {
                                i3 = R.id.horizonMode;
                                RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(viewInflate3, R.id.horizonMode);
                                if (radioButton2 != null) {
                                    i3 = R.id.l;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(viewInflate3, R.id.l);
                                    if (relativeLayout != null) {
                                        i3 = R.id.m;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(viewInflate3, R.id.m);
                                        if (relativeLayout2 != null) {
                                            i3 = R.id.n;
                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(viewInflate3, R.id.n);
                                            if (relativeLayout3 != null) {
                                                i3 = R.id.panoramicGroup;
                                                RadioGroup radioGroup2 = (RadioGroup) ViewBindings.findChildViewById(viewInflate3, R.id.panoramicGroup);
                                                if (radioGroup2 != null) {
                                                    i3 = R.id.panoramicMode;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(viewInflate3, R.id.panoramicMode);
                                                    if (textView5 != null) {
                                                        i3 = R.id.scanMode;
                                                        RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(viewInflate3, R.id.scanMode);
                                                        if (radioButton3 != null) {
                                                            i3 = R.id.sleepMode;
                                                            RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(viewInflate3, R.id.sleepMode);
                                                            if (radioButton4 != null) {
                                                                i3 = R.id.time;
                                                                EditText editText = (EditText) ViewBindings.findChildViewById(viewInflate3, R.id.time);
                                                                if (editText != null) {
                                                                    i3 = R.id.timelapseMode;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(viewInflate3, R.id.timelapseMode);
                                                                    if (textView6 != null) {
                                                                        // group, horizon, n, panoramicGroup, panoramicMode
                                                                        // and timelapseMode must be present but are not
                                                                        // passed to the binding.
                                                                        panoramicActivityBinding = new PanoramicActivityBinding((ConstraintLayout) viewInflate3, radioButton, radioButton2, relativeLayout, relativeLayout2, radioButton3, radioButton4, editText);
                                                                        Intrinsics.checkNotNull(panoramicActivityBinding);
                                                                        this.mBinding = panoramicActivityBinding;
                                                                        return getRadioBinding();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(viewInflate3.getResources().getResourceName(i3)));
                }
                // As in kind 1, this line runs only with a null inflater, and the check throws.
                Intrinsics.checkNotNull(panoramicActivityBinding);
                this.mBinding = panoramicActivityBinding;
                return getRadioBinding();
            // Handles kind 3 and every other value outside 0 to 2.
            default:
                LayoutInflater layoutInflater4 = this.context.getLayoutInflater();
                BufferBinding bufferBinding = null;
                if (layoutInflater4 != null) {
                    View viewInflate4 = layoutInflater4.inflate(R.layout.mobile_total_popup, (ViewGroup) null, false);
                    int i4 = R.id.wheel_speed_total;
                    WheelView wheelView2 = (WheelView) ViewBindings.findChildViewById(viewInflate4, R.id.wheel_speed_total);
                    if (wheelView2 == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate4.getResources().getResourceName(i4)));
                    }
                    // As with kind 0, the layout root must be a ConstraintLayout for this cast.
                    bufferBinding = new BufferBinding((ConstraintLayout) viewInflate4, wheelView2, 28, false);
                }
                Intrinsics.checkNotNull(bufferBinding);
                this.mBinding = bufferBinding;
                return bufferBinding;
        }
    }

    /**
     * For kind 1, the command is sent before super.dismiss, so it goes out while the popup is
     * still showing; this needs mTimelineData to hold a BleManager.
     */
    @Override
    public void dismiss() {
        switch (this.kind) {
            case 1:
                ((BleManager) this.mTimelineData).sendCommand09X2(1, 3000, 3000, 0, 0, 0, 0, 0);
                super.dismiss();
                break;
            default:
                super.dismiss();
                break;
        }
    }

    /**
     * Casts without checking kind. A null binding becomes Kotlin's
     * UninitializedPropertyAccessException naming mBinding, and throw null is never reached
     * because that call always throws.
     */
    public PanelBinding getPanelBinding() {
        PanelBinding panelBinding = (PanelBinding) this.mBinding;
        if (panelBinding != null) {
            return panelBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Does the same as getPanelBinding, for the kind 2 binding type.
     */
    public PanoramicActivityBinding getRadioBinding() {
        PanoramicActivityBinding panoramicActivityBinding = (PanoramicActivityBinding) this.mBinding;
        if (panoramicActivityBinding != null) {
            return panoramicActivityBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Gives the same null handling for mTimelineData, reported under that field's name.
     */
    public TimelineData getTimelineData() {
        TimelineData timelineData = (TimelineData) this.mTimelineData;
        if (timelineData != null) {
            return timelineData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mTimelineData");
        throw null;
    }

    /**
     * Kind 1 sends two BleManager commands, one through mTimelineData and one through device. Kind
     * 2 copies the stored time into its edit field, and the other kinds do nothing here.
     */
    @Override
    public final void populate() {
        switch (this.kind) {
            case 1:
                ((BleManager) this.mTimelineData).sendCommand01X2(300, 300, 0);
                BleManager bleManager = (BleManager) this.device;
                bleManager.getClass();
                // The command bytes come from SharkMiniUtils, and the next line throws if that
                // call returned null.
                byte[] number = SharkMiniUtils.send0x01S1(500, 0);
                Intrinsics.checkNotNullExpressionValue(number, "send0x01S1(...)");
                // Sent through the throttled path rather than as a direct command.
                bleManager.sendThrottledCommand(number);
                break;
            case 2:
                PanoramicActivityBinding radioBinding = getRadioBinding();
                // String.valueOf gives the stored value's decimal text. setText fires any
                // TextWatcher already attached, such as the one setupListeners adds for kind 2.
                String timeText = String.valueOf(PreferenceWrapper.getInstance().getTimeValue());
                ((EditText) radioBinding.timeEdit).setText(timeText);
                break;
        }
    }

    private void releaseState() {
    }

    @Override
    public final void setupListeners() {
        switch (this.kind) {
            case 0:
                WheelBinding wheelBinding = (WheelBinding) this.mBinding;
                if (wheelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                ((WheelView) wheelBinding.wheelView).setOnItemSelectedListener(new MultiCallbackListener(2, this));
                break;
            case 1:
                PanelBinding panelBinding = getPanelBinding();
                ((ImageButton) panelBinding.addButton).setOnClickListener(new ControlClickListener2(this, 0));
                PanelBinding panelBinding2 = getPanelBinding();
                ((ImageButton) panelBinding2.cancelButton).setOnClickListener(new ControlClickListener2(this, 1));
                PanelBinding panelBinding3 = getPanelBinding();
                ((ImageButton) panelBinding3.backButton).setOnClickListener(new ControlClickListener2(this, 2));
                PanelBinding panelBinding4 = getPanelBinding();
                ((SeekBar) panelBinding4.camSpeedSeekBar).setOnSeekBarChangeListener(new SeekBarListener(this, 0));
                break;
            case 2:
                PanoramicActivityBinding radioBinding = getRadioBinding();
                ((EditText) radioBinding.timeEdit).addTextChangedListener(new TextWatcherAdapter(2, this));
                PanoramicActivityBinding radioBinding2 = getRadioBinding();
                ((RadioButton) radioBinding2.scanModeButton).setOnClickListener(new ModeClickListener(this, 0));
                PanoramicActivityBinding radioBinding3 = getRadioBinding();
                ((RadioButton) radioBinding3.customModeButton).setOnClickListener(new ModeClickListener(this, 1));
                PanoramicActivityBinding radioBinding4 = getRadioBinding();
                ((RadioButton) radioBinding4.sleepModeButton).setOnClickListener(new ModeClickListener(this, 2));
                PanoramicActivityBinding radioBinding5 = getRadioBinding();
                ((RadioButton) radioBinding5.horizonModeButton).setOnClickListener(new ModeClickListener(this, 3));
                break;
            default:
                BufferBinding bufferBinding = (BufferBinding) this.mBinding;
                if (bufferBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                ((WheelView) bufferBinding.wheelView).setOnItemSelectedListener(new MultiPointFlingCallback(7, this));
                break;
        }
    }

    /**
     * Fixes the kind at 2 and keeps the activity in device.
     */
    public TimelinePopup(BaseActivity context) {
        super(withKind(context, 2));
        this.kind = 2;
        Intrinsics.checkNotNullParameter(context, "context");
        this.device = context;
        // ColorDrawable(0) gives a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window takes the size of its content.
        setWidth(-2);
        setHeight(-2);
        // With focus, a background and outside touches enabled, a touch outside the window
        // dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        Object object = AppContainer.instance;
        AppContainer.getInstance().getTimelapseUseCase();
        AppContainer.getInstance().getExceptionHandler();
    }
}
